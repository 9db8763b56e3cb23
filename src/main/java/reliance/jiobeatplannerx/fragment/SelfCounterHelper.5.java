package reliance.jiobeatplannerx.fragment;
import android.app.Dialog;
import android.graphics.Typeface;
import android.hardware.SensorEventListener;
import android.location.Address;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.CategoryAdapter;
import reliance.jiobeatplannerx.adapter.POICategoryAdapter;
import reliance.jiobeatplannerx.beans.Category;
import reliance.jiobeatplannerx.beans.CategoryItem;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class SelfCounterHelper extends Fragment implements SensorEventListener, FragmentListener, k4.e, FragmentActionListener {

    RelativeLayout vc;
    RelativeLayout vc2;
    RelativeLayout vc3;
    TextView tv_store_count;
    TextView tv_store_count2;
    public k4.c googleMap;
    private LinearLayout ll_store_info_root;
    private LinearLayout ll_secondary_data;
    private GridView mGoogleCategoryGridView;
    private GridView mJioPOICategoryGridView;
    private CategoryAdapter mGooglePlaceCategoryAdapter;
    private POICategoryAdapter mJioPOICategoryAdapter;
    private ArrayList<PlannerStore> mStoreInfoList;
    private StoreVisitRecord mLocationObj;
    private Typeface popInMedium;
    private TextView tv_current_location;

    private m4.i_2 searchMarker;
    private View info_window_view;

    /**
     * Google place category list item click listener.
     */
    CategoryAdapter.CategoryClickListener mGooglePlaceCategoryListener;

    /**
     * JioPOI place category list item click listener.
     */
    POICategoryAdapter.POICategoryListener mJioPOIPlaceCategoryListener;

    /**
     * Shows whether an image exists for the store's channel, removing image rows that have no path.
     *
     * @param mApItem Item of class {@link PlannerStore} whose image has to be checked.
     */
    private void checkImageForChannel(ImageView iv, PlannerStore mApItem) {
        // map the store type to the stored image type
        int type = 0;
        // Store types are mapped to the image type used in STORE_IMAGE_DETAIL, e.g. type 1 is
        // looked up as 3 and 15 as 11. Types not listed keep 0 and are queried as image type 0.
        if (mApItem.getType() == 1) {
            type = 3;
        } else if (mApItem.getType() == 8) {
            type = 7;
        } else if (mApItem.getType() == 2) {
            type = 4;
        } else if (mApItem.getType() == 3) {
            type = 5;
        } else if (mApItem.getType() == 18) {
            type = 18;
        } else if (mApItem.getType() == 19) {
            type = 19;
        } else if (mApItem.getType() == 20) {
            type = 20;
        } else if (mApItem.getType() == 4) {
            // Type 4 stores never show the camera icon, and no database lookup is made for them.
            iv.setVisibility(View.GONE);
            return;
        } else if (mApItem.getType() == 15) {
            type = 11;
        } else if (mApItem.getType() == 9) {
            type = 9;
        } else if (mApItem.getType() == 14) {
            type = 10;
        } else if (mApItem.getType() == 10) {
            type = 12;
        } else if (mApItem.getType() == 11) {
            type = 13;
        } else if (mApItem.getType() == 16) {
            type = 16;
        } else if (mApItem.getType() == 12) {
            type = 14;
        } else if (mApItem.getType() == 17) {
            type = 17;
        } else if (mApItem.getType() == 13) {
            type = 15;
        }

        EngineController engineController = EngineController.getInstance();
        // Only rows with isSync 0 are matched, so images already synced never count here.
        String[] args = {type + "", mApItem.getPartnerPrmId(), String.valueOf(0)};

        ArrayList<BeatImage> mImageList = engineController.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=? and isSync=?", args);

        String mImagePath = "";
        if (mImageList != null && mImageList.size() > 0) {
            // Rows with an empty path are deleted as they are met, until the first row with a
            // path. If every row is empty or null, mImagePath ends up holding the last one.
            for (BeatImage img : mImageList) {
                mImagePath = img.getImagePath();
                if (TextUtils.isEmpty(mImagePath)) {
                    String[] whereArgs = {String.valueOf(img.getId())};
                    engineController.dbObj.deleteRowFromTable(DbTable.STORE_IMAGE_DETAIL, "id=?", whereArgs);
                } else {
                    break;
                }
            }

            // A null path makes new File throw. The exception is caught here and the icon is left
            // as it was.
            try {
                if (new File(mImagePath).exists()) {
                    iv.setImageResource(R.drawable.camera_tick_svg);
                } else if (mApItem.getCheckedOutImageURLs() != null && !TextUtils.isEmpty(mApItem.getCheckedOutImageURLs())) {
                    iv.setImageResource(R.drawable.camera_tick_svg);
                } else {
                    iv.setImageResource(R.drawable.camera_svg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            iv.setImageResource(R.drawable.camera_svg);
        }


    }

    /**
     * Check the availability of image of a place to show in store info window on map.
     *
     * @param iv    image view to show camera status icon.
     * @param place {@link PlaceResult} class object.
     */
    private void checkImageForPlace(ImageView iv, PlaceResult place) {
        EngineController engineController = EngineController.getInstance();
        // Places always use image type 2. Only the first matching row is checked, and empty rows
        // are not deleted here as they are for stores.
        String[] args = {"2", place.getPlace_id()};

        ArrayList<BeatImage> mImageList = engineController.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);

        String mImagePath;
        if (mImageList != null && mImageList.size() > 0) {
            mImagePath = mImageList.get(0).getImagePath();
            try {
                if (new File(mImagePath).exists()) {
                    iv.setImageResource(R.drawable.camera_tick_svg);
                } else {
                    iv.setImageResource(R.drawable.camera_svg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            iv.setImageResource(R.drawable.camera_svg);
        }
    }

    /**
     * Returns either the whole store list or a new empty list, never a filtered one. An empty
     * store list gives an empty result.
     */
    private ArrayList<PlannerStore> checkListDataType(int type) {
        boolean isMSV = false;
        for (PlannerStore storeInfo : mStoreInfoList) {
            if (storeInfo.getType() == type) {
                isMSV = true;
            }
            break;
        }
        return isMSV ? mStoreInfoList : new ArrayList<>();
    }

    private String createAddress(List<Address> addressList) {

        // Returns null for a null or empty list, which callers must handle apart from a blank
        // address.
        if (addressList == null || addressList.isEmpty()) {
            return null;
        } else {

            Address mAddress = addressList.get(0);
            StringBuffer mAddressBuffer = new StringBuffer();

            if (!TextUtils.isEmpty(mAddress.getAddressLine(0))) {
                mAddressBuffer.append(mAddress.getAddressLine(0));
            }

            if (!TextUtils.isEmpty(mAddress.getAddressLine(1))) {
                mAddressBuffer.append(", " + mAddress.getAddressLine(1));
            }

            if (!TextUtils.isEmpty(mAddress.getAddressLine(2))) {
                mAddressBuffer.append(", " + mAddress.getAddressLine(2));
            }
            if (!TextUtils.isEmpty(mAddress.getAddressLine(3))) {
                mAddressBuffer.append(", " + mAddress.getAddressLine(3));
            }
            return mAddressBuffer.toString();
        }
    }

    private void createLocationInfoWindowView(final int count, final StoreVisitRecord locationObj) {
        vc3.setVisibility(View.GONE);

        LayoutInflater infoInflater = LayoutInflater.from(getActivity());
        // A fresh view is inflated on every call, so listeners set on the previous window go away
        // with it.
        info_window_view = null;
        info_window_view = infoInflater.inflate(R.layout.currentlocation_on_map_new, null);

        info_window_view.setVisibility(View.VISIBLE);

        vc2 = info_window_view.findViewById(R.id.vc);

        vc2.setOnClickListener(v -> {
            showVisitDetails();
        });
        tv_store_count2 = info_window_view.findViewById(R.id.tv_store_count);
        updateCounterUI(count);

        final CardView cardView = info_window_view.findViewById(R.id.cardView);
        TextView tvClose = info_window_view.findViewById(R.id.tv_close);

        final TextView tv_current_location_details = info_window_view.findViewById(R.id.tv_place_name);
        final TextView tv_nearby_building_name = info_window_view.findViewById(R.id.tv_nearby_building_name);

        ImageView moreBtn = info_window_view.findViewById(R.id.moreBtn);
        ImageView lessBtn = info_window_view.findViewById(R.id.lessBtn);

        LinearLayout ll_hiddenBtnView = info_window_view.findViewById(R.id.ll_hiddenBtnView);

        tv_current_location_details.setText("");
        tv_current_location_details.setTypeface(popInMedium);
        ll_secondary_data = info_window_view.findViewById(R.id.ll_secondary_data);
        ll_secondary_data.removeAllViews();
        final ImageView checkinStatusIV = info_window_view.findViewById(R.id.iv_checkin_checkout);
        ImageView iv_camera = info_window_view.findViewById(R.id.iv_camera);
        iv_camera.setImageResource(R.drawable.camera_icon);
        iv_camera.setVisibility(View.GONE);
        ImageView iv_call = info_window_view.findViewById(R.id.iv_call);

        ImageView iv_sms = info_window_view.findViewById(R.id.iv_sms);
        ImageView iv_mail = info_window_view.findViewById(R.id.iv_mail);
        ImageView iv_jiochat = info_window_view.findViewById(R.id.iv_jiochat);
        ImageView iv_whatsapp = info_window_view.findViewById(R.id.iv_whatsapp);
        ImageView tv_change_location = info_window_view.findViewById(R.id.iv_change_address);
        ImageView iv_forms = info_window_view.findViewById(R.id.iv_forms);
        ImageView iv_building = info_window_view.findViewById(R.id.iv_building);

        LinearLayout btns_ll = info_window_view.findViewById(R.id.btns_ll);
        tv_change_location.setVisibility(View.GONE);
        final TextView tv_lat_lon_places = info_window_view.findViewById(R.id.tv_lat_lon_places);

        ll_secondary_data = info_window_view.findViewById(R.id.ll_secondary_data);

        moreBtn.setOnClickListener(view -> {
            boolean isExpanded = ll_hiddenBtnView.getVisibility() == View.VISIBLE;
            // The arrow turns to 90 degrees when opening and back to 0 when closing.
            float rotationAngle = isExpanded ? 0 : 90;
            view.animate().rotation(rotationAngle).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator()).start();

            if (!isExpanded) {
                ll_hiddenBtnView.setVisibility(View.VISIBLE);
                ll_hiddenBtnView.setAlpha(0f);
                ll_hiddenBtnView.animate().alpha(1f).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator()).start();

                int childCount = ll_hiddenBtnView.getChildCount();
                Log.d("ButtonAnimator", "Child Count: " + childCount);

                List<View> visibleChildren = new ArrayList<>();
                for (int i = 0; i < childCount; i++) {
                    View child = ll_hiddenBtnView.getChildAt(i);
                    if (child != null && child.getVisibility() == View.VISIBLE) {
                        visibleChildren.add(child);
                    }
                }

                // fade the visible buttons in one after another, last one first
                for (int i = visibleChildren.size() - 1; i >= 0; i--) {
                    View child = visibleChildren.get(i);
                    Log.d("ButtonAnimator", "Animating Button ID: " + child.getId());
                    child.setAlpha(0f);
                    child.setVisibility(View.VISIBLE);
                    // Delays grow by 300 ms from the last visible button, e.g. with 3 buttons,
                    // index 2 starts at 300 ms, index 1 at 600 ms and index 0 at 900 ms.
                    new Handler().postDelayed(() -> child.animate().alpha(1f).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator()).start(), (visibleChildren.size() - 1 - i) * 300 + 300);
                }

            } else {
                // The panel becomes INVISIBLE only once the fade ends, so a tap during the fade
                // still finds it VISIBLE and treats it as open.
                ll_hiddenBtnView.animate().alpha(0f).setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(() -> ll_hiddenBtnView.setVisibility(View.INVISIBLE)).start();
            }
        });

        double tempLat = locationObj.getLat();
        double tempLng = locationObj.getLon();
        final LatLng newLatLng = new LatLng(tempLat, tempLng);
        String address = locationObj.getAddress();
        // A latitude and longitude of exactly 0.0 is treated as having no location fix.
        if (tempLat == 0.0 && tempLng == 0.0) {
            tv_lat_lon_places.setText("Location Not Found");
        } else {
            String locationString = "Lat: " + tempLat + ", Lon: " + tempLng;
            if (TextUtils.isEmpty(address)) {
                tv_lat_lon_places.setText("You are currently located at : \n" + locationString);
            } else {
                tv_lat_lon_places.setTypeface(popInMedium);
                tv_lat_lon_places.setText("You are currently located at : \n" + address + "\n" + locationString);
            }
        }


        if (searchMarker != null) {
            searchMarker.e();
        }
        googleMap.g();
        m4.i_2 markerData1;
        LatLng mprevLatLon = new LatLng(tempLat, tempLng);
        m4.j_2 newmarker = new m4.j_2();
        newmarker.e(false);
        newmarker.J(m4.c.c(R.drawable.greenmarker));
        newmarker.N(mprevLatLon);
        // The new marker is kept in searchMarker so the next call can reach it through the check
        // above.
        markerData1 = googleMap.b(newmarker);
        searchMarker = markerData1;
        setMarkerAlphaValue(markerData1);

        searchMarker.i("LOCATION");
        moveMarker(googleMap, newLatLng);
        StoreVisitRecord locationObjDetails = SPref.getLocationDetails();

        tv_lat_lon_places.setOnClickListener(view -> {
            // The stored time is 10 seconds ahead of now, e.g. a tap at 1,000,000 ms stores
            // 1,010,000.
            SPref.setLong("MAP_LAST_CLICKED_TIME", System.currentTimeMillis() + 10000);

            tv_current_location.setTextColor(AppUtil.getColor(getActivity(), R.color.all));
            SPref.setBoolean("MAP_NAVIGATION_FLAG", false);

            moveMarker(googleMap, new LatLng(tempLat, tempLng));

        });


        // No saved location details means the user is not checked in. The check-in icon shows,
        // forms are hidden, and the camera icon appears only if an image type 8, status 1 row with
        // verificationId 0 exists.
        if (locationObjDetails == null) {
            checkinStatusIV.setImageResource(R.drawable.check_in_svg);
            iv_forms.setVisibility(View.GONE);

            String[] clockInLocationUserWhereArgs = {"8", String.valueOf(1), String.valueOf(0), String.valueOf(0)};
            ArrayList<BeatImage> mImage = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and status=? and verificationId=? and isCheckInOutCompleted=?", clockInLocationUserWhereArgs);

            if (mImage != null && mImage.size() != 0) {
                iv_camera.setImageResource(R.drawable.camera_tick_svg);
                iv_camera.setVisibility(View.VISIBLE);
            } else {
                iv_camera.setVisibility(View.GONE);
            }
        } else {
            // When checked in, the camera and forms are always shown. The tick depends on an image
            // type 8, status 2 row tied to the current report id.
            checkinStatusIV.setImageResource(R.drawable.check_out_svg);
            iv_camera.setVisibility(View.VISIBLE);
            iv_forms.setVisibility(View.VISIBLE);

            String[] clockOutLocationUserWhereArgs = {"8", String.valueOf(2), String.valueOf(SPref.getLocationDetails().getReportId()), String.valueOf(0)};
            ArrayList<BeatImage> mImage = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and status=? and verificationId=? and isCheckInOutCompleted=?", clockOutLocationUserWhereArgs);
            if (mImage != null && mImage.size() != 0) {
                iv_camera.setImageResource(R.drawable.camera_tick_svg);
            } else {
                iv_camera.setImageResource(R.drawable.camera_svg);
            }
        }

        // The check-in, camera, forms and building taps all read the mLocationObj field at tap
        // time, not the locationObj passed to this method.
        checkinStatusIV.setOnClickListener(view -> {
            if (!AppUtil.isCheckinOutAllowed(getActivity())){
                return;
            }

            // With the restriction flag set to "1", check-in runs only from the restriction
            // dialog's click, not straight away.
            if (SPref.getString("KEY_RESTRICTION_CHECKINOUT").equals("1")) {
                AppUtil.attendanceRestriction(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EngineController.getInstance().startFusedLocationService(getActivity());
                        AppUtil.clearQRData();
                        handleSelfReportLocationCheckInClick(mLocationObj);

                        // The dialog is passed through the clicked view's tag and is dismissed
                        // only when the tag really is a Dialog.
                        if (view.getTag() != null && view.getTag() instanceof Dialog) {
                            ((Dialog) view.getTag()).dismiss();
                        }
                    }
                });
            } else {
                EngineController.getInstance().startFusedLocationService(getActivity());
                AppUtil.clearQRData();
                handleSelfReportLocationCheckInClick(mLocationObj);

            }

        });


        iv_camera.setOnClickListener(view -> {

            // A value of 0 turns checkout images off, and the user gets a toast instead of the
            // camera.
            if (SPref.getInt("IS_CHECKOUT_IMAGE_ENABLED") == 0) {

                CustomToast.showToast(getActivity(), getActivity().getString(R.string.checkOutImageRestriction));

            } else {
                EngineController.getInstance().startFusedLocationService(getActivity());
                handleSelfReportLocationCameraClick(mLocationObj);
            }
        });

        iv_forms.setOnClickListener(view -> {
            // A value of 0 turns checkout forms off, and the user gets a toast instead of the
            // forms.
            if (SPref.getInt("IS_CHECKOUT_FORM_ENABLED") == 0) {
                CustomToast.showToast(getActivity(), getActivity().getString(R.string.checkOutFormRestriction));
            } else {
                handleFormsClick(mLocationObj, 2);
            }
        });

        iv_building.setOnClickListener(view -> {
            getNearbyBuildingDetails(new LatLng(mLocationObj.getLat(), mLocationObj.getLon()));
        });

        if (info_window_view != null) {
            // Old content is removed first so the root holds only this one window.
            ll_store_info_root.removeAllViews();
            ll_store_info_root.addView(info_window_view);
            ll_store_info_root.setVisibility(View.VISIBLE);
        }

        tvClose.setOnClickListener(v -> dismissInfoWindow(cardView, v));
    }

    /**
     * Generate Google place photo search url.
     *
     * @param place {@link PlaceResult} class object.
     * @return Photo url.
     */
    private String createPlacePhotoURL(PlaceResult place, int width) {
        StringBuilder url = new StringBuilder();

        // The query starts with "?" and each parameter with "&", e.g. a place with reference R and
        // width 400 gives ".../place/photo?&photoreference=R&maxwidth=400".
        url.append("https://maps.googleapis.com/maps/api/place").append("/photo")
                .append("?");
        String photoRef = "";
        // Only the first photo is used. A place with no photos gets an empty string rather than a
        // URL.
        if (place.photos != null && place.photos.size() > 0) {
            photoRef = place.photos.get(0).photo_reference;
            url.append("&" + "photoreference" + "=" + photoRef);
            url.append("&" + "maxwidth" + "=" + width);

            return url.toString();
        } else {
            return "";
        }
    }

    /**
     * Delete an image row from the database.
     */
    private boolean deleteImage(BeatImage _img) {

        EngineController engineController = EngineController.getInstance();
        // Every row sharing this image's type, prmId and status is deleted, not only this one row.
        String[] args = {_img.getImageType() + "", _img.getPrmId(), _img.getStatus() + ""};
        boolean isDeleted = engineController.dbObj.deleteRowFromTable(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=? and status=?", args);
        return isDeleted;
    }


    /**
     * Delete images captured for self report location from database.
     *
     * @param verificationId unique verificationId.
     */
    private boolean deleteSelfReportImageDetail(int verificationId) {
        EngineController engineController = EngineController.getInstance();
        String[] args = {verificationId + ""};
        // Deletes every image row for this verificationId, whatever its image type or status.
        return engineController.dbObj.deleteRowFromTable(DbTable.STORE_IMAGE_DETAIL, "verificationId=? ", args);
    }

    /**
     * This method will switch to google category view in Gridview.
     *
     * @param type category list type.
     */
    private void displayGoogleCategoryView(final int type) {
        ArrayList<CategoryItem> mCategoryItemList = getCategoryList(type);

        // The adapter is created once and then only fed new lists, so the click listener passed at
        // creation stays in use.
        if (mGooglePlaceCategoryAdapter == null) {
            mGooglePlaceCategoryAdapter = new CategoryAdapter(getActivity(), mCategoryItemList, mGooglePlaceCategoryListener);
        } else {
            mGooglePlaceCategoryAdapter.updateCategoryList(mCategoryItemList);
        }

        mGoogleCategoryGridView.setAdapter(mGooglePlaceCategoryAdapter);
    }

    private void displayJioPOICategoryView(final int type) {
        ArrayList<Category> mCategoryItemList = getJioPOICategoryList(type);

        // The adapter is created once and then only fed new lists, so the click listener passed at
        // creation stays in use.
        if (mJioPOICategoryAdapter == null) {
            mJioPOICategoryAdapter = new POICategoryAdapter(getActivity(), mCategoryItemList, mJioPOIPlaceCategoryListener);
        } else {
            mJioPOICategoryAdapter.updateCategoryList(mCategoryItemList);
        }

        mJioPOICategoryGridView.setAdapter(mJioPOICategoryAdapter);
    }

    private String distanceCheck(double distance) {
        return GeoUtils.showDistance(distance);
    }

}
