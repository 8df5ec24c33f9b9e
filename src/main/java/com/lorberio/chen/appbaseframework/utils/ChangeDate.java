/*
 * Opens a date-picker dialog preset to today's date and receives the chosen date back as its own
 * listener. It turns the picked month and day into two-digit strings.
 */
package com.lorberio.chen.appbaseframework.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.lorberio.chen.appbaseframework.view.SelectDateDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ChangeDate implements DatePickerDialog.OnDateSetListener{

    /**
     *
     * 方法说明 : 出生日期选择对话框
     *
     */
    private void showDateDialog(Context context, String textview){
        //选择出生日期
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        Date myDate = new Date();
        calendar.setTime(myDate);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, and the value is passed to the dialog in that form.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The instance passes itself as the callback, so the picked date arrives in onDateSet;
        // textview goes to the dialog unchanged.
        SelectDateDialog dlg = new SelectDateDialog(context, this, year, month, day, textview);
        dlg.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String sMonthOfYear = "";
        // monthOfYear is zero-based, so one is added before padding: 8 becomes "09" and 11 becomes
        // "12".
        if (monthOfYear + 1 < 10) {
            sMonthOfYear = "0" + (monthOfYear + 1);
        } else {
            sMonthOfYear = "" + (monthOfYear + 1);
        }

        String sDayOfMonth = "";
        // Days are already one-based and only need padding: 5 gives "05" and 23 stays "23".
        if (dayOfMonth < 10) {
            sDayOfMonth = "0" + dayOfMonth;
        } else {
            sDayOfMonth = "" + dayOfMonth;
        }
    }
}
