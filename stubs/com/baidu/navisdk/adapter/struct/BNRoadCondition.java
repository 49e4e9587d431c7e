// Stand-in for the navigation SDK (see README).
package com.baidu.navisdk.adapter.struct;

public class BNRoadCondition {
}
