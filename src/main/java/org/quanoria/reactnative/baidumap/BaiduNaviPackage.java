/*
 * Gives React Native one native module and one view manager. Each call builds new instances, so
 * two calls to createViewManagers return two separate managers. The module receives the
 * application context, while the view manager is built without one.
 */
package org.quanoria.reactnative.baidumap;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import org.quanoria.reactnative.baidumap.drivingMapView.DrivingMapManager;
import org.quanoria.reactnative.baidumap.module.BaiduNaviModule;

import java.util.Collections;
import java.util.List;

/**
 * Registers the "BaiduNavManager" module and the "RCTDrivingMapView" view with the React Native host.
 */
public class BaiduNaviPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new BaiduNaviModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.singletonList(new DrivingMapManager());
    }
}
