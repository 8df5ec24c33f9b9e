/*
 * SMS request response carrying the outcome flag, the code returned by the server, and message
 * text.
 */
package com.lorberio.chen.appbaseframework.ui.user.model;

/**
 * 短信验证码
 */
public class SmsEntity {
    private boolean success;
    private String code;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
