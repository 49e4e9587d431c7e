// Stand-in for the navigation SDK (see README).
package com.baidu.navisdk.adapter;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import com.baidu.navisdk.adapter.struct.BNHighwayInfo;
import com.baidu.navisdk.adapter.struct.BNRoadCondition;
import com.baidu.navisdk.adapter.struct.BNaviInfo;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.baidu.navisdk.ui.routeguide.model.RGLineItem;

import java.util.List;

public interface IBNaviListener {
    /**
     * These enums declare no constants, unlike the SDK's, so in this stub every Action,
     * MapStateMode or DayNightMode argument can only be null.
     */
    enum Action {}

    enum MapStateMode {}

    enum DayNightMode {}

    void onGuideInfoUpdate(BNaviInfo naviInfo);

    void onArriveDestination();

    void onArrivedWayPoint(int id);

    void onNotificationShow(String notification);

    void onSpeedUpdate(String speed, boolean isOverSpeed);

    void onRoadNameUpdate(String roadName);

    void onHighWayInfoUpdate(Action action, BNHighwayInfo highwayInfo);

    void onLaneInfoUpdate(Action action, List<RGLineItem> laneInfoList);

    void onFastExitWayInfoUpdate(Action action, String exitName, int distance, String appName);

    void onMapStateChange(MapStateMode mode);

    void onDayNightChanged(DayNightMode mode);

    void onHeavyTraffic();

    /** A GPS fix in WGS-84. */
    void onLocationChange(BNaviLocation location);

    void onRemainInfoUpdate(int remainDistance, int remainTime);

    void onRoadConditionInfoUpdate(double delayOffset, List<BNRoadCondition> roadConditionList);

    void onEnlargeMapUpdate(Action action, View coneView, String description, int showType, String roadName, Bitmap arrowBitmap);

    void onMainSideBridgeUpdate(int type);

    void onStartYawing(int yawingType);

    void onYawingSuccess();

    void onNaviGuideEnd();

    void onViaListRemainInfoUpdate(Message msg);

    void onYawingArriveViaPoint(int viaIndex);
}
