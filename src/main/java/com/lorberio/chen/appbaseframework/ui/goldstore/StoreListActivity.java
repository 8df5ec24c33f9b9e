/*
 * Lists a shop's goods page by page, with the shop taken from the "id" intent extra, and opens a
 * goods detail screen on tap. loadShopList posts a range built from startNum. Its callback merges
 * the new page into the goods already held in storeListEntity and posts message 272 to mHandler.
 * handleMessage then rebuilds the adapter through initData, ends the refresh animation and scrolls
 * to startNum. Pulling up advances startNum by 10 and repeats the request, so startNum and
 * storeListEntity together carry the paging state.
 */
package com.lorberio.chen.appbaseframework.ui.goldstore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.adapter.CommonAdapter;
import com.lorberio.chen.appbaseframework.adapter.ViewHolder;
import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestListener;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestParams;
import com.lorberio.chen.appbaseframework.ui.goldstore.model.StoreListEntity;
import com.lorberio.chen.appbaseframework.ui.supply.model.CommodityDetailActivity;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class StoreListActivity extends Activity {
    /**
     * Built in onCreate before any request, since every row's image display reads it.
     */
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    private CommonAdapter mCommonAdapter;
    private PullToRefreshListView listView_supply;
    private LinearLayout back;
    StoreListEntity storeListEntity;
    private String id;
    /**
     * Offset of the next page. It starts at 0 and grows by 10 on each pull-up.
     */
    int startNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storelist);
        id = getIntent().getStringExtra("id");
        // The same placeholder is used while loading, for an empty URI and on failure. Images are
        // cached in memory and drawn with a corner radius of 0.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher)
                .cacheInMemory(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();
        initView();
        loadData();
        listView_supply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StoreListActivity.this, CommodityDetailActivity.class);
                // The position is reduced by one before indexing goods, so row 1 of the
                // pull-to-refresh list maps to goods[0]. Both "cr" and "id" carry the same goods
                // id.
                intent.putExtra("cr", storeListEntity.getGoods().get(position - 1).getId());
                intent.putExtra("id", storeListEntity.getGoods().get(position - 1).getId());
                intent.putExtra("request_url", "http://203.0.113.10:81/secondhand/app/store/detailShop");
                intent.putExtra("from", "supply");
                startActivity(intent);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initView() {
        TextView title_name = (TextView) findViewById(R.id.title_name);
        back = (LinearLayout) findViewById(R.id.back);

        listView_supply = (PullToRefreshListView) findViewById(R.id.listView_supply);
    }

    /**
     * 加载和初始化当前的adapter
     */
    public void initData() {
        // Called after every successful page. It builds a new adapter over the merged list each
        // time instead of updating the old one, and it registers the pull listener even when the
        // list is null.
        List<StoreListEntity.GoodsEntity> list = storeListEntity.getGoods();
        if (list != null) {
            mCommonAdapter = new CommonAdapter<StoreListEntity.GoodsEntity>
                    (this, list, R.layout.merchant_shops_list) {
                @Override
                public void convert(ViewHolder helper, StoreListEntity.GoodsEntity t) {
                    ImageView iv = (ImageView) helper.getView(R.id.img_cover);
                    // Cover paths are prefixed with the server base address. The shared listener
                    // fades each URI in on its first display only.
                    ImageLoader.getInstance().displayImage("http://203.0.113.10:81" + t.getCover(), iv, options, animateFirstListener);
                    helper.setText(R.id.tv_title, t.getTitle());
                    helper.setText(R.id.tv_time, t.getDes());
                    helper.setText(R.id.tv_m, "￥" + t.getPrice());
                }
            };
            listView_supply.setAdapter(mCommonAdapter);
            listView_supply.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mCommonAdapter.notifyDataSetChanged();
        }
        initPullListener();
    }

    public void loadData() {
        loadShopList("http://203.0.113.10:81/secondhand/app/store/shopGoods");

    }

    /**
     * 加载商品列表
     *
     * @param url 请求地址
     */
    protected void loadShopList(String url) {
        RequestParams params = new RequestParams();
        params.put("id", id);//店铺id
        params.put("session_id", UserInfoConfig.getUSER_TOKEN());
        // The range string is "start,start+10"; for example, after two pull-ups startNum is 20 and
        // this sends "20,30".
        params.put("num", startNum + "," + (startNum + 10));
        RequestManager.post(url, this, params, new RequestListener() {
            @Override
            public void requestSuccess(String s) {
                Log.d("aa", "store goods list:" + s);
                // A pull-up's page is added below the goods already shown.
                List<StoreListEntity.GoodsEntity> shown = storeListEntity == null ? null : storeListEntity.getGoods();
                // The previous list was captured before this overwrite. When both the old and new
                // lists exist, the new page is appended to the old list object and that list is
                // set back, so 10 shown goods plus a 10-item page give 20. On the first load, or
                // when either list is null, the new reply stands alone.
                storeListEntity = new Gson().fromJson(s, StoreListEntity.class);
                if (shown != null && storeListEntity.getGoods() != null) {
                    shown.addAll(storeListEntity.getGoods());
                    storeListEntity.setGoods(shown);
                }
                // The value only has to match the case in handleMessage.
                mHandler.sendEmptyMessage(272);
            }

            @Override
            public void requestError(VolleyError volleyError) {
                // On failure the refresh indicator is stopped and a toast is shown.
                listView_supply.onRefreshComplete();
                Toast.makeText(StoreListActivity.this, "网络错误, 请稍后再试.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 272:
                    initData();
                    listView_supply.onRefreshComplete();
                    ListView mListView = listView_supply.getRefreshableView();
                    // Scrolls to row startNum: 0 on the first load, or 10 after the first pull-up,
                    // near where the new page begins.
                    mListView.setSelection(startNum);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * add the listener to the pullToRefreshListView
     */
    private void initPullListener() {
        listView_supply.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // startNum advances before the request, so loadShopList builds the next range from
                // the new value.
                startNum += 10;
                loadShopList("http://203.0.113.10:81/secondhand/app/store/shopGoods");
            }
        });
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so the record of URIs already faded in is shared by every instance and is never
         * cleared. The synchronized wrapper serializes calls from the loader's callback threads.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Only the first completed load of each URI fades in over 500 ms; later loads of
                // the same URI appear without animation.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
