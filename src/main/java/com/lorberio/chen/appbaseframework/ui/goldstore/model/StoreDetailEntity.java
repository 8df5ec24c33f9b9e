/*
 * Describes one store's details as a flat set of text fields, an integer follow flag and a list of
 * gallery image entries, each an id and an image string. Setters store the given value or list
 * reference unchanged and getters hand it back, so nothing is checked, trimmed or copied on the
 * way in or out. Counts such as visit_count and order_count, and the price, are held as text.
 * There is only the default constructor, so every field starts null except isFollow, which starts
 * at 0.
 */
package com.lorberio.chen.appbaseframework.ui.goldstore.model;

import java.util.List;

/**
 * 珠宝商家 S 店铺信息
 */
public class StoreDetailEntity {

    /**
     * The only int field here; unset, it reads 0, which a caller cannot tell apart from a value
     * stored with setIsFollow(0).
     */
    private int isFollow;
    private String summary;
    private String position;
    private String uid;
    /**
     * Counts like visit_count and order_count are text, so a caller doing arithmetic must parse
     * them, and Integer.parseInt on null or an empty string throws NumberFormatException.
     */
    private String visit_count;
    private String logo;
    private String status;
    private String link;
    private String is_facilitator;
    private String contact;
    private String city_id;
    private String cat_id;
    private String id;
    private String title;
    private String update_time;
    private String address;
    private String sell;
    /**
     * gallary is a single String while gallary_images is a list of objects; the two are set
     * independently and nothing here keeps them consistent.
     */
    private String gallary;
    private String create_time;
    private String factory;
    /**
     * user is plain text here, whereas StoreListEntity holds a nested UserEntity under the same
     * name, so values for it cannot move between the two types without conversion.
     */
    private String user;
    private String order_count;
    private List<GallaryImagesEntity> gallary_images;
    /**
     * price is text as well, so it keeps whatever format was stored, with no rounding or numeric
     * checks.
     */
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVisit_count(String visit_count) {
        this.visit_count = visit_count;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setIs_facilitator(String is_facilitator) {
        this.is_facilitator = is_facilitator;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public void setGallary(String gallary) {
        this.gallary = gallary;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public void setGallary_images(List<GallaryImagesEntity> gallary_images) {
        this.gallary_images = gallary_images;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getSummary() {
        return summary;
    }

    public String getPosition() {
        return position;
    }

    public String getUid() {
        return uid;
    }

    public String getVisit_count() {
        return visit_count;
    }

    public String getLogo() {
        return logo;
    }

    public String getStatus() {
        return status;
    }

    public String getLink() {
        return link;
    }

    public String getIs_facilitator() {
        return is_facilitator;
    }

    public String getContact() {
        return contact;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getAddress() {
        return address;
    }

    public String getSell() {
        return sell;
    }

    public String getGallary() {
        return gallary;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFactory() {
        return factory;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object; it is
     * null until setGallary_images is called.
     */
    public List<GallaryImagesEntity> getGallary_images() {
        return gallary_images;
    }

    public String getUser() {
        return user;
    }

    public String getOrder_count() {
        return order_count;
    }

    /**
     * Each entry pairs an id with an img string, and both stay null until set.
     */
    public static class GallaryImagesEntity {
        private String id;
        private String img;

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }
    }
}
