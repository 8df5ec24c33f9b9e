/*
 * Result holder whose success flag is a String, so callers compare its text instead of testing a
 * boolean.
 */
package com.lorberio.chen.appbaseframework.ui.more.model;

/**
 * 注销结果，success 为 "true"/"false"
 */
public class User {
    private String success;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
