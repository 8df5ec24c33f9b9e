/*
 * Date picker dialog whose title comes from the last constructor argument and is set after the
 * base dialog is built.
 */
package com.lorberio.chen.appbaseframework.view;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 带标题的日期选择对话框，month 从 0 开始
 */
public class SelectDateDialog extends DatePickerDialog {
    public SelectDateDialog(Context context, OnDateSetListener listener, int year, int month, int day, String title) {
        super(context, listener, year, month, day);
        setTitle(title);
    }
}
