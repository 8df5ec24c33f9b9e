package com.lorberio.chen.appbaseframework.ui.supply.model;

/**
 * 查看商品
 */
public class CommodtyDetailEntity {

}
