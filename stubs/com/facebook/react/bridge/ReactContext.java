// Stand-in for React Native (see README).
// The JS side is played by the host, which registers the JS modules that events are emitted to.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

public class ReactContext extends ContextWrapper {
    private final Map<Class<?>, Object> jsModules = new HashMap<>();
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onHostResume(Activity activity) {
        // Only records the activity; React Native's onHostResume also notifies registered
        // lifecycle listeners.
        currentActivity = activity;
    }

    public <T> void registerJSModule(Class<T> type, T module) {
        jsModules.put(type, module);
    }

    public <T> T getJSModule(Class<T> type) {
        return type.cast(jsModules.get(type));
    }
}
