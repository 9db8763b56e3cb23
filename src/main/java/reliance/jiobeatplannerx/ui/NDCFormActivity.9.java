package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.database.DbTable;

public class NDCFormActivity extends BaseActivity{

    final Activity activity =this;
    String cityName="";

    StoreVisitRecord locationX;
    PlaceResult placeX;

    public String getCity(String type) {
        Geocoder geocoder = new Geocoder(activity,  Locale.getDefault());
        try {
            List<Address> returnedAddress = new ArrayList<>();

            if (type == "LOCATION_DETAILS") {
                returnedAddress = geocoder.getFromLocation(locationX.getLat(), locationX.getLon(), 1);
            } else if (type == "PLACE_DETAILS") {
                returnedAddress = geocoder.getFromLocation(placeX.getGeometry().getLocation().getLat(), placeX.geometry.getLocation().getLng(), 1);
            }


            if(returnedAddress != null && returnedAddress.size() > 0){
                Address obj = returnedAddress.get(0);
                // getLocality can return null, which then replaces any earlier city.
                cityName = obj.getLocality();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returns the field, so a lookup that finds nothing or throws gives back the previous
        // city, or "" if none was ever found.
        return cityName;
    }


    public BeatImage getSelfReportInImageBean(int imagetype, String mblnum, int verificationId) {
        EngineController localEngineControllerObj = EngineController.getInstance();
        // Matches only rows with a non-empty image path and isCheckInOutCompleted set to 1,
        // filtered by type, verificationId and prmId equal to mblnum.
        ArrayList<BeatImage> mImageList = localEngineControllerObj.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType =? and imagePath !=? and verificationId =? and prmId =? and isCheckInOutCompleted =?", new String[]{String.valueOf(imagetype), "", String.valueOf(verificationId), mblnum, String.valueOf(1)});
        // Returns the first match, or null when none match.
        return mImageList != null && mImageList.size() > 0 ? mImageList.get(0) : null;
    }
}
