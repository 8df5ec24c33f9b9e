/*
 * Holds one comment-list response: a message, an integer error_code, a success flag and a list of
 * DataEntity items. Each item carries its own text, rank, creation time, id and a nested
 * UserEntity. Every class here is a plain mutable holder: setters store the given reference and
 * getters return it. Nothing is validated or copied, and unset fields read as null, 0 or false.
 */
package com.lorberio.chen.appbaseframework.ui.goldstore.model;

import java.util.List;

public class CommentListEntity {

    private String message;
    private List<DataEntity> data;
    /**
     * Defaults to 0, and success defaults to false, so an object whose setters were never called
     * reads as an unsuccessful response with code 0.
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
     * Returns the stored list itself, so adding to or clearing it changes this object; it is null
     * if setData was never called.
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

    public static class DataEntity {
        private String message;
        private String rank;
        /**
         * create_time and rank are kept as text, so a caller needing a number or a date must parse
         * them, and parsing null or non-numeric text fails.
         */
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
