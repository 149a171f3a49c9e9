/*
 * Wrapper carrying one ImageSelectionOptions, with equality, hashing and text all delegated to it,
 * so two wrappers match exactly when their image options compare equal through
 * ObjectsCompat.areEqual.
 */
package app.picker;

import app.notify.ObjectsCompat;

public final class MediaSelectionOptions {
    public final ImageSelectionOptions imageSelectionOptions;

    public MediaSelectionOptions(ImageSelectionOptions imageSelectionOptions) {
        this.imageSelectionOptions = imageSelectionOptions;
    }

    public final boolean equals(Object obj) {
        if (obj == null || !obj.getClass().equals(MediaSelectionOptions.class)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!ObjectsCompat.areEqual(this.imageSelectionOptions, ((MediaSelectionOptions) obj).imageSelectionOptions)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is the class hash times 31 plus the hash of the wrapped options.
        return ObjectsCompat.hashOf(this.imageSelectionOptions) + (MediaSelectionOptions.class.hashCode() * 31);
    }

    public final String toString() {
        return "MediaSelectionOptions(imageSelectionOptions=" + this.imageSelectionOptions + ')';
    }
}
