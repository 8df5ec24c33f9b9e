/*
 * Simple image record pairing an id with img. Both are mutable Strings and null until set.
 */
package com.lorberio.chen.appbaseframework.ui.store.model;

/**
 * 商品图片
 */
public class gallary_images {
    private String id;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
