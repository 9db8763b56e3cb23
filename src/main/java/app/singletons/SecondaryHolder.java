/*
 * Holds one SecondaryHolder created at class load; getInstance always returns that same object.
 */
package app.singletons;

import base.SingletonBase;

public class SecondaryHolder extends SingletonBase {
    private static final SecondaryHolder INSTANCE = new SecondaryHolder();

    private SecondaryHolder() {
    }

    public static SecondaryHolder getInstance() {
        return INSTANCE;
    }
}
