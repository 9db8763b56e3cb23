// Stand-in for com.google.android.libraries.places.widget.model.AutocompleteActivityMode (Places SDK 3.x API; no served
// version has it).
package com.google.android.libraries.places.widget.model;

/**
 * How the autocomplete screen shows: over the caller or full screen.
 */
public enum AutocompleteActivityMode {
    FULLSCREEN, OVERLAY
}
