/*
 * Shows the order list returned for the current session as a paged pull-to-refresh list and opens
 * a detail screen for a tapped row. onCreate wires the views, then loadData posts the session
 * token and a row range. A successful parsed response is stored in a field and signalled to the
 * handler, which stops the refresh indicator and calls setAdapter. setAdapter either appends the
 * new page to the existing list or builds a new adapter and click listener. Pull-down resets the
 * offset to 0, pull-up advances it by 10, and onDestroy cancels requests posted with this
 * activity.
 */
package com.lorberio.chen.appbaseframework.ui.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.adapter.CommonAdapter;
import com.lorberio.chen.appbaseframework.adapter.ViewHolder;
import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestListener;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestParams;
import com.lorberio.chen.appbaseframework.ui.BaseActivity;
import com.lorberio.chen.appbaseframework.ui.user.model.OrdersEntity;
import com.lorberio.chen.appbaseframework.ui.user.ui.OrderDetailActivity;
import com.lorberio.chen.appbaseframework.utils.ToastUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的预约专家服务
 */
public class MySubscribeActivity extends BaseActivity {
    /**
     * Refreshable in both directions (set in initView); every response path, success or failure,
     * calls onRefreshComplete on it so the indicator stops.
     */
    private PullToRefreshListView pulllistSubscribe;
    private DisplayImageOptions options;
    /**
     * Zero-based offset of the first requested row; 0 means a fresh first page, any larger value
     * means a page to append.
     */
    private int mStartNum = 0;
    /**
     * Latest parsed response, written by the network callback and read later by setAdapter when
     * the handler message arrives.
     */
    private OrdersEntity ordersEntity;
    /**
     * Message code matched by the switch in mHnadler; it is used only as that key.
     */
    private final int LOAD_SUCCESS = 0x43;
    private CommonAdapter adapter;
    /**
     * Same list object the adapter was built on, so appending to it also grows the adapter's rows
     * and the list the click listener reads.
     */
    private List<OrdersEntity.DataEntity> orders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subscribe);
        initView();
        loadData();

    }

    /**
     * Requests ten rows starting at mStartNum, sent as the text "start,end": for example, offset
     * 20 sends "20,30".
     */
    private void loadData() {

        RequestParams params = new RequestParams();
        params.put("session_id", UserInfoConfig.getUSER_TOKEN());
        params.put("num", mStartNum + "," + (mStartNum + 10));
        // This same activity object is later passed to cancelAll in onDestroy.
        RequestManager.post("http://203.0.113.10:81/secondhand/app/store/orders", this, params, new RequestListener() {
            @Override
            public void requestSuccess(String response) {
                Log.d("aa", response);
                Gson gson = new Gson();
                ordersEntity = gson.fromJson(response, OrdersEntity.class);
                // A false success flag shows the server's message and leaves the current list
                // unchanged.
                if (ordersEntity.isSuccess()) {
                    // The list is not updated here; the message defers that work to handleMessage,
                    // which reads the ordersEntity field set just above.
                    mHnadler.sendEmptyMessage(LOAD_SUCCESS);
                } else {
                    pulllistSubscribe.onRefreshComplete();
                    ToastUtil.TextToast(MySubscribeActivity.this, ordersEntity.getMessage(), ToastUtil.LENGTH_SHORT);
                }
            }

            @Override
            public void requestError(VolleyError error) {
                pulllistSubscribe.onRefreshComplete();
                ToastUtil.TextToast(MySubscribeActivity.this, "网络错误, 请稍后再试.", ToastUtil.LENGTH_SHORT);
            }
        });
    }

    /**
     * There are two cases: a later page (offset above 0 with an existing list) is appended in
     * place. Anything else, including a pull-down or a pull-up after orders stayed null, builds a
     * new adapter and click listener.
     */
    private void setAdapter() {
        if (mStartNum > 0 && orders != null) {//上拉加载:新的一页接在已有的订单后面
            orders.addAll(ordersEntity.getData());
            adapter.notifyDataSetChanged();
            return;
        }
        // RGB_565 uses two bytes per pixel instead of four for ARGB_8888, which halves bitmap
        // memory; images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).build();
       final List<OrdersEntity.DataEntity> data = ordersEntity.getData();
        orders = data;
        adapter = new CommonAdapter<OrdersEntity.DataEntity>(this, data, R.layout.merchant_shops_list) {
            @Override
            public void convert(com.lorberio.chen.appbaseframework.adapter.ViewHolder helper, OrdersEntity.DataEntity item) {
                ImageView iv = helper.getView(R.id.img_cover);
                try {
                    ImageLoader.getInstance().displayImage("http://203.0.113.10:81" + item.getGoods().get(0).getGood().getCover(), iv, options);
                    helper.setText(R.id.tv_title, item.getGoods().get(0).getGood().getTitle());
                    helper.setText(R.id.tv_time, item.getGoods().get(0).getGood().getDes());
                    TextView view = helper.getView(R.id.tv_m);
                    view.setText("￥" + item.getGoods().get(0).getGood().getPrice());
                } catch (Exception e) {
                }
            }
        };
        pulllistSubscribe.setAdapter(adapter);

        pulllistSubscribe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转预约服务订单详情
                Intent intent = new Intent(MySubscribeActivity.this, OrderDetailActivity.class);
                // PullToRefreshListView places a header row ahead of the data, so position minus
                // one indexes data; because data is the list later pages are appended to, taps on
                // appended rows resolve as well.
                intent.putExtra("id", data.get(position - 1).getGoods().get(0).getGood().getId());
                intent.putExtra("flag", "subscribe");
                intent.putExtra("from", "supply");
                intent.putExtra("order_id", data.get(position - 1).getItems().get(0).getOrder_id());
                startActivity(intent);
            }
        });
    }


    private void initView() {
        RelativeLayout back_but = (RelativeLayout) findViewById(R.id.back_but);
        back_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pulllistSubscribe = (PullToRefreshListView) findViewById(R.id.pulllistSubscribe);
        pulllistSubscribe.setMode(PullToRefreshBase.Mode.BOTH);
        pulllistSubscribe.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 0 makes setAdapter rebuild from the fresh first page instead of
                // appending.
                mStartNum = 0;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, after the first page the offset goes from 0 to 10 and the request
                // asks for "10,20".
                mStartNum = mStartNum + 10;
                loadData();
            }
        });
    }


    /**
     * Created with the activity, so it handles messages on that thread's looper, where the list
     * view may be changed; message codes other than LOAD_SUCCESS are ignored.
     */
    Handler mHnadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_SUCCESS:
                    pulllistSubscribe.onRefreshComplete();
                    setAdapter();
                    break;
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests posted with this activity as their owner, as loadData does, so that
        // late callbacks do not reach a finished screen.
        RequestManager.cancelAll(this);
    }
}
