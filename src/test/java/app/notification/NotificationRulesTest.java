/*
 * Checks the rules behind the order notification in two ways: by calling NotificationHelper's
 * static helpers directly, and by posting orders and comparing the drawn rows pixel for pixel with
 * rows that NotificationBitmaps draws from the expected text. The dedup window is exercised by
 * writing backdated timestamps into the static recent-keys map that AppStarted clears before each
 * test.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.Color;

import app.notify.NotificationBitmaps;

import ir.ulix.digitalmenu.vendor.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules that the order notification rests on: its dedup key and window, and the texts that
 * its rows are drawn from.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationRulesTest extends AppStarted {
    /**
     * RLM is the prefix that addRtlMark puts in front of text; expected row texts start with it.
     */
    private static final String RLM = "\u200f";
    private static final String BURGER = "\u0628\u0631\u06af\u0631";

    @Test
    public void dedupKeyPrefersOrderThenIdThenEventFields() {
        // An order id, under order_id or orderId, gives order_<id>_<event>. The event comes from
        // status or type, and is new_order when neither is set.
        assertEquals("order_42_paid", NotificationHelper.buildDedupKey(Map.of("order_id", "42", "status", "paid", "id", "7")));
        assertEquals("order_42_order_cancelled", NotificationHelper.buildDedupKey(Map.of("orderId", "42", "type", "order_cancelled")));
        assertEquals("order_42_new_order", NotificationHelper.buildDedupKey(Map.of("order_id", "42")));
        // A blank order_id counts as absent, and id is preferred over notification_id for the
        // notif_ key.
        assertEquals("notif_7", NotificationHelper.buildDedupKey(Map.of("order_id", " ", "id", "7", "notification_id", "8")));
        assertEquals("notif_8", NotificationHelper.buildDedupKey(Map.of("notification_id", "8")));
        // With no id of any kind, the key joins type, title and body with underscores.
        assertEquals("event_general_T_B", NotificationHelper.buildDedupKey(Map.of("type", "general", "title", "T", "body", "B")));
    }

    @Test
    public void aRepeatWithin45SecondsIsSuppressedAndShownAgainAfter() {
        Map<String, Object> first = order("42", "100");
        Map<String, Object> repeat = order("42", "100");
        // Same order_id but a different id: the dedup key stays the same while the notification id
        // changes, so a second post would show up under idOf("other").
        repeat.put("id", "other");

        showOrder(first);
        // The suppressed repeat still replies true, but nothing is posted under its id.
        assertEquals(Boolean.TRUE, showOrder(repeat).result);
        assertNull(shadowOf(notificationManager).getNotification(idOf("other")));

        // Backdating the key by 46 seconds puts it outside the 45-second window, so the repeat is
        // posted and two notifications exist.
        NotificationHelper.recentNotificationKeys.put("order_42_new_order", System.currentTimeMillis() - 46_000);
        showOrder(repeat);
        assertEquals(2, shadowOf(notificationManager).size());
        // At 44 seconds the key is still inside the window and counts as a duplicate.
        NotificationHelper.recentNotificationKeys.put("order_42_new_order", System.currentTimeMillis() - 44_000);
        assertTrue(NotificationHelper.isDuplicate("order_42_new_order"));
    }

    @Test
    public void bodyIsCutBeforeTheFirstBulletOnlyWithAListedWordAndThePlaceholderCleared() {
        // The first body is trimmed and cut before its first bullet because it contains BURGER. A
        // body without a listed word keeps its bullets. The third body contains the placeholder,
        // so the subtitle row is hidden.
        assertTrue(showsLabel(subtitleOf("1", " " + BURGER + " \u2022 \u067e\u06cc\u062a\u0632\u0627 \u2022 x"), RLM + BURGER));
        assertTrue(showsLabel(subtitleOf("2", "a \u2022 b"), RLM + "a \u2022 b"));
        assertNull(subtitleOf("3", "\u0642\u0644\u0645 \u063a\u0630\u0627 " + BURGER));
    }

    @Test
    public void priceTextComesFromANumberOrAGroupedString() {
        Bitmap expected = price(RLM + "12,500 \u062a\u0648\u0645\u0627\u0646");
        // 12500.9 as a number and "12,500.9" as a string both draw as 12,500 with the same suffix,
        // so the fraction is dropped and thousands are grouped.
        assertTrue(expected.sameAs(priceOf("1", 12500.9)));
        assertTrue(expected.sameAs(priceOf("2", "12,500.9")));
        // Text that does not parse as a number is drawn as given, with the same suffix.
        assertTrue(price(RLM + "soon \u062a\u0648\u0645\u0627\u0646").sameAs(priceOf("3", "soon")));
        // A null price hides the price row.
        assertNull(priceOf("4", null));
    }

    @Test
    public void rightToLeftMarkIsAddedOnce() {
        assertEquals(RLM + "x", NotificationHelper.addRtlMark("x"));
        // An existing mark is not doubled; blank and null input pass through unchanged.
        assertEquals(RLM + "x", NotificationHelper.addRtlMark(RLM + "x"));
        assertEquals(" ", NotificationHelper.addRtlMark(" "));
        assertNull(NotificationHelper.addRtlMark(null));
    }

    @Test
    public void headerRowIconIsColouredByType() {
        // Both spellings of the cancelled type get the same colour. The expiring, general and
        // new_order types each get their own.
        assertEquals(Color.parseColor("#FEE2E2"), iconBackground("order_cancelled"));
        assertEquals(Color.parseColor("#FEE2E2"), iconBackground("OrderCancelled"));
        assertEquals(Color.parseColor("#FEF3C7"), iconBackground("subscription_expiring"));
        assertEquals(Color.parseColor("#EDE9FE"), iconBackground("general"));
        assertEquals(Color.parseColor("#EAF7F3"), iconBackground("new_order"));
    }

    private Notification posted(String orderId, String key, Object value) {
        Map<String, Object> order = order(orderId, "100");
        order.put(key, value);
        showOrder(order);
        // The notification is found under idOf(orderId) because order() sets id to orderId.
        return shadowOf(notificationManager).getNotification(idOf(orderId));
    }

    /** The subtitle row as posted, or null when it is hidden. */
    private Bitmap subtitleOf(String orderId, String body) {
        return row(posted(orderId, "body", body).bigContentView, R.id.iv_expanded_subtitle_row);
    }

    /** Whether the row is the label text drawn at the row's own width. */
    private boolean showsLabel(Bitmap row, String text) {
        // Redraws at the posted row's width so that sameAs can match pixel for pixel when the text
        // is the same.
        return NotificationBitmaps.drawSubtitleRow(row.getWidth(), activity, text).sameAs(row);
    }

    private Bitmap priceOf(String orderId, Object price) {
        return row(posted(orderId, "total_price", price).bigContentView, R.id.iv_expanded_price_row);
    }

    private Bitmap price(String text) {
        return NotificationBitmaps.drawPriceRow(activity, text, activity.getColor(R.color.notification_price), activity.getColor(R.color.notification_text_muted));
    }

    private int iconBackground(String type) {
        Bitmap header = NotificationBitmaps.drawHeaderRow(activity, type, "T", null, 320);
        // Samples the header at x = 290 for the 320-pixel-wide row, at half the bitmap's height,
        // where the icon background is expected.
        return header.getPixel(320 - 2 - 32 + 4, header.getHeight() / 2);
    }
}
