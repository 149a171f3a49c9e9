/*
 * Iterator over an inclusive integer progression from a start value to end by a fixed step, rising
 * or falling, handing out each value boxed as an Integer; remove is not supported.
 */
package app.range;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntRangeIterator implements Iterator, KMappedMarker {
    public final int end;
    public boolean hasMore;
    public int nextValue;
    public final int step;

    public IntRangeIterator(int nextValue, int end, int step) {
        this.step = step;
        this.end = end;
        boolean moreAllowed = true;
        // A start already past end in the step's direction makes the range empty, with hasMore
        // false and nextValue parked at end.
        if (step > 0 ? nextValue > end : nextValue < end) {
            moreAllowed = false;
        }
        this.hasMore = moreAllowed;
        this.nextValue = moreAllowed ? nextValue : end;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final Object next() {
        int value = this.nextValue;
        // end is returned exactly once, which clears hasMore, and a later call throws; end must be
        // reachable from the start by whole steps, as in (1, 7, 3) giving 1, 4, 7.
        if (value == this.end) {
            if (this.hasMore) {
                this.hasMore = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.nextValue = this.step + value;
        }
        return Integer.valueOf(value);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
