/*
 * Shows the comment layout, with no data loading or listeners of its own.
 */
package com.lorberio.chen.appbaseframework.ui.second_classroom;

import android.os.Bundle;

import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.ui.BaseActivity;

public class NewsCommentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_comment);
    }
}
