/*
 * Bean for a booking result that carries only a message string, read through getMessage.
 */
package com.lorberio.chen.appbaseframework.ui.main.model;

/**
 * 预约结果
 */
public class BuyEntity {
    private String message;

    public String getMessage() {
        return message;
    }
}
