/*
 * Reuses the news detail screen and overrides only the title and base URL, so the "id" extra is
 * appended to API.CLASS_ROOM_DETAIL instead.
 */
package com.lorberio.chen.appbaseframework.ui.second_classroom;

import com.lorberio.chen.appbaseframework.api.API;
import com.lorberio.chen.appbaseframework.ui.news.NewsDetailActivity;

/**
 * 课堂详情：网页显示 extra "id" 对应的课程
 */
public class ClassRoomDetailActivity extends NewsDetailActivity {

    @Override
    protected String getPageTitle() {
        return "二手课堂";
    }

    @Override
    protected String getPageUrl() {
        return API.CLASS_ROOM_DETAIL;
    }
}
