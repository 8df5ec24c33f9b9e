/*
 * Runs a change-password screen: the user enters the old password and a new one twice. The update
 * button calls sendPwd only when checkInput passes. sendPwd posts the stored session token with
 * the trimmed old and new passwords. A reply whose success flag is true clears the stored token
 * and key, closes this screen and opens LoginActivity. Any other reply shows the server's message.
 */
package com.lorberio.chen.appbaseframework.ui.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestListener;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestParams;
import com.lorberio.chen.appbaseframework.ui.BaseActivity;
import com.lorberio.chen.appbaseframework.utils.StringUtil;
import com.lorberio.chen.appbaseframework.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码界面
 */
public class UpdatePassWordActivity extends BaseActivity {

    EditText old_pwd;
    EditText new_pwd;
    EditText new_pwd2;
    Button update_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_password_layout);
        initView();
    }

    private void initView() {
        old_pwd= (EditText)findViewById(R.id.old_pwd);
        new_pwd=(EditText)findViewById(R.id.new_pwd);
        new_pwd2=(EditText)findViewById(R.id.new_pwd2);
        update_pwd=(Button)findViewById(R.id.update_pwd);
        RelativeLayout back=(RelativeLayout)findViewById(R.id.back_but);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        update_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is sent unless every check passes, and checkInput has already shown
                // the reason when it fails.
                if(checkInput()){
                    sendPwd();
                }
            }
        });
    }

    private void sendPwd() {
        RequestParams rp=new RequestParams();
        // UserInfoConfig is given this context before its static token getter is read.
        UserInfoConfig.newInstance(this);
        rp.put("session_id", UserInfoConfig.getUSER_TOKEN());
        rp.put("old_password",old_pwd.getText().toString().trim());
        rp.put("new_password",new_pwd.getText().toString().trim());
        RequestManager.post("http://203.0.113.10:81/secondhand/app/user/changePassword", this,rp, new RequestListener() {
            @Override
            public void requestSuccess(String result) {
                try {
                    JSONObject obj=new JSONObject(result);
                    // Reads the boolean success field and the string message field from the raw
                    // JSON. If either is missing or the body is not JSON, the exception is caught
                    // and only printed.
                    if(obj.getBoolean("success")){
                        ToastUtil.TextToast(UpdatePassWordActivity.this,"修改成功，请重新登录",200);
                        // Both stored credentials are blanked before the login screen starts, so
                        // the user must sign in again with the new password.
                        UserInfoConfig.setUSER_TOKEN("");
                        UserInfoConfig.setUSER_KEY("");
                        UpdatePassWordActivity.this.finish();
                        startActivity(new Intent(UpdatePassWordActivity.this,LoginActivity.class));
                    }else{
                        ToastUtil.TextToast(UpdatePassWordActivity.this,obj.getString("message"),200);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestError(VolleyError error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancelAll(this);
    }

    public boolean checkInput(){
        // All three fields are trimmed before checking, and the checks stop at the first problem
        // in this order: old password, new password, confirmation, then mismatch. Unlike the
        // recovery screen, there is no length rule here.
        if(StringUtil.isEmpty(old_pwd.getText().toString().trim())){
            ToastUtil.TextToast(this,"请输入旧密码",200);
            return false;
        }else if(StringUtil.isEmpty(new_pwd.getText().toString().trim())){
            ToastUtil.TextToast(this,"请输入新密码",200);
            return false;
        }else if(StringUtil.isEmpty(new_pwd2.getText().toString().trim())){
            ToastUtil.TextToast(this,"请输入确认密码",200);
            return false;
        }
        else if(!new_pwd.getText().toString().trim().equals(new_pwd2.getText().toString().trim())){
            ToastUtil.TextToast(this,"两次输入的密码不一致，请重新输入",200);
            return false;
        }
        return true;
    }
}
