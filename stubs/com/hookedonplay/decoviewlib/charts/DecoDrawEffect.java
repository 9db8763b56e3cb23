// Stand-in for com.hookedonplay.decoviewlib.charts.DecoDrawEffect (DecoView, com.hookedonplay:decoviewlib),
// which is not served here; the release build spells it d9.d_2 (EffectType: d9.d_2.b_2).
package com.hookedonplay.decoviewlib.charts;

/**
 * Drawing effects a DecoEvent can play on a series.
 */
public class DecoDrawEffect {

    /** The effects the app plays. */
    public enum EffectType {
        EFFECT_SPIRAL_OUT
    }
}
