// Stand-in for com.androidnetworking.interfaces.UploadProgressListener (Fast Android Networking),
// which is not served here.
package com.androidnetworking.interfaces;

/**
 * Gets the bytes of a request body written so far, on the main thread.
 */
public interface UploadProgressListener {

    void onProgress(long bytesUploaded, long totalBytes);
}
