/*
 * Holds one page of a store listing as plain mutable objects: StorePageEntity carries a total and
 * a DataEntity, DataEntity carries the paging values and the item list, and each DataEntity_S is
 * one item with its fields kept as text. No method converts, validates or derives anything; every
 * setter stores the value it is given and every getter returns it unchanged. Reading one item goes
 * through three levels, getData() then getData() then the list index, and each level can be null
 * until its setter has run.
 */
package com.lorberio.chen.appbaseframework.ui.goldstore.model;

import java.util.List;

/**
 * Both fields start as null, so code that calls getTotal or getData before the entity is filled
 * gets null rather than an empty value.
 */
public class StorePageEntity {

    /**
     * The total is held as text and never parsed here; a caller that needs a number must convert
     * it and handle null or non-numeric input itself.
     */
    private String total;

    private DataEntity data;

    public void setTotal(String total) {
        this.total = total;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getTotal() {
        return total;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Static nested class, so instances exist without an outer StorePageEntity and can be built or
     * filled on their own.
     */
    public static class DataEntity {
        /**
         * Types are mixed: count and totalRows are Strings while nowPage and totalPages are ints,
         * so a page that was never filled reports 0 for the two int fields but null for the two
         * String ones.
         */
        private String count;
        private String totalRows;
        private int nowPage;
        private int totalPages;

        /**
         * This has the same name as the outer data field but sits one level down: it is the item
         * list of the page, while StorePageEntity.data is this whole DataEntity.
         */
        private List<DataEntity_S> data;
        /**
         * Kept as a single string beside the item list; nothing in this class links the two.
         */
        private String html;

        public void setTotalRows(String totalRows) {
            this.totalRows = totalRows;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later additions or removals on
         * that list show up through getData.
         */
        public void setData(List<DataEntity_S> data) {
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
         * Returns the stored list itself, or null if setData was never called; changes made
         * through the returned list alter this entity.
         */
        public List<DataEntity_S> getData() {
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
         * All 21 fields are Strings, including ids, counts and times, so a caller that sorts or
         * compares them as numbers must parse them first; as text, for example, "10" sorts before
         * "9".
         */
        public static class DataEntity_S {
            private String order_count;
            private String title;
            private String logo;
            private String factory;
            private String status;
            private String visit_count;
            private String position;
            private String create_time;
            private String cat_id;
            private String is_facilitator;
            private String city_id;
            private String contact;
            private String summary;
            private String gallary_images;
            private String link;
            private String uid;
            private String update_time;
            private String id;
            private String address;
            private String sell;
            private String gallary;

            /**
             * Like every setter in this class, it accepts null or an empty string without checks
             * and overwrites any earlier value.
             */
            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setVisit_count(String visit_count) {
                this.visit_count = visit_count;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setIs_facilitator(String is_facilitator) {
                this.is_facilitator = is_facilitator;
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

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setSell(String sell) {
                this.sell = sell;
            }

            public void setGallary(String gallary) {
                this.gallary = gallary;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setFactory(String factory) {
                this.factory = factory;
            }

            public void setGallary_images(String gallary_images) {
                this.gallary_images = gallary_images;
            }

            public void setOrder_count(String order_count) {
                this.order_count = order_count;
            }

            public String getSummary() {
                return summary;
            }

            public String getPosition() {
                return position;
            }

            public String getUid() {
                return uid;
            }

            public String getVisit_count() {
                return visit_count;
            }

            public String getLogo() {
                return logo;
            }

            public String getStatus() {
                return status;
            }

            public String getLink() {
                return link;
            }

            public String getIs_facilitator() {
                return is_facilitator;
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

            public String getTitle() {
                return title;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getAddress() {
                return address;
            }

            public String getSell() {
                return sell;
            }

            public String getGallary() {
                return gallary;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getFactory() {
                return factory;
            }

            public String getGallary_images() {
                return gallary_images;
            }

            public String getOrder_count() {
                return order_count;
            }
        }
    }
}
