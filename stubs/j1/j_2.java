package j1;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

/**
 * Stand-in for androidx.core's font resource loader.
 */
public final class j_2 {
    /**
     * Loads the font resource id. The value, style, callback and flag are accepted as the library
     * takes them; the platform's own font loader does the work here.
     */
    public static Typeface a(Context context, int id, TypedValue value, int style, Object callback, boolean isRequestFromLayoutInflator) {
        return context.getResources().getFont(id);
    }
}
