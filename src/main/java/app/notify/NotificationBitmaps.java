/*
 * Renders the rows of a notification as ARGB_8888 bitmaps: an amount with a fixed label, a
 * subtitle line, a header with a type icon, an optional badge and a title, and a bottom line with
 * an optional price. Every size is given in dp and multiplied by the display density. Text on the
 * icon side is right-aligned and ends 2dp plus 40dp from the right edge, which keeps the header
 * icon's column clear, and overlong text is ellipsized at the end. The two font getters load the
 * fonts once into static fields that all the draw methods share.
 */
package app.notify;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

import kotlin.Triple;
import kotlin.text.StringsKt;

import ir.ulix.digitalmenu.vendor.R;

import java.util.Locale;

public abstract class NotificationBitmaps {

    /**
     * Null until the first boldTypeface call. From then on it holds the loaded bold font, or
     * Typeface.DEFAULT_BOLD if loading failed, and it is reused by every later call.
     */
    public static Typeface cachedBoldTypeface;

    /**
     * Null until the first regularTypeface call. From then on it holds the loaded regular font, or
     * Typeface.DEFAULT, and it is shared by all calls.
     */
    public static Typeface cachedRegularTypeface;

    /**
     * Sizes the bitmap to fit both texts exactly. The amount goes on the left in bold at 18dp and
     * the fixed label follows it in regular at 12dp. With density 2 the text sizes are 36px and
     * 24px, and the gap between the two is 16px.
     */
    public static Bitmap drawPriceRow(Context context, String amount, int amountColor, int labelColor) {
        // getClass() throws NullPointerException on a null amount before any drawing starts.
        amount.getClass();
        float density = context.getResources().getDisplayMetrics().density;
        TextPaint textPaint = new TextPaint(1);
        textPaint.setTextSize(18.0f * density);
        textPaint.setColor(amountColor);
        textPaint.setTypeface(boldTypeface(context));
        TextPaint textPaint2 = new TextPaint(1);
        textPaint2.setTextSize(12.0f * density);
        textPaint2.setColor(labelColor);
        textPaint2.setTypeface(regularTypeface(context));
        float measureText = textPaint2.measureText("مبلغ قابل پرداخت:");
        // The 8dp added here is the gap before the label, and it also sets the label's x position.
        // For example, an amount measuring 100px at density 2 gives 116px.
        float amountWidth = textPaint.measureText(amount) + (8.0f * density);
        // Rounding up keeps the last column of text from being clipped. The clamp to 1 is needed
        // because Bitmap.createBitmap rejects a width or height of zero.
        int bitmapWidth = (int) ((float) Math.ceil(measureText + amountWidth));
        if (bitmapWidth < 1) {
            bitmapWidth = 1;
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        Paint.FontMetrics fontMetrics2 = textPaint2.getFontMetrics();
        float amountHeight = fontMetrics.descent - fontMetrics.ascent;
        float labelHeight = fontMetrics2.descent - fontMetrics2.ascent;
        float spacing = density * 4.0f;
        // The height is the taller of the two line heights plus 4dp of bottom spacing, rounded up
        // and clamped to at least 1.
        int bitmapHeight = (int) ((float) Math.ceil(Math.max(amountHeight, labelHeight) + spacing));
        if (bitmapHeight < 1) {
            bitmapHeight = 1;
        }
        Bitmap createBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // The amount's descent sits just above the bottom spacing. For example, with height 60,
        // spacing 8 and descent 9, the baseline is 43.
        float baseline = (bitmapHeight - spacing) - fontMetrics.descent;
        canvas.drawText(amount, 0.0f, baseline, textPaint);
        // The label shares the amount's baseline but is raised by 12% of the height difference
        // between the two fonts. For example, line heights of 48 and 32 lift it by 1.92px.
        canvas.drawText("مبلغ قابل پرداخت:", amountWidth, baseline - ((amountHeight - labelHeight) * 0.12f), textPaint2);
        return createBitmap;
    }

    /**
     * Draws one line in the secondary text colour at 12.8dp, right-aligned against the icon space
     * and ellipsized to fit the given pixel width.
     */
    public static Bitmap drawSubtitleRow(int width, Context context, String text) {
        CharSequence ellipsize;
        float density = context.getResources().getDisplayMetrics().density;
        float padding = density * 2.0f;
        float iconSpace = density * 40.0f;
        int color = context.getColor(R.color.notification_text_secondary);
        TextPaint textPaint = new TextPaint(1);
        textPaint.setTextSize(12.8f * density);
        textPaint.setColor(color);
        textPaint.setTypeface(regularTypeface(context));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The height is truncated here rather than rounded up as in drawPriceRow.
        int height = (int) ((4.0f * density) + (fontMetrics.descent - fontMetrics.ascent));
        if (height < 1) {
            height = 1;
        }
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // The room left for the text is the width less 2dp of padding on each side and the 40dp
        // icon space. At density 2 and a width of 600 that is 600 - 8 - 80 = 512px.
        ellipsize = TextUtils.ellipsize(text, textPaint, (width - (2.0f * padding)) - iconSpace, TextUtils.TruncateAt.END);
        String label = ellipsize.toString();
        // Subtracting the measured width of the possibly shortened text makes its right edge end
        // exactly at width - padding - iconSpace.
        canvas.drawText(label, (width - padding) - iconSpace - textPaint.measureText(label), height - padding - fontMetrics.descent, textPaint);
        return createBitmap;
    }

    /**
     * Works in two stages. First it paints a 32dp square icon whose colours and glyph depend on
     * type, and, when badge is not blank, a pill holding the badge text. It then draws both onto a
     * row of the given width: the icon on the right, the badge on the left, and the bold title
     * right-aligned in the space between them.
     */
    public static Bitmap drawHeaderRow(Context context, String type, String title, String badge, int width) {
        Triple<Integer, Integer, Integer> colors;
        float density = context.getResources().getDisplayMetrics().density;
        float padding = density * 2.0f;
        float iconSize = density * 32.0f;
        float iconDensity = context.getResources().getDisplayMetrics().density;
        // The pixel size is truncated and clamped to 1 so that createBitmap always gets a positive
        // size.
        int iconPixels = (int) (32.0f * iconDensity);
        if (iconPixels < 1) {
            iconPixels = 1;
        }
        Bitmap createBitmap = Bitmap.createBitmap(iconPixels, iconPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // Lowercasing with Locale.ROOT makes the match independent of the device locale. Each type
        // is matched both with and without its underscore, and any unrecognised type falls to the
        // default branch.
        String lowerCase = type.toLowerCase(Locale.ROOT);
        // Accent, background and border colours for the notification type.
        switch (lowerCase) {
            case "ordercancelled":
            case "order_cancelled":
                colors = new Triple<>(Integer.valueOf(Color.parseColor("#EF4444")), Integer.valueOf(Color.parseColor("#FEE2E2")), Integer.valueOf(Color.parseColor("#FCA5A5")));
                break;
            case "subscriptionexpiring":
            case "subscription_expiring":
                colors = new Triple<>(Integer.valueOf(Color.parseColor("#F59E0B")), Integer.valueOf(Color.parseColor("#FEF3C7")), Integer.valueOf(Color.parseColor("#FCD34D")));
                break;
            case "general":
                colors = new Triple<>(Integer.valueOf(Color.parseColor("#6D3BEF")), Integer.valueOf(Color.parseColor("#EDE9FE")), Integer.valueOf(Color.parseColor("#C4B5FD")));
                break;
            default:
                colors = new Triple<>(Integer.valueOf(Color.parseColor("#07999A")), Integer.valueOf(Color.parseColor("#EAF7F3")), Integer.valueOf(Color.parseColor("#5EBB9D")));
                break;
        }
        // The three values are the accent colour for the glyph, the fill of the square, and its
        // border.
        int accentColor = colors.getFirst();
        int backgroundColor = colors.getSecond();
        int borderColor = colors.getThird();
        float cornerRadius = 8.0f * iconDensity;
        Paint paint = new Paint(1);
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        float iconExtent = (float) iconPixels;
        // Fills the whole square with 8dp rounded corners in the background colour.
        canvas.drawRoundRect(0.0f, 0.0f, iconExtent, iconExtent, cornerRadius, cornerRadius, paint);
        Paint borderPaint = new Paint(1);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.0f * iconDensity);
        // The border is inset by half of its 1dp stroke so that the whole stroke stays inside the
        // bitmap and is not cut off at the edges.
        float inset = iconDensity * 0.5f;
        float insetEnd = iconExtent - inset;
        canvas.drawRoundRect(inset, inset, insetEnd, insetEnd, cornerRadius, cornerRadius, borderPaint);
        Paint glyphPaint = new Paint(1);
        glyphPaint.setColor(accentColor);
        glyphPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        float strokeWidth = 1.45f * iconDensity;
        glyphPaint.setStrokeWidth(strokeWidth);
        glyphPaint.setStrokeCap(Paint.Cap.ROUND);
        glyphPaint.setStrokeJoin(Paint.Join.ROUND);
        // All glyph coordinates are offsets from the middle of the icon square.
        float center = iconExtent / 2.0f;
        // The glyph drawn inside the icon depends on the notification type.
        switch (lowerCase) {
            case "ordercancelled":
            case "order_cancelled": {
                // Two diagonals across a square centred in the icon form a cross. At density 2 the
                // centre is 32 and the arm is 10.4, so each line runs from 21.6 to 42.4.
                float crossArm = iconDensity * 5.2f;
                float crossStart = center - crossArm;
                float crossEnd = center + crossArm;
                canvas.drawLine(crossStart, crossStart, crossEnd, crossEnd, glyphPaint);
                canvas.drawLine(crossEnd, crossStart, crossStart, crossEnd, glyphPaint);
                break;
            }
            case "subscriptionexpiring":
            case "subscription_expiring": {
                Paint starPaint = new Paint(1);
                starPaint.setColor(accentColor);
                starPaint.setStyle(Paint.Style.FILL);
                Path path = new Path();
                float outerRadius = iconDensity * 6.5f;
                float innerRadius = iconDensity * 3.0f;
                // The loop builds a five-pointed star from 10 vertices spaced 36 degrees apart.
                // Even points use the 6.5dp outer radius and odd points the 3dp inner radius.
                for (int point = 0; point < 10; point++) {
                    // Subtracting pi/2 places point 0 straight above the centre, because canvas y
                    // grows downward. Point 1 then sits at -54 degrees on the inner radius.
                    double angle = ((point * Math.PI) / 5) - (Math.PI / 2);
                    float radius = point % 2 == 0 ? outerRadius : innerRadius;
                    float x = (float) ((Math.cos(angle) * ((double) radius)) + ((double) center));
                    float y = (float) ((Math.sin(angle) * ((double) radius)) + ((double) center));
                    if (point == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                path.close();
                canvas.drawPath(path, starPaint);
                break;
            }
            case "general": {
                Paint bellPaint = new Paint(1);
                bellPaint.setColor(accentColor);
                bellPaint.setStyle(Paint.Style.STROKE);
                bellPaint.setStrokeWidth(1.35f * iconDensity);
                // A bell outline is built from two mirrored quadratic curves. They run from the
                // bottom-left point at 3.2dp below centre up to the top at 5.2dp above centre and
                // back down to the bottom-right point, and close() adds the bottom edge.
                Path path = new Path();
                float halfWidth = 4.2f * iconDensity;
                float left = center - halfWidth;
                float bottom = (3.2f * iconDensity) + center;
                path.moveTo(left, bottom);
                float shoulder = center - (2.6f * iconDensity);
                float bellHeight = iconDensity * 5.2f;
                path.quadTo(left, shoulder, center, center - bellHeight);
                float right = halfWidth + center;
                path.quadTo(right, shoulder, right, bottom);
                path.close();
                canvas.drawPath(path, bellPaint);
                Paint clapperPaint = new Paint(1);
                clapperPaint.setColor(accentColor);
                clapperPaint.setStyle(Paint.Style.FILL);
                // The clapper sits 5.2dp below centre, which is just under the bell's 3.2dp bottom
                // edge.
                canvas.drawCircle(center, bellHeight + center, 1.1f * iconDensity, clapperPaint);
                break;
            }
            default: {
                Paint cutleryPaint = new Paint(1);
                cutleryPaint.setColor(accentColor);
                cutleryPaint.setStyle(Paint.Style.STROKE);
                cutleryPaint.setStrokeWidth(strokeWidth);
                cutleryPaint.setStrokeCap(Paint.Cap.ROUND);
                // The default glyph has two parts. The fork is a vertical stroke 3.4dp left of
                // centre with tines 2dp to each side, running from the top down to 2dp above
                // centre. The knife is a stroke 3.4dp right of centre with a filled blade.
                float offset = 3.4f * iconDensity;
                float forkX = center - offset;
                float halfLength = 5.8f * iconDensity;
                float top = center - halfLength;
                float bottom = center + halfLength;
                canvas.drawLine(forkX, top, forkX, bottom, cutleryPaint);
                float tineGap = iconDensity * 2.0f;
                float leftTine = forkX - tineGap;
                float tineEnd = center - tineGap;
                canvas.drawLine(leftTine, top, leftTine, tineEnd, cutleryPaint);
                float rightTine = forkX + tineGap;
                canvas.drawLine(rightTine, top, rightTine, tineEnd, cutleryPaint);
                float knifeX = center + offset;
                canvas.drawLine(knifeX, top, knifeX, bottom, cutleryPaint);
                Path path = new Path();
                path.moveTo(knifeX, top);
                path.quadTo((2.4f * iconDensity) + knifeX, center - (iconDensity * 3.0f), knifeX, center);
                Paint bladePaint = new Paint(1);
                bladePaint.setColor(accentColor);
                bladePaint.setStyle(Paint.Style.FILL);
                // The blade path stays open; filling it joins its end back to its start, so the
                // curve bulging right of the knife line forms a solid blade from the top down to
                // the centre.
                canvas.drawPath(path, bladePaint);
                break;
            }
        }
        // Rounded badge drawn at the start of the row when badge text is present.
        Bitmap badgeBitmap = null;
        // No badge is drawn when badge is null or blank.
        if (badge != null && !StringsKt.isBlank(badge)) {
            float badgeDensity = context.getResources().getDisplayMetrics().density;
            TextPaint badgePaint = new TextPaint(1);
            badgePaint.setTextSize(11.2f * badgeDensity);
            badgePaint.setColor(Color.WHITE);
            badgePaint.setTypeface(boldTypeface(context));
            float textWidth = badgePaint.measureText(badge);
            Paint.FontMetrics badgeMetrics = badgePaint.getFontMetrics();
            float textHeight = badgeMetrics.descent - badgeMetrics.ascent;
            float horizontalPadding = 9.0f * badgeDensity;
            float verticalPadding = badgeDensity * 3.5f;
            // The pill width is the text width plus 9dp on each side, rounded up. For example,
            // text 40px wide at density 2 gives a pill 76px wide.
            int pillWidth = (int) ((float) Math.ceil((horizontalPadding * 2) + textWidth));
            if (pillWidth < 1) {
                pillWidth = 1;
            }
            int pillHeight = (int) ((float) Math.ceil((verticalPadding * 2) + textHeight));
            if (pillHeight < 1) {
                pillHeight = 1;
            }
            badgeBitmap = Bitmap.createBitmap(pillWidth, pillHeight, Bitmap.Config.ARGB_8888);
            Canvas badgeCanvas = new Canvas(badgeBitmap);
            Paint pillPaint = new Paint(1);
            // The pill colour is fixed and does not follow the type colours; it is the same value
            // as the default accent.
            pillPaint.setColor(Color.parseColor("#07999A"));
            pillPaint.setStyle(Paint.Style.FILL);
            float pillBottom = (float) pillHeight;
            // A radius of half the height gives fully rounded ends.
            float pillRadius = pillBottom / 2.0f;
            badgeCanvas.drawRoundRect(0.0f, 0.0f, pillWidth, pillBottom, pillRadius, pillRadius, pillPaint);
            // Ascent is negative, so subtracting the average of descent and ascent centres the
            // text on the pill's midline. For example, ascent -20 and descent 5 put the baseline
            // 7.5px below the middle.
            badgeCanvas.drawText(badge, horizontalPadding, pillRadius - ((badgeMetrics.descent + badgeMetrics.ascent) / 2.0f), badgePaint);
        }
        float badgeWidth = badgeBitmap != null ? badgeBitmap.getWidth() : 0.0f;
        int color = context.getColor(R.color.notification_text_primary);
        TextPaint textPaint3 = new TextPaint(1);
        textPaint3.setTextSize(14.2f * density);
        textPaint3.setColor(color);
        textPaint3.setTypeface(boldTypeface(context));
        // For any positive density, 34dp exceeds the 32dp icon, so the row is 34dp tall unless the
        // badge pill is taller. The value is truncated, not rounded up.
        int height = (int) Math.max(iconSize, Math.max(badgeBitmap != null ? badgeBitmap.getHeight() : 0.0f, 34.0f * density));
        Bitmap createBitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(createBitmap2);
        // The icon sits 2dp from the right edge and is centred vertically.
        float iconLeft = width - padding - iconSize;
        canvas2.drawBitmap(createBitmap, iconLeft, (height - iconSize) / 2.0f, null);
        if (badgeBitmap != null) {
            canvas2.drawBitmap(badgeBitmap, padding, (height - badgeBitmap.getHeight()) / 2.0f, null);
        }
        float gap = density * 8.0f;
        float titleEnd = iconLeft - gap;
        // The title space ends 8dp before the icon. It begins 8dp after the badge, or at the left
        // padding when there is no badge. At density 2, width 600 and a 76px badge this gives 516
        // - (16 + 4 + 76) = 420px.
        float titleWidth = titleEnd - (badgeBitmap != null ? gap + (padding + badgeWidth) : padding);
        // The minimum of 40 is in raw pixels and is not scaled by density.
        if (titleWidth < 40.0f) {
            titleWidth = 40.0f;
        }
        Paint.FontMetrics fontMetrics3 = textPaint3.getFontMetrics();
        // Centres the title line vertically within the row height, using the same ascent and
        // descent averaging as the badge.
        float baseline = (height / 2.0f) - ((fontMetrics3.descent + fontMetrics3.ascent) / 2.0f);
        CharSequence ellipsize = TextUtils.ellipsize(title, textPaint3, titleWidth, TextUtils.TruncateAt.END);
        String titleText = ellipsize.toString();
        // Right-aligns the ellipsized title so that it ends at titleEnd.
        canvas2.drawText(titleText, titleEnd - textPaint3.measureText(titleText), baseline, textPaint3);
        return createBitmap2;
    }

    /**
     * The price, when present, is drawn bold at the left in the price colour. The text goes on the
     * right in the secondary colour, right-aligned against the 40dp icon space and ellipsized into
     * whatever width the price leaves.
     */
    public static Bitmap drawBottomRow(Context context, String text, String price, int width) {
        float priceOffset;
        CharSequence ellipsize;
        float density = context.getResources().getDisplayMetrics().density;
        float padding = density * 2.0f;
        float iconSpace = density * 40.0f;
        int color = context.getColor(R.color.notification_text_secondary);
        int color2 = context.getColor(R.color.notification_price);
        TextPaint textPaint = new TextPaint(1);
        textPaint.setTextSize(12.6f * density);
        textPaint.setColor(color);
        textPaint.setTypeface(regularTypeface(context));
        TextPaint textPaint2 = new TextPaint(1);
        textPaint2.setTextSize(13.2f * density);
        textPaint2.setColor(color2);
        textPaint2.setTypeface(boldTypeface(context));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        Paint.FontMetrics fontMetrics2 = textPaint2.getFontMetrics();
        // The height is the taller of the two fonts' line heights plus 4dp, truncated and then
        // clamped to at least 1.
        int height = (int) (Math.max(fontMetrics.descent - fontMetrics.ascent, fontMetrics2.descent - fontMetrics2.ascent) + (4.0f * density));
        if (height < 1) {
            height = 1;
        }
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // Both texts share one baseline, which is taken from the regular font's descent.
        float baseline = (height - padding) - fontMetrics.descent;
        // The price is skipped when it is null or blank, and the text then
        // gets all the remaining room.
        if (price == null || StringsKt.isBlank(price)) {
            priceOffset = 0.0f;
        } else {
            canvas.drawText(price, padding, baseline, textPaint2);
            // The price width plus a 10dp gap is what the text loses from its available width.
            priceOffset = textPaint2.measureText(price) + (density * 10.0f);
        }
        if (!StringsKt.isBlank(text)) {
            // For example, at density 2 with width 600 and a price 60px wide, the room for the
            // text is 600 - 8 - 80 - 80 = 432px.
            ellipsize = TextUtils.ellipsize(text, textPaint, width - (2.0f * padding) - iconSpace - priceOffset, TextUtils.TruncateAt.END);
            String label = ellipsize.toString();
            canvas.drawText(label, (width - padding) - iconSpace - textPaint.measureText(label), baseline, textPaint);
        }
        return createBitmap;
    }

    /**
     * Returns the cached regular font. On the first call it tries three sources in turn. It first
     * loads the font resource through j1.j_2.a unless the context is restricted, ignoring any
     * exception. If that leaves nothing, it reads the bundled asset file, and if that throws it
     * stores Typeface.DEFAULT. Whatever is stored is kept, so later calls never retry.
     */
    public static Typeface regularTypeface(Context context) {
        // A null context throws NullPointerException here, before anything else is tried.
        context.getClass();
        if (cachedRegularTypeface == null) {
            try {
                if (!context.isRestricted()) {
                    cachedRegularTypeface = j1.j_2.a(context, R.font.vazirmatn_regular, new TypedValue(), 0, null, false);
                }
            } catch (Exception ignored) {
            }
            // This is also reached when the context is restricted, because then no resource load
            // is attempted.
            if (cachedRegularTypeface == null) {
                try {
                    cachedRegularTypeface = Typeface.createFromAsset(context.getAssets(), "flutter_assets/assets/fonts/vazirmatn/Vazirmatn-Regular.ttf");
                } catch (Exception e) {
                    cachedRegularTypeface = Typeface.DEFAULT;
                }
            }
        }
        // If the field is still null at this point, Typeface.DEFAULT is returned without being
        // cached.
        Typeface typeface = cachedRegularTypeface;
        if (typeface != null) {
            return typeface;
        }
        Typeface fallback = Typeface.DEFAULT;
        return fallback;
    }

    /**
     * Works the same way as regularTypeface but with the bold resource and asset. Its last
     * fallback is Typeface.DEFAULT_BOLD, which is stored in cachedBoldTypeface.
     */
    public static Typeface boldTypeface(Context context) {
        context.getClass();
        if (cachedBoldTypeface == null) {
            try {
                if (!context.isRestricted()) {
                    cachedBoldTypeface = j1.j_2.a(context, R.font.vazirmatn_bold, new TypedValue(), 0, null, false);
                }
            } catch (Exception ignored) {
            }
            if (cachedBoldTypeface == null) {
                try {
                    cachedBoldTypeface = Typeface.createFromAsset(context.getAssets(), "flutter_assets/assets/fonts/vazirmatn/Vazirmatn-Bold.ttf");
                } catch (Exception e) {
                    cachedBoldTypeface = Typeface.DEFAULT_BOLD;
                }
            }
        }
        Typeface typeface = cachedBoldTypeface;
        if (typeface != null) {
            return typeface;
        }
        Typeface fallback = Typeface.DEFAULT_BOLD;
        return fallback;
    }
}
