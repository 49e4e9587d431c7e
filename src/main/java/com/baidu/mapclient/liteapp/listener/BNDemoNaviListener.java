/*
 * An abstract adapter over the navigation SDK's IBNaviListener that gives every callback listed
 * here an empty body. A subclass overrides only the events it cares about. Because the class is
 * abstract, any interface method without a body here must be implemented by the concrete subclass;
 * the guide fragment's anonymous listener does this for the guide-end and via-point callbacks.
 */
package com.baidu.mapclient.liteapp.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.navisdk.adapter.IBNaviListener;
import com.baidu.navisdk.adapter.struct.BNHighwayInfo;
import com.baidu.navisdk.adapter.struct.BNRoadCondition;
import com.baidu.navisdk.adapter.struct.BNaviInfo;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.baidu.navisdk.ui.routeguide.model.RGLineItem;

import java.util.List;

public abstract class BNDemoNaviListener implements IBNaviListener {

    /**
     * Each body in this class is empty, so the event is dropped unless a subclass overrides it.
     */
    @Override
    public void onGuideInfoUpdate(BNaviInfo naviInfo) {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onArrivedWayPoint(int id) {
    }

    @Override
    public void onNotificationShow(String notification) {
    }

    @Override
    public void onSpeedUpdate(String speed, boolean isOverSpeed) {
    }

    @Override
    public void onRoadNameUpdate(String roadName) {
    }

    @Override
    public void onHighWayInfoUpdate(Action action, BNHighwayInfo highwayInfo) {
    }

    @Override
    public void onLaneInfoUpdate(Action action, List<RGLineItem> laneInfoList) {
    }

    @Override
    public void onFastExitWayInfoUpdate(Action action, String exitName, int distance, String appName) {
    }

    @Override
    public void onMapStateChange(MapStateMode mode) {
    }

    @Override
    public void onDayNightChanged(DayNightMode mode) {
    }

    @Override
    public void onHeavyTraffic() {
    }

    /**
     * The guide fragment overrides this and treats the incoming coordinates as WGS-84, converting
     * them to BD-09 before storing them.
     */
    @Override
    public void onLocationChange(BNaviLocation location) {
    }

    /**
     * The guide fragment overrides this to forward the remaining distance and time, together with
     * its last stored position, to the bridge module.
     */
    @Override
    public void onRemainInfoUpdate(int remainDistance, int remainTime) {
    }

    @Override
    public void onRoadConditionInfoUpdate(double delayOffset, List<BNRoadCondition> roadConditionList) {
    }

    @Override
    public void onEnlargeMapUpdate(Action action, View coneView, String description, int showType, String roadName, Bitmap arrowBitmap) {
    }

    @Override
    public void onMainSideBridgeUpdate(int type) {
    }

    /**
     * The yawing callbacks do nothing here.
     */
    @Override
    public void onStartYawing(int yawingType) {
    }

    @Override
    public void onYawingSuccess() {
    }

}
