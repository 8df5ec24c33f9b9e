/*
 * Presents a form with text fields, three service name/price pairs and two rows of three picture
 * slots. onCreate reads the role extra before initView, because initView uses it. initView binds
 * every view, makes this activity the click listener for the commit text and the six image views,
 * and sets three captions when role is "guide". commitData copies the form texts into a
 * RequestParams under fixed keys, Click leads to uploadFile, and onDestroy cancels request-manager
 * work held for this activity.
 */
package com.lorberio.chen.appbaseframework.ui.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestParams;

/**
 * 企业或导游  信息提交页面
 *
 */
public class EnterpriseEditActivity extends Activity implements View.OnClickListener {

    TextView tvCommit, tv1, tv2, tv3;
    EditText edtTitle, edtArea, edtName, edtHolidayDetail, //右边基本已有控件
            edtType, edtAddress, edtPhone, edtPrice, edtBaseInfo,//左边基本已有控件
            edtServiceName1, edtServicePrice1,//服务项
            edtServiceName2, edtServicePrice2,
            edtServiceName3, edtServicePrice3;
    ImageView ivBigPic1, ivBigPic2, ivBigPic3, ivApprovePic1, ivApprovePic2, ivApprovePic3;
    /**
     * Null when the launching intent has no role extra. Because initView compares with
     * "guide".equals, null simply keeps the default captions.
     */
    String role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_enterprise);
        role = getIntent().getStringExtra("role");
        initView();
    }

    private void initView() {
        edtTitle = (EditText) findViewById(R.id.edtTitle);
        edtArea = (EditText) findViewById(R.id.edtArea);
        edtType = (EditText) findViewById(R.id.edtType);
        edtAddress = (EditText) findViewById(R.id.edtAddress);
        edtPhone = (EditText) findViewById(R.id.edtPhone);
        edtPrice = (EditText) findViewById(R.id.edtPrice);
        edtName = (EditText) findViewById(R.id.edtName);
        ivBigPic1 = (ImageView) findViewById(R.id.ivBigPic1);
        ivBigPic2 = (ImageView) findViewById(R.id.ivBigPic2);
        ivBigPic3 = (ImageView) findViewById(R.id.ivBigPic3);
        edtHolidayDetail = (EditText) findViewById(R.id.edtHolidayDetail);
        edtBaseInfo = (EditText) findViewById(R.id.edtBaseInfo);
        ivApprovePic1 = (ImageView) findViewById(R.id.ivApprovePic1);
        ivApprovePic2 = (ImageView) findViewById(R.id.ivApprovePic2);
        ivApprovePic3 = (ImageView) findViewById(R.id.ivApprovePic3);
        edtServicePrice1 = (EditText) findViewById(R.id.edtServicePrice1);
        edtServiceName1 = (EditText) findViewById(R.id.edtServiceName1);
        edtServicePrice2 = (EditText) findViewById(R.id.edtServicePrice2);
        edtServiceName2 = (EditText) findViewById(R.id.edtServiceName2);
        edtServicePrice3 = (EditText) findViewById(R.id.edtServicePrice3);
        edtServiceName3 = (EditText) findViewById(R.id.edtServiceName3);
        tvCommit = (TextView) findViewById(R.id.tvCommit);

        tvCommit.setOnClickListener(this);
        ivBigPic1.setOnClickListener(this);
        ivBigPic2.setOnClickListener(this);
        ivBigPic3.setOnClickListener(this);
        ivApprovePic1.setOnClickListener(this);
        ivApprovePic2.setOnClickListener(this);
        ivApprovePic3.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        // The match is exact and case-sensitive, so "Guide" or any other value keeps the layout's
        // captions for tv1 to tv3.
        if ("guide".equals(role)) {
            tv1.setText("导游证");
            tv2.setText("驾驶证");
            tv3.setText("身份证");
        }
    }

    /**
     * 点击提交
     */
    private void Click() {
        uploadFile();
    }

    /**
     * 上传文件
     */
    private void uploadFile() {

    }

    /**
     * 提交数据
     */
    private void commitData() {
        // Each value is the field's text at call time, untrimmed and unvalidated, so an empty
        // field becomes an empty string. Keys don't follow the field names: edtTitle fills name,
        // edtType cat_id, edtArea city_id, edtBaseInfo summary, edtHolidayDetail des and edtName
        // contact.
        RequestParams params = new RequestParams();
        // The session token is read from UserInfoConfig on each call rather than kept in this
        // activity.
        params.put("session_id", UserInfoConfig.getUSER_TOKEN());
        params.put("name", edtTitle.getText().toString());
        params.put("cat_id", edtType.getText().toString());
        params.put("city_id", edtArea.getText().toString());
        params.put("address", edtAddress.getText().toString());
        params.put("summary", edtBaseInfo.getText().toString());
        params.put("des", edtHolidayDetail.getText().toString());
        params.put("mobile", edtPhone.getText().toString());
        params.put("price", edtPrice.getText().toString());
        params.put("contact", edtName.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels whatever RequestManager holds for this activity once the screen is destroyed.
        RequestManager.cancelAll(this);
    }
}
