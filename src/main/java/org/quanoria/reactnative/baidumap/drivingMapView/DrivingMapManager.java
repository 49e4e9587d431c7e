/*
 * Provides a React Native view manager, registered as "RCTDrivingMapView", which creates a
 * MapFrameLayout and attaches its map container to the navigation SDK's map manager. JavaScript
 * sends the "create" (1) and "destroy" (2) commands listed by getCommandsMap, and receiveCommand
 * dispatches them. Both commands pop the top fragment back-stack entry, and "create" then calls
 * createFragment. Unmounting the view also pops. destroyFragment reads the context stored by the
 * most recent createViewInstance.
 */
package org.quanoria.reactnative.baidumap.drivingMapView;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

import javax.annotation.Nullable;

public class DrivingMapManager extends SimpleViewManager<MapFrameLayout> {
    private static final String RCTView = "RCTDrivingMapView";
    public static boolean isGuideFragment = false;

    private final static int COMMAND_CREATE = 1;

    private final static int COMMAND_DESTROY = 2;

    public DrivingMapManager() {
        super();
    }

    /**
     * Shared by every view this manager creates and overwritten on each createViewInstance, so
     * destroyFragment uses the newest view's context.
     */
    private ThemedReactContext mContext;

    @Override
    public String getName() {
        return RCTView;
    }

    @Override
    protected MapFrameLayout createViewInstance(ThemedReactContext context) {
        mContext = context;
        MapFrameLayout mMapFrameLayout = new MapFrameLayout(context);
        // Only the map container goes to the SDK's map manager; the driving container stays
        // separate.
        BaiduNaviManagerFactory.getMapManager().attach(mMapFrameLayout.getMapView());
        return mMapFrameLayout;
    }

    /**
     * Pops the top back-stack entry. The current activity must be a FragmentActivity, or the cast
     * throws. With no current activity, as while it is destroyed, there is nothing to pop.
     */
    private void destroyFragment() {
        if (mContext.getCurrentActivity() == null) {
            return;
        }
        ((FragmentActivity) mContext.getCurrentActivity()).getSupportFragmentManager().popBackStack();
        Log.i("xiaoyang", "destroyFragment");
    }

    private void createFragment(MapFrameLayout mapFrameLayout) {
    }

    @ReactProp(name = "mode")
    public void setMode(MapFrameLayout mapFrameLayout, @Nullable int mode) {

    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of(
                "create", COMMAND_CREATE,
                "destroy", COMMAND_DESTROY);
    }

    @Override
    public void receiveCommand(MapFrameLayout root, int commandId, ReadableArray args) {
        Log.i("xiaoyang", "receiveCommand: " + commandId);
        switch (commandId) {
            case COMMAND_CREATE:
                // Each create pops once before createFragment runs; command ids other than 1 and 2
                // match no case and do nothing.
                destroyFragment();
                createFragment(root);
                break;
            case COMMAND_DESTROY:
                destroyFragment();
                break;
        }
    }

    @Override
    public void onDropViewInstance(MapFrameLayout view) {
        Log.i("xiaoyang", "onDropViewInstance");
        // Unmounting pops the back stack just as the destroy command does, before the base class
        // cleanup runs.
        destroyFragment();
        super.onDropViewInstance(view);
    }
}
