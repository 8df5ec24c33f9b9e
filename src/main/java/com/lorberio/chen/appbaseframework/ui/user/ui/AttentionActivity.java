/*
 * Lists the user's saved goods or followed shops and lets each row be opened or swiped to delete.
 * onCreate binds views and calls loadData, which posts to the current mode's URL. The success
 * callback parses the JSON with Gson and posts a message to mHandler, which runs setAdapter to
 * rebuild the adapter, the item click and the swipe menu. The tab cases in onClick change
 * selectMode, clear the other mode's list and reload. Because selectMode can change while a
 * request is pending, each request captures the mode it was sent for and checks or uses that copy
 * when the reply arrives.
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
import android.widget.Toast;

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
import com.lorberio.chen.appbaseframework.ui.store.StoDetailActivity;
import com.lorberio.chen.appbaseframework.ui.supply.model.CommodityDetailActivity;
import com.lorberio.chen.appbaseframework.ui.user.model.AttentionGoodsEntity;
import com.lorberio.chen.appbaseframework.ui.user.model.StoreFavEntity;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AttentionActivity extends BaseActivity {

    private SwipeMenuListView pullList;
    private TextView tvCommodity, tvStore;
    private int startNum = 0;
    private int selectMode = 1;//1商品 2店铺
    /**
     * Replaced on every setAdapter call and null until the first load that returns data. onClick
     * only touches it after checking that a list exists, and a list is only assigned in the same
     * step that creates the adapter.
     */
    CommonAdapter adapter;
    private DisplayImageOptions options;
    private StoreFavEntity storeFavEntity;
    private AttentionGoodsEntity attentionGoodsEntity;
    /**
     * data holds shop rows and attentionData holds goods rows; each references the list returned
     * by its parsed entity's getData.
     */
    List<StoreFavEntity.DataEntity> data;
    List<AttentionGoodsEntity.DataEntity> attentionData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        initView();
        loadData();
    }

    /**
     * Only session_id is sent. Mode 1 picks getMyFav, and any other mode picks getMyFollow.
     */
    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("session_id", UserInfoConfig.getUSER_TOKEN());
        String url;
        if (selectMode == 1) {
            url = "http://203.0.113.1:81/secondhand/app/user/getMyFav";
        } else {
            url = "http://203.0.113.1:81/secondhand/app/user/getMyFollow";
        }
        Log.d("aa", "my GUANHZU url :==>" + url);
        // Snapshot of the mode at send time. Example: the user taps the shop tab while the goods
        // request is pending; the goods reply then arrives with mode 1 while selectMode is 2, so
        // it is dropped instead of filling the shop view.
        final int mode = selectMode;
        RequestManager.post(url, AttentionActivity.this, params, new RequestListener() {
            @Override
            public void requestSuccess(String json) {
                Log.d("aa","my GUANHZU:"+json);
                if (mode != selectMode) {
                    return;//已切换到另一个列表
                }
                // Parsing runs in the callback and stores the result in a field, and the list
                // update is handed to mHandler so that setAdapter runs on the Handler's thread.
                if (selectMode == 1) {
                    attentionGoodsEntity = new Gson().fromJson(json, AttentionGoodsEntity.class);
                    mHandler.sendEmptyMessage(COMMODITY_SUCCESS);
                } else {
                    storeFavEntity = new Gson().fromJson(json, StoreFavEntity.class);
                    mHandler.sendEmptyMessage(STORE_SUCCESS);
                }
            }

            // Failures are ignored: the list keeps whatever it showed, and no message is posted.
            @Override
            public void requestError(VolleyError e) {

            }
        });
    }

    /**
     * These message ids only need to differ from each other. Both lead to setAdapter, which
     * decides what to show from selectMode.
     */
    private final int STORE_SUCCESS = 0x43;
    private final int COMMODITY_SUCCESS = 0x44;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the Android main thread, so handleMessage runs on the UI thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STORE_SUCCESS:
                    setAdapter();
                    break;
                case COMMODITY_SUCCESS:
                    setAdapter();
                    break;
            }
        }
    };

    /**
     * Rebuilds everything for the current mode: image options, a new CommonAdapter over that
     * mode's list, the row click listener and the swipe menu. If the parsed entity has no data
     * array, nothing is replaced and the previous adapter stays attached.
     */
    private void setAdapter() {
        // Images are cached in memory and on disk and decoded as RGB_565, which takes two bytes
        // per pixel instead of four.
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        if (selectMode == 1) {
            attentionData = attentionGoodsEntity.getData();
            if (attentionData != null) {
                adapter = new CommonAdapter<AttentionGoodsEntity.DataEntity>(this, attentionData, R.layout.merchant_shops_list) {
                    @Override
                    public void convert(ViewHolder helper, AttentionGoodsEntity.DataEntity item) {
                        ImageView iv = helper.getView(R.id.img_cover);
                        // The cover value is appended directly to the host string, so it must
                        // start with a slash to form a valid URL.
                        ImageLoader.getInstance().displayImage("http://203.0.113.1:81" + item.getGoods().getCover(), iv, options);
                        helper.setText(R.id.tv_title, item.getGoods().getTitle());
                        helper.setText(R.id.tv_time, item.getGoods().getCreate_time());
                        // The price is shown with a currency-sign prefix and no formatting; for
                        // example, a price of 12.5 shows as ￥12.5.
                        helper.setText(R.id.tv_m, "￥" + item.getGoods().getPrice());

                    }
                };
                pullList.setAdapter(adapter);
                pullList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        Intent intent = new Intent(AttentionActivity.this, CommodityDetailActivity.class);
                        // The same goods id goes under both "cr" and "id", together with a fixed
                        // request_url and from=supply, for CommodityDetailActivity to read.
                        intent.putExtra("cr", attentionData.get(position).getGoods().getId());
                        intent.putExtra("id", attentionData.get(position).getGoods().getId());
                        intent.putExtra("request_url", "http://203.0.113.1:81/secondhand/app/store/detailShop");
                        intent.putExtra("from", "supply");
                        startActivity(intent);
                    }
                });
                adapter.notifyDataSetChanged();
                // The delete handler reads the adapter field at swipe time, so it always acts on
                // the adapter installed here.
                setDeleteMenu();
            }
        } else {
            data = storeFavEntity.getData();
            if (data != null) {
                adapter = new CommonAdapter<StoreFavEntity.DataEntity>(this, data, R.layout.merchant_shops_list) {
                    @Override
                    public void convert(ViewHolder helper, StoreFavEntity.DataEntity item) {
                        ImageView iv = helper.getView(R.id.img_cover);
                        ImageLoader.getInstance().displayImage("http://203.0.113.1:81" + item.getShop().getLogo(), iv, options);
                        helper.setText(R.id.tv_title, item.getShop().getTitle());
                        helper.setText(R.id.tv_time, item.getShop().getCreate_time());
                        // Shop rows reuse the goods row layout, with the logo in the cover slot
                        // and the summary where goods show the price.
                        helper.setText(R.id.tv_m, item.getShop().getSummary());

                    }
                };
                pullList.setAdapter(adapter);
                pullList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(AttentionActivity.this, StoDetailActivity.class);
                        StoreFavEntity.DataEntity.ShopEntity shopEntity = data.get(position).getShop();
                        String is_facilitator = shopEntity.getIs_facilitator();
                        // Only the exact string "0" adds from=store. Any other value, or a null
                        // flag, opens the detail without it, and "0".equals avoids a null check.
                        if ("0".equals(is_facilitator)) {
                            intent.putExtra("from", "store");
                        }
                        intent.putExtra("id", data.get(position).getShop().getId());
                        startActivity(intent);
                    }
                });
                adapter.notifyDataSetChanged();
                setDeleteMenu();
            }

        }
    }

    /**
     * Installs a one-item swipe menu on the list, plus the handler that deletes a row on the
     * server and then from the local list.
     */
    private void setDeleteMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteIemt = new SwipeMenuItem(getApplicationContext());
                deleteIemt.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                        0x25)));
                // Width (pixels) and title size go straight to the library. The single item gets
                // index 0, which is the only case the click handler acts on.
                deleteIemt.setWidth(160);
                deleteIemt.setTitle("删除");
                deleteIemt.setTitleSize(18);
                deleteIemt.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteIemt);
            }
        };

        pullList.setMenuCreator(creator);
        pullList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // delete
                        Toast.makeText(AttentionActivity.this, "position2" + position, Toast.LENGTH_SHORT).show();
                        RequestParams params = new RequestParams();
                        String url;
                        // mode and row are captured before the request goes out, so the callback
                        // edits the right list. Because row is typed Object, List.remove(Object)
                        // is chosen over remove(int), so the entry is removed by identity even if
                        // earlier deletions have shifted positions.
                        final int mode = selectMode;
                        final Object row = adapter.getItem(position);
                        params.put("session_id", UserInfoConfig.getUSER_TOKEN());
                        if (selectMode == 1) {
                            url = "http://203.0.113.1:81/secondhand/app/store/delGoodsFav";
                            // The server id is read by position from the current mode's list at
                            // the moment of the swipe; goods are deleted by id and shops by
                            // shop_id.
                            params.put("id", attentionData.get(position).getGoods().getId());
                        } else {
                            url = "http://203.0.113.1:81/secondhand/app/store/delShopFollow";
                            params.put("shop_id", data.get(position).getShop().getId());
                        }
                        RequestManager.post(url, AttentionActivity.this, params, new RequestListener() {
                            @Override
                            public void requestSuccess(String json) {
                                Log.d("delete", "delete:" + json);
                                //从删除时所在的列表中移除该行,期间切换了列表也不会移错
                                if (mode == 1) {
                                    attentionData.remove(row);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    data.remove(row);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            // A failed delete leaves the row in the list.
                            @Override
                            public void requestError(VolleyError e) {

                            }
                        });
                        break;
                }
                // Returning false lets the swipe library close the open menu after the click.
                return false;
            }
        });
    }

    /**
     * back_but, tvCommodity and tvStore all route to this activity's onClick, which dispatches by
     * view id.
     */
    private void initView() {
        RelativeLayout back = (RelativeLayout) findViewById(R.id.back_but);
        tvCommodity = (TextView) findViewById(R.id.tvCommodity);
        tvStore = (TextView) findViewById(R.id.tvStore);
        pullList = (SwipeMenuListView) findViewById(R.id.pullList);
        back.setOnClickListener(this);
        tvCommodity.setOnClickListener(this);
        tvStore.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_but:
                finish();
                break;
            case R.id.tvCommodity:
                // Selecting goods highlights the tab, switches the mode and empties the shop list,
                // so the old rows disappear before the goods reply arrives; then it reloads.
                tvStore.setTextColor(getResources().getColor(R.color.black));
                tvCommodity.setTextColor(getResources().getColor(R.color.selectColor));
                selectMode = 1;
                if (data != null) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                loadData();
                break;
            case R.id.tvStore:
                tvStore.setTextColor(getResources().getColor(R.color.selectColor));
                tvCommodity.setTextColor(getResources().getColor(R.color.black));
                selectMode = 2;
                // Mirror of the goods case: the goods list is emptied and the shop list is
                // requested.
                if (attentionData != null) {
                    attentionData.clear();
                    adapter.notifyDataSetChanged();
                }
                loadData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the same activity object that loadData and the delete handler give to
        // RequestManager.post, so their pending requests are cancelled together when the screen
        // goes away.
        RequestManager.cancelAll(this);
    }
}
