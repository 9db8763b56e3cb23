/*
 * Draws a string as a square drawable whose side is size pixels, centred horizontally, with a text
 * size of half the side. Both constructors go through initView, which builds the paint and
 * measures the first character before any drawing. The size, colour and alpha setters update the
 * paint and request a redraw. draw shifts the canvas so the square sits vertically centred, then
 * draws the text and lets BitmapDrawable draw.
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

public class TextBitmapDrawable extends BitmapDrawable {

    private String text;
    /**
     * Side of the square in pixels, returned as both intrinsic width and height. The paint's text
     * size follows it only after a setSize call, or in draw when size is 0.
     */
    private int size = 40;
    private int alpha = 0xFF;
    private int color = Color.BLACK;

    private TextPaint paint;
    private Rect textBounds;

    /**
     * Rounds to the nearest pixel: 11dp at density 1.5 gives 16.5 + 0.5, which truncates to 17.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public TextBitmapDrawable(Context context, Typeface typeface, String text) {
        initView(context, typeface, text);
    }
    public TextBitmapDrawable(Context context, Typeface typeface, int textId) {
        initView(context, typeface, context.getString(textId));
    }

    @Override
    public void draw(Canvas canvas) {
        // A size of 0 means the side is taken from the bounds width at draw time: bounds 0..96
        // give size 96 and a text size of 48.
        if(size == 0) {
            Rect getSize = getBounds();
            size = getSize.right - getSize.left;
            paint.setTextSize(size / 2);
        }
        // Shift the text so it is vertically centred on the canvas
        int top = canvas.getHeight()/2;
        int anchor = getIntrinsicHeight()/2;
        // Example: a canvas 200 tall with size 40 gives delta = -100 + 20 = -80, moving the
        // drawing up by 80.
        int delta = -top + anchor;
        // save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.translate(0,delta);
        object_draw(canvas);
        super.draw(canvas);
        canvas.restore();
    }

    private void object_draw(Canvas canvas){
        // x is the square's middle because the paint is centre-aligned. y places the baseline so
        // the measured glyph's centre sits at size/2: size 40 and a bounds centerY of -7 give a
        // baseline at 27.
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

    public void setColor(int color){
        this.color = color;
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha){
        this.alpha = alpha;
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        super.setColorFilter(cf);
    }


    public void initView(Context context, Typeface typeface, String text){
        this.text = text;

        paint = new TextPaint();
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setUnderlineText(false);
        paint.setAntiAlias(true);
        textBounds = new Rect();
        // Measures only index 0 to 1, so text must have at least one character; the bounds are
        // taken once, with the paint's text size at this moment.
        paint.getTextBounds(text, 0, 1, textBounds);
        paint.setColor(color);
    }


    public void setSizeDP(Context context, int sizeDP){
        size = dp2px(context,sizeDP);
        paint.setTextSize(size / 2);
        invalidateSelf();
    }

    public void setSizePX(Context context, int sizePX){
        size = sizePX;
        paint.setTextSize(size / 2);
        invalidateSelf();
    }
}
