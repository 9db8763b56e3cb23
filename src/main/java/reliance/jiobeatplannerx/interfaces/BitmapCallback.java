package reliance.jiobeatplannerx.interfaces;

import android.graphics.Bitmap;

/* Callback mechanism to handle bitmap results */
public interface BitmapCallback {
        /**
         * An error passes on the exception that stopped the bitmap.
         */
        void onSuccess(Bitmap bitmap);
        void onError(Exception e);
}
