/*
 * Passes a fixed JSON text to AesCipherUtil's encrypt method when the activity is created and
 * writes the returned string to the verbose log. The splash layout is only used as the screen's
 * content.
 */
package reliance.jiobeatplannerx.ui;

import android.os.Bundle;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.util.AesCipherUtil;

public class DecryptActivity extends BaseActivity {
    /**
     * Input passed to encrypt on every onCreate.
     */
    String text = "{\"answer\":[{\"alternatives_id\":\"129782\",\"nid\":\"51374\",\"number\":\"56\",\"rid\":\"472205\",\"tid\":\"13639\",\"vid\":\"54911\"},{\"alternatives_id\":\"129685\",\"nid\":\"51350\",\"number\":\"32\",\"rid\":\"472205\",\"tid\":\"13639\",\"vid\":\"54887\"},{\"alternatives_id\":\"129807\",\"nid\":\"51381\",\"number\":\"63\",\"rid\":\"472205\",\"tid\":\"13639\",\"vid\":\"54918\"}],\"is_video_watched\":\"1\",\"lesson_nid_quiz\":\"57369\",\"lesson_nid_wowza\":\"57367\",\"result_id\":\"472205\",\"time_end_wowza\":\"1595933981\",\"time_start_quiz\":\"1595934254\",\"time_start_wowza\":\"1595933859\"}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        try {
            // The result goes only to the log under the tag "Security : ".
            String encrypt = AesCipherUtil.getInstance().encrypt(text);
            Log.v("Security : ", encrypt);

        } catch (NoSuchAlgorithmException e) {
            // Each checked exception from the cipher call is only printed. The activity stays open
            // and shows nothing to the user on failure.
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
    }
}
