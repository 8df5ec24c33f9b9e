/*
 * Holds a paged list of followed shops: page counters and an html string at the top, then a list
 * of DataEntity rows, each pointing to one ShopEntity with a user profile, auth images and gallery
 * images. Each type is a plain mutable holder created with its implicit constructor and filled
 * through setters in any order, and its getters return exactly what was stored. Nothing checks
 * that the paging values agree with each other or with the size of data. Lists are stored and
 * returned by reference, not copied.
 */
package com.lorberio.chen.appbaseframework.ui.user.model;

import java.util.List;

/**
 * totalRows and count are strings while nowPage and totalPages are ints, so comparing a row count
 * with a page number needs a parse first; the int fields read 0 until set.
 */
public class StoreFavEntity {

    private String totalRows;
    private String count;

    /**
     * Null until setData runs; the number of entries here is not tied to count or totalRows by any
     * code.
     */
    private List<DataEntity> data;
    /**
     * No range check: a value below 1 or above totalPages is stored as given.
     */
    private int nowPage;
    /**
     * Kept as an opaque string; nothing here renders or parses it.
     */
    private String html;
    private int totalPages;

    public void setTotalRows(String totalRows) {
        this.totalRows = totalRows;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show through getData.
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
     * Returns the stored reference; changes made through it alter this holder's rows.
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
     * One follow row. Its simple name matches OrdersEntity.DataEntity in the same package, so code
     * that imports both nested classes must qualify one of them.
     */
    public static class DataEntity {
        private String uid;

        /**
         * Null until setShop runs, so a chain such as getShop().getTitle() needs a check first.
         */
        private ShopEntity shop;
        private String follow_id;
        /**
         * follow_id and info_id are independent strings; nothing checks info_id against the id of
         * the shop held here.
         */
        private String info_id;
        private String cTime;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setShop(ShopEntity shop) {
            this.shop = shop;
        }

        public void setFollow_id(String follow_id) {
            this.follow_id = follow_id;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        public void setCTime(String cTime) {
            this.cTime = cTime;
        }

        public String getUid() {
            return uid;
        }

        public ShopEntity getShop() {
            return shop;
        }

        public String getFollow_id() {
            return follow_id;
        }

        public String getInfo_id() {
            return info_id;
        }

        public String getCTime() {
            return cTime;
        }

        /**
         * Shop details, mostly strings. isFollow is the only primitive and reads 0 when never set,
         * while user, auth_info and gallary_images are a nested object and two lists that read
         * null until their setters run.
         */
        public static class ShopEntity {
            private String uid;
            private String position;
            private String summary;
            private String link;
            private String contact;
            private String is_facilitator;
            private String id;
            private String cat_id;
            private String city_id;
            private String title;
            private String sell;
            private String basic_info;
            private String logo;
            private String status;
            private String update_time;
            private String address;
            /**
             * The gallary string is separate from gallary_images; no code derives either one from
             * the other.
             */
            private String gallary;
            private String likes;
            private String create_time;
            private String factory;
            private String ftype;

            private UserEntity user;
            /**
             * order_count and visit_count, like likes above, are text; sorting or summing them
             * requires the caller to parse them and handle null.
             */
            private String order_count;
            private String visit_count;
            /**
             * An int rather than a boolean, so any value is stored; nothing restricts it to a
             * fixed set of values.
             */
            private int isFollow;

            /**
             * auth_info and gallary_images both hold id/img pairs, but they use separate types, so
             * a list of one cannot be stored in the other.
             */
            private List<AuthInfoEntity> auth_info;

            private List<GallaryImagesEntity> gallary_images;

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
             * The three avatar sizes are independent fields, and no getter falls back to another
             * size, so avatar64 reads null when it was never set even if avatar128 was.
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
             * Same id/img shape as GallaryImagesEntity below, but a distinct type; converting
             * between them means copying both fields.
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
             * Unrelated to the GallaryImagesEntity nested in OrdersEntity's GoodEntity despite the
             * identical fields and simple name; moving data between them needs a field-by-field
             * copy.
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
