/*
 * Holds a response made of a message, an error code, a success flag and a list of entries. Each
 * entry carries ids, a type, a uid, a creation time and one nested guide record, and the guide
 * carries scalar details plus a list of gallery image entries. The nested classes are non-static
 * inner classes, so each level can only be constructed through an instance of the class around it.
 * Apart from one int flag, the values of the scalar guide and entry fields are strings, and any
 * numeric use needs parsing by the caller.
 */
package com.lorberio.chen.appbaseframework.ui.user.model;

import java.util.List;

/**
 * 向导全部关注
 */
public class AttentionEntity {

    /**
     * Free text from the response, kept as is.
     */
    private String message;
    private List<DataEntity> data;
    /**
     * Defaults to 0 when never set; nothing in this class links it to the success flag.
     */
    private int error_code;
    /**
     * Defaults to false when never set, so an object that was never filled reads as unsuccessful.
     */
    private boolean success;

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the caller's list reference itself; null is accepted and is later returned unchanged
     * by getData.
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
     * Returns the stored list object, so any change made through it shows up in this entity; it is
     * null until setData is called.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public int getError_code() {
        return error_code;
    }

    /**
     * Reports only the stored flag; it does not check message or error_code.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * A non-static inner class, so plain construction needs an enclosing AttentionEntity instance,
     * for example outer.new DataEntity().
     */
    public class DataEntity {

        /**
         * The single nested guide record for this entry, null until setGuide is called.
         */
        private GuideEntity guide;
        /**
         * The entry's own id; info_id is a separate value, and both are kept as strings without
         * any parsing or validation.
         */
        private String id;
        private String info_id;
        private String type;
        private String uid;
        /**
         * Kept as raw text; no date parsing or format check happens here.
         */
        private String create_time;

        public void setGuide(GuideEntity guide) {
            this.guide = guide;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }
        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setType(String type) {
            this.type = type;
        }

        public GuideEntity getGuide() {
            return guide;
        }

        public String getUid() {
            return uid;
        }

        public String getId() {
            return id;
        }

        public String getInfo_id() {
            return info_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getType() {
            return type;
        }

        /**
         * An inner class of DataEntity, so creating one needs a DataEntity instance, which itself
         * needs an AttentionEntity instance.
         */
        public class GuideEntity {

            private String address;
            private String cat_id;
            private String city_id;
            private String contact;
            private String countComment;
            private String countFav;
            private String cover;
            private String cover_id;
            private String create_time;
            private String des;
            private String driving;
            /**
             * A plain string kept alongside the gallary_images list below; this class does not
             * derive either one from the other.
             */
            private String gallary;
            private String guide_cover;
            private String guide_cover_id;
            private String guide_driving;
            private String guide_idcard;
            private String id;
            private String idcard;
            /**
             * The only int among the guide's scalar fields, so it defaults to 0 when the value is
             * never set.
             */
            private int isFav;
            private String mobile;
            private String name;
            /**
             * Kept as a string; arithmetic or comparison requires parsing by the caller.
             */
            private String price;
            private String rank;
            private String service;
            private String status;
            private String summary;
            private String uid;
            /**
             * Null until setGallary_images is called; there is no empty-list default.
             */
            private List<Gallary_imagesEntity> gallary_images;

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public void setDriving(String driving) {
                this.driving = driving;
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

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public void setGuide_idcard(String guide_idcard) {
                this.guide_idcard = guide_idcard;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Keeps the given list reference, not a copy.
             */
            public void setGallary_images(List<Gallary_imagesEntity> gallary_images) {
                this.gallary_images = gallary_images;
            }

            public void setIsFav(int isFav) {
                this.isFav = isFav;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setIdcard(String idcard) {
                this.idcard = idcard;
            }

            public void setGuide_driving(String guide_driving) {
                this.guide_driving = guide_driving;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCountComment(String countComment) {
                this.countComment = countComment;
            }

            public void setGallary(String gallary) {
                this.gallary = gallary;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setService(String service) {
                this.service = service;
            }

            public void setGuide_cover(String guide_cover) {
                this.guide_cover = guide_cover;
            }

            public void setCountFav(String countFav) {
                this.countFav = countFav;
            }

            public void setCover_id(String cover_id) {
                this.cover_id = cover_id;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setGuide_cover_id(String guide_cover_id) {
                this.guide_cover_id = guide_cover_id;
            }

            public String getSummary() {
                return summary;
            }

            public String getUid() {
                return uid;
            }

            public String getDes() {
                return des;
            }

            public String getDriving() {
                return driving;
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

            public String getCover() {
                return cover;
            }

            public String getRank() {
                return rank;
            }

            public String getGuide_idcard() {
                return guide_idcard;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns the stored list itself, possibly null.
             */
            public List<Gallary_imagesEntity> getGallary_images() {
                return gallary_images;
            }

            /**
             * Returns 0 when never set, the int default.
             */
            public int getIsFav() {
                return isFav;
            }

            public String getStatus() {
                return status;
            }

            public String getIdcard() {
                return idcard;
            }

            public String getGuide_driving() {
                return guide_driving;
            }

            public String getPrice() {
                return price;
            }

            public String getAddress() {
                return address;
            }

            public String getCountComment() {
                return countComment;
            }

            public String getGallary() {
                return gallary;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getService() {
                return service;
            }

            public String getGuide_cover() {
                return guide_cover;
            }

            public String getCountFav() {
                return countFav;
            }

            public String getCover_id() {
                return cover_id;
            }

            public String getMobile() {
                return mobile;
            }

            public String getGuide_cover_id() {
                return guide_cover_id;
            }

            /**
             * An inner class of GuideEntity, so it needs a GuideEntity instance to be constructed;
             * its id is a String here, unlike the int id of the gallery entry in
             * AttentionGoodsEntity.
             */
            public class Gallary_imagesEntity {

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
