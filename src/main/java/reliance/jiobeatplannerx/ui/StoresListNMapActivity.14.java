package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.google.android.gms.maps.model.LatLng;
import mapsupport.OnMapReadyCallback;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.views.CustomToast;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import app.config.AppConstants;

public class StoresListNMapActivity extends BaseActivity implements SensorEventListener, OnMapReadyCallback {

    boolean isEmployeeJFlag;
    private BeatStore curCheckedInStore;
    private BeatStore currentStoreInfo;

    // type: 1 = check-in, 3 = store already visited, 2 = check-out
    public void performCheckInCheckOut(final int type, final boolean isFormsOnly, boolean forcedCheck) {
        if (type == 1) {
            if (currentStoreInfo == null) {
                return;
            }
            // Guards run in a fixed order and each returns early with its own message: beat dates,
            // beat expiry, stored-location validity, stored location present. Only then is the
            // distance measured.
            if (AppConstants.CUR_BEAT_START_DATE == null || AppConstants.CUR_BEAT_END_DATE == null) {
                CustomToast.showToast(this, "Beats start date and end date is not defined by server.");
                return;
            }
            // Expiry is checked before any location work, so an expired beat shows this dialog
            // even when no location fix is stored.
            if (AppUtil.isBeatTimeExpired(AppConstants.CUR_BEAT_END_DATE)) {

                DateTimeHelper.getDate(AppConstants.CUR_BEAT_END_DATE);
                AppUtil.errorDialog(this, getString(R.string.alert_title), getString(R.string.beat_time_expired), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is reached through the button's tag; instanceof also rejects
                        // a null tag, so the click is a no-op when no Dialog was attached.
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            ((Dialog) v.getTag()).dismiss();
                        }
                    }
                }, null, false);
                return;
            }
            if (!AppUtil.checkLastLocationValidity()) {
                showLastLocationInvalidMessageToast(this, true);
                return;
            }
            Location locationChecked = SPref.getLastLocation(this, false, false);
            if (locationChecked == null) {
                CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
                return;
            }

            // The distance is taken from the last stored location, not a fresh fix, to the store's
            // default coordinates.
            LatLng location = new LatLng(locationChecked.getLatitude(), locationChecked.getLongitude());
            LatLng defLatlng = new LatLng(currentStoreInfo.getDefaultLat(), currentStoreInfo.getDefaultLng());
            float kmeter = distanceBetween(location, defLatlng);

            // store type 11 uses the JPP distance setting
            try {
                if (currentStoreInfo.getBeatStoreType() == 11) {
                    AppConstants.DISTANCE_CHECK = (float) SPref.getInt("KEY_MIN_DIST_INOUT_JPP");
                } else {
                    AppConstants.DISTANCE_CHECK = (float) SPref.getInt("KEY_MIN_DIST_INOUT_BEATS");
                }
            } catch (Exception ex) {
                AppConstants.DISTANCE_CHECK = 100;
            }


            // The limit is inclusive. For example, with a limit of 50, a distance of 50.0 counts
            // as inside, and 49.6 passes and reaches the callee as 49 because the cast truncates.
            if (kmeter <= AppConstants.DISTANCE_CHECK) {
                //checkin
                if (!isAnyStoreCheckedIn(currentStoreInfo)) {
                    // Inside the radius, check-in goes ahead only when no store is already checked
                    // in and the device is not reported as rooted.
                    if (!DeviceInfo.isDeviceRooted()) {
                        checkFRPreCheckIn(true, (int) kmeter, location);
                    } else {
                        AppUtil.errorDialog(this, "Permission denied", "You can't Check-In or Check-Out using rooted device.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    ((Dialog) v.getTag()).dismiss();
                                }
                            }
                        }, null, false);
                    }
                } else {
                    if (curCheckedInStore != null)
                        AppUtil.errorDialog(this, "Alert", "You are already Checked-In at " + curCheckedInStore.getPrmStoreName() + ", kindly Check-Out to continue.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    ((Dialog) v.getTag()).dismiss();
                                }
                            }
                        }, null, false);
                    else
                        AppUtil.errorDialog(this, "Error", "You are already Checked-In at " + curCheckedInStore.getPrmStoreName() + ", kindly Check-Out to continue.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    ((Dialog) v.getTag()).dismiss();
                                }
                            }
                        }, null, false);
                }
            } else {
                //user is outside of the radius
                if (!isAnyStoreCheckedIn(currentStoreInfo)) {
                    String hereIntent = AppConstants.mHERE_INTENT;
                    // Outside the radius, the store type alone decides whether check-in may still
                    // go ahead. The false argument tells checkFRPreCheckIn that the user was out
                    // of range.
                    if (getIsCheckAllowedOutsideRadius(currentStoreInfo.getBeatStoreType())) {
                        checkFRPreCheckIn(false, (int) kmeter, location);
                        return;
                    } else {
                        Toast.makeText(this, getString(R.string.outside_checkinout), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AppUtil.errorDialog(this, "Error", "You are already Checked-In at " + curCheckedInStore.getPrmStoreName() + ", kindly Check-Out to continue.", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                ((Dialog) v.getTag()).dismiss();
                            }
                        }
                    }, null, false);
                }
            }
        } else if (type == 3) {
            CustomToast.showToast(this, "You already visited this store.");
        } else if (type == 2) {
            if (AppConstants.CUR_BEAT_START_DATE == null || AppConstants.CUR_BEAT_END_DATE == null) {
                CustomToast.showToast(this, "Beats start date and end date is not defined by server.");
                return;
            }
            if (AppUtil.isBeatTimeExpired(AppConstants.CUR_BEAT_END_DATE)) {
                DateTimeHelper.getDate(AppConstants.CUR_BEAT_START_DATE);
                DateTimeHelper.getDate(AppConstants.CUR_BEAT_END_DATE);
                AppUtil.errorDialog(this, getString(R.string.alert_title), getString(R.string.beat_time_expired), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            ((Dialog) v.getTag()).dismiss();
                        }
                    }
                }, null, false);
                return;
            }
            if (!AppUtil.checkLastLocationValidity()) {
                showLastLocationInvalidMessageToast(this, true);
                return;
            }
            // Unlike check-in, a missing stored location only shows a toast here and does not
            // return.
            Location locationChecked = SPref.getLastLocation(this, false, false);
            LatLng location = null;
            if (locationChecked != null) {
                location = new LatLng(locationChecked.getLatitude(), locationChecked.getLongitude());
            } else {
                CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
            }
            LatLng defLatlng = new LatLng(currentStoreInfo.getDefaultLat(), currentStoreInfo.getDefaultLng());

            float kmeter = distanceBetween(location, defLatlng);


            // The limit is looked up again by store type because a check-out call does not pass
            // through the check-in branch.
            try {
                if (currentStoreInfo.getBeatStoreType() == 11) {
                    AppConstants.DISTANCE_CHECK = (float) SPref.getInt("KEY_MIN_DIST_INOUT_JPP");
                } else {
                    AppConstants.DISTANCE_CHECK = (float) SPref.getInt("KEY_MIN_DIST_INOUT_BEATS");
                }
            } catch (Exception ex) {
                AppConstants.DISTANCE_CHECK = 100;
            }
            if (kmeter <= AppConstants.DISTANCE_CHECK) {
                // With no store checked in, the check-out flow starts directly. The true argument
                // marks the user as inside the radius.
                if (!isAnyStoreCheckedIn(currentStoreInfo)) {
                    if (!DeviceInfo.isDeviceRooted()) {
                        checkFRPreCheckout(true, (int) kmeter, false, isFormsOnly);
                    } else {
                        AppUtil.errorDialog(this, "Permission denied", "You can't check In or check out by using rooted device.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    ((Dialog) v.getTag()).dismiss();
                                }
                            }
                        }, null, false);
                    }
                } else {
                    // When a store is already checked in, a forced, non-forms-only call is refused
                    // with a dialog. Every other call falls through to the check-out alert.
                    if (forcedCheck && !isFormsOnly) {
                        if (curCheckedInStore != null) {
                            Log.d("checkinproblem","1");
                            AppUtil.errorDialog(this, "Alert", "You are already Checked-In at " + curCheckedInStore.getPrmStoreName() + ", kindly Check-Out to continue.", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        ((Dialog) v.getTag()).dismiss();
                                    }
                                }
                            }, null, false);
                        } else {
                            AppUtil.errorDialog(this, "Error", "You are already Checked-In at " + curCheckedInStore.getPrmStoreName() + ", kindly Check-Out to continue.", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        ((Dialog) v.getTag()).dismiss();
                                    }
                                }
                            }, null, false);
                        }
                    } else {
                        // The check-out alert appears only when isEmployeeJFlag is set; otherwise
                        // a toast explains why it was not shown.
                        if(isEmployeeJFlag) {
                            popUpCheckOutAlert(true, 0, false);
                        }else {
                            CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.isEmployeeJflag));
                        }
                    }
                }
            } else {
                // Outside the radius, check-out always proceeds with false, and neither the
                // checked-in test nor the rooted-device test is applied.
                checkFRPreCheckout(false, (int) kmeter, false, isFormsOnly);
            }
        }
    }



}
