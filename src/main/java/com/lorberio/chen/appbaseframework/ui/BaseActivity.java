/*
 * Base activity whose empty onClick lets subclasses pass this to setOnClickListener without
 * writing a handler.
 */
package com.lorberio.chen.appbaseframework.ui;

import android.app.Activity;
import android.view.View;

/**
 * 界面基类：子类可把自己作为点击监听，需要时覆盖 onClick
 */
public class BaseActivity extends Activity implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
