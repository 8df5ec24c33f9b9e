/*
 * Password recovery response: a boolean outcome plus message, read only through getters.
 */
package com.lorberio.chen.appbaseframework.ui.user.model;

/**
 * 找回密码结果
 */
public class FindPassEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
