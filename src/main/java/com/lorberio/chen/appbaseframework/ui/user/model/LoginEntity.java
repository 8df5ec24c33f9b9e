/*
 * Holds a success flag, an error code and a message, identifier strings such as uid, shop_id and
 * session_id, and one nested SelfEntity with profile strings. All fields go through plain
 * accessors with no validation, so every stored string, session_id included, comes back unchanged.
 */
package com.lorberio.chen.appbaseframework.ui.user.model;

public class LoginEntity {

    /**
     * Primitive defaults apply: success reads false and error_code reads 0 until set.
     */
    private boolean success;
    private int error_code;
    private String message;

    /**
     * Null until setSelf runs, so getSelf().getNickname() on a fresh object throws
     * NullPointerException.
     */
    private SelfEntity self;
    private String uid;
    private String shop_id;
    private String session_id;
    private String version;
    private String weibo_words_limit;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setSelf(SelfEntity self) {
        this.self = self;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWeibo_words_limit(String weibo_words_limit) {
        this.weibo_words_limit = weibo_words_limit;
    }

    public String getUid() {
        return uid;
    }

    public String getMessage() {
        return message;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public int getError_code() {
        return error_code;
    }

    public SelfEntity getSelf() {
        return self;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getVersion() {
        return version;
    }

    public String getWeibo_words_limit() {
        return weibo_words_limit;
    }

    /**
     * Static nested, so new LoginEntity.SelfEntity() works on its own; its uid is separate from
     * the outer uid, and nothing keeps the two equal.
     */
    public static class SelfEntity {
        private String uid;
        /**
         * The two avatar strings sit side by side and are set independently, so either may be null
         * while the other is set.
         */
        private String avatar128;
        private String nickname;
        private String show_role;
        private String avatar256;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setAvatar128(String avatar128) {
            this.avatar128 = avatar128;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setShow_role(String show_role) {
            this.show_role = show_role;
        }

        public void setAvatar256(String avatar256) {
            this.avatar256 = avatar256;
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

        public String getShow_role() {
            return show_role;
        }

        public String getAvatar256() {
            return avatar256;
        }
    }
}
