/*
 * Profile response that combines an outcome flag and message with the profile fields. avatar128,
 * nickname, name and birthday are raw Strings, so birthday needs parsing before it can be used as
 * a date.
 */
package com.lorberio.chen.appbaseframework.ui.user.model;

/**
 * 用户资料
 */
public class UserInfoEntity {
    private boolean success;
    private String message;
    private String avatar128;
    private String nickname;
    private String name;
    private String birthday;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getAvatar128() {
        return avatar128;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public String getBirthday() {
        return birthday;
    }
}
