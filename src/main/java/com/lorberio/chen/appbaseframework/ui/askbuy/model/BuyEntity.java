/*
 * Declares an empty model class with no fields or behavior.
 */
package com.lorberio.chen.appbaseframework.ui.askbuy.model;

public class BuyEntity {
}
