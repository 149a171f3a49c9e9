/*
 * Immutable value for image picking: an optional maximum width and height, boxed so either may be
 * null, plus a quality number, with equality and hashing taken field by field so equal settings
 * compare and hash alike.
 */
package app.picker;

import app.notify.ObjectsCompat;

public final class ImageSelectionOptions {
    public final Double maxWidth;
    public final Double maxHeight;
    public final long quality;

    public ImageSelectionOptions(Double maxWidth, Double maxHeight, long quality) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.quality = quality;
    }

    public final boolean equals(Object obj) {
        // Only the exact runtime class passes, so null or any other type is unequal before the
        // identity shortcut is reached.
        if (obj == null || !obj.getClass().equals(ImageSelectionOptions.class)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        ImageSelectionOptions imageSelectionOptions = (ImageSelectionOptions) obj;
        if (!ObjectsCompat.areEqual(this.maxWidth, imageSelectionOptions.maxWidth) || !ObjectsCompat.areEqual(this.maxHeight, imageSelectionOptions.maxHeight) || !ObjectsCompat.areEqual(Long.valueOf(this.quality), Long.valueOf(imageSelectionOptions.quality))) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the class hash, maxWidth, maxHeight and quality as ((C*31 + w)*31 + h)*31 + q,
        // wrapping on int overflow.
        return ObjectsCompat.hashOf(Long.valueOf(this.quality)) + ((ObjectsCompat.hashOf(this.maxHeight) + ((ObjectsCompat.hashOf(this.maxWidth) + (ImageSelectionOptions.class.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "ImageSelectionOptions(maxWidth=" + this.maxWidth + ", maxHeight=" + this.maxHeight + ", quality=" + this.quality + ')';
    }
}
