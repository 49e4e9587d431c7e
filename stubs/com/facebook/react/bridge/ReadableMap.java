// Stand-in for React Native (see README).
package com.facebook.react.bridge;

public interface ReadableMap {
    /** Throws when the key is missing, as on a device. */
    double getDouble(String name);

    String getString(String name);
}
