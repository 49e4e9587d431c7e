// Stand-in for the navigation SDK (see README).
package com.baidu.navisdk.adapter;

/** A route node in BD-09 longitude/latitude. */
public class BNRoutePlanNode {
    private final double longitude;
    private final double latitude;

    public BNRoutePlanNode(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
