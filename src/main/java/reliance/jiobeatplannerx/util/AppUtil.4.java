package reliance.jiobeatplannerx.util;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.ExifInterface;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import com.google.android.gms.maps.model.LatLng;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.SalesStocksData;
import reliance.jiobeatplannerx.beans.SortableListItem;
import reliance.jiobeatplannerx.control.ServerConfig;

public class AppUtil {

    private static String TAG = AppUtil.class.getSimpleName();
    // Number of QR code verification attempts; reset by clearQRData().
    public static int qrAttempts = 0;

    public static void clearQRData(){

        // The keys are set to empty strings, not removed.
        SPref.setString("QRCODESTATUS", "");
        SPref.setString("QRCODETIME", "");
        SPref.setString("QRCODEMESSAGE", "");
        SPref.setString("QRCODEVERIFIED", "");
        SPref.setString("QRCODESTATUS2", "");

        qrAttempts = 0;
    }

    public static String getBeatExpiryDate() {
        String todaysDate = "";

        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();

        // Date.getYear() counts from 1900 and getMonth() from 0. Month and day are not
        // zero-padded, so March gives "-3-", not "-03-". The time is always 23:30:00 with no zone
        // suffix.
        todaysDate = date.getYear() + 1900 + "-" + (date.getMonth() + 1) + "-" + date.getDate() + "T23:30:00";

        Log.i("AppUtil", "Todays Date : " + todaysDate);

        return todaysDate;
    }

    public static void confirmAlert(Context context, String title, String msg, View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean hideCancel){

        startBeatConfirmAlert(context, title, msg, positiveListener, negativeListener, hideCancel);

    }

    public static void confirmAlertWithScroll(Context context, String title, String msg, View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean hideCancel){

        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.confirm_alert_with_scroll);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(title);
        dialog.setCancelable(false);

        Button btnDone   = (Button)dialog.findViewById(R.id.btn_done);
        // Both buttons carry the dialog as their tag, so the listeners can get it through getTag()
        // and dismiss it. Nothing here dismisses it.
        btnDone.setTag(dialog);

        Button btnCancel = (Button)dialog.findViewById(R.id.btn_cancel);
        btnCancel.setTag(dialog);

        TextView titleView  = (TextView) dialog.findViewById(R.id.tv_title);
        TextView msgView    = (TextView) dialog.findViewById(R.id.tv_msg);

        titleView.setText(title);
        msgView.setText(msg);

        Typeface msgFont   = AppUtil.getCnnSansThinTypeface(context);
        Typeface titleFont = AppUtil.getOpenSansBoldTypeface(context);

        titleView.setTypeface(titleFont);
        msgView.setTypeface(msgFont);
        btnDone.setTypeface(titleFont);
        btnCancel.setTypeface(titleFont);

        if (hideCancel)
            btnCancel.setVisibility(View.GONE);

        btnDone.setOnClickListener(positiveListener);

        // With a null negativeListener, Cancel gets no handler. The dialog is not cancelable, so
        // closing it is left to positiveListener.
        if (null != negativeListener)
            btnCancel.setOnClickListener(negativeListener);

        dialog.show();

    }

    public static void confirmAlertnew(Context context, String title,int id, int multiplier, String msg, View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean hideCancel){
        startBeatConfirmAlertnew(context, title,id,multiplier, msg, positiveListener, negativeListener, hideCancel);

    }

    public static void customSearch(Context mContext, SearchView searchView){

        try {

            // These look up the platform's internal search views by name. When a view is not
            // found, lookup gives null, hence the null checks. Any exception is printed and the
            // view keeps its default look.
            int id =searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            TextView searchTextView = (TextView) searchView.findViewById(id);

            if (null != searchTextView){
                searchTextView.setTextSize(14);
                searchTextView.setTextColor(mContext.getResources().getColor(R.color.dark_text_color));
                searchTextView.setHintTextColor(mContext.getResources().getColor(R.color.grey_btn_color));

            }
            //set background color
            int searchPlateId = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
            View searchPlateView = searchView.findViewById(searchPlateId);
            if (null != searchPlateView){
                searchPlateView.setBackgroundColor(Color.TRANSPARENT);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void diaryReminder(Context context, View.OnClickListener positiveListener, String dayNames){

        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.confirm_alert_error);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Button btnDone   = (Button)dialog.findViewById(R.id.btn_done);
        btnDone.setTag(dialog);

        Button btnCancel = (Button)dialog.findViewById(R.id.btn_cancel);
        btnCancel.setTag(dialog);

        TextView titleView  = (TextView) dialog.findViewById(R.id.tv_title);
        TextView msgView    = (TextView) dialog.findViewById(R.id.tv_msg);

        titleView.setText(context.getString(R.string.alert_title));
        // Replaces the "[dates]" placeholder in the string resource with dayNames.
        msgView.setText(context.getString(R.string.diary_reminder).replace("[dates]", dayNames));

        Typeface msgFont   = AppUtil.getCnnSansThinTypeface(context);
        Typeface titleFont = AppUtil.getOpenSansBoldTypeface(context);

        titleView.setTypeface(titleFont);
        msgView.setTypeface(msgFont);
        btnDone.setTypeface(titleFont);
        btnCancel.setTypeface(titleFont);

        btnCancel.setVisibility(View.VISIBLE);

        // Cancel is always shown and only dismisses. Done has the dialog as its tag for
        // positiveListener to dismiss.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnDone.setText("View Calender");
        btnDone.setOnClickListener(positiveListener);

        dialog.show();

    }

    public static void errorDialog(Context context, String title, String msg, View.OnClickListener positiveListener, View.OnClickListener negativeListener, boolean hideCancel){

        startBeatConfirmAlert(context, title, msg, positiveListener, negativeListener, hideCancel);

    }

    public static String getAppVersionString(Context context){

        String versionName = "";
        int versionNumber = 0;

        try{

            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionNumber = pInfo.versionCode;

            // The first true build flag wins. If none is set, or the package lookup fails, the
            // result is "".
            if (ServerConfig.DEVELOPMENT_BUILD) {
                versionName = pInfo.versionName +" ( DEV )";
            } else if (ServerConfig.ST_BUILD || ServerConfig.ST_DEVVPN) {
                versionName = pInfo.versionName +" ( ST )";
            } else if (ServerConfig.PREPRODUCTION_BUILD) {
                versionName = pInfo.versionName +" ( REPLICA )";
            } else if (ServerConfig.PRODUCTION_BUILD) {
                versionName = pInfo.versionName;
            }


        }catch (Exception e){
            FileLogger.error(TAG, "getAppVersionString() Exception is :"+e, true);
        }

        FileLogger.info(TAG, "getAppVersionString() Version No is :"+versionNumber, false);
        FileLogger.info(TAG, "getAppVersionString() Version Name is :"+versionName, false);

        return versionName;
    }

    public static String getAppVersionName(Context context){

        String versionName = "";
        int versionNumber = 0;

        try{

            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionNumber = pInfo.versionCode;
            versionName = pInfo.versionName;

        }catch (Exception e){

            FileLogger.error(TAG, "getAppVersionName() Exception is :"+e, true);
        }

        return versionName;
    }

    public static int getAppVersionCode(Context context){

        int versionNumber = 0;
        String versionName = "";

        try{

            // Returns 0 when the package lookup fails.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionNumber = pInfo.versionCode;

        }catch (Exception e){

            FileLogger.error(TAG, "getAppVersionCode() Exception is :" + e, true);
        }

        FileLogger.debug(TAG, "getAppVersionCode() Version No is :" + versionNumber, false);
        FileLogger.debug(TAG, "getAppVersionCode() Version Name is :" + versionName, false);

        return versionNumber;
    }

    public static String getAddress(Context context, double latitude, double longitude){

        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        String result = "";

        try{

            // Geocoder blocks the calling thread and uses only the first match. Its lines are
            // joined with ", ". No match or an IOException returns "". Latitude outside -90..90 or
            // longitude outside -180..180 throws IllegalArgumentException, which is not caught
            // here.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

            if (null != addresses && addresses.size() > 0){

                Address address = addresses.get(0);

                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    result = result + address.getAddressLine(i);
                    if (i < address.getMaxAddressLineIndex())
                        result = result + ", ";
                }
            }

        }catch (IOException e){
            e.printStackTrace();
        }

        return result;
    }

    public static String convertFormDataInKeyValuePair(Map<String, String> map){

        // Null or empty maps give "". Otherwise entries join as "key=value" with "|" and the final
        // "|" is cut off. Order follows the map's own iteration order. A null value throws
        // NullPointerException.
        if (null != map && map.size() != 0){

            StringBuilder formData = new StringBuilder();

            for (Map.Entry<String, String> entry : map.entrySet()) {
                formData.append(entry.getKey().toString() + "=" + replaceSpecialCharacter(entry.getValue().toString()) + "|");
            }

            String result = formData.toString();

            return result.substring(0, result.length()-1);

        }

        return "";
    }


    public static String convertFormDataInKeyValuePair2(Map<String, String> map){

        if (null != map && map.size() != 0){

            StringBuilder formData = new StringBuilder();

            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Dropping the last character removes only the trailing space of " | ".
                // {"a":"1","b":"2"} gives "a=1 | b=2 |".
                formData.append(entry.getKey().toString().replace("*", "").replace("\n", " ") + "=" + entry.getValue().toString() + " | ");
            }

            String result = formData.toString();

            return result.substring(0, result.length()-1);

        }

        return "";
    }

    public static String convertFormDataInKeyValuePair3(Map<String, String> map){

        if (null != map && map.size() != 0){

            StringBuilder formData = new StringBuilder();

            for (Map.Entry<String, String> entry : map.entrySet()) {

                // Values under this key are sent unchanged; all other values pass through
                // replaceSpecialCharacter2.
                if (entry.getKey().toString().equals("Upload Video From Gallery"))
                    formData.append(entry.getKey().toString() + "=" + entry.getValue().toString() + "|");
                else
                    formData.append(entry.getKey().toString() + "=" + replaceSpecialCharacter2(entry.getValue().toString()) + "|");

            }

            String result = formData.toString();

            return result.substring(0, result.length()-1);

        }

        return "";
    }

    public static String convertFormDataInKeyValuePair5(Map<String, String> map){

        if (null != map && map.size() != 0){

            StringBuilder formData = new StringBuilder();

            for (Map.Entry<String, String> entry : map.entrySet()) {

                // Same as the "|" variants, but "---" separates key from value.
                formData.append(entry.getKey().toString() + "---" + replaceSpecialCharacter2(entry.getValue().toString()) + "|");

            }

            String result = formData.toString();

            return result.substring(0, result.length()-1);

        }

        return "";
    }

    public static String convertFormDataInKeyValuePair4(Map<String, String> map){

        if (null != map && map.size() != 0){

            StringBuilder formData = new StringBuilder();

            for (Map.Entry<String, String> entry : map.entrySet()) {
                formData.append(entry.getKey().toString() + "=" + replaceSpecialCharacter2(entry.getValue().toString()) + "|");
            }

            String result = formData.toString();

            return result.substring(0, result.length()-1);

        }

        return "";
    }

    public static String convertFormDataInKeyValuePair1(Map<String, String> map){

        if ((null != map) && (map.size() != 0)){

            StringBuilder formData = new StringBuilder();

            String result = "";
            String key = "";
            String value = "";

            for (Map.Entry<String, String> entry : map.entrySet()) {

                key = entry.getKey();
                value = entry.getValue();

                // Null values become "" here, unlike the other variants, which call toString() on
                // them directly.
                if (value == null)
                    value = "";

                key =  key.replace("*", "");
                value = value.replace("*", "");

                if ((key.equals("Pending Stock Defective")) ||
                        (key.equals("Pending Customer Complaint"))) {

                    formData.append(key.replace("\n", " ") + "=" + value + "|");
                    result = formData.toString();

                } else {

                    // Only the copy in result loses its last character. Earlier entries keep the
                    // full " | " inside the builder, so only the last entry decides the ending.
                    // {"A":"1","B":"2"} gives "A=1 | B=2 |". If the last key is "Pending Stock
                    // Defective" with value "3", the result is "A=1 | Pending Stock Defective=3|".
                    formData.append(key.replace("\n", " ") + "=" + value + " | ");
                    result = formData.toString();

                    result = result.substring(0, result.length()-1);

                }

            }

            return result;

        }

        return "";
    }

    public static String createBase64FromFile(String path) {
        InputStream inputStream = null;
        String base64 = null;
        try {
            inputStream = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            byte[] output1 = output.toByteArray();
            Log.v("IMAGEBYTEARRAY", output1.toString());
            // Base64.DEFAULT wraps lines every 76 characters and ends with a newline. A missing
            // file returns null. A read error part way through encodes only the bytes read so far.
            base64 = Base64.encodeToString(output1, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64;
    }


    private static void displayImageFile(String filePath, ImageView imageView) {
        try {

            File file = new File(filePath);
            ExifInterface exif = new ExifInterface(file.getPath());
            // EXIF orientation 6 maps to 90 degrees, 3 to 180 and 8 to 270. Every other value,
            // including the mirrored ones, leaves 0.
            int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotationInDegrees = 0;

            if (rotation == 6) {
                rotationInDegrees = 90;
            } else if (rotation == 0) {
                rotationInDegrees = 0;
            } else if (rotation == 3) {
                rotationInDegrees = 180;
            } else if (rotation == 8) {
                rotationInDegrees = 270;
            }

            Matrix matrix = new Matrix();
            matrix.postRotate(rotationInDegrees);

            FileInputStream fis = null;
            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 decodes at half width and half height, so a 4000x3000 image loads
            // as 2000x1500.
            options.inSampleSize = 2;

            fis = new FileInputStream(file);
            // decodeStream returns null for data it cannot decode. The next line then throws, and
            // the general catch handles it. On OutOfMemoryError the view keeps its previous image.
            bitmap = BitmapFactory.decodeStream(fis, null, options);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); // rotating bitmap
            imageView.setImageBitmap(bitmap);

        } catch (IOException e) {
            Log.w("TAG", "-- Error in setting image");
        } catch (OutOfMemoryError oom) {
            Log.w("TAG", "-- OOM Error in setting image");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Formats a "minutes:seconds" string as "m min s sec", "s sec" or an empty string.
     */
    public static String displayTimeFormat(String time) {

        // The input needs a ":" with integers on both sides. "5" throws
        // ArrayIndexOutOfBoundsException and "a:b" throws NumberFormatException, and neither is
        // caught. "2:05" gives "2 min 5 sec", "0:30" gives "30 sec" and "0:0" gives "".
        String[] timeParts = time.split(":");
        int minutes = Integer.valueOf(timeParts[0]);
        int seconds = Integer.valueOf(timeParts[1]);

        if (minutes != 0) {
            return minutes + " min " + seconds + " sec";
        }

        if (seconds != 0) {
            return seconds + " sec";
        }

        return "";
    }

    public static float distanceBetween(LatLng from, LatLng to) {

        // The stored locations serve only as objects to hold coordinates; their latitude and
        // longitude are overwritten. distanceTo returns metres.
        Location fromLocation = SPref.getLastLocation(JioBeatPlanner.getContext(), false, false);
        Location toLocation = SPref.getLastLocation(JioBeatPlanner.getContext(), false, false);

        fromLocation.setLatitude(from.latitude);
        fromLocation.setLongitude(from.longitude);
        toLocation.setLatitude(to.latitude);
        toLocation.setLongitude(to.longitude);

        return fromLocation.distanceTo(toLocation);
    }

    public static void disableSSLCertificateChecking() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) { }
    }

    public static void drawDottedLine(k4.c mMap, ArrayList<LatLng> latLngList, int color, int width) {

        boolean draw = false;
        int i = 0;

        // Lists with fewer than two points draw nothing.
        while (i < latLngList.size() - 1) {
            // Every other segment (or dash) is drawn, the ones between are skipped.
            double dashes_seperation = getConvertedDistance(latLngList.get(i), latLngList.get(i + 1));
            // Pieces shorter than the 0.006 threshold are drawn whole or skipped as a unit. The
            // draw flag is not reset between pieces, so the alternation runs along the whole path.
            if (dashes_seperation < 0.006) {
                if (!draw) {

                    mMap.c(new m4.m_2()
                            .e(latLngList.get(i))
                            .e(latLngList.get(i + 1))
                            .q(color));
                    draw = true;
                } else {
                    draw = false;
                }
            } else {
                // Draw dots
                // Find total number of dots
                double dashes_count = (int) (dashes_seperation / 0.006);

                // Find latitude and longitude increments for every dot

                double latitude_increment = (latLngList.get(i + 1).latitude - latLngList.get(i).latitude)
                        / dashes_count;
                // The count is truncated, so each dash is slightly longer than 0.006, and the last
                // end point lands on the next vertex. A distance of 0.02 gives 3 dashes, each a
                // third of the latitude and longitude change.
                double longitude_increment = (latLngList.get(i + 1).longitude - latLngList.get(i).longitude)
                        / dashes_count;

                // Initialize start point. EndPoint will be computed in the loop

                LatLng startPoint = new LatLng(latLngList.get(i).latitude,
                        latLngList.get(i).longitude);

                // Draw each dot
                for (int j = 0; j < dashes_count; j++) {

                    // Increment start point by constant latlng values
                    LatLng endPoint = new LatLng(startPoint.latitude + latitude_increment,
                            startPoint.longitude + longitude_increment);

                    // if dash not drawn, draw it.
                    if (!draw) {
                        mMap.c(new m4.m_2()
                                .e(startPoint)
                                .e(endPoint)
                                .q(color).M(width));

                        draw = true;
                    } else {
                        draw = false;
                    }

                    // Initialise new start poing
                    startPoint = new LatLng(endPoint.latitude,
                            endPoint.longitude);

                }

            }

            i++;
        }
    }

    public static void fsaLegendsAlertDialogX(final Context appContext) {
        try {
            final Dialog dialog = new Dialog(appContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.fsa_alert_dialog);
            dialog.setCanceledOnTouchOutside(false);

            Button btnDone = (Button) dialog.findViewById(R.id.btn_done);
            TextView close = (TextView) dialog.findViewById(R.id.tv_close);

            // Both controls dismiss whatever their id. Back still closes the dialog, because only
            // touches outside it are blocked.
            View.OnClickListener ClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_done:
                            dialog.dismiss();
                            break;

                        case R.id.tv_close:
                            dialog.dismiss();
                            break;

                        default:
                            dialog.dismiss();
                            break;
                    }
                }
            };

            btnDone.setOnClickListener(ClickListener);
            close.setOnClickListener(ClickListener);

            dialog.show();

        } catch (Exception e) {
            FileLogger.error(TAG, "buildingLegends() Exception :" + e, false);
        }
    }

    /**
     * Create Analytics list data.
     */
    public static ArrayList<SortableListItem> createAnalyticsData(ArrayList<SalesStocksData> list) {
        ArrayList<SortableListItem> analyticList = new ArrayList<SortableListItem>();

        // A null list gives an empty list, never null.
        if (list == null) {
            return analyticList;
        }

        try {
            int totalItemRow = 0;
            int headerFoorTypeTotal = 0;
            int total = 1;

            ArrayList<Integer> xyz = new ArrayList<Integer>();

            for (int i = 1; i <= list.size(); i++) {
                // Each bean's base order is the previous base times the bean's 1-based index, plus
                // the highest row order seen so far. Rows are numbered base plus key prefix. With
                // keys "1_Type" and "2_Sales": bean 1 has base 1 and orders 2 and 3, then max 3.
                // Bean 2 has base 1*2+3=5 and orders 6 and 7, then max 7. Bean 3 has base 5*3+7=22
                // and orders 23 and 24. With non-negative prefixes, every row of a later bean
                // orders after every row of an earlier one.
                total = (total * i) + headerFoorTypeTotal;

                Map<String, Object> map = AppUtil.beanToMap(list.get(i - 1));

                Set<Map.Entry<String, Object>> set = map.entrySet();
                Iterator<Map.Entry<String, Object>> iterator = set.iterator();

                while (iterator.hasNext()) {
                    SortableListItem listItem = null;
                    totalItemRow = total;

                    Map.Entry<String, Object> item = iterator.next();
                    String tempItemName = item.getKey();

                    // Keys must look like "<int>_<name>". A key without "_" throws
                    // ArrayIndexOutOfBoundsException, and a non-integer prefix throws
                    // NumberFormatException. Either one ends the whole loop through the catch
                    // below, skipping the sort.
                    String[] itemKey = tempItemName.split("_");
                    int itemKeyInt = Integer.valueOf(itemKey[0]);
                    String itemName = itemKey[1];

                    totalItemRow = totalItemRow + itemKeyInt;
                    xyz.add(totalItemRow);

                    listItem = new SortableListItem();
                    listItem.setItemName(itemName);


                    // A "Type" key becomes a header row labelled with its value, not its name.
                    // Other keys keep the name and carry the value.
                    if (itemName.equalsIgnoreCase("Type")) {
                        listItem.setHeader(true);
                        if (null != item.getValue()) {
                            listItem.setItemName(item.getValue().toString());
                        }

                    } else {
                        if (null != item.getValue()) {
                            listItem.setValue(item.getValue().toString());
                        }
                    }
                    listItem.setItemOrder(totalItemRow);
                    analyticList.add(listItem);
                }

                // xyz is never cleared, so this is the highest order across all beans so far, not
                // only the current one. If no entries were collected yet, get(0) throws and the
                // catch returns the rows added so far, unsorted.
                headerFoorTypeTotal = xyz.get(0);

                for (int i1 = 1; i1 < xyz.size(); i1++) {
                    if (xyz.get(i1) > headerFoorTypeTotal) {
                        headerFoorTypeTotal = xyz.get(i1);
                    }
                }

            }

            Collections.sort(analyticList);

        } catch (Exception e) {
            FileLogger.error(DeepMapUtil.class.getSimpleName(), "Exception is : " + e,
                    true);
        }

        return analyticList;
    }

}
