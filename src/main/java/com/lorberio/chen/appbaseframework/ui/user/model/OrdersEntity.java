/*
 * Holds an order-list response as a tree of plain mutable holders: a top-level status triple
 * (message, error_code, success) and a list of DataEntity records, each with order-level strings
 * plus two separate line lists, goods and items. No type declares a constructor, so each is built
 * with its implicit no-argument constructor and filled through setters in any order, since no
 * setter depends on another. No method validates, converts or copies anything: setters store the
 * given value or reference and getters return it unchanged. Lists are therefore shared with
 * whoever passed them in or fetched them.
 */
package com.lorberio.chen.appbaseframework.ui.user.model;

import java.util.List;

/**
 * Nothing ties success, error_code and data together, so a caller has to check each one itself;
 * for example, if only setData was called, data is non-null while success still reads false.
 */
public class OrdersEntity {

    private String message;
    /**
     * A primitive int, so an instance whose setError_code was never called reads 0, and that
     * cannot be told apart from an explicit 0.
     */
    private int error_code;
    /**
     * Defaults to false, so an instance whose setSuccess was never called reads as unsuccessful.
     */
    private boolean success;
    /**
     * Stays null until setData runs, so code that iterates it needs a null check; an empty list
     * and null are separate cases here.
     */
    private List<DataEntity> data;

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes the caller makes to that list
     * show through getData.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored reference, so adding to or removing from the returned list changes this
     * holder's contents.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public int getError_code() {
        return error_code;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * One order record. Apart from goods and items, every field is a String, including
     * total_count, total_cny and adj_cny; any code that needs numbers from them must parse the
     * text and handle null or non-numeric values itself, because nothing here does. Being a static
     * nested class, it holds no reference to the enclosing OrdersEntity.
     */
    public static class DataEntity {
        private String adj_cny;
        private String attach;
        private String b_user;
        private String condition;
        private String content;
        /**
         * create_time, response_time, trans_time and pay_time are kept as raw strings with no
         * parsing or format check, so comparing or sorting them as times needs the caller to parse
         * them first.
         */
        private String create_time;
        /**
         * Each GoodsEntity pairs an ItemEntity with a GoodEntity. This list is independent of the
         * items list declared further down, and nothing keeps the two in step or checks that they
         * have the same length.
         */
        private List<GoodsEntity> goods;
        private String response;
        private String response_time;
        private String s_uid;
        /**
         * r_code, r_phone, r_name and r_pos are four unrelated strings as far as this code goes;
         * setting one leaves the others unchanged.
         */
        private String r_code;
        private String r_phone;
        private String r_name;
        private String r_pos;
        private String total_count;
        private String total_cny;
        private String trans_code;
        private String trans_name;
        private String trans_time;
        private String id;
        private String uid;
        private String pay_time;
        private String s_user;

        public void setS_user(String s_user) {
            this.s_user = s_user;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        /**
         * Stores the reference as given; passing null makes getGoods return null again.
         */
        public void setGoods(List<GoodsEntity> goods) {
            this.goods = goods;
        }

        public void setTrans_name(String trans_name) {
            this.trans_name = trans_name;
        }

        public void setAdj_cny(String adj_cny) {
            this.adj_cny = adj_cny;
        }

        public void setR_code(String r_code) {
            this.r_code = r_code;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setTotal_cny(String total_cny) {
            this.total_cny = total_cny;
        }

        public void setR_pos(String r_pos) {
            this.r_pos = r_pos;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public void setR_name(String r_name) {
            this.r_name = r_name;
        }

        public void setS_uid(String s_uid) {
            this.s_uid = s_uid;
        }

        public void setR_phone(String r_phone) {
            this.r_phone = r_phone;
        }

        public void setB_user(String b_user) {
            this.b_user = b_user;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setResponse(String response) {
            this.response = response;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTrans_time(String trans_time) {
            this.trans_time = trans_time;
        }

        public void setTrans_code(String trans_code) {
            this.trans_code = trans_code;
        }

        public void setResponse_time(String response_time) {
            this.response_time = response_time;
        }

        /**
         * Writes the items field, which is declared further down after the ItemsEntity class; Java
         * resolves field names in method bodies regardless of where the field is declared, so
         * moving that declaration up or down changes nothing.
         */
        public void setItems(List<ItemsEntity> items) {
            this.items = items;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getS_user() {
            return s_user;
        }

        public String getUid() {
            return uid;
        }

        public String getCondition() {
            return condition;
        }

        /**
         * Returns null if setGoods was never called, and otherwise the very list that was passed
         * in.
         */
        public List<GoodsEntity> getGoods() {
            return goods;
        }

        public String getTrans_name() {
            return trans_name;
        }

        public String getAdj_cny() {
            return adj_cny;
        }

        public String getR_code() {
            return r_code;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getTotal_cny() {
            return total_cny;
        }

        public String getR_pos() {
            return r_pos;
        }

        public String getTotal_count() {
            return total_count;
        }

        public String getR_name() {
            return r_name;
        }

        public String getS_uid() {
            return s_uid;
        }

        public String getR_phone() {
            return r_phone;
        }

        public String getB_user() {
            return b_user;
        }

        public String getId() {
            return id;
        }

        public String getResponse() {
            return response;
        }

        public String getContent() {
            return content;
        }

        public String getTrans_time() {
            return trans_time;
        }

        public String getTrans_code() {
            return trans_code;
        }

        public String getResponse_time() {
            return response_time;
        }

        public String getAttach() {
            return attach;
        }

        public String getCreate_time() {
            return create_time;
        }

        /**
         * Returns the list stored by setItems, or null; it reads a different field from getGoods,
         * so the two can differ in size and content.
         */
        public List<ItemsEntity> getItems() {
            return items;
        }

        /**
         * Flat line record with nine String fields. Its fields and accessors match
         * GoodsEntity.ItemEntity exactly, yet the two types are unrelated, so an instance of one
         * cannot be passed where the other is expected, and converting between them means copying
         * each field.
         */
        public static class ItemsEntity {
            /**
             * h_price and h_price_bit are separate strings; no code here derives one from the
             * other, so both must be set if both are read.
             */
            private String h_price;
            /**
             * Text, not a number; summing counts across lines requires parsing each value and
             * deciding what to do with null.
             */
            private String count;
            private String h_price_bit;
            private String item_id;
            /**
             * Nothing checks that order_id matches the id of the DataEntity whose items list holds
             * this record; the link exists only by nesting of the classes, not in the data.
             */
            private String order_id;
            private String h_pic;
            private String h_name;
            private String cTime;
            private String good_id;

            public void setH_price(String h_price) {
                this.h_price = h_price;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setH_price_bit(String h_price_bit) {
                this.h_price_bit = h_price_bit;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setH_pic(String h_pic) {
                this.h_pic = h_pic;
            }

            public void setH_name(String h_name) {
                this.h_name = h_name;
            }

            public void setCTime(String cTime) {
                this.cTime = cTime;
            }

            public void setGood_id(String good_id) {
                this.good_id = good_id;
            }

            public String getH_price() {
                return h_price;
            }

            public String getCount() {
                return count;
            }

            public String getH_price_bit() {
                return h_price_bit;
            }

            public String getItem_id() {
                return item_id;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getH_pic() {
                return h_pic;
            }

            public String getH_name() {
                return h_name;
            }

            public String getCTime() {
                return cTime;
            }

            public String getGood_id() {
                return good_id;
            }
        }

        /**
         * Backing field for setItems and getItems, declared after the ItemsEntity class it refers
         * to; it stays null until setItems runs.
         */
        private List<ItemsEntity> items;

        /**
         * Pairs one ItemEntity with one GoodEntity. Each side is set separately and either can be
         * null, so a chain such as getItem().getH_name() or getGood().getTitle() needs a check on
         * each side.
         */
        public static class GoodsEntity {
            private ItemEntity item;
            private GoodEntity good;

            public void setItem(ItemEntity item) {
                this.item = item;
            }

            public void setGood(GoodEntity good) {
                this.good = good;
            }

            public ItemEntity getItem() {
                return item;
            }

            public GoodEntity getGood() {
                return good;
            }

            /**
             * Same nine fields and accessors as ItemsEntity, but a distinct type nested one level
             * deeper; a change to one layout is not carried over to the other.
             */
            public static class ItemEntity {
                private String h_price;
                private String count;
                private String h_price_bit;
                private String item_id;
                private String order_id;
                private String h_pic;
                private String h_name;
                private String cTime;
                /**
                 * A plain string; nothing links it to the id of the GoodEntity held in the same
                 * GoodsEntity, so the two values can disagree.
                 */
                private String good_id;

                public void setH_price(String h_price) {
                    this.h_price = h_price;
                }

                public void setCount(String count) {
                    this.count = count;
                }

                public void setH_price_bit(String h_price_bit) {
                    this.h_price_bit = h_price_bit;
                }

                public void setItem_id(String item_id) {
                    this.item_id = item_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public void setH_pic(String h_pic) {
                    this.h_pic = h_pic;
                }

                public void setH_name(String h_name) {
                    this.h_name = h_name;
                }

                public void setCTime(String cTime) {
                    this.cTime = cTime;
                }

                public void setGood_id(String good_id) {
                    this.good_id = good_id;
                }

                public String getH_price() {
                    return h_price;
                }

                public String getCount() {
                    return count;
                }

                public String getH_price_bit() {
                    return h_price_bit;
                }

                public String getItem_id() {
                    return item_id;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public String getH_pic() {
                    return h_pic;
                }

                public String getH_name() {
                    return h_name;
                }

                public String getCTime() {
                    return cTime;
                }

                public String getGood_id() {
                    return good_id;
                }
            }

            /**
             * Record of one good. Most fields are Strings, plus one boolean (data), one int
             * (isFav) and two image lists; data and isFav read false and 0 when never set, while
             * all the others read null.
             */
            public static class GoodEntity {
                /**
                 * cat1, cat2 and cat3 are three independent strings; nothing checks any ordering
                 * or consistency among them.
                 */
                private String cat3;
                private String address;
                private String entity_id;
                private String sub;
                private String des;
                private String is_modify;
                private String has;
                private String city;
                private String tel;
                private String date_of_buy;
                /**
                 * A boolean named data, set through setData and read through isData; it is
                 * unrelated to OrdersEntity's data field, which is a list.
                 */
                private boolean data;
                private String uid;
                private String purpose;
                private String rate;
                private String city_id;
                private String cover;
                private String id;
                private String shop_id;
                private String title;
                private String cat1;
                private String origin;
                private String sell;
                private String status;
                private String cat2;
                private String is_repair;
                private String read;
                private String over_time;
                /**
                 * Text, not a number. The item-level h_price in ItemEntity is a separate field,
                 * and nothing keeps the two equal.
                 */
                private String price;
                private String date_of_manufacture;
                private String cover_id;
                private String update_time;
                /**
                 * gallary_hd, gallary_images and the string gallary are three separate fields with
                 * no code linking them; setting one leaves the others as they were.
                 */
                private List<GallaryHdEntity> gallary_hd;
                private String gallary;
                private String create_time;
                /**
                 * An int rather than a boolean, so any value is accepted; code that treats it as a
                 * flag has to decide for itself how nonzero values count.
                 */
                private int isFav;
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
                 * The boolean setter keeps the set prefix, while its getter uses the is prefix
                 * (isData) rather than get.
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
                 * Stores the list reference without copying; the caller's later edits to that list
                 * are visible through getGallary_images.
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

                public void setGallary_hd(List<GallaryHdEntity> gallary_hd) {
                    this.gallary_hd = gallary_hd;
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
                 * Reads false until setData(true) is called, because the field is a primitive
                 * boolean.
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
                 * Returns the stored list or null, never an empty placeholder, so iterating it
                 * needs a null check.
                 */
                public List<GallaryImagesEntity> getGallary_images() {
                    return gallary_images;
                }

                public String getShop_id() {
                    return shop_id;
                }

                /**
                 * Reads 0 when setIsFav was never called, and that is indistinguishable from an
                 * explicit 0.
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

                public List<GallaryHdEntity> getGallary_hd() {
                    return gallary_hd;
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
                 * An id/img pair identical in shape to GallaryImagesEntity below, but a separate
                 * type, so a list of one cannot be assigned to the field holding the other.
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
                 * Shares its simple name with the GallaryImagesEntity nested in
                 * StoreFavEntity.DataEntity.ShopEntity in the same package; code that uses both
                 * has to qualify at least one by its enclosing class.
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
    }
}
