// Stand-in for the swipemenulistview library, written for this app: only the members its callers use.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/** One button of a row's menu: background, width in px, title, title size in sp and colour. */
public class SwipeMenuItem {
    Drawable background;
    int width;
    String title;
    int titleSize = 16;
    int titleColor = Color.BLACK;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
