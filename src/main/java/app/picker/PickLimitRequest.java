/*
 * Immutable holder for the requested pick count; a null limit stays null and is not turned into
 * zero.
 */
package app.picker;

/**
 * The number of items a caller asks the picker for; null asks for the platform cap.
 */
public final class PickLimitRequest {
    public final Long limit;

    public PickLimitRequest(Long limit) {
        this.limit = limit;
    }
}
