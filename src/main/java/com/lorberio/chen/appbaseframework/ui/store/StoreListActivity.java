/*
 * Shows one store's goods as a pull-to-refresh list, fetched ten rows at a time. onCreate reads
 * the store id from the launching intent, binds the views and sends the first request.
 * loadShopList posts the id, the session token and a row range, parses the reply with Gson and
 * merges it with the goods already held. It then signals mHandler, which rebuilds the adapter,
 * stops the spinner and scrolls to the first new row. startNum and storeListEntity are the state
 * that all of these steps share.
 */
package com.lorberio.chen.appbaseframework.ui.store;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.lorberio.chen.appbaseframework.ui.store.model.StoreListEntity;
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
    private PullToRefreshListView listView_supply;
    /**
     * Holds the goods of every page loaded so far. It is null until the first successful reply.
     */
    StoreListEntity storeListEntity;
    private CommonAdapter mCommonAdapter;
    private LinearLayout back;
    private String id;
    /**
     * Offset of the first row of the page being requested. It starts at 0 and grows by 10 on each
     * pull-up. It is also the row the list scrolls to once that page is shown.
     */
    int startNum;
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storelist);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // Each row image shows the launcher icon while loading, when its URI is empty and when
        // loading fails. Decoded bitmaps are cached in memory, and a corner radius of 0 leaves
        // them square.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_launcher) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.ic_launcher) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
                .considerExifParams(true).displayer(new RoundedBitmapDisplayer(0))
                .build();
        // initView must run before the click listener below is set, because initView assigns back.
        // loadData only sends the request; the list fills in later through the handler.
        initView();
        loadData();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initView(){
        TextView title_name = (TextView) findViewById(R.id.title_name);
        back = (LinearLayout) findViewById(R.id.back);
        listView_supply = (PullToRefreshListView) findViewById(R.id.listView_supply);


    }

    public void initData(){
        // Each call builds a fresh adapter over every goods loaded so far, replacing the previous
        // adapter.
        mCommonAdapter = new CommonAdapter<StoreListEntity.GoodsEntity>(this, storeListEntity.getGoods(), R.layout.merchant_shops_list) {
            @Override
            public void convert(ViewHolder helper, StoreListEntity.GoodsEntity item) {
                ImageView iv = helper.getView(R.id.img_cover);
                // The item's cover path is appended to a fixed host prefix to build the image URL.
                ImageLoader.getInstance().displayImage("http://203.0.113.10:81" + item.getCover(), iv, options, animateFirstListener);
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_time, item.getDes());
                // The price is shown as received with ￥ in front, so "25.00" becomes "￥25.00".
                helper.setText(R.id.tv_m, "￥"+item.getPrice());
            }
        };
        listView_supply.setAdapter(mCommonAdapter);
        listView_supply.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mCommonAdapter.notifyDataSetChanged();
        // The refresh listener is only registered here, after a page has arrived. Pull-up paging
        // therefore works only once a load has succeeded.
        initPullListener();
    }

    /**
     * No Looper is passed, so messages run on the thread that builds the activity. That is the
     * main thread, where the views may be touched.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // 0x110 is the only code handled and the only one sent, by requestSuccess. Any
                // other what value is ignored.
                case 0x110:
                    initData();
                    listView_supply.onRefreshComplete();
                    // For a pull-up with startNum 10, this scrolls to row 10, the first goods of
                    // the page just appended.
                    listView_supply.getRefreshableView().setSelection(startNum);
                    break;
            }
        }
    };

    public void loadData(){
        loadShopList("http://203.0.113.10:81/secondhand/app/store/shopGoods");
    }

    protected void loadShopList(String url) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("session_id", UserInfoConfig.getUSER_TOKEN());
        // The range is sent as "start,end": startNum 0 gives "0,10" and startNum 10 gives "10,20".
        params.put("num", startNum + "," + (startNum + 10));
        RequestManager.post(url,this,params,new RequestListener() {
            @Override
            public void requestSuccess(String result) {
                // A pull-up's page is added below the goods already shown.
                List<StoreListEntity.GoodsEntity> shown = storeListEntity == null ? null : storeListEntity.getGoods();
                // The earlier list is captured before this assignment replaces the entity; without
                // that, the pages already shown would be lost.
                storeListEntity = new Gson().fromJson(result,StoreListEntity.class);
                // On the first load shown is null, so the page's own list is kept. Later loads add
                // the new page to the old list in place and put that list back, so 10 shown plus
                // 10 new gives 20.
                if (shown != null && storeListEntity.getGoods() != null) {
                    shown.addAll(storeListEntity.getGoods());
                    storeListEntity.setGoods(shown);
                }
                mHandler.sendEmptyMessage(0x110);
            }

            @Override
            public void requestError(VolleyError error) {
                // Stops the spinner so a failed request doesn't leave the list stuck refreshing.
                // The goods already shown are kept.
                listView_supply.onRefreshComplete();
                Toast.makeText(StoreListActivity.this, "网络错误, 请稍后再试.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initPullListener() {
        // 设置上拉和下拉刷新监听
        listView_supply.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                startNum += 10;
                loadShopList("http://203.0.113.10:81/secondhand/app/store/shopGoods");
            }
        });
    }

    /**
     * Fades a row image in over 500 ms the first time its URI finishes loading. Later loads of the
     * same URI, such as in a recycled row, show it without the fade.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * The list is static, so URIs already seen are remembered across all listeners. It is
         * synchronized so it can be added to from more than one thread.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap has nothing to animate, and its URI isn't recorded, so a later
            // successful load still fades in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
