/*
 * Collects an address and a detail line, then returns them joined under the "address" extra. Each
 * part is trimmed and no separator is inserted between them.
 */
package com.lorberio.chen.appbaseframework.ui.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lorberio.chen.appbaseframework.R;

public class EditAddressActivity extends Activity {
    EditText edtAddress, edtDetailAddress;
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
                intent.putExtra("address", edtAddress.getText().toString().trim()
                        + edtDetailAddress.getText().toString().trim());
                // The caller must check result code 201, not RESULT_OK, to get the address.
                setResult(201, intent);
                finish();
            }
        });

    }
}
