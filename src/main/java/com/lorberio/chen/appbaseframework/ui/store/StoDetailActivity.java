/*
 * Shows the detail screen for one shop or service provider, identified by the "id" extra. The
 * "from" extra picks between the store endpoints (comment type "2") and the facilitator endpoints
 * (type "4"). onCreate reads the extras, and initView binds views and listeners and then calls
 * loadData. Only after the detail request returns non-empty JSON does loadData fill the texts,
 * gallery banner and certification grid, and then start the comment list, follow toggle and total
 * comment requests. The parsed DetailEntity in the detail field is shared by the comment, call and
 * follow click handlers. Requests are tagged with the activity so onDestroy can cancel them.
 */
package com.lorberio.chen.appbaseframework.ui.store;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestListener;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestParams;
import com.lorberio.chen.appbaseframework.ui.goldstore.CommentAdapter;
import com.lorberio.chen.appbaseframework.ui.goldstore.GuideImageAdapter;
import com.lorberio.chen.appbaseframework.ui.goldstore.StoreListActivity;
import com.lorberio.chen.appbaseframework.ui.goldstore.model.CommentListEntity;
import com.lorberio.chen.appbaseframework.ui.store.model.DetailEntity;
import com.lorberio.chen.appbaseframework.ui.store.model.FavEntity;
import com.lorberio.chen.appbaseframework.ui.store.model.RemarkEntity;
import com.lorberio.chen.appbaseframework.view.AdBannerView;
import com.lorberio.chen.appbaseframework.view.CompatibleGridView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StoDetailActivity extends Activity{

    private RelativeLayout back_but;
    private AdBannerView page_banner_view;
    private TextView detailTitle;
    private TextView peopleAttention;
    private TextView peopleComment;
    private TextView baseInfo;
    private TextView mAddress;
    private TextView guideName;
    private TextView phoneNumber;
    private TextView typeTitle;
    private LinearLayout llCall;

    private ScrollView slContent;
    /**
     * Click flag handed to the banner in loadData before its images are set.
     */
    private static final int AD_ONCLICK = 0;
    private CompatibleGridView certificationInfo;
    private ListView lvComment;
    private ImageView ivFollow;
    private ImageView ivPeopleComment;
    private TextView tvOpenStore;

    private Intent intent;
    private String mId;
    private TextView tvHint;
    /**
     * This default only lasts until onCreate replaces it with the "from" extra. If that extra is
     * missing the field becomes null, "store".equals(from) is false, and every branch takes the
     * facilitator path.
     */
    private String from = "store";
    /**
     * Null until the detail request succeeds; the comment button checks for this, while the call
     * and follow listeners are only installed after it is set.
     */
    DetailEntity detail;

    /**
     * Certification image URLs, rebuilt on each successful detail load and read by guidePhoto.
     */
    List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_item_detail);

        intent = getIntent();
        mId = intent.getStringExtra("id");
        from = intent.getStringExtra("from");
        initView();
    }

    private void initView() {
        typeTitle = (TextView) findViewById(R.id.type_title);
        typeTitle.setText("认证信息");

        page_banner_view = (AdBannerView) findViewById(R.id.page_banner_view);
        detailTitle = (TextView) findViewById(R.id.detail_title);
        peopleAttention = (TextView) findViewById(R.id.people_attention);
        peopleComment = (TextView) findViewById(R.id.people_comment);
        baseInfo = (TextView) findViewById(R.id.base_info);
        mAddress = (TextView) findViewById(R.id.address);
        guideName = (TextView) findViewById(R.id.guide_name);
        phoneNumber = (TextView) findViewById(R.id.phone_number);
        back_but = (RelativeLayout) findViewById(R.id.back_but);
        slContent = (ScrollView) findViewById(R.id.slContent);
        certificationInfo = (CompatibleGridView) findViewById(R.id.certification_info);
        ivFollow = (ImageView) findViewById(R.id.ivFollow);
        ivPeopleComment = (ImageView) findViewById(R.id.ivPeopleComment);
        lvComment = (ListView) findViewById(R.id.lvComment);
        llCall = (LinearLayout) findViewById(R.id.llCall);
        tvOpenStore= (TextView) findViewById(R.id.tvOpenStore);

        // The open-store link appears only for shops and opens StoreListActivity with the same id.
        if("store".equals(from)){
            tvOpenStore.setVisibility(View.VISIBLE);
        }else{
            tvOpenStore.setVisibility(View.GONE);
        }
        tvOpenStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(StoDetailActivity.this , StoreListActivity.class);
                intent.putExtra("id",mId);
                startActivity(intent);
            }
        });
        tvHint = (TextView) findViewById(R.id.tvHint);

        back_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 滚动到顶部附近
        slContent.smoothScrollTo(0, 20);

        // The list and grid sit inside the ScrollView; making them non-focusable stops them taking
        // focus when their adapters fill and pulling the scroll position away from the top.
        lvComment.setFocusable(false);
        certificationInfo.setFocusable(false);

        ivPeopleComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps until the detail response has arrived, because the extras below
                // come from it.
                if (detail == null) {
                    return;
                }
                Intent intent=new Intent(StoDetailActivity.this , CommentActivity.class);
                // Same type codes as getCommentList and getTotalComment, so the comment screen
                // targets the same kind of record.
                if("store".equals(from)){
                    intent.putExtra("type","2");
                }else{
                    intent.putExtra("type","4");
                }

                intent.putExtra("id",mId);
                intent.putExtra("cover",detail.getLogo());
                intent.putExtra("name",detail.getTitle());
                String serviceStr = detail.getSummary();
                intent.putExtra("service",serviceStr);
                startActivity(intent);
            }
        });

        loadData();
    }

    /**
     * Posts the id and session token to the shop or facilitator detail endpoint. An empty body and
     * a network error both end in showWarning, with the screen left unfilled.
     */
    private void loadData() {
        RequestParams params = new RequestParams();
        Log.d("list", "holiday id:" + mId);
        params.put("id", mId);
        params.put("session_id", UserInfoConfig.getUSER_TOKEN());
        String getDetailUrl;
        if("store".equals(from)){
             getDetailUrl = "http://203.0.113.10:81/secondhand/app/store/detailShop";
        }else {
             getDetailUrl = "http://203.0.113.10:81/secondhand/app/facilitator/detailFacilitator";
        }
        RequestManager.post(getDetailUrl, this, params, new RequestListener() {
            @Override
            public void requestSuccess(String json) {
                Log.d("list", "detail:" + json);
                if (!TextUtils.isEmpty(json)) {
                    // Assigned to the field first, so the click handlers installed below and in
                    // setFollow read the parsed entity at click time.
                    detail = new Gson().fromJson(json, DetailEntity.class);
                    detailTitle.setText(detail.getTitle());
                    baseInfo.setText(detail.getBasic_info());
                    mAddress.setText(detail.getAddress());
                    guideName.setText(detail.getTel());
                    phoneNumber.setText(detail.getContact());
                    // The dial string is built at click time as "tel:" plus the contact.
                    // ACTION_CALL places the call directly, which needs the CALL_PHONE permission.
                    llCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + detail.getContact()));
                            startActivity(callIntent);
                        }
                    });

                    int isFollow = detail.getIsFollow();
                    if (isFollow == 0) {
                        ivFollow.setBackgroundResource(R.drawable.heart_gray);
                    }else{
                        ivFollow.setBackgroundResource(R.drawable.heart);
                    }

                    // Relative image paths are prefixed with the server root. A null auth_info
                    // leaves the list empty, and the grid shows nothing.
                    List<DetailEntity.AuthInfoEntity> auth_info = detail.getAuth_info();
                    list = new ArrayList<>();
                    if (auth_info != null) {
                        for (int i = 0; i < auth_info.size(); i++) {
                            list.add("http://203.0.113.10:81" + auth_info.get(i).getImg());
                        }
                    }

                    // 设置导购图片
                    guidePhoto();

                    // The banner gets mHandler for its messages; the images are prefixed with the
                    // server root just as the certification images are.
                    page_banner_view.setClickFlag(AD_ONCLICK);
                    List<DetailEntity.GallaryImagesEntity> gallary_images = detail.getGallary_images();
                    List<String> images = new ArrayList<String>();
                    if (gallary_images != null) {
                        for (int i = 0; i < gallary_images.size(); i++) {
                            images.add("http://203.0.113.10:81" + gallary_images.get(i).getImg());
                        }
                    }
                    //设置广告图
                    page_banner_view.init(mHandler, images);

                    // These three calls run only here, after detail is set; setFollow dereferences
                    // detail, so it cannot be called earlier.
                    getCommentList();
                    setFollow();
                    getTotalComment();
                } else {
                    showWarning();
                    Log.d("holiday", "1111111111111111");
                }
            }

            @Override
            public void requestError(VolleyError e) {
                showWarning();
                Log.d("holiday", "2222222222222222");
            }
        });

    }

    /**
     * 评论列表
     */
    private void getCommentList() {
        // Fetches comments for this id, sent as "tuid", with the same type code as the comment
        // screen.
        RequestParams paramsVollery = new RequestParams();
        paramsVollery.put("session_id", UserInfoConfig.getUSER_TOKEN());
        if ("store".equals(from)) {
            paramsVollery.put("type", "2");
        } else {
            paramsVollery.put("type", "4");
        }
        paramsVollery.put("tuid", mId);
        RequestManager.post("http://203.0.113.10:81/secondhand/app/comment/getComment", this, paramsVollery, new RequestListener() {
            @Override
            public void requestSuccess(String json) {
                if (!TextUtils.isEmpty(json)) {
                    Log.d("list", "comment list:" + json);
                    if (!TextUtils.isEmpty(json)) {
                        CommentListEntity commentListEntity = new Gson().fromJson(json, CommentListEntity.class);
                        if (commentListEntity.isSuccess()) {
                            List<CommentListEntity.DataEntity> data = commentListEntity.getData();
                            // Shows at most four comments; for example, seven returned comments
                            // leave the first four. A successful empty list gives an empty
                            // adapter, and the hint stays hidden.
                            if (data.size() > 4) {
                                data = data.subList(0, 4);
                            }

                            CommentAdapter commentAdapter = new CommentAdapter(StoDetailActivity.this, data);
                            lvComment.setAdapter(commentAdapter);
                        } else {
                            // Only a response flagged as unsuccessful swaps the list for the hint
                            // text.
                            lvComment.setVisibility(View.GONE);
                            tvHint.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    showWarning();
                }
            }

            @Override
            public void requestError(VolleyError e) {
                showWarning();
            }
        });
    }

    /**
     * Generic error toast shared by every failure path in this screen.
     */
    private void showWarning() {
        Toast.makeText(StoDetailActivity.this, "系统错误, 请稍后重试.", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every pending request tagged with this activity, so no callback updates views
        // after the screen is gone.
        RequestManager.cancelAll(StoDetailActivity.this);
    }

    /**
     * Receives the banner's messages; it reads msg.what but takes no action on it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;

        }
    };

    /**
     * Paints the heart from detail's isFollow (0 gray, anything else filled) and reinstalls the
     * click listener. Both request callbacks call it again to repaint from the updated state.
     */
    private void setFollow() {

        final int isFollow = this.detail.getIsFollow();
        if (isFollow == 0) {
            ivFollow.setBackgroundResource(R.drawable.heart_gray);
        }else{
            ivFollow.setBackgroundResource(R.drawable.heart);
        }
        ivFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The key is "shop_id" on both the store and facilitator endpoints.
                RequestParams params = new RequestParams();
                params.put("shop_id", mId);
                params.put("session_id", UserInfoConfig.getUSER_TOKEN());
                // Flips the icon immediately, before the server replies; the callbacks later
                // repaint it from the stored state.
                if (detail.getIsFollow() == 1) {
                    ivFollow.setBackgroundResource(R.drawable.heart_gray);
                }else {
                    ivFollow.setBackgroundResource(R.drawable.heart);
                }
                String addFollowUrl;
                String delFollowUrl;
                if("store".equals(from)){
                    addFollowUrl = "http://203.0.113.10:81/secondhand/app/store/addShopFollow";
                    delFollowUrl = "http://203.0.113.10:81/secondhand/app/store/delShopFollow";
                }else{
                    addFollowUrl = "http://203.0.113.10:81/secondhand/app/facilitator/addFacilitatorFollow";
                    delFollowUrl = "http://203.0.113.10:81/secondhand/app/facilitator/delFacilitatorFollow";
                }
                // isFollow 0 sends the add request; any other value sends the delete request.
                if(detail.getIsFollow()==0) {
                    RequestManager.post(addFollowUrl, StoDetailActivity.this, params, new RequestListener() {
                        @Override
                        public void requestSuccess(String json) {
                            Log.d("store", json);
                            FavEntity answer = new Gson().fromJson(json, FavEntity.class);
                            // A success response stores 1 and a failure response stores 0, then
                            // setFollow repaints. For example, starting from 0, the tap shows a
                            // filled heart; if the server refuses, the stored value stays 0 and
                            // the heart turns gray again.
                            detail.setIsFollow(answer.isSuccess() ? 1 : 0);
                            setFollow();
                            Toast.makeText(StoDetailActivity.this, answer.isSuccess() ? "关注成功" : answer.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void requestError(VolleyError e) {
                            // detail is unchanged on a network error, so setFollow undoes the
                            // optimistic icon flip.
                            setFollow();
                            showWarning();
                            Log.d("holiday", "555555555555555");

                        }

                    });
                }else{
                    RequestManager.post(delFollowUrl, StoDetailActivity.this, params, new RequestListener() {
                        @Override
                        public void requestSuccess(String json) {
                            FavEntity answer = new Gson().fromJson(json, FavEntity.class);
                            // Success clears the follow to 0; a refused request keeps it at 1, and
                            // the repaint restores the filled heart.
                            detail.setIsFollow(answer.isSuccess() ? 0 : 1);
                            setFollow();
                            Toast.makeText(StoDetailActivity.this, answer.isSuccess() ? "取消关注成功" : answer.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void requestError(VolleyError e) {
                            setFollow();
                            showWarning();
                            Log.d("holiday", "666666666");

                        };
                    });
                }
            }
        });
    }

    /**
     * Must run after loadData has rebuilt list, since the adapter is built from that list.
     */
    private void guidePhoto() {
        // 设置导购片数据适配器
        GuideImageAdapter adapter = new GuideImageAdapter(StoDetailActivity.this, list);
        certificationInfo.setAdapter(adapter);
    }

    /**
     * 获取总的点评数
     */
    private void getTotalComment() {
        // Sends the id and type code without a session token.
        RequestParams params = new RequestParams();
        params.put("id", mId);
        if ("store".equals(from)) {
            params.put("type", "2");
        } else {
            params.put("type", "4");
        }

        RequestManager.post("http://203.0.113.10:81/secondhand/app/comment/getTotalComment", this, params, new RequestListener() {
            @Override
            public void requestSuccess(String json) {
                Log.d("list", "total comment :" + json);
                if (!TextUtils.isEmpty(json)) {
                    RemarkEntity remarkEntity = new Gson().fromJson(json, RemarkEntity.class);
                    // Both branches write the count plus the "people commented" suffix, so a count
                    // of 12 reads "12人评论" whatever the success flag is. An empty body leaves the
                    // label unchanged.
                    if (remarkEntity.isSuccess()) {
                        peopleComment.setText(remarkEntity.getCount()+"人评论");
                    } else {
                        peopleComment.setText(remarkEntity.getCount()+"人评论");
                    }
                }
            }

            @Override
            public void requestError(VolleyError e) {
                showWarning();
                Log.d("holiday", "88888888888");
            }
        });
    }
}
