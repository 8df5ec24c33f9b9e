/*
 * Shows one web page in a WebView by appending the intent's "id" extra to a base URL. Subclasses
 * change the title and the base URL by overriding getPageTitle and getPageUrl, which onCreate
 * reads once.
 */
package com.lorberio.chen.appbaseframework.ui.news;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.api.API;
import com.lorberio.chen.appbaseframework.ui.BaseActivity;

/**
 * 新闻详情：网页显示 extra "id" 对应的新闻
 */
public class NewsDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ((TextView) findViewById(R.id.tvTitle)).setText(getPageTitle());
        findViewById(R.id.ivBack).setOnClickListener(this);
        ((WebView) findViewById(R.id.webContent)).loadUrl(getPageUrl() + getIntent().getStringExtra("id"));
    }

    protected String getPageTitle() {
        return "新闻详情";
    }

    protected String getPageUrl() {
        return API.NEWS_DETAIL;
    }

    @Override
    public void onClick(View v) {
        // Any click finishes the screen, and here only the back icon registers this listener.
        finish();
    }
}
