/*
 * Holds a listing result: a total plus a list of DataEntity rows, where each row carries item
 * attributes and a list of GallaryImagesEntity id/image pairs. All state lives in private fields
 * behind plain accessors. Nothing is validated, converted or copied, so a getter returns exactly
 * the reference or string last passed to its setter, or null if none was set. If a
 * reflection-based mapper such as Gson fills these classes, as AttentionActivity does with its own
 * entities, the snake_case field names must match the JSON keys exactly, and renaming a field
 * leaves it null without any error.
 */
package com.lorberio.chen.appbaseframework.ui.user.model;

import java.util.List;

public class SupplyEntity {

    /**
     * The count is kept as a String, not a number, so callers that need arithmetic must parse it
     * and handle null or non-numeric text themselves.
     */
    private String total;

    /**
     * The list reference is stored as given, so adding to or clearing the returned list changes
     * this entity's contents; it stays null when the source has no array.
     */
    private List<DataEntity> data;

    public void setTotal(String total) {
        this.total = total;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getTotal() {
        return total;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One listing row. Every scalar attribute, including price, sell_num, is_new and the time
     * fields, is kept as raw text, so parsing, formatting and numeric checks are up to the caller.
     */
    public static class DataEntity {
        private String uid;
        private String des;
        private String model;
        private String status;
        private String tel;
        private String id;
        private String cat_id;
        private String city_id;
        private String cover;
        private String title;
        private String is_new;
        private String sell_num;
        private String price;
        private String style;
        private String update_time;
        /**
         * gallary (one string) and gallary_images (a list) are separate fields, and setting one
         * never updates the other.
         */
        private String gallary;
        private String create_time;
        private String brand;
        private String factory;
        private String cover_id;
        /**
         * May be null or empty, so code that iterates it must guard both cases.
         */
        private List<GallaryImagesEntity> gallary_images;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setGallary(String gallary) {
            this.gallary = gallary;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setFactory(String factory) {
            this.factory = factory;
        }

        public void setGallary_images(List<GallaryImagesEntity> gallary_images) {
            this.gallary_images = gallary_images;
        }

        public void setCover_id(String cover_id) {
            this.cover_id = cover_id;
        }

        public String getUid() {
            return uid;
        }

        public String getDes() {
            return des;
        }

        public String getModel() {
            return model;
        }

        public String getStatus() {
            return status;
        }

        public String getTel() {
            return tel;
        }

        public String getId() {
            return id;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getIs_new() {
            return is_new;
        }

        public String getSell_num() {
            return sell_num;
        }

        public String getPrice() {
            return price;
        }

        public String getStyle() {
            return style;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getGallary() {
            return gallary;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getBrand() {
            return brand;
        }

        public String getFactory() {
            return factory;
        }

        public List<GallaryImagesEntity> getGallary_images() {
            return gallary_images;
        }

        public String getCover_id() {
            return cover_id;
        }

        /**
         * Pairs an image id with its img path. The path is stored unchanged, so any host prefix
         * must be added by the caller, the way AttentionActivity prepends a host to cover paths.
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
}
