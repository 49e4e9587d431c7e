/*
 * A full-screen loading dialog that shows the dialog_loading layout with a caller-supplied
 * message, or a default label, in an undimmed, transparent window.
 */
package com.baidu.mapclient.liteapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.mapclient.liteapp.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, "加载中...");
    }

    public LoadingDialog(Context context, String loadingText) {
        super(context, R.style.Theme_AppCompat_Light_Dialog);

        setContentView(R.layout.dialog_loading);
        TextView tvLoading = findViewById(R.id.loadingText);
        tvLoading.setText(loadingText);
        Window window = getWindow();
        // With a zero dim amount the screen behind stays fully visible, so only the layout's own
        // drawing covers it.
        window.setDimAmount(0.0f);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // Clearing the decor background and padding lets the layout fill the whole window edge to
        // edge.
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }
}
