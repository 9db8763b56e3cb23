/*
 * Exposes a single value, with a nested interface that re-declares toString.
 */
package app.lazy;

public interface ValueHolder {
    Object getValue();

    interface Describable {
        @Override
        String toString();
    }
}
