package reliance.jiobeatplannerx.interfaces;

import reliance.jiobeatplannerx.beans.UploadResponse;

/* Interface to read upload response */
public interface DataCallback {
        /**
         * A success gets a parsed UploadResponse, while a failure gets only a string.
         */
        void onSuccess(UploadResponse response);

        void onFailure(String response);

}
