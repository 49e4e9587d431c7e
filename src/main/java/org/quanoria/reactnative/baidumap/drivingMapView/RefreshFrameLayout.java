/*
 * Follows every layout request with a posted measure and layout pass at the view's current bounds.
 */
package org.quanoria.reactnative.baidumap.drivingMapView;

import android.content.Context;
import android.widget.FrameLayout;

public class RefreshFrameLayout extends FrameLayout {
    public RefreshFrameLayout(Context context) {
        super(context);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Runs later on the view's message queue, and EXACTLY specs from getWidth and getHeight
        // keep its own size fixed while its children are measured again.
        post(measureAndLayout);
    }

    // Re-measures and lays out the view with its current bounds after a layout request
    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

}
