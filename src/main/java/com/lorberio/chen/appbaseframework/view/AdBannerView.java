/*
 * Pager of banner images. init turns the given items into URLs and installs an adapter that builds
 * one image view per page. Each view is loaded through ImageLoader and reports taps to the
 * supplied Handler as a message whose what is clickFlag.
 */
package com.lorberio.chen.appbaseframework.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorberio.chen.appbaseframework.ui.goldstore.model.AdInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：左右滑动查看，点击图片时向 handler 发送 clickFlag 消息（arg1 为图片序号）
 */
public class AdBannerView extends ViewPager {
    /**
     * Read when a page is tapped, not when init runs, so a later setClickFlag changes the what of
     * later messages. It is 0 if never set.
     */
    private int clickFlag;

    public AdBannerView(Context context) {
        super(context);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickFlag(int clickFlag) {
        this.clickFlag = clickFlag;
    }

    /**
     * images 为图片地址（String）或 AdInfo
     */
    public void init(final Handler handler, List<?> images) {
        final List<String> urls = new ArrayList<String>();
        for (Object o : images) {
            // AdInfo entries contribute their ad image. Any other object goes through
            // String.valueOf, so a null entry becomes the URL "null".
            urls.add(o instanceof AdInfo ? ((AdInfo) o).getAdvImg() : String.valueOf(o));
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the image views themselves, because instantiateItem returns each view
                // as its own key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(urls.get(position), imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // arg1 is the page position captured when the view was built, and arg2 is
                        // always 0.
                        handler.obtainMessage(clickFlag, position, 0).sendToTarget();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Detaches each page view the pager discards, so only the pages it keeps stay in
                // the container.
                container.removeView((View) object);
            }
        });
    }
}
