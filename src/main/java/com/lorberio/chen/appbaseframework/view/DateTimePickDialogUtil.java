/*
 * Opens a date picker seeded from a text date and writes the picked date back into the given field
 * in the same year-month-day pattern.
 */
package com.lorberio.chen.appbaseframework.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期选择：从 "yyyy年M月d日" 形式的初始日期开始，选定后按同样格式写入输入框
 */
public class DateTimePickDialogUtil {
    private final Activity activity;
    private final String initDateTime;

    public DateTimePickDialogUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    public void dateTimePicKDialog(final EditText inputDate) {
        // Fallback used when the text does not match. month is zero-based, as the picker expects.
        int year = 2015, month = 0, day = 1;
        // find matches anywhere in the text, so words around the date are ignored, and a null
        // initDateTime is treated as empty.
        Matcher m = Pattern.compile("(\\d+)年(\\d+)月(\\d+)日").matcher(initDateTime == null ? "" : initDateTime);
        if (m.find()) {
            year = Integer.parseInt(m.group(1));
            // The text counts months from 1 but the picker counts from 0, so one is subtracted
            // here and added back when the result is written.
            month = Integer.parseInt(m.group(2)) - 1;
            day = Integer.parseInt(m.group(3));
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int monthOfYear, int dayOfMonth) {
                inputDate.setText(y + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
            }
        }, year, month, day).show();
    }
}
