/*
 * Shows the news comment screen; it only sets its layout, with no data loading or listeners.
 */
package com.lorberio.chen.appbaseframework.ui.news;

import android.os.Bundle;

import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.ui.BaseActivity;

/**
 * 评论资讯
 */
public class NewsCommentActivity extends  BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_comment);
    }
}
