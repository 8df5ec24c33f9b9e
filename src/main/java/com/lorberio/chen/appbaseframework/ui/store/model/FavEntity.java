package com.lorberio.chen.appbaseframework.ui.store.model;

/**
 * 收藏、关注结果
 */
public class FavEntity {
    private String message;

    public String getMessage() {
        return message;
    }
}
