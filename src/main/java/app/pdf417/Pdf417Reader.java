/*
 * Detects PDF417 symbols in a binary image and decodes each one with the ZXing scanning decoder.
 * For every detected point set, the decoder gets four of the points plus a minimum and maximum
 * codeword width, both estimated from horizontal distances between point pairs. Each result
 * carries the text, raw bytes, points, error-correction level and any extra PDF417 metadata.
 * decode asks for a single symbol and returns the first result.
 */
package app.pdf417;

import com.google.zxing.common.DecoderResult;

import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;

import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode PDF417 codes in an image.
 *
 */
public final class Pdf417Reader implements Reader {

    /**
     * Zero-length, so this one shared array serves every call that finds nothing.
     */
    private static final Result[] EMPTY_RESULTS = new Result[0];

    @Override
    public Result decode(BinaryBitmap image, Map hints)
            throws NotFoundException, FormatException, ChecksumException {
        // multi is false, so the detector looks for one symbol rather than all of them.
        Result[] result = decodeAllResults(image, hints, false /* false not multi */);
        // No decoded symbol surfaces as NotFoundException, never as a null result.
        if (result.length == 0 || result[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return result[0];
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException,
            ChecksumException {
        return decode(image, null);
    }

    @Override
    public void reset() {
    }

    private static Result[] decodeAllResults(BinaryBitmap image, Map hints, boolean multi)
            throws NotFoundException, FormatException, ChecksumException {
        List results = new ArrayList<>();
        PDF417DetectorResult detectorResult = Detector.detect(image, hints, multi);
        // Each entry holds eight points, any of which the width helpers accept as null; indices 4
        // to 7 go to the decoder.
        for (ResultPoint[] points : detectorResult.getPoints()) {
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(), points[4], points[5], points[6], points[7], getMinWidth(points), getMaxWidth(points));
            Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            PDF417ResultMetadata pdf417ResultMetadata = (PDF417ResultMetadata) decoderResult.getOther();
            if (pdf417ResultMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
            }
            results.add(result);
        }
        // When the list is empty, toArray returns EMPTY_RESULTS itself; otherwise it returns a new
        // array of the right size.
        return (Result[]) results.toArray(EMPTY_RESULTS);
    }

    private static int getMaxWidth(ResultPoint[] points) {
        // Widest of four horizontal spans, with the 6–2 and 7–3 spans scaled by 17/18 using
        // integer division: spans 0–4, 6–2, 1–5 and 7–3 of 180, 190, 170 and 200 give max(180,
        // 179, 170, 188) = 188.
        return Math.max(Math.max(pointDistance(points[0], points[4]), pointDistance(points[6], points[2]) * 17 / 18), Math.max(pointDistance(points[1], points[5]), pointDistance(points[7], points[3]) * 17 / 18));
    }

    private static int pointDistance(ResultPoint point0, ResultPoint point1) {
        if (point0 == null
            || point1 == null) {
            // A missing point gives 0, which never raises the maximum because every span is
            // non-negative.
            return 0;
        }
        // Only x counts, and the fraction is truncated: x values 10.0 and 25.7 give 15.
        return (int) Math.abs(point0.getX() - point1.getX());
    }

    private static int getMinWidth(ResultPoint[] points) {
        return Math.min(Math.min(pointDistanceOrMax(points[0], points[4]), pointDistanceOrMax(points[6], points[2]) * 17 / 18), Math.min(pointDistanceOrMax(points[1], points[5]), pointDistanceOrMax(points[7], points[3]) * 17 / 18));
    }

    /**
     * Same span as pointDistance, except that a missing point yields Integer.MAX_VALUE rather than
     * 0.
     */
    private static int pointDistanceOrMax(ResultPoint point0, ResultPoint point1) {
        if (point0 == null
            || point1 == null) {
            return Integer.MAX_VALUE;
        }
        return (int) Math.abs(point0.getX() - point1.getX());
    }
}
