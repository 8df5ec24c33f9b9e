/*
 * Shows one shop's details, with the shop chosen by the "id" intent extra, and lets the user
 * follow or unfollow it. onCreate binds the views, then loadData fires three independent POST
 * requests: shop detail, comment total and comment list. The detail and list callbacks parse JSON
 * into activity fields and post SUCCESS or COMMENT_SUCCESS to mHandler, whose handleMessage fills
 * the header views or installs CommentAdapter. The count callback writes its label directly.
 * Follow state lives in storeDetailEntity's isFollow, which onClick reads and addFav updates after
 * a successful reply.
 */
package com.lorberio.chen.appbaseframework.ui.goldstore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestListener;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestParams;
import com.lorberio.chen.appbaseframework.ui.BaseActivity;
import com.lorberio.chen.appbaseframework.ui.goldstore.model.AdInfo;
import com.lorberio.chen.appbaseframework.ui.goldstore.model.CommentCountEntity;
import com.lorberio.chen.appbaseframework.ui.goldstore.model.CommentListEntity;
import com.lorberio.chen.appbaseframework.ui.store.model.FavEntity;
import com.lorberio.chen.appbaseframework.ui.goldstore.model.StoreDetailEntity;
import com.lorberio.chen.appbaseframework.view.AdBannerView;
import com.lorberio.chen.appbaseframework.view.CircleImageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺详情界面
 */
public class GoldStoreDetailActivity extends BaseActivity {
    /**
     * Image carousel filled from the shop's gallery images in setData.
     */
    AdBannerView abvTitleImage;
    TextView tvName, tvPrice, tvDes, tvScore, tvCommentCount;
    RatingBar ratingBar;
    Button btnSave, btnBuy;
    /**
     * Parsed shop detail. It stays null until the detail request succeeds, which is why onClick
     * checks it before toggling follow state.
     */
    StoreDetailEntity storeDetailEntity;
    CommentListEntity commentListEntity;
    com.lorberio.chen.appbaseframework.ui.store.CommentListView lvComment;
    /**
     * Shop id read from the launching intent. It is sent as "id", "tuid" or "shop_id" depending on
     * the request, and forwarded to StoreListActivity.
     */
    String id;
    /**
     * Message codes for mHandler; the values only need to differ from one another. SUCCESS leads
     * to setData and COMMENT_SUCCESS leads to setCommtAdapter.
     */
    final int SUCCESS = 68;
    /**
     * Handed to the banner as its click flag. handleMessage has no case for it, so such messages
     * reach default and do nothing.
     */
    final int PIC_CLICK = 69;
    final int COMMENT_SUCCESS = 70;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);
        id = getIntent().getStringExtra("id");
        Toast.makeText(this, "id" + id, Toast.LENGTH_SHORT).show();
        // initView must run after setContentView, because findViewById needs the inflated layout,
        // and before loadData, because the count callback writes to tvCommentCount.
        initView();
        loadData();

    }

    /**
     * The three requests are not chained, so their replies may arrive in any order; each reply
     * touches only its own views.
     */
    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("session_id", UserInfoConfig.getUSER_TOKEN());
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
        RequestManager.post("http://203.0.113.10:81/secondhand/app/facilitator/detailFacilitator", this, params, new RequestListener() {
            @Override
            public void requestSuccess(String s) {
                Log.d("store", "store  " + s);
                // An empty body is treated as a missing shop and only produces a toast, so the
                // views keep their layout defaults.
                if (!TextUtils.isEmpty(s)) {
                    // Parsed with fastjson here, while the comment requests use Gson; both map the
                    // body onto the entity's fields.
                    storeDetailEntity = JSON.parseObject(s, StoreDetailEntity.class);
                    mHandler.sendEmptyMessage(SUCCESS);
                } else {
                    Toast.makeText(GoldStoreDetailActivity.this, "店铺不存在", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestError(VolleyError volleyError) {

            }
        });
        //获取评论总数
        getCommentCount();
        getCommentList();
    }

    /**
     * 获取店铺评论列表
     */
    private void getCommentList() {
        RequestParams params = new RequestParams();
        params.put("session_id", UserInfoConfig.getUSER_TOKEN());
        // tuid carries the shop id here, while the count request sends the same value under "id".
        params.put("tuid", id);
        params.put("type", "4");
        RequestManager.post("http://203.0.113.10:81/secondhand/app/comment/getComment", this, params, new RequestListener() {

            @Override
            public void requestSuccess(String s) {
                Log.d("store", "store  comment" + s);
                commentListEntity = new Gson().fromJson(s, CommentListEntity.class);
                // Gson returns null for an empty body, so only a non-null result is passed on. A
                // non-null entity whose data is null is filtered later in setCommtAdapter.
                if (commentListEntity != null) {
                    mHandler.sendEmptyMessage(COMMENT_SUCCESS);
                }
            }

            @Override
            public void requestError(VolleyError volleyError) {

            }
        });
    }

    /**
     * 获取店铺评论总数
     */
    private void getCommentCount() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", "4");
        RequestManager.post("http://203.0.113.10:81/secondhand/app/comment/getTotalComment", this, params, new RequestListener() {
            @Override
            public void requestSuccess(String s) {
                CommentCountEntity commentCountEntity = new Gson().fromJson(s, CommentCountEntity.class);
                // The count is shown only when the reply parses and reports success, so a count of
                // 12 gives "12人评价  >". Any other reply, including an empty body, shows zero.
                if (commentCountEntity != null && commentCountEntity.isSuccess()) {
                    tvCommentCount.setText(commentCountEntity.getCount() + "人评价  >");
                } else {
                    tvCommentCount.setText("0人评价  >");
                }
            }

            @Override
            public void requestError(VolleyError volleyError) {

            }
        });
    }

    /**
     * 设置店铺详情评论adapter
     */
    private void setCommtAdapter() {
        // Runs from mHandler after COMMENT_SUCCESS, so commentListEntity is non-null here. A null
        // data list leaves lvComment without an adapter.
        List<CommentListEntity.DataEntity> data = commentListEntity.getData();
        if (data != null) {
            CommentAdapter commentAdapter = new CommentAdapter(this, data);
            lvComment.setAdapter(commentAdapter);
        }
    }

    private void setData() {
        List<StoreDetailEntity.GallaryImagesEntity> list = storeDetailEntity.getGallary_images();
        if (list != null) {
            List<AdInfo> livingInfoList = new ArrayList<AdInfo>();
            // Each gallery path is prefixed with the server base address to form a banner URL, one
            // AdInfo per image. With no gallery list, the banner is not initialised.
            for (int i = 0; i < list.size(); i++) {
                AdInfo adInfo = new AdInfo();
                adInfo.setAdvImg("http://203.0.113.10:81" + list.get(i).getImg());
                livingInfoList.add(adInfo);
            }
            // The click flag is set before init, and mHandler is passed so the banner can report
            // clicks through the same handler as the requests.
            abvTitleImage.setClickFlag(PIC_CLICK);
            abvTitleImage.init(mHandler, livingInfoList);
        }
        tvName.setText(storeDetailEntity.getTitle());
        tvDes.setText(storeDetailEntity.getAddress());
        // isFollow 0 means not followed, so the button offers to follow; any other value shows the
        // unfollow label.
        if (storeDetailEntity.getIsFollow() == 0) {
            btnSave.setText("关注");
        } else {
            btnSave.setText("取消关注");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSave:
                if (storeDetailEntity == null) {
                    break;
                }
                // isFollow 0 sends flag 1, which follows. Otherwise flag 2 is sent, which addFav
                // treats as unfollow.
                if (storeDetailEntity.getIsFollow() == 0) {
                    addFav(1);
                } else {
                    addFav(2);
                }
                break;
            default:
                break;
        }
    }

    private void initView() {
        abvTitleImage = (AdBannerView) findViewById(R.id.abvTitleImage);
        tvName = (TextView) findViewById(R.id.tvName);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvDes = (TextView) findViewById(R.id.tvDes);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnBuy = (Button) findViewById(R.id.btnBuy);
        tvCommentCount = (TextView) findViewById(R.id.tvCommentCount);
        lvComment = (com.lorberio.chen.appbaseframework.ui.store.CommentListView) findViewById(R.id.lvComment);
        lvComment.setFocusable(false);
        // The price row and the enter-shop button are hidden on this screen. The button's listener
        // is still attached and opens StoreListActivity with the same shop id.
        tvPrice.setVisibility(View.GONE);
        btnBuy.setText("进入店铺");
        btnBuy.setVisibility(View.GONE);
        btnSave.setOnClickListener(this);
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入店铺逻辑
                Intent intent = new Intent(GoldStoreDetailActivity.this, StoreListActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    /**
     * 关注||取消关注店铺
     *
     * @param flag 1 关注, 其他值 取消关注
     */
    private void addFav(final int flag) {
        RequestParams params = new RequestParams();
        params.put("session_id", UserInfoConfig.getUSER_TOKEN());
        params.put("shop_id", id);
        String url = "";
        // Any flag other than 1 selects the unfollow endpoint, so onClick's 2 behaves like any
        // other non-1 value.
        if (flag == 1) {
            //添加关注
            url = "http://203.0.113.10:81/secondhand/app/facilitator/addFacilitatorFollow";
        } else {
            //取消关注
            url = "http://203.0.113.10:81/secondhand/app/facilitator/delFacilitatorFollow";
        }
        RequestManager.post(url, this, params, new RequestListener() {
            @Override
            public void requestSuccess(String s) {
                Log.d("aa", "fav============" + s);
                FavEntity favEntity = new Gson().fromJson(s, FavEntity.class);
                Toast.makeText(GoldStoreDetailActivity.this, favEntity.getMessage(), Toast.LENGTH_SHORT).show();
                // Only a successful reply flips local state. Flag 1 stores isFollow 1 and shows
                // the unfollow label; anything else stores 0 and shows the follow label, so the
                // next onClick picks the opposite action.
                if (favEntity.isSuccess()) {
                    storeDetailEntity.setIsFollow(flag == 1 ? 1 : 0);
                    btnSave.setText(flag == 1 ? "取消关注" : "关注");
                }
            }

            @Override
            public void requestError(VolleyError volleyError) {

            }
        });
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dispatches on msg.what, so each reply's view work happens here rather than in the
            // request callbacks.
            switch (msg.what) {
                case SUCCESS:
                    setData();
                    break;
                case COMMENT_SUCCESS:
                    setCommtAdapter();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests through RequestManager, passing the same activity object that
        // every post call in this class received.
        RequestManager.cancelAll(this);
    }

    /**
     * Adapter over the parsed comment list; it keeps the list reference it was given.
     */
    class CommentAdapter extends BaseAdapter {
        Context mContext;
        List<CommentListEntity.DataEntity> lis;

        public CommentAdapter(Context mContext, List<CommentListEntity.DataEntity> lis) {
            super();
            this.mContext = mContext;
            this.lis = lis;
        }

        @Override
        public int getCount() {
            return lis.size();
        }

        @Override
        public Object getItem(int position) {
            return lis.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused. Of the views
            // looked up, only the time and message text are filled from the comment at this
            // position.
            View view = LayoutInflater.from(mContext).inflate(R.layout.store_comment_item, null);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            CircleImageView ivImage = (CircleImageView) view.findViewById(R.id.ivImage);
            TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
            TextView tvCommentContent = (TextView) view.findViewById(R.id.tvCommentContent);
            tvTime.setText(lis.get(position).getCreate_time());
            tvCommentContent.setText(lis.get(position).getMessage());
            return view;
        }
    }
}
