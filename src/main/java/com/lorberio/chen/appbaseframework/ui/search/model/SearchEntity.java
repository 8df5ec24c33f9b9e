/*
 * Holds the parsed search response: fastjson fills SearchEntity and its nested DataEntity and
 * GallaryImagesEntity objects through their public setters. SearchFragment then reads getData and,
 * for each item, the cover, title, create time, price and id. Every value is kept as received text
 * except an item's boolean data flag, so no number or date is parsed here. Setters such as
 * setTrans_fee give property names that match snake_case keys directly.
 */
package com.lorberio.chen.appbaseframework.ui.search.model;

import java.util.List;

public class SearchEntity {

    /**
     * A string, so a count like 25 arrives as "25" and a caller needing arithmetic must parse it.
     */
    private String total;
    /**
     * Null when the response lacks the key; SearchFragment checks for null before building its
     * list.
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

    /**
     * Returns the stored list itself, so SearchFragment clearing its results empties this entity's
     * list too.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One search result item; every accessor is plain field access with no checks, so an absent
     * key leaves its field null, or false for data.
     */
    public static class DataEntity {
        private String uid;
        private String model;
        private String sub;
        private String des;
        private String trans_fee;
        private String tel;
        private String trans_fee_des;
        /**
         * The only boolean field; it shares the name data with the outer list but is unrelated,
         * and its getter uses the is-prefix form isData.
         */
        private boolean data;
        private String entity_id;
        private String has;
        /**
         * Sent to the detail screen under both the cr and id extras when a row is tapped.
         */
        private String id;
        private String city_id;
        /**
         * A path relative to the server; the search list prepends the server base before loading
         * the image.
         */
        private String cover;
        private String title;
        private String cat1;
        private String rate;
        private String style;
        private String cat3;
        private String sell;
        private String cat2;
        private String read;
        /**
         * Parsed into GallaryImagesEntity objects, while gallary below holds a single string; the
         * two fields are filled independently.
         */
        private List<GallaryImagesEntity> gallary_images;
        private String shop_id;
        private String status;
        private String over_time;
        /**
         * Shown after a yen sign without formatting, so "12.5" appears exactly as received.
         */
        private String price;
        private String update_time;
        private String gallary;
        /**
         * Displayed as received, so the row shows whatever date format the server sends.
         */
        private String create_time;
        private String brand;
        private String factory;
        private String cover_id;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setSub(String sub) {
            this.sub = sub;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setTrans_fee(String trans_fee) {
            this.trans_fee = trans_fee;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setTrans_fee_des(String trans_fee_des) {
            this.trans_fee_des = trans_fee_des;
        }

        public void setData(boolean data) {
            this.data = data;
        }

        public void setEntity_id(String entity_id) {
            this.entity_id = entity_id;
        }

        public void setHas(String has) {
            this.has = has;
        }

        public void setId(String id) {
            this.id = id;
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

        public void setCat1(String cat1) {
            this.cat1 = cat1;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setCat3(String cat3) {
            this.cat3 = cat3;
        }

        public void setSell(String sell) {
            this.sell = sell;
        }

        public void setCat2(String cat2) {
            this.cat2 = cat2;
        }

        public void setRead(String read) {
            this.read = read;
        }

        /**
         * An absent key leaves this null, so callers iterating the gallery must check first.
         */
        public void setGallary_images(List<GallaryImagesEntity> gallary_images) {
            this.gallary_images = gallary_images;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setOver_time(String over_time) {
            this.over_time = over_time;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public void setCover_id(String cover_id) {
            this.cover_id = cover_id;
        }

        public String getUid() {
            return uid;
        }

        public String getModel() {
            return model;
        }

        public String getSub() {
            return sub;
        }

        public String getDes() {
            return des;
        }

        public String getTrans_fee() {
            return trans_fee;
        }

        public String getTel() {
            return tel;
        }

        public String getTrans_fee_des() {
            return trans_fee_des;
        }

        /**
         * Returns false when the key was absent, because the primitive defaults to false.
         */
        public boolean isData() {
            return data;
        }

        public String getEntity_id() {
            return entity_id;
        }

        public String getHas() {
            return has;
        }

        public String getId() {
            return id;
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

        public String getCat1() {
            return cat1;
        }

        public String getRate() {
            return rate;
        }

        public String getStyle() {
            return style;
        }

        public String getCat3() {
            return cat3;
        }

        public String getSell() {
            return sell;
        }

        public String getCat2() {
            return cat2;
        }

        public String getRead() {
            return read;
        }

        public List<GallaryImagesEntity> getGallary_images() {
            return gallary_images;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getStatus() {
            return status;
        }

        public String getOver_time() {
            return over_time;
        }

        public String getPrice() {
            return price;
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

        public String getCover_id() {
            return cover_id;
        }

        /**
         * One gallery image, an id and an img value both held as text, with plain accessors.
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
