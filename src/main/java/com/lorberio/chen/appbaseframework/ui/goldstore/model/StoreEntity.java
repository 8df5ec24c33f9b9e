/*
 * Models a paged store list in two layers: the outer object holds a total count as text and one
 * DataEntity. DataEntity holds the paging values and the list of DataEntity_S rows for the current
 * page. A caller reaches a row through getData().getData().get(i), and each step can be null if
 * the matching setter was never called. Every class only stores and returns what its setters
 * receive, with no validation, copying or computed values. Most counts are text, but nowPage and
 * totalPages are int, so the two kinds need different handling by callers.
 */
package com.lorberio.chen.appbaseframework.ui.goldstore.model;

import java.util.List;

/**
 * 珠宝商家 S 商家列表
 */
public class StoreEntity {

    /**
     * total is text at this level, and DataEntity also carries totalRows and count as text;
     * nothing here ties them to each other or to the size of the row list.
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

    /**
     * Null until setData is called, so chaining getData().getData() on a fresh object throws
     * NullPointerException.
     */
    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * totalRows and count are Strings while nowPage and totalPages below are ints, so only the
         * last two can be compared directly.
         */
        private String totalRows;
        private String count;
        private List<DataEntity_S> data;
        /**
         * Both default to 0, so for a fresh object nowPage < totalPages is 0 < 0, which is false;
         * with nowPage 2 and totalPages 5 the same test is true. This class never advances or
         * bounds nowPage itself.
         */
        private int nowPage;
        /**
         * Kept as an opaque string; no code in this class builds or reads it.
         */
        private String html;
        private int totalPages;

        public void setTotalRows(String totalRows) {
            this.totalRows = totalRows;
        }

        public void setCount(String count) {
            this.count = count;
        }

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
         * Returns the stored list reference, so edits made through it change this object; it is
         * null when unset.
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
         * One row of the list, with mostly the same fields as StoreDetailEntity but without
         * isFollow, user or price, and with gallary_images as text rather than a list.
         */
        public static class DataEntity_S {
            private String summary;
            private String position;
            private String uid;
            /**
             * visit_count and order_count are text, so summing them across rows means parsing each
             * one, and a null or blank value makes Integer.parseInt throw NumberFormatException.
             */
            private String visit_count;
            private String logo;
            private String status;
            private String link;
            private String is_facilitator;
            private String contact;
            private String city_id;
            private String cat_id;
            private String id;
            private String title;
            private String update_time;
            private String address;
            private String sell;
            private String gallary;
            private String create_time;
            private String factory;
            /**
             * A single String here, unlike the list of image objects in StoreDetailEntity, so
             * moving data between the two needs a conversion that this class does not provide.
             */
            private String gallary_images;
            private String order_count;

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
