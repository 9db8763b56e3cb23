// Stand-in for the FaceOverlayView class of the Sukshi "vishwamfrlib" face-recognition SDK (proprietary,
// no artifact). One type for the spellings facedetect.FaceOverlayView and facedetection.FaceOverlayView.
package facedetect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws the oval guide in the middle of the preview where the user puts the face.
 */
public class FaceOverlayView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public FaceOverlayView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float side = Math.min(getWidth(), getHeight()) * 0.7f;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side * 1.3f) / 2f;
        oval.set(left, top, left + side, top + side * 1.3f);
        canvas.drawOval(oval, paint);
    }
}
