/*
 * Stores one detail record as plain fields: mostly strings, two ints, a boolean, a nested
 * UserEntity and two lists of small id/img entries. Every setter stores its argument and every
 * getter returns the field unchanged, so no value is checked, converted or copied.
 */
package com.lorberio.chen.appbaseframework.ui.store.model;

import java.util.List;

public class DetailEntity {

    private String summary;
    private String tel;
    private String contact;
    private UserEntity user;
    private String id;
    /**
     * Counts such as order_count, visit_count and likes are held as strings. A caller that needs
     * numbers must parse them and handle null or non-numeric text.
     */
    private String order_count;
    private String city_id;
    private List<AuthInfoEntity> auth_info;
    /**
     * isFollow is an int, unlike the string flags is_company and is_top. It can't be null and
     * reads 0 until set.
     */
    private int isFollow;
    private String title;
    private String visit_count;
    private String sell;
    /**
     * gallary_images is a list of entries, while gallary below is a single string. They are
     * separate fields, and setting one doesn't change the other.
     */
    private List<GallaryImagesEntity> gallary_images;
    private String basic_info;
    private String gallary;
    private String logo;
    private String status;
    private String is_company;
    private String address;
    private String is_top;
    private String create_time;
    private String update_time;
    private String uid;
    private String likes;
    /**
     * error_code, success and message sit beside the record fields, so one instance carries both
     * the status and the data.
     */
    private int error_code;
    private boolean success;
    private String message;

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setVisit_count(String visit_count) {
        this.visit_count = visit_count;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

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

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public void setIs_company(String is_company) {
        this.is_company = is_company;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public void setSuccess(boolean success) {
        this.success = success;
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

    public String getSummary() {
        return summary;
    }

    public String getTel() {
        return tel;
    }

    public String getContact() {
        return contact;
    }

    public String getId() {
        return id;
    }

    public String getCity_id() {
        return city_id;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show here. It stays
     * null until setAuth_info is called.
     */
    public List<AuthInfoEntity> getAuth_info() {
        return auth_info;
    }

    public String getTitle() {
        return title;
    }

    public String getSell() {
        return sell;
    }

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

    public int getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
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

    public String getIs_company() {
        return is_company;
    }

    public String getIs_top() {
        return is_top;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Returns null until setUser is called, so reading the nested user's fields needs a null check
     * first.
     */
    public UserEntity getUser() {
        return user;
    }

    /**
     * Reads false on a new object and is true only after setSuccess(true).
     */
    public boolean isSuccess() {
        return success;
    }

    public String getOrder_count() {
        return order_count;
    }

    /**
     * A different type from CommentListEntity's nested UserEntity. It adds space_url, avatar64 and
     * avatar32 and has no uid, and neither type converts into the other.
     */
    public static class UserEntity {

        private String space_url;
        private String nickname;
        private String avatar128;
        private String avatar64;
        private String avatar32;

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

        public String getAvatar32() {
            return avatar32;
        }

        public String getAvatar64() {
            return avatar64;
        }

        public String getAvatar128() {
            return avatar128;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSpace_url() {
            return space_url;
        }
    }

    /**
     * GallaryImagesEntity and AuthInfoEntity have the same id and img fields but are distinct
     * types. A list of one can't be passed to the other's setter.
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
     * Entries are stored exactly as given; img is a plain string with no URL handling here.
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
}
