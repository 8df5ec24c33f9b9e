/*
 * Models one page of store results: a total, then a DataEntity holding paging figures and the list
 * of store rows for that page. All three classes are plain holders whose setters store values as
 * given and whose getters return them unchanged, so any consistency between the figures, such as
 * nowPage staying within totalPages or count matching the row list's size, is up to whoever fills
 * them. Page numbers are ints that read 0 until set, while totals and counts are strings. Each row
 * mirrors the store fields of StoreListEntity without goods, user or the follow flag, and keeps
 * gallary_images as one string.
 */
package com.lorberio.chen.appbaseframework.ui.store.model;

import java.util.List;

public class StorePageEntity {

    /**
     * total is text while DataEntity.totalPages is an int, and nothing ties this value to
     * totalRows.
     */
    private String total;
    /**
     * Null until setData is called, so getData().getData() on an object whose data was never set
     * throws NullPointerException.
     */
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

    public static class DataEntity {
        private String totalRows;
        private String count;
        /**
         * Rows of the current page; getData hands back this same list reference, so callers that
         * modify it change this page.
         */
        private List<DataEntity_S> data;
        /**
         * nowPage and totalPages are primitive ints, so 0 stands both for unset and for a real
         * zero; a test such as nowPage < totalPages gives false (0 < 0) on an object that was
         * never filled.
         */
        private int nowPage;
        /**
         * Kept as an opaque string; nothing here reads or parses it.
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
         * One store row in the page. Its fields match StoreListEntity apart from goods, user and
         * isFollow, so converting between the two means copying fields by hand.
         */
        public static class DataEntity_S {
            private String summary;
            private String position;
            private String uid;
            private String visit_count;
            private String logo;
            private String id;
            private String status;
            private String link;
            private String is_facilitator;
            private String contact;
            private String city_id;
            private String cat_id;
            private String title;
            private String update_time;
            private String address;
            private String sell;
            private String gallary;
            private String create_time;
            private String factory;
            private String order_count;
            /**
             * Unlike StoreListEntity, where gallary_images is a list of image objects, here it is
             * a single String, so code handling both types must treat this field differently.
             */
            private String gallary_images;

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

            /**
             * Returns the raw string exactly as stored; splitting it into separate images is left
             * to the caller.
             */
            public String getGallary_images() {
                return gallary_images;
            }

            public String getOrder_count() {
                return order_count;
            }
        }
    }
}
