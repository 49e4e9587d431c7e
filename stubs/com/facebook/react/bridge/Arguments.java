// Stand-in for React Native (see README).
package com.facebook.react.bridge;

import java.util.NoSuchElementException;
import java.util.TreeMap;

public class Arguments {
    /** A plain Java map. */
    public static WritableMap createMap() {
        return new JavaMap();
    }

    private static class JavaMap extends TreeMap<String, Object> implements WritableMap {
        private Object value(String name) {
            if (!containsKey(name)) {
                // A missing key throws NoSuchElementException here, where React Native's native
                // map throws its own NoSuchKeyException.
                throw new NoSuchElementException(name);
            }
            return get(name);
        }

        @Override
        public double getDouble(String name) {
            return (Double) value(name);
        }

        @Override
        public String getString(String name) {
            return (String) value(name);
        }

        @Override
        public void putDouble(String key, double value) {
            put(key, value);
        }

        @Override
        public void putString(String key, String value) {
            put(key, value);
        }
    }
}
