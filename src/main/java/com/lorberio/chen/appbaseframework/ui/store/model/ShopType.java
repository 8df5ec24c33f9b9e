/*
 * Category node that forms a tree through child, a list of the same type. child is null unless it
 * is set, so a leaf check needs a null test.
 */
package com.lorberio.chen.appbaseframework.ui.store.model;

import java.util.List;

/**
 * 分类，child 为下一级分类
 */
public class ShopType {
    private String id;
    private String title;
    private List<ShopType> child;

    public ShopType() {
    }

    /**
     * Sets id and title only and leaves child null.
     */
    public ShopType(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ShopType> getChild() {
        return child;
    }

    public void setChild(List<ShopType> child) {
        this.child = child;
    }
}
