/*
 * Shows the store-detail layout without a title bar, hides its buy button and sets a fixed
 * drawable on the yifu image. requestWindowFeature comes before setContentView, as Android
 * requires.
 */
package com.lorberio.chen.appbaseframework.ui.supply;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.ui.BaseActivity;

public class SupplyDetailActivity extends BaseActivity {
    private Button btnBuy;
    private ImageView yifu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_store_detail);

        btnBuy = (Button) findViewById(R.id.btnBuy);
        btnBuy.setVisibility(View.GONE);
        yifu= (ImageView) findViewById(R.id.yifu);
        yifu.setImageResource(R.drawable.yifu);
    }
}
