/*
 * Shows a web page chosen by the integer extra "index" (1 when absent) by loading a URL that ends
 * with that number into a WebView; the back arrow finishes the activity.
 */
package com.lorberio.chen.appbaseframework.ui.user.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.ui.BaseActivity;

public class AgreementActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private WebView webContent;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        // id must be read before initView, which uses it to pick the title, and initView must run
        // before loadData, which needs the webContent view that initView binds.
        id = getIntent().getIntExtra("index", 1);
        initView();
        loadData();
    }

    private void loadData() {
        Log.d("AA", "load url:http://203.0.113.1:81/secondhand/singlepage/mobile/detail/id/" + id);
        webContent.loadUrl("http://203.0.113.1:81/secondhand/singlepage/mobile/detail/id/" + id);
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        webContent = (WebView) findViewById(R.id.webContent);
        // Only id 7 replaces the title; every other id keeps the layout's default text.
        if (id == 7) {
            tvTitle.setText("关于我们");
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
