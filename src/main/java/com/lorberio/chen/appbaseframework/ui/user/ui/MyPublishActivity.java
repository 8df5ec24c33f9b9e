/*
 * Lists the user's published goods in one of two modes chosen by selectMode: 1 fetches one list
 * into SupplyEntity, and 2 fetches another into BuyEntity. loadData posts the session token and
 * parses the reply for the mode that was active when the request started. It then posts a message
 * to mHandler, whose handler calls setAdapter. setAdapter builds a CommonAdapter over the entity's
 * data list and wires item clicks to CommodityDetailActivity. It also adds a one-item swipe menu
 * whose action posts a delete request and removes that row on success. Tapping tvSupply or tvBuy
 * recolors the tabs, empties the shown lists, switches mode and reloads.
 */
package com.lorberio.chen.appbaseframework.ui.user.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.adapter.CommonAdapter;
import com.lorberio.chen.appbaseframework.adapter.ViewHolder;
import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestListener;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestParams;
import com.lorberio.chen.appbaseframework.ui.BaseActivity;
import com.lorberio.chen.appbaseframework.ui.supply.model.CommodityDetailActivity;
import com.lorberio.chen.appbaseframework.ui.user.model.BuyEntity;
import com.lorberio.chen.appbaseframework.ui.user.model.SupplyEntity;
import com.lorberio.chen.appbaseframework.utils.DisplayUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPublishActivity extends BaseActivity {
    private TextView tvBuy, tvSupply;
    private int startNum = 0;
    /**
     * 1 selects the SupplyEntity list and its endpoints, and 2 selects the BuyEntity ones;
     * loadData, setAdapter, item clicks and deletes all read this value at the time they run.
     */
    private int selectMode = 1;
    private SwipeMenuListView pullList;
    /**
     * Message what codes sent to mHandler; they only need to differ from each other, and both
     * currently lead to setAdapter.
     */
    private final int SUPPLY_SUCCESS = 67;
    private final int BUY_SUCCESS = 68;
    private SupplyEntity supplyEntity;
    private BuyEntity buyEntity;
    /**
     * Replaced by each setAdapter call, so the delete callbacks notify whichever adapter is
     * current when their reply arrives.
     */
    CommonAdapter adapter;
    List<BuyEntity.DataEntity> buyData;
    List<SupplyEntity.DataEntity> supplydata;
    private DisplayImageOptions options;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish);
        initView();
        loadData();
    }

    private void loadData() {

        RequestParams params = new RequestParams();
        // Every request in this class sends the token stored by the login screen under session_id.
        params.put("session_id", UserInfoConfig.getUSER_TOKEN());
        String url = "";
        if (selectMode == 1) {
            url = "http://203.0.113.10:81/secondhand/app/user/getStoreGoods";
        } else
            url = "http://203.0.113.10:81/secondhand/app/user/getGoods";

        // Captures the mode for this request. For example, if the user taps tvBuy while a mode-1
        // request is pending, selectMode becomes 2, the check 1 != 2 holds, and the stale reply is
        // dropped.
        final int mode = selectMode;
        RequestManager.post(url, this, params, new RequestListener() {
            @Override
            public void requestSuccess(String json) {
                Log.d("aa", "request:" + json);
                if (mode != selectMode) {
                    return;//已切换到另一个列表
                }
                if (selectMode == 1) {
                    supplyEntity = new Gson().fromJson(json, SupplyEntity.class);
                    // Parsing happens in the callback, but adapter setup is handed to mHandler
                    // through a message.
                    mHandler.sendEmptyMessage(SUPPLY_SUCCESS);
                } else {
                    buyEntity = new Gson().fromJson(json, BuyEntity.class);
                    mHandler.sendEmptyMessage(BUY_SUCCESS);
                }
            }

            @Override
            public void requestError(VolleyError volleyError) {
            }
        });

    }

    private void initView() {
        RelativeLayout back = (RelativeLayout) findViewById(R.id.back_but);
        tvBuy = (TextView) findViewById(R.id.tvBuy);
        tvSupply = (TextView) findViewById(R.id.tvSupply);
        pullList = (SwipeMenuListView) findViewById(R.id.pullList);

        back.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        tvSupply.setOnClickListener(this);

       // Runs before setAdapter, where the swipe menu sizes its item with DisplayUtils.dp2px.
       DisplayUtils.init(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_but:
                finish();
                break;
            case R.id.tvSupply:
                tvSupply.setTextColor(getResources()
                        .getColor(R.color.selectColor));
                tvBuy.setTextColor(getResources().getColor(R.color.black));
                selectMode = 1;
                // A non-null list means setAdapter already reached the branch that builds adapter,
                // so notifyDataSetChanged has an adapter to act on. Both lists are emptied
                // whichever tab is chosen, so nothing from the previous mode stays on screen while
                // the reload is pending.
                if (supplydata != null) {
                    supplydata.clear();
                    adapter.notifyDataSetChanged();
                }

                if (buyData != null) {
                    buyData.clear();
                    adapter.notifyDataSetChanged();
                }
                loadData();
                break;
            case R.id.tvBuy:
                tvSupply.setTextColor(getResources().getColor(R.color.black));
                tvBuy.setTextColor(getResources().getColor(R.color.selectColor));
                selectMode = 2;
                if (supplydata != null) {
                    supplydata.clear();
                    adapter.notifyDataSetChanged();
                }
                if (buyData != null) {
                    buyData.clear();
                    adapter.notifyDataSetChanged();
                }
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * A Handler built without a Looper binds to the thread that creates it, which is the main
     * thread here because activity fields are initialised during construction, so setAdapter
     * touches the list view on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUPPLY_SUCCESS:
                    setAdapter();
                    break;
                case BUY_SUCCESS:
                    setAdapter();
                    break;
                default:
                    break;
            }
        }
    };

    private void setAdapter() {

        // Rebuilt on every call; it caches covers in memory and on disk and decodes them as
        // RGB_565, which uses 2 bytes per pixel instead of the 4 of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        if (selectMode==1){//供应
            // If the parsed data is null, no new adapter is set and the list keeps whatever
            // adapter it already had.
            supplydata = supplyEntity.getData();
            if (supplydata!=null){
                adapter = new CommonAdapter<SupplyEntity.DataEntity>(this, supplydata, R.layout.merchant_shops_list) {
                    @Override
                    public void convert(ViewHolder helper, SupplyEntity.DataEntity item) {

                        ImageView iv = helper.getView(R.id.img_cover);
                        // The cover value is appended to the server base, so it is expected to be
                        // a path beginning at the server root.
                        ImageLoader.getInstance().displayImage("http://203.0.113.10:81" + item.getCover(), iv, options);
                        helper.setText(R.id.tv_title,item.getTitle());
                        helper.setText(R.id.tv_time, item.getCreate_time());
                        // Supply rows keep the full price string prefixed with the yuan sign,
                        // while buy rows below show a bare, truncated price.
                        helper.setText(R.id.tv_m, "￥"+item.getPrice());
                    }
                };
                pullList.setAdapter(adapter);
            }

        }else {//采购
            buyData = buyEntity.getData();
             if (buyData!=null){
                 adapter = new CommonAdapter<BuyEntity.DataEntity>(this, buyData, R.layout.merchant_shops_list) {
                     @Override
                     public void convert(ViewHolder helper, BuyEntity.DataEntity item) {

                         ImageView iv = helper.getView(R.id.img_cover);
                         ImageLoader.getInstance().displayImage("http://203.0.113.10:81" + item.getCover(), iv, options);
                         helper.setText(R.id.tv_title,item.getTitle());
                         helper.setText(R.id.tv_time, item.getCreate_time());
                         String price = item.getPrice();
                         // For "12.50", indexOf returns 2 and the substring gives "12"; for "8",
                         // indexOf returns -1 and the value is kept.
                         int i = price.indexOf(".");
                         // 去掉小数部分，无小数点时保留原值
                         if (i >= 0) {
                             price = price.substring(0, i);
                         }
                         helper.setText(R.id.tv_m,price);
                     }
                 };
                pullList.setAdapter(adapter);
             }
        }

        // The click reads selectMode and the list field at click time, and position indexes the
        // same list the current adapter displays.
        pullList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectMode==1){
                    Intent intent = new Intent(MyPublishActivity.this, CommodityDetailActivity.class);
                    // Both cr and id carry the item id, and both modes send the same detail
                    // endpoint, so the from value is the only extra that tells the detail screen
                    // which list was opened.
                    intent.putExtra("cr", supplydata.get(position).getId());
                    intent.putExtra("id", supplydata.get(position).getId());
                    intent.putExtra("request_url", "http://203.0.113.10:81/secondhand/app/store/detailShop");
                    intent.putExtra("from", "supply");
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(MyPublishActivity.this, CommodityDetailActivity.class);
                    intent.putExtra("cr", buyData.get(position).getId());
                    intent.putExtra("id", buyData.get(position).getId());
                    intent.putExtra("request_url", "http://203.0.113.10:81/secondhand/app/store/detailShop");
                    intent.putExtra("from", "buy");
                    startActivity(intent);
                }
            }
        });


        // 创建menu
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // 设置menu的背景
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xf9,0x3f, 0x25)));
                // 设置menu的宽度
                deleteItem.setWidth(DisplayUtils.dp2px(100));
                // 设置menu的标题
                deleteItem.setTitle("删除");
                // 设置标题文字的大小
                deleteItem.setTitleSize(18);
                // 设置标题文字的颜色
                deleteItem.setTitleColor(Color.WHITE);
                // 把删除项添加到menu里
                menu.addMenuItem(deleteItem);
            }
        };
        // The listener and creator are attached again on every setAdapter call, each replacing the
        // previous one.
        pullList.setMenuCreator(creator);

        pullList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        if (selectMode==1){
                           // The row object is captured before the request, so a successful reply
                           // removes that exact entry even if positions shift while the request is
                           // pending.
                           final List<SupplyEntity.DataEntity> data = supplyEntity.getData();
                            final SupplyEntity.DataEntity row = data.get(position);
                            RequestParams params = new RequestParams();
                            params.put("session_id", UserInfoConfig.getUSER_TOKEN());
                            params.put("goods_id", data.get(position).getId());
                            RequestManager.post("http://203.0.113.10:81/secondhand/app/user/delStoreGoods", MyPublishActivity.this, params, new RequestListener() {
                                @Override
                                public void requestSuccess(String json) {
                                    Log.d("aa","delete item:"+json);
                                    try {
                                    JSONObject obj =new JSONObject(json);
                                        // getBoolean throws JSONException if success is missing or
                                        // not a boolean; the catch then skips both the removal and
                                        // the refresh.
                                        boolean result=obj.getBoolean("success");
                                        if (result){
                                            supplyEntity.getData().remove(row);
                                        }
                                        // Called whether or not the server reported success, so
                                        // the list redraws from its current contents either way.
                                        adapter.notifyDataSetChanged();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void requestError(VolleyError volleyError) {

                                }
                            });

                        }else {
                            final List<BuyEntity.DataEntity> data = buyEntity.getData();
                            final BuyEntity.DataEntity row = data.get(position);
                            RequestParams params = new RequestParams();
                            params.put("session_id", UserInfoConfig.getUSER_TOKEN());
                            params.put("goods_id", data.get(position).getId());
                            RequestManager.post("http://203.0.113.10:81/secondhand/app/user/delGoods", MyPublishActivity.this, params, new RequestListener() {
                                @Override
                                public void requestSuccess(String json) {
                                    Log.d("aa","delete item 1:"+json);
                                    try {
                                        JSONObject obj =new JSONObject(json);
                                        boolean result=obj.getBoolean("success");
                                        if (result){
                                            buyEntity.getData().remove(row);
                                        }
                                        adapter.notifyDataSetChanged();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                @Override
                                public void requestError(VolleyError volleyError) {

                                }
                            });
                        }
                        break;

                }
                // In SwipeMenuListView, returning false closes the open menu after the click.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the loading and delete requests that were posted with this activity, so their
        // callbacks do not touch the views after destruction.
        RequestManager.cancelAll(this);
    }

}
