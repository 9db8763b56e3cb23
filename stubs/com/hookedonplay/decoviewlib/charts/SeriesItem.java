// Stand-in for com.hookedonplay.decoviewlib.charts.SeriesItem (DecoView, com.hookedonplay:decoviewlib),
// which is not served here; the release build spells it d9.h_2 (Builder: d9.h_2.b_2, SeriesItemListener:
// d9.h_2.d_2).
package com.hookedonplay.decoviewlib.charts;

import java.util.ArrayList;
import java.util.List;

/**
 * One arc of a DecoView: its colour, range, position and visibility.
 */
public class SeriesItem {

    private final int color;
    private final float minValue;
    private final float maxValue;
    private final float initialValue;
    private final boolean initialVisibility;
    private final List<SeriesItemListener> listeners = new ArrayList<>();
    private float position;
    private boolean visible;

    private SeriesItem(Builder builder) {
        color = builder.color;
        minValue = builder.minValue;
        maxValue = builder.maxValue;
        initialValue = builder.initialValue;
        initialVisibility = builder.initialVisibility;
        reset();
    }

    public void addArcSeriesItemListener(SeriesItemListener listener) {
        listeners.add(listener);
    }

    public int getColor() {
        return color;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    /** Back to the initial value and visibility. */
    public void reset() {
        position = initialValue;
        visible = initialVisibility;
    }

    public float getPosition() {
        return position;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Moves the arc to the value (kept inside the range) and tells the listeners. */
    public void moveTo(float value) {
        position = Math.max(minValue, Math.min(maxValue, value));
        float percentComplete = maxValue > minValue ? (position - minValue) / (maxValue - minValue) : 0f;
        for (SeriesItemListener listener : new ArrayList<>(listeners)) {
            listener.onSeriesItemAnimationProgress(1f, position);
            listener.onSeriesItemDisplayProgress(percentComplete);
        }
    }

    /**
     * Told of the series' moves.
     */
    public interface SeriesItemListener {

        void onSeriesItemAnimationProgress(float percentComplete, float currentPosition);

        void onSeriesItemDisplayProgress(float percentComplete);
    }

    /**
     * Builds a series of one colour.
     */
    public static class Builder {

        private final int color;
        private float minValue = 0f;
        private float maxValue = 100f;
        private float initialValue = 0f;
        private boolean initialVisibility = true;

        public Builder(int color) {
            this.color = color;
        }

        public Builder setRange(float minValue, float maxValue, float initialValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.initialValue = initialValue;
            return this;
        }

        public Builder setInitialVisibility(boolean visible) {
            this.initialVisibility = visible;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
