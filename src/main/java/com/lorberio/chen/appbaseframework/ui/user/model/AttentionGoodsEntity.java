/*
 * Holds a paged list of saved goods entries: a count, an html string, the current page, the total
 * pages and the total rows, plus the entry list. Each entry links a fav_id, an info_id, a uid and
 * a time to one nested goods record, and the goods record holds item details and a list of gallery
 * images. Unlike AttentionEntity, the nested classes are static, so each can be created on its own
 * without an outer instance. The class has no success flag or message field; it only stores and
 * returns values through plain setters and getters.
 */
package com.lorberio.chen.appbaseframework.ui.user.model;

import java.util.List;

/**
 * 收藏商品
 */
public class AttentionGoodsEntity {

    /**
     * The count and the totalRows value are strings, while nowPage and totalPages are ints, so
     * only the ints default to 0 when unset.
     */
    private String count;
    /**
     * Raw text held as received; this class never reads or alters it.
     */
    private String html;
    /**
     * Paging values are stored exactly as set; nothing here checks that nowPage lies within 1 to
     * totalPages.
     */
    private int nowPage;
    private int totalPages;
    private String totalRows;

    /**
     * Null until setData is called; there is no empty-list default.
     */
    private List<DataEntity> data;

    public void setTotalRows(String totalRows) {
        this.totalRows = totalRows;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Stores the caller's list reference, so later changes to that list are visible through
     * getData.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String getTotalRows() {
        return totalRows;
    }

    public String getCount() {
        return count;
    }

    /**
     * Returns the stored list object itself, or null if none was set.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public int getNowPage() {
        return nowPage;
    }

    public String getHtml() {
        return html;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Static nested class, so new AttentionGoodsEntity.DataEntity() works without an outer
     * instance.
     */
    public static class DataEntity {

        /**
         * The one goods record for this entry, null until setGoods is called.
         */
        private GoodsEntity goods;
        /**
         * The favourite record's id, separate from info_id; both are plain strings with no
         * parsing.
         */
        private String fav_id;
        private String info_id;
        private String uid;
        /**
         * The time is held as raw text with no date parsing.
         */
        private String cTime;


        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        public void setGoods(GoodsEntity goods) {
            this.goods = goods;
        }

        public void setFav_id(String fav_id) {
            this.fav_id = fav_id;
        }



        /**
         * Bean introspection derives the property name CTime from these accessors, because the
         * first two letters after set or get are both capitals, while the field itself is cTime.
         */
        public void setCTime(String cTime) {
            this.cTime = cTime;
        }



        public String getUid() {
            return uid;
        }

        public String getInfo_id() {
            return info_id;
        }

        public GoodsEntity getGoods() {
            return goods;
        }

        public String getFav_id() {
            return fav_id;
        }



        public String getCTime() {
            return cTime;
        }

        /**
         * Static nested class holding one goods record's details; it can be created without a
         * DataEntity.
         */
        public static class GoodsEntity {

            private String address;
            /**
             * The three category levels cat1, cat2 and cat3 are separate strings with no ordering
             * or check between them.
             */
            private String cat1;
            private String cat2;
            private String cat3;
            private String city;
            private String city_id;
            private String cover;
            private String create_time;
            /**
             * A boolean field named data, read through isData by the usual boolean getter
             * convention; it defaults to false when unset.
             */
            private boolean data;
            /**
             * The purchase date, the manufacture date, the over time and the create and update
             * times are all raw strings, and nothing here parses or compares them.
             */
            private String date_of_buy;
            private String date_of_manufacture;
            private String des;
            private String entity_id;
            /**
             * A plain string kept next to the gallary_images list; neither is derived from the
             * other in this class.
             */
            private String gallary;
            private String has;
            private String id;
            /**
             * The only int among the goods' scalar fields, so it defaults to 0 when never set.
             */
            private int isFav;
            private String is_modify;
            private String is_repair;
            private String origin;
            private String over_time;
            /**
             * Price and rate are strings, so the caller must parse them before doing any
             * arithmetic.
             */
            private String price;
            private String purpose;
            private String rate;
            private String read;
            private String sell;
            private String shop_id;
            private String status;
            private String sub;
            private String tel;
            private String title;
            private String uid;
            private String update_time;
            private String cover_id;
            /**
             * Null until setGallary_images is called.
             */
            private List<GallaryImagesEntity> gallary_images;

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setSub(String sub) {
                this.sub = sub;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public void setIs_modify(String is_modify) {
                this.is_modify = is_modify;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            /**
             * Stores the flag as given; isData returns it unchanged.
             */
            public void setData(boolean data) {
                this.data = data;
            }

            public void setDate_of_buy(String date_of_buy) {
                this.date_of_buy = date_of_buy;
            }

            public void setPurpose(String purpose) {
                this.purpose = purpose;
            }

            public void setEntity_id(String entity_id) {
                this.entity_id = entity_id;
            }

            public void setHas(String has) {
                this.has = has;
            }

            public void setCity(String city) {
                this.city = city;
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

            public void setCat3(String cat3) {
                this.cat3 = cat3;
            }

            public void setSell(String sell) {
                this.sell = sell;
            }

            public void setCat2(String cat2) {
                this.cat2 = cat2;
            }

            public void setIs_repair(String is_repair) {
                this.is_repair = is_repair;
            }

            public void setRead(String read) {
                this.read = read;
            }

            /**
             * Keeps the given list reference rather than a copy.
             */
            public void setGallary_images(List<GallaryImagesEntity> gallary_images) {
                this.gallary_images = gallary_images;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public void setIsFav(int isFav) {
                this.isFav = isFav;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public void setOver_time(String over_time) {
                this.over_time = over_time;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setDate_of_manufacture(String date_of_manufacture) {
                this.date_of_manufacture = date_of_manufacture;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setGallary(String gallary) {
                this.gallary = gallary;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setCover_id(String cover_id) {
                this.cover_id = cover_id;
            }



            public String getUid() {
                return uid;
            }

            public String getSub() {
                return sub;
            }

            public String getDes() {
                return des;
            }

            public String getIs_modify() {
                return is_modify;
            }

            public String getTel() {
                return tel;
            }

            /**
             * Returns false if setData was never called.
             */
            public boolean isData() {
                return data;
            }

            public String getDate_of_buy() {
                return date_of_buy;
            }

            public String getPurpose() {
                return purpose;
            }

            public String getEntity_id() {
                return entity_id;
            }

            public String getHas() {
                return has;
            }

            public String getCity() {
                return city;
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

            public String getCat3() {
                return cat3;
            }

            public String getSell() {
                return sell;
            }

            public String getCat2() {
                return cat2;
            }

            public String getIs_repair() {
                return is_repair;
            }

            public String getRead() {
                return read;
            }

            /**
             * Returns the stored list itself, possibly null.
             */
            public List<GallaryImagesEntity> getGallary_images() {
                return gallary_images;
            }

            public String getShop_id() {
                return shop_id;
            }

            /**
             * Returns 0 when never set.
             */
            public int getIsFav() {
                return isFav;
            }

            public String getStatus() {
                return status;
            }

            public String getOrigin() {
                return origin;
            }

            public String getOver_time() {
                return over_time;
            }

            public String getPrice() {
                return price;
            }

            public String getDate_of_manufacture() {
                return date_of_manufacture;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getAddress() {
                return address;
            }

            public String getGallary() {
                return gallary;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getCover_id() {
                return cover_id;
            }

            /**
             * Static nested class; its id is an int, so it defaults to 0, unlike the String id of
             * AttentionEntity's gallery entry.
             */
            public static class GallaryImagesEntity {

                private int id;
                private String img;

                /**
                 * Any int is accepted; no range check is made.
                 */
                public void setId(int id) {
                    this.id = id;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public int getId() {
                    return id;
                }

                /**
                 * Returns the image value exactly as stored; no host or path is added here.
                 */
                public String getImg() {
                    return img;
                }
            }
        }
    }
}
