/*
 * Holds one goods record as plain strings plus a list of gallery image objects, with a getter and
 * setter per field and no logic. Values are kept exactly as given, so price, times and ids stay
 * text, and any parsing or defaults are up to callers. Being Serializable lets a record travel in
 * an Intent or Bundle extra, provided the list and its elements are serializable as well.
 */
package com.lorberio.chen.appbaseframework.ui.supply.model;

import com.lorberio.chen.appbaseframework.ui.store.model.gallary_images;

import java.io.Serializable;
import java.util.List;

/**
 * 商品数据结构
 */
public class CommodityRoot implements Serializable {


    /**
     * Identifiers and timestamps are strings, so comparing or sorting them by number requires
     * parsing them first.
     */
    private String id;

    private String uid;
    private String create_time;

    private String read;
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
    private String cat1;
    private String cat2;
    private String cat3;
    /**
     * The price is text, for example "12.50". Callers that need a number must parse it and deal
     * with null or malformed values.
     */
    private String price;
    private String trans_fee;
    private String des;
    private String cover_id;
    private String gallary;
    private String trans_fee_des;

    private String factory;//厂商
    private String cover;
    private String model;//型号
    private String brand;//品牌

    private String style;


    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * One backing field is served by two accessor pairs. getGallary_images and setGallary_images,
     * like getGallary_imagess and setGallary_imagess, read and write this same list, so changes
     * made through either name are seen by the other.
     */
    private List<gallary_images> gallary_imagess;

    public List<gallary_images> getGallary_images() {
        return gallary_imagess;
    }

    /**
     * Stores the caller's list reference itself, not a copy.
     */
    public void setGallary_images(List<gallary_images> gallary_images) {
        gallary_imagess = gallary_images;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }


    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getRead() {
        return read;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public String getSub() {
        return sub;
    }

    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }

    public String getEntity_id() {
        return entity_id;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public String getOver_time() {
        return over_time;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRate() {
        return rate;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public String getSell() {
        return sell;
    }

    public void setHas(String has) {
        this.has = has;
    }

    public String getHas() {
        return has;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCat1(String cat1) {
        this.cat1 = cat1;
    }

    public String getCat1() {
        return cat1;
    }

    public void setCat2(String cat2) {
        this.cat2 = cat2;
    }

    public String getCat2() {
        return cat2;
    }

    public void setCat3(String cat3) {
        this.cat3 = cat3;
    }

    public String getCat3() {
        return cat3;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setTrans_fee(String trans_fee) {
        this.trans_fee = trans_fee;
    }

    public String getTrans_fee() {
        return trans_fee;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDes() {
        return des;
    }

    public void setCover_id(String cover_id) {
        this.cover_id = cover_id;
    }

    public String getCover_id() {
        return cover_id;
    }

    /**
     * gallary is a separate string, distinct from the image list, and nothing here keeps the two
     * in step.
     */
    public void setGallary(String gallary) {
        this.gallary = gallary;
    }

    public String getGallary() {
        return gallary;
    }

    public void setTrans_fee_des(String trans_fee_des) {
        this.trans_fee_des = trans_fee_des;
    }

    public String getTrans_fee_des() {
        return trans_fee_des;
    }


    /**
     * Writes the same field as setGallary_images above. Whichever setter is called last wins.
     */
    public void setGallary_imagess(List<gallary_images> gallary_imagess) {
        this.gallary_imagess = gallary_imagess;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Writes the data field declared further down.
     */
    public void setData(String data) {
        this.data = data;
    }

    public String getModel() {
        return model;
    }

    public String getBrand() {
        return brand;
    }

    public List<gallary_images> getGallary_imagess() {
        return gallary_imagess;
    }

    public String getData() {
        return data;
    }

    /**
     * Declared after its accessors, which Java allows. Its position in the class has no effect.
     */
    private String data;


    public String getCover() {
        return cover;
    }


}
