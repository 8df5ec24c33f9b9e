/*
 * Booking confirmation response with only message text and no success flag.
 */
package com.lorberio.chen.appbaseframework.ui.user.model;

/**
 * 确认预约结果
 */
public class CommitOrderEntity {
    private String message;

    public String getMessage() {
        return message;
    }
}
