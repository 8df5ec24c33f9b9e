/*
 * Feeds comment rows to a list view. The count and items come straight from the list given to the
 * constructor. Each row is built by inflating a layout, filling in the name, time and message
 * text, and loading the author's avatar through the shared image loader.
 */
package com.lorberio.chen.appbaseframework.ui.goldstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.ui.goldstore.model.CommentListEntity;
import com.lorberio.chen.appbaseframework.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论数据适配器
 */
public class CommentAdapter extends BaseAdapter {

    private Context mContext;
    private List<CommentListEntity.DataEntity> mList;

    public CommentAdapter(Context context, List<CommentListEntity.DataEntity> data) {
        this.mContext = context;
        this.mList = new ArrayList<>();
        // The caller's list is kept as is, so the adapter reads that list directly, and a null
        // list makes getCount throw.
        this.mList = data;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.comment_item, null);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        CircleImageView civCover = (CircleImageView) view.findViewById(R.id.civCover);
        TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        CommentListEntity.DataEntity dataEntity = mList.get(position);
        tvTime.setText(dataEntity.getCreate_time());
        tvContent.setText(dataEntity.getMessage());
        // The avatar path is appended to a fixed server prefix, so a path like "/a.png" is loaded
        // from that prefix plus "/a.png".
        ImageLoader.getInstance().displayImage("http://203.0.113.10:81"+dataEntity.getUser().getAvatar128(), civCover);
        tvName.setText(dataEntity.getUser().getNickname());
        return view;
    }
}
