/*
 * Runs one drive from end to end as a command-line program through JUnit and Robolectric, printing
 * results instead of asserting them. main packs its arguments into a system property, because
 * JUnit builds the test instance itself. example splits them back out, registers an event emitter
 * that prints, opens the driving screen, feeds one GPS fix and the remaining-route figures,
 * confirms arrival, ends navigation, and last tries a start point with no latitude to show the
 * rejection. resolve and reject print instead of recording as NavigationTest does.
 */
package org.quanoria.reactnative.baidumap;

import android.app.AlertDialog;
import android.view.ViewGroup;

import com.baidu.mapclient.liteapp.activity.MyDrivingActivity;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNaviListener;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * One drive, with the tests' React Native host printing what JS sees. Arguments: start "lng,lat",
 * end "lng,lat" and the plate.
 */
public class NavigationExample extends NavigationTest {
    public static void main(String[] args) {
        // The arguments are joined with spaces here and split at spaces in example, so no
        // argument, the plate included, may contain a space.
        System.setProperty("example.args", String.join(" ", args));
        // Request.method runs only example and none of the tests inherited from NavigationTest;
        // failures are printed instead of ending the program with an error.
        new JUnitCore().run(Request.method(NavigationExample.class, "example")).getFailures()
                .forEach(failure -> System.out.println(failure.getTrace()));
        // Robolectric leaves threads running that exec:java would wait for.
        System.exit(0);
    }

    @Override
    public void resolve(Object value) {
        System.out.println("resolved: " + value);
    }

    @Override
    public void reject(Throwable throwable) {
        System.out.println("rejected: " + throwable.getMessage());
    }

    /**
     * For "116.404,39.915" this builds a map with longitude 116.404 and latitude 39.915, through
     * NavigationTest's two-double point.
     */
    private static WritableMap point(String lngLat) {
        String[] parts = lngLat.split(",");
        return point(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
    }

    @Test
    public void example() {
        String[] args = System.getProperty("example.args").split(" ");
        reactContext.registerJSModule(RCTDeviceEventEmitter.class, (name, data) -> System.out.println(name + " " + data));
        System.out.println(module.getName() + ", " + new BaiduNaviPackage().createViewManagers(reactContext).get(0).getName());
        // This replaces the map that setUp built, so the plate has to be put on the new one.
        start = point(args[0]);
        start.putString("carNo", args[2]);
        end = point(args[1]);
        ActivityController<MyDrivingActivity> driving = drive();

        ViewGroup guide = (ViewGroup) guide(driving.get()).getView();
        IBNaviListener gps = BaiduNaviManagerFactory.getRouteGuideManager().naviListener;
        BNaviLocation fix = new BNaviLocation();
        fix.longitude = start.getDouble("longitude");
        fix.latitude = start.getDouble("latitude");
        gps.onLocationChange(fix);
        gps.onRemainInfoUpdate(1200, 300);

        // Clicks the guide view's second child, which opens the arrival dialog in the tests; the
        // positive button then confirms arrival.
        guide.getChildAt(1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // idle lets the main-looper work queued by endNavResolver run before the activity is torn
        // down.
        module.endNavResolver(this);
        idle();
        // The finish broadcast closed the driving screen; Android would now destroy it.
        driving.pause().stop().destroy();

        // A start point without latitude, which NavigationTest expects to be rejected without
        // starting any activity.
        WritableMap noLatitude = Arguments.createMap();
        noLatitude.putDouble("longitude", start.getDouble("longitude"));
        module.beginNavStartPoint(noLatitude, end, this);
    }
}
