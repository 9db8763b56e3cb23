/*
 * Hooks for form load and submit results, each given a JFResponse, plus a save hook that takes the
 * data as one string.
 */
package com.eltevan.jflib.objects;

public interface FormsCallback {
    void onLoadSuccess(JFResponse response);

    void onLoadFailed(JFResponse response);

    void onSubmitSuccess(JFResponse response);

    void onSubmitFailed(JFResponse response);

    void onSaveData(String parsedData);
}
