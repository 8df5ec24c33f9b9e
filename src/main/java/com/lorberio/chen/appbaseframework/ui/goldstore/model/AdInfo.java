/*
 * Bean holding one carousel image address in advImg, read and written through its getter and
 * setter.
 */
package com.lorberio.chen.appbaseframework.ui.goldstore.model;

/**
 * 轮播图片
 */
public class AdInfo {
    private String advImg;

    public String getAdvImg() {
        return advImg;
    }

    public void setAdvImg(String advImg) {
        this.advImg = advImg;
    }
}
