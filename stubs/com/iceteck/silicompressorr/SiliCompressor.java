// Stand-in for com.iceteck.silicompressorr.SiliCompressor (SiliCompressor video compression), which is
// not served here; the release build spells it g9.a_2. It does not re-encode: the video is copied into
// the destination folder under a new name.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes a video into a folder and returns the new file's path.
 */
public class SiliCompressor {

    private final Context context;

    private SiliCompressor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    /**
     * Copies the video to destinationDir as VIDEO_yyyyMMdd_HHmmss.mp4 and returns that path.
     *
     * Declares URISyntaxException as the library does; a failed copy throws UncheckedIOException.
     */
    public String compressVideo(Uri videoUri, String destinationDir) throws URISyntaxException {
        File dir = new File(destinationDir);
        dir.mkdirs();
        File target = new File(dir, "VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4");
        try (InputStream in = "file".equals(videoUri.getScheme()) ? new FileInputStream(videoUri.getPath())
                : context.getContentResolver().openInputStream(videoUri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("Cannot open " + videoUri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return target.getAbsolutePath();
    }
}
