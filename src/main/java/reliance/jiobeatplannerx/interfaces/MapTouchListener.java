package reliance.jiobeatplannerx.interfaces;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import reliance.jiobeatplannerx.classes.TouchFrameLayout;
import reliance.jiobeatplannerx.fragment.TouchableMapFragment;

/**
 * Tells a screen what the user does with its map: the finger goes down (onMapTouched) and up
 * (onMapReleased), the camera starts moving (onMapUnsettled) and comes to rest with no finger on
 * the map (onMapSettled). The camera is watched every CAMERA_CHECK_MS from a touch until it
 * settles. The fragment's view must exist (after onCreateView).
 */
public abstract class MapTouchListener {

    private static final long CAMERA_CHECK_MS = 100;

    private final GoogleMap googleMap;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean touched;
    private boolean settled = true;
    private CameraPosition lastPosition;

    private final Runnable cameraCheck = new Runnable() {
        @Override
        public void run() {
            CameraPosition position = googleMap.getCameraPosition();
            if (!samePosition(position, lastPosition)) {
                lastPosition = position;
                if (settled) {
                    settled = false;
                    onMapUnsettled();
                }
                handler.postDelayed(this, CAMERA_CHECK_MS);
            } else if (touched) {
                handler.postDelayed(this, CAMERA_CHECK_MS);
            } else {
                settled = true;
                onMapSettled();
            }
        }
    };

    public MapTouchListener(GoogleMap googleMap, TouchableMapFragment mapFragment, Context context) {
        this.googleMap = googleMap;
        mapFragment.setTouchListener(new TouchFrameLayout.TouchListener() {
            @Override
            public void onTouch() {
                touched = true;
                onMapTouched();
                handler.removeCallbacks(cameraCheck);
                lastPosition = MapTouchListener.this.googleMap.getCameraPosition();
                handler.postDelayed(cameraCheck, CAMERA_CHECK_MS);
            }

            @Override
            public void onRelease() {
                touched = false;
                onMapReleased();
            }
        });
    }

    private static boolean samePosition(CameraPosition a, CameraPosition b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.zoom == b.zoom && a.tilt == b.tilt && a.bearing == b.bearing
                && (a.target == null ? b.target == null
                : b.target != null && a.target.latitude == b.target.latitude && a.target.longitude == b.target.longitude);
    }

    public abstract void onMapTouched();

    public abstract void onMapReleased();

    public abstract void onMapUnsettled();

    public abstract void onMapSettled();
}
