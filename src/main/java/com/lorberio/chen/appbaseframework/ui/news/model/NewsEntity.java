/*
 * Mirrors a list response for news and classroom items: list wraps data, a list of items, and each
 * item nests its author's nickname under user. There are getters only, so the fields are filled by
 * whatever deserializer reads them, and any level is null when the response leaves it out.
 */
package com.lorberio.chen.appbaseframework.ui.news.model;

import java.util.List;

/**
 * 新闻、课堂列表
 */
public class NewsEntity {
    private ListEntity list;

    public ListEntity getList() {
        return list;
    }

    public static class ListEntity {
        private List<DataEntity> data;

        public List<DataEntity> getData() {
            return data;
        }

        public static class DataEntity {
            private String id;
            private String cover;
            private String title;
            private String description;
            /**
             * create_time stays the raw String from the response, and nothing here parses it.
             */
            private String create_time;
            private UserEntity user;

            public String getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getCreate_time() {
                return create_time;
            }

            public UserEntity getUser() {
                return user;
            }

            public static class UserEntity {
                private String nickname;

                public String getNickname() {
                    return nickname;
                }
            }
        }
    }
}
