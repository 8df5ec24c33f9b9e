/*
 * Shows the forum detail screen by running the base activity's setup and then inflating its
 * layout; it keeps no state and handles no input.
 */
package com.lorberio.chen.appbaseframework.ui.forum;

import android.os.Bundle;

import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.ui.BaseActivity;

/**
 * 论坛详情Activity
 */
public class ForumDetailActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_detail);
    }
}
