/*
 * Holds a response made of a message, an error code, a success flag and a list of records, where
 * each record has text, rank, type and time strings plus one nested user record with many profile
 * strings and its own image list. Data is nested four levels deep: CommetEntity holds DataEntity
 * items, each DataEntity holds one UserEntity, and each UserEntity holds Gallary_imagesEntity
 * items. None of the three nested classes is declared static, so each nested instance must be
 * created through an instance of its enclosing class and keeps a hidden reference to it. Accessors
 * only store and return values, with no checks or copies.
 */
package com.lorberio.chen.appbaseframework.ui.user.model;

import java.util.List;

/**
 * No code here relates success, error_code and message to one another, so a caller that reads one
 * cannot assume the others were set to match.
 */
public class CommetEntity {

    private String message;
    private List<DataEntity> data;
    /**
     * Primitive int that starts at 0, so an object whose setter never ran reports error code 0.
     */
    private int error_code;
    /**
     * Primitive boolean that starts at false, so an unset object reads as not successful.
     */
    private boolean success;

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the caller's list reference, and getData returns that same list, so edits made through
     * either side are shared.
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
     * Declared without static, so it is an inner class: creating one needs an enclosing instance,
     * as in envelope.new DataEntity(), and new CommetEntity.DataEntity() from a static context
     * does not compile.
     */
    public class DataEntity {
        private String message;
        /**
         * rank also exists on UserEntity; the two are separate fields, and nothing copies one into
         * the other.
         */
        private String rank;
        private String create_time;
        private String type;
        private String cid;
        /**
         * A single nested record, not a list; it is null until setUser runs, so chained calls such
         * as getUser().getName() throw NullPointerException on an unset record.
         */
        private UserEntity user;

        public void setMessage(String message) {
            this.message = message;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getMessage() {
            return message;
        }

        public String getRank() {
            return rank;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getType() {
            return type;
        }

        public UserEntity getUser() {
            return user;
        }

        public String getCid() {
            return cid;
        }

        /**
         * Also an inner class, nested in DataEntity, so creating one needs a DataEntity instance,
         * for example record.new UserEntity().
         */
        public class UserEntity {
            private String address;
            private String tax;
            private String countComment;
            private String gallary;
            private String create_time;
            private String service;
            private String cover_id;
            private String mobile;
            private String business;
            private String cat_id;
            private String price;
            private String city_id;
            private String id;
            private String cover;
            private String rank;
            private String name;
            /**
             * Kept beside the plain gallary string with no link between them, so either can be set
             * without the other.
             */
            private List<Gallary_imagesEntity> gallary_images;
            private String contact;
            private String status;
            /**
             * The holiday_ fields are independent of tax, org and business; setting one never
             * changes its plain counterpart.
             */
            private String holiday_tax;
            private String holiday_org;
            private String holiday_business;
            private String org;
            private String countFollow;
            private String des;
            private String uid;
            private String summary;
            /**
             * The only numeric field in the user record; it reads 0 until setIsFollow runs, while
             * countFollow and countComment are Strings.
             */
            private int isFollow;

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setCountFollow(String countFollow) {
                this.countFollow = countFollow;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public void setOrg(String org) {
                this.org = org;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            public void setBusiness(String business) {
                this.business = business;
            }

            public void setHoliday_business(String holiday_business) {
                this.holiday_business = holiday_business;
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

            public void setName(String name) {
                this.name = name;
            }

            /**
             * The parameter name differs from the field, but the method still stores the given
             * list reference itself, not a copy.
             */
            public void setGallary_images(List<Gallary_imagesEntity> gallary_imagesList) {
                this.gallary_images = gallary_imagesList;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setHoliday_tax(String holiday_tax) {
                this.holiday_tax = holiday_tax;
            }

            public void setHoliday_org(String holiday_org) {
                this.holiday_org = holiday_org;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setTax(String tax) {
                this.tax = tax;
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

            public void setCover_id(String cover_id) {
                this.cover_id = cover_id;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }


            /**
             * Uses the get prefix, not is, because the field is an int rather than a boolean.
             */
            public int getIsFollow() {
                return isFollow;
            }

            public String getSummary() {
                return summary;
            }

            public String getUid() {
                return uid;
            }

            public String getCountFollow() {
                return countFollow;
            }

            public String getDes() {
                return des;
            }

            public String getOrg() {
                return org;
            }

            public String getContact() {
                return contact;
            }

            public String getBusiness() {
                return business;
            }

            public String getHoliday_business() {
                return holiday_business;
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

            public String getName() {
                return name;
            }

            public List<Gallary_imagesEntity> getGallary_images() {
                return gallary_images;
            }

            public String getStatus() {
                return status;
            }

            public String getHoliday_tax() {
                return holiday_tax;
            }

            public String getHoliday_org() {
                return holiday_org;
            }

            public String getPrice() {
                return price;
            }

            public String getTax() {
                return tax;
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

            public String getCover_id() {
                return cover_id;
            }

            public String getMobile() {
                return mobile;
            }

            /**
             * Innermost inner class: creating one needs a UserEntity, which needs a DataEntity,
             * which needs a CommetEntity, so that whole chain must exist first.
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
