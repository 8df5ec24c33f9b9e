/*
 * Same shape as CommentResultEntity: a boolean outcome plus message text, read only through
 * getters.
 */
package com.lorberio.chen.appbaseframework.ui.store.model;

/**
 * 收藏、关注结果
 */
public class FavEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
