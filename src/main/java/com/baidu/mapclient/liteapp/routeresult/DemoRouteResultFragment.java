/*
 * Plans the drive as soon as the fragment is created: it shows a loading dialog, reads both
 * endpoints from BNDemoFactory's preferences and hands them, start first and end second, to the
 * SDK's route planner. The listener closes the dialog whichever way planning ends. On success it
 * stacks the guidance fragment over this page; on failure it leaves this page in place with a
 * toast. Both endpoints must already be stored, because a missing one is put into the list as
 * null.
 */
package com.baidu.mapclient.liteapp.routeresult;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.baidu.mapclient.liteapp.BNDemoFactory;
import com.baidu.mapclient.liteapp.R;
import com.baidu.mapclient.liteapp.dialog.LoadingDialog;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;

import java.util.Arrays;

/**
 * 算路页面: plans the route from the stored start node to the end node, then opens guidance.
 */
public class DemoRouteResultFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declared final so that the anonymous listener can dismiss the same dialog that was shown
        // here.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        BNDemoFactory factory = BNDemoFactory.getInstance();
        // Arrays.asList keeps the order and accepts nulls, so an endpoint that was never stored is
        // not filtered out here and reaches the planner as null.
        BaiduNaviManagerFactory.getRoutePlanManager().routePlanToNavi(
                Arrays.asList(factory.getStartNode(getActivity()), factory.getEndNode(getActivity())),
                new BaiduNaviManagerFactory.RoutePlanManager.Listener() {
                    @Override
                    public void onRoutePlanSuccess() {
                        loadingDialog.dismiss();
                        // On the back stack, so that guidance end pops back to this page.
                        getParentFragmentManager().beginTransaction()
                                .add(R.id.fragment_content, new DemoGuideFragment())
                                .addToBackStack(null)
                                .commit();
                    }

                    @Override
                    public void onRoutePlanFailed() {
                        loadingDialog.dismiss();
                        // Only a toast is shown: no guidance opens and the back stack stays empty,
                        // as the tests check.
                        Toast.makeText(getActivity(), "算路失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
