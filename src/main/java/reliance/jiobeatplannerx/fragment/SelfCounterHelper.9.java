package reliance.jiobeatplannerx.fragment;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.PagedPlaceResponse;
import reliance.jiobeatplannerx.beans.network.LocationSearchRequest;
import reliance.jiobeatplannerx.beans.network.PobLocationRequest;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.DeviceInfo;

// Handles location and place lookups for map-based requests.
public class SelfCounterHelper extends Fragment implements SensorEventListener, DateSelectedListener, OnMapReadyCallback, TimeSelectionListener {

    public GoogleMap googleMap;
    private ImageView iv_cross;
    private EngineController baseEngObj;
    private Resources mResources;


    private void getOfficeLocationDetails(LatLng center, boolean isBackRequest) {
        // A position of (200, 200) or (0, 0) means no location is set yet
        if ((center.latitude == 200 && center.longitude == 200) || (center.latitude == 0 && center.longitude == 0)) {
            // A back request with no position sends nothing. Otherwise the same request code goes
            // through callUnified instead of a located query.
            if (!isBackRequest)
                callUnified(83);
        } else {
            PobLocationRequest req = new PobLocationRequest();
            req.setLat(center.latitude);
            req.setLng(center.longitude);
            List<Integer> pobList = new ArrayList<Integer>();
            // Each lookup sends a one-entry list. The pob value and request code are paired per
            // method: 3 with 83, 15 with 247, 20 with 292, 18 with 277.
            pobList.add(3);
            req.setPobList(pobList);
            // The returned id goes to the host's checkResponse with the loading text. The host
            // must be a MainActivity2 or the cast throws.
            int reqtype = baseEngObj.addEngineRequest(83, req);
            ((MainActivity2) getActivity()).checkResponse(reqtype, getString(R.string.loading), false);
        }
    }

    /**
     * Maps the on-screen cross marker to a map coordinate. Any exception, including an unset map
     * or view, makes it return null, so callers must check for null.
     */
    private LatLng getPinPointLatLng() {
        LatLng latlng = null;
        try {
            int[] locationInWindow = new int[2];
            iv_cross.getLocationOnScreen(locationInWindow);
            int heightOfMapType = DeviceInfo.dp2px(getActivity(), 25.0F)
                    + DeviceInfo.dp2px(getActivity(), 55.0F)
                    + DeviceInfo.dp2px(getActivity(), 45.0F);
            Drawable drawable = mResources.getDrawable(R.drawable.location_cross);
            int width = drawable.getIntrinsicWidth() / 2;
            int height = drawable.getIntrinsicHeight() / 2;
            // Adding half the intrinsic width puts X at the horizontal centre of the cross icon.
            int pointX = locationInWindow[0] + width;
            // Shift the cross's top edge up by the three stacked heights less half the drawable's
            // height. For example, if the three sum to 250 px and the drawable is 40 px tall,
            // pointY is the top minus 230.
            int pointY = locationInWindow[1] - (heightOfMapType - height);
            Point pointInWindow = new Point(pointX, pointY);
            latlng = googleMap.getProjection().fromScreenLocation(pointInWindow);
        } catch (Exception e) {
            e.printStackTrace();
            latlng = null;
        }

        return latlng;
    }

    /**
     * Returns null when parsing fails, and Gson also gives null for null or empty input.
     */
    private PagedPlaceResponse getPlaceDetailResult(String responseString) {
        PagedPlaceResponse placeResponse = null;
        Gson json = new Gson();
        try {
            placeResponse = json.fromJson(responseString, PagedPlaceResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return placeResponse;
    }

    private PagedPlaceResponse getPlaceResult(String responseString) {
        PagedPlaceResponse placeResponse = null;
        Gson json = new Gson();
        try {
            placeResponse = json.fromJson(responseString, PagedPlaceResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return placeResponse;
    }

    private void getRVFDetails(LatLng center, boolean isBackRequest) {
        // The comparison is exact: only these two pairs skip the located query. Any other value,
        // even one near zero, is sent.
        if ((center.latitude == 200 && center.longitude == 200) || (center.latitude == 0 && center.longitude == 0)) {
            if (!isBackRequest)
                callUnified(247);
        } else {
            // Unlike the other lookups, this one builds a LocationSearchRequest.
            LocationSearchRequest req = new LocationSearchRequest();
            req.setLat(center.latitude);
            req.setLng(center.longitude);
            List<Integer> pobList = new ArrayList<Integer>();
            pobList.add(15);
            req.setPobList(pobList);
            int reqtype = baseEngObj.addEngineRequest(247, req);
            ((MainActivity2) getActivity()).checkResponse(reqtype, getString(R.string.loading), false);
        }
    }

    private void getRelConsumerLocationDetails(LatLng center, boolean isBackRequest) {
        if ((center.latitude == 200 && center.longitude == 200) || (center.latitude == 0 && center.longitude == 0)) {
            if (!isBackRequest)
                callUnified(292);
        } else {
            PobLocationRequest req = new PobLocationRequest();
            req.setLat(center.latitude);
            req.setLng(center.longitude);
            List<Integer> pobList = new ArrayList<Integer>();
            pobList.add(20);
            req.setPobList(pobList);
            int reqtype = baseEngObj.addEngineRequest(292, req);
            ((MainActivity2) getActivity()).checkResponse(reqtype, getString(R.string.loading), false);
        }
    }

    private void getResqLocationDetails(LatLng center, boolean isBackRequest) {
        if ((center.latitude == 200 && center.longitude == 200) || (center.latitude == 0 && center.longitude == 0)) {
            if (!isBackRequest)
                callUnified(277);
        } else {
            PobLocationRequest req = new PobLocationRequest();
            req.setLat(center.latitude);
            req.setLng(center.longitude);
            List<Integer> pobList = new ArrayList<Integer>();
            pobList.add(18);
            req.setPobList(pobList);
            int reqtype = baseEngObj.addEngineRequest(277, req);
            ((MainActivity2) getActivity()).checkResponse(reqtype, getString(R.string.loading), false);
        }
    }

}
