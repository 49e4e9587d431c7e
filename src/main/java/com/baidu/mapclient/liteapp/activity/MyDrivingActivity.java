/*
 * Hosts a driving-navigation screen. onCreate registers a receiver for a finish broadcast, starts
 * ForegroundService, passes the plate number and start/end nodes from intent extras to the
 * navigation SDK, attaches the SDK map to a container and adds a route-result fragment. onResume
 * and onPause forward to the map, while onDestroy unregisters the receiver, stops the service and
 * calls naviExit. Back presses go to route guidance while isGuideFragment is true.
 */
package com.baidu.mapclient.liteapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.mapclient.liteapp.BNDemoFactory;
import com.baidu.mapclient.liteapp.ForegroundService;
import com.baidu.mapclient.liteapp.R;
import com.baidu.mapclient.liteapp.routeresult.DemoRouteResultFragment;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;

import org.quanoria.reactnative.baidumap.module.BaiduNaviModule;

public class MyDrivingActivity extends FragmentActivity {

    /**
     * Read only by onBackPressed; nothing in this class sets it, so it stays false unless changed
     * from outside.
     */
    public boolean isGuideFragment = false;
    /**
     * Broadcasting an intent with this action makes FinishActivityReceiver finish this activity.
     */
    public static final String RECEIVER_ACTION_FINISH_DRIVING = "receiver_action_finish_driving";

    private FinishActivityReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving);
        // Created before registerFinishReceiver runs, because that method registers this instance.
        mReceiver = new FinishActivityReceiver();
        registerFinishReceiver();
        startService(new Intent(this, ForegroundService.class));
        BNDemoFactory.getInstance().initCarInfo();
        // A missing extra yields null, and that null is passed unchanged to setCarNum and the node
        // setters.
        String startNode = getIntent().getStringExtra("startNode");
        String endNode = getIntent().getStringExtra("endNode");
        String carNo = getIntent().getStringExtra("carNo");
        BaiduNaviManagerFactory.getCommonSettingManager().setCarNum(carNo);
        BNDemoFactory.getInstance().setStartNode(this, startNode);
        BNDemoFactory.getInstance().setEndNode(this, endNode);
        // 获取到地图view
        ViewGroup mapGroupView = findViewById(R.id.map_container);
        // 将导航地图挂载到mapGroupView
        BaiduNaviManagerFactory.getMapManager().attach(mapGroupView);
        initFragment();
    }

    private void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(RECEIVER_ACTION_FINISH_DRIVING);
        // Paired with unregisterReceiver in onDestroy; without that, the receiver would outlive
        // the activity.
        registerReceiver(mReceiver, filter);
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        DemoRouteResultFragment contentFrag = new DemoRouteResultFragment();
        //使用add方法添加Fragment，并指定TAG.
        fragmentTransaction.add(R.id.fragment_content, contentFrag, "RouteResult");
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        if (isGuideFragment) {
            // Lets the navigation SDK handle the back press, so the activity is not finished here.
            BaiduNaviManagerFactory.getRouteGuideManager().onBackPressed(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 同步地图生命周期
        BaiduNaviManagerFactory.getMapManager().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 同步地图生命周期
        BaiduNaviManagerFactory.getMapManager().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        // Stops the service that onCreate started, so it does not keep running after this screen
        // closes.
        stopService(new Intent(this, ForegroundService.class));
        BaiduNaviModule.naviExit();
    }

    private class FinishActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action, so this check only guards against other intents
            // reaching the receiver.
            if (RECEIVER_ACTION_FINISH_DRIVING.equals(intent.getAction())) {
                finish();
            }
        }
    }
}
