package app.pdf417;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.PDF417Writer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's PDF417 reader on symbols drawn by ZXing's own writer.
 */
@RunWith(RobolectricTestRunner.class)
public class Pdf417ReaderTest {

    private static BinaryBitmap image(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }

    @Test
    public void decodesTextAndKeepsPdf417Metadata() throws Exception {
        BitMatrix matrix = new PDF417Writer().encode("STORE-4711 CHECKIN", BarcodeFormat.PDF_417, 480, 240);

        Result result = new Pdf417Reader().decode(image(matrix));

        assertEquals("STORE-4711 CHECKIN", result.getText());
        assertEquals(BarcodeFormat.PDF_417, result.getBarcodeFormat());
        // The decoder's extra data is ZXing's metadata type, passed on unchanged.
        assertTrue(result.getResultMetadata().get(ResultMetadataType.PDF417_EXTRA_METADATA) instanceof PDF417ResultMetadata);
        assertTrue(result.getResultMetadata().containsKey(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }

    @Test(expected = NotFoundException.class)
    public void blankImageIsNotFound() throws Exception {
        new Pdf417Reader().decode(image(new BitMatrix(300, 150)));
    }
}
