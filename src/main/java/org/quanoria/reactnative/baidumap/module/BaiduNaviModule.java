/*
 * Bridges navigation between JavaScript and native code under the name "BaiduNavManager".
 * beginNavStartPoint checks for a current activity and for successful SDK initialization, then
 * starts MyDrivingActivity with start, end and carNo extras. endNavResolver broadcasts a finish
 * action. The static methods push arrival, position and exit events to JavaScript through the
 * device event emitter. They use a static context that each new module overwrites.
 */
package org.quanoria.reactnative.baidumap.module;

import android.app.Activity;
import android.content.Intent;

import com.baidu.mapclient.liteapp.ONApplication;
import com.baidu.mapclient.liteapp.activity.MyDrivingActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class BaiduNaviModule extends BaseModule {
    private static ReactApplicationContext reactContext;

    public static void confirmArrived() {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("EmitArrivedTap", Arguments.createMap());
    }

    public static void locationChangeNotify(double lng, double lat, int remainDistance, int remainTime) {
        WritableMap map = Arguments.createMap();
        // The int distance and time are sent as doubles, so JavaScript gets plain numbers under
        // remainDist and remainTime.
        map.putDouble("remainDist", remainDistance);
        map.putDouble("remainTime", remainTime);
        map.putDouble("latitude", lat);
        map.putDouble("longitude", lng);
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("EmitNavInfoChange", map);
    }

    public static void naviExit() {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("EmitExitNavTap", Arguments.createMap());
    }

    public BaiduNaviModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    private void stop() {
        // Carries only an action, with no extras or target package.
        Intent intent = new Intent("receiver_action_finish_driving");
        getCurrentActivity().sendBroadcast(intent);
    }

    @ReactMethod
    public void beginNavStartPoint(ReadableMap startPt, ReadableMap endPt, Promise promise) {
        Activity curActivity = getCurrentActivity();
        if (curActivity == null) {
            promise.reject(new Exception("启动导航失败，请重启应用后再进行导航"));
            return;
        }
        if (!ONApplication.initSuccess) {
            promise.reject(new Exception("启动导航失败，请检查网络环境后重启应用"));
            return;
        }
        try {
            Intent drivingIntent = new Intent(curActivity, MyDrivingActivity.class);
            // Points are encoded as "longitude,latitude"; for example, lng 116.4 and lat 39.9 give
            // "116.4,39.9".
            String startNode = startPt.getDouble("longitude") + "," + startPt.getDouble("latitude");
            // carNo is read from the start point map only.
            String carParams = startPt.getString("carNo");
            String endNode = endPt.getDouble("longitude") + "," + endPt.getDouble("latitude");
            drivingIntent.putExtra("startNode", startNode);
            drivingIntent.putExtra("endNode", endNode);
            drivingIntent.putExtra("carNo", carParams);
            curActivity.startActivity(drivingIntent);
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(new Exception("启动导航失败，请重启应用后再进行导航"));
        }
    }

    @ReactMethod
    public void endNavResolver(Promise promise) {
        stop();
        // Resolves as soon as the broadcast is sent, without waiting for any receiver.
        promise.resolve(true);
    }

    @Override
    public String getName() {
        return "BaiduNavManager";
    }
}
