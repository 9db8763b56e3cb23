/*
 * Builds a map from each binding's class to its TransportFactory out of a set of bindings. A class
 * bound twice keeps whichever binding the set iterates last.
 */
package app.registry;

import com.google.android.datatransport.TransportFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ProviderRegistry {
    private final Map providers;

    public ProviderRegistry(Set providerBindings) {
        providers = new HashMap();
        // Unchecked cast: a non-Binding element fails with ClassCastException here.
        for (Binding binding : (Set<Binding>) providerBindings) {
            providers.put(binding.getType(), binding.getProvider());
        }
    }

    public static class Binding {
        private final Class type;
        private final TransportFactory provider;

        public Binding(Class cls, TransportFactory transportFactory) {
            this.type = cls;
            this.provider = transportFactory;
        }

        final TransportFactory getProvider() {
            return this.provider;
        }

        final Class getType() {
            return this.type;
        }
    }
}
