/*
 * Shows one store visit on a map: a check-in marker, a check-out marker and a circle of the
 * visit's radius around the store. onCreate reads the StoreVisit extra and turns its coordinates
 * into LatLng fields before asking the map fragment for the map. This ordering means onMapReady
 * can rely on all three points being set. Check-in and check-out coordinates are parsed from
 * strings with Double.valueOf, which throws NumberFormatException on text that is not a number.
 */
package reliance.jiobeatplannerx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.StoreVisit;

public class AttendanceMapActivity extends BaseActivity implements
        OnMapReadyCallback {

    private StoreVisit mAttInOutDetails;
    GoogleMap mMap;
    LatLng locationx;
    LatLng checkin;
    LatLng checkout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_map);

        View root = findViewById(R.id.mapactivity_root);
        if (root != null) {
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });
            ViewCompat.requestApplyInsets(root);
        }

        Intent receivedIntent = getIntent();
        if (receivedIntent != null) {
            mAttInOutDetails = (StoreVisit) receivedIntent.getExtras().get("KEY_ATTENDANCE_ITEM_OBJECT");
        }
        // Built in onCreate, before getMapAsync, so the fields are ready when the callback runs.
        locationx = new LatLng(mAttInOutDetails.getStoreLat(), mAttInOutDetails.getStoreLon());
        checkin = new LatLng(Double.valueOf(mAttInOutDetails.getCheckedInLat()), Double.valueOf(mAttInOutDetails.getCheckedInLon()));
        checkout = new LatLng(Double.valueOf(mAttInOutDetails.getCheckedOutLat()), Double.valueOf(mAttInOutDetails.getCheckedOutLon()));

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.addMarker(new MarkerOptions().position(checkin)
                .title("Check-In")
        ).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.cin));

        mMap.addMarker(new MarkerOptions().position(checkout)
                .title("Check-Out")).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.cout));

        // CircleOptions takes the radius in meters, so the visit's getRadius value is drawn as
        // meters around the store point.
        CircleOptions circle = new CircleOptions()
                .strokeColor(ContextCompat.getColor(this, R.color.circle_perimeter))
                .fillColor(ContextCompat.getColor(this, R.color.circle_inside))
                .center(locationx)
                .radius(mAttInOutDetails.getRadius());
        mMap.addCircle(circle);
        // First centers on the store at zoom 15; the bounds update below then replaces that view.
        CameraUpdate center = CameraUpdateFactory.newLatLng(locationx);
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(15f);
        mMap.moveCamera(center);
        mMap.animateCamera(zoom);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(checkin);
        builder.include(checkout);
        builder.include(locationx);
        // Fits all three points with 10 pixels of padding so the check-in, check-out and store
        // locations are all visible.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 10);
        mMap.moveCamera(cu);
        mMap.animateCamera(cu);
    }
}
