/*
 * List adapter that shows one image per URL, each in a full-width, 80dp-high, center-cropped row
 * loaded through ImageLoader.
 */
package com.lorberio.chen.appbaseframework.ui.goldstore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 认证信息图片
 */
public class GuideImageAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> imageUrls;

    public GuideImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, and only new rows get the scale type and size, so
        // convertView is assumed to be an ImageView made by this adapter.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (80 * context.getResources().getDisplayMetrics().density)));
        }
        // Also runs for recycled rows, so the new URL replaces the image the row showed before.
        ImageLoader.getInstance().displayImage(imageUrls.get(position), imageView);
        return imageView;
    }
}
