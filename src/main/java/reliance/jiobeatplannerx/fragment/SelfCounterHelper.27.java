package reliance.jiobeatplannerx.fragment;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.ImageCountSettings;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.ui.ImageCaptureActivity;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;

public class SelfCounterHelper extends Fragment implements SensorEventListener, FragmentListener, k4.e, FragmentActionListener {

    Context mContext = getActivity();
    private PlannerStore mChannelObject;
    Button btnUseRJID;
    Button btnUseLocation;
    ImageView changeLocMoreLessImageView;
    LinearLayout useLocationLLView;
    private RelativeLayout rl_pinpoint;
    EditText rjidEditTxt;
    private Timer autoRefereshMapTimmer;
    int type;
    public k4.c googleMap;
    private m4.u_2 mTileOverlay;
    private TextView tv_googlemaptype;

    class MapRefreshTask extends TimerTask {

        @Override
        public void run() {
            // Timer tasks run on the timer's background thread, so the refresh is posted to the UI
            // thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Refreshes only while navigation is flagged on and the stored last-click time
                    // is not later than now.
                    if (SPref.getBoolean("MAP_NAVIGATION_FLAG") && SPref.getLong("MAP_LAST_CLICKED_TIME") <= System.currentTimeMillis()) {
                        refreshMapLocation();
                    }
                }
            });
        }
    }

    private void showWMSLayerInfo() {
        // Saving the filter options rebuilds the tile overlay; the current overlay, if any, is
        // handled before addTileOverlay(false) runs.
        AppUtil.RfsFilterListener rfsFilterListener = new AppUtil.RfsFilterListener() {
            @Override
            public void saveRFSFilterOptions() {
                if (mTileOverlay != null) {
                    mTileOverlay.a();
                }
                addTileOverlay(false);
            }
        };
        AppUtil.wmsLayerLegendsAlertDialogX(getActivity(), rfsFilterListener);
    }

    /**
     * Restarts the 3-second map refresh. Any running timer is cancelled and purged first, so two
     * timers never post refreshes at once. The 500 ms sleep blocks the calling thread, and the
     * catch also absorbs its InterruptedException.
     */
    private void startAutoRefreshMapTimer() {
        try {
            if (autoRefereshMapTimmer != null) {
                autoRefereshMapTimmer.cancel();
                autoRefereshMapTimmer.purge();
                Thread.sleep(500);
                // A cancelled timer cannot be rescheduled
                autoRefereshMapTimmer = new Timer();
            } else {
                autoRefereshMapTimmer = new Timer();
            }
            // A delay of 0 runs the first refresh at once, then every 3000 ms, e.g. at 0 s, 3 s
            // and 6 s.
            autoRefereshMapTimmer.scheduleAtFixedRate(new MapRefreshTask(), 0, 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the image-capture request for a check-in or check-out. When the minimum image count
     * is 0, it skips the camera and goes straight to the distance check and alert. Types outside
     * the three groups below skip every lookup and launch capture with status 0, image type 0 and
     * counts of 0.
     */
    private void startImageCaptureActivity(BaseBean bBeanObj, boolean isFormsOnly, int type) {

        Intent imageCaptureIntent = new Intent(getActivity(), ImageCaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_IMAGE_TITLE", getImageCaptureTitle());

        ImageCountSettings iCSettingsObj = getSelfReportImageCountObject();
        ArrayList<BeatImage> checkInOutImageList = new ArrayList<>();
        int status = 0;
        int minImageCount = 0;
        int maxImageCount = 0;
        String prmId = "";
        int verificationId = 0;
        int imageType = 0;
        if (type == 6 || type == 8 || type == 3 || type == 18 || type == 20 || type == 19 || type == 4 || type == 17
                || type == 9 || type == 14 || type == 5 || type == 10 || type == 11 || type == 16
                || type == 12 || type == 15 || type == 13) {
            PlannerStore partnerObject = (PlannerStore) bBeanObj;
            PlannerStore checkinObject = null;
            // The partner's own type selects the checked-in object and the image type
            if (partnerObject.getType() == 13) {
                checkinObject = getCheckedInTrendsBeanObject();
                imageType = 15;
                if (checkinObject == null) {
                    status = 1;
                } else {
                    status = 2;
                }
            } else if (partnerObject.getType() == 19) {
                checkinObject = getCheckedInFuelBeanObject();
                imageType = 19;
                if (checkinObject == null) {
                    status = 1;
                } else {
                    status = 2;
                }
            } else if (partnerObject.getType() == 20) {
                checkinObject = getCheckedInRecConsumerBeanObject();
                imageType = 20;
                if (checkinObject == null) {
                    status = 1;
                } else {
                    status = 2;
                }
            } else if (partnerObject.getType() == 8) {
                checkinObject = getCheckedInBuildingObject();
                imageType = 7;
                if (checkinObject == null) {
                    status = 1;
                } else {
                    status = 2;
                }
            } else if (partnerObject.getType() == 16) {
                checkinObject = getCheckedInEnterpriseBuildingBeanObject();
                imageType = 16;
                if (checkinObject == null) {
                    status = 1;
                } else {
                    status = 2;
                }
            } else if (partnerObject.getType() == 10) {
                checkinObject = getCheckedInJioPOIBeanObject();
                imageType = 12;
                if (checkinObject == null) {
                    status = 1;
                } else {
                    status = 2;
                }
            } else if (partnerObject.getType() == 9) {
                checkinObject = getCheckedInFTTXLeadsObject();
                imageType = 9;
                if (checkinObject == null) {
                    status = 1;
                } else {
                    status = 2;
                }
            } else if (partnerObject.getType() == 15) {
                checkinObject = getCheckedInJioLinkLeadsObject();
                imageType = 11;
                if (checkinObject == null) {
                    status = 1;
                } else {
                    status = 2;
                }
            } else if (partnerObject.getType() == 11) {
                checkinObject = getCheckedInJioPrimeBeanObject();
                imageType = 13;
                if (checkinObject == null) {
                    status = 1;
                } else {
                    status = 2;
                }
            } else if (partnerObject.getType() == 14) {
                checkinObject = getCheckedInEnterpriseLeadsObject();
                imageType = 10;
                if (checkinObject == null) {
                    status = 1;
                } else {
                    status = 2;
                }
            } else if (partnerObject.getType() == 12) {
                checkinObject = getCheckedInAJIOBeanObject();
                imageType = 14;
                if (checkinObject == null) {
                    status = 1;
                } else {
                    status = 2;
                }
            } else if (partnerObject.getType() == 17) {
                checkinObject = getCheckedInRVFBeanObject();
                imageType = 17;
                if (checkinObject == null) {
                    status = 1;
                } else {
                    status = 2;
                }
            } else if (partnerObject.getType() == 18) {
                checkinObject = getCheckedInResqBeanObject();
                imageType = 18;
                if (checkinObject == null) {
                    status = 1;
                } else {
                    status = 2;
                }
            } else if (partnerObject.getType() == 4) {
                checkinObject = getCheckedInLeadsObject();
                imageType = 6;
                if (checkinObject == null) {
                    status = 1;
                } else {
                    status = 2;
                }
            } else if (partnerObject.getType() == 3) {
                checkinObject = getCheckedInOfficeBeanObject();
                imageType = 5;
                if (checkinObject == null) {
                    status = 1;
                } else {
                    status = 2;
                }
            } else if (partnerObject.getType() == 2) {
                checkinObject = getCheckedInAccountsObject();
                imageType = 4;
                if (checkinObject == null) {
                    status = 1;
                } else {
                    status = 2;
                }
            } else if (partnerObject.getType() == 1) {
                checkinObject = getCheckedInChannelPartnerObject();
                imageType = 3;
                if (checkinObject == null) {
                    status = 1;
                } else {
                    status = 2;
                }
            }
            // Index 0 holds the minimum count and index 1 the maximum, for this partner type and
            // status.
            int arr[] = getMinMaxImageCount(partnerObject.getType(), status);
            minImageCount = arr[0];
            maxImageCount = arr[1];
            prmId = partnerObject.getPartnerPrmId();
            // The check-in's report id takes precedence, but only when it is nonzero.
            verificationId = partnerObject.getReportId();
            if (checkinObject != null) {
                if (checkinObject.getReportId() != 0) {
                    verificationId = checkinObject.getReportId();
                }
            }
            // These arguments must stay in the same order as the placeholders in the selection.
            // The trailing 0 limits the query to images whose check-in or check-out is not yet
            // completed.
            String whereArgs[] = {String.valueOf(imageType), prmId, String.valueOf(status), String.valueOf(verificationId), String.valueOf(0)};
            checkInOutImageList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=? and status=? and verificationId=? and isCheckInOutCompleted=?", whereArgs);
            // A null or empty result is replaced by a fresh list, so the placeholder image can
            // always be appended below.
            if (checkInOutImageList == null || checkInOutImageList.size() == 0) {
                checkInOutImageList = new ArrayList<BeatImage>();
            }
            // With no images required, the camera is not opened. The method returns after the
            // alert or the no-location toast.
            if (minImageCount == 0) {
                if (SPref.getLastLocation(mContext, false, false) == null) {
                    Toast.makeText(getContext(), getString(R.string.no_location), Toast.LENGTH_SHORT).show();
                } else {
                    LatLng userLatLng = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude());
                    LatLng partnerLatLng = new LatLng(mChannelObject.getLatitude(), mChannelObject.getLongitude());
                    // The distance is truncated to whole metres, e.g. 49.9 becomes 49, before
                    // comparing with the radius.
                    int distance = (int) AppUtil.distanceBetween(partnerLatLng, userLatLng);
                    boolean isInsideRadius = distance <= AppUtil.getMinimumInsideRadius(type, mChannelObject.getRelationshipType(), mChannelObject.getOutLetCategory());
                    // This dispatch uses the type argument, not the partner's own type. Types 9,
                    // 17 and 14 have their own alerts, and every other type shares the generic
                    // pair.
                    if (type == 9) {
                        if (status == 2) {
                            popUpFTTXLeadCheckOutAlert(mChannelObject, false);
                        } else {
                            checkFRPreCheckIn(isInsideRadius, distance, mChannelObject, type, userLatLng);
                        }
                    } else if (type == 17) {
                        if (status == 2) {
                            popUpJioLinkLeadCheckOutAlert(mChannelObject, false);
                        } else {
                            popUpJioLinkLeadCheckInAlert(isInsideRadius, distance, mChannelObject);
                        }
                    } else if (type == 14) {
                        if (status == 2) {
                            popUpEnterpriseLeadCheckOutAlert(mChannelObject, false);
                        } else {
                            popUpEnterpriseLeadCheckInAlert(isInsideRadius, distance, mChannelObject);
                        }
                    } else {
                        if (status == 2) {
                            isInsideRadiusCheckOutAlert(isInsideRadius, distance, checkinObject, type, false);
                        } else {
                            checkFRPreCheckIn(isInsideRadius, distance, mChannelObject, type, userLatLng);
                        }
                    }
                }
                return;
            }
        } else if (type == 1) {
            // A place takes its counts from the place image settings. Its verification id comes
            // only from an active check-in, otherwise it is 0.
            PlaceResult checkinObject = getCheckedInPlaceDetailObject();
            if (checkinObject == null) {
                status = 1;
                minImageCount = iCSettingsObj.getPlaceImageCount().getPlaceCheckInMinImageCount();
                maxImageCount = iCSettingsObj.getPlaceImageCount().getPlaceCheckInMaxImageCount();
            } else {
                status = 2;
                minImageCount = iCSettingsObj.getPlaceImageCount().getPlaceCheckOutMinImageCount();
                maxImageCount = iCSettingsObj.getPlaceImageCount().getPlaceCheckOutMaxImageCount();
            }
            PlaceResult placeResult = (PlaceResult) bBeanObj;
            prmId = placeResult.getPlace_id();
            verificationId = 0;
            if (checkinObject != null) {
                if (checkinObject.getReportId() != 0) {
                    verificationId = checkinObject.getReportId();
                }
            }
            imageType = 2;
            String whereArgs[] = {String.valueOf(imageType), prmId, String.valueOf(status), String.valueOf(verificationId), String.valueOf(0)};
            checkInOutImageList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=? and status=? and verificationId=? and isCheckInOutCompleted=?", whereArgs);
            if (checkInOutImageList == null || checkInOutImageList.size() == 0) {
                checkInOutImageList = new ArrayList<BeatImage>();
            }
            if (minImageCount == 0) {
                LatLng userLatLng = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude());
                LatLng partnerLatLng = new LatLng(placeResult.getGeometry().getLocation().getLat(), placeResult.getGeometry().getLocation().getLng());
                int distance = (int) AppUtil.distanceBetween(partnerLatLng, userLatLng);
                boolean isInsideRadius = distance <= AppUtil.getMinimumInsideRadius(type, "", "");
                if (status == 2) {
                    isInsideRadiusCheckOutAlert(isInsideRadius, distance, checkinObject, type, false);
                } else {
                    checkFRPreCheckIn(isInsideRadius, distance, bBeanObj, type, userLatLng);
                }
                return;
            }
        } else if (type == 2) {
            // A location visit reads its check-in from shared preferences. When none exists, the
            // passed record stands in, so its report id can become the verification id.
            StoreVisitRecord checkinObject = SPref.getLocationDetails();
            if (checkinObject == null) {
                if (bBeanObj != null) {
                    checkinObject = (StoreVisitRecord) bBeanObj;
                }
                status = 1;
                minImageCount = iCSettingsObj.getLocationImageCount().getLocationCheckInMinImageCount();
                maxImageCount = iCSettingsObj.getLocationImageCount().getLocationCheckInMaxImageCount();
            } else {
                status = 2;
                minImageCount = iCSettingsObj.getLocationImageCount().getLocationCheckOutMinImageCount();
                maxImageCount = iCSettingsObj.getLocationImageCount().getLocationCheckOutMaxImageCount();
            }
            verificationId = 0;
            if (checkinObject != null) {
                if (checkinObject.getReportId() != 0) {
                    verificationId = checkinObject.getReportId();
                }
            }
            imageType = 8;
            // Unlike the other branches, this query has no prmId filter; images match on type,
            // status and verification id alone.
            String whereArgs[] = {String.valueOf(imageType), String.valueOf(status), String.valueOf(verificationId), String.valueOf(0)};
            checkInOutImageList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and status=? and verificationId=? and isCheckInOutCompleted=?", whereArgs);
            if (checkInOutImageList == null || checkInOutImageList.size() == 0) {
                checkInOutImageList = new ArrayList<BeatImage>();
            }
            // A saved last position is required, and bBeanObj must be non-null because it supplies
            // the visit's coordinates.
            if (minImageCount == 0) {
                LatLng lastLatLng = SPref.getLastLatLng();
                if (lastLatLng == null) {
                    Toast.makeText(getActivity(), getString(R.string.no_location), Toast.LENGTH_SHORT).show();
                } else {
                    if (bBeanObj == null) {
                        Toast.makeText(getActivity(), getString(R.string.data_error), Toast.LENGTH_SHORT).show();
                    } else {
                        LatLng userLatLng = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude());
                        StoreVisitRecord storeVisitRecordObj = (StoreVisitRecord) bBeanObj;
                        LatLng locationLatLng = new LatLng(storeVisitRecordObj.getLat(), storeVisitRecordObj.getLon());
                        int distance = (int) AppUtil.distanceBetween(locationLatLng, userLatLng);
                        boolean isInsideRadius = distance <= AppUtil.getMinimumInsideRadius(type, "", "");
                        if (status == 2) {
                            isInsideRadiusCheckOutAlert(isInsideRadius, distance, checkinObject, type, false);
                        } else {
                            checkFRPreCheckIn(isInsideRadius, distance, checkinObject, type, userLatLng);
                        }
                    }
                }
                return;
            }
        }
        // When unfinished images exist, capture opens on them; otherwise the camera starts
        // immediately.
        if (checkInOutImageList.size() > 0) {
            bundle.putBoolean("KEY_START_CAMERA", false);
        } else {
            bundle.putBoolean("KEY_START_CAMERA", true);
        }
        // A default placeholder entry is always appended last. It carries the same status, image
        // type, prmId and verification id as the query, with beat id 0.
        BeatImage defaultBeatImageObj = new BeatImage();
        defaultBeatImageObj.setStatus(status);
        defaultBeatImageObj.setImageType(imageType);
        defaultBeatImageObj.setDefault(true);
        defaultBeatImageObj.setBeatId(0);
        defaultBeatImageObj.setPrmId(prmId);
        defaultBeatImageObj.setVerificationId(verificationId);
        checkInOutImageList.add(defaultBeatImageObj);
        bundle.putInt("KEY_MIN_IMAGE_COUNT", minImageCount);
        bundle.putInt("KEY_MAX_IMAGE_COUNT", maxImageCount);
        bundle.putBoolean("KEY_SHOW_CHECKIN_DIALOG", isFormsOnly);
        bundle.putSerializable("KEY_IMAGE_LIST", checkInOutImageList);
        imageCaptureIntent.putExtras(bundle);
        // The result of this launch comes back with request code 40.
        startActivityForResult(imageCaptureIntent, 40);
    }

    /**
     * Cancels and drops the timer. This is a no-op when none runs, and the next start creates a
     * fresh one.
     */
    private void stopAutoRefreshMapTimer() {
        try {
            if (autoRefereshMapTimmer != null) {
                autoRefereshMapTimmer.cancel();
                autoRefereshMapTimmer.purge();
                autoRefereshMapTimmer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The location and RJID modes are exclusive: one view is shown, the other hidden, and the
     * active button turns white. Any other id only resets the arrow.
     */
    private void toggleChangeLocationView(int id) {

        if (id == R.id.btn_use_location) {

            useLocationLLView.setVisibility(View.VISIBLE);
            rjidEditTxt.setVisibility(View.GONE);
            rl_pinpoint.setVisibility(View.VISIBLE);
            btnUseLocation.setBackground(getContext().getResources().getDrawable(R.drawable.btn_states_white, null));
            btnUseRJID.setBackground(getContext().getResources().getDrawable(R.drawable.btn_states_darkgrey, null));
        } else if (id == R.id.btn_use_rjid) {
            useLocationLLView.setVisibility(View.GONE);
            rjidEditTxt.setVisibility(View.VISIBLE);
            rl_pinpoint.setVisibility(View.GONE);
            btnUseRJID.setBackground(getContext().getResources().getDrawable(R.drawable.btn_states_white, null));
            btnUseLocation.setBackground(getContext().getResources().getDrawable(R.drawable.btn_states_darkgrey, null));

        }
        changeLocMoreLessImageView.setImageResource(R.drawable.arrow_up);
    }

    /**
     * The view's tag holds the current map type and must be an Integer. After the switch, the
     * label names the view that the next tap returns to. Any tag value other than 1 or 2 leaves
     * the label as it is and switches to 1.
     */
    private void toggleGoogleMapType() {
        if (googleMap == null) {
            return;
        }
        int mapType = (int) tv_googlemaptype.getTag();
        if (mapType == 1) {
            tv_googlemaptype.setText(getString(R.string.normal_view));
        } else if (mapType == 2) {
            tv_googlemaptype.setText(getString(R.string.satellite_view));
        }
        // This local shadows the type field: 1 becomes 2, and anything else becomes 1.
        int type = mapType == 1 ? 2 : 1;
        googleMap.m(type);
        tv_googlemaptype.setTag(type);

    }
}
