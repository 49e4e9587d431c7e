// Stand-in for React Native (see README).
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;

import java.util.Map;

public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** The host's call for a new view. */
    public T createView(ThemedReactContext reactContext) {
        // Only calls createViewInstance; React Native also attaches event emitters through
        // addEventEmitters.
        return createViewInstance(reactContext);
    }

    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public void receiveCommand(T root, int commandId, ReadableArray args) {
    }

    public void onDropViewInstance(T view) {
    }
}
