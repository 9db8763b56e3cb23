/*
 * Static helpers for form screens: one shared progress dialog, date pickers, field validators that
 * report through toasts or inline errors, syncing between SeekBar and EditText, icons chosen from
 * stored SPref values, encrypted uploads of images, signatures and video through
 * AndroidNetworking, and building and submitting a check-out record. The image and signature
 * uploads enqueue their request first and only then show the shared dialog; their response
 * callbacks dismiss it, and on success the DataCallback fires one second later through a Handler.
 * Check-out reads form type, QR and last-request values from SPref, fills a CheckInRecord
 * according to the preference branch, measures distance to the last known location and queues
 * request 142 through an EngineController.
 */
package reliance.jiobeatplannerx.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.OkHttpClient;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;

import org.json.JSONException;
import org.json.JSONObject;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.UploadResponse;
import reliance.jiobeatplannerx.beans.network.CheckInRecord;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.interfaces.DataCallback;
import reliance.jiobeatplannerx.network.ApiUrls;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.views.CustomToast;

public class FormUtils {

    /**
     * Set to true by each upload method just before its request is built.
     */
    static boolean isRequestSend;
    /**
     * The single dialog behind showProgressDialogue and dismissProgressDialogue. It is built
     * lazily and set back to null on dismiss, so the next show builds a fresh dialog for the
     * context it is given. Between those two calls it keeps the context of the first show.
     */
    static Dialog progressDialog;

    /**
     * Reuses the shared dialog if it already exists and only updates its text and cancelable flag.
     * A null message keeps whatever text the layout or an earlier call left. Any failure,
     * including OutOfMemoryError, is printed and swallowed, so callers carry on without a dialog
     * instead of crashing.
     */
    public static void showProgressDialogue(Context context, String message, boolean isCancelable) {
        try {
            // The context only matters here. A later call with another context reuses the dialog
            // bound to the first one until dismissProgressDialogue clears it.
            if (progressDialog == null) {
                progressDialog = new Dialog(context);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // Android requires window features to be requested before content is added, so
                // this call has to stay ahead of setContentView.
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setContentView(R.layout.custom_progress_dialog);
            }

            // The view is looked up on every call, not only at creation, so a reused dialog can
            // still change its message.
            final TextView progrssMessage = progressDialog.findViewById(R.id.progressBarMessage);
            if (message != null) {
                progrssMessage.setText(message);
            }
            progressDialog.setCancelable(isCancelable);

            // Calling show again on a dialog that is already visible is skipped, so repeated calls
            // leave one dialog on screen.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

        } catch (OutOfMemoryError o) {
            o.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The reference is cleared even when the dialog is no longer showing, so the next
     * showProgressDialogue always builds a new dialog. The context is used only as the log tag.
     */
    public static void dismissProgressDialogue(Context context) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                // The tag is the context's toString, which names the activity instance that asked
                // for the dismissal.
                FileLogger.info("" + context, "Progress dialog dismissed successfully", false);
            }
            progressDialog = null;
        }
    }

    /**
     * Turns the EditText into a read-only field that opens a date picker on click. maxDate and
     * minDate bound the picker to the moment of the click, so passing both true leaves only today
     * selectable. week_day appends the English day name after the date.
     */
    public static void datePicker(EditText editText, boolean week_day, Context context, boolean maxDate, boolean minDate) {
        // With no input type and no focus the soft keyboard never opens, so the click listener is
        // the only way the text gets set.
        editText.setInputType(InputType.TYPE_NULL);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every click, so the bounds below always use the time of
                // that click, not the time the field was set up.
                final DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DatepickerTheme);
                if (maxDate == true) {
                    long now = Calendar.getInstance().getTimeInMillis();
                    datePickerDialog.getDatePicker().setMaxDate(now);
                }
                if (minDate == true) {
                    long now = Calendar.getInstance().getTimeInMillis();
                    datePickerDialog.getDatePicker().setMinDate(now);
                }
                datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        if (!week_day) {
                            // The picker's month is zero-based, hence the +1. Nothing is
                            // zero-padded: day 5 with month index 2 in year Y gives "5-3-Y".
                            editText.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        } else if (week_day) {
                            // The month is incremented in place so the parse and the displayed
                            // text below use the same 1-based value.
                            monthOfYear = monthOfYear + 1;
                            // Pattern letter counts are not enforced for numeric fields when
                            // parsing, so the unpadded text built above parses under "dd-MM-yyyy".
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                            Date d = null;
                            try {
                                d = sdf.parse(dayOfMonth + "-" + monthOfYear + "-" + year);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // The day name uses the English locale. dateValidation with isDay
                            // accepts only 1 to 9 ASCII letters after the space.
                            String dayOfTheWeek = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(d);
                            // Output looks like "5-3-Y Tuesday", the shape dateValidation accepts
                            // when isDay is true.
                            editText.setText(dayOfMonth + "-" + monthOfYear + "-" + year + " " + dayOfTheWeek);
                        }

                    }
                });
                datePickerDialog.show();

            }
        });

    }


    /**
     * Reads the file behind imageUri, base64-encodes it, wraps it with the location note in JSON,
     * encrypts the whole JSON and posts it as the single form field "data" to controller 262.
     * Success goes to listener.onSuccess one second after the decrypted reply is read. A network
     * error closes the calling activity after a toast, and the listener is not called on that
     * path.
     */
    public static void uploadRequestImage(Context context, Uri imageUri, String location, String reportId,DataCallback listener) {
        ApiUrls urls = new ApiUrls();
        String url = urls.addControllerName(262);
        // The Uri is first resolved to a file path by FilePathUtils, and the file at that path is
        // encoded.
        String  imageBase64 = AppUtil.createBase64FromFile(FilePathUtils.getPath(context,imageUri));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fileStream", imageBase64);
            jsonObject.put("fileNote", location);

        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked. The method then fails before
            // any request is sent or dialog shown.
            throw new RuntimeException(e);
        }
        String jsonString = jsonObject.toString();
        String encryptdata = null;
        try {
            // Any cipher failure likewise aborts with a RuntimeException before the network call.
            encryptdata = AesCipherUtil.encryptionUtil.encrypt(jsonString);
        } catch (UnsupportedEncodingException |NoSuchAlgorithmException |
                NoSuchPaddingException |InvalidKeyException |
                IllegalBlockSizeException|BadPaddingException|
                InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("data", encryptdata);
        HashMap<String, String> urlParams = new HashMap<String, String>();
        // Headers come from ApiUrls for the same id 262 used to build the URL, so the two must
        // change together.
        HashMap<String,String> headers = urls.getRequestHeaderList(262,null);
        OkHttpClient client = new OkHttpClient();

        // Each call builds its own client with 100 second connect, read and write timeouts, which
        // gives slow networks room for large base64 bodies.
        client = client.newBuilder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .build();

        isRequestSend = true;
        // Initialization runs on every upload, before the request is built.
        AndroidNetworking.initialize(context);
        AndroidNetworking.post(url)
                .addHeaders(headers)
                .setPriority(Priority.MEDIUM)
                .setOkHttpClient(client)
                .addBodyParameter(param)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {

            @Override
            public void onError(ANError error) {
                // The error path dismisses the shared dialog, shows a toast and, when the context
                // is an Activity, finishes it, so the screen closes.
                FormUtils.dismissProgressDialogue(context);
                CustomToast.showToast(context, "Unable to Upload, Please try again");
                if(context instanceof Activity){
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The reply must carry an encrypted string under "data". Once decrypted it
                    // must hold Result, Message and Status. A missing key throws and lands in the
                    // catch below.
                    String data = response.getString("data");
                    JSONObject d1 = new JSONObject(AesCipherUtil.encryptionUtil.decrypt(data));
                    String imageURL = d1.getString("Result");
                    String statusMessage = d1.getString("Message");
                    String statusCode = d1.getString("Status");

                    // onSuccess runs 1000 ms later on this Handler, while the dialog is dismissed
                    // right away. The dialog therefore closes about a second before the listener
                    // sees the result.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            UploadResponse uploadResponse = new UploadResponse();
                            uploadResponse.setResult(imageURL);
                            uploadResponse.setStatus(statusCode);
                            uploadResponse.setMessage(statusMessage);
                            listener.onSuccess(uploadResponse);
                        }
                    }, 1000);
                    FormUtils.dismissProgressDialogue(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailure(e.getMessage());
                    if(context instanceof Activity){
                        ((Activity) context).finish();
                    }
                }
            }

        });

        // The dialog is shown after the request is enqueued. The callbacks above run later and
        // dismiss it through the shared reference.
        showProgressDialogue(context, "Uploading...", false);
    }

    /**
     * Same flow and endpoint as uploadRequestImage. The difference is that the caller's
     * signatureBitmap string goes into fileStream as given, with no file read or encoding here.
     */
    public static void uploadRequestSignature(Context context, String signatureBitmap, String location,  DataCallback listener) {
        ApiUrls urls = new ApiUrls();
        String url = urls.addControllerName(262);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fileStream", signatureBitmap);
            jsonObject.put("fileNote", location);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        String jsonString = jsonObject.toString();
        String encryptdata = null;
        try {
            encryptdata = AesCipherUtil.encryptionUtil.encrypt(jsonString);
        } catch (UnsupportedEncodingException |NoSuchAlgorithmException |
                NoSuchPaddingException |InvalidKeyException |
                InvalidAlgorithmParameterException|IllegalBlockSizeException|
                BadPaddingException e) {
            throw new RuntimeException(e);
        }
        OkHttpClient client = new OkHttpClient();

        client = client.newBuilder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .build();
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("data", encryptdata);
        HashMap<String, String> urlParams = new HashMap<String, String>();
        HashMap<String,String> headers = urls.getRequestHeaderList(262,null);
        // Initialization comes after the body is prepared here, but still before the post is
        // built, as in the image upload.
        AndroidNetworking.initialize(context);
        isRequestSend = true;
        AndroidNetworking.post(url)
                .addBodyParameter(param)
                .addHeaders(headers)
                .setPriority(Priority.MEDIUM)
                .setOkHttpClient(client)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {

            @Override
            public void onError(ANError error) {
                FormUtils.dismissProgressDialogue(context);
                // On failure the dialog closes, a toast is shown and the Activity, if the context
                // is one, is finished. The listener is not called.
                CustomToast.showToast(context, "Unable to Upload,Please try again");
                if(context instanceof Activity){
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    String data = response.getString("data");
                    // The decrypted reply needs Result, Message and Status keys. If any is
                    // missing, the catch reports to the listener and finishes the Activity.
                    JSONObject d1 = new JSONObject(AesCipherUtil.encryptionUtil.decrypt(data));
                    String imageURL = d1.getString("Result");
                    String statusMessage = d1.getString("Message");
                    String statusCode = d1.getString("Status");

                    // A one-second delay before onSuccess, while the shared dialog is dismissed
                    // immediately after scheduling.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            UploadResponse uploadResponse = new UploadResponse();
                            uploadResponse.setResult(imageURL);
                            uploadResponse.setStatus(statusCode);
                            uploadResponse.setMessage(statusMessage);
                            listener.onSuccess(uploadResponse);
                        }
                    }, 1000);
                    FormUtils.dismissProgressDialogue(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailure(e.getMessage());
                    if(context instanceof Activity){
                        ((Activity) context).finish();
                    }
                }

            }

        });

        // The shared dialog is shown last, with no cancel option, after the request is queued.
        showProgressDialogue(context, "Uploading...", false);
    }

    /**
     * Sends the video file at the resolved path as a multipart upload to controller 263, with
     * ReportId as a second part. It shows its own progress dialog with a percentage. Success
     * reaches the listener after one second. On network error the dialog closes and a toast
     * appears, but neither the listener nor the Activity is touched.
     */
    public static void uploadVideoRequest(Context context, Uri videoUri, String location, String reportId,  DataCallback listener) {
        ApiUrls urls = new ApiUrls();
        final String url = urls.addControllerName(263);
        // videoBase64 holds the file path returned by FilePathUtils. The multipart File below is
        // built from it.
        String  videoBase64 = FilePathUtils.getPath(context,videoUri);
        String  videoBase64Dao = AppUtil.createBase64FromFile(videoBase64, context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("file", videoBase64Dao);
            jsonObject.put("ReportId", reportId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        HashMap<String, String> urlParams = new HashMap<String, String>();
        // Headers are built for id 263, matching the URL above.
        HashMap<String,String> headers = urls.getRequestHeaderList(263,null);
        OkHttpClient client = new OkHttpClient();

        client = client.newBuilder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .build();
        // Marks a request as sent just before initialization and upload.
        isRequestSend = true;
        AndroidNetworking.initialize(context);
        File file = new File(videoBase64);
        // This dialog is local and separate from the shared progressDialog. It is non-cancelable,
        // so it stays up until the delayed success runnable, the error callback or the catch
        // dismisses it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_prog);
        final ProgressBar text = (ProgressBar) dialog.findViewById(R.id.progress_horizontal);
        final TextView text2 = (TextView) dialog.findViewById(R.id.value123);
        dialog.show();

        // The file is sent raw as the multipart part "file", not base64, with HIGH priority and
        // the 100 second client.
        AndroidNetworking.upload(url)
                .addHeaders(headers)
                .addMultipartFile("file",file)
                .setOkHttpClient(client)
                .addMultipartParameter("ReportId",reportId)
                .setPriority(Priority.HIGH)
                .build()
                .setUploadProgressListener(new UploadProgressListener() {
            @Override
            public void onProgress(long uploaded, long total) {
                // The multiplication is done in long before the cast, so large files cannot
                // overflow an int. For example, 2,500,000 of 10,000,000 bytes gives 250,000,000 /
                // 10,000,000 = 25.
                int progress = (int) (( uploaded * 100)/ total);
                text.setProgress(progress);
                text2.setText(String.valueOf(progress));
            }
        }).getAsJSONObject(new JSONObjectRequestListener() {

            @Override
            public void onError(ANError error) {
                // Only the dialog and a toast are handled here. The listener is not informed of a
                // network error.
                dialog.dismiss();
                CustomToast.showToast(context, "Unable to Upload, Please try again");
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    String data = response.getString("data");
                    // The response shape matches the other uploads: an encrypted "data" field
                    // whose JSON holds Result, Message and Status.
                    JSONObject d1 = new JSONObject(AesCipherUtil.encryptionUtil.decrypt(data));
                    String imageURL = d1.getString("Result");
                    String statusMessage = d1.getString("Message");
                    String statusCode = d1.getString("Status");

                    // Here the dialog is dismissed inside the delayed runnable, so the progress
                    // view stays visible for the one-second wait.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            dialog.dismiss();
                            UploadResponse uploadResponse = new UploadResponse();
                            uploadResponse.setResult(imageURL);
                            uploadResponse.setStatus(statusCode);
                            uploadResponse.setMessage(statusMessage);
                            listener.onSuccess(uploadResponse);
                        }
                    }, 1000);
                } catch (Exception e) {
                    // Parsing or decryption failures go to onFailure, and the dialog is closed so
                    // it does not stay stuck on screen.
                    e.printStackTrace();
                    listener.onFailure(e.getMessage());
                    dialog.dismiss();
                }
            }

        });
    }

    /**
     * Deletes the file behind a Uri by resolving it to a path. A null Uri or a file that does not
     * exist leaves everything untouched, and the result of delete is not checked.
     */
    public static void deleteImage_ScopeStorage(Uri uri, Context context) {
        if (uri != null) {
            String path = FilePathUtils.getPath(context, uri);
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Encrypts the stored access token and appends it as a "key" parameter. Because "&key=" is
     * added directly, the url must already contain a query string: "...?a=1" becomes
     * "...?a=1&key=" followed by the cipher text.
     */
    public static String appendToken(String url) {
        String token = SPref.getString("RILAccessToken");
        try {
            token = AesCipherUtil.encryptionUtil.encrypt(token);
            url = url +"&key=" + token;

            return url;
        } catch (UnsupportedEncodingException |NoSuchAlgorithmException |
                InvalidKeyException |InvalidAlgorithmParameterException|
                IllegalBlockSizeException|NoSuchPaddingException|BadPaddingException e) {
            // A cipher failure is rethrown unchecked, so callers get no URL back.
            throw new RuntimeException(e);
        }

    }

    /**
     * Returns the media length as MediaPlayer reports it, in milliseconds. Any failure to set the
     * source or prepare returns 0. prepare is synchronous, so this blocks the calling thread while
     * the media is opened.
     */
    public static int getDuration(Context context,String filePath)
    {
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            // The path is parsed as a Uri, so both plain file paths and content or file URIs go
            // through the same call.
            player.setDataSource(context, Uri.parse(filePath));
            player.prepare();
            return player.getDuration();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return 0;
        }
        finally {
            // The finally block releases the player after the return value has been taken, on both
            // success and failure.
            if (player != null) {
                player.reset();
                player.release();
                player = null;
            }
        }
    }

    /**
     * Takes the extension from the URL text and maps it through Android's MimeTypeMap. For
     * example, "clip.mp4" gives "mp4" and then "video/mp4". An unknown or missing extension yields
     * null.
     */
    public static String getMimeType(Context context, String url) {
        context.getContentResolver();
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.parse(url).toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * Despite the name, this returns the raw byte length from File.length, not megabytes: a 5 MB
     * file gives 5242880. A path that does not exist gives 0.
     */
    public static long getVideoFileSizeInMB(Context context,String videoFileFormatted) {
        final File videoFile = new File(videoFileFormatted);
        if (videoFile.exists()) {
            return videoFile.length();

        } else {
            return 0;
        }
    }

    /**
     * Checks a date field filled by datePicker. An empty mandatory field produces a toast naming
     * the label and returns false. A non-mandatory field returns true right away, filled or not,
     * so the format is checked only for mandatory fields. The isDay flag selects which text shape
     * is required.
     */
    public static boolean dateValidation(EditText v1, boolean isDay, boolean isMandt, TextView textView, Context context) {
        String currentDate = v1.getText().toString();

        if (isMandt) {
            if (currentDate.equals("") || currentDate.length() == 0) {
                String message = "Kindly Enter ";
                // The toast text is "Kindly Enter " followed by the label's current text.
                message = message + textView.getText().toString();
                CustomToast.showToast(context, message);
                return false;
            }
        } else if (!isMandt) {
            // An early return: nothing below runs for optional fields.
            return true;
        }

        if (isDay) {
            // The pattern takes one or two digits for the day and month, each starting with 0 to
            // 3, an optional four-digit year, then a space and 1 to 9 letters. "5-3-Y Monday"
            // style output from datePicker passes when Y is four digits.
            if (!currentDate.matches("^[0-3]?[0-9]-[0-3]?[0-9]-(?:[0-9]{4})? [A-Za-z]{1,9}$")) {
                v1.setError("Invalid DateFormat");
                return false;
            }
        } else if (!isDay && (!currentDate.matches("^[0-3]?[0-9]-[0-3]?[0-9]-(?:[0-9]{4})?$"))) {
            v1.setError("Invalid DateFormat");
            return false;
        }
        // The result of this parse does not affect the return value. Once the regex passes, the
        // method returns true.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date d = null;
        try {
            d = sdf.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Copies the SeekBar value into the EditText only when the user lifts the thumb, not during
     * the drag. When edittextseekbarValidation is also attached to the same pair, the new text
     * sets the bar back to the value it already has.
     */
    public static void seekbarProgress(SeekBar s1, EditText ed1, Context context) {
        s1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
                int progress1 = s.getProgress();
                ed1.setText(String.valueOf(progress1));
            }
        });
    }

    /**
     * Caps the text length with an InputFilter and keeps the SeekBar in step with each edit. Empty
     * text maps to 0, and any number above maxAllowed resets the bar to 0 instead of clamping it.
     * With maxAllowed 100, "40" gives 40 and "150" gives 0. The text must parse as an int,
     * otherwise parseInt throws inside the watcher.
     */
    public static void edittextseekbarValidation(EditText ed, SeekBar s1, int maxAllowed, int maxLength) {
        if (!ed.equals("NA")) {
            // setFilters replaces any filters already on the field with this single length filter.
            ed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            ed.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                    int Number;
                    String string = ed.getText().toString();
                    if (string.isEmpty() || string.equals("")) {
                        Number = 0;
                    } else {
                        Number = Integer.parseInt(string);
                    }
                    if (Number > maxAllowed) {
                        // The two-argument setProgress animates the change and needs API 24 or
                        // later. The SeekBar also clamps the value to its own range.
                        s1.setProgress(0, true);
                    } else {
                        s1.setProgress(Number, true);
                    }
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }
            });
        }

    }

    /**
     * Returns false for text that is empty after trimming, whether or not the field is mandatory.
     * isMandt only decides whether a toast explains the failure. Trimmed text longer than
     * maxcharlength also fails: with a limit of 10, "  hello world  " trims to 11 characters and
     * returns false.
     */
    public static boolean mandatory_fieldsValidation(EditText ed, int maxcharlength, boolean isMandt, TextView textView, Context context) {
        //check empty value
        String editString = ed.getText().toString().trim();
        // Trimming first makes whitespace-only input count as empty.
        if (editString.length() == 0 || editString.equals(" ") || editString.equals("")) {
            if (isMandt) {
                String message = "Kindly Enter ";
                message = message + textView.getText().toString();
                CustomToast.showToast(context, message);
            }
            return false;

        } else {

            //check maxcharlength
            if (editString.length() > maxcharlength) {
                // The length message is also shown only for mandatory fields. Optional fields fail
                // without any message.
                if (isMandt) {
                    String message = "Max ";
                    message = message + maxcharlength + " Character Allowed for ";
                    message = message + textView.getText().toString();
                    CustomToast.showToast(context, message);
                }
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Fails only when Imagel is the empty string, which is how unset images are stored in SPref
     * elsewhere in this file. The toast names the item i, and only when isMandt is true.
     */
    public static boolean mandatory_fieldsValidation1(Context context, String Imagel, String i, boolean isMandt) {
        if (Imagel.equals("")) {
            if (isMandt) {
                String message = "Kindly Click Image Of ";
                message = message + i;
                CustomToast.showToast(context, message);
            }
            return false;

        }
        return true;
    }

    /**
     * Checks only the upper length of the trimmed text. Empty text always passes, and the toast is
     * shown only when isMandt is true.
     */
    public static boolean maxcharValidation(EditText ed, int maxchar, String message, boolean isMandt, Context context) {
        String editString = ed.getText().toString().trim();
        if (editString.length() > maxchar) {
            if (isMandt) {
                String message1 = "Max ";
                message1 = message1 + maxchar + " Character Allowed for ";
                message1 = message1 + message;
                CustomToast.showToast(context, message1);
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Blanks the stored image slots for one form page, using keys made of the prefix plus a slot
     * name and number. For example, prefix "X" with i equal to 1 clears "XSignatureImage1" to
     * "XSignatureImage4" and "XFormImage1" to "XFormImage11". i equal to 2 clears signatures 5 to
     * 8 and form images 12 to 15. Any other i does nothing.
     */
    public static void clearSpref(String string, int i) {
        if (i == 1) {
            for (int i2 = 1; i2 <= 4; i2++) {
                // These are the same keys showSignatureIcon reads, so clearing them switches the
                // icons back to their untaken state.
                SPref.setString(string + "SignatureImage" + i2, "");
            }
            for (int i2 = 1; i2 <= 11; i2++) {
                SPref.setString(string + "FormImage" + i2, "");
            }
        } else if (i == 2) {
            for (int i2 = 5; i2 <= 8; i2++) {
                SPref.setString(string + "SignatureImage" + i2, "");
            }
            for (int i2 = 12; i2 <= 15; i2++) {
                SPref.setString(string + "FormImage" + i2, "");
            }
        }
    }

    /**
     * An empty field passes. Otherwise the trimmed text must be exactly i characters long; with i
     * equal to 10, "12345" sets the inline error and returns false. Only the length is checked,
     * not the characters.
     */
    public static boolean contactValidation(EditText ed, int i) {
        String editString = ed.getText().toString().trim();
        if (!editString.equals("")) {
            if (editString.length() < i) {
                ed.setError("Please enter valid mobile number");
                return false;
            } else if (editString.length() > i) {
                ed.setError("Please enter valid mobile number");
                return false;
            }
        }
        return true;
    }

    /**
     * Picks the camera or tick background from the SPref value at key + "FormImage" + j. An empty
     * string means no image has been stored for that slot.
     */
    public static void showCameraIcon(int j, ImageButton imageButton, String key) {
        String image = SPref.getString(key + "FormImage" + j);
        if (image.equals("")) {
            imageButton.setBackgroundResource(R.drawable.cameraform);
        } else {
            imageButton.setBackgroundResource(R.drawable.cameratick);
        }
    }

    /**
     * Same rule as showCameraIcon, for the "SignatureImage" slots, with the signature drawables.
     */
    public static void showSignatureIcon(int j, ImageButton imageButton, String key) {
        String image = SPref.getString(key + "SignatureImage" + j);
        if (image.equals("")) {
            imageButton.setBackgroundResource(R.drawable.formsignature);
        } else {
            imageButton.setBackgroundResource(R.drawable.formsignaturetick);
        }
    }

    /**
     * Reads the same key as showCameraIcon, but sets the button's image content instead of its
     * background.
     */
    public static void showFileIcon(int j, ImageButton imageButton, String key) {
        String image = SPref.getString(key + "FormImage" + j);
        if (image.equals("")) {
            imageButton.setImageResource(R.drawable.cameraform);
        } else {
            imageButton.setImageResource(R.drawable.cameratick);

        }
    }

    /**
     * Returns the text of the checked button, or "" when none is checked. With no selection the id
     * is -1, findViewById returns null and indexOfChild reports -1. Only direct children of the
     * group are matched.
     */
    public static String radiobuttonIndex(RadioGroup radiogroup) {
        int position = radiogroup.getCheckedRadioButtonId();
        if (radiogroup.indexOfChild(radiogroup.findViewById(position)) != -1) {
            RadioButton textView = radiogroup.findViewById(position);
            // The cast assumes the button's text is a plain String.
            return (String) textView.getText();
        } else {
            return "";
        }
    }

    /**
     * Only the exact empty string fails. Any other stored value counts as a captured signature or
     * image.
     */
    public static boolean signimageValidation(String image) {
        if (image.equals("")) {
            return false;
        }
        return true;
    }

    /**
     * Compares the numeric value, not the length, against maxchar after parsing the text as a
     * float. With maxchar 100, "100" passes and "100.5" fails. isMandt1 chooses a toast over an
     * inline error. An empty field fails only when isMandt is true. Text that is not numeric makes
     * parseFloat throw.
     */
    public static boolean maxIntValidation(EditText ed, int maxchar, boolean isMandt, String message, boolean isMandt1, Context context) {
        String editString = ed.getText().toString().trim();
        if (!editString.equals("")) {
            if (Float.parseFloat(editString) > maxchar) {
                if (isMandt1) {
                    String message1 = "Max ";
                    message1 = message1 + maxchar + " Allowed for ";
                    message1 = message1 + message;
                    CustomToast.showToast(context, message1);

                } else {
                    String message1 = "Max ";
                    message1 = message1 + maxchar + " Allowed";
                    // Without isMandt1 the limit appears as an error on the field itself, with no
                    // label in the text.
                    ed.setError(message1);
                }
                return false;
            }

        } else if (isMandt) {

            if (editString.equals("")) {
                if (isMandt1) {

                    // The toast for a missing mandatory value appears only when isMandt1 is true.
                    // The method still returns false without it.
                    String message1 = "Kindly Add ";
                    message1 = message1 + message;
                    CustomToast.showToast(context, message1);

                }
                return false;
            }
        }
        return true;
    }

    /**
     * Looks up the RadioGroups with ids question1 and question2 inside j. A selection in the first
     * group wins, then the second, and "" is returned when neither has one.
     */
    public static String radiobuttonIndex1(dc.RadioGroupView j) {
        RadioGroup radiogroup1 = (RadioGroup) j.findViewById(R.id.question1);
        RadioGroup radiogroup2 = (RadioGroup) j.findViewById(R.id.question2);
        int position = radiogroup1.getCheckedRadioButtonId();
        int position2 = radiogroup2.getCheckedRadioButtonId();
        if (position != -1) {
            // The checked button is found through j, not through its group, so its id must be
            // unique within j.
            RadioButton textView = (RadioButton) j.findViewById(position);
            return (String) textView.getText();
        } else if (position2 != -1) {
            RadioButton textView = (RadioButton) j.findViewById(position2);
            return (String) textView.getText();
        } else {
            return "";
        }

    }
    /**
     * Shows a yes/no dialog that cannot be cancelled by touch or back. It is sized to 80% of the
     * screen width, so 1080 px gives 864. Each button carries the dialog as its tag, so the given
     * listeners can reach it through view.getTag() and dismiss it. They have to, because the user
     * has no other way to close it.
     */
    public static void submitFormAlert(Context context, View.OnClickListener yesButtonListner, View.OnClickListener noButtonListner) {

        final Dialog updateAlertDialog = new Dialog(context);
        updateAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        updateAlertDialog.setContentView(R.layout.customformsubmitdialog);
        updateAlertDialog.setCanceledOnTouchOutside(false);
        updateAlertDialog.setCancelable(false);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes keeps the rest of the window settings, so only the width
        // changes.
        params.copyFrom(updateAlertDialog.getWindow().getAttributes());
        params.width = (int) (width * 0.80);
        updateAlertDialog.getWindow().setAttributes(params);

        Button noButton = (Button) updateAlertDialog.findViewById(R.id.no_btn);
        noButton.setTag(updateAlertDialog);
        Button yesButton = (Button) updateAlertDialog.findViewById(R.id.yes_btn);
        yesButton.setTag(updateAlertDialog);
        yesButton.setOnClickListener(yesButtonListner);
        noButton.setOnClickListener(noButtonListner);
        try {
            updateAlertDialog.show();
        } catch (WindowManager.BadTokenException e) {
            if (updateAlertDialog.isShowing()) {
                updateAlertDialog.dismiss();
            }
        }
    }

    /**
     * Builds a check-out record (action type 2) for the visited item and queues it as request 142,
     * returning the id the controller gives back. preference selects the branch and with it the
     * report type, how item is cast, which address and ids are copied, and which controller is
     * used. The context must be a BaseActivity because of the cast at the end.
     */
    public static int checkOutSelfBeatWithPreviousData1(Context context, String preference, BaseBean item, EngineController engineController, String remarks, double geoLat, double geoLong) {
        EngineController controller;
        // navtype_ids stays 0 only in the final else branch and is -1 in every other branch except
        // the channel one. That branch copies the store's QR flag, and only a 0 there can lead to
        // the 999 attempt count below.
        int distance = 0, navtype_ids = 0;
        int responseId = -1;
        PlannerStore store = null;
        CheckInRecord checkInRecord = new CheckInRecord();
        // The form type comes from SPref under the preference plus "-val", for example
        // "LEAD_DETAILS-val". The last request's call id and status are copied as stored.
        checkInRecord.setFormtype(SPref.getString(preference + "-val"));
        checkInRecord.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        checkInRecord.setFrStatus(SPref.getInt("LAST_FR_STATUS"));

        // Branches compare preference with these literals by reference, so a branch matches only
        // when the caller passes the same constant string. A string with equal content built at
        // runtime falls through to the final else.
        if (preference == "PLACE_DETAILS") {
            // This branch uses the singleton controller, requires a PlaceResult, and fills the
            // place-specific fields: vicinity as address, reference as referenceId, plus place id
            // and name.
            controller = EngineController.getInstance();
            checkInRecord.setReportType(1);
            PlaceResult pr = (PlaceResult) item;
            LatLng localLatLng = new LatLng(pr.getGeometry().location.getLat(), pr.getGeometry().location.getLng());
            distance = distanceCheck1(context, localLatLng);
            String nwAddress = pr.getVicinity();
            String nwRloId = pr.getReference();
            checkInRecord.setAddress(nwAddress);
            checkInRecord.setReferenceId(nwRloId);
            String prmId = pr.getPlace_id();
            String[] searchArgsImages = {"2",prmId};

            // Queries STORE_IMAGE_DETAIL by imageType and prmId. Each branch passes its own
            // imageType string.
            ArrayList<BeatImage> imageBeans = controller.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,"imageType=? and prmId=?",searchArgsImages);
            if(imageBeans != null && imageBeans.size() >0){
                imageBeans.get(0).getVerificationId();
            }
            checkInRecord.setReportId(pr.reportId);
            checkInRecord.setPlaceId(pr.getPlace_id());
            checkInRecord.setPlaceName(pr.getName());
            checkInRecord.setPobCategory(AppUtil.getPOBTypeString(pr));
            checkInRecord.setChannelPartnerId(null);
            checkInRecord.setPrmName(pr.getName());
            checkInRecord.setStoreLat(pr.getGeometry().location.getLat());
            checkInRecord.setStoreLon(pr.getGeometry().location.getLng());
            navtype_ids = -1;
        } else if (preference == "LOCATION_DETAILS") {
            // Only this branch and the final else use the controller passed in. Every other branch
            // uses EngineController.getInstance().
            controller = engineController;
            checkInRecord.setReportType(2);
            // A StoreVisitRecord supplies its own coordinates and report id. There is no partner
            // id, reference or PRM name here.
            StoreVisitRecord sr = (StoreVisitRecord) item;
            LatLng localLatLng = new LatLng(sr.getLat(), sr.getLon());
            distance = distanceCheck1(context, localLatLng);
            checkInRecord.setAddress(sr.getAddress());
            checkInRecord.setReportId(sr.getReportId());
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(null);
            checkInRecord.setPrmName(null);
            checkInRecord.setStoreLat(sr.getLat());
            checkInRecord.setStoreLon(sr.getLon());
            navtype_ids = -1;
        } else if (preference == "BUILDING_DETAILS") {
            // The PlannerStore branches from here on share one shape. Partner PRM id becomes the
            // channel partner id, shop contact name the PRM name, and the full address and
            // coordinates are copied. They differ only in report type and imageType string.
            controller = EngineController.getInstance();
            checkInRecord.setReportType(8);
            PlannerStore storeRecord = (PlannerStore) item;
            LatLng localLatLng = new LatLng(storeRecord.getLatitude(), storeRecord.getLongitude());
            distance = distanceCheck1(context, localLatLng);
            String nwAddress = storeRecord.getFullAddress();
            String prmId = storeRecord.getPartnerPrmId();
            String[] searchArgsImages = {"7",prmId};

            ArrayList<BeatImage> imageBeans = controller.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,"imageType=? and prmId=?",searchArgsImages);
            if(imageBeans != null && imageBeans.size() >0){
                imageBeans.get(0).getVerificationId();
            }
            checkInRecord.setAddress(nwAddress);
            checkInRecord.setReportId(storeRecord.getReportId());
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(prmId);
            checkInRecord.setPrmName(storeRecord.getShopContactName());
            checkInRecord.setStoreLat(storeRecord.getLatitude());
            checkInRecord.setStoreLon(storeRecord.getLongitude());
            navtype_ids = -1;
        } else if (preference == "OFFICE_DETAILS") {
            controller = EngineController.getInstance();
            checkInRecord.setReportType(5);
            PlannerStore storeRecord = (PlannerStore) item;
            LatLng localLatLng = new LatLng(storeRecord.getLatitude(), storeRecord.getLongitude());
            distance = distanceCheck1(context, localLatLng);
            String nwAddress = storeRecord.getFullAddress();
            String prmId = storeRecord.getPartnerPrmId();
            String[] searchArgsImages = {"5",prmId};

            ArrayList<BeatImage> imageBeans = controller.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,"imageType=? and prmId=?",searchArgsImages);
            if(imageBeans != null && imageBeans.size() >0){
                imageBeans.get(0).getVerificationId();
           }
            checkInRecord.setAddress(nwAddress);
            checkInRecord.setReportId(storeRecord.getReportId());
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(prmId);
            checkInRecord.setPrmName(storeRecord.getShopContactName());
            checkInRecord.setStoreLat(storeRecord.getLatitude());
            checkInRecord.setStoreLon(storeRecord.getLongitude());
            navtype_ids = -1;
        } else if (preference == "CHANNEL_DETAILS") {
            // store is assigned here so the QR logic below can read its type name.
            store = (PlannerStore) item;
            // "AGENT".equals handles a null type name, which falls through to report type 3.
            if (preference == "CHANNEL_DETAILS" && "AGENT".equals(store.getType_name())) {
                checkInRecord.setReportType(16);
            } else {
                checkInRecord.setReportType(3);
            }
            LatLng localLatLng = new LatLng(store.getLatitude(), store.getLongitude());
            distance = distanceCheck1(context, localLatLng);
            String nwAddress = store.getFullAddress();
            String prmId = store.getPartnerPrmId();
            // The store's QR flag replaces the -1 used by other branches. Only a value of 0 can
            // produce the 999 attempt count below.
            navtype_ids =store.getIsQREnabledForStore();
            String[] searchArgsImages = {"3", prmId};

            controller = EngineController.getInstance();
            ArrayList<BeatImage> imageBeans = controller.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", searchArgsImages);
            if (imageBeans != null && imageBeans.size() > 0) {
                imageBeans.get(0).getVerificationId();
            }

            checkInRecord.setAddress(nwAddress);
            checkInRecord.setReportId(store.getReportId());
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(prmId);
            checkInRecord.setPrmName(store.getShopContactName());
            checkInRecord.setStoreLat(store.getLatitude());
            checkInRecord.setStoreLon(store.getLongitude());
        } else if (preference == "FTTXLEAD_DETAILS") {
            controller = EngineController.getInstance();
            checkInRecord.setReportType(9);
            PlannerStore storeRecord = (PlannerStore) item;
            if (storeRecord != null) {
                LatLng localLatLng = new LatLng(storeRecord.getLatitude(), storeRecord.getLongitude());
                distance = distanceCheck1(context, localLatLng);
            }
            String nwAddress = storeRecord.getFullAddress();
            String prmId = storeRecord.getPartnerPrmId();
            String[] searchArgsImages = {"9",prmId};

            ArrayList<BeatImage> imageBeans = controller.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,"imageType=? and prmId=?",searchArgsImages);
            if(imageBeans != null && imageBeans.size() >0){
                imageBeans.get(0).getVerificationId();
            }
            checkInRecord.setAddress(nwAddress);
            checkInRecord.setReportId(storeRecord.getReportId());
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(prmId);
            checkInRecord.setPrmName(storeRecord.getShopContactName());
            checkInRecord.setStoreLat(storeRecord.getLatitude());
            checkInRecord.setStoreLon(storeRecord.getLongitude());
            navtype_ids = -1;
        } else if (preference == "LEAD_DETAILS") {
            controller = EngineController.getInstance();
            checkInRecord.setReportType(4);
            PlannerStore storeRecord = (PlannerStore) item;
            LatLng localLatLng = new LatLng(storeRecord.getLatitude(), storeRecord.getLongitude());
            distance = distanceCheck1(context, localLatLng);
            String nwAddress = storeRecord.getFullAddress();
            String prmId = storeRecord.getPartnerPrmId();
            String[] searchArgsImages = {"6",prmId};

            ArrayList<BeatImage> imageBeans = controller.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,"imageType=? and prmId=?",searchArgsImages);
            if(imageBeans != null && imageBeans.size() >0){
                imageBeans.get(0).getVerificationId();
           }
            checkInRecord.setAddress(nwAddress);
            checkInRecord.setReportId(storeRecord.getReportId());
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(prmId);
            checkInRecord.setPrmName(storeRecord.getShopContactName());
            checkInRecord.setStoreLat(storeRecord.getLatitude());
            checkInRecord.setStoreLon(storeRecord.getLongitude());
            navtype_ids = -1;
        } else if (preference == "JIOPOI_DETAILS") {
            controller = EngineController.getInstance();
            checkInRecord.setReportType(10);
            PlannerStore storeRecord = (PlannerStore) item;
            LatLng localLatLng = new LatLng(storeRecord.getLatitude(), storeRecord.getLongitude());
            distance = distanceCheck1(context, localLatLng);
            String nwAddress = storeRecord.getFullAddress();
            String prmId = storeRecord.getPartnerPrmId();
            String[] searchArgsImages = {"12",prmId};

            ArrayList<BeatImage> imageBeans = controller.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,"imageType=? and prmId=?",searchArgsImages);
            if(imageBeans != null && imageBeans.size() >0){
                imageBeans.get(0).getVerificationId();
            }
            checkInRecord.setAddress(nwAddress);
            checkInRecord.setReportId(storeRecord.getReportId());
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(prmId);
            checkInRecord.setPrmName(storeRecord.getShopContactName());
            checkInRecord.setStoreLat(storeRecord.getLatitude());
            checkInRecord.setStoreLon(storeRecord.getLongitude());
            navtype_ids = -1;
        } else if (preference == "RVF_DETAILS") {
            controller = EngineController.getInstance();
            checkInRecord.setReportType(15);
            PlannerStore storeRecord = (PlannerStore) item;
            LatLng localLatLng = new LatLng(storeRecord.getLatitude(), storeRecord.getLongitude());
            distance = distanceCheck1(context, localLatLng);
            String nwAddress = storeRecord.getFullAddress();
            String prmId = storeRecord.getPartnerPrmId();
            String[] searchArgsImages = {"17",prmId};

            ArrayList<BeatImage> imageBeans = controller.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,"imageType=? and prmId=?",searchArgsImages);
            if(imageBeans != null && imageBeans.size() >0){
                imageBeans.get(0).getVerificationId();
            }
            checkInRecord.setAddress(nwAddress);
            checkInRecord.setReportId(storeRecord.getReportId());
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(prmId);
            checkInRecord.setPrmName(storeRecord.getShopContactName());
            checkInRecord.setStoreLat(storeRecord.getLatitude());
            checkInRecord.setStoreLon(storeRecord.getLongitude());
            navtype_ids = -1;
        } else if (preference == "AJIO_DETAILS") {
            controller = EngineController.getInstance();
            checkInRecord.setReportType(12);
            PlannerStore storeRecord = (PlannerStore) item;
            LatLng localLatLng = new LatLng(storeRecord.getLatitude(), storeRecord.getLongitude());
            distance = distanceCheck1(context, localLatLng);
            String nwAddress = storeRecord.getFullAddress();
            String prmId = storeRecord.getPartnerPrmId();
            String[] searchArgsImages = {"14",prmId};

            ArrayList<BeatImage> imageBeans = controller.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,"imageType=? and prmId=?",searchArgsImages);
            if(imageBeans != null && imageBeans.size() >0){
                imageBeans.get(0).getVerificationId();
            }
            checkInRecord.setAddress(nwAddress);
            checkInRecord.setReportId(storeRecord.getReportId());
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(prmId);
            checkInRecord.setPrmName(storeRecord.getShopContactName());
            checkInRecord.setStoreLat(storeRecord.getLatitude());
            checkInRecord.setStoreLon(storeRecord.getLongitude());
            navtype_ids = -1;
        } else if (preference == "TRENDS_DETAILS") {
            controller = EngineController.getInstance();
            checkInRecord.setReportType(13);
            PlannerStore storeRecord = (PlannerStore) item;
            LatLng localLatLng = new LatLng(storeRecord.getLatitude(), storeRecord.getLongitude());
            distance = distanceCheck1(context, localLatLng);
            String nwAddress = storeRecord.getFullAddress();
            String prmId = storeRecord.getPartnerPrmId();
            String[] searchArgsImages = {"15",prmId};

            ArrayList<BeatImage> imageBeans = controller.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,"imageType=? and prmId=?",searchArgsImages);
            if(imageBeans != null && imageBeans.size() >0){
                imageBeans.get(0).getVerificationId();
            }
            checkInRecord.setAddress(nwAddress);
            checkInRecord.setReportId(storeRecord.getReportId());
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(prmId);
            checkInRecord.setPrmName(storeRecord.getShopContactName());
            checkInRecord.setStoreLat(storeRecord.getLatitude());
            checkInRecord.setStoreLon(storeRecord.getLongitude());
            // This branch also attaches a note string from SPref under KEY_TRENDS_TIMESTAMPS.
            checkInRecord.setNote(SPref.getString("KEY_TRENDS_TIMESTAMPS"));
            navtype_ids = -1;
        } else if (preference == "JIOPRIME_DETAILS") {
            controller = EngineController.getInstance();
            checkInRecord.setReportType(11);
            PlannerStore storeRecord = (PlannerStore) item;
            LatLng localLatLng = new LatLng(storeRecord.getLatitude(), storeRecord.getLongitude());
            distance = distanceCheck1(context, localLatLng);
            String nwAddress = storeRecord.getFullAddress();
            String prmId = storeRecord.getPartnerPrmId();
            String[] searchArgsImages = {"13",prmId};

            ArrayList<BeatImage> imageBeans = controller.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,"imageType=? and prmId=?",searchArgsImages);
            if(imageBeans != null && imageBeans.size() >0){
                imageBeans.get(0).getVerificationId();
            }
            checkInRecord.setAddress(nwAddress);
            checkInRecord.setReportId(storeRecord.getReportId());
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(prmId);
            checkInRecord.setPrmName(storeRecord.getShopContactName());
            checkInRecord.setStoreLat(storeRecord.getLatitude());
            checkInRecord.setStoreLon(storeRecord.getLongitude());
            navtype_ids = -1;
        }
        else if (preference == "ENTERPRISEBUILDING_DETAILS") {
            controller = EngineController.getInstance();
            checkInRecord.setReportType(16);
            PlannerStore storeRecord = (PlannerStore) item;
            LatLng localLatLng = new LatLng(storeRecord.getLatitude(), storeRecord.getLongitude());
            distance = distanceCheck1(context, localLatLng);
            String nwAddress = storeRecord.getFullAddress();
            String prmId = storeRecord.getPartnerPrmId();
            String[] searchArgsImages = {"16",prmId};

            ArrayList<BeatImage> imageBeans = controller.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,"imageType=? and prmId=?",searchArgsImages);
            if(imageBeans != null && imageBeans.size() >0){
                imageBeans.get(0).getVerificationId();
            }
            checkInRecord.setAddress(nwAddress);
            checkInRecord.setReportId(storeRecord.getReportId());
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(prmId);
            checkInRecord.setPrmName(storeRecord.getShopContactName());
            checkInRecord.setStoreLat(storeRecord.getLatitude());
            checkInRecord.setStoreLon(storeRecord.getLongitude());
            navtype_ids = -1;
        }
        else {
            // An unmatched preference sets no report type, address or coordinates. It keeps
            // distance 0 and navtype_ids 0 and uses the controller passed in.
            controller = engineController;
        }


        //Checking for the user location, if its inside the radius or outside
        String radouts = "";
        String distances = "";
        if (preference == "PLACE_DETAILS" || preference == "LOCATION_DETAILS") {

        } else {
            // Every preference other than place and location, including unmatched ones, casts item
            // to PlannerStore here, so those callers must pass one.
            store = (PlannerStore) item;
        }
        // The radius threshold comes from AppUtil and depends on the report type. distance is 0
        // whenever distanceCheck1 had no location or failed, and 0 passes against any non-negative
        // threshold.
        boolean isInside = (distance <= AppUtil.getMinimumInsideRadius(checkInRecord.getReportType(), distances, radouts));

        checkInRecord.setCheckInComment(null);
        // A check-out carries the remarks as its check-out comment and clears the check-in
        // comment.
        checkInRecord.setCheckOutComment(remarks);
        checkInRecord.setInsideRadius(isInside);
        checkInRecord.setActionType(2);
        checkInRecord.setDistance(distance);
        // The check-out position is the geoLat and geoLong passed in, separate from the last
        // location used for distance.
        checkInRecord.setOutLat(geoLat);
        checkInRecord.setOutLon(geoLong);
        checkInRecord.setForceAttendance(1);
        // QR status, message, time, verification flag and second status code are copied from SPref
        // as stored, with no checks here.
        checkInRecord.setQrcodestatus(SPref.getString("QRCODESTATUS"));
        checkInRecord.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
        checkInRecord.setQrcodetime(SPref.getString("QRCODETIME"));
        checkInRecord.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));
        checkInRecord.setQrstatuscode(SPref.getString("QRCODESTATUS2"));

        // With a stored QR status, the attempt count is AppUtil.qrAttempts. Without one, the count
        // is 999 only when all three QR flags in SPref equal 1, navtype_ids is 0, and the item is
        // a channel store whose type name is not "AGENT". Every other path records 0.
        if (SPref.getString("QRCODESTATUS").equals("")) {
            if (SPref.getInt("KEY_IS_QR_ENABLED") == 1 && SPref.getInt("KEY_IS_QR_CHECKOUT_ENABLED") == 1 && SPref.getInt("KEY_IS_QR_SELFREPORTIN_MANDATORY") == 1 && navtype_ids == 0) {

                if (store != null) {
                    if (preference == "CHANNEL_DETAILS") {
                        if (store.getType_name()!=null && store.getType_name().equals("AGENT")) {
                            checkInRecord.setQrcodenoofattempts(0);
                        }else {
                            checkInRecord.setQrcodenoofattempts(999);
                        }
                    } else {
                        checkInRecord.setQrcodenoofattempts(0);
                    }
                } else {
                    checkInRecord.setQrcodenoofattempts(0);
                }

            } else {
                checkInRecord.setQrcodenoofattempts(0);
            }
        } else {
            checkInRecord.setQrcodenoofattempts(AppUtil.qrAttempts);
        }

        // The controller chosen by the branch queues request 142. checkResponse is then called
        // with the check-out progress text, so the context must be a BaseActivity or the cast
        // throws.
        responseId = controller.addEngineRequest(142, checkInRecord);
        ((BaseActivity) context).checkResponse(responseId, context.getString(R.string.check_out_progress), false);

        return responseId;
    }

    /**
     * Returns the distance from the given coordinates to the last known location, truncated to an
     * int, so 123.9 becomes 123. It returns 0 when the coordinates or the last location are null,
     * or when anything throws.
     */
    private static int distanceCheck1(Context context, LatLng localLatLng) {
        float distance;
        try {
            if (localLatLng != null) {
                if (SPref.getLastLocation(context,false,false) != null) {
                    // getLastLocation is called again for each coordinate, with the same arguments
                    // as in the null check above.
                    distance = AppUtil.distanceBetween(localLatLng, new LatLng(SPref.getLastLocation(context,false,false).getLatitude(), SPref.getLastLocation(context,false,false).getLongitude()));
                } else {
                   return 0;
                }
            }else {
                return 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // On an exception the distance falls back to 0, which the caller treats like any other
            // measured value.
            distance = 0.0F;
        }
        return (int) distance;
    }

}
