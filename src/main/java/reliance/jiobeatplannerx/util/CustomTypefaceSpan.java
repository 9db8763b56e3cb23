package reliance.jiobeatplannerx.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Style a {@link Spannable} with a custom {@link Typeface}.
 */

public class CustomTypefaceSpan extends MetricAffectingSpan {
    private Typeface mTypeface;

    /**
     * Creates a span that applies the given {@link Typeface}.
     */
    public CustomTypefaceSpan(Context context, Typeface typeface) {
       mTypeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // Setting the typeface in both draw and measure keeps the measured width equal to the
        // drawn text.
        tp.setTypeface(mTypeface);
        // Enable subpixel text positioning.
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.setTypeface(mTypeface);

        // Enable subpixel text positioning.
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
