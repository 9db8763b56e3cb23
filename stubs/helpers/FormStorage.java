// Stand-in for the FormStorage class of the forms SDK that com.eltevan.jflib.ui.JioFormsActivity belongs to
// (no public library): keeps the forms' saved drafts. One type for the spellings helpers.FormStorage and
// formcache.FormStorage.
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved form drafts, by save id, in the app's private preferences.
 */
public class FormStorage {

    private static final String PREFERENCES = "jioforms_saved_forms";

    public static void saveForm(Context context, String saveId, String value) {
        preferences(context).edit().putString(saveId, value).apply();
    }

    /**
     * Returns the draft saved under saveId, or null when there is none.
     */
    public static String readSavedForm(Context context, String saveId) {
        return preferences(context).getString(saveId, null);
    }

    /**
     * Removes the draft; returns false when there was none.
     */
    public static boolean deleteSavedForm(Context context, String saveId) {
        SharedPreferences preferences = preferences(context);
        if (!preferences.contains(saveId)) {
            return false;
        }
        preferences.edit().remove(saveId).apply();
        return true;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
