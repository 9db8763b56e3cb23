// Stand-in for com.google.android.libraries.places.api.model.AutocompleteSessionToken (Places SDK 3.x API; no served version
// has it).
package com.google.android.libraries.places.api.model;

import java.util.UUID;

/**
 * Groups the autocomplete requests of one search session.
 */
public final class AutocompleteSessionToken {

    private final String token;

    private AutocompleteSessionToken(String token) {
        this.token = token;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID().toString());
    }

    @Override
    public String toString() {
        return token;
    }
}
