// Stand-in for the navigation SDK (see README).
package com.baidu.navisdk.ui.routeguide.model;

public class RGLineItem {
}
