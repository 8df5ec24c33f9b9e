/*
 * Full-screen activity that pages through the image URLs passed in the "images" string-list extra.
 * Each page is a DragImageView whose image ImageLoader loads. The adapter reports the page
 * ViewPager treats as current back to the pager through mCurrentView.
 */
package com.lorberio.chen.appbaseframework.photoviewpager;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 全屏查看图片：extra "images" 为图片地址列表，左右滑动翻页，双击放大
 */
public class ShowImage extends Activity {
    private BaseViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which is called last.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final List<String> images = getIntent().getStringArrayListExtra("images");
        pager = new BaseViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing extra gives an empty pager instead of a crash.
                return images == null ? 0 : images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                DragImageView imageView = new DragImageView(ShowImage.this);
                ImageLoader.getInstance().displayImage(images.get(position), imageView);
                // The view is also the key object that is returned, which is why isViewFromObject
                // compares by identity.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                // ViewPager calls this with the page it treats as current, so the pager's
                // mCurrentView follows paging.
                pager.mCurrentView = (DragImageView) object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
    }
}
