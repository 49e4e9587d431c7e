/*
 * Keeps one shared instance that stores the two endpoints of a drive in the app's private
 * "navi_nodes" preferences and turns them back into SDK route nodes when asked. The setters write
 * the caller's string under "startNode" or "endNode" without checking it; the getters split it
 * only when read, longitude first. Nodes must therefore be stored before they are read, because a
 * missing key comes back as null rather than as an error. initCarInfo stands apart from the nodes
 * and only tells the SDK's common settings that the vehicle is a car.
 */
package com.baidu.mapclient.liteapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;

/**
 * Holds the navigation settings of one drive: the car set-up and the start and end nodes, which are
 * kept in SharedPreferences as "longitude,latitude" strings in BD-09.
 */
public class BNDemoFactory {
    private static final String PREFS = "navi_nodes";

    /**
     * Created when the class loads and shared by every caller; it has no fields, so all node state
     * lives in the preferences file.
     */
    private static final BNDemoFactory INSTANCE = new BNDemoFactory();

    public static BNDemoFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the SDK up for a car, before its plate is set.
     */
    public void initCarInfo() {
        BaiduNaviManagerFactory.getCommonSettingManager()
                .setCarType(BaiduNaviManagerFactory.CommonSettingManager.VehicleType.CAR);
    }

    public void setStartNode(Context context, String node) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getStartNode right after this call already sees the new value.
        prefs(context).edit().putString("startNode", node).apply();
    }

    public void setEndNode(Context context, String node) {
        prefs(context).edit().putString("endNode", node).apply();
    }

    public BNRoutePlanNode getStartNode(Context context) {
        return node(context, "startNode");
    }

    public BNRoutePlanNode getEndNode(Context context) {
        return node(context, "endNode");
    }

    private static SharedPreferences prefs(Context context) {
        // Every call opens the same private file, so the start and end nodes always share one
        // preferences file.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Null when the node was never stored.
     */
    private static BNRoutePlanNode node(Context context, String key) {
        String value = prefs(context).getString(key, null);
        if (value == null) {
            return null;
        }
        // For "116.404,39.915" the split gives longitude 116.404 and latitude 39.915. A value with
        // no comma throws ArrayIndexOutOfBoundsException, a non-numeric part throws
        // NumberFormatException, and any parts after the second are ignored.
        String[] lngLat = value.split(",");
        return new BNRoutePlanNode(Double.parseDouble(lngLat[0]), Double.parseDouble(lngLat[1]));
    }
}
