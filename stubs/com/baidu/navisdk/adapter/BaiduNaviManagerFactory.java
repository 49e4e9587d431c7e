// Stand-in for the navigation SDK: only the members this project calls. It keeps what it is handed,
// so that a host can play the engine and the GPS through it.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.adapter.struct.BNGuideConfig;

import java.util.List;

public class BaiduNaviManagerFactory {
    private static final NaviManager NAVI_MANAGER = new NaviManager();
    private static final MapManager MAP_MANAGER = new MapManager();
    private static final RoutePlanManager ROUTE_PLAN_MANAGER = new RoutePlanManager();
    private static final RouteGuideManager ROUTE_GUIDE_MANAGER = new RouteGuideManager();
    private static final CommonSettingManager COMMON_SETTING_MANAGER = new CommonSettingManager();

    public static NaviManager getBaiduNaviManager() {
        return NAVI_MANAGER;
    }

    public static MapManager getMapManager() {
        return MAP_MANAGER;
    }

    public static RoutePlanManager getRoutePlanManager() {
        return ROUTE_PLAN_MANAGER;
    }

    public static RouteGuideManager getRouteGuideManager() {
        return ROUTE_GUIDE_MANAGER;
    }

    public static CommonSettingManager getCommonSettingManager() {
        return COMMON_SETTING_MANAGER;
    }

    public static class NaviManager {
        public InitListener initListener;

        /** The engine answers through the listener. */
        public void init(Context context, InitListener listener) {
            // Here the listener is only kept and never called, unlike the SDK, whose init reports
            // success or failure through it by itself.
            initListener = listener;
        }

        public interface InitListener {
            void onInitSuccess();

            void onInitFailed();
        }
    }

    public static class MapManager {
        public ViewGroup container;
        public boolean resumed;

        public void attach(ViewGroup container) {
            this.container = container;
        }

        public void onResume() {
            resumed = true;
        }

        public void onPause() {
            resumed = false;
        }
    }

    public static class RoutePlanManager {
        public List<BNRoutePlanNode> nodes;
        public Listener listener;

        /** Plans a route through the nodes; a missing node fails at once. */
        public void routePlanToNavi(List<BNRoutePlanNode> nodes, Listener listener) {
            this.nodes = nodes;
            this.listener = listener;
            // Success is never reported here, unlike the SDK, which plans the route and then
            // answers through the listener.
            if (nodes.contains(null)) {
                listener.onRoutePlanFailed();
            }
        }

        public interface Listener {
            void onRoutePlanSuccess();

            void onRoutePlanFailed();
        }
    }

    public static class RouteGuideManager {
        public IBNaviListener naviListener;
        /** The last lifecycle call forwarded to the guide view. */
        public String lifecycle;

        public View onCreate(Activity activity, BNGuideConfig config) {
            lifecycle = "create";
            // A blank view, unlike the SDK, which returns its guidance view.
            return new View(activity);
        }

        public void setNaviListener(IBNaviListener listener) {
            naviListener = listener;
        }

        /** Back in guidance ends guidance. */
        public void onBackPressed(boolean flag) {
            naviListener.onNaviGuideEnd();
        }

        public void onConfigurationChanged(Configuration newConfig) {
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        public void onStart() {
            lifecycle = "start";
        }

        public void onResume() {
            lifecycle = "resume";
        }

        public void onPause() {
            lifecycle = "pause";
        }

        public void onStop() {
            lifecycle = "stop";
        }

        public void onDestroy(boolean flag) {
            lifecycle = "destroy";
        }
    }

    public static class CommonSettingManager {
        public VehicleType carType;
        public String carNum;

        public void setCarType(VehicleType type) {
            carType = type;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public enum VehicleType {
            CAR
        }
    }
}
