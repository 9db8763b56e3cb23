// Stand-in for com.hookedonplay.decoviewlib.events.DecoEvent (DecoView, com.hookedonplay:decoviewlib),
// which is not served here; the release build spells it e9.a_2 (Builder: e9.a_2.b_2).
package com.hookedonplay.decoviewlib.events;

import com.hookedonplay.decoviewlib.charts.DecoDrawEffect;

/**
 * A move of one series to a value, or an effect played on it, after a delay.
 */
public class DecoEvent {

    private final Float endPosition;
    private final DecoDrawEffect.EffectType effectType;
    private final int index;
    private final long delay;
    /** Kept as given; the stand-in does not animate. */
    private final long duration;

    private DecoEvent(Builder builder) {
        endPosition = builder.endPosition;
        effectType = builder.effectType;
        index = builder.index;
        delay = builder.delay;
        duration = builder.duration;
    }

    /** The value to move to, or null for an effect. */
    public Float getEndPosition() {
        return endPosition;
    }

    public DecoDrawEffect.EffectType getEffectType() {
        return effectType;
    }

    public int getIndex() {
        return index;
    }

    public long getDelay() {
        return delay;
    }

    /**
     * Builds a move (Builder(float)) or an effect (Builder(EffectType)).
     */
    public static class Builder {

        private final Float endPosition;
        private final DecoDrawEffect.EffectType effectType;
        private int index = -1;
        private long delay;
        private long duration;

        public Builder(float endPosition) {
            this.endPosition = endPosition;
            this.effectType = null;
        }

        public Builder(DecoDrawEffect.EffectType effectType) {
            this.endPosition = null;
            this.effectType = effectType;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
