/*
 * Keeps a per-day log of the current user's location points, turns it into distances and sync
 * decisions, and renders it as PDF reports. Each day is a LocationBean serialized with Gson and
 * stored in LocationSyncDatabase under the key "<date>-<user>-DATADASHBOARD"; isFirstCheckin and
 * saveDataOfParticularDateInJson append to it, setDataOfParticularDate writes a whole day, and
 * makeLogSheetUploadRequest or deleteDataAfterSync consume it. Distance sums the straight-line
 * hops over 40 m between check-in, log-sheet and check-out points, then applies a configured
 * multiplier or a stored Google distance. Both PDF builders draw one table row per check-in, with
 * its matching check-out and the distance of the previous check-in's range. Sync timing and the
 * user identity live in SPref persistent strings, so the get/set sync-time pair and
 * isSameUserLoggedIn must agree on their keys.
 */
package reliance.jiobeatplannerx.util;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.icu.util.Calendar;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import alarm.AlarmScheduler;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.DistanceSettings;
import reliance.jiobeatplannerx.beans.LocationBean;
import reliance.jiobeatplannerx.beans.LogSheetSettings;
import reliance.jiobeatplannerx.beans.SyncInfo;
import reliance.jiobeatplannerx.beans.network.DistanceLogRequest;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.LocationSyncDatabase;
import reliance.jiobeatplannerx.database.bean.KeyValueEntry;
import reliance.jiobeatplannerx.fragment.LocationSyncFragment;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Every member is static; the state the methods share is kept in SPref preferences and the local
 * database rather than in instance fields.
 */
public class LocationSyncUtil {

    public static String globalDistance = "N/A";

    /**
     * Returns the points from the first check-in through the last check-in, both inclusive,
     * keeping only check-in and log-sheet types, so check-out points inside the range are dropped.
     * With check-in C, log-sheet L and check-out O, the input [L, C, L, O, C, L] gives [C, L, C].
     * With no check-in, or only one, the result is empty. A point whose type is null makes equals
     * throw a NullPointerException.
     */
    public static ArrayList<LocationBean.LocationPoint> addLocationsFromFirstToLastCheckIn(Context context, ArrayList<LocationBean.LocationPoint> locations) {
        ArrayList<LocationBean.LocationPoint> filteredLocations = new ArrayList<>();
        int firstCheckInIndex = -1;
        int lastCheckInIndex = -1;

        // Find the first "Check-In" location
        for (int i = 0; i < locations.size(); i++) {
            LocationBean.LocationPoint location = locations.get(i);
            // Either of the two check-in resource strings counts, so both spellings stored in
            // older and newer entries are recognised.
            if (location.getType().equals(context.getString(R.string.checkInTextLocationSync)) || location.getType().equals(context.getString(R.string.checkInTextLocationSyncx))) {
                firstCheckInIndex = i;
                break;
            }
        }

        // If first "Check-In" is found, find the last "Check-In" location
        if (firstCheckInIndex != -1) {
            // The backward scan stops before firstCheckInIndex, so a single check-in is never
            // taken as both ends of the range and leaves lastCheckInIndex at -1.
            for (int i = locations.size() - 1; i > firstCheckInIndex; i--) {
                LocationBean.LocationPoint location = locations.get(i);
                if (location.getType().equals(context.getString(R.string.checkInTextLocationSync)) || location.getType().equals(context.getString(R.string.checkInTextLocationSyncx))) {
                    lastCheckInIndex = i;
                    break;
                }
            }

            // If last "Check-In" is found, add all locations within the range
            if (lastCheckInIndex != -1) {
                for (int i = firstCheckInIndex; i <= lastCheckInIndex; i++) {
                    LocationBean.LocationPoint location = locations.get(i);
                    if (location.getType().equals(context.getString(R.string.checkInTextLocationSync)) ||
                            location.getType().equals(context.getString(R.string.checkInTextLocationSyncx)) ||
                            location.getType().equals(context.getString(R.string.logSheetLocationSyncx)) ||
                            location.getType().equals(context.getString(R.string.logSheetLocationSync))) {
                        filteredLocations.add(location);
                    }
                }
            }
        }

        return filteredLocations;
    }


    /**
     * Sums Location.distanceTo between consecutive kept points and returns kilometres with two
     * decimals. A list of exactly one point returns "0.0" through String.valueOf, while a null or
     * empty list falls through and returns "0.00". No multiplier is applied here, unlike
     * calculateTotalDistance.
     */
    public static String calculateDistance(ArrayList<LocationBean.LocationPoint> locationList, Context context) {
        float totalDist = 0;
        Location prevLoc = null;
        if(locationList!=null && locationList.size()>0) {
            if(locationList.size() < 2) {
                return String.valueOf(0.0f);
            }
            for (int i = 0; i < locationList.size(); i++) {
                LocationBean.LocationPoint loc = locationList.get(i);

                if(loc!=null) {
                    // Only log-sheet, check-in and check-out types contribute. Skipped points do
                    // not reset prevLoc, so the next kept point is measured from the last kept
                    // one.
                    if (!(loc.getType().equals(context.getString(R.string.logSheetLocationSync)) || loc.getType().equals(context.getString(R.string.logSheetLocationSyncx) ) || loc.getType().equals(context.getString(R.string.checkInTextLocationSync)) || loc.getType().equals(context.getString(R.string.checkInTextLocationSyncx)) || loc.getType().equals(context.getString(R.string.checkOutTextLocationSync)) || loc.getType().equals(context.getString(R.string.checkOutTextLocationSyncx)))) {
                        continue;
                    }

                    Location newLoc = new Location("current");
                    // Coordinates are stored as strings; a non-numeric value makes parseDouble
                    // throw a NumberFormatException, which this method does not catch.
                    newLoc.setLatitude(Double.parseDouble(loc.getLatitude()));
                    newLoc.setLongitude(Double.parseDouble(loc.getLongitude()));
                    if (prevLoc != null) {
                        float dist = prevLoc.distanceTo(newLoc);
                        // Hops of 40 m or less are ignored as jitter. For hops of 30 m, 500 m and
                        // 734 m, the 30 is dropped and 1234 m is kept.
                        if (dist > 40)
                            totalDist += dist;
                    }
                    // prevLoc moves on even when the hop was ignored, so three straight 30 m steps
                    // add nothing although their ends are 90 m apart.
                    prevLoc = newLoc;
                }

            }
        }

        // 1234 m becomes 1.234 km and is formatted as "1.23".
        String totalInKm = String.format("%.2f", totalDist / 1000);


        Log.d("LocationSyncCheck", "Formatted distance in km: " + totalInKm);

        return totalInKm;
    }

    /**
     * Scales a distance in km by the multiplier of the first configured range that contains it.
     * The ranges are a JSON list of DistanceSettings in SPref under "LOGSHEETMFACTOR". Bounds are
     * inclusive on both sides, so with ranges 0–10 ×1.2 and 10–50 ×1.1, a value of 10 falls into
     * the first range and becomes 12. With no stored list or no matching range, the input is
     * returned unchanged.
     */
    public static double factorBasedDistCalculation(double totalDistance) {
        List<DistanceSettings> ranges = null;
        Gson gson = new Gson();
        String key = SPref.getString("LOGSHEETMFACTOR");

        List<DistanceSettings> ranges1 = new ArrayList<>();
        ranges1.clear();

        if (key != null && !key.isEmpty()) {
            ranges = gson.fromJson(key, new TypeToken<List<DistanceSettings>>() {}.getType());
            for (DistanceSettings range : ranges) {
                if (totalDistance >= range.getMinDistance() && totalDistance <= range.getMaxDistance()) {
                    FileLogger.debug("distance check","mFactor "+range.getmFactor(),true);

                    // Only one range applies because of the break, even when later ranges overlap
                    // the value.
                    totalDistance = totalDistance*range.getmFactor();
                    break;
                }
            }
        }

        FileLogger.debug("distance check","return distance "+totalDistance,true);

        return totalDistance;
    }



    /**
     * Computes the day's aerial distance straight from its stored JSON. It uses the span from the
     * first to the last check-in, found by the literal types "Check-In" and "CheckIn", and counts
     * only resource-typed check-in, log-sheet and check-out points inside it. Unlike
     * calculateDistance, the result goes through factorBasedDistCalculation. A null json makes
     * isEmpty throw, and an empty json returns the multiplier applied to 0, formatted as "0.00".
     */
    public static String calculateTotalDistance(Context context, String json) {
        Gson gson = new Gson();
        float totalDist = 0;

        if (!json.isEmpty()) {

            LocationBean locObj = gson.fromJson(json, LocationBean.class);

            ArrayList<LocationBean.LocationPoint> allLocations=locObj.getLocations();


            // Days with fewer than two points, or with no check-in, return "0.0" without scaling,
            // a shorter string than the "0.00" form of the scaled path.
            if (allLocations.size() < 2) {
                return String.valueOf(0.0f);
            }

            int firstCheckInIndex = -1;
            for (int i = 0; i < allLocations.size(); i++) {
                if ("Check-In".equals(allLocations.get(i).getType()) || "CheckIn".equals(allLocations.get(i).getType())) {
                    firstCheckInIndex = i;
                    break;
                }
            }

            if (firstCheckInIndex == -1) {
                return String.valueOf(0.0f);
            }

            int lastCheckInIndex = -1;
            // This scan runs down to index 0, so with one check-in the last index equals the first
            // and the range holds a single point, which gives 0 m.
            for (int i = allLocations.size() - 1; i >= 0; i--) {
                if ("Check-In".equals(allLocations.get(i).getType()) || "CheckIn".equals(allLocations.get(i).getType())) {
                    lastCheckInIndex = i;
                    break;
                }
            }

            if (lastCheckInIndex == -1) {
                return String.valueOf(0.0f);
            }

            Location prevLoc = null;
            for (int i = firstCheckInIndex; i <= lastCheckInIndex; i++) {
                LocationBean.LocationPoint loc = allLocations.get(i);

                // A null entry is skipped without touching prevLoc, so the next point is measured
                // from the previous real one.
                if (loc == null) continue;

                if (!(loc.getType().equals(context.getString(R.string.logSheetLocationSync)) ||
                        loc.getType().equals(context.getString(R.string.logSheetLocationSyncx)) ||
                        loc.getType().equals(context.getString(R.string.checkInTextLocationSync)) ||
                        loc.getType().equals(context.getString(R.string.checkInTextLocationSyncx)) ||
                        loc.getType().equals(context.getString(R.string.checkOutTextLocationSync)) ||
                        loc.getType().equals(context.getString(R.string.checkOutTextLocationSyncx)))) {
                    // Check-out points between the two check-ins are kept here, whereas
                    // addLocationsFromFirstToLastCheckIn drops them.
                    continue;
                }

                Location newLoc = new Location("current");
                newLoc.setLatitude(Double.parseDouble(loc.getLatitude()));
                newLoc.setLongitude(Double.parseDouble(loc.getLongitude()));

                if (prevLoc != null) {
                    float dist = prevLoc.distanceTo(newLoc);
                    // The same 40 m jitter threshold as calculateDistance. Each accepted hop is
                    // logged with its coordinates and the running total in metres.
                    if (dist > 40) {
                        totalDist += dist;


                        FileLogger.debug("LocationSyncCheck22222", "Formatted distance in km:totalDistance "+Double.parseDouble(loc.getLatitude())+"===="+Double.parseDouble(loc.getLongitude())+"==="+totalDist, true);
                    }

                }


                prevLoc = newLoc;

            }

        }

        // Converts metres to km before scaling, because the configured ranges are in km. For
        // example, 12500 m gives 12.5 km; with a 10–50 range at ×1.1 this becomes 13.75 and is
        // returned as "13.75".
        double totalInKmX =  totalDist / 1000;
        totalInKmX=factorBasedDistCalculation(totalInKmX);
        String totalInKm = String.format("%.2f", totalInKmX);

        FileLogger.debug("LocationSyncCheck", "Formatted distance in km: " + totalInKm, true);

        return totalInKm;
    }



    /**
     * Prefers the stored Google distance unless it is empty, "0" or "0.0". When the aerial
     * distance is larger, the log-sheet config's percentage difference (10 by default) of the gap
     * is added. Example: at 10%, Google 10 and aerial 20 give 10 + 1 = "11.00". A larger Google
     * value is returned exactly as stored. An equal one is reformatted, for example "10.00".
     * Without a usable Google value, the total is computed from json.
     */
    public static String getTotalDistance(Context context, LocationBean locationBean,String json) {
        String googleDist = locationBean.getGoogleDistance();
        String arialDist = locationBean.getDistance();
        // The configured percentage is turned into a fraction, for example 10 into 0.1.
        // logSheetConfig returns 10 when no config is stored.
        double arialDiff = logSheetConfig(2) / 100.0;
        // Only the exact strings "0" and "0.0" are excluded. A value such as "0.00" passes, parses
        // to 0, and the method then returns the configured share of the whole aerial distance.
        if (googleDist != null && (!googleDist.isEmpty() && !googleDist.equals("0.0") && !googleDist.equals("0"))) {
            double gDist = Double.parseDouble(googleDist);
            // Without an aerial value there is no gap to add, so the Google value is returned as
            // stored.
            if (arialDist == null || arialDist.isEmpty()) {
                // if arial distance is null or empty so return google distance
                return googleDist;
            }
            double aDist = Double.parseDouble(arialDist);
            if (gDist > aDist) {
                // no need to add difference in googleDist
                return googleDist;
            }
            double diff = aDist - gDist;
            double addArialDistance = diff * arialDiff; // adding the configured percentage of diff to google distance
            gDist = gDist + addArialDistance;
            String totalDist = String.format("%.2f", gDist);
            return totalDist;
        } else {
            return calculateTotalDistance(context, json);
        }
    }


    /**
     * Clears old user-specific data from Shared Preferences.
     * This includes sync timestamps for different types of operations (checkout, manual and automatic sync)
     * and the flag for today's data API call.
     */
    public static void clearOldUserData() {
        SPref.setPersistentString("LOCATION_LOGSHEET_CHECKOUT_SYNC_TIME", "");
        SPref.setPersistentString("LOCATION_LOGSHEET_MANUAL_SYNC_TIME", "");
        SPref.setPersistentString("LOCATION_LOGSHEET_AUTO_SYNC_TIME", "");
        SPref.setPersistentBoolean("ISGETAPIFORTODAYSDATACALLED", false);
    }

    /**
     * Builds a new day bean with a single point. The bean's distance starts empty, and the point's
     * date holds "date time", which getTimeFromDate later parses with "dd-MM-yyyy HH:mm". That
     * parse only works when the given date and time follow that pattern.
     */
    private static LocationBean createNewEntry(Context context, String todayDate, String entryTime, String currentLoggedInUser,String employeeId ,String locationText, double latitude, double longitude,int reportID) {
        LocationBean newUser = new LocationBean();
        newUser.setDistance("");
        newUser.setDate(todayDate);
        newUser.setEmployeeId(employeeId);
        newUser.setEmployeeName(currentLoggedInUser);
        String address="";

        // Reverse geocoding is skipped for the first log-sheet resource type and the literal
        // check-out types, so those points store an empty address. Every other type, including the
        // other log-sheet spelling, triggers AppUtil.getAddress.
        if(locationText.equals(context.getString(R.string.logSheetLocationSync)) || locationText.equals("Check-Out") || locationText.equals("CheckOut")){
            address="";
        }else{
            address = AppUtil.getAddress(context, latitude, longitude);
        }

        // Every character outside letters, digits, space, plus, slash, comma and hyphen becomes
        // '*', so "Main St. #5" is stored as "Main St* *5".
        address = address.replaceAll("[^a-zA-Z0-9 +/,-]", "*");


        LocationBean.LocationPoint newLocation = new LocationBean.LocationPoint();
        newLocation.setLatitude(String.valueOf(latitude));
        newLocation.setLongitude(String.valueOf(longitude));
        newLocation.setType(locationText);
        newLocation.setReportid(reportID);
        newLocation.setDate(todayDate + " " + entryTime); // Include both date and time
        newLocation.setAddress(address);

        ArrayList<LocationBean.LocationPoint> locations = new ArrayList<>();
        locations.add(newLocation);
        newUser.setLocations(locations);
        return newUser;
    }


    /**
     * Deletes a stored location entry from the local database.
     *
     * With flag 1 the key is built from the given date and the current user name;
     * otherwise the given value is used as the key itself.
     */
    public static void deleteDataAfterSync(Context context , String todayDate, int flag) {

        String currentLoggedInUser = LocationSyncUtil.getUserNameFromSPref();

        // The key is built on every call but used only when flag is 1. The current user comes from
        // getUserNameFromSPref, so an empty user name gives "<date>--DATADASHBOARD".
        String todayDateNameKey = todayDate.trim() + "-" + currentLoggedInUser + "-DATADASHBOARD";

        if (flag == 1) {
            // delete dates logs
            AsyncTask.execute(() -> {

                KeyValueEntry existingEntry = LocationSyncDatabase.getDatabase(context).locationSyncDao().getLocationSyncByKey(todayDateNameKey);
                if (existingEntry != null) {
                    LocationSyncDatabase.getDatabase(context).locationSyncDao().delete(existingEntry);
                    FileLogger.debug("LocationSyncCheck", "Deleted Key " + todayDateNameKey + " type " + flag, true);
                } else {
                    FileLogger.debug("LocationSyncCheck", "Key does not exist: " + todayDateNameKey + " type " + flag, true);
                }
            });
        } else {

            AsyncTask.execute(() -> {

                // Any other flag treats the todayDate argument as the complete key.
                // makeLogSheetUploadRequest calls it this way with an entry's stored key.
                KeyValueEntry existingEntry = LocationSyncDatabase.getDatabase(context).locationSyncDao().getLocationSyncByKey(todayDate);
                if (existingEntry != null) {
                    LocationSyncDatabase.getDatabase(context).locationSyncDao().delete(existingEntry);
                    FileLogger.debug("LocationSyncCheck", "Deleted Key " + todayDate + " type " + flag, true);
                } else {
                    FileLogger.debug("LocationSyncCheck", "Key does not exist: " + todayDate + " type " + flag, true);
                }

            });
        }

    }



    /**
     * Runs the DAO's deleteSyncedLocations on the background executor and returns at once; which
     * rows it removes is decided by that query.
     */
    public static void deleteSyncedValues(Context context) {

        AsyncTask.execute(() -> {
            LocationSyncDatabase.getDatabase(context).locationSyncDao().deleteSyncedLocations();
        });

    }


    /**
     * Does nothing, and shows no dialog, when the JSON list is null or empty or either date is
     * empty. Otherwise it shows a progress dialog and hands the work to PdfDownloadTask, whose
     * onPostExecute dismisses the dialog. The context must be an Activity, because the task casts
     * it to one.
     */
    public static void downloadPdfForMultipleDates(Context context, String startDate, String endDate, int type, ArrayList<String> locationSyncJson, boolean isToDownload) {
        if (locationSyncJson != null && !locationSyncJson.isEmpty() && !startDate.isEmpty() && !endDate.isEmpty()) {
            FileLogger.info("LocationSyncCheck", "downloadPdfForMultipleDates size " + locationSyncJson.size(), true);
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.show();
            // The custom layout is set after show() because ProgressDialog installs its own
            // content view while it is being created, which would replace a layout set earlier.
            progressDialog.setContentView(R.layout.custom_progress_dialog);

            new PdfDownloadTask(context, startDate, endDate, type, locationSyncJson, isToDownload, progressDialog).execute();
        }
    }



    /**
     * Builds one PDF for several days off the main thread and then either previews it or saves and
     * shares it on the main thread. The fields only carry the constructor arguments from
     * doInBackground to onPostExecute.
     */
    private static class PdfDownloadTask extends AsyncTask<Void, Void, File> {

        private Context context;
        private String startDate;
        private String endDate;
        private int type;
        private ArrayList<String> locationSyncJson;
        private boolean isToDownload;
        private ProgressDialog progressDialog;
        private Exception error;

        public PdfDownloadTask(Context context, String startDate, String endDate, int type, ArrayList<String> locationSyncJson, boolean isToDownload, ProgressDialog progressDialog) {
            this.context = context;
            this.startDate = startDate;
            this.endDate = endDate;
            this.type = type;
            this.locationSyncJson = locationSyncJson;
            this.isToDownload = isToDownload;
            this.progressDialog = progressDialog;
        }

        /**
         * Puts all days into one PdfDocument. Each non-empty, parseable JSON string starts a fresh
         * page and may spill onto more pages. A failure inside one day is printed and that day's
         * open page is still finished, so later days are still rendered. The document is written
         * to the cache directory for preview, or to the public Downloads folder when isToDownload
         * is set.
         */
        @Override
        protected File doInBackground(Void... voids) {
            File outputFile = null;
            PdfDocument pdfDocument = new PdfDocument();

            try {
                int pageWidth = 1100;  // PDF page width
                int pageHeight = 1400; // PDF page height
                LocationBean locationBean;
                // Fixed baselines: the name line sits at y 100 and the travel-date line at y 190
                // on each day's first page.
                int employeeRightAlignedYPosition=100;
                int dateRightAlignedYPosition=190;
                boolean isFirstDay=true;

                for (int x = 0; x < locationSyncJson.size(); x++) {

                    String json = locationSyncJson.get(x);
                    if (json != null && !json.isEmpty()) {
                        PdfDocument.Page page = null;
                        try {
                            Gson gson = new Gson();
                            LocationBean sheet;
                            JsonReader reader = new JsonReader(new StringReader(json));
                            // The lenient reader lets Gson accept relaxed JSON, such as unquoted
                            // names, that a strict parse would reject.
                            reader.setLenient(true);
                            sheet = gson.fromJson(reader, LocationBean.class);

                            if (sheet != null) {
                                // A JSON string that parses to null, such as "null", is skipped
                                // without starting a page.
                                locationBean = sheet;
                            } else {
                                // handle the case where locationBean is null
                                continue;
                            }

                            ArrayList<LocationBean.LocationPoint> locationPoints = locationBean.getLocations();
                            if (locationPoints == null) {
                                locationPoints = new ArrayList<>();
                            }

                            // The headline distance uses the whole day through getTotalDistance,
                            // independent of which rows are drawn below it.
                            String totalInKm = getTotalDistance(context, locationBean, json);

                            // Page numbers are the count of finished pages plus one. This stays
                            // sequential because every earlier page is finished before a new one
                            // starts.
                            page = pdfDocument.startPage(new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pdfDocument.getPages().size() + 1).create());
                            Canvas canvas = page.getCanvas();
                            Paint paint = new Paint();

                            int margin = 40;
                            // 1100 minus two 40 px margins leaves a 1020 px table.
                            float totalTableWidth = pageWidth - (2 * margin);  // Total width of the table

                            paint.setAntiAlias(true);
                            paint.setStrokeWidth(2);
                            paint.setColor(Color.BLACK);
                            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                            paint.setTextSize(20);
                            paint.setStyle(Paint.Style.FILL);

                            // Only the first day that parses gets the name, employee ID and rule.
                            // Later days' pages leave that area blank, but their travel-date line
                            // stays at y 190.
                            if (isFirstDay){

                                String labelText = "Employee ID: ";
                                int nameLeftAlignedXPosition=40;

                                canvas.drawText("Name: " + sheet.getEmployeeName(), nameLeftAlignedXPosition, employeeRightAlignedYPosition, paint);
                                canvas.drawText(labelText + sheet.getEmployeeId(), nameLeftAlignedXPosition, 130, paint);

                                canvas.drawLine(40, 150, 1060, 150, paint);
                                isFirstDay=false;
                            }

                            String travelDateText = "Travel Date: " + locationBean.getDate();

                            // Draw fixed text (Travel Date)
                            canvas.drawText(travelDateText, 40, dateRightAlignedYPosition, paint);

                            // Measure the width of the travel date text
                            float fixedLabelWidth = paint.measureText(travelDateText);

                            // *Pixel value to add 50px space*
                            float spaceWidth = 50;

                            // Draw the distance text right next to the travel date text
                            canvas.drawText("Total Distance Travelled: " + totalInKm + " Km", 40 + fixedLabelWidth + spaceWidth, dateRightAlignedYPosition, paint);

                            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                            paint.setTextSize(17);

                            String[] headers = {"#", "Date", "CheckIn(lat,lon)", "CheckOut(lat,lon)", "Distance(Km)", "Address"};

                            float[] columnWidthPercentages = {5f, 15f, 20f, 20f, 15f, 25f};

                            int[] columnWidths = new int[columnWidthPercentages.length];
                            for (int i = 0; i < columnWidthPercentages.length; i++) {
                                // Percentages of 1020 px give column widths of 51, 153, 204, 204,
                                // 153 and 255, which sum to the full table width.
                                columnWidths[i] = (int) ((columnWidthPercentages[i] / 100) * totalTableWidth);
                            }

                            paint.setTextSize(15);
                            paint.setColor(Color.DKGRAY);
                            // Holds the distance computed for the previous check-in row. It starts
                            // as "N/A", so the first row always shows "N/A".
                            String distance = "N/A";
                            int y = 260;
                            int rowNo = 1;
                            boolean isHeaderDrawn = false;

                            for (int i = 0; i < locationPoints.size(); i++) {
                                LocationBean.LocationPoint checkInLocationPoint = locationPoints.get(i);
                                // The match ignores case here, but findMatchingCheckIn compares
                                // exactly. A point typed "checkin" therefore gets its own row but
                                // never ends another row's range.
                                if (checkInLocationPoint.getType().equalsIgnoreCase("CheckIn") || checkInLocationPoint.getType().equalsIgnoreCase("Check-In")) {

                                    // The table header is drawn once, before the first check-in row
                                    if (!isHeaderDrawn) {
                                        // The outline is drawn with STROKE and the label with
                                        // FILL, and the style goes back to STROKE before the next
                                        // cell's rectangle. The row loop below depends on the
                                        // paint being left in STROKE.
                                        paint.setStyle(Paint.Style.STROKE);
                                        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                                        int x1 = margin;
                                        for (int h = 0; h < headers.length; h++) {
                                            canvas.drawRect(x1, y, x1 + columnWidths[h], y + 50, paint);
                                            paint.setStyle(Paint.Style.FILL);
                                            int textXPosition = x1 + 8;
                                            int textYPosition = y + 25;
                                            // The label's top edge ends up 20 px below the cell
                                            // top, because drawMultilineText places the layout's
                                            // top-left corner at the given point.
                                            textYPosition = textYPosition - 5;
                                            int maxTextWidth = columnWidths[h] - 16;

                                            drawMultilineText(canvas, headers[h], textXPosition, textYPosition, paint, maxTextWidth);
                                            paint.setStyle(Paint.Style.STROKE);
                                            x1 += columnWidths[h];
                                        }
                                        y += 50;
                                        isHeaderDrawn = true;
                                    }

                                    paint.setTextSize(15);
                                    paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                                    paint.setColor(Color.DKGRAY);

                                    String checkInLatLon = formatLatLng(checkInLocationPoint.getLatitude(), checkInLocationPoint.getLongitude());
                                    String checkOutLatLon = "N/A";

                                    for (int j = i + 1; j < locationPoints.size(); j++) {
                                        LocationBean.LocationPoint checkOutLocationPoint = locationPoints.get(j);
                                        // The first later check-out with the same report id is
                                        // used, even if it lies past the next check-in. Without
                                        // one, the column reads "N/A".
                                        if ((checkOutLocationPoint.getType().equalsIgnoreCase("CheckOut") || checkOutLocationPoint.getType().equalsIgnoreCase("Check-Out")) && (checkOutLocationPoint.getReportid() == checkInLocationPoint.getReportid())) {
                                            checkOutLatLon = formatLatLng(checkOutLocationPoint.getLatitude(), checkOutLocationPoint.getLongitude());
                                            break;
                                        }
                                    }

                                    // The range runs from this check-in through the next exact
                                    // "Check-In"/"CheckIn" point. For check-ins at indices 0, 3
                                    // and 7, rows two and three show the distances for points 0–3
                                    // and 3–7, and the range from 7 onward is computed but never
                                    // shown.
                                    ArrayList<LocationBean.LocationPoint> filteredRange = new ArrayList<>();
                                    filteredRange.add(checkInLocationPoint);

                                    // The distance column shows the value computed for the previous check-in
                                    String nextDistance = "0.0 Km";
                                    if (i < locationPoints.size() - 1) {
                                        int matchingCheckInIndex = findMatchingCheckIn(locationPoints, i);
                                        if (matchingCheckInIndex != -1) {
                                            for (int k = i + 1; k <= matchingCheckInIndex; k++) {
                                                LocationBean.LocationPoint location = locationPoints.get(k);
                                                filteredRange.add(location);
                                            }
                                        } else {
                                            // With no later check-in the range is cleared, so the
                                            // value carried to the next row is "0.0".
                                            filteredRange.clear();
                                        }

                                        if (filteredRange.isEmpty()) {
                                            nextDistance = "0.0";
                                        } else {
                                            nextDistance = calculateDistance(filteredRange, context);
                                        }
                                    }


                                    String address = "";
                                    if (checkInLocationPoint.getAddress() != null && !checkInLocationPoint.getAddress().isEmpty()) {
                                        address = checkInLocationPoint.getAddress();
                                    } else {
                                        // Points without a stored address are geocoded here on the
                                        // background thread. Unparseable coordinates make
                                        // Double.valueOf throw, and the catch around the day then
                                        // skips that day's remaining rows.
                                        address = AppUtil.getAddress(context, Double.valueOf(checkInLocationPoint.getLatitude()), Double.valueOf(checkInLocationPoint.getLongitude()));
                                    }
                                    String[] row_data = {String.valueOf(rowNo), checkInLocationPoint.getDate(), checkInLatLon, checkOutLatLon, distance, address};
                                    int rowHeight = 50;
                                    for (int l = 0; l < row_data.length; l++) {
                                        int maxTextWidth = columnWidths[l] - 16;  // Adjust for cell padding

                                        // Measure the height required for the current column's text
                                        int cellHeight = getMultilineTextHeight(row_data[l], paint, maxTextWidth) + 40;
                                        rowHeight = Math.max(rowHeight, cellHeight);  // Take the max height of any column
                                    }

                                    // Check if the row exceeds page height
                                    if (y + rowHeight > pageHeight - 100) {
                                        drawPageWatermark(canvas,pageWidth,pageHeight,locationBean.getEmployeeId(),paint);

                                        pdfDocument.finishPage(page);
                                        page = pdfDocument.startPage(new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pdfDocument.getPages().size() + 1).create());
                                        canvas = page.getCanvas();
                                        y = 80;  // Reset to top after page break
                                    }

                                    int x1 = margin;

                                    for (int l = 0; l < row_data.length; l++) {
                                        // The paint is already in STROKE style here, left that way
                                        // by the header loop or by the previous cell.
                                        canvas.drawRect(x1, y, x1 + columnWidths[l], y + rowHeight, paint);  // Use rowHeight for cell height
                                        paint.setStyle(Paint.Style.FILL);

                                        int textXPosition = x1 + 8;
                                        int textYPosition = y + 15;
                                        int maxTextWidth = columnWidths[l] - 16;

                                        drawMultilineText(canvas, row_data[l], textXPosition, textYPosition, paint, maxTextWidth);
                                        paint.setStyle(Paint.Style.STROKE);
                                        x1 += columnWidths[l];
                                    }

                                    y += rowHeight;  // Move 'y' to the next row position
                                    rowNo++;
                                    // The range computed for this check-in is only shown on the
                                    // next row.
                                    distance = nextDistance;

                                }

                            }

                            paint.setTextSize(20);

                            // Alpha 50 on the dark gray makes the footer faint. The centre
                            // alignment and alpha do not carry over to the next day, because each
                            // day builds a new Paint.
                            paint.setAlpha(50);

                            paint.setTextAlign(Paint.Align.CENTER);



                            // The footer is drawn only on a day's last page, while the watermark
                            // goes on every page.
                            canvas.drawText("Field Route Tracker(" + sheet.getEmployeeId() + ")" , pageWidth / 2, pageHeight -50  , paint);

                            drawPageWatermark(canvas,pageWidth,pageHeight,locationBean.getEmployeeId(),paint);

                        } catch (Exception e) {

                            e.printStackTrace();
                        } finally {
                            // The page is finished even after a failure. PdfDocument refuses to
                            // start another page, or to be written, while a page is still open.
                            if (page != null) {
                                pdfDocument.finishPage(page);
                            }
                        }
                    }
                }

                // Downloads is the target only when isToDownload is set. For a preview, outputFile
                // is replaced by a cache file below.
                String fileName = startDate + "_" + endDate + "_" + DateTimeHelper.getTimeStamp() + ".pdf";
                File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                outputFile = new File(downloadsFolder, fileName);

                try {
                    if (!isToDownload) {
                        // Create an internal storage directory to save the file temporarily
                        File internalDir = context.getCacheDir(); // Internal storage directory for cache

                        // The full file name serves as the temp-file prefix, so the cache file is
                        // named the date range and timestamp plus ".pdf", a generated number and
                        // another ".pdf".
                        File outputFileToSave = File.createTempFile(fileName, ".pdf", internalDir);
                        try (FileOutputStream outputStream = new FileOutputStream(outputFileToSave)) {
                            pdfDocument.writeTo(outputStream);
                        }

                        // File saved in internal storage temporarily, but not in Downloads
                        outputFile = outputFileToSave;
                    } else {
                        // A write failure sets outputFile to null, which makes onPostExecute show
                        // its generic error toast.
                        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                            pdfDocument.writeTo(outputStream);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    outputFile = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the document's native resources on every path,
                // including after outputFile has been set to null.
                pdfDocument.close();
            }

            // Null when writing failed or when an exception escaped before the file name was
            // built.
            return outputFile;
        }


        /**
         * Runs on the main thread. It dismisses the dialog, then previews the cache file or
         * announces and shares the Downloads file. The context is cast to Activity, so it must be
         * one.
         */
        @Override
        protected void onPostExecute(File file) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (error != null) {
                CustomToast.showToast(context, "Error generating PDF: " + error.getMessage());
            } else if (file != null) {
                if (!isToDownload) {
                    ((Activity) context).runOnUiThread(() -> LocationSyncFragment.showPDF(context, file));
                } else {
                    ((Activity) context).runOnUiThread(() -> {
                        CustomToast.showToast(context, "PDF saved to Downloads/" + file.getName());
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("application/pdf");
                        // The file is shared as a content URI from the app's FileProvider
                        // authority. The read-permission flag lets the receiving app open it, and
                        // the provider configuration must expose the directory that holds the
                        // file.
                        Uri apkURI = FileProvider.getUriForFile(context, "reliance.jiobeatplannerx.fileprovider", file);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, apkURI);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        Intent chooser = Intent.createChooser(shareIntent, "Share PDF file");

                        // The chooser is launched only if some activity can handle it; otherwise a
                        // toast explains that nothing can share the file.
                        if (chooser.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(chooser);
                        } else {
                            CustomToast.showToast(context, "No app available to share PDF");
                        }
                    });
                }
            } else {
                CustomToast.showToast(context, "Error generating PDF");
            }
        }
    }


    /**
     * Builds a one-day PDF synchronously on the calling thread. It draws a table only for type 1,
     * using the first JSON string in the list; any other type, or an empty list, finishes a blank
     * first page and saves nothing. File output and the UI follow-up go through runOnUiThread, so
     * the context must be an Activity.
     */
    public static String downloadPdfForSingleDate(Context context, String startDate, int type,ArrayList<String> locationSyncJsonList, boolean isToDownload) {
        // Check null context
        if (context == null) {
            FileLogger.error("LocationSyncCheck", "downloadPdfForSingleDate context null", true);
        }

        PdfDocument pdfDocument = new PdfDocument();
        int pageWidth = 1100;
        int pageHeight = 1400;
        // The first page is started before any checks, so every branch below has to finish it
        // before pdfDocument.close().
        PdfDocument.Page page = pdfDocument.startPage(new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create());
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        String filePath = "";

        if (locationSyncJsonList != null && !locationSyncJsonList.isEmpty()) {
            if (type == 1) {
                Gson gson = new Gson();
                // Only the first element is read, even if the list holds more days.
                LocationBean locationBean = gson.fromJson(locationSyncJsonList.get(0), LocationBean.class);
                String totalInKm = "";
                ArrayList<LocationBean.LocationPoint> filteredRange = new ArrayList<>();

                ArrayList<LocationBean.LocationPoint> locationPoints = locationBean.getLocations();

                // Header Drawing
                paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                paint.setTextSize(20);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText("Name: " + locationBean.getEmployeeName(), 40, 100, paint);
                canvas.drawText("Employee ID: " + locationBean.getEmployeeId(), 40, 130, paint);
                canvas.drawLine(40, 150, 1060, 150, paint);
                canvas.drawText("Travel Date: " + startDate, 40, 190, paint);
                totalInKm = getTotalDistance(context, locationBean, locationSyncJsonList.get(0));
                // The distance text uses a fixed x of 440 rather than the measured label width the
                // multi-day report uses, so a long date string can overlap it.
                canvas.drawText("Total Distance Travelled: " + totalInKm + " Km", 440, 190, paint);

                // Table Headers
                String[] headers = {"#", "Date", "CheckIn(lat,lon)", "CheckOut(lat,lon)", "Distance(Km)", "Address"};
                // Fractions of 1020 px give the same widths as the multi-day report: 51, 153, 204,
                // 204, 153 and 255.
                float[] columnWidthPercentages = {0.05f, 0.15f, 0.20f, 0.20f, 0.15f, 0.25f};
                int totalTableWidth = 1020; // Page width minus both margins
                int margin = 40;

                // Calculate column widths
                int[] columnWidths = new int[columnWidthPercentages.length];
                for (int i = 0; i < columnWidthPercentages.length; i++) {
                    columnWidths[i] = (int) (totalTableWidth * columnWidthPercentages[i]);
                }

                // Draw table headers
                int y = 260;
                int currentX = margin;
                paint.setTextSize(17);
                paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                paint.setColor(Color.DKGRAY);

                for (int i = 0; i < headers.length; i++) {
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawRect(currentX, y, currentX + columnWidths[i], y + 50, paint);
                    paint.setStyle(Paint.Style.FILL);

                    drawMultilineText(canvas, headers[i], currentX + 8, y + 25 - 5, paint, columnWidths[i] - 16);
                    currentX += columnWidths[i];
                }
                y += 50;

                // Table Data
                paint.setTextSize(15);
                paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                paint.setColor(Color.DKGRAY);
                // Holds the range computed for the previous check-in. It starts as "0.0", which is
                // what the first row shows when the day does not begin with a check-in.
                String distance = "0.0";
                int rowNo = 1;

                for (int i = 0; i < locationPoints.size(); i++) {
                    LocationBean.LocationPoint checkInLocationPoint = locationPoints.get(i);

                    if (checkInLocationPoint.getType().equalsIgnoreCase("CheckIn") ||
                            checkInLocationPoint.getType().equalsIgnoreCase("Check-In")) {

                        String checkInLatLon = formatLatLng(checkInLocationPoint.getLatitude(),
                                checkInLocationPoint.getLongitude());
                        String checkOutLatLon = "N/A";

                        // Find corresponding checkout
                        for (int j = i + 1; j < locationPoints.size(); j++) {
                            LocationBean.LocationPoint checkOutLocationPoint = locationPoints.get(j);
                            if ((checkOutLocationPoint.getType().equalsIgnoreCase("CheckOut") ||
                                    checkOutLocationPoint.getType().equalsIgnoreCase("Check-Out")) &&
                                    checkOutLocationPoint.getReportid() == checkInLocationPoint.getReportid()) {
                                checkOutLatLon = formatLatLng(checkOutLocationPoint.getLatitude(),
                                        checkOutLocationPoint.getLongitude());
                                break;
                            }
                        }

                        // Calculate distance
                        ArrayList<LocationBean.LocationPoint> filteredRange1 = new ArrayList<>();
                        filteredRange1.add(checkInLocationPoint);
                        // The distance column shows the value computed for the previous check-in
                        String shownDistance = i == 0 ? "N/A" : distance;
                        // The range runs from this check-in through the next exact
                        // "Check-In"/"CheckIn" point, the same way as in the multi-day report.
                        // When there is no later check-in the value becomes "0.0", and when this
                        // is the last point it becomes "0.0 Km".
                        if (i >= 0 && i < locationPoints.size() - 1) {
                            int matchingCheckInIndex = findMatchingCheckIn(locationPoints, i);
                            if (matchingCheckInIndex != -1) {
                                for (int k = i + 1; k <= matchingCheckInIndex; k++) {
                                    LocationBean.LocationPoint location = locationPoints.get(k);
                                    filteredRange1.add(location);
                                }
                            } else {
                                filteredRange1.clear();
                            }

                            if (filteredRange1.isEmpty()) {
                                distance = "0.0";
                            } else {
                                distance = calculateDistance(filteredRange1, context);
                            }
                        } else {
                            distance = "0.0 Km";
                        }


                        // Get address
                        String address = "";
                        if (checkInLocationPoint.getAddress() != null &&
                                !checkInLocationPoint.getAddress().isEmpty()) {
                            address = checkInLocationPoint.getAddress();
                        } else {
                            // Geocodes on whatever thread called this method. Unparseable
                            // coordinates throw, and nothing in this method catches them.
                            address = AppUtil.getAddress(context,
                                    Double.valueOf(checkInLocationPoint.getLatitude()),
                                    Double.valueOf(checkInLocationPoint.getLongitude()));
                        }

                        // Prepare row data
                        String[] row_data = {
                                String.valueOf(rowNo),
                                checkInLocationPoint.getDate(),
                                checkInLatLon,
                                checkOutLatLon,
                                shownDistance,
                                address
                        };

                        // Calculate row height
                        int rowHeight = 50;
                        for (int l = 0; l < row_data.length; l++) {
                            int maxTextWidth = columnWidths[l] - 16;
                            int cellHeight = getMultilineTextHeight(row_data[l], paint, maxTextWidth) + 40;
                            rowHeight = Math.max(rowHeight, cellHeight);
                        }

                        // Check for page break
                        if (y + rowHeight > pageHeight - 100) {
                            drawPageWatermark(canvas, pageWidth, pageHeight, locationBean.getEmployeeId(), paint);
                            pdfDocument.finishPage(page);
                            page = pdfDocument.startPage(new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pdfDocument.getPages().size() + 1).create());
                            canvas = page.getCanvas();
                            y = 80;
                        }

                        // Draw row
                        currentX = margin;
                        for (int l = 0; l < row_data.length; l++) {
                            // The style is set on every cell here, so the row does not depend on
                            // the style an earlier step left behind.
                            paint.setStyle(Paint.Style.STROKE);
                            canvas.drawRect(currentX, y, currentX + columnWidths[l], y + rowHeight, paint);
                            paint.setStyle(Paint.Style.FILL);

                            drawMultilineText(canvas, row_data[l], currentX + 8, y + 15, paint, columnWidths[l] - 16);
                            currentX += columnWidths[l];
                        }

                        y += rowHeight;
                        rowNo++;
                    }
                }

                // Final watermark and footer
                paint.setTextSize(22);
                paint.setColor(Color.LTGRAY);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("Field Route Tracker(" + locationBean.getEmployeeId() + ")", pageWidth / 2, pageHeight - 40, paint);
                drawPageWatermark(canvas, pageWidth, pageHeight, locationBean.getEmployeeId(), paint);

                pdfDocument.finishPage(page);

                // File saving logic
                String fileName = startDate + "_" + getUserNameFromSPref().trim() + "_" + DateTimeHelper.getTimeStamp() + ".pdf";
                File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File outputFile = new File(downloadsFolder, fileName);

                try {
                    if (!isToDownload) {
                        // The preview copy goes into the cache directory under a generated
                        // "temp_pdf_" name and is opened by LocationSyncFragment.showPDF.
                        File outputFileToSave = File.createTempFile("temp_pdf_", ".pdf", context.getCacheDir());
                        try (FileOutputStream outputStream = new FileOutputStream(outputFileToSave)) {
                            pdfDocument.writeTo(outputStream);
                        }
                        ((Activity) context).runOnUiThread(() -> LocationSyncFragment.showPDF(context, outputFileToSave));
                    } else {
                        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                            pdfDocument.writeTo(outputStream);
                        }
                        ((Activity) context).runOnUiThread(() -> {
                            CustomToast.showToast(context, "PDF saved to Downloads/" + fileName);
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("application/pdf");
                            Uri apkURI = FileProvider.getUriForFile(context,
                                    "reliance.jiobeatplannerx.fileprovider", outputFile);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, apkURI);
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Intent chooser = Intent.createChooser(shareIntent, "Share PDF file");
                            if (chooser.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(chooser);
                            } else {
                                CustomToast.showToast(context, "No app available to share PDF");
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ((Activity) context).runOnUiThread(() -> {
                        CustomToast.showToast(context, "Error saving PDF");
                    });
                }
            } else {
                pdfDocument.finishPage(page);
            }
        } else {
            pdfDocument.finishPage(page);
        }
        pdfDocument.close();
        return filePath;
    }




    // Helper method to draw text within a specified width
    private static void drawMultilineText(Canvas canvas, String text, int x, int y, Paint paint, int maxWidth) {
        if (text == null) {
            text = "";
        }
        TextPaint textPaint = new TextPaint(paint);

        StaticLayout staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, maxWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0, 1)
                .build();

        // save/restore undoes the translation, so later drawing on the same canvas keeps page
        // coordinates.
        canvas.save();
        canvas.translate(x, y);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    // Helper method to draw watermark on each page
    private static void drawPageWatermark(Canvas canvas, int pageWidth, int pageHeight, String employeeId,Paint paint) {
        Paint watermarkPaint = new Paint();
        watermarkPaint.setColor(Color.argb(30, 0, 0, 0)); // Very light gray
        watermarkPaint.setTextSize(50);
        // setAlpha replaces the 30 alpha from the argb colour, so the text ends up black at alpha
        // 50 of 255.
        watermarkPaint.setAlpha(50);
        watermarkPaint.setAntiAlias(true);
        watermarkPaint.setTextAlign(Paint.Align.CENTER);

        // Save the current state of the canvas
        canvas.save();

        // Rotate the canvas around the center of the page
        float centerX = pageWidth / 2.0f;
        float centerY = pageHeight / 2.0f;
        // Rotating about the page centre keeps the centred text in the middle of the page however
        // long the ID is.
        canvas.rotate(-30, centerX, centerY); // Rotate by -30 degrees

        canvas.drawText("Field Route Tracker" + " (" + employeeId + ")", centerX, centerY, watermarkPaint);

        // Restore the canvas to its previous state
        canvas.restore();
    }






    /**
     * Uses the same layout settings as drawMultilineText, so the measured height matches what is
     * drawn and rows fit their tallest cell. Null text measures as an empty string.
     */
    private static int getMultilineTextHeight(String text, Paint paint, int maxWidth) {
        if (text == null) {
            text = "";
        }
        TextPaint textPaint = new TextPaint(paint);
        StaticLayout staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, maxWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0, 1)
                .build();
        return staticLayout.getHeight();
    }




    private static int drawTextInMultipleLines(Canvas canvas, String text, int x, int y, Paint paint, int maxWidth) {
        String[] words = text.split("\\s+");
        StringBuilder line = new StringBuilder();
        int startY = y;
        int lineHeight = 0;

        for (String word : words) {
            if (paint.measureText(line.toString() + word) < maxWidth) {
                line.append(word).append(" ");
                lineHeight = Math.max(lineHeight, (int) paint.getFontSpacing());
            } else {
                canvas.drawText(line.toString(), x, y, paint);
                y += lineHeight;
                line.setLength(0);  // Clear the StringBuilder
                line.append(word).append(" ");
                lineHeight = (int) paint.getFontSpacing();
            }
        }

        canvas.drawText(line.toString(), x, y, paint);
        return (int) (y + paint.getFontSpacing()) + lineHeight - startY;
    }




    /**
     * Formats both coordinates to five decimals, for example "12.3456789" and "45.6" give
     * "12.34568, 45.60000". A null or non-numeric input returns "N/A" instead of throwing.
     */
    private static String formatLatLng(String latitude, String longitude) {
        try {
            double lat = Double.parseDouble(latitude);
            double lng = Double.parseDouble(longitude);
            // Format to 5 decimal places
            return String.format("%.5f, %.5f", lat, lng);
        } catch (Exception e) {
            // Return "N/A" if parsing fails
            return "N/A";
        }
    }

    /**
     * Returns the index of the first point after i whose type is exactly "Check-In" or "CheckIn",
     * or -1 when there is none. The match is case-sensitive, and a point with a null type makes it
     * throw.
     */
    public static int findMatchingCheckIn(List<LocationBean.LocationPoint> locationPoints, int i) {
        int j;
        for (j = i + 1; j < locationPoints.size(); j++) {
            LocationBean.LocationPoint o = locationPoints.get(j);
            if (o.getType().equals("Check-In") || o.getType().equals("CheckIn")) {
                return j;
            }
        }
        return -1;
    }


    /**
     * Uses the ICU Calendar in the default time zone. Adding -45 to DAY_OF_YEAR rolls back across
     * month and year boundaries, and 1 is added to MONTH because it counts from zero. The result
     * has the form dd-MM-yyyy.
     */
    public static String getCurrentDateMinus45Days() {
        Calendar calendar = Calendar.getInstance();

        // Subtract 45 days from the current date
        calendar.add(Calendar.DAY_OF_YEAR, -45);

        // Format the date in "DD-MM-YYYY" format
        return String.format("%02d-%02d-%04d",
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.YEAR));
    }



    /**
     * Returns true when the last recorded sync is still recent, and false when a new sync may run.
     * "ManualSync" reads its own key, and every other type reads the checkout key. A stored entry
     * of the same type blocks for one hour, and one of a different type for three hours, so a
     * "CheckOutSync" query on an entry two hours old returns false. An empty stored value returns
     * false.
     */
    public static boolean getLastManualSyncTime(String todaysDate, String type) {
        FileLogger.info("LocationSyncCheck", "getLastManualSyncTime", true);

        String jsonLastManualSyncTime;

        if (type.equals("ManualSync")) {
            jsonLastManualSyncTime = SPref.getPersistentString("LOCATION_LOGSHEET_MANUAL_SYNC_TIME");

        } else {
            jsonLastManualSyncTime = SPref.getPersistentString("LOCATION_LOGSHEET_CHECKOUT_SYNC_TIME");
        }


        FileLogger.info("LocationSyncCheck", "getLastManualSyncTime " + jsonLastManualSyncTime, true);

        Gson gson = new Gson();
        if (!jsonLastManualSyncTime.isEmpty()) {
            SyncInfo manualSyncTime = gson.fromJson(jsonLastManualSyncTime, SyncInfo.class);

            long lastUpdatedTime = manualSyncTime.getTime();

            long currentTime = System.currentTimeMillis();

            long oneHourInMillis = 3600000;
            long threeHoursInMillis = 10800000;

            // When the device clock has moved backwards, the difference is negative, which stays
            // below both limits and returns true.
            long timeDifference = currentTime - lastUpdatedTime;
            if (manualSyncTime.getSyncType().equals(type)) {
                if (timeDifference >= oneHourInMillis) {
                    // Time difference is greater than or equal to 1 hour
                    return false;
                }
            } else {
                if (timeDifference >= threeHoursInMillis) {
                    // Time difference is greater than or equal to 3 hours
                    return false;
                }
            }

            // Last sync is still recent
            return true;
        } else {
            return false;
        }

    }

    /**
     * Stores the current time and type as SyncInfo JSON under the same key that
     * getLastManualSyncTime reads for that type, so the two methods must keep using matching key
     * rules.
     */
    public static void setLastManualSyncTime(String todaysDate, String type) {
        FileLogger.info("LocationSyncCheck", "setLastManualSyncTime", true);

        Gson gson = new Gson();

        SyncInfo syncInfo = new SyncInfo();
        // Set the current system time in milliseconds
        long currentTime = System.currentTimeMillis();
        syncInfo.setTime(currentTime);

        syncInfo.setSyncType(type);

        String jsonLastManualSyncTime = gson.toJson(syncInfo);

        if (type.equals("ManualSync")) {
            SPref.setPersistentString("LOCATION_LOGSHEET_MANUAL_SYNC_TIME", jsonLastManualSyncTime);
        } else {
            SPref.setPersistentString("LOCATION_LOGSHEET_CHECKOUT_SYNC_TIME", jsonLastManualSyncTime);
        }
    }


    /**
     * Stores the day bean, which includes its Google distance, as a new database entry flagged
     * false. The key uses the bean's own employee name instead of the SPref user. A bean without
     * locations is ignored. getGoogleDistance must parse as a double, because the insert runs
     * inside the background task.
     */
    public static void saveJSONDataForGAPI(Context context ,LocationBean locationBean) {

        FileLogger.info("LocationSyncCheck" , "saveJSONDataForGAPI: "+locationBean.getDate() +" arial- "+locationBean.getDistance() +" google- "+locationBean.getGoogleDistance() , true);

        Gson gson = new Gson();
        String key = locationBean.getDate() + "-" + locationBean.getEmployeeName() + "-DATADASHBOARD";

        // Check if the locations array is null or empty
        if (locationBean.getLocations() != null && !locationBean.getLocations().isEmpty()) {

            AsyncTask.execute(() -> {
                // Convert LocationBean object containing all users to JSON
                String json = gson.toJson(locationBean);
                double googleDist = Double.parseDouble(locationBean.getGoogleDistance());
                KeyValueEntry entry = new KeyValueEntry(key, json, false, googleDist);
                LocationSyncDatabase.getDatabase(context).locationSyncDao().insert(entry);
                // After the insert, the auto-sync time is cleared in the same background task.
                SPref.setPersistentString("LOCATION_LOGSHEET_AUTO_SYNC_TIME", "");

            });
        }
    }



    /**
     * True as soon as any point's type is not one of the three log-sheet resource strings, for
     * example a single check-in among log-sheet points. An empty list returns false. Types are
     * compared exactly, and a null type throws.
     */
    public static boolean isCheckInOutAvailable(Context context,ArrayList<LocationBean.LocationPoint> locations){
        boolean isSyncRequired=false;
        if(!locations.isEmpty()){
            for(int i = 0 ; i < locations.size() ; i++){
                if(!(locations.get(i).getType().equals(context.getString(R.string.logSheetLocationSync)) || locations.get(i).getType().equals(context.getString(R.string.logSheetLocationSyncx)) || locations.get(i).getType().equals(context.getString(R.string.logSheetNullLocationSyncx)))){
                    isSyncRequired = true;
                    break;
                }
            }
        }
        return isSyncRequired;
    }

    /**
     * Uploads one stored day. It sends the point list as JSON, the day's date and the aerial
     * distance from calculateTotalDistance as engine request 283. A day that holds only log-sheet
     * points is deleted by its own key instead. A null entry or empty value is logged and ignored.
     */
    public static void makeLogSheetUploadRequest(Context context , KeyValueEntry keyValueEntry, EngineController mController){
        String key="";
        String locationSyncJson="";
        if (keyValueEntry == null || keyValueEntry.getValue().isEmpty()) {
            FileLogger.error("LocationSyncCheck","LocationSyncBean is null", true);
            return;
        }
        locationSyncJson = keyValueEntry.getValue();
        key = keyValueEntry.getKey();

        if(!locationSyncJson.isEmpty() && !key.isEmpty()) {

            Gson gson = new Gson();
            LocationBean xx  = gson.fromJson(locationSyncJson, LocationBean.class);

            String calculatedDistance= String.valueOf(LocationSyncUtil.calculateTotalDistance(context,locationSyncJson));

            String locationsList = gson.toJson(xx.getLocations());

            boolean isSyncRequired = LocationSyncUtil.isCheckInOutAvailable(context,xx.getLocations());
            FileLogger.info("LocationSyncCheck","isSyncRequired "+isSyncRequired+" key - "+key, true);
            if(isSyncRequired){
                DistanceLogRequest request = new DistanceLogRequest();
                request.setJSON(locationsList);
                request.setLogDate(xx.getDate());
                request.setArialDistance(calculatedDistance);
                FileLogger.info("LocationSyncCheck","making API call (Checkout)", true);

                mController.addEngineRequest(283, request);

            }else{
                // Flag 2 makes deleteDataAfterSync use the key exactly as stored, rather than
                // rebuilding it from a date and the current user.
                deleteDataAfterSync(context, key,2);
            }

        }
    }


    /**
     * Builds a day bean from a JSON array of points, together with the current SPref user and
     * employee ID, and inserts it under that day's key with a Google distance of 0.0 and the flag
     * false. Whether an existing row for the key is replaced is up to the DAO's insert.
     */
    public static void setDataOfParticularDate(Context context,String todayDate, String locationSyncJson) {

        String currentLoggedInUser = LocationSyncUtil.getUserNameFromSPref();
        String employeeId = SPref.getString("EMPLOYEE_ID");
        Gson gson = new Gson();
        String todaysDateWithUserName = todayDate + "-" + currentLoggedInUser + "-DATADASHBOARD";

        Type listType = new TypeToken<ArrayList<LocationBean.LocationPoint>>() {}.getType();

        ArrayList<LocationBean.LocationPoint> locations = gson.fromJson(locationSyncJson, listType);

        LocationBean locationBean = new LocationBean();
        locationBean.setLocations(locations);
        locationBean.setDate(todayDate);
        locationBean.setEmployeeId(employeeId);
        locationBean.setEmployeeName(currentLoggedInUser);
        String json = gson.toJson(locationBean);

        FileLogger.info("LocationSyncCheck", "getTodaysDateOfData Key" + todaysDateWithUserName, true);
        FileLogger.info("LocationSyncCheck", "getTodaysDateOfData " + json, true);

        AsyncTask.execute(() -> {
            KeyValueEntry entry = new KeyValueEntry(todaysDateWithUserName, json, false, 0.0);
            LocationSyncDatabase.getDatabase(context).locationSyncDao().insert(entry);
        });
    }
    /**
     * Prefers the session "USERNAME" and falls back to the persistent copy, trimming whichever is
     * used. Returns "" when neither is set. Every day key is built from this value.
     */
    public static String getUserNameFromSPref() {
        String currentLoggedInUser = SPref.getString("USERNAME");
        String loggedInUser = SPref.getPersistentString("USERNAMEX_PERSPREF");
        if (currentLoggedInUser != null && !currentLoggedInUser.isEmpty()) {
            return currentLoggedInUser.trim();
        } else if (loggedInUser != null && !loggedInUser.isEmpty()) {
            return loggedInUser.trim();
        } else {
            return "";
        }
    }

    /**
     * Expects "dd-MM-yyyy HH:mm" and returns the LocalTime text, which is "HH:mm" here since
     * seconds are zero. A mismatched string throws DateTimeParseException. Below API 26 it returns
     * "".
     */
    public static String getTimeFromDate(String dateTime) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return String.valueOf(LocalDateTime.parse(dateTime, DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")).toLocalTime());
        }
        return "";
    }

    /**
     * Decides from the point count and time span whether the Google call is worth making. Up to 25
     * points in the check-in range always return true, and an empty range returns false. Any
     * exception, such as a date that fails to parse, also returns true.
     */
    public static boolean isGooglePlacesAPICallRequired(Context context,ArrayList<LocationBean.LocationPoint> locationPoints) {
        boolean isAPICallRequired = true;
        try {
            // Filter the locations that are within the "check-in" range
            ArrayList<LocationBean.LocationPoint> filteredLocations = new ArrayList<>();
            filteredLocations = LocationSyncUtil.addLocationsFromFirstToLastCheckIn(context,locationPoints);

            if(filteredLocations!=null && !filteredLocations.isEmpty()) {
                if(filteredLocations.size()<=25)
                    return true;
                // Extract the first and last locations' times
                String firstLocationTime = getTimeFromDate(filteredLocations.get(0).getDate());
                String lastLocationTime = getTimeFromDate(filteredLocations.get(filteredLocations.size() - 1).getDate());

                // Parse times using DateTimeFormatter with 24-hour format
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");
                    LocalTime startTime = LocalTime.parse(firstLocationTime, formatter);
                    LocalTime endTime = LocalTime.parse(lastLocationTime, formatter);

                    // Points are expected about one minute apart, and the call goes ahead when the
                    // real span is at least 70% of that. For 41 points the expected span is 40
                    // minutes and the threshold is 28, so a span of 30 minutes gives true and 20
                    // gives false. The cast truncates, so 26 points give 17 rather than 17.5.
                    long actualTimeDifference = Duration.between(startTime, endTime).toMinutes();
                    // considering one minute in between locations
                    long expectedTimeDifference = (filteredLocations.size()- 1) * 1;
                    //Threshold Calculation for the 70%
                    long thresholdTimeDifference = (long) (expectedTimeDifference * 0.7);
                    FileLogger.info("LocationSyncCheck","actualTimeDifference  "+actualTimeDifference+" expectedTimeDifference "+expectedTimeDifference+" thresholdTimeDifference "+thresholdTimeDifference, true);
                    if(actualTimeDifference >= thresholdTimeDifference){
                        return isAPICallRequired;
                    }
                }
            }
            // Also reached below API 26, where the time check is skipped, so more than 25 points
            // there always give false.
            return false;

        } catch (Exception e) {
            FileLogger.info("LocationSyncCheck","Exception "+e.getMessage(), true);
            return true;
        }
    }


    /**
     * True only when the int preference "IS_LOGSHEET_ENABLED" is 1 and the string
     * "isLocationTrackingOn" equals "1".
     */
    public static boolean isLogSheetEnabled(){
        boolean valid=true;
        int locationSyncForLogsheet = SPref.getInt("IS_LOGSHEET_ENABLED");
        String isLocationTrackingOn = SPref.getString("isLocationTrackingOn");
        if(isLocationTrackingOn!=null){
            FileLogger.info("LocationSyncCheck","location tracking "+locationSyncForLogsheet+" - "+isLocationTrackingOn, true);
        }
        if(locationSyncForLogsheet == 1 && isLocationTrackingOn!=null && isLocationTrackingOn.equals("1")){
            valid = true;
        }else{
            valid = false ;
        }

        return valid;
    }

    /**
     * The stored name is written when none is stored. A different current user, including an
     * empty one, clears the sync data and replaces the stored name.
     */
    public static void isSameUserLoggedIn(){
        String lastLoggedInUser = SPref.getPersistentString("LASTLOGGEDINUSER_PERSPREF");
        String currentUser = getUserNameFromSPref();

        if(lastLoggedInUser == null || lastLoggedInUser.isEmpty()){
            SPref.setPersistentString("LASTLOGGEDINUSER_PERSPREF",currentUser);
        }else if(!(lastLoggedInUser.equals(currentUser))){
            // The old sync timestamps are cleared before the new name is stored, so sync timing
            // recorded under the previous user does not apply to the new one.
            clearOldUserData();
            SPref.setPersistentString("LASTLOGGEDINUSER_PERSPREF",currentUser);
        }
    }

    /**
     * Returns true when the current time of day is later than hour:minute. LocalTime arithmetic
     * wraps at midnight, so minusHours(24) gives the same time and the result equals
     * currentTime.isAfter(syncTime): with 18:30, 19:00 gives true and 09:00 gives false. Below API
     * 26 the same comparison is made in whole minutes.
     */
    public static boolean lastSyncTimeCheck(int hour, int minute) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalTime syncTime = LocalTime.of(hour, minute);
            LocalTime currentTime = LocalTime.now();
            return currentTime.isAfter(syncTime.isAfter(currentTime) ? syncTime.minusHours(24) : syncTime);
        }
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE) > hour * 60 + minute;
    }

    /**
     * Reads the log-sheet settings JSON. Type 1 returns the direction-API interval divided by 60
     * with integer division, so 300 gives 5 and 90 gives 1. Any other type returns the percentage
     * difference. Without stored settings every type returns 10.
     */
    public static int logSheetConfig(int type) {
        String logSheetConfigJson = SPref.getString("LOGSHEETCONFIG");
        if (logSheetConfigJson != null && !logSheetConfigJson.isEmpty()) {
            LogSheetSettings logSheetSettings = new Gson().fromJson(logSheetConfigJson, LogSheetSettings.class);
            if (type == 1) {
                return logSheetSettings.getLocIntervalForDirAPI() / 60;
            }
            return logSheetSettings.getPercentageDifference();
        }
        return 10;
    }

    /**
     * Appends one point to the current user's day entry, or creates the entry with createNewEntry
     * when none exists. The read-modify-write runs on AsyncTask's serial executor, so points saved
     * in quick succession are applied in order and do not overwrite each other. The key is built
     * on the calling thread from the user at call time.
     */
    public static void saveDataOfParticularDateInJson(Context context, String date, String time,String locationText, double latitude, double longitude,int reportID) {
        Gson gson = new Gson();
        String currentLoggedInUser = getUserNameFromSPref();
        String employeeId = SPref.getString("EMPLOYEE_ID");
        String todaysDateWithUserName = date + "-" + currentLoggedInUser + "-DATADASHBOARD";
        AsyncTask.execute(() -> {
            KeyValueEntry existingEntry = LocationSyncDatabase.getDatabase(context).locationSyncDao().getLocationSyncByKey(todaysDateWithUserName);
            String json;
            if (existingEntry == null) {

                // If no data exists for the current date, create a new entry to store this date's information
                LocationBean newUser = createNewEntry(context, date, time, currentLoggedInUser,employeeId,locationText, latitude, longitude,reportID);
                json = gson.toJson(newUser);
                FileLogger.info("LocationSyncCheck", "new json " + json, true);
                KeyValueEntry newEntry = new KeyValueEntry(todaysDateWithUserName, json, false, 0.0);
                LocationSyncDatabase.getDatabase(context).locationSyncDao().insert(newEntry);
            } else {
                // Data already exists for the current date, add this date's information to the existing data
                LocationBean existingUser = gson.fromJson(existingEntry.getValue(), LocationBean.class);
                LocationBean.LocationPoint newLocation = new LocationBean.LocationPoint();

                String address = "";

                // Same address rule as createNewEntry: no lookup for the first log-sheet resource
                // type or the literal check-out types, and geocoding for every other type.
                if(locationText.equals(context.getString(R.string.logSheetLocationSync)) || locationText.equals("Check-Out") || locationText.equals("CheckOut")){
                    address="";
                }else{
                    address = AppUtil.getAddress(context, latitude, longitude);
                }

                // The same character filter as createNewEntry, so stored addresses hold only
                // letters, digits and the allowed punctuation, with everything else turned into
                // '*'.
                address = address.replaceAll("[^a-zA-Z0-9 +/,-]", "*");

                String dateWithTime = date + " " + time; // Include both date and time

                newLocation.setLatitude(String.valueOf(latitude));
                newLocation.setLongitude(String.valueOf(longitude));
                newLocation.setType(locationText);
                newLocation.setAddress(address);
                newLocation.setDate(dateWithTime);
                newLocation.setReportid(reportID);
                existingUser.getLocations().add(newLocation);
                json = gson.toJson(existingUser);
                FileLogger.info("LocationSyncCheck", "json update " + json, true);
                existingEntry.setValue(json);
                // The updated JSON replaces the stored value of the existing row, keeping its key.
                LocationSyncDatabase.getDatabase(context).locationSyncDao().update(existingEntry);
            }
        });
    }

    /**
     * Acts only after a check-out. It cancels the scheduled location alarm and clears
     * "ISLOCATIONSYNCREQUIRED", but leaves the flag unchanged when no alarm was scheduled.
     */
    public static void isLocationSyncCancelRequired(Context context,boolean isCheckOutPerformed){

        if(isCheckOutPerformed) {

            if (AlarmScheduler.isAlarmScheduled(context)) {
                AlarmScheduler.cancelAlarm(context);
                SPref.setBoolean("ISLOCATIONSYNCREQUIRED", false);
            }
        }
    }


    /**
     * Records a check-in, check-out or log-sheet point for today when the log sheet is enabled. A
     * point with either coordinate exactly 0 is logged and dropped. Before saving, it asks for
     * permission and, when background location is granted, schedules the location alarm. A
     * check-out then also checks whether an upload is due.
     */
    public static void isFirstCheckin(Activity activity , String locationText , double latitude , double longitude, boolean isCheckoutWithReadOnly,int reportID, EngineController engineController){

        if (latitude != 0 && longitude != 0) {
            boolean isLogSheetEnabled = isLogSheetEnabled();
            boolean isPermissionGranted = false;

            if (isLogSheetEnabled) {
                String currentLoggedInUser = getUserNameFromSPref();

                // From API 29 the helper's permission request is made and its isPermissionGranted
                // flag is checked below. Earlier versions only show a toast and go on to save the
                // point.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    PermissionHelper.requestPermission(activity);
                    isPermissionGranted = true;
                }else{
                    CustomToast.showToast(activity,activity.getString(R.string.backgroundLocationLogsheetPermission));
                }


                if (isPermissionGranted) {
                    // Returns before anything is saved when the helper reports the permission
                    // missing.
                    if(!PermissionHelper.isPermissionGranted){
                        CustomToast.showToast(activity,"Kindly provide the required permission");
                        return;
                    }
                }

                // The alarm is scheduled only when background location is already granted. Without
                // it the point is still saved, but no periodic sync is set up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    AlarmScheduler.scheduleAlarm(activity);
                    SPref.setBoolean("ISLOCATIONSYNCREQUIRED", true);
                }

                String todayDate = DateTimeHelper.getTodaysDate();
                String time = DateTimeHelper.getCurrentTime(activity);
                saveDataOfParticularDateInJson(activity, todayDate, time, locationText, latitude, longitude,reportID);

                if (!locationText.isEmpty()) {
                    // Only the literal check-out types trigger the upload check. The point is
                    // queued for saving first, and the upload reads the same day key afterwards.
                    if (locationText.equals("Check-Out") || locationText.equals("CheckOut")) {
                        isApiCallRequiredAtCheckout(activity , currentLoggedInUser , engineController);
                    }
                }
            }

        }else{
            FileLogger.info("LocationSyncCheck","lat long null", true);
        }
    }

    /**
     * Uploads today's entry after check-out unless a "CheckOutSync" was recorded within the last
     * hour, or within three hours when the stored entry has a different type. The entry is loaded
     * through LocationSyncFragment.getDataFromDB, and makeLogSheetUploadRequest runs in its
     * callback.
     */
    public static void isApiCallRequiredAtCheckout(Activity context,String currentLoggedInUser,EngineController engineController){
        FileLogger.info("LocationSyncCheck","getLastManualSyncTime "+getLastManualSyncTime(DateTimeHelper.getTodaysDate(),"CheckOutSync"), true);

        // getLastManualSyncTime is evaluated again here rather than reusing the logged value, so
        // the decision reflects the preference as it stands at this moment.
        if(!getLastManualSyncTime(DateTimeHelper.getTodaysDate(),"CheckOutSync")) {

            // call for checkout
            LocationSyncFragment.DataReceivedListener listener = new LocationSyncFragment.DataReceivedListener() {
                @Override
                public void onDataReceived(KeyValueEntry keyValueEntry) {
                        makeLogSheetUploadRequest(context , keyValueEntry ,engineController );
                }
            };

            LocationSyncFragment.getDataFromDB(context, DateTimeHelper.getTodaysDate() + "-" + currentLoggedInUser + "-DATADASHBOARD",listener);
        }
    }



}
