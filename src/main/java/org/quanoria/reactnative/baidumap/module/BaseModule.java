/*
 * Gives this library's modules a common parent whose only work is to pass the application context
 * up to ReactContextBaseJavaModule.
 */
package org.quanoria.reactnative.baidumap.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Base of this library's React Native modules: a module bound to the React context, which gives
 * the current activity.
 */
public abstract class BaseModule extends ReactContextBaseJavaModule {
    public BaseModule(ReactApplicationContext context) {
        super(context);
    }
}
