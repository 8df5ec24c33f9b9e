/*
 * Bean for home page data: one list per section (carousel, goods, buy, supplier, facilitator).
 * There are getters only, so values reach the private fields only through whatever fills them
 * directly. Each list reads null until it is filled.
 */
package com.lorberio.chen.appbaseframework.ui.main.model;

import java.util.List;

/**
 * 首页数据：轮播、推荐供应、求购、商家、服务商
 */
public class HomeEntity {
    private List<AdsEntity> ads;
    private List<GoodsEntity> goods;
    private List<BuyEntity> buy;
    private List<SupplierEntity> supplier;
    private List<FacilitatorEntity> facilitator;

    public List<AdsEntity> getAds() {
        return ads;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }

    public List<BuyEntity> getBuy() {
        return buy;
    }

    public List<SupplierEntity> getSupplier() {
        return supplier;
    }

    public List<FacilitatorEntity> getFacilitator() {
        return facilitator;
    }

    public static class AdsEntity {
        private String path;
        private String goods_id;

        public String getPath() {
            return path;
        }

        public String getGoods_id() {
            return goods_id;
        }
    }

    public static class GoodsEntity {
        private String id;
        private String title;
        private String cover;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }
    }

    /**
     * Buy items reuse GoodsEntity's id, title and cover. This nested class is distinct from the
     * top-level BuyEntity in the same package.
     */
    public static class BuyEntity extends GoodsEntity {
    }

    public static class SupplierEntity {
        private String id;
        private String title;
        private String logo;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }
    }

    /**
     * Facilitator items reuse SupplierEntity's id, title and logo fields.
     */
    public static class FacilitatorEntity extends SupplierEntity {
    }
}
