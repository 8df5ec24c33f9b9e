/*
 * Drives the app's account screens under Robolectric against a test server whose database,
 * server.db, the tests read and change directly. Each test opens activities, types into fields,
 * clicks, then waits for a toast or a change in UserInfoConfig before asserting. Every check looks
 * at two sides: the session the app stored in UserInfoConfig, and the server's user, shop,
 * session, sms and page rows. The private helpers at the end read the SMS code the server
 * recorded, build a code that cannot match it, and check which agreement page a WebView loaded.
 */
package com.lorberio.chen.appbaseframework;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.lorberio.chen.appbaseframework.ui.main.MainActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.AgreementActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.LoginActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.RegisteredActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.RetrievePasswordActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.UpdatePassWordActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.UpdateUserInfoActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.UserDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubserver.Row;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts: register, log in, reset and change the password, profile and avatar, log out, agreement pages. */
public class UserTest extends AppHarness {
    /**
     * Phone of user id 4 in the server data; the tests expect password "123456", nickname 赵先生,
     * role "2" and shop "0" for this user.
     */
    private static final String BUYER = "13800000004";
    /**
     * Toast shown once a code request is answered; smsCode waits for it before reading the sms
     * table.
     */
    private static final String SENT = "验证码已发送，请注意查收";

    @Test
    public void registerBuyerShopAndServiceProviderWithTheSmsCode() {
        // tabs and roles line up by index. For example, i=1 picks tvStore, expects show_role "1"
        // and a shop row with is_facilitator "0".
        int[] tabs = {R.id.tvUser, R.id.tvStore, R.id.tvServiceStore};
        String[] roles = {"2", "1", "3"};
        for (int i = 0; i < 3; i++) {
            // Gives each pass a new phone (13912340000, …01, …02), so every registration creates a
            // fresh user.
            String phone = "1391234000" + i;
            LoginActivity login = start(LoginActivity.class);
            click(login, R.id.btnReg);
            RegisteredActivity reg = next(login, RegisteredActivity.class);
            click(reg, tabs[i]);
            type(reg, R.id.edtPhone, phone);
            type(reg, R.id.edtPassWord, "pass" + i + "xyz");
            type(reg, R.id.edtRePassword, "pass" + i + "xyz");
            ((CheckBox) reg.findViewById(R.id.cbCheck)).setChecked(true);
            click(reg, R.id.btnGetSmsCode);
            // Registration codes are looked up with mark "0"; the reset flow reads its code with
            // mark "1".
            String code = smsCode(phone, "0");
            // The two refusals are checked on the first pass only; later passes cover just the
            // role-specific results.
            if (i == 0) {
                type(reg, R.id.edtCoffCode, code);
                // The code is valid at this point and only the confirmation differs ("pass0xyw" vs
                // "pass0xyz"), so the toast must be the mismatch message.
                type(reg, R.id.edtRePassword, "pass0xyw");
                click(reg, R.id.btnReg);
                assertEquals("两次密码不一致，请重新输入", toast());
                type(reg, R.id.edtRePassword, "pass0xyz");
                type(reg, R.id.edtCoffCode, wrong(code));
                click(reg, R.id.btnReg);
                assertEquals("验证码错误", toast());
                // Neither refused attempt may create the user row.
                assertNull(server.db.findBy("user", "username", phone));
            }
            // Re-typed on every pass, because on the first pass the field still holds wrong(code).
            type(reg, R.id.edtCoffCode, code);
            click(reg, R.id.btnReg);
            waitFor("registered", () -> "注册成功".equals(toast()));
            Row user = server.db.findBy("user", "username", phone);
            // Registration also logs the user in: the token the app stored maps to the new row on
            // the server.
            assertEquals(user, server.db.sessionUser(UserInfoConfig.getUSER_TOKEN()));
            assertEquals(user.s("id"), UserInfoConfig.getUSER_KEY());
            assertEquals("pass" + i + "xyz", user.s("password"));
            assertEquals(roles[i], user.s("show_role"));
            assertEquals(roles[i], UserInfoConfig.getShowRole());
            assertEquals(user.s("shop_id"), UserInfoConfig.getUserShopId());
            Row shop = server.db.find("shop", UserInfoConfig.getUserShopId());
            // Buyers get shop id "0" and have no shop to check. Stores and service providers own a
            // shop row, and only the service provider (i==2) has is_facilitator "1".
            if (i == 0) {
                assertEquals("0", UserInfoConfig.getUserShopId());
            } else {
                assertEquals(user.s("id"), shop.s("uid"));
                assertEquals(i == 2 ? "1" : "0", shop.s("is_facilitator"));
            }
            // After a successful registration the app moves on to MainActivity.
            next(reg, MainActivity.class);
        }
    }

    @Test
    public void logInFromMyTabAndWrongPasswordShowsTheMessage() {
        MainActivity main = start(MainActivity.class);
        tapMy(main, 0);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.edtUser, BUYER);
        type(login, R.id.edtPassWord, "654321");
        click(login, R.id.btnLogin);
        waitFor("refusal", () -> "密码错误".equals(toast()));
        // A refused login leaves the stored token empty.
        assertEquals("", UserInfoConfig.getUSER_TOKEN());
        type(login, R.id.edtPassWord, "123456");
        click(login, R.id.btnLogin);
        // Login is asynchronous, so the test waits for the token instead of a toast.
        waitFor("login", () -> !UserInfoConfig.getUSER_TOKEN().isEmpty());
        assertEquals("4", server.db.sessionUser(UserInfoConfig.getUSER_TOKEN()).s("id"));
        assertEquals("4", UserInfoConfig.getUSER_KEY());
        assertEquals("2", UserInfoConfig.getShowRole());
        assertEquals("0", UserInfoConfig.getUserShopId());
        assertEquals("赵先生", UserInfoConfig.getUSER_NAME());
        assertEquals("/Uploads/seed/green.png", UserInfoConfig.getUSER_PHOTO_URL());
        next(login, MainActivity.class);
        // LoginActivity finishes itself after a successful login.
        assertTrue(login.isFinishing());
        tapMy(main, 0);
        next(main, UserDetailActivity.class);
    }

    @Test
    public void resetForgottenPasswordWithTheSmsCodeThenLogIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btnFindPassWord);
        RetrievePasswordActivity find = next(login, RetrievePasswordActivity.class);
        type(find, R.id.back_phone, BUYER);
        click(find, R.id.btn_get_back_code);
        // Mark "1" selects the password-reset code, not the registration one.
        String code = smsCode(BUYER, "1");
        type(find, R.id.back_pwd, "newpass1");
        type(find, R.id.back_pwd2, "newpass1");
        type(find, R.id.back_code, wrong(code));
        click(find, R.id.btn_registered_yes);
        waitFor("refusal", () -> "验证码错误".equals(toast()));
        // The wrong code leaves the stored password unchanged.
        assertEquals("123456", server.db.find("user", "4").s("password"));
        type(find, R.id.back_code, code);
        click(find, R.id.btn_registered_yes);
        // A successful reset closes the screen, so the wait ends on isFinishing and the toast is
        // read afterwards.
        waitFor("reset", () -> find.isFinishing());
        assertEquals("密码已重置，请登录", toast());
        assertEquals("newpass1", server.db.find("user", "4").s("password"));
        logIn(BUYER, "newpass1");
        assertEquals("4", server.db.sessionUser(UserInfoConfig.getUSER_TOKEN()).s("id"));
    }

    @Test
    public void changePasswordFromMyTabChecksTheOldOne() {
        logIn(BUYER, "123456");
        MainActivity main = start(MainActivity.class);
        // Entry 1 of the My tab opens the password change screen.
        tapMy(main, 1);
        UpdatePassWordActivity update = next(main, UpdatePassWordActivity.class);
        type(update, R.id.old_pwd, "111111");
        type(update, R.id.new_pwd, "changed9");
        type(update, R.id.new_pwd2, "changed9");
        click(update, R.id.update_pwd);
        // A wrong old password changes nothing on the server.
        waitFor("refusal", () -> "原密码错误".equals(toast()));
        assertEquals("123456", server.db.find("user", "4").s("password"));
        type(update, R.id.old_pwd, "123456");
        click(update, R.id.update_pwd);
        // A successful change clears the token: the app logs out and asks for a fresh login, which
        // the next lines perform.
        waitFor("changed", () -> UserInfoConfig.getUSER_TOKEN().isEmpty());
        assertEquals("修改成功，请重新登录", toast());
        assertEquals("changed9", server.db.find("user", "4").s("password"));
        LoginActivity login = next(update, LoginActivity.class);
        type(login, R.id.edtUser, BUYER);
        type(login, R.id.edtPassWord, "changed9");
        click(login, R.id.btnLogin);
        waitFor("login", () -> !UserInfoConfig.getUSER_TOKEN().isEmpty());
        assertEquals("4", server.db.sessionUser(UserInfoConfig.getUSER_TOKEN()).s("id"));
    }

    @Test
    public void seeProfileFromMyTabAndLogOutThere() {
        logIn(BUYER, "123456");
        String token = UserInfoConfig.getUSER_TOKEN();
        MainActivity main = start(MainActivity.class);
        tapMy(main, 0);
        UserDetailActivity detail = next(main, UserDetailActivity.class);
        // The profile loads asynchronously; the nickname appearing marks the load as done.
        waitFor("profile", () -> "赵先生".equals(text(detail, R.id.nicheng)));
        assertEquals("赵磊", text(detail, R.id.user_name));
        assertEquals("1988-05-16", text(detail, R.id.user_date));
        click(detail, R.id.logout);
        waitFor("logout", () -> UserInfoConfig.getUSER_TOKEN().isEmpty());
        assertEquals("退出成功", toast());
        assertTrue(detail.isFinishing());
        assertNull(server.db.sessionUser(token));
        tapMy(main, 0);
        next(main, LoginActivity.class);
    }

    @Test
    public void editNameNicknameBirthdayAndAvatar() throws Exception {
        logIn(BUYER, "123456");
        MainActivity main = start(MainActivity.class);
        tapMy(main, 0);
        UserDetailActivity detail = next(main, UserDetailActivity.class);
        click(detail, R.id.update);
        UpdateUserInfoActivity edit = next(detail, UpdateUserInfoActivity.class);
        waitFor("form", () -> "赵先生".equals(text(edit, R.id.edtNicheng)));
        type(edit, R.id.edtUserName, "赵小磊");
        type(edit, R.id.edtNicheng, "小赵");
        click(edit, R.id.edtUserDate);
        // DatePickerDialog months are zero-based, so updateDate(2016, 4, 20) means 20 May 2016. It
        // is shown as "2016年5月20日" and stored as "2016-5-20", with no leading zeros.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2016, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the pending main-looper work so the date listener has filled the field before it is
        // read.
        shadowOf(getMainLooper()).idle();
        assertEquals("2016年5月20日", text(edit, R.id.edtUserDate));
        // The picked file is kept so its bytes can be compared with what the server stored.
        File png = pickImage(edit, R.id.rlUserPhoto, "avatar.png");
        click(edit, R.id.btnUpdate);
        Row user = server.db.find("user", "4");
        waitFor("saved", () -> "修改成功".equals(toast()) && user.s("name").equals("赵小磊"));
        assertEquals("小赵", user.s("nickname"));
        assertEquals("2016-5-20", user.s("birthday"));
        // Avatars are saved under /Uploads/u/, and the server's stored bytes must equal the picked
        // file.
        assertTrue(user.s("avatar").startsWith("/Uploads/u/"));
        assertArrayEquals(Files.readAllBytes(png.toPath()), server.db.uploaded(user.s("avatar")));

        tapMy(main, 0);
        UserDetailActivity again = next(main, UserDetailActivity.class);
        waitFor("profile", () -> "小赵".equals(text(again, R.id.nicheng)));
        assertEquals("赵小磊", text(again, R.id.user_name));
        assertEquals("2016-5-20", text(again, R.id.user_date));
        // Universal Image Loader keys its memory cache by URI plus "_" and the target size, so a
        // key whose path starts with the avatar path and "_" shows the new avatar was displayed.
        waitFor("avatar shown", () -> ImageLoader.getInstance().getMemoryCache().keys().stream()
                .anyMatch(k -> Uri.parse(k).getPath().startsWith(user.s("avatar") + "_")));
        click(again, R.id.logout);
        waitFor("logout", () -> UserInfoConfig.getUSER_TOKEN().isEmpty());
        logIn(BUYER, "123456");
        // After logging in again, the app's stored photo URL is the new avatar.
        assertEquals(user.s("avatar"), UserInfoConfig.getUSER_PHOTO_URL());
    }

    @Test
    public void settingsLogOutThroughTheDialogAndAboutPage() throws Exception {
        // This account owns shop "1", unlike BUYER, which shows that logout resets the shop id.
        logIn("13800000001", "123456");
        String token = UserInfoConfig.getUSER_TOKEN();
        assertEquals("1", UserInfoConfig.getUserShopId());
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tabSetting);
        click(main, R.id.logout);
        // Logout first asks for confirmation; the positive button confirms it.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("logout", () -> UserInfoConfig.getUSER_TOKEN().isEmpty());
        assertNull(server.db.sessionUser(token));
        // After logout, key and role are "" and the shop id is "0", the same as a buyer's.
        assertEquals("", UserInfoConfig.getUSER_KEY());
        assertEquals("", UserInfoConfig.getShowRole());
        assertEquals("0", UserInfoConfig.getUserShopId());
        next(main, LoginActivity.class);
        // MainActivity stays usable after the redirect to login; rlMe opens the About page,
        // agreement id 7.
        click(main, R.id.rlMe);
        AgreementActivity about = next(main, AgreementActivity.class);
        assertEquals("关于我们", text(about, R.id.tvTitle));
        assertShowsPage(about, 7);
    }

    @Test
    public void registerAgreementLinksFollowTheChosenRole() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btnReg);
        RegisteredActivity reg = next(login, RegisteredActivity.class);
        // With no role chosen (buyer), the agreement link opens page 4.
        click(reg, R.id.tvXieYi);
        assertShowsPage(next(reg, AgreementActivity.class), 4);
        // Each entry holds a role tab, the popup item to pick, and the expected page: store →
        // tvText2 → page 1, service provider → tvText1 → page 6.
        int[][] picks = {{R.id.tvStore, R.id.tvText2, 1}, {R.id.tvServiceStore, R.id.tvText1, 6}};
        for (int[] pick : picks) {
            click(reg, pick[0]);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            popup.getContentView().findViewById(pick[1]).performClick();
            // Choosing an item must close the popup.
            assertTrue(!popup.isShowing());
            click(reg, R.id.tvXieYi);
            assertShowsPage(next(reg, AgreementActivity.class), pick[2]);
        }
    }

    @Test
    public void takenPhoneOnRegisterAndUnknownPhoneOnResetAreRefused() {
        // 13800000001 is already registered, so its code request is refused.
        RegisteredActivity reg = start(RegisteredActivity.class);
        type(reg, R.id.edtPhone, "13800000001");
        click(reg, R.id.btnGetSmsCode);
        waitFor("refusal", () -> "该手机号已注册".equals(toast()));
        RetrievePasswordActivity find = start(RetrievePasswordActivity.class);
        // The malformed number is rejected without a server round trip, so the toast is checked at
        // once, with no wait.
        type(find, R.id.back_phone, "18,12345678");
        click(find, R.id.btn_get_back_code);
        assertEquals("请输入正确的手机号", toast());
        type(find, R.id.back_phone, "17000000009");
        click(find, R.id.btn_get_back_code);
        // The reset screen reports a code as sent even for an unknown phone; the refusal only
        // comes on submit.
        waitFor("sent", () -> SENT.equals(toast()));
        type(find, R.id.back_pwd, "newpass1");
        type(find, R.id.back_pwd2, "newpass1");
        type(find, R.id.back_code, "123456");
        click(find, R.id.btn_registered_yes);
        waitFor("refusal", () -> "该手机号未注册".equals(toast()));
        // The sms table stays empty, although the reset request was answered as sent.
        assertTrue(server.db.list("sms").isEmpty());
        assertNull(server.db.findBy("user", "username", "17000000009"));
    }

    @Test
    public void profileEditShowsTheRefusalOrNetworkErrorNotSuccess() {
        logIn(BUYER, "123456");
        UpdateUserInfoActivity edit = start(UpdateUserInfoActivity.class);
        waitFor("form", () -> "赵先生".equals(text(edit, R.id.edtNicheng)));
        // Ends the session on the server while the app still holds the token, so the next save is
        // refused with "请先登录".
        server.db.logout(UserInfoConfig.getUSER_TOKEN());
        type(edit, R.id.edtNicheng, "小赵");
        click(edit, R.id.btnUpdate);
        waitFor("refusal", () -> "请先登录".equals(toast()));
        // With the server stopped, the request fails at the network level and the app must show
        // its network error rather than success.
        server.stop();
        click(edit, R.id.btnUpdate);
        waitFor("error", () -> "网络错误, 请稍后再试.".equals(toast()));
        // Neither attempt changed the stored nickname.
        assertEquals("赵先生", server.db.find("user", "4").s("nickname"));
    }

    /** Once the screen says the code was sent: the code the SMS stand-in kept for the phone. */
    private String smsCode(String phone, String mark) {
        // Waits for the sent toast first, so the request has reached the server before the table
        // is read.
        waitFor("sms code", () -> SENT.equals(toast()));
        // Holds server.db's lock during the query, so it cannot interleave with other code that
        // synchronizes on it.
        synchronized (server.db) {
            List<Row> sent = server.db.where("sms", "mobile", phone, "mark", mark);
            // Exactly one code must exist per phone and mark; a second request for the same pair
            // fails here.
            assertEquals(1, sent.size());
            return sent.get(0).s("code");
        }
    }

    private static String wrong(String code) {
        // Gives a six-digit code that differs from the real one: "000000", or "111111" if the real
        // code is "000000".
        return code.equals("000000") ? "111111" : "000000";
    }

    /** The WebView was asked for the page of that id, and the server serves that page's title there. */
    private void assertShowsPage(AgreementActivity page, int id) throws Exception {
        String path = "/secondhand/singlepage/mobile/detail/id/" + id;
        WebView web = (WebView) page.findViewById(R.id.webContent);
        // Only the URL path is compared, so host and query string do not affect the check.
        assertEquals(path, Uri.parse(shadowOf(web).getLastLoadedUrl()).getPath());
        String title = server.db.find("page", String.valueOf(id)).s("title");
        // Fetches the page from the server and expects the title from its page row inside <title>.
        assertTrue(page(path).contains("<title>" + title + "</title>"));
    }
}
