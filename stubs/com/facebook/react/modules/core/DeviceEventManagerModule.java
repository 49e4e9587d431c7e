// Stand-in for React Native (see README).
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    /** Implemented by the JS side, which the host registers with ReactContext.registerJSModule. */
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
