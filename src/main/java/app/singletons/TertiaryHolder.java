/*
 * Single TertiaryHolder built at class initialization and handed out by getInstance; outside code
 * cannot construct another.
 */
package app.singletons;

import base.SingletonBase;

public class TertiaryHolder extends SingletonBase {
    private static final TertiaryHolder INSTANCE = new TertiaryHolder();

    private TertiaryHolder() {
    }

    public static TertiaryHolder getInstance() {
        return INSTANCE;
    }
}
