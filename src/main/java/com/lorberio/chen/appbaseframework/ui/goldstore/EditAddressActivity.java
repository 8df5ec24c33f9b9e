/*
 * Collects an address and a detail address from two text fields. When the commit area is tapped,
 * it returns them as one string to the starting activity and closes itself. initView runs only
 * after setContentView, so its view lookups can find the fields.
 */
package com.lorberio.chen.appbaseframework.ui.goldstore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lorberio.chen.appbaseframework.R;

/**
 * 地址添加修改界面
 */
public class EditAddressActivity extends Activity {
    EditText edtAddress;
    EditText edtDetailAddress;
    RelativeLayout rlCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edt_address);
        initView();
    }

    private void initView() {
        edtAddress = (EditText) findViewById(R.id.edtAddress);
        edtDetailAddress = (EditText) findViewById(R.id.edtDetailAddress);
        rlCommit = (RelativeLayout) findViewById(R.id.rlCommit);
        rlCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Both parts are trimmed and joined with no separator, so "Main St " and " No. 5"
                // give "Main StNo. 5".
                intent.putExtra("address", edtAddress.getText().toString().trim() + edtDetailAddress.getText().toString().trim());
                EditAddressActivity.this.setResult(201, intent);
                finish();

            }
        });
    }
}
