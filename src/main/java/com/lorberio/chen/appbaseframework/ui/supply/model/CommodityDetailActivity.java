/*
 * Shows one goods listing. onCreate reads the id, flag and from extras, initView binds the widgets
 * and wires the buttons, and loadData posts the id to a detail endpoint. The reply is parsed into
 * storeDetailEntity in the request callback, and SUCCESS is then sent to mHandler so that setData
 * fills the views on the handler's thread. Gallery clicks come back through the same handler as
 * PIC_CLICK and open ShowImage with the image URLs. The booking and favourite buttons post the
 * stored session token with the goods id, and onDestroy calls RequestManager.cancelAll with the
 * same activity that each post uses.
 */
package com.lorberio.chen.appbaseframework.ui.supply.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestListener;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestParams;
import com.lorberio.chen.appbaseframework.photoviewpager.ShowImage;
import com.lorberio.chen.appbaseframework.ui.main.model.BuyEntity;
import com.lorberio.chen.appbaseframework.ui.store.CommentListView;
import com.lorberio.chen.appbaseframework.ui.store.model.CommentListEntity;
import com.lorberio.chen.appbaseframework.ui.store.model.FavEntity;
import com.lorberio.chen.appbaseframework.ui.store.model.StoreDetailEntity;
import com.lorberio.chen.appbaseframework.ui.user.ui.LoginActivity;
import com.lorberio.chen.appbaseframework.utils.ToastUtil;
import com.lorberio.chen.appbaseframework.view.AdBannerView;
import com.lorberio.chen.appbaseframework.view.CircleImageView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class CommodityDetailActivity extends Activity {

    AdBannerView abvTitleImage;//轮播图
    /**
     * Two values are tested. "buy" selects the shop endpoint and the quantity display. "supply" is
     * the only value that keeps the booking button visible. Any other value, including null, takes
     * the store path and hides that button.
     */
    String from;

    CommentListView lvComment;

    TextView tvName;
    TextView tvPrice, tvDes;

    Button btnSave, btnBuy;

    /**
     * Goods id from the intent. It is sent as "id" for the detail and favourite requests and as
     * "good_id" for booking.
     */
    String id;

    TextView tvOrigin, tvAddress,
            tvPurpose, tvIs_modify, tvIs_repair, tvDate_of_manufacture, tvDate_of_buy;

    TextView tvTel;

    /**
     * Set only by loadData's success callback and read by setData, so setData must not run before
     * SUCCESS is sent.
     */
    StoreDetailEntity storeDetailEntity;

    CommentListEntity commentListEntity;

    TextView tvCommentCount;

    /**
     * Kept from setData so the PIC_CLICK case can rebuild the image URLs. The banner is armed with
     * PIC_CLICK only when this list is non-null, so the click path reads a non-null list.
     */
    List<StoreDetailEntity.GallaryImagesEntity> gallary_images;

    TextView tvUserName;

    /**
     * Message codes for mHandler. SUCCESS, PIC_CLICK and COMMENT_SUCCESS only need to differ from
     * one another for the switch to route them.
     */
    final int SUCCESS = 68;
    final int PIC_CLICK = 69;

    /**
     * Intent extra. "subscribe" marks the item as already booked: the booking button is greyed and
     * its action is replaced by a notice.
     */
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);

        // Any of the three extras may be null. Every comparison below puts the literal first, so a
        // null value simply falls into the default branch.
        id = getIntent().getStringExtra("id");
        flag = getIntent().getStringExtra("flag");
        from = getIntent().getStringExtra("from");

        // initView must run before loadData, because setData writes into the views that initView
        // looks up.
        initView();
        loadData();
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        String url;
        if ("buy".equals(from)) {
            url = "http://203.0.113.1:81/secondhand/app/shop/detailGoods";
        } else {
            url = "http://203.0.113.1:81/secondhand/app/store/detailGoods";
        }

        RequestManager.post(url, this, params, new RequestListener() {

            @Override
            public void requestSuccess(String str) {
                Log.d("store", "store  " + str);
                // An empty body is dropped without any message: no entity is built and no SUCCESS
                // is sent, so the screen keeps its layout defaults.
                if (!TextUtils.isEmpty(str)) {
                    storeDetailEntity = new Gson().fromJson(str, StoreDetailEntity.class);
                    // The views are filled through the handler rather than here, so setData runs
                    // on the thread that created mHandler, which is the activity's main thread.
                    mHandler.sendEmptyMessage(SUCCESS);
                }
            }

            @Override
            public void requestError(VolleyError verror) {
                Toast.makeText(CommodityDetailActivity.this, "网络错误, 请稍后再试.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds the comment list from commentListEntity, which must already be assigned when
     * COMMENT_SUCCESS is handled. A null data list leaves the list view without an adapter.
     */
    private void setCommtAdapter() {
        final List<CommentListEntity.DataEntity> data = commentListEntity.getData();
        if (data != null) {
            CommentAdapter commentAdapter = new CommentAdapter(this, data);
            lvComment.setAdapter(commentAdapter);
        }
    }

    /**
     * Adapter over the caller's list, using positions as ids. It keeps the reference rather than a
     * copy, so it reflects whatever that list holds.
     */
    class CommentAdapter extends BaseAdapter {

        Context mContext;
        List<CommentListEntity.DataEntity> lis;

        public CommentAdapter(Context mContext, List<CommentListEntity.DataEntity> list) {
            this.mContext = mContext;
            this.lis = list;
        }

        @Override
        public int getCount() {
            return lis.size();
        }

        @Override
        public Object getItem(int i) {
            return lis.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a new store_comment_item row and does not reuse the view
            // argument.
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.store_comment_item, null);
            TextView tvName = (TextView) contentView.findViewById(R.id.tvName);
            CircleImageView ivImage = (CircleImageView) contentView.findViewById(R.id.ivImage);
            TextView tvTime = (TextView) contentView.findViewById(R.id.tvTime);
            TextView tvCommentContent = (TextView) contentView.findViewById(R.id.tvCommentContent);

            tvName.setText(lis.get(i).getUser().getNickname());
            tvTime.setText(lis.get(i).getCreate_time());
            tvCommentContent.setText(lis.get(i).getMessage());
            // The avatar path is appended to the server host to form the full image URL.
            ImageLoader.getInstance().displayImage("http://203.0.113.1:81" + lis.get(i).getUser().getAvatar128(), ivImage);
            return contentView;
        }
    }

    /**
     * Copies storeDetailEntity into the views. It is reached only through the SUCCESS case.
     */
    private void setData() {
        gallary_images = storeDetailEntity.getGallary_images();
        if (gallary_images != null) {
            ArrayList<String> images = new ArrayList<>();
            // Every gallery entry gets the host prefix, empty paths included, so the banner
            // receives one URL per entry.
            for (int i = 0; i < gallary_images.size(); i++) {
                images.add("http://203.0.113.1:81" + gallary_images.get(i).getImg());
            }
            // The banner is given mHandler and the PIC_CLICK code, and the handler's PIC_CLICK
            // case answers by opening the viewer.
            abvTitleImage.setClickFlag(PIC_CLICK);
            abvTitleImage.init(mHandler, images);
        }


        tvName.setText(storeDetailEntity.getTitle());
        if ("buy".equals(from)) {
            String price = storeDetailEntity.getPrice();
            // In buy mode the price is shown as a quantity with its fraction cut off. For example,
            // "12.50" has its dot at index 2 and becomes "12", while "7" has no dot and stays "7".
            int i = price.indexOf(".");//只显示整数部分
            if (i >= 0) {
                price = price.substring(0, i);
            }
            tvPrice.setText("数量:" + price);
        } else {
            // Other modes show the raw price text after a currency sign, decimals kept.
            tvPrice.setText("￥" + storeDetailEntity.getPrice());
        }
        tvDes.setText(storeDetailEntity.getDes());
        tvOrigin.setText(storeDetailEntity.getOrigin());
        tvAddress.setText(storeDetailEntity.getAddress());
        tvPurpose.setText(storeDetailEntity.getPurpose());

        {//是否改装
            String is_modify = storeDetailEntity.getIs_modify();
            // Only the exact string "1" counts as modified. "0", null or any other value shows the
            // no-modification text.
            if ("1".equals(is_modify)) {
                tvIs_modify.setText("有改装");
            } else {
                tvIs_modify.setText("没有改装");
            }
        }
        {//是否有大修
            String is_repair = storeDetailEntity.getIs_repair();
            // Same rule as the modification flag: only "1" means a major overhaul.
            if ("1".equals(is_repair)) {
                tvIs_repair.setText("有大修");
            } else {
                tvIs_repair.setText("没有大修");
            }
        }

        tvDate_of_buy.setText(storeDetailEntity.getDate_of_buy());
        tvDate_of_manufacture.setText(storeDetailEntity.getDate_of_manufacture());


        tvTel.setText("400-000-0000");
        tvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_CALL dials directly instead of opening the dialer, and it needs the
                // call-phone permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                startActivity(intent);
            }
        });


        tvUserName.setText(storeDetailEntity.getContact());
    }

    final int COMMENT_SUCCESS = 70;

    /**
     * Created with the activity, so its messages run on the main thread. This is where network
     * results and banner clicks reach the UI.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SUCCESS:
                    setData();
                    break;
                case PIC_CLICK:
                    Intent intent = new Intent(CommodityDetailActivity.this, ShowImage.class);
                    ArrayList<String> images = new ArrayList<>();
                    // The viewer list skips empty paths, unlike the banner list. For the paths
                    // "/a.jpg" and "", the banner shows two slides but ShowImage gets one URL.
                    for (int i = 0; i < gallary_images.size(); i++) {
                        if (!TextUtils.isEmpty(gallary_images.get(i).getImg())) {
                            images.add("http://203.0.113.1:81" + gallary_images.get(i).getImg());
                            Log.d("click image", "click image :" + "http://203.0.113.1:81" + gallary_images.get(i).getImg());
                        }
                    }
                    intent.putStringArrayListExtra("images", images);
                    startActivity(intent);
                    break;
                case COMMENT_SUCCESS:
                    setCommtAdapter();
                    break;
            }
        }
    };

    private void initView() {
        abvTitleImage = (AdBannerView) findViewById(R.id.abvTitleImage);//图片轮播控件
        tvName = (TextView) findViewById(R.id.tvName);//名称

        tvPrice = (TextView) findViewById(R.id.tvPrice);//价格/数量
        tvDes = (TextView) findViewById(R.id.tvDes);//描述
        btnSave = (Button) findViewById(R.id.btnSave);//收藏
        btnBuy = (Button) findViewById(R.id.btnBuy);//预约
        tvOrigin = (TextView) findViewById(R.id.tvOrigin);//产地
        tvAddress = (TextView) findViewById(R.id.tvAddress);//地址
        tvPurpose = (TextView) findViewById(R.id.tvPurpose);//用途 purpose
        tvIs_modify = (TextView) findViewById(R.id.tvIs_modify);//有无改装 is_modify
        tvIs_repair = (TextView) findViewById(R.id.tvIs_repair);//有无大修 is_repair
        tvDate_of_manufacture = (TextView) findViewById(R.id.tvDate_of_manufacture);//出厂日期 date_of_manufacture
        tvDate_of_buy = (TextView) findViewById(R.id.tvDate_of_buy);//购买日期 date_of_buy
        tvTel = (TextView) findViewById(R.id.tvTel);//客服电话

        tvCommentCount = (TextView) findViewById(R.id.tvCommentCount);//评论数量

        lvComment = (CommentListView) findViewById(R.id.lvComment);//评论列表
        // Keeps the embedded comment list from taking focus from the rest of the page.
        lvComment.setFocusable(false);

        tvUserName = (TextView) findViewById(R.id.tvUserName);//联系人 contact
        btnSave.setText("收藏");

        // The booking button stays visible only when from is "supply", and the role check below
        // can still hide it.
        if (!"supply".equals(from)) {
            btnBuy.setVisibility(View.GONE);
        }

        {
            // UserInfoConfig is initialised with this context before its static getters are read,
            // both here and in the button handlers.
            UserInfoConfig.newInstance(this);
            String showRole = UserInfoConfig.getShowRole();
            // Role "1" hides booking whatever the value of from.
            if ("1".equals(showRole)) {
                btnBuy.setVisibility(View.GONE);
            }
        }

        // Listeners are attached even when the button was hidden above, so visibility alone
        // decides whether booking can be used.
        if ("subscribe".equals(flag)) {
            btnBuy.setText("预约");
            // The cast requires the button background to be a GradientDrawable. Its fill is set to
            // grey to mark the already-booked state.
            GradientDrawable background1 = (GradientDrawable) btnBuy.getBackground();
            background1.setColor(Color.parseColor("#cccccc"));
            btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.TextToast(CommodityDetailActivity.this, "您已经预约过该商品", Toast.LENGTH_SHORT);
                }
            });
        } else {
            btnBuy.setText("预约");

            btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The token is read at click time, so a login made after the page opened is
                    // picked up. An empty or null token opens LoginActivity and stops.
                    final String user_token = UserInfoConfig.getUSER_TOKEN();
                    if (TextUtils.isEmpty(user_token)) {
                        startActivity(new Intent(CommodityDetailActivity.this, LoginActivity.class));
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(CommodityDetailActivity.this);
                    builder.setMessage("确认预约？");

                    builder.setTitle("提示");

                    // Confirming sends the token as session_id and the goods id as good_id. The
                    // message parsed into BuyEntity is shown as the result.
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            RequestParams params = new RequestParams();
                            params.put("session_id", user_token);
                            params.put("good_id", id);
                            RequestManager.post("http://203.0.113.1:81/secondhand/app/store/buy", CommodityDetailActivity.this, params, new RequestListener() {
                                @Override
                                public void requestSuccess(String str) {
                                    Log.d("aa", "commodity str:" + str);
                                    BuyEntity buyEntity = new Gson().fromJson(str, BuyEntity.class);
                                    ToastUtil.TextToast(CommodityDetailActivity.this, buyEntity.getMessage(), Toast.LENGTH_SHORT);
                                }

                                @Override
                                public void requestError(VolleyError verror) {
                                    // Only request errors reach this branch. A reply the server
                                    // rejects still arrives through requestSuccess and shows its
                                    // own message.
                                    Toast.makeText(CommodityDetailActivity.this, "预约失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });

                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();
                }
            });
        }


        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addFav();
            }
        });
    }

    /**
     * Sends whatever token is stored, even an empty one, and lets the server decide. A reply
     * message equal to the login-required text opens LoginActivity, and every parsed reply message
     * is shown as a toast.
     */
    private void addFav() {
        RequestParams params = new RequestParams();
        params.put("session_id", UserInfoConfig.getUSER_TOKEN());
        params.put("id", id);
        RequestManager.post("http://203.0.113.1:81/secondhand/app/store/addGoodsFav", this, params, new RequestListener() {
            @Override
            public void requestSuccess(String str) {
                Log.d("aa", "fav============" + str);
                FavEntity favEntity = new Gson().fromJson(str, FavEntity.class);
                if ("需要登录".equals(favEntity.getMessage())) {
                    startActivity(new Intent(CommodityDetailActivity.this, LoginActivity.class));
                }

                Toast.makeText(CommodityDetailActivity.this, favEntity.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestError(VolleyError verror) {
                Toast.makeText(CommodityDetailActivity.this, "添加收藏失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes this activity, the same object given to each RequestManager.post above, so the
        // cancellation matches the requests this screen started.
        RequestManager.cancelAll(this);
    }
}
