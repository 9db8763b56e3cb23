/*
 * Scans a barcode or QR code with the embedded scanner view and returns the first decoded text to
 * the caller. The layout is supplied through initializeContent, and the camera follows the
 * activity's pause and resume. A continuous decode callback ends the activity as soon as a result
 * with text arrives, putting that text in the SCAN_RESULT extra with RESULT_OK.
 */
package reliance.jiobeatplannerx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

import reliance.jiobeatplannerx.R;

public class QRScannerActivity extends CaptureActivity {

    private DecoratedBarcodeView barcodeView;
    /**
     * Called for each decode; results with no text are ignored, so scanning carries on.
     */
    private final BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            if(result.getText() != null) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("SCAN_RESULT", result.getText());
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        }

        @Override
        public void possibleResultPoints(List resultPoints) {

        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Replaces the scanner's default layout with activity_qrscanner and hands its barcode view to
     * CaptureActivity.
     */
    @Override
    protected DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.activity_qrscanner);
        return findViewById(R.id.zxing_barcode_scanner);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Views are looked up only after super.onCreate, because CaptureActivity sets the layout
        // there through initializeContent.
        super.onCreate(savedInstanceState);
        View v=findViewById(R.id.qr_scanner);
        if (v!=null) {
            ViewCompat.setOnApplyWindowInsetsListener(v, (v1, insets)-> {
                Insets systemBarInsets=insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v1.setPadding(systemBarInsets.left, systemBarInsets.top, systemBarInsets.right, systemBarInsets.bottom);
                return insets;
            });
            ViewCompat.requestApplyInsets(v);
        }
        barcodeView = findViewById(R.id.zxing_barcode_scanner);

        TextView helpText = barcodeView.findViewById(R.id.zxing_status_view);
        helpText.setText("Scan a barcode or QR Code");

        // Continuous mode keeps decoding frames until the callback finishes the activity.
        barcodeView.decodeContinuous(callback);

    }

    @Override
    protected void onPause() {

        super.onPause();
        // Stops the camera preview while the activity is in the background; onResume restarts it.
        barcodeView.pause();
    }

    @Override
    protected void onResume() {

        super.onResume();
        barcodeView.resume();
    }
}
