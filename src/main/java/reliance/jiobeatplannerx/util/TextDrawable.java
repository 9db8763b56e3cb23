/*
 * Draws a string as a square drawable whose side is size pixels, with the text centred
 * horizontally and sized at half the side. Drawing starts at the canvas origin with no vertical
 * shift. Both constructors call initView, which builds the paint and measures the first character.
 * The size, colour and alpha setters update the paint and request a redraw.
 */
package reliance.jiobeatplannerx.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;

public class TextDrawable extends BitmapDrawable {

    private String text;
    /**
     * Side in pixels, used for both intrinsic dimensions; the paint's text size is set from it
     * only by the setters or by draw when it is 0.
     */
    private int size = 40;
    private int alpha = 0xFF;
    private int color = Color.BLACK;

    private TextPaint paint;
    private Rect textBounds;

    /**
     * Rounds to the nearest pixel: 20dp at density 1.33 gives 26.6 + 0.5, which truncates to 27.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public TextDrawable(Context context, Typeface typeface, String text) {
        initView(context, typeface, text);
    }

    public TextDrawable(Context context, Typeface typeface, int textId) {
        initView(context, typeface, context.getString(textId));
    }

    @Override
    public void draw(Canvas canvas) {
        // A size of 0 defers the side to the bounds width: bounds 0..64 give size 64 and a text
        // size of 32.
        if (size == 0) {
            Rect getSize = getBounds();
            size = getSize.right - getSize.left;
            paint.setTextSize(size / 2);
        }
        // The baseline sits at size/2 minus the glyph centre: size 40 and a bounds centerY of -9
        // give y = 29, with x = 20.
        canvas.drawText(text, size / 2f, size / 2f - textBounds.centerY(), paint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        super.setColorFilter(cf);
    }

    public void initView(Context context, Typeface typeface, String text) {
        this.text = text;

        paint = new TextPaint();
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setUnderlineText(false);
        paint.setAntiAlias(true);
        textBounds = new Rect();
        // Measures only the first character, so empty text is not supported; the bounds are not
        // re-measured when the size changes.
        paint.getTextBounds(text, 0, 1, textBounds);
        paint.setColor(color);
    }

    /**
     * Recomputes the side from dp and halves it for the text size: 30dp at density 2 gives size 60
     * and text size 30.
     */
    public void setSizeDP(Context context, int sizeDP) {
        size = dp2px(context, sizeDP);
        paint.setTextSize(size / 2);
        invalidateSelf();
    }

    public void setSizePX(Context context, int sizePX) {
        size = sizePX;
        paint.setTextSize(size / 2);
        invalidateSelf();
    }
}
