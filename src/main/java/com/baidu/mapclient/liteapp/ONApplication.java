/*
 * Starts SDK initialisation once per process, in Application.onCreate, and copies the SDK's answer
 * into a static flag that other code reads. Both callbacks write the flag, so a later failure
 * clears an earlier success, and the flag stays false until the first answer arrives.
 */
package com.baidu.mapclient.liteapp;

import android.app.Application;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;

/**
 * Initialises the navigation SDK at application start.
 */
public class ONApplication extends Application {
    /**
     * True once the SDK reports a successful initialisation; navigation cannot start before.
     */
    public static boolean initSuccess = false;

    @Override
    public void onCreate() {
        super.onCreate();
        BaiduNaviManagerFactory.getBaiduNaviManager().init(this,
                new BaiduNaviManagerFactory.NaviManager.InitListener() {
                    @Override
                    public void onInitSuccess() {
                        initSuccess = true;
                    }

                    @Override
                    public void onInitFailed() {
                        initSuccess = false;
                    }
                });
    }
}
