/*
 * Builds a progress dialog in code: a spinner followed by the message passed at construction, laid
 * out in a row.
 */
package com.lorberio.chen.appbaseframework.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {
    private final String msg;

    public LoadingDialog(Context context, String msg) {
        super(context);
        // Kept until onCreate, which runs on the first show, so the text is fixed when the dialog
        // is constructed.
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // These padding values are raw pixels, not dp.
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(msg);
        text.setPadding(30, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
        // Back presses and outside taps cannot close the dialog, so callers must dismiss it
        // themselves.
        setCancelable(false);
    }
}
