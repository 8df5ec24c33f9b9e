package com.lorberio.chen.appbaseframework.ui.goldstore.model;

/**
 * 评论总数
 */
public class CommentCountEntity {
    private boolean success;
    private String count;

    public boolean isSuccess() {
        return success;
    }

    public String getCount() {
        return count;
    }
}
