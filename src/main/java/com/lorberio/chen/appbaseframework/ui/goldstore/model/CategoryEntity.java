package com.lorberio.chen.appbaseframework.ui.goldstore.model;

/**
 * 服务商分类的返回；分类本身由 GoldStoreActivity 逐条读成 ShopType
 */
public class CategoryEntity {
}
