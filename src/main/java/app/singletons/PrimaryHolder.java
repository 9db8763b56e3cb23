/*
 * Eager singleton: the one instance is built when the class loads, and the private constructor
 * prevents any others.
 */
package app.singletons;

import base.SingletonBase;

public class PrimaryHolder extends SingletonBase {
    private static final PrimaryHolder INSTANCE = new PrimaryHolder();

    private PrimaryHolder() {
    }

    public static PrimaryHolder getInstance() {
        return INSTANCE;
    }
}
