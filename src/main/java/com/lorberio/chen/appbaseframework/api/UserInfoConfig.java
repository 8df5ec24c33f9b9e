/*
 * Stores the signed-in user's profile and session flags as string entries in one private
 * SharedPreferences file named "userInfo". The constructor, normally reached once through the
 * synchronized newInstance, opens that file into a static field that every static getter and
 * setter uses, so an instance must be created before any accessor runs or the accessor throws
 * NullPointerException. Each getter reads its key with a fixed fallback, "0" for the freeze,
 * login, auto-login, date and shop-id entries and "" for the rest. Each setter writes one key with
 * commit(), which saves synchronously and whose boolean result is discarded. Keys are static
 * String fields, none final, so reassigning one redirects both its getter and setter.
 */
package com.lorberio.chen.appbaseframework.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @describe 用户信息参数基类
 */

public class UserInfoConfig {

    /**
     * Created lazily by newInstance; it stays null if callers only use the public constructor.
     */
    private static UserInfoConfig instance = null;

    /**
     * These literals are the keys written to the file, so renaming one leaves data already saved
     * under the old key unreachable.
     */
    public static String USER_FREEZON_STATUS = "userFrozenStatus";
    public static String USER_LOGIN_STATUS = "userLoginStatus";
    public static String USER_AUTOLOGIN_FLAG = "userAutoLoginFlag";
    public static String USER_KEY = "userKey";
    public static String USER_TOKEN = "token";
    public static String USER_TELLPHONE_NUMBER = "userPhoneNumber";
    public static String USER_INTEGRAL = "userIntegral";
    public static String USER_NAME = "userName";
    public static String USER_QQ = "userQQ";
    public static String USER_REAL_NAME = "userRealName";
    public static String USER_PHOTO_URL = "imageURL";
    public static String USER_CARD_IMAGE_URL = "cardImageURL";
    /**
     * Assigned only in the constructor, so it is null until an instance exists, and each later
     * construction replaces it.
     */
    private static SharedPreferences sharedPreferences = null;

    public UserInfoConfig(Context context) {
        // APP_CONFIG_FILE_NAME is declared further down, but as a static initialiser it already
        // holds "userInfo" here because class initialisation completes before any instance is
        // built.
        sharedPreferences = context.getSharedPreferences(APP_CONFIG_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls build a single instance; after that the Context
     * argument is ignored.
     */
    public synchronized static UserInfoConfig newInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoConfig(context);
        }
        return instance;
    }

    /**
     * Private key, reachable only through the ship-image accessors below.
     */
    private static String USER_SHIP_IMAGE_URL = "shipImageURL";

    private static String USER_DATE = "user_date";

    private static String SHOW_ROLE = "show_role";

    /**
     * Returns "" until setShowRole has stored a value.
     */
    public static String getShowRole() {
        return sharedPreferences.getString(SHOW_ROLE, "");
    }

    public static void setShowRole(String showRole) {
        sharedPreferences.edit().putString(SHOW_ROLE, showRole).commit();
    }


    /**
     * 上一次保存的时间
     *
     * @return
     */
    public static String getUSER_DATE() {
        return sharedPreferences.getString(USER_DATE, "0");
    }

    public static void setUSER_DATE(String userDate) {
        sharedPreferences.edit().putString(USER_DATE, userDate).commit();
    }


    /**
     * 用户的SHOP_ID，如果为0 为不是商家
     *
     * @return
     */
    public static String getUserShopId() {
        return sharedPreferences.getString(USER_SHOP_ID, "0");
    }

    public static void setUserShopId(String userShopId) {
        sharedPreferences.edit().putString(USER_SHOP_ID, userShopId).commit();
    }

    /**
     * Declared after its accessors, yet initialised during class initialisation, so getUserShopId
     * never reads it as null.
     */
    public static String USER_SHOP_ID = "shop_id";
    // 0为正常 1为冻结
    public static String getUSER_FREEZON_STATUS() {
        return sharedPreferences.getString(USER_FREEZON_STATUS, "0");
    }

    /**
     * 用户冻结状态设置
     *
     * @param userFreezonStatus
     */
    public static void setUSER_FREEZON_STATUS(String userFreezonStatus) {
        sharedPreferences.edit().putString(USER_FREEZON_STATUS, userFreezonStatus).commit();
    }


    // 0为没有登陆 1为登陆
    public static String getUSER_LOGIN_STATUS() {
        // Defaults to "0" when nothing has been stored.
        return sharedPreferences.getString(USER_LOGIN_STATUS, "0");
    }

    /**
     * 设置状态登陆
     *
     * @param userLoginStatus
     */
    public static void setUSER_LOGIN_STATUS(String userLoginStatus) {
        // The string is stored unchecked; nothing here restricts it to "0" or "1".
        sharedPreferences.edit().putString(USER_LOGIN_STATUS, userLoginStatus).commit();
    }


    /**
     * Returns "0" until setUSER_AUTOLOGIN_FLAG has stored a value.
     */
    public static String getUSER_AUTOLOGIN_FLAG() {
        return sharedPreferences.getString(USER_AUTOLOGIN_FLAG, "0");
    }

    /**
     * 设置自动登录
     *
     * @param userAutoLoginFlag
     */
    public static void setUSER_AUTOLOGIN_FLAG(String userAutoLoginFlag) {
        sharedPreferences.edit().putString(USER_AUTOLOGIN_FLAG, userAutoLoginFlag).commit();
    }


    private static String APP_CONFIG_FILE_NAME = "userInfo";

    /**
     * Reads the entry whose key is the string "userInfo" inside the file, not the file's name;
     * returns "" if never written.
     */
    public String getAPP_CONFIG_FILE_NAME() {
        return sharedPreferences.getString(APP_CONFIG_FILE_NAME, "");
    }

    /**
     * Writes only that entry; the constructor still opens the file named by the static field, so
     * this does not change which file is used.
     */
    public void setAPP_CONFIG_FILE_NAME(String app_config_file_name) {
        sharedPreferences.edit().putString(APP_CONFIG_FILE_NAME, app_config_file_name).commit();
    }

    public static String getUSER_KEY() {
        return sharedPreferences.getString(USER_KEY, "");
    }

    public static void setUSER_KEY(String user_key) {
        sharedPreferences.edit().putString(USER_KEY, user_key).commit();
    }

    public static String getUSER_TOKEN() {
        return sharedPreferences.getString(USER_TOKEN, "");
    }

    public static void setUSER_TOKEN(String user_token) {
        sharedPreferences.edit().putString(USER_TOKEN, user_token).commit();
    }

    public static String getUSER_TELLPHONE_NUMBER() {
        return sharedPreferences.getString(USER_TELLPHONE_NUMBER, "");
    }

    public static void setUSER_TELLPHONE_NUMBER(String user_telephone_number) {
        sharedPreferences.edit().putString(USER_TELLPHONE_NUMBER, user_telephone_number).commit();
    }

    public static String getUSER_INTEGRAL() {
        return sharedPreferences.getString(USER_INTEGRAL, "");
    }

    public static void setUSER_INTEGRAL(String user_integral) {
        sharedPreferences.edit().putString(USER_INTEGRAL, user_integral).commit();
    }

    public static String getUSER_NAME() {
        return sharedPreferences.getString(USER_NAME, "");
    }

    public static void setUSER_NAME(String user_name) {
        sharedPreferences.edit().putString(USER_NAME, user_name).commit();
    }


    public static String getUSER_QQ() {
        return sharedPreferences.getString(USER_QQ, "");
    }

    public static void setUSER_QQ(String user_qq) {
        sharedPreferences.edit().putString(USER_QQ, user_qq).commit();
    }

    public static String getUSER_REAL_NAME() {
        return sharedPreferences.getString(USER_REAL_NAME, "");
    }

    public static void setUSER_REAL_NAME(String user_real_name) {
        sharedPreferences.edit().putString(USER_REAL_NAME, user_real_name).commit();
    }

    public static String getUSER_PHOTO_URL() {
        return sharedPreferences.getString(USER_PHOTO_URL, "");
    }

    public static void setUSER_PHOTO_URL(String user_photo_url) {
        sharedPreferences.edit().putString(USER_PHOTO_URL, user_photo_url).commit();
    }

    /**
     * The getter and setter names differ, but both use the "cardImageURL" key, so a value set by
     * setUSER_IMAGE_CARD_IMAGE_URL is read back here.
     */
    public static String getIMAGE_CARD_IMAGE_URL() {
        return sharedPreferences.getString(USER_CARD_IMAGE_URL, "");
    }

    public static void setUSER_IMAGE_CARD_IMAGE_URL(String imaeg_card_image_url) {
        sharedPreferences.edit().putString(USER_CARD_IMAGE_URL, imaeg_card_image_url).commit();
    }


    /**
     * Uses the private "shipImageURL" key and returns "" until set.
     */
    public static String getUSER_SHIP_IMAGE_URL() {
        return sharedPreferences.getString(USER_SHIP_IMAGE_URL, "");
    }

    public static void setUSER_SHIP_IMAGE_URL(String user_ship_image_url) {
        sharedPreferences.edit().putString(USER_SHIP_IMAGE_URL, user_ship_image_url).commit();
    }

}
