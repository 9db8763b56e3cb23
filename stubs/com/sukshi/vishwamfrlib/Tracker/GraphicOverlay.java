// Stand-in for com.sukshi.vishwamfrlib.Tracker.GraphicOverlay of the Sukshi "vishwamfrlib" face-recognition
// SDK (proprietary, no artifact): the view over the camera preview on which the detector shows its state.
package com.sukshi.vishwamfrlib.Tracker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a frame around the preview: green while the detector sees a face, red otherwise.
 */
public class GraphicOverlay extends View {

    private final Paint paint = new Paint();
    private boolean facePresent;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
    }

    /**
     * Set by the face detector for every frame it is given.
     */
    public void setFacePresent(boolean facePresent) {
        this.facePresent = facePresent;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(facePresent ? Color.GREEN : Color.RED);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
