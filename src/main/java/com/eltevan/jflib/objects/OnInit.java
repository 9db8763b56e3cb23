/*
 * Two no-argument hooks that report whether an initialisation succeeded or failed.
 */
package com.eltevan.jflib.objects;

public interface OnInit {
    void onSuccess();

    void onFailure();
}
