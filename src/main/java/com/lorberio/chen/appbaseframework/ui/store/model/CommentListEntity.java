/*
 * Holds a reply made of status fields plus a list of DataEntity entries, each carrying a nested
 * UserEntity. It only stores and returns values and checks nothing.
 */
package com.lorberio.chen.appbaseframework.ui.store.model;

import java.util.List;

public class CommentListEntity {

    private String message;
    private List<DataEntity> data;
    /**
     * error_code reads 0 and success reads false until set; the object fields read null.
     */
    private int error_code;
    private boolean success;

    public void setMessage(String message) {
        this.message = message;
    }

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
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     * It is null until setData is called.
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
     * One entry of the data list. Its strings are kept exactly as set, and create_time and rank
     * are not parsed.
     */
    public static class DataEntity {

        private String message;
        private String rank;
        private String create_time;
        private UserEntity user;
        private String cid;

        public void setMessage(String message) {
            this.message = message;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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

        public UserEntity getUser() {
            return user;
        }

        public String getCid() {
            return cid;
        }

        /**
         * This is a separate class from DetailEntity.UserEntity. That class has space_url and two
         * more avatar fields but no uid, so the two can't stand in for each other.
         */
        public static class UserEntity {

            private String uid;
            private String avatar128;
            private String nickname;

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setAvatar128(String avatar128) {
                this.avatar128 = avatar128;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getUid() {
                return uid;
            }

            public String getAvatar128() {
                return avatar128;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
