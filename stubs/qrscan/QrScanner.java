// Stand-in for zxing-android-embedded's IntentIntegrator as the app spells it (qrscan.QrScanner,
// qrscanner.QrScanner, scanner.QrScanner): hands on to the real served IntentIntegrator; results are
// the real com.google.zxing.integration.android.IntentResult (the app's qrscan.ScanResult).
package qrscan;

import android.app.Activity;

import com.google.zxing.integration.android.IntentIntegrator;

/**
 * The served IntentIntegrator under the names the app calls (setScannerActivity, setLocked,
 * startScan); parseActivityResult, setPrompt and setBeepEnabled are the library's own.
 */
public class QrScanner extends IntentIntegrator {

    public QrScanner(Activity activity) {
        super(activity);
    }

    /** The library's setCaptureActivity. */
    public QrScanner setScannerActivity(Class<?> captureActivity) {
        setCaptureActivity(captureActivity);
        return this;
    }

    /** The library's setOrientationLocked. */
    public QrScanner setLocked(boolean locked) {
        setOrientationLocked(locked);
        return this;
    }

    /** The library's initiateScan: starts the capture activity for REQUEST_CODE. */
    public void startScan() {
        initiateScan();
    }
}
