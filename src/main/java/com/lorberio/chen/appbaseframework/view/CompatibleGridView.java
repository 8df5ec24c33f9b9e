/*
 * Adds nothing to XGridView and inherits its full-height measuring, so both classes behave alike
 * in layouts.
 */
package com.lorberio.chen.appbaseframework.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可放在 ScrollView 中的 GridView，同 XGridView
 */
public class CompatibleGridView extends XGridView {
    public CompatibleGridView(Context context) {
        super(context);
    }

    public CompatibleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
