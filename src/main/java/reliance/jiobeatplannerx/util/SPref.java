/*
 * Static helpers keep app state in two SharedPreferences files, both reached through the app
 * context from JioBeatPlanner.getContext() or a passed Context: the main file named by the
 * app_name string resource, and a "persistent" file with that name plus "2". Strings written
 * through setString, setHashMap and their wrappers are encrypted with AesCipherUtil and decrypted
 * on read. Booleans, numbers, string sets, dashboard lists and every persistent-file value are
 * stored as plain values or plain JSON. Typed data such as the last location, POB lists, form
 * templates and profile beans is kept as JSON text and parsed with Gson or BeanJsonConverter.
 * clearSharePref and clearPersistentSharePref each empty only their own file, so values in one
 * file survive a clear of the other.
 */
package reliance.jiobeatplannerx.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.maps.parse.BeanJsonConverter;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.TrendItem;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.beans.network.LoginResponse;

public class SPref {
    /**
     * Stores the list as unencrypted Gson JSON and commits synchronously, so the returned boolean
     * is the write result. A null or empty list is stored as "", so an empty list reads back as
     * null, not as an empty list.
     */
    public static boolean setStoreDashboardList(Context _context, ArrayList<TrendItem> storeList) {
        SharedPreferences.Editor editor = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0).edit();
        editor.putString("STORE_DASHBOARD_DATA", storeList!= null && storeList.size() > 0 ? new Gson().toJson(storeList) : "");
        return editor.commit();
    }

    /**
     * A missing key and an empty string both give null, so callers must handle null rather than an
     * empty list. Gson builds an ArrayList for the List type token, which matches the declared
     * return type.
     */
    public static ArrayList<TrendItem> getStoreDashboardList(Context _context) {
        SharedPreferences pref = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0);
        String storeList = pref.getString("STORE_DASHBOARD_DATA",null);
        if(TextUtils.isEmpty(storeList)){
            return null;
        }else{
            return  new Gson().fromJson(storeList, new TypeToken<List<TrendItem>>(){}.getType());
        }
    }
    /**
     * Same storage rule as setStoreDashboardList but under its own key: null or empty is saved as
     * "", and the getter then returns null.
     */
    public static boolean setSelfReportInDashboardList(Context _context, ArrayList<TrendItem> selfReportInList) {
        SharedPreferences.Editor editor = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0).edit();
        editor.putString("SELFREPORTIN_DASHBOARD_DATA", selfReportInList!= null && selfReportInList.size() > 0 ? new Gson().toJson(selfReportInList) : "");
        return editor.commit();
    }

    /**
     * Reverses setSelfReportInDashboardList; returns null when nothing or "" was saved.
     */
    public static ArrayList<TrendItem> getSelfReportInDashboardList(Context _context) {
        SharedPreferences pref = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0);
        String selfReportInList = pref.getString("SELFREPORTIN_DASHBOARD_DATA",null);
        if(TextUtils.isEmpty(selfReportInList)){
            return null;
        }else{
            return  new Gson().fromJson(selfReportInList, new TypeToken<List<TrendItem>>(){}.getType());
        }
    }
    /**
     * Trackee list counterpart of setStoreDashboardList; its getter is getTrackeeDashboardList
     * further down.
     */
    public static boolean setTrackeeDashboardList(Context _context, ArrayList<TrendItem> trackeeList) {
        SharedPreferences.Editor editor = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0).edit();
        editor.putString("TRACKEE_DASHBOARD_DATA", trackeeList!= null && trackeeList.size() > 0 ? new Gson().toJson(trackeeList) : "");
        return editor.commit();
    }

    /**
     * Reads an encrypted JSON object written by setHashMap. A missing key starts from "" before
     * decryption. Every crypto failure is rethrown unchecked, so unlike getString this method can
     * throw to the caller instead of returning a default.
     */
    public static HashMap<String,String> getHashMap(String Key) {
        Context _context = JioBeatPlanner.getContext();
        SharedPreferences prefs = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0);
        String data = prefs.getString(Key, "");
        try {
            data = AesCipherUtil.getInstance().decrypt(data);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        } catch (NoSuchPaddingException e) {
            throw new RuntimeException(e);
        } catch (BadPaddingException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } catch (IllegalBlockSizeException e) {
            throw new RuntimeException(e);
        }
        // An empty decrypted text gives a new empty map, so a caller can add entries and pass the
        // map straight back to setHashMap.
        if(data.isEmpty()) {
            return new HashMap<>();
        }else {
            return  new Gson().fromJson(data, new TypeToken<HashMap<String, String>>(){}.getType());
        }
    }
    /**
     * Serializes the map with Gson, encrypts the JSON and saves it under the key. Any crypto
     * failure becomes a RuntimeException before anything is written, so the old value stays in
     * place.
     */
    public static void setHashMap(String Key, HashMap<String,String> map) {
        Context _context = JioBeatPlanner.getContext();
        SharedPreferences.Editor editor = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0).edit();
        String data = new Gson().toJson(map);
        try {
            data = AesCipherUtil.getInstance().encrypt(data);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (NoSuchPaddingException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        } catch (IllegalBlockSizeException e) {
            throw new RuntimeException(e);
        } catch (BadPaddingException e) {
            throw new RuntimeException(e);
        }
        // Both log lines go to the "checkforimageofform" tag; the first carries the encrypted
        // text, not the plain JSON.
        Log.d("checkforimageofform", "hashmap string sPref " + data);
        Log.d("checkforimageofform", "hashmap key " + Key);
        editor.putString(Key, data);
        // apply returns at once and writes in the background. The new value is visible to readers
        // in this process straight away, but it is not on disk until the write completes.
        editor.apply();
    }

    /**
     * Returns null when the key is missing or holds "", which setTrackeeDashboardList writes for a
     * null or empty list.
     */
    public static ArrayList<TrendItem> getTrackeeDashboardList(Context _context) {
        SharedPreferences pref = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0);
        String storeList = pref.getString("TRACKEE_DASHBOARD_DATA",null);
        if(TextUtils.isEmpty(storeList)){
            return null;
        }else{
            return  new Gson().fromJson(storeList, new TypeToken<List<TrendItem>>(){}.getType());
        }
    }

    /**
     * Opens the main preferences file without reading or writing. Later calls with the same name
     * receive this same SharedPreferences instance.
     */
    public static void init() {
        Context _context = JioBeatPlanner.getContext();
        _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0);
    }

    /**
     * Unencrypted read; a missing key gives false.
     */
    public static boolean getBoolean(String key) {
        Context _context = JioBeatPlanner.getContext();
        SharedPreferences pref = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0);
        return pref.getBoolean(key,false);
    }

    /**
     * commit blocks until the value is written; its result is discarded.
     */
    public static void setBoolean(String key, boolean v) {
        Context _context = JioBeatPlanner.getContext();
        SharedPreferences.Editor editor = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0).edit();
        editor.putBoolean(key, v);
        editor.commit();
    }

    /**
     * Decrypts the stored text for the key. A missing key passes the fallback "0" to decrypt. If
     * any crypto exception occurs, the stack trace is printed and "" is returned, so callers never
     * see the exception.
     */
    public static String getString(String key) {
        Context _context = JioBeatPlanner.getContext();
        try {
            SharedPreferences pref = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0);
            String data = pref.getString(key, "0");
            return AesCipherUtil.getInstance().decrypt(data);
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException |
                 NoSuchPaddingException | BadPaddingException | UnsupportedEncodingException |
                 IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * default_value is returned only when decryption throws. A missing key still goes through
     * decrypt with the fallback "0" and returns whatever decrypt produces.
     */
    public static String getString(String key, String default_value) {
        Context _context = JioBeatPlanner.getContext();
        try {
            SharedPreferences pref = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0);
            String data =  pref.getString(key, "0");
            return AesCipherUtil.getInstance().decrypt(data);
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException |
                 NoSuchPaddingException | BadPaddingException | UnsupportedEncodingException |
                 IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return default_value;
    }



    /**
     * Encrypts before storing, so values must be read back with getString and not getRawString. On
     * a crypto failure nothing is written and the previous value remains.
     */
    public static void setString(String key, String v) {
        Context _context = JioBeatPlanner.getContext();
        try {
            String data = AesCipherUtil.getInstance().encrypt(v);
            SharedPreferences.Editor editor = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0).edit();
            editor.putString(key, data);
            editor.apply();
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeyException |
                 NoSuchPaddingException | IllegalBlockSizeException |
                 InvalidAlgorithmParameterException | BadPaddingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored text exactly as saved, without decrypting. For keys written by setString
     * this is the ciphertext. A missing key gives "0".
     */
    public static String getRawString(String key) {
        Context _context = JioBeatPlanner.getContext();
        SharedPreferences pref = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0);
        return pref.getString(key,"0");
    }

    public static Set<String> getStringSet(String key) {
        Context _context = JioBeatPlanner.getContext();
        SharedPreferences pref = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0);
        // The returned set must not be modified in place; copy it before editing and write the
        // copy back with setStringSet. A set never saved reads as an empty set (no filter chosen).
        return pref.getStringSet(key,new HashSet<String>());
    }

    public static void setStringSet(String key, Set<String> v) {
        Context _context = JioBeatPlanner.getContext();
        SharedPreferences.Editor editor = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0).edit();
        // A null set is stored as a removal, so getStringSet then returns an empty set.
        editor.putStringSet(key, v);
        editor.commit();
    }

    // Persistent values live in a separate preferences file named after the app with a "2" suffix
    public static void removePersistentString(String k) {
        Context _context = JioBeatPlanner.getContext();
        try {
            SharedPreferences.Editor editor = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name)+"2", 0).edit();
            editor.remove(k);
            editor.apply();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stores the value as plain text in the "2" file. A null value removes the key, because
     * SharedPreferences treats putString with null as remove. Exceptions are printed, not thrown.
     */
    public static void setPersistentString(String k, String v) {
        Context _context = JioBeatPlanner.getContext();
        try {
            SharedPreferences.Editor editor = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name)+"2", 0).edit();
            editor.putString(k, v);
            editor.apply();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A missing key, or any exception while reading, gives "".
     */
    public static String getPersistentString(String k) {
        Context _context = JioBeatPlanner.getContext();
        try {
            SharedPreferences pref = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name)+"2", 0);
            return pref.getString(k,"");
        }catch(Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Plain boolean in the persistent "2" file; exceptions are printed and the write is skipped.
     */
    public static void setPersistentBoolean(String k, boolean v) {
        Context _context = JioBeatPlanner.getContext();
        try {
            SharedPreferences.Editor editor = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name)+"2", 0).edit();
            editor.putBoolean(k, v);
            editor.apply();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns false for a missing key and also when reading throws, for example when the key holds
     * a non-boolean value.
     */
    public static boolean getPersistentBoolean(String k) {
        Context _context = JioBeatPlanner.getContext();
        boolean data = false;
        try {
            SharedPreferences pref = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name)+"2", 0);
            data = pref.getBoolean(k,false);
        }catch (Exception e){
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Tells an unset key apart from one stored as false or "", which getPersistentBoolean and
     * getPersistentString cannot do. An exception during the check gives false.
     */
    public static boolean containsPersistentKey(String k) {
        Context _context = JioBeatPlanner.getContext();
        boolean contains = false;
        try {
            SharedPreferences pref = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name)+"2", 0);
            contains = pref.contains(k);
        }catch (Exception e){
            e.printStackTrace();
        }
        return contains;
    }


    /**
     * Decrypts the stored longitude and parses it only if AppUtil.isNumeric accepts the text. For
     * example, "19.5" gives 19.5, while "" or any text the check rejects gives null. Any
     * exception, including one from parsing, also gives null.
     */
    public static Double getLastLongitude(){
        try {
            if (getString("LAST_LONGITUDE") != null) {
                if (AppUtil.isNumeric(getString("LAST_LONGITUDE"))){
                    return Double.parseDouble(getString("LAST_LONGITUDE"));
                }
                else{
                    return null;
                }
            } else {
                return null;
            }
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Parses both stored coordinates with no numeric check. If either parse throws, for example on
     * "", the method returns null instead of a half-filled LatLng.
     */
    public static LatLng getLastLatLng(){
        try {
            return new LatLng(Double.parseDouble(getString("LAST_LATITUDE")), Double.parseDouble(getString("LAST_LONGITUDE")));
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Latitude twin of getLastLongitude, with the same checks and null results.
     */
    public static Double getLastLatitude(){
        try {
            if (getString("LAST_LATITUDE") != null) {
                if (AppUtil.isNumeric(getString("LAST_LATITUDE"))){
                    return Double.parseDouble(getString("LAST_LATITUDE"));
                }
                else{
                    return null;
                }
            } else {
                return null;
            }
        }catch (Exception e){
            return null;
        }
    }

    /**
     * The double becomes text via String.valueOf, for example 19.5 becomes "19.5", and is then
     * encrypted by setString. getLastLongitude parses it back.
     */
    public static void setLastLongitude(double v){
        setString("LAST_LONGITUDE", String.valueOf(v));
    }

    public static void setLastLatitude(double v){
        setString("LAST_LATITUDE", String.valueOf(v));
    }

    /**
     * getLong already gives 0 for a missing key. The catch also maps failures to 0, such as a
     * ClassCastException when the key holds a value of another type.
     */
    public static long getLastLocationTimestamp(){
        try {
            return getLong("KEY_LAST_LOCATION_DATETIME");
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * Stored as an unencrypted long; getLastLocation reads the same key to set the Location time
     * and to check its age.
     */
    public static void setLastLocationTimestamp(long v){
        setLong("KEY_LAST_LOCATION_DATETIME", v);
    }

    /**
     * String.valueOf turns a null source into the text "null", which is then stored as is and read
     * back as the provider name.
     */
    public static void setLastLocationSource(String v){
        setString("LAST_LOCATION_SOURCE", String.valueOf(v));
    }

    public static void setLocationDetails(String v) {
        setString("LOCATION_DETAILS", v);
    }

    public static void setPlaceDetails(String v) {
        setString("PLACE_DETAILS", v);
    }

    /**
     * Decrypts the stored JSON and converts it with BeanJsonConverter code 72, casting the result
     * to StoreVisitRecord. Any failure, including a wrong-typed result, prints the error and
     * returns null.
     */
    public static StoreVisitRecord getLocationDetails(){
        StoreVisitRecord fineLocationFileDetails= null;
        try {
            fineLocationFileDetails = (StoreVisitRecord) BeanJsonConverter.getJsonToBean(72, getString("LOCATION_DETAILS"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fineLocationFileDetails;
    }

    /**
     * Same pattern as getLocationDetails with converter code 71 and a PlaceResult cast; it returns
     * null on any failure.
     */
    public static PlaceResult getPlaceDetails(){
        PlaceResult place= null;
        try {
            place = (PlaceResult) BeanJsonConverter.getJsonToBean(71, getString("PLACE_DETAILS"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return place;
    }

    /**
     * Unencrypted int written with commit; read back with getInt(String), or with getInt(int, int)
     * when the key is a string resource.
     */
    public static void setInt(String key, int v) {
        Context _context = JioBeatPlanner.getContext();
        SharedPreferences.Editor editor = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0).edit();
        editor.putInt(key, v);
        editor.commit();
    }

    /**
     * The preference key is the text of the string resource resID, so it matches a value saved
     * with setInt under that same text.
     */
    public static int getInt(int resID,int defaultValue) {
        Context _context = JioBeatPlanner.getContext();
        SharedPreferences pref = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0);
        return pref.getInt(_context.getResources().getString(resID),defaultValue);
    }

    /**
     * A missing key gives 0, so a stored 0 and an unset key look the same.
     */
    public static int getInt(String key) {
        Context _context = JioBeatPlanner.getContext();
        SharedPreferences pref = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0);
        return pref.getInt(key,0);
    }

    /**
     * Both branches pass dataToPersist through unchanged, so a null value removes the key from the
     * persistent file.
     */
    public static void setJioFormsData(String v, String dataToPersist) {
        Context _context = JioBeatPlanner.getContext();
        if(dataToPersist != null) {
            setPersistentString(v, dataToPersist);
        }
        else {
            setPersistentString(v, null);
        }

    }
    /**
     * Serializes the template with Gson into the persistent file. A null template removes the key,
     * so getFormTemplateTempData then returns null.
     */
    public static void setFormTemplateTempData(String v, FormTemplateResponse.FormTemplate formTemplateTempData) {
        Context _context = JioBeatPlanner.getContext();
        if(formTemplateTempData != null) {
            setPersistentString(v, new Gson().toJson(formTemplateTempData));
        }
        else {
            setPersistentString(v, null);
        }
    }
    /**
     * Returns "" when the key is absent or when reading fails.
     */
    public static String getJioFormsData(String fileName){
        String dataToReturn = "";
        dataToReturn = getPersistentString(fileName);
        return dataToReturn;
    }
    /**
     * Returns null when getPersistentString gives "", meaning no saved template. Otherwise it
     * parses the JSON back into a FormTemplate with Gson.
     */
    public static FormTemplateResponse.FormTemplate getFormTemplateTempData(String v){
        FormTemplateResponse.FormTemplate formTemplateTempData = null;
        String jsonString = "";
        jsonString = getPersistentString(v);
        if(!TextUtils.isEmpty(jsonString)) {
            formTemplateTempData = new Gson().fromJson(jsonString, FormTemplateResponse.FormTemplate.class);
        }
        return formTemplateTempData;
    }

    /**
     * The key is chosen by the caller, so each POB record is kept as its own encrypted entry.
     */
    public static void setPobObjectDetails(String sftPobDataByDate, String pobObjectDetails) {
        setString(sftPobDataByDate, pobObjectDetails);
    }

    /**
     * Decrypts the entry for pobKey and converts it with BeanJsonConverter code 96 into a
     * PlannerStore. Any failure gives null.
     */
    public static PlannerStore getPobObjectDetails(String pobKey){
        PlannerStore pobObjectDetails= null;
        try {
            pobObjectDetails = (PlannerStore) BeanJsonConverter.getJsonToBean(96, getString(pobKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pobObjectDetails;
    }

    /**
     * The list is stored as a JSON array and then encrypted; for example, [3, 7] is saved as the
     * encrypted form of "[3,7]".
     */
    public static void setPOBList(String sftPobList, ArrayList<Integer> POBList) {
        if(POBList!= null) {
            setString(sftPobList, new Gson().toJson(POBList));
        }
        else {
            setString(sftPobList, null);
        }
    }

    /**
     * Empty decrypted text gives null rather than an empty list. Otherwise Gson rebuilds the
     * Integer list from the JSON array.
     */
    public static ArrayList<Integer> getPOBList(String sftPobList) {
        String jsonPobList = getString(sftPobList);
        ArrayList<Integer> pobList;
        if(!TextUtils.isEmpty(jsonPobList)) {
            pobList = new Gson().fromJson(jsonPobList, new TypeToken<ArrayList<Integer>>() {}.getType());

        }else{
            pobList = null;
        }
        return pobList;
    }


    /**
     * Unencrypted string set committed synchronously; a null role set removes the key.
     */
    public static boolean setSelectedUserRole(Context context,Set<String> role){
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0).edit();
        editor.putStringSet("SELECTED_USER_ROLE", role) ;
        return editor.commit();
    }

    /**
     * Returns null when nothing was saved, unlike getStringSet, which gives an empty set.
     */
    public static Set<String> getSelectedUserRole(Context context){
        SharedPreferences pref = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0);
        return pref.getStringSet("SELECTED_USER_ROLE",null);
    }

    /**
     * Saves the committed trackee display filter. The TEMP_ methods below keep a separate pending
     * copy under TEMP_-prefixed keys, and neither pair overwrites the other.
     */
    public static boolean setDashboardDisplayFilter(Context context,Set<String> filter_value){
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0).edit();
        editor.putStringSet("TRACKEE_DISPLAY_FILTER", filter_value) ;
        return editor.commit();
    }

    public static Set<String> getDashboardDisplayFilter(Context context){
        SharedPreferences pref = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0);
        return pref.getStringSet("TRACKEE_DISPLAY_FILTER",null);
    }

    public static boolean setDashboardSelfReportInDisplayFilter(Context context,Set<String> filter_value){
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0).edit();
        editor.putStringSet("SELFREPORT_DISPLAY_FILTER", filter_value) ;
        return editor.commit();
    }

    public static Set<String> getDashboardSelfReportInDisplayFilter(Context context){
        SharedPreferences pref = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0);
        return pref.getStringSet("SELFREPORT_DISPLAY_FILTER",null);
    }
    public static boolean setDashboardStoreDisplayFilter(Context context,Set<String> filter_value){
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0).edit();
        editor.putStringSet("STORE_DISPLAY_FILTER", filter_value) ;
        return editor.commit();
    }

    public static Set<String> getDashboardStoreDisplayFilter(Context context){
        SharedPreferences pref = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0);
        return pref.getStringSet("STORE_DISPLAY_FILTER",null);
    }

    /**
     * Each TEMP_ getter returns null when its key was never set, just like the non-temporary
     * getters.
     */
    public static Set<String> getTempDashboardStoreDisplayFilter(Context context){
        SharedPreferences pref = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0);
        return pref.getStringSet("TEMP_STORE_DISPLAY_FILTER",null);
    }

    public static Set<String> getTempDashboardSelfReportInDisplayFilter(Context context){
        SharedPreferences pref = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0);
        return pref.getStringSet("TEMP_SELFREPORT_DISPLAY_FILTER",null);
    }

    public static Set<String> getTempDashboardDisplayFilter(Context context){
        SharedPreferences pref = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0);
        return pref.getStringSet("TEMP_TRACKEE_DISPLAY_FILTER",null);
    }

    public static Set<String> getTempSelectedUserRole(Context context){
        SharedPreferences pref = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0);
        return pref.getStringSet("TEMP_SELECTED_USER_ROLE",null);
    }

    public static boolean setTempDashboardStoreDisplayFilter(Context context,Set<String> filter_value){
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0).edit();
        editor.putStringSet("TEMP_STORE_DISPLAY_FILTER", filter_value) ;
        return editor.commit();
    }

    public static boolean setTempDashboardSelfReportInDisplayFilter(Context context,Set<String> filter_value){
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0).edit();
        editor.putStringSet("TEMP_SELFREPORT_DISPLAY_FILTER", filter_value) ;
        return editor.commit();
    }

    public static boolean setTempDashboardDisplayFilter(Context context,Set<String> filter_value){
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0).edit();
        editor.putStringSet("TEMP_TRACKEE_DISPLAY_FILTER", filter_value) ;
        return editor.commit();
    }

    public static boolean setTempSelectedUserRole(Context context,Set<String> role){
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0).edit();
        editor.putStringSet("TEMP_SELECTED_USER_ROLE", role) ;
        return editor.commit();
    }

    /**
     * Stored under the literal key "public static final String ", trailing space included.
     * getTempSelectedProject must use exactly the same text to read it back.
     */
    public static boolean setTempSelectedProject(Context context,String filter_value){
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0).edit();
        editor.putString("public static final String ", filter_value) ;
        return editor.commit();
    }

    public static String getTempSelectedProject(Context context){
        SharedPreferences pref = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0);
        return pref.getString("public static final String ","");
    }

    /**
     * Plain, unencrypted string; getSelectedProject returns "" when it is unset.
     */
    public static boolean setSelectedProject(Context context,String filter_value){
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0).edit();
        editor.putString("SELECTED_PROJECT_DETAIL", filter_value) ;
        return editor.commit();
    }

    public static String getSelectedProject(Context context){
        SharedPreferences pref = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0);
        return pref.getString("SELECTED_PROJECT_DETAIL","");
    }


    /**
     * The profile text is encrypted through setString and parsed again by getUserProfileDetails.
     */
    public static void setUserProfileDetails(String obj) {
        setString("user_profile_details", obj);
    }

    /**
     * Converts with BeanJsonConverter code 0 and casts to LoginResponse. Unlike the other bean
     * readers there is no try block, so any exception from decryption output or conversion reaches
     * the caller.
     */
    public static LoginResponse getUserProfileDetails(){
        LoginResponse userProfileDetails = (LoginResponse) BeanJsonConverter.getJsonToBean(0, getString("user_profile_details"));
        return userProfileDetails;
    }

    /**
     * Removes a single key from the main file, such as one written by setHashMap, and leaves the
     * other entries untouched.
     */
    public static void clearHashMap(String v) {
        Context _context = JioBeatPlanner.getContext();
        SharedPreferences.Editor editor = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0).edit();
        editor.remove(v);
        editor.apply();
    }

    /**
     * Empties only the "2" file; main-file values stay. The result is the outcome of the
     * synchronous commit.
     */
    public static boolean clearPersistentSharePref() {
        Context _context = JioBeatPlanner.getContext();
        // LocationSyncUtil is given the context and true before the persistent file is cleared.
        LocationSyncUtil.isLocationSyncCancelRequired(_context,true);
        SharedPreferences.Editor editor = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name)+"2", 0).edit();
        editor.clear();
        return editor.commit();
    }

    /**
     * Empties only the main file, including every encrypted string and the last-location data.
     * Persistent "2" values are kept.
     */
    public static boolean clearSharePref() {
        Context _context = JioBeatPlanner.getContext();
        SharedPreferences.Editor editor = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0).edit();
        editor.clear();
        return editor.commit();
    }

    /**
     * Unencrypted long; a missing key gives 0.
     */
    public static long getLong(String key) {
        Context _context = JioBeatPlanner.getContext();
        SharedPreferences pref = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0);
        return pref.getLong(key,0);
    }

    public static void setLong(String key, long v) {
        Context _context = JioBeatPlanner.getContext();
        SharedPreferences.Editor editor = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0).edit();
        editor.putLong(key,v);
        editor.commit();
    }

    /**
     * Unencrypted float; getFloat gives 0f for a missing key.
     */
    public static void setFloat(String key,float v) {
        Context _context = JioBeatPlanner.getContext();
        SharedPreferences.Editor editor = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0).edit();
        editor.putFloat(key,v);
        editor.commit();
    }

    public static float getFloat(String key) {
        Context _context = JioBeatPlanner.getContext();
        SharedPreferences pref = _context.getSharedPreferences(_context.getResources().getString(R.string.app_name), 0);
        return pref.getFloat(key,0f);
    }

    /**
     * Rebuilds a Location from the stored latitude, longitude, timestamp and source. Any
     * exception, such as a parse failure on a missing or non-numeric stored value, shows the
     * no_location toast when showToast is set and returns null.
     */
    public static Location getLastLocation(Context context, boolean isRequirePermissibleTime, boolean showToast) {

        try {
            Location location = new Location("lastLocation");
            if (getString("LAST_LATITUDE") != null && getString("LAST_LONGITUDE") != null) {
                location.setLatitude(Double.parseDouble(getString("LAST_LATITUDE")));
                location.setLongitude(Double.parseDouble(getString("LAST_LONGITUDE")));
                location.setTime(getLong("KEY_LAST_LOCATION_DATETIME"));
                location.setProvider(getString("LAST_LOCATION_SOURCE"));
                // The permissible time is parsed even when isRequirePermissibleTime is false. A
                // missing or non-numeric value throws and ends in the catch, so the call returns
                // null in that case too.
                long permissibleTime =  Long.parseLong(getString("LAST_LOCATION_PERMISSIBLE_TIME"));
                if(isRequirePermissibleTime){
                    // The age is measured against the stored timestamp. For example, saved at
                    // 1,000,000 ms with now at 1,300,000 gives a difference of 300,000.
                    long timeDifference =  System.currentTimeMillis() - getLong("KEY_LAST_LOCATION_DATETIME");
                    // The comparison is inclusive. With a permissible time of 300,000 and a
                    // difference of 300,000, the location counts as invalid and null is returned,
                    // after the last_location_invalid toast when showToast is set.
                    if(timeDifference >= permissibleTime){
                        if(showToast)
                            Toast.makeText(context, context.getString(R.string.last_location_invalid), Toast.LENGTH_SHORT).show();
                        return null;
                    }
                }
                return location;
            } else {
                return null;
            }
        }catch (Exception e){
            if(showToast)
                Toast.makeText(context, context.getString(R.string.no_location), Toast.LENGTH_SHORT).show();
            return null;

        }
    }
}
