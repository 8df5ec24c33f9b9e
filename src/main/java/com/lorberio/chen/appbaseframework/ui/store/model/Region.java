/*
 * Mutable region record written through plain setters. upid is stored as a separate String beside
 * id and name, and nothing here checks it against any other region's id.
 */
package com.lorberio.chen.appbaseframework.ui.store.model;

/**
 * 省份或城市
 */
public class Region {
    private String id;
    private String name;
    private String upid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpid() {
        return upid;
    }

    public void setUpid(String upid) {
        this.upid = upid;
    }
}
