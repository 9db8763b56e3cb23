// Stand-in for com.google.android.gms.maps.MapView (Google Maps SDK, play-services-maps), which is not served here.
// A plain placeholder view that draws its GoogleMap's state (no tiles).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

/**
 * A view showing a map: a plain background with the map's circles, polylines and markers drawn where the camera puts them.
 */
public class MapView extends FrameLayout {

    private final GoogleMap map;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        map = new GoogleMap(context, this);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    /** Hands the map to the callback on the main thread, on the next turn of the main loop (as the SDK does). */
    public void getMapAsync(final OnMapReadyCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(map.getMapType() == GoogleMap.MAP_TYPE_SATELLITE || map.getMapType() == GoogleMap.MAP_TYPE_HYBRID
                ? Color.rgb(70, 90, 60) : Color.rgb(233, 229, 220));
        Projection projection = map.getProjection();
        for (Circle circle : map.getCircles()) {
            Point centre = projection.toScreenLocation(circle.getCenter());
            double metresPerPixel = 156543.03392d * Math.cos(Math.toRadians(circle.getCenter().latitude))
                    / Math.pow(2.0d, map.getCameraPosition().zoom);
            float radius = (float) (circle.getRadius() / metresPerPixel);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(centre.x, centre.y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(circle.getStrokeColor());
            canvas.drawCircle(centre.x, centre.y, radius, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline polyline : map.getPolylines()) {
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            List<LatLng> points = polyline.getPoints();
            for (int i = 1; i < points.size(); i++) {
                Point from = projection.toScreenLocation(points.get(i - 1));
                Point to = projection.toScreenLocation(points.get(i));
                canvas.drawLine(from.x, from.y, to.x, to.y, paint);
            }
        }
        paint.setStrokeWidth(0);
        for (Marker marker : map.getMarkers()) {
            if (!marker.isVisible()) {
                continue;
            }
            Point point = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap(getContext()) : null;
            paint.setAlpha((int) (255 * marker.getAlpha()));
            if (icon != null) {
                canvas.drawBitmap(icon, point.x - icon.getWidth() / 2.0f, point.y - icon.getHeight(), paint);
            } else {
                float hue = marker.getIcon() != null && marker.getIcon().getHue() >= 0 ? marker.getIcon().getHue() : 0.0f;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.HSVToColor((int) (255 * marker.getAlpha()), new float[] {hue, 1.0f, 0.9f}));
                canvas.drawCircle(point.x, point.y - 20, 14, paint);
            }
        }
        Marker shown = map.getInfoWindowMarker();
        if (shown != null && shown.getTitle() != null) {
            Point point = projection.toScreenLocation(shown.getPosition());
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(255);
            paint.setColor(Color.WHITE);
            paint.setTextSize(28);
            float width = paint.measureText(shown.getTitle());
            canvas.drawRect(point.x - width / 2 - 12, point.y - 110, point.x + width / 2 + 12, point.y - 64, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(shown.getTitle(), point.x - width / 2, point.y - 78, paint);
        }
    }
}
