package reliance.jiobeatplannerx.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * The count badge laid over the notification icon (the ic_badge layer of ic_count_drawable): a red
 * circle in the top right corner with the count in white. An empty count or "0" draws nothing.
 */
public class BadgeDrawable extends Drawable {

    private final Paint badgePaint;
    private final Paint textPaint;
    private final Rect textRect = new Rect();
    private String count = "";
    private boolean willDraw;

    public BadgeDrawable(Context context) {
        float textSize = 10 * context.getResources().getDisplayMetrics().scaledDensity;

        badgePaint = new Paint();
        badgePaint.setColor(Color.RED);
        badgePaint.setAntiAlias(true);
        badgePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!willDraw) {
            return;
        }
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // The circle sits in the top right corner and takes about half the icon.
        float radius = ((Math.max(width, height) / 2)) / 2;
        float centerX = width - radius;
        float centerY = radius;
        canvas.drawCircle(centerX, centerY, radius, badgePaint);

        // The text is centred on the circle.
        textPaint.getTextBounds(count, 0, count.length(), textRect);
        float textHeight = textRect.bottom - textRect.top;
        float textY = centerY + (textHeight / 2f);
        canvas.drawText(count, centerX, textY, textPaint);
    }

    /**
     * Sets the count to show; "0" or an empty count hides the badge.
     */
    public void setCount(String count) {
        this.count = count == null ? "" : count;
        willDraw = !this.count.isEmpty() && !this.count.equalsIgnoreCase("0");
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        // The badge is always drawn opaque.
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // A colour filter is not applied to the badge.
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
