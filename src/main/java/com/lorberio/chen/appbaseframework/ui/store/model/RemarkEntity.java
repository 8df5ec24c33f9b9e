/*
 * Comment count response. count stays a String, so callers must parse it before doing arithmetic.
 */
package com.lorberio.chen.appbaseframework.ui.store.model;

/**
 * 评论总数
 */
public class RemarkEntity {
    private boolean success;
    private String count;

    public boolean isSuccess() {
        return success;
    }

    public String getCount() {
        return count;
    }
}
