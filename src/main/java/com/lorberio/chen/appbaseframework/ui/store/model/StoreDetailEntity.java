/*
 * Stores one record as plain fields: status fields, dozens of strings, one int and two lists of
 * id/img entries. Each setter stores its argument and each getter hands the field back untouched,
 * so nothing is validated, parsed or copied.
 */
package com.lorberio.chen.appbaseframework.ui.store.model;

import java.util.List;

public class StoreDetailEntity {

    /**
     * success reads false, error_code reads 0 and every reference reads null until set; these are
     * the Java field defaults.
     */
    private boolean success;
    private int error_code;
    private String message;
    private String id;
    private String uid;
    private String create_time;
    private String read;
    /**
     * read, sub, has and rate are kept as strings exactly as set, with no conversion here.
     */
    private String sub;
    private String entity_id;
    private String over_time;
    private String rate;
    private String sell;
    private String has;
    private String shop_id;
    private String status;
    private String update_time;
    private String title;
    /**
     * cat1, cat2 and cat3 are three independent strings; nothing here ties one to another.
     */
    private String cat1;
    private String cat2;
    private String cat3;
    /**
     * price is kept as text, so arithmetic needs parsing first, and formatting it for display is
     * left to the caller.
     */
    private String price;
    private String des;
    /**
     * cover and cover_id are separate fields; setting one leaves the other unchanged.
     */
    private String cover_id;
    private String gallary;
    private String city_id;
    private String origin;
    private String address;
    private String purpose;
    /**
     * is_modify and is_repair are strings, not booleans, so any text or null may be stored.
     */
    private String is_modify;
    private String is_repair;
    /**
     * date_of_manufacture, date_of_buy, over_time, create_time and update_time are all plain
     * strings. They get no date parsing or format check.
     */
    private String date_of_manufacture;
    private String date_of_buy;
    private String contact;
    private String tel;
    private String cover;
    /**
     * isFav is an int, so it reads 0 until set and is never null, unlike the string fields around
     * it.
     */
    private int isFav;
    /**
     * gallary_images and gallary_hd hold entries of the same shape in two separate lists,
     * alongside the single string gallary.
     */
    private List<GallaryImagesEntity> gallary_images;
    private List<GallaryHdEntity> gallary_hd;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public void setHas(String has) {
        this.has = has;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCat1(String cat1) {
        this.cat1 = cat1;
    }

    public void setCat2(String cat2) {
        this.cat2 = cat2;
    }

    public void setCat3(String cat3) {
        this.cat3 = cat3;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setCover_id(String cover_id) {
        this.cover_id = cover_id;
    }

    public void setGallary(String gallary) {
        this.gallary = gallary;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setIs_modify(String is_modify) {
        this.is_modify = is_modify;
    }

    public void setIs_repair(String is_repair) {
        this.is_repair = is_repair;
    }

    public void setDate_of_manufacture(String date_of_manufacture) {
        this.date_of_manufacture = date_of_manufacture;
    }

    public void setDate_of_buy(String date_of_buy) {
        this.date_of_buy = date_of_buy;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public void setGallary_images(List<GallaryImagesEntity> gallary_images) {
        this.gallary_images = gallary_images;
    }

    public void setGallary_hd(List<GallaryHdEntity> gallary_hd) {
        this.gallary_hd = gallary_hd;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRead() {
        return read;
    }

    public String getSub() {
        return sub;
    }

    public String getEntity_id() {
        return entity_id;
    }

    public String getOver_time() {
        return over_time;
    }

    public String getRate() {
        return rate;
    }

    public String getSell() {
        return sell;
    }

    public String getHas() {
        return has;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getTitle() {
        return title;
    }

    public String getCat1() {
        return cat1;
    }

    public String getCat2() {
        return cat2;
    }

    public String getCat3() {
        return cat3;
    }

    public String getPrice() {
        return price;
    }

    public String getDes() {
        return des;
    }

    public String getCover_id() {
        return cover_id;
    }

    public String getGallary() {
        return gallary;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getOrigin() {
        return origin;
    }

    public String getAddress() {
        return address;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getIs_modify() {
        return is_modify;
    }

    public String getIs_repair() {
        return is_repair;
    }

    public String getDate_of_manufacture() {
        return date_of_manufacture;
    }

    public String getDate_of_buy() {
        return date_of_buy;
    }

    public String getContact() {
        return contact;
    }

    public String getTel() {
        return tel;
    }

    public String getCover() {
        return cover;
    }

    public int getIsFav() {
        return isFav;
    }

    /**
     * Returns the list field itself, so edits through it change this object. It is null until
     * setGallary_images runs.
     */
    public List<GallaryImagesEntity> getGallary_images() {
        return gallary_images;
    }

    public List<GallaryHdEntity> getGallary_hd() {
        return gallary_hd;
    }

    /**
     * Same fields as GallaryImagesEntity below but a distinct type, so a list of one can't be
     * passed to the other's setter.
     */
    public static class GallaryHdEntity {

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

    /**
     * Not the same class as DetailEntity.GallaryImagesEntity, though both share this simple name.
     * Code that uses both must qualify each with its outer class.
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
