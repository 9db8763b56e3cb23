// Stand-in for com.google.android.libraries.places.api.net.FetchPhotoResponse (Places SDK 3.x API; no served version has it).
package com.google.android.libraries.places.api.net;

import android.graphics.Bitmap;

/**
 * The photo that was fetched.
 */
public final class FetchPhotoResponse {

    private final Bitmap bitmap;

    FetchPhotoResponse(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
