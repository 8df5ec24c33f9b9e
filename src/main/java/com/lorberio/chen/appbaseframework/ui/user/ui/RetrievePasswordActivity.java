/*
 * Runs a password-recovery screen in two steps: the user asks for an SMS code for a phone number,
 * then submits a new password with that code. The code button first checks the phone number with
 * checkNumber. It then starts a two-minute TimeCount that relabels and locks the button, and posts
 * the account. The submit button runs the stricter checkPhotoNumber, then register posts password,
 * code and account. register parses the reply into FindPassEntity, toasts its message and closes
 * the screen only on success. onDestroy cancels the countdown and the requests posted under this
 * activity.
 */
package com.lorberio.chen.appbaseframework.ui.user.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestListener;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestParams;
import com.lorberio.chen.appbaseframework.ui.user.model.FindPassEntity;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RetrievePasswordActivity extends Activity implements View.OnClickListener {
    /**
     * The four input fields are bound once in initView, and both validators and both request
     * builders read them.
     */
    private EditText back_code;
    private EditText back_phone;
    private EditText back_pwd;
    private EditText back_pwd2;
    private Button btn_get_back_code;
    private Button btn_registered_yes;
    /**
     * Stays null until the first valid code request, so onDestroy must null-check it before
     * cancelling.
     */
    TimeCount timeCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retrieve_password);
        initView();

        // The title and submit button are looked up after initView, so the submit button is
        // assigned a second time here before this activity becomes its click handler.
        TextView title_name = (TextView) findViewById(R.id.title_value);
        btn_registered_yes = (Button) findViewById(R.id.btn_registered_yes);
        title_name.setText("找回密码");
        btn_registered_yes.setOnClickListener(this);
    }
    public void initView(){
        back_pwd=(EditText) findViewById(R.id.back_pwd);
        back_pwd2=(EditText) findViewById(R.id.back_pwd2);
        back_code=(EditText) findViewById(R.id.back_code);
        back_phone=(EditText) findViewById(R.id.back_phone);
        btn_registered_yes=(Button) findViewById(R.id.btn_registered_yes);
        btn_get_back_code=(Button) findViewById(R.id.btn_get_back_code);
        btn_get_back_code.setOnClickListener(this);
        ImageView back=(ImageView) findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 检查电话号码
     *
     * @return 如果符合要求，则返回true，反之，返回false
     */
    private boolean checkNumber() {
        String mobile_number = back_phone.getText().toString();
        if (back_phone != null) {
            if (mobile_number.equals("")) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();// 提示错误
                return false;
            } else {
                // The number must be exactly 11 digits: a prefix of 13x, 15x, 17x or 18x followed
                // by eight more digits, where 15[^4\D] allows any digit after 15 except 4. For
                // example, 13812345678 passes, 15412345678 fails on its prefix, and 1381234567
                // fails on length.
                Pattern pattern = Pattern
                        .compile("^((13[0-9])|(15[^4\\D])|(17[0-9])|(18[0-9]))\\d{8}$");
                Matcher matcher = pattern.matcher(mobile_number);

                if (!matcher.matches()) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();// 提示错误
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The code button and the submit button both route through this activity; the back image
        // has its own listener in initView.
        switch (v.getId()){
            case R.id.btn_get_back_code:
                if (checkNumber()) {
                    // A total of 120000 ms with 1000 ms ticks gives a two-minute lockout. The
                    // timer starts before the request is posted, so the button stays locked even
                    // if sending fails.
                    timeCount = new TimeCount(120000, 1000);
                    timeCount.start();
                    Log.d("aa","remark");
                    RequestParams params = new RequestParams();
                    params.put("account",back_phone.getText().toString().trim());
                    params.put("mark","1");
                    RequestManager.post("http://203.0.113.10:81/secondhand/app/user/sendActivateMobile", this, params, new RequestListener() {
                        @Override
                        public void requestSuccess(String result) {
                            Toast.makeText(RetrievePasswordActivity.this,"验证码已发送，请注意查收",Toast.LENGTH_SHORT).show();
                            Log.e("KING",result);
                        }

                        @Override
                        public void requestError(VolleyError error) {
                            Toast.makeText(RetrievePasswordActivity.this,"系统繁忙，请稍后再试",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
            case R.id.btn_registered_yes:
                // When checkPhotoNumber returns false it has already shown its specific toast, so
                // a failed check shows that message followed by this generic one.
                if (checkPhotoNumber()) {
                    register();
                } else {
                    Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;

        }
    }

    /**
     * 检查找回密码所需的全部输入
     *
     * @return 如果符合要求，则返回true，反之，返回false
     */
    private boolean checkPhotoNumber() {
        // If any field is missing, control skips to the final return false with no toast.
        if (back_phone != null&&back_pwd!=null&&back_pwd2!=null&&back_code!=null) {
            String mobile_number = back_phone.getText().toString();
            String userpwd=back_pwd.getText().toString();
            String userpwd2=back_pwd2.getText().toString();

            String code=back_code.getText().toString();
            // Checks run in a fixed order and stop at the first failure: empty phone, phone
            // format, empty password, empty confirmation, password length, mismatch, then empty
            // code.
            if (mobile_number.equals("")) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                Pattern pattern = Pattern
                        .compile("^((13[0-9])|(15[^4\\D])|(17[0-9])|(18[0-9]))\\d{8}$");
                Matcher matcher = pattern.matcher(mobile_number);
                if (!matcher.matches()) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return false;
                }else if(userpwd.equals("")){
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return false;
                }else if(userpwd2.equals("")){
                    Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
                    return false;
                } else if(userpwd.length() < 6 || userpwd.length() > 20){
                    Toast.makeText(this, "密码不符合要求，请重新输入", Toast.LENGTH_SHORT).show();
                    return false;
                }
                else if(!userpwd2.equals(userpwd)){
                    Toast.makeText(this, "两次密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
                    return false;
                }else if(code.equals("")){
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return false;
                }else{
                    return true;
                }
            }
        }
        return false;
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        /**
         * Created in onClick on the UI thread, so its callbacks run there and may touch the button
         * directly.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Restores the button after the full 120 seconds: the label becomes a resend prompt
            // and the button can be clicked again.
            btn_get_back_code.setText("重新发送");
            btn_get_back_code.setClickable(true);
            btn_get_back_code.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, so 119500 ms left shows as 119. Clickability
            // is cleared on every tick, which blocks new taps while the countdown runs.
            btn_get_back_code.setClickable(false);
            btn_get_back_code.setText(millisUntilFinished / 1000 + "秒后重发");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from touching the button after the screen is gone.
        if (timeCount!=null){
            timeCount.cancel();
        }
        RequestManager.cancelAll(this);
    }

    private void register() {
        // Values are trimmed before sending, although the checks above used the untrimmed text.
        RequestParams params = new RequestParams();
        params.put("password",back_pwd.getText().toString().trim());
        params.put("verify",back_code.getText().toString().trim());
        params.put("account",back_phone.getText().toString().trim());
        RequestManager.post("http://203.0.113.10:81/secondhand/app/user/findpwd", this, params, new RequestListener() {
            @Override
            public void requestSuccess(String result) {
                Log.e("KING", result);
                // Reads the server's JSON into FindPassEntity; its message is shown whether the
                // result succeeded or failed.
                FindPassEntity findPassEntity = new Gson().fromJson(result,FindPassEntity.class);
                Toast.makeText(RetrievePasswordActivity.this,findPassEntity.getMessage(),Toast.LENGTH_SHORT).show();
                // The screen closes only on success, so after a failure the user can correct the
                // input and submit again.
                if (findPassEntity.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void requestError(VolleyError error) {
                // A network failure is only logged and the user sees no toast.
                Log.e("KING", "find password ==>" + error.getMessage());
            }
        });
    }

}
