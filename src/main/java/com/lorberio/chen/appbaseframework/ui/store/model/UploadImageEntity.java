/*
 * Upload response read through getters. id stays null when the response leaves it out.
 */
package com.lorberio.chen.appbaseframework.ui.store.model;

/**
 * 上传图片结果，id 为图片编号
 */
public class UploadImageEntity {
    private boolean success;
    private String id;

    public boolean isSuccess() {
        return success;
    }

    public String getId() {
        return id;
    }
}
