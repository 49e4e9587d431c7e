// Stand-in for React Native (see README).
package com.facebook.react.uimanager.annotations;

/**
 * Has no runtime retention, unlike React Native's.
 */
public @interface ReactProp {
    String name();
}
