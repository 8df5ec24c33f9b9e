/*
 * Response to posting a comment: a boolean outcome plus accompanying message text, both read
 * through getters.
 */
package com.lorberio.chen.appbaseframework.ui.store.model;

/**
 * 发表评论结果
 */
public class CommentResultEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
