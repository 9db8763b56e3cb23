/*
 * Two no-argument hooks that report whether a delete succeeded or failed.
 */
package com.eltevan.jflib.objects;

public interface FormsDeleteCallback {
    void onDeleteSuccess();

    void onDeleteFailed();
}
