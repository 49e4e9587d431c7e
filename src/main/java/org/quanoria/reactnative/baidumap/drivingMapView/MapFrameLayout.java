/*
 * Stacks two full-size child frames in one FrameLayout: a plain map container added first and a
 * RefreshFrameLayout driving container added on top of it, each given a fixed resource id.
 */
package org.quanoria.reactnative.baidumap.drivingMapView;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.mapclient.liteapp.R;

public class MapFrameLayout extends FrameLayout {

    private FrameLayout mapView,drivingView;

    public MapFrameLayout(Context context) {
        super(context);
    mapView=new FrameLayout(context);
    mapView.setId(R.id.my_map_view);
    this.addView(mapView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
    // Added second, so it draws above the map container.
    drivingView=new RefreshFrameLayout(context);
    drivingView.setId(R.id.my_driving_view);
    this.addView(drivingView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
    }
    public FrameLayout getMapView(){
    return mapView;
    }
    public FrameLayout getDrivingView(){
    return drivingView;
    }
}
