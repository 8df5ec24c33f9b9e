// Part of the stand-in for the app's backend, written for this app: user/* endpoints and the agreement pages.
package stubserver;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Accounts and sessions: log in, register with the SMS code, reset and change the password, profile and avatar, log
 * out; the agreement and about pages (table "page"). The SMS gateway is a stand-in: a code is kept in table "sms"
 * {mobile, mark, code} (mark "0" register, "1" reset), printed in the server's log and returned in "code".
 */
public class UserApi {
    static void register(StubServer s) {
        final Db db = s.db;
        final SecureRandom random = new SecureRandom();

        // RegisteredActivity (no mark) / RetrievePasswordActivity (mark=1) → SmsEntity {success, code, message}.
        s.route("user/sendActivateMobile", r -> {
            String phone = r.param("account", "");
            String mark = "1".equals(r.param("mark", "0")) ? "1" : "0";
            if (phone.isEmpty()) return fail("请输入手机号");
            boolean known = db.findBy("user", "username", phone) != null;
            if (mark.equals("0") && known) return fail("该手机号已注册");
            if (mark.equals("1") && !known) return fail("该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            db.all("sms").removeAll(db.where("sms", "mobile", phone, "mark", mark));
            db.insert("sms", Row.of("mobile", phone, "mark", mark, "code", code, "create_time", Db.now()));
            StubServer.log("SMS to " + phone + (mark.equals("1") ? " (reset)" : " (register)") + ": 验证码 " + code);
            return Row.of("success", true, "code", code, "message", "验证码已发送");
        });

        // username, nickname, password, reg_verify, role → UserInfo (fastjson), logged in as on user/login.
        s.route("user/register", r -> {
            String phone = r.param("username", "");
            String role = r.param("role", "");
            if (phone.isEmpty()) return fail("请输入手机号");
            if (r.param("password", "").isEmpty()) return fail("请输入密码");
            if (!Arrays.asList("1", "2", "3").contains(role)) return fail("请选择注册角色");
            if (db.findBy("user", "username", phone) != null) return fail("该手机号已注册");
            if (!takeCode(db, phone, "0", r.param("reg_verify", ""))) return fail("验证码错误");
            String uid = db.nextId("user");
            String shopId = "0";
            if (!role.equals("2")) {
                shopId = db.insert("shop", Row.of("uid", uid, "is_facilitator", role.equals("3") ? "1" : "0",
                        "is_company", "0", "title", r.param("nickname", phone), "logo", "", "summary", "", "address", "", "contact", phone,
                        "tel", "", "link", phone, "factory", "", "basic_info", "", "city_id", "", "cat_id", "",
                        "status", "1", "is_top", "0", "visit_count", "0", "sell", "0", "order_count", "0",
                        "likes", "0", "position", "", "create_time", Db.now(), "update_time", Db.now(),
                        "gallary", "", "auth_gallary", "")).s("id");
            }
            Row user = db.insert("user", Row.of("id", uid, "username", phone, "mobile", phone,
                    "password", r.param("password", ""), "nickname", r.param("nickname", phone), "name", "",
                    "birthday", "", "avatar", "/Uploads/seed/gray.png", "show_role", role, "shop_id", shopId,
                    "create_time", Db.now()));
            StubServer.log("registered user " + uid + " (" + phone + ", role " + role + ", shop " + shopId + ")");
            return session(db, user, "注册成功");
        });

        // username, password → LoginEntity (gson).
        s.route("user/login", r -> {
            Row user = db.findBy("user", "username", r.param("username", ""));
            if (user == null) return fail("该手机号未注册");
            if (!user.s("password").equals(r.param("password", ""))) return fail("密码错误");
            return session(db, user, "登录成功");
        });

        // account, verify, password → FindPassEntity {success, message}.
        s.route("user/findpwd", r -> {
            String phone = r.param("account", "");
            Row user = db.findBy("user", "username", phone);
            if (user == null) return fail("该手机号未注册");
            if (r.param("password", "").isEmpty()) return fail("请输入密码");
            if (!takeCode(db, phone, "1", r.param("verify", ""))) return fail("验证码错误");
            user.put("password", r.param("password", ""));
            return Row.of("success", true, "message", "密码已重置，请登录");
        });

        // session_id, old_password, new_password → {success, message}.
        s.route("user/changePassword", r -> {
            Row user = r.user();
            if (user == null) return fail("请先登录");
            if (!user.s("password").equals(r.param("old_password", ""))) return fail("原密码错误");
            if (r.param("new_password", "").isEmpty()) return fail("请输入新密码");
            user.put("password", r.param("new_password", ""));
            return Row.of("success", true, "message", "密码修改成功");
        });

        // session_id → UserInfoEntity: a flat object.
        s.route("user/getProfile", r -> {
            Row user = r.user();
            if (user == null) return fail("请先登录");
            return Row.of("success", true, "message", "", "uid", user.s("id"), "username", user.s("username"),
                    "nickname", user.s("nickname"), "name", user.s("name"), "birthday", user.s("birthday"),
                    "avatar128", user.s("avatar"), "avatar256", user.s("avatar"), "show_role", user.s("show_role"),
                    "shop_id", user.s("shop_id"));
        });

        // session_id, name, nickname, birthday → {success, message}; the fields sent are stored.
        s.route("user/setProfile", r -> {
            Row user = r.user();
            if (user == null) return fail("请先登录");
            for (String key : new String[] {"name", "nickname", "birthday"}) {
                if (r.param(key) != null) user.put(key, r.param(key).trim());
            }
            return Row.of("success", true, "message", "修改成功");
        });

        // Multipart session_id + "image" → the image is kept and becomes the avatar.
        s.route("user/uploadAvatar", r -> {
            Row user = r.user();
            if (user == null) return fail("请先登录");
            Request.Upload f = r.file("image");
            if (f == null || f.data.length == 0) return fail("没有收到图片");
            Row img = db.saveImage(f.data, f.name, user.s("id"));
            user.put("avatar", img.s("path"));
            return Row.of("success", true, "message", "上传成功", "id", img.s("id"), "avatar128", img.s("path"));
        });

        // session_id → the session ends. SettingFragment reads success with fastjson as a String ("true").
        s.route("user/logout", r -> {
            db.logout(r.sessionId());
            return Row.of("success", true, "message", "退出成功");
        });

        // AgreementActivity's WebView: pages 1-6 are the agreements, 7 is the about page.
        s.prefix("/secondhand/singlepage/mobile/detail/id/", r -> {
            Row page = db.find("page", r.rest());
            if (page == null) return StubServer.notFound();
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                    + "content=\"width=device-width,initial-scale=1\"><title>" + page.s("title") + "</title></head><body>"
                    + page.s("content") + "</body></html>";
        });
    }

    private static Row fail(String message) {
        return Row.of("success", false, "error_code", 1, "message", message);
    }

    /** Opens a session: the answer of login and register (self nested, shop_id "0" unless a shop). */
    private static Row session(Db db, Row user, String message) {
        String avatar = user.s("avatar");
        return Row.of("success", true, "error_code", 0, "message", message, "uid", user.s("id"),
                "shop_id", user.s("shop_id").isEmpty() ? "0" : user.s("shop_id"), "session_id", db.login(user.s("id")),
                "self", Row.of("uid", user.s("id"), "nickname", user.s("nickname"), "show_role", user.s("show_role"),
                        "avatar128", avatar, "avatar256", avatar));
    }

    /** True if the code is the one kept for that phone and purpose; a matching code is used up. */
    private static boolean takeCode(Db db, String phone, String mark, String code) {
        for (Row sms : db.where("sms", "mobile", phone, "mark", mark)) {
            if (!code.isEmpty() && sms.s("code").equals(code)) {
                db.all("sms").remove(sms);
                return true;
            }
        }
        return false;
    }
}
