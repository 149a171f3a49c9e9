package t8;

import u8.MethodResult;

/**
 * Stand-in for the Flutter plug-in's result wrapper: keeps the one answer given, for the caller
 * (here the Dart side played by MethodChannel.invoke) to read.
 */
public final class SafeResult implements MethodResult {
    public boolean answered;
    public Object result;
    public String errorCode;
    public String errorMessage;
    public Object errorDetails;
    public boolean notImplemented;

    @Override
    public void success(Object result) {
        answer();
        this.result = result;
    }

    @Override
    public void error(String code, String message, Object details) {
        answer();
        this.errorCode = code;
        this.errorMessage = message;
        this.errorDetails = details;
    }

    @Override
    public void notImplemented() {
        answer();
        this.notImplemented = true;
    }

    private void answer() {
        if (answered) {
            throw new IllegalStateException("Reply already submitted");
        }
        answered = true;
    }

    @Override
    public String toString() {
        if (notImplemented) {
            return "notImplemented";
        }
        if (errorCode != null) {
            return "error " + errorCode + ": " + errorMessage;
        }
        return "success " + result;
    }
}
