// Stand-in for the navigation SDK (see README).
package com.baidu.navisdk.adapter.struct;

/** A GPS fix in WGS-84. */
public class BNaviLocation {
    public double longitude;
    public double latitude;
}
