/*
 * Shows the details of one order, looked up by the "order_id" extra of the launching intent, and
 * lets one role confirm the order. onCreate binds the views, reads the stored show role and then
 * calls initData. initData posts the order id, and on a successful parsed response setData fills
 * in the goods, state and counterpart fields from the first item. The role decides which party's
 * contact data is shown and whether the commit button gets a click handler. That handler posts the
 * session token and order id to a confirm endpoint and toasts the server's message. onDestroy
 * cancels every request tagged with this activity.
 */
package com.lorberio.chen.appbaseframework.ui.user.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestListener;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestParams;
import com.lorberio.chen.appbaseframework.ui.BaseActivity;
import com.lorberio.chen.appbaseframework.ui.user.model.CommitOrderEntity;
import com.lorberio.chen.appbaseframework.ui.user.model.OrderDetailEntity;
import com.lorberio.chen.appbaseframework.utils.ToastUtil;
import com.google.gson.Gson;

/**
 * @Description : 订单详情页面
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Filled only by setData after a successful detail response; until then they show whatever the
     * layout defines.
     */
    private TextView tvGoodsName, tvAddress, tvGoodsPrice, tvUserName, tvUserPhone, tvOrderState, tvUserRole;

    private Button btnCommit;

    /**
     * Taken from the intent extra in onCreate and sent unchanged; if the extra is absent it is
     * null and is still put into the request.
     */
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        order_id = getIntent().getStringExtra("order_id");
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.back_but);
        tvGoodsName = (TextView) findViewById(R.id.tvGoodsName);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvGoodsPrice = (TextView) findViewById(R.id.tvGoodsPrice);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvUserPhone = (TextView) findViewById(R.id.tvUserPhone);
        tvOrderState = (TextView) findViewById(R.id.tvOrderState);
        btnCommit = (Button) findViewById(R.id.btnCommit);
        tvUserRole = (TextView) findViewById(R.id.tvUserRole);
        // UserInfoConfig is set up with this context before the show role is read from it.
        UserInfoConfig.newInstance(this);
        role = UserInfoConfig.getShowRole();
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs after every view is bound, so setData can write to them when the response arrives.
        initData();
    }

    /**
     * Show role read in onCreate; setData branches on "1" and "2" only, and any other value leaves
     * the user fields, role label and commit button untouched.
     */
    private String role;

    // 初始化界面数据
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("order_id", order_id);
        // Passing this activity as the request tag is what lets cancelAll in onDestroy drop the
        // request.
        RequestManager.post("http://203.0.113.10:81/secondhand/app/store/orderDetail", this, params, new RequestListener() {
            @Override
            public void requestSuccess(String result) {
                final OrderDetailEntity orderDetailEntity = new Gson().fromJson(result, OrderDetailEntity.class);
                // When isSuccess is false, or the request fails (empty error handler), nothing is
                // shown and the page keeps its layout defaults.
                if (orderDetailEntity.isSuccess()) {
                    setData(orderDetailEntity);
                }
            }

            @Override
            public void requestError(VolleyError e) {

            }
        });

    }

    private void setData(final OrderDetailEntity orderDetailEntity) {
        // Only the first entry of getItems is read for title, address and price; further items are
        // ignored.
        tvGoodsName.setText(orderDetailEntity.getData().getItems().get(0).getGood().getTitle());
        tvAddress.setText(orderDetailEntity.getData().getItems().get(0).getGood().getAddress());
        tvGoodsPrice.setText(orderDetailEntity.getData().getItems().get(0).getGood().getPrice());
        String condition = orderDetailEntity.getData().getCondition();
        String state = checkState(condition);
        tvOrderState.setText(state);
        // Role "2" shows the s_user data and greys the commit button by recolouring its
        // background, which is cast to GradientDrawable and so must be one in the layout.
        if ("2".equals(role)) {
            tvUserRole.setText("卖家信息");
            tvUserName.setText(orderDetailEntity.getData().getS_user().getNickname());
            tvUserPhone.setText(orderDetailEntity.getData().getS_user().getMobile());
            GradientDrawable drawable = (GradientDrawable) btnCommit.getBackground();
            drawable.setColor(Color.parseColor("#9f9f9f"));
        } else if ("1".equals(role)) {
            tvUserRole.setText("买家信息");
            tvUserName.setText(orderDetailEntity.getData().getUser().getNickname());
            tvUserPhone.setText(orderDetailEntity.getData().getUser().getMobile());
        }

        // The confirm handler is attached only for role "1" with condition "0"; for example role
        // "1" with condition "3" shows 交易成功 but the button does nothing.
        if ("1".equals(role) && "0".equals(condition)) {
            btnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RequestParams params = new RequestParams();
                    params.put("session_id", UserInfoConfig.getUSER_TOKEN());
                    // The order id is taken from the first item of the response, not from the
                    // order_id extra.
                    params.put("order_id", orderDetailEntity.getData().getItems().get(0).getOrder_id());
                    RequestManager.post("http://203.0.113.10:81/secondhand/app/store/confirmOrder", OrderDetailActivity.this, params, new RequestListener() {
                        @Override
                        public void requestSuccess(String s) {
                            Log.d("order", "commit order==>" + s);
                            CommitOrderEntity commitOrderEntity = new Gson().fromJson(s, CommitOrderEntity.class);
                            // The server message is toasted whatever the outcome, and the page is
                            // not reloaded, so the shown state stays as it was.
                            ToastUtil.TextToast(OrderDetailActivity.this, commitOrderEntity.getMessage(), ToastUtil.LENGTH_SHORT);
                        }

                        @Override
                        public void requestError(VolleyError volleyError) {

                        }
                    });
                }
            });
        }
    }

    /**
     * Maps the server condition code to a label; only "-1", "0", "3" and "5" have labels, and any
     * other code, such as "1", gives 未知状态.
     */
    private String checkState(String condition) {
        String state;
        switch (condition) {
            case "-1":
                state = "预约关闭";
                break;
            case "0":
                state = "预约成功";
                break;
            case "3":
                state = "交易成功";
                break;
            case "5":
                state = "超时关闭";
                break;
            default:
                state = "未知状态";
        }
        return state;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending detail and confirm requests so their callbacks do not touch views of a
        // destroyed activity.
        RequestManager.cancelAll(this);
    }
}
