/*
 * Hosts the navigation SDK's turn-by-turn guidance view in a fragment, stacks it above a
 * confirm-arrival button, and relays guidance events to the React Native bridge module.
 * onCreateView seeds the stored position from the factory's start node, registers a navigation
 * listener, and then builds the SDK guide view. The listener keeps the longitude and latitude
 * fields updated with BD-09 coordinates and sends them with each remaining distance and time
 * update. Each lifecycle callback is forwarded to the route guide manager. The host activity's
 * isGuideFragment flag is true from onCreate until onDestroy.
 */
package com.baidu.mapclient.liteapp.routeresult;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.baidu.mapclient.liteapp.BNDemoFactory;
import com.baidu.mapclient.liteapp.R;
import com.baidu.mapclient.liteapp.activity.MyDrivingActivity;
import com.baidu.mapclient.liteapp.listener.BNDemoNaviListener;
import com.baidu.mapclient.liteapp.utils.DisplayUtils;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;

import org.quanoria.reactnative.baidumap.module.BaiduNaviModule;

/**
 * 导航展示页面
 */
public class DemoGuideFragment extends Fragment {

	/**
	 * Holds the last known position, starting with the start node and then each converted location
	 * update; a remaining-info report that arrives before any location update carries the start
	 * node's coordinates.
	 */
	private double longitude = 0d;
	private double latitude = 0d;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This cast throws ClassCastException if the fragment is hosted by any activity other than
		// MyDrivingActivity.
		MyDrivingActivity activity = (MyDrivingActivity) getActivity();
		activity.isGuideFragment = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		BNRoutePlanNode node = BNDemoFactory.getInstance().getStartNode(getActivity());
		latitude = node.getLatitude();
		longitude = node.getLongitude();

		Bundle bundle = new Bundle();
		// These flags go unchanged into the guide config given to the route guide manager.
		bundle.putBoolean("add_map", false);
		bundle.putBoolean("is_realnavi", true);

		BNGuideConfig config = new BNGuideConfig.Builder().params(bundle).build();

		initListener();

		LinearLayout layout = new LinearLayout(getActivity());
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);

		View guideView = BaiduNaviManagerFactory.getRouteGuideManager().onCreate(getActivity(), config);
		// A height of 0 with weight 1 makes the guide view take all vertical space left after the
		// button's wrapped height and margins.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		params.weight = 1;
		guideView.setLayoutParams(params);
		layout.addView(guideView);

		// 底部添加
		Button btn = new Button(getActivity());
		btn.setText("确认送达");

		LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tvlp.gravity = Gravity.CENTER;

		// The margins are 14dp at the sides, 10dp on top and 20dp at the bottom, each converted to
		// pixels for the current screen.
		tvlp.setMargins(DisplayUtils.dip2px(getActivity(), 14), DisplayUtils.dip2px(getActivity(), 10),
				DisplayUtils.dip2px(getActivity(), 14), DisplayUtils.dip2px(getActivity(), 20));
		btn.setLayoutParams(tvlp);
		btn.setPadding(0, DisplayUtils.dip2px(getActivity(), 15), 0, DisplayUtils.dip2px(getActivity(), 15));
		btn.setBackgroundResource(R.drawable.bnav_tv_background);
		btn.setTextColor(Color.WHITE);
		btn.setTextSize(17);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);    //先得到构造器
				builder.setMessage("是否确定到达？");
				builder.setCancelable(true);
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				// Only this positive choice calls confirmArrived; the negative button, Back or an
				// outside tap, which works since the dialog is cancelable, just closes it.
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						BaiduNaviModule.confirmArrived();
					}
				});
				builder.create().show();
			}
		});
		layout.addView(btn);
		return layout;
	}

	private void initListener() {
		BaiduNaviManagerFactory.getRouteGuideManager().setNaviListener(new BNDemoNaviListener() {
			@Override
			public void onNaviGuideEnd() {
				// When guidance ends, the host activity's top back-stack entry is popped.
				getActivity().getSupportFragmentManager().popBackStack();
			}

			@Override
			public void onLocationChange(BNaviLocation location) {
				// 增加坐标系转换
				Log.i("GuideDemo", "当前经纬度" + location.latitude + location.longitude);
				// The x value of the returned point is BD-09 longitude and the y value is
				// latitude; they are stored in that order below.
				Point point = CoordinateUtil.wgs84Tobd09ll(location.longitude, location.latitude);
				Log.i("GuideDemo", "bd经纬度" + point.getDoubleX() + point.getDoubleY());
				longitude = point.getDoubleX();
				latitude = point.getDoubleY();
			}

			@Override
			public void onRemainInfoUpdate(int remainDistance, int remainTime) {
				Log.i("GuideDemo", "剩余时间:" + remainTime + "剩余距离：" + remainDistance);
				// The position is sent only here, paired with the remaining figures, and not on
				// every location change.
				BaiduNaviModule.locationChangeNotify(longitude, latitude, remainDistance, remainTime);
			}

			// These via-point callbacks come from the interface rather than the adapter, so the
			// anonymous class must implement them, even with empty bodies.
			@Override
			public void onViaListRemainInfoUpdate(Message msg) {
			}

			@Override
			public void onYawingArriveViaPoint(int viaIndex) {
			}
		});
	}

	/**
	 * The configuration, activity-result and lifecycle callbacks below pass each event to the
	 * route guide manager after the fragment's own handling.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		BaiduNaviManagerFactory.getRouteGuideManager().onConfigurationChanged(newConfig);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		BaiduNaviManagerFactory.getRouteGuideManager().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onStart() {
		super.onStart();
		BaiduNaviManagerFactory.getRouteGuideManager().onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		BaiduNaviManagerFactory.getRouteGuideManager().onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		BaiduNaviManagerFactory.getRouteGuideManager().onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		BaiduNaviManagerFactory.getRouteGuideManager().onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the flag here undoes onCreate, so the activity knows guidance is gone before
		// the SDK guide session is destroyed.
		MyDrivingActivity activity = (MyDrivingActivity) getActivity();
		activity.isGuideFragment = false;
		BaiduNaviManagerFactory.getRouteGuideManager().onDestroy(false);
	}
}
