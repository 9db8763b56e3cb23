// Stand-in for com.hookedonplay.decoviewlib.DecoView (com.hookedonplay:decoviewlib), which is not served
// here. It keeps the series and their values, runs each event after its delay without animating (a
// move sets the value and tells the series' listeners; an effect shows the series) and draws each
// visible series as a plain arc.
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring chart of arcs, one per series, starting at the top and running clockwise.
 */
public class DecoView extends View {

    private final List<SeriesItem> series = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public DecoView(Context context) {
        super(context);
    }

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a series and returns its index for events. */
    public int addSeries(SeriesItem item) {
        series.add(item);
        invalidate();
        return series.size() - 1;
    }

    /** Runs the event after its delay. */
    public void addEvent(final DecoEvent event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                apply(event);
            }
        }, event.getDelay());
    }

    /** Drops the pending events and puts every series back to its initial value and visibility. */
    public void executeReset() {
        handler.removeCallbacksAndMessages(null);
        for (SeriesItem item : series) {
            item.reset();
        }
        invalidate();
    }

    private void apply(DecoEvent event) {
        if (event.getIndex() < 0 || event.getIndex() >= series.size()) {
            return;
        }
        SeriesItem item = series.get(event.getIndex());
        item.setVisible(true);
        if (event.getEndPosition() != null) {
            item.moveTo(event.getEndPosition());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float stroke = size / 10f;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f + stroke / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f + stroke / 2f;
        bounds.set(left, top, left + size - stroke, top + size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (SeriesItem item : series) {
            float range = item.getMaxValue() - item.getMinValue();
            if (!item.isVisible() || range <= 0) {
                continue;
            }
            float sweep = 360f * (item.getPosition() - item.getMinValue()) / range;
            paint.setColor(item.getColor());
            canvas.drawArc(bounds, -90f, sweep, false, paint);
        }
    }
}
