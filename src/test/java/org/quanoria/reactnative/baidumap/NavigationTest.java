/*
 * Drives the React Native bridge and the driving screen under Robolectric, acting both as the JS
 * side and as the Promise: resolve and reject store their value in answer, and emitted events are
 * stored in events under their name. Every test starts from setUp, which resumes the host,
 * registers the emitter, builds the module through BaiduNaviPackage and reports a successful SDK
 * init. The helpers then chain begin, drive and guide, and idle runs the main-thread work posted
 * between steps.
 */
package org.quanoria.reactnative.baidumap;

import static com.baidu.navisdk.adapter.BaiduNaviManagerFactory.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.baidu.mapclient.liteapp.ForegroundService;
import com.baidu.mapclient.liteapp.ONApplication;
import com.baidu.mapclient.liteapp.R;
import com.baidu.mapclient.liteapp.activity.MyDrivingActivity;
import com.baidu.mapclient.liteapp.dialog.LoadingDialog;
import com.baidu.mapclient.liteapp.routeresult.DemoGuideFragment;
import com.baidu.mapclient.liteapp.routeresult.DemoRouteResultFragment;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quanoria.reactnative.baidumap.drivingMapView.MapFrameLayout;
import org.quanoria.reactnative.baidumap.drivingMapView.RefreshFrameLayout;
import org.quanoria.reactnative.baidumap.module.BaiduNaviModule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Plays the React Native host, and through the SDK stand-in the engine and the GPS. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest implements Promise {
    /**
     * Keeps only the last payload for each event name; an event sent again under the same name
     * overwrites the earlier payload.
     */
    final Map<String, Object> events = new HashMap<>();
    /**
     * This activity serves both as the React host's current activity and as the launcher whose
     * started intents begin reads.
     */
    final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    final ReactApplicationContext reactContext = new ReactApplicationContext(host);
    final NaviManager sdk = getBaiduNaviManager();
    /**
     * Built fresh in setUp from the package for each test.
     */
    BaiduNaviModule module;
    /**
     * Both points are built anew for each test instance; setUp adds the plate to start only.
     */
    WritableMap start = point(116.404, 39.915);
    WritableMap end = point(116.481, 39.990);
    /**
     * Holds the last resolved value or the last reject message; tests set it to null by hand where
     * a new answer must be told apart from an old one.
     */
    Object answer;

    @Override
    public void resolve(Object value) {
        answer = value;
    }

    @Override
    public void reject(Throwable throwable) {
        answer = throwable.getMessage();
    }

    @Before
    public void setUp() {
        // Gives the context a current activity, which beginNavStartPoint needs; the rejection test
        // passes null here to check what happens without one.
        reactContext.onHostResume(host);
        reactContext.registerJSModule(RCTDeviceEventEmitter.class, events::put);
        // Taken from the package rather than constructed directly, so the package wiring is
        // exercised too.
        module = (BaiduNaviModule) new BaiduNaviPackage().createNativeModules(reactContext).get(0);
        // Answers the pending SDK init, so ONApplication.initSuccess is true before any test
        // begins navigation.
        sdk.initListener.onInitSuccess();
        start.putString("carNo", "京A12345");
    }

    static WritableMap point(double longitude, double latitude) {
        WritableMap map = Arguments.createMap();
        map.putDouble("longitude", longitude);
        map.putDouble("latitude", latitude);
        return map;
    }

    /**
     * Returns the next intent the host started, or null when beginNavStartPoint started nothing;
     * the rejection test relies on that null.
     */
    Intent begin(ReadableMap start) {
        module.beginNavStartPoint(start, end, this);
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * setup runs create, start and resume on a driving screen built from the intent that begin
     * returned.
     */
    ActivityController<MyDrivingActivity> drive() {
        return Robolectric.buildActivity(MyDrivingActivity.class, begin(start)).setup();
    }

    /**
     * Runs everything queued on the main looper, such as committed fragment transactions and
     * posted callbacks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Plays a successful route plan, then idles so that the committed guidance transaction has run
     * before fragment_content is looked up.
     */
    Fragment guide(MyDrivingActivity activity) {
        getRoutePlanManager().listener.onRoutePlanSuccess();
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    @Test
    public void initSuccessFollowsTheSdkAnswerAtStart() {
        // Failure first, then success, shows that the flag follows the latest answer and not the
        // first one.
        sdk.initListener.onInitFailed();
        assertFalse(ONApplication.initSuccess);
        sdk.initListener.onInitSuccess();
        assertTrue(ONApplication.initSuccess);
    }

    @Test
    public void beginNavStartPointOpensTheDrivingScreen() {
        Intent intent = drive().getIntent();
        assertEquals(MyDrivingActivity.class.getName(), intent.getComponent().getClassName());
        // 39.990 arrives as 39.99, the shortest text for that double.
        assertEquals("116.404,39.915", intent.getStringExtra("startNode"));
        assertEquals("116.481,39.99", intent.getStringExtra("endNode"));
        assertEquals("京A12345", intent.getStringExtra("carNo"));
        // The promise resolves with true once the screen has been launched.
        assertEquals(true, answer);
    }

    @Test
    public void beginNavStartPointRejectsWithoutStarting() {
        // Three rejections in turn: a missing latitude, a failed SDK init and no current activity;
        // each one must leave no started activity.
        WritableMap noLatitude = Arguments.createMap();
        noLatitude.putDouble("longitude", 116.404);
        assertNull(begin(noLatitude));
        assertEquals("启动导航失败，请重启应用后再进行导航", answer);
        sdk.initListener.onInitFailed();
        assertNull(begin(point(116.404, 39.915)));
        assertEquals("启动导航失败，请检查网络环境后重启应用", answer);
        sdk.initListener.onInitSuccess();
        // A null host leaves no current activity; answer is cleared first so that the assertion
        // cannot pass on the previous message.
        reactContext.onHostResume(null);
        answer = null;
        assertNull(begin(point(116.404, 39.915)));
        assertEquals("启动导航失败，请重启应用后再进行导航", answer);
    }

    @Test
    public void drivingScreenAttachesTheMapAndAddsTheRouteResult() {
        ActivityController<MyDrivingActivity> controller = drive();
        MyDrivingActivity activity = controller.get();
        // The driving screen must hand its own map_container to the map manager.
        assertSame(activity.findViewById(R.id.map_container), getMapManager().container);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("RouteResult") instanceof DemoRouteResultFragment);
        assertEquals("京A12345", getCommonSettingManager().carNum);
        // Map lifecycle follows the activity: resumed after setup, and no longer resumed once the
        // activity pauses.
        assertTrue(getMapManager().resumed);
        controller.pause();
        assertFalse(getMapManager().resumed);
    }

    @Test
    public void foregroundServiceRunsWhileTheDrivingScreenLives() {
        ActivityController<MyDrivingActivity> controller = drive();
        // The service request is read from the application's record of started services, then the
        // service is run by hand to check that it went to the foreground.
        Intent started = shadowOf(host.getApplication()).getNextStartedService();
        assertNotNull(shadowOf(Robolectric.buildService(ForegroundService.class, started).create().startCommand(0, 1).get())
                .getLastForegroundNotification());
        controller.pause().stop().destroy();
        // Destroying the driving screen must stop the same service component it started.
        assertEquals(started.getComponent(), shadowOf(host.getApplication()).getNextStoppedService().getComponent());
    }

    @Test
    public void routePlanShowsLoadingThenOpensGuidance() {
        MyDrivingActivity activity = drive().get();
        // Right after setup, the newest dialog is the one the route result fragment showed in its
        // onCreate.
        LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Nodes arrive in start-then-end order. Exact comparison works because each value goes to
        // text and back unchanged.
        assertEquals(39.915, getRoutePlanManager().nodes.get(0).getLatitude(), 0);
        assertEquals(116.481, getRoutePlanManager().nodes.get(1).getLongitude(), 0);
        assertTrue(guide(activity) instanceof DemoGuideFragment);
        assertFalse(loading.isShowing());
        // The single back-stack entry is the guidance transaction.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void failedRoutePlanClosesLoadingWithoutGuidance() {
        MyDrivingActivity activity = drive().get();
        // Plays a failed plan: the dialog must close, a toast must appear and no guidance entry
        // may be added.
        getRoutePlanManager().listener.onRoutePlanFailed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("算路失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void guidanceReportsTheConvertedPositionAndEndsOnBack() {
        MyDrivingActivity activity = drive().get();
        guide(activity);
        RouteGuideManager guideSdk = getRouteGuideManager();
        // After guide, the last lifecycle call the guide view received must be resume.
        assertEquals("resume", guideSdk.lifecycle);
        assertTrue(activity.isGuideFragment);
        BNaviLocation fix = new BNaviLocation();
        fix.longitude = 116.403988;
        fix.latitude = 39.914266;
        // A WGS-84 fix followed by the remaining figures; one EmitNavInfoChange event must carry
        // both the figures and the converted position.
        guideSdk.naviListener.onLocationChange(fix);
        guideSdk.naviListener.onRemainInfoUpdate(1200, 300);
        ReadableMap info = (ReadableMap) events.get("EmitNavInfoChange");
        assertEquals(1200, info.getDouble("remainDist"), 0);
        assertEquals(300, info.getDouble("remainTime"), 0);
        // gcoord's published WGS-84 to BD-09 pair
        assertEquals(116.41661560068297, info.getDouble("longitude"), 1e-6);
        assertEquals(39.92196580126834, info.getDouble("latitude"), 1e-6);

        // Back must pop the guidance fragment, leave the route result in fragment_content and
        // destroy the guide view.
        activity.onBackPressed();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof DemoRouteResultFragment);
        assertEquals("destroy", guideSdk.lifecycle);
    }

    @Test
    public void confirmArrivalEmitsOnlyOnConfirm() {
        ViewGroup guide = (ViewGroup) guide(drive().get()).getView();
        // Negative comes first, and the loop's next pass checks that events is still empty after
        // it; only the positive pass may add EmitArrivedTap.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertTrue(events.isEmpty());
            guide.getChildAt(1).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("是否确定到达？", shadowOf(dialog).getMessage().toString());
            dialog.getButton(button).performClick();
            idle();
        }
        assertTrue(events.containsKey("EmitArrivedTap"));
    }

    @Test
    public void endNavResolverClosesTheDrivingScreen() {
        ActivityController<MyDrivingActivity> controller = drive();
        module.endNavResolver(this);
        idle();
        // The screen is finishing but not yet destroyed; destroy runs before the event check, so
        // events sent during teardown also count.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertTrue(events.containsKey("EmitExitNavTap"));
        assertEquals(true, answer);
    }

    @Test
    public void packageGivesTheModuleAndTheMapViewWhoseCommandsPopTheBackStack() {
        assertEquals("BaiduNavManager", module.getName());
        ViewManager<MapFrameLayout> manager = new BaiduNaviPackage().createViewManagers(reactContext).get(0);
        assertEquals("RCTDrivingMapView", manager.getName());
        MapFrameLayout view = manager.createView(new ThemedReactContext(reactContext, host));
        assertSame(view.getMapView(), getMapManager().container);
        assertSame(view.getChildAt(0), view.findViewById(R.id.my_map_view));
        assertTrue(view.getChildAt(1) instanceof RefreshFrameLayout && view.getChildAt(1).getId() == R.id.my_driving_view);
        // Command ids map as create to 1 and destroy to 2, the numbers receiveCommand is given
        // below.
        assertEquals(Map.of("create", 1, "destroy", 2), manager.getCommandsMap());

        FragmentManager fragments = host.getSupportFragmentManager();
        for (int i = 0; i < 3; i++) {
            // Three stacked entries that the two commands and the drop between them must leave
            // empty after idle.
            fragments.beginTransaction().add(new Fragment(), null).addToBackStack(null).commit();
        }
        manager.receiveCommand(view, 1, null);
        manager.receiveCommand(view, 2, null);
        manager.onDropViewInstance(view);
        idle();
        assertEquals(0, fragments.getBackStackEntryCount());
        // Dropped while the activity is destroyed: there is no current activity.
        manager.onDropViewInstance(manager.createView(new ThemedReactContext(new ReactApplicationContext(host), host)));
    }

    @Test
    public void refreshFrameLayoutLaysOutAChildAddedLater() {
        // Like a React Native parent, this one does not pass layout requests up.
        FrameLayout parent = new FrameLayout(host) {
            @Override
            public void requestLayout() {
            }
        };
        RefreshFrameLayout layout = new RefreshFrameLayout(host);
        parent.addView(layout);
        host.setContentView(parent);
        idle();
        View child = new View(host);
        // The parent ignores this layout request, so the child gets a size only if
        // RefreshFrameLayout lays itself out again.
        layout.addView(child);
        idle();
        // A positive width shows that the layout itself was measured; the child must then match it
        // in both dimensions.
        assertTrue(layout.getWidth() > 0);
        assertEquals(layout.getWidth(), child.getWidth());
        assertEquals(layout.getHeight(), child.getHeight());
    }

    @Test
    public void loadingDialogShowsItsTextFullScreenUndimmed() {
        // The one-argument constructor must supply the default text.
        TextView text = new LoadingDialog(host).findViewById(R.id.loadingText);
        assertEquals("加载中...", text.getText().toString());
        LoadingDialog dialog = new LoadingDialog(host, "正在算路");
        text = dialog.findViewById(R.id.loadingText);
        assertEquals("正在算路", text.getText().toString());
        WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
        // Zero dim with MATCH_PARENT width and height: the dialog covers the screen without
        // darkening what lies behind it.
        assertEquals(0f, window.dimAmount, 0);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, window.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, window.height);
    }
}
