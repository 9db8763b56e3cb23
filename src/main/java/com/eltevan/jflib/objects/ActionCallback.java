/*
 * Three no-argument hooks a host implements for reload, trouble and back-press events.
 */
package com.eltevan.jflib.objects;

public interface ActionCallback {
    void onReload();

    void onTrouble();

    void onBackPressed();
}
