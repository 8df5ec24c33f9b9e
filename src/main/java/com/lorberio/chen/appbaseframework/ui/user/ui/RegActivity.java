/*
 * Holds a password step of registration: initView binds two password fields and a button, then
 * onCreate copies the smsCode, userType and userName extras of the launching intent into fields.
 */
package com.lorberio.chen.appbaseframework.ui.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.lorberio.chen.appbaseframework.R;

public class RegActivity extends Activity {

    private EditText edtPassWord, edtCheckPassWord;
    private Button btnReg;
    /**
     * Each is null when the launching intent lacks that extra.
     */
    String smsCode, userType, userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        // Views are bound before the extras are read; the two steps do not depend on each other.
        initView();
        Intent intent = getIntent();
        smsCode = intent.getStringExtra("smsCode");
        userType = intent.getStringExtra("userType");
        userName = intent.getStringExtra("userName");
    }

    private void initView() {
        edtPassWord = (EditText) findViewById(R.id.edtPassWord);
        edtCheckPassWord = (EditText) findViewById(R.id.edtCheckPassWord);
        btnReg = (Button) findViewById(R.id.btnReg);
    }
}
