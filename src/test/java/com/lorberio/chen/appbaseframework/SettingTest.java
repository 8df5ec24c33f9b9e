/*
 * Robolectric test of the main screen's settings tab. It taps the version and cache rows and
 * checks their toasts. It then opens the share popup, checks that each share button shows its
 * toast, and that cancel closes the popup and restores the window's alpha. Last, it checks that
 * the call row starts a phone-call Intent to the number shown on screen.
 */
package com.lorberio.chen.appbaseframework;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lorberio.chen.appbaseframework.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab: version and cache toasts, the share popup, the hotline call. */
public class SettingTest extends AppHarness {

    @Test
    public void settingsTabToastsSharesAndCalls() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tabSetting);
        click(main, R.id.app_version);
        assertEquals("已是最新版本!", toast());
        click(main, R.id.clearCache);
        assertEquals("清除缓存成功", toast());

        click(main, R.id.rlShare);
        // The share popup is found through the application shadow's latest popup window, not
        // through the activity's views.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        View pop = share.getContentView();
        // buttons and toasts are paired by index.
        int[] buttons = {R.id.llSina, R.id.llWechat, R.id.llQzone};
        String[] toasts = {"sina", "wechat", "qzone"};
        for (int i = 0; i < buttons.length; i++) {
            pop.findViewById(buttons[i]).performClick();
            assertEquals(toasts[i], toast());
        }
        pop.findViewById(R.id.btnCancel).performClick();
        // Runs the posted work so the dismissal has happened before isShowing is checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(share.isShowing());
        WindowManager.LayoutParams lp = main.getWindow().getAttributes();
        // After the popup closes, the window's alpha must be back to fully opaque.
        assertEquals(1.0f, lp.alpha, 0f);

        click(main, R.id.rlCall);
        // The shadow records the started Intent instead of launching it, so its action and tel:
        // data can be checked.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + text(main, R.id.tvCallNumber), call.getDataString());
    }
}
