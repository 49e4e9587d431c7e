/*
 * Converts dp to whole pixels with the screen density. For example, 10 dp at density 2.75 gives
 * 27.5, and the 0.5 added before the int cast rounds that to 28.
 */
package com.baidu.mapclient.liteapp.utils;

import android.content.Context;

public class DisplayUtils {
    /**
     * Converts density-independent pixels to pixels, rounded.
     */
    public static int dip2px(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
