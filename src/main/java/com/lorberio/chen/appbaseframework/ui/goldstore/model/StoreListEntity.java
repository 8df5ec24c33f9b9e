/*
 * Describes one store entry in full: flat text fields for its details, an integer follow flag, a
 * nested UserEntity, lists of gallery images and auth entries, and a list of GoodsEntity items.
 * Each GoodsEntity has its own text fields, a boolean data flag and an image list. All nested
 * types are static classes that only store and return what their setters receive, with no checks,
 * copies or derived values. Reading a goods image goes through
 * getGoods().get(i).getGallary_images().get(j).getImg(), and any step is null until its setter has
 * been called. Two separate classes named GallaryImagesEntity exist, one at this level and one
 * inside GoodsEntity.
 */
package com.lorberio.chen.appbaseframework.ui.goldstore.model;

import java.util.List;

public class StoreListEntity {

    /**
     * Most values are text, including counts like likes, visit_count and order_count, so any
     * arithmetic needs parsing first, and Integer.parseInt on null or an empty string throws
     * NumberFormatException.
     */
    private String create_time;
    private String ftype;
    private String uid;
    private String basic_info;
    private String status;
    private String likes;
    private String link;
    private String summary;
    private String is_facilitator;
    private String id;
    private String cat_id;
    private String city_id;
    private String title;
    private String update_time;
    private String address;
    private String sell;
    private String logo;
    private String gallary;
    private String contact;
    private String factory;
    private String order_count;
    /**
     * user is an object here, whereas StoreDetailEntity keeps user as a plain String, so values
     * cannot move between them without conversion.
     */
    private UserEntity user;
    private String visit_count;
    private String position;
    /**
     * gallary_images and auth_info use two distinct classes with identical id and img fields. An
     * AuthInfoEntity cannot be added to the image list, or the other way round, even though the
     * data fits.
     */
    private List<GallaryImagesEntity> gallary_images;
    private List<AuthInfoEntity> auth_info;
    /**
     * Unset, it reads 0, the same as after setIsFollow(0), so a fresh object looks like one
     * holding an explicit 0.
     */
    private int isFollow;

    /**
     * Declared apart from the other fields but treated no differently; it stays null until
     * setGoods is called.
     */
    private List<GoodsEntity> goods;

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setVisit_count(String visit_count) {
        this.visit_count = visit_count;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setIs_facilitator(String is_facilitator) {
        this.is_facilitator = is_facilitator;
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

    /**
     * Stores the list reference as given, so later changes to that list show through getAuth_info.
     */
    public void setAuth_info(List<AuthInfoEntity> auth_info) {
        this.auth_info = auth_info;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public void setGallary_images(List<GallaryImagesEntity> gallary_images) {
        this.gallary_images = gallary_images;
    }

    public void setBasic_info(String basic_info) {
        this.basic_info = basic_info;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    /**
     * ftype and basic_info are kept as opaque text; nothing in this class reads or interprets
     * them.
     */
    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getVisit_count() {
        return visit_count;
    }

    public String getUid() {
        return uid;
    }

    public String getPosition() {
        return position;
    }

    public String getSummary() {
        return summary;
    }

    public String getLink() {
        return link;
    }

    /**
     * Returns the same list object that was set, so adding or removing goods through it changes
     * this entity.
     */
    public List<GoodsEntity> getGoods() {
        return goods;
    }

    public String getContact() {
        return contact;
    }

    public String getIs_facilitator() {
        return is_facilitator;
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

    public List<AuthInfoEntity> getAuth_info() {
        return auth_info;
    }

    public String getTitle() {
        return title;
    }

    public String getSell() {
        return sell;
    }

    /**
     * Returns the stored list of this class's own GallaryImagesEntity, not the one nested in
     * GoodsEntity.
     */
    public List<GallaryImagesEntity> getGallary_images() {
        return gallary_images;
    }

    public String getBasic_info() {
        return basic_info;
    }

    public String getLogo() {
        return logo;
    }

    public String getStatus() {
        return status;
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

    public String getLikes() {
        return likes;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFactory() {
        return factory;
    }

    public String getFtype() {
        return ftype;
    }

    public UserEntity getUser() {
        return user;
    }

    public String getOrder_count() {
        return order_count;
    }

    /**
     * Pairs an id with an img string; it has the same shape as GallaryImagesEntity but is a
     * separate type.
     */
    public static class AuthInfoEntity {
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
     * One goods item: mostly text fields, three category fields cat1 to cat3, a boolean data flag
     * and its own image list. Prices, rates and dates are all text, so comparing two prices as
     * numbers, or two dates in time order, needs parsing first. Compared as strings with
     * compareTo, "9" sorts after "10".
     */
    public static class GoodsEntity {
        private String shop_id;
        private String entity_id;
        private String create_time;
        private String status;
        private String cover;
        private String purpose;
        private String over_time;
        private String price;
        /**
         * cover and cover_id are stored separately, and nothing here keeps them matched.
         */
        private String cover_id;
        private String id;
        private String city_id;
        private String has;
        /**
         * date_of_buy, date_of_manufacture, over_time and the time fields are text in whatever
         * format was stored; no parsing or time zone handling happens here.
         */
        private String date_of_buy;
        private String date_of_manufacture;
        private String update_time;
        private String address;
        private String is_modify;
        private String cat1;
        private String cat2;
        private String cat3;
        private String title;
        private String des;
        private String rate;
        private String gallary;
        private String origin;
        private String sell;
        private String read;
        private String is_repair;
        private String tel;
        private String uid;
        /**
         * Inside GoodsEntity the simple name GallaryImagesEntity resolves to
         * GoodsEntity.GallaryImagesEntity, the nested class below, not
         * StoreListEntity.GallaryImagesEntity. Goods image lists and store image lists therefore
         * have different element types.
         */
        private List<GallaryImagesEntity> gallary_images;
        /**
         * The only boolean in GoodsEntity; it defaults to false, and its getter is isData, not
         * getData.
         */
        private boolean data;

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Assigns sub, a field declared further down beside its getter; Java lets a method use a
         * field declared later in the class body.
         */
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

        public void setGallary_images(List<GallaryImagesEntity> gallary_images) {
            this.gallary_images = gallary_images;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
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

        /**
         * Declared after the getters that use it; its place in the class body does not change its
         * default of null or how setSub and getSub reach it.
         */
        private String sub;

        public String getDes() {
            return des;
        }

        public String getIs_modify() {
            return is_modify;
        }

        public String getTel() {
            return tel;
        }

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
         * Returns the stored list of GoodsEntity.GallaryImagesEntity, the same object that was
         * given to setGallary_images.
         */
        public List<GallaryImagesEntity> getGallary_images() {
            return gallary_images;
        }

        public String getShop_id() {
            return shop_id;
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
         * Has the same fields as the outer GallaryImagesEntity but is a separate class, so an
         * instance of one cannot be put into a list typed with the other.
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

    /**
     * Element type of the store-level gallary_images list; the goods-level list uses the nested
     * class inside GoodsEntity instead.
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

    /**
     * Holds a user's three avatar strings, nickname and space_url. It is a different class from
     * CommentListEntity.DataEntity.UserEntity, which has uid but no avatar32, avatar64 or
     * space_url.
     */
    public static class UserEntity {
        private String avatar32;
        private String avatar64;
        private String avatar128;
        private String nickname;
        private String space_url;

        public void setAvatar32(String avatar32) {
            this.avatar32 = avatar32;
        }

        public void setAvatar64(String avatar64) {
            this.avatar64 = avatar64;
        }

        public void setAvatar128(String avatar128) {
            this.avatar128 = avatar128;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSpace_url(String space_url) {
            this.space_url = space_url;
        }

        /**
         * Each avatar getter returns only its own field; none falls back to another size when its
         * value is null.
         */
        public String getAvatar32() {
            return avatar32;
        }

        public String getAvatar64() {
            return avatar64;
        }

        public String getAvatar128() {
            return avatar128;
        }

        /**
         * Null until setNickname is called, so a caller showing it must handle that case itself.
         */
        public String getNickname() {
            return nickname;
        }

        public String getSpace_url() {
            return space_url;
        }
    }
}
