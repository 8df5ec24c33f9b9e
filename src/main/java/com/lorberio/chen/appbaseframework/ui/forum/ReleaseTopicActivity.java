/*
 * Shows the screen for posting a topic by running the base activity's setup and then inflating its
 * layout; it keeps no state and handles no input.
 */
package com.lorberio.chen.appbaseframework.ui.forum;

import android.os.Bundle;

import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.ui.BaseActivity;

/**
 * 发布话题Activity
 */
public class ReleaseTopicActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_topic);
    }
}
