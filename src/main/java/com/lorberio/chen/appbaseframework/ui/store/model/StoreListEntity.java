/*
 * Holds one store record as plain mutable fields, each with a getter and setter, plus the store's
 * goods and gallery images as nested static classes. Nothing is computed or checked: every setter
 * stores its argument as given, null included, and every getter returns the stored value
 * unchanged. Counts, ids, prices and times are kept as strings, so callers parse them themselves,
 * while the follow flag is an int that reads 0 until set. Two image classes share the simple name
 * GallaryImagesEntity but differ in the type of their id, and which one a field gets depends on
 * where that field is declared.
 */
package com.lorberio.chen.appbaseframework.ui.store.model;

import java.util.List;

public class StoreListEntity {

    private String summary;
    private String position;
    private String uid;
    /**
     * Number-like values such as this count, order_count and sell stay strings; a caller wanting a
     * number must parse them and handle null or non-numeric text itself.
     */
    private String visit_count;
    private String logo;
    private String status;
    private String link;
    /**
     * The goods list is stored and returned as the same reference, so editing the list from
     * getGoods changes this store too; it stays null until setGoods is called.
     */
    private List<GoodsEntity> goods;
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
     * This plain-string gallary sits beside the typed gallary_images list below, and nothing here
     * keeps the two in step.
     */
    private String gallary;
    private String create_time;
    private String factory;
    /**
     * At this level the simple name resolves to StoreListEntity.GallaryImagesEntity, whose id is a
     * String, not to the same-named class nested inside GoodsEntity.
     */
    private List<GallaryImagesEntity> gallary_images;
    private String user;
    private String order_count;
    /**
     * Unlike the other fields this is a primitive int, so an unset value reads as 0 rather than
     * null, and callers cannot tell a value that was never set from an explicit 0.
     */
    private int isFollow;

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

    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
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

    /**
     * Takes the String-id image class; a list built from GoodsEntity.GallaryImagesEntity items is
     * a different generic type and is rejected at compile time.
     */
    public void setGallary_images(List<GallaryImagesEntity> gallary_images) {
        this.gallary_images = gallary_images;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    /**
     * Returns 0 when setIsFollow has never been called.
     */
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

    public List<GoodsEntity> getGoods() {
        return goods;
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
     * One item sold by the store, held as string fields apart from the boolean data flag and its
     * image list.
     */
    public static class GoodsEntity {
        private String uid;
        private String model;
        private String sub;
        private String des;
        private String trans_fee;
        private String tel;
        private String trans_fee_des;
        /**
         * Primitive boolean, so it defaults to false; it is read through isData rather than a
         * get-prefixed accessor.
         */
        private boolean data;
        private String entity_id;
        private String has;
        private String id;
        private String city_id;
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
         * Inside GoodsEntity the simple name GallaryImagesEntity means the
         * GoodsEntity.GallaryImagesEntity declared below, with an int id, because that member
         * class shadows the outer class of the same name. Moving or renaming either class silently
         * changes which one this list holds.
         */
        private List<GallaryImagesEntity> gallary_images;
        private String shop_id;
        private String status;
        private String over_time;
        /**
         * Price and trans_fee are text; turning them into amounts is left to the caller.
         */
        private String price;
        private String update_time;
        private String gallary;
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
         * Accepts only lists of the nested int-id image class; a list of
         * StoreListEntity.GallaryImagesEntity does not compile here.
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
         * Image entry for a goods item; its id is an int defaulting to 0, whereas the store-level
         * image class keeps id as a String, so the two types are not interchangeable.
         */
        public static class GallaryImagesEntity {
            private int id;
            private String img;

            public void setId(int id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }
        }
    }

    /**
     * Image entry for the store itself, used by the store's gallary_images field; its id is a
     * String and stays null until set.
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

        /**
         * Because the id is text, compare it with equals rather than == when matching images.
         */
        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }
    }
}
