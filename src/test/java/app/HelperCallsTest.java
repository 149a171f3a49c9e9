/*
 * Checks small helpers under Robolectric: value equality of the selection options, stepped range
 * iteration, suppressed close failures, observer wrapping, singleton getters, the orientation case
 * table and the class registrations. Each test builds its own input and asserts only observable
 * results. The only state shared across tests is the singletons from SingletonAccess, and that
 * test relies on their identity staying the same.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.notify.ClassRegistrationFour;
import app.notify.ClassRegistrationThree;
import app.notify.ClassRegistrationTwo;
import app.notify.SingletonAccess;
import app.notify.StreamCloser;
import app.notify.Subscriptions;
import app.orientation.OrientationSwitchMap;
import app.picker.ImageSelectionOptions;
import app.picker.MediaSelectionOptions;
import app.picker.Observer;
import app.range.IntRangeIterator;

import i9.h_2;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import s6.d_2;
import t8.DeviceOrientation;

/**
 * The small helper calls that plug-in code makes.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperCallsTest {

    @Test
    public void selectionOptionsCompareAndHashByValue() {
        ImageSelectionOptions image = new ImageSelectionOptions(100.0, null, 80);
        ImageSelectionOptions same = new ImageSelectionOptions(100.0, null, 80);
        assertEquals(image, same);
        assertEquals(image.hashCode(), same.hashCode());
        // Changing only the third argument, or only the second from null to 50.0, must break
        // equality, so every field takes part in equals.
        assertNotEquals(image, new ImageSelectionOptions(100.0, null, 90));
        assertNotEquals(image, new ImageSelectionOptions(100.0, 50.0, 80));

        assertEquals(new MediaSelectionOptions(image), new MediaSelectionOptions(same));
        assertEquals(new MediaSelectionOptions(image).hashCode(), new MediaSelectionOptions(same).hashCode());
        // Wrapping null must compare unequal to wrapping a value, and equals must not throw on the
        // null wrapped options.
        assertNotEquals(new MediaSelectionOptions(image), new MediaSelectionOptions(null));
    }

    @Test
    public void rangeIteratorYieldsTheSteppedInclusiveRange() {
        // Start 1, end 7, step 3 gives 1, 4, 7, so the end is included when a step lands exactly
        // on it.
        IntRangeIterator stepped = new IntRangeIterator(1, 7, 3);
        List<Object> values = new ArrayList<>();
        stepped.forEachRemaining(values::add);
        assertEquals(List.of(1, 4, 7), values);
        // An exhausted iterator must throw NoSuchElementException rather than step past the end.
        assertThrows(NoSuchElementException.class, stepped::next);

        // A negative step counts down, so 5 to 1 by -2 gives 5, 3, 1.
        IntRangeIterator down = new IntRangeIterator(5, 1, -2);
        values.clear();
        down.forEachRemaining(values::add);
        assertEquals(List.of(5, 3, 1), values);
        // A positive step with the start above the end yields nothing, so the sign of the step
        // must match the direction.
        assertFalse(new IntRangeIterator(5, 1, 1).hasNext());
    }

    @Test
    public void closeFailureIsSuppressedUnderAPendingCauseAndThrownUnchangedWithoutOne() {
        IOException closeFailure = new IOException("close");
        Closeable failing = () -> {
            throw closeFailure;
        };
        RuntimeException pending = new RuntimeException("pending");

        // With a pending exception, the close failure is attached to it as a suppressed exception
        // instead of being thrown.
        StreamCloser.closeSuppressed(failing, pending);
        assertSame(closeFailure, pending.getSuppressed()[0]);
        // With no pending exception, the very same IOException object is rethrown unchanged.
        assertSame(closeFailure, assertThrows(IOException.class, () -> StreamCloser.closeSuppressed(failing, null)));
        // When the pending exception is the close failure itself, nothing is attached and nothing
        // escapes; Throwable.addSuppressed would throw if given itself.
        StreamCloser.closeSuppressed(failing, closeFailure);
        assertEquals(0, closeFailure.getSuppressed().length);
    }

    @Test
    public void subscribeHandsTheWrappedObserverToTheObservable() {
        Observer observer = new Observer() { };
        List<h_2> received = new ArrayList<>();
        // The observable here is a method reference that collects whatever subscribe hands it, so
        // the test can reach the nested observer field and compare it by identity.
        Subscriptions.subscribe(received::add, observer);
        assertSame(observer, received.get(0).observer.observer);
    }

    @Test
    public void singletonAccessGivesOneInstancePerGetter() {
        assertNotNull(SingletonAccess.getIoExecutor());
        // Every getter returns the same object on each call, and the two executor getters return
        // separate instances.
        assertSame(SingletonAccess.getIoExecutor(), SingletonAccess.getIoExecutor());
        assertSame(SingletonAccess.getNetworkExecutor(), SingletonAccess.getNetworkExecutor());
        assertNotSame(SingletonAccess.getIoExecutor(), SingletonAccess.getNetworkExecutor());
        assertSame(SingletonAccess.getDiskCache(), SingletonAccess.getDiskCache());
        assertSame(SingletonAccess.getMainThreadPoster(), SingletonAccess.getMainThreadPoster());
    }

    @Test
    public void orientationsMapToTheirCaseNumbers() {
        // The table is indexed by DeviceOrientation ordinal and must map the four orientations to
        // cases 1 through 4 in the order listed.
        int[] cases = OrientationSwitchMap.$SwitchMap$t8$DeviceOrientation;
        assertEquals(1, cases[DeviceOrientation.PORTRAIT_UP.ordinal()]);
        assertEquals(2, cases[DeviceOrientation.PORTRAIT_DOWN.ordinal()]);
        assertEquals(3, cases[DeviceOrientation.LANDSCAPE_LEFT.ordinal()]);
        assertEquals(4, cases[DeviceOrientation.LANDSCAPE_RIGHT.ordinal()]);
    }

    @Test
    public void classRegistrationsLoadAndTheirEncoderThrows() {
        // The three registration singletons are run through the same checks.
        for (d_2 registration : new d_2[] {ClassRegistrationTwo.INSTANCE, ClassRegistrationThree.INSTANCE, ClassRegistrationFour.INSTANCE}) {
            assertNotNull(registration);
            // A null first argument with an s6.e_2 second gives NullPointerException, while a
            // String in either position gives ClassCastException.
            assertThrows(NullPointerException.class, () -> registration.a(null, new s6.e_2() { }));
            assertThrows(ClassCastException.class, () -> registration.a(null, "not a sink"));
            assertThrows(ClassCastException.class, () -> registration.a("value", null));
        }
    }
}
