/*
 * Registration screen where the user picks one of three role tabs and a sub-option in a popup,
 * enters phone, SMS code and password twice, and ticks the agreement box. Requesting a code starts
 * a 120-second countdown that keeps the button unclickable, and posts the phone; the code from the
 * response is kept in smscode. The register click runs checkAll, which copies the inputs into
 * fields and requires the typed code to equal smscode. Only then does reg post them with roleId;
 * on success it saves session and profile data in UserInfoConfig and opens MainActivity. flag and
 * selectId together choose which agreement page index is opened, and onDestroy cancels the timer
 * and pending requests.
 */
package com.lorberio.chen.appbaseframework.ui.user.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestListener;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestParams;
import com.lorberio.chen.appbaseframework.ui.BaseActivity;
import com.lorberio.chen.appbaseframework.ui.main.MainActivity;
import com.lorberio.chen.appbaseframework.ui.user.model.SmsEntity;
import com.lorberio.chen.appbaseframework.ui.user.model.UserInfo;
import com.lorberio.chen.appbaseframework.utils.ToastUtil;
import com.google.gson.Gson;

/**
 * @Description: 注册页面
 */
public class RegisteredActivity extends BaseActivity {
    Button btnNext;
    EditText edtPhone, edtCoffCode, edtPassWord, edtRePassWord;
    CheckBox cbCheck;
    String passWord, rePassWord;
    boolean isCheck;
    /**
     * Defaults to "2", matching the tvUser tab highlighted in initView, and is sent as the "role"
     * parameter.
     */
    private String roleId = "2";//注册角色  1 店家  2 买家  3 服务店
    /**
     * Code typed by the user, copied in checkAll and sent by reg.
     */
    String smsCode;
    private Button btnGetSmsCode;
    String phone;
    LinearLayout llSelect;
    // 计时器
    private TimeCount count;
    /**
     * Code returned by the SMS request; stays null until a successful response, so checkAll fails
     * until then.
     */
    String smscode;
    TextView tvUser, tvStore, tvServiceStore, tvXieYi;
    /**
     * flag is 0, 1 or 2 for the tvUser, tvStore or tvServiceStore tab, and selectId is 1 or 2 for
     * the popup option; together they choose the agreement index.
     */
    int flag = 0, selectId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registered_one);
        initView();
    }

    private void initView() {
        btnGetSmsCode = (Button) findViewById(R.id.btnGetSmsCode);
        tvUser = (TextView) findViewById(R.id.tvUser);
        tvStore = (TextView) findViewById(R.id.tvStore);
        tvServiceStore = (TextView) findViewById(R.id.tvServiceStore);
        edtPhone = (EditText) findViewById(R.id.edtPhone);
        edtCoffCode = (EditText) findViewById(R.id.edtCoffCode);
        cbCheck = (CheckBox) findViewById(R.id.cbCheck);
        btnNext = (Button) findViewById(R.id.btnReg);
        tvXieYi = (TextView) findViewById(R.id.tvXieYi);
        edtPassWord = (EditText) findViewById(R.id.edtPassWord);
        edtRePassWord = (EditText) findViewById(R.id.edtRePassword);
        llSelect = (LinearLayout) findViewById(R.id.llSelect);
        // Highlights the user tab at start so the display agrees with the default roleId "2" and
        // flag 0.
        tvUser.setBackgroundColor(Color.parseColor("#FF8525"));
        tvUser.setTextColor(Color.WHITE);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity itself is the click listener for these six views, so onClick must handle
        // each of their ids.
        btnNext.setOnClickListener(this);
        tvUser.setOnClickListener(this);
        tvStore.setOnClickListener(this);
        tvServiceStore.setOnClickListener(this);
        tvXieYi.setOnClickListener(this);
        btnGetSmsCode.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab case sets roleId, recolours all three tabs, sets flag and opens the popup
            // again; selectId is not reset, so the previous sub-option carries over to the new
            // tab.
            case R.id.tvStore:
                roleId = "1";
                tvStore.setBackgroundColor(Color.parseColor("#FF8525"));
                tvStore.setTextColor(Color.WHITE);
                tvUser.setTextColor(Color.BLACK);
                tvUser.setBackgroundColor(Color.parseColor("#ffffff"));
                tvServiceStore.setTextColor(Color.BLACK);
                tvServiceStore.setBackgroundColor(Color.parseColor("#ffffff"));
                flag = 1;
                initPopuWindow(llSelect);
                break;
            case R.id.btnReg://注册
                // reg runs only when checkAll passes, because it reads the fields checkAll fills.
                if (checkAll()) {
                    reg();
                }
                break;
            case R.id.tvUser:
                roleId = "2";
                tvUser.setBackgroundColor(Color.parseColor("#FF8525"));
                tvUser.setTextColor(Color.WHITE);
                tvStore.setTextColor(Color.BLACK);
                tvStore.setBackgroundColor(Color.parseColor("#ffffff"));
                tvServiceStore.setTextColor(Color.BLACK);
                tvServiceStore.setBackgroundColor(Color.parseColor("#ffffff"));
                flag = 0;
                initPopuWindow(llSelect);
                break;
            case R.id.tvServiceStore:
                roleId = "3";
                tvServiceStore.setBackgroundColor(Color.parseColor("#FF8525"));
                tvServiceStore.setTextColor(Color.WHITE);
                tvUser.setTextColor(Color.BLACK);
                tvUser.setBackgroundColor(Color.parseColor("#ffffff"));
                tvStore.setTextColor(Color.BLACK);
                tvStore.setBackgroundColor(Color.parseColor("#ffffff"));
                flag = 2;
                initPopuWindow(llSelect);
                break;
            case R.id.btnGetSmsCode://获取验证码
                // The countdown and button lock start before the request is sent, so the button
                // stays unclickable for the full 120000 ms whatever the request's result.
                if (checkNumber()) {
                    count = new TimeCount(120000, 1000);
                    count.start();
                    btnGetSmsCode.setClickable(false);
                    getSmsCode();
                }
                break;
            case R.id.tvXieYi:
                // Index per tab and option: flag 0 gives 4 or 3, flag 1 gives 2 or 1, flag 2 gives
                // 6 or 5, the first value for selectId 1; for example the store tab with the
                // second option opens index 1.
                Intent intent = new Intent(this, AgreementActivity.class);
                if (flag == 0) {
                    if (selectId == 1) {
                        intent.putExtra("index", 4);
                    } else {
                        intent.putExtra("index", 3);
                    }
                } else if (flag == 1) {
                    if (selectId == 1) {
                        intent.putExtra("index", 2);
                    } else {
                        intent.putExtra("index", 1);
                    }
                } else {
                    if (selectId == 1) {
                        intent.putExtra("index", 6);
                    } else {
                        intent.putExtra("index", 5);
                    }
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows a two-option popup under parentView, marks the current selectId in red, and on a tap
     * stores the new selectId and dismisses itself.
     */
    private void initPopuWindow(View parentView) {
        View view = LayoutInflater.from(this).inflate(R.layout.popu_select_layout, null);
        final TextView tvText1 = (TextView) view.findViewById(R.id.tvText1);
        final TextView tvText2 = (TextView) view.findViewById(R.id.tvText2);
        // Full width, 90 pixels high and focusable, so it takes input while shown.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 90, true);
        if (selectId == 1) {
            tvText1.setTextColor(Color.RED);
            tvText2.setTextColor(Color.BLACK);
        } else {
            tvText2.setTextColor(Color.RED);
            tvText1.setTextColor(Color.BLACK);
        }
        tvText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectId = 1;
                tvText1.setTextColor(Color.RED);
                tvText2.setTextColor(Color.BLACK);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tvText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectId = 2;
                tvText1.setTextColor(Color.BLACK);
                tvText2.setTextColor(Color.RED);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // Setting a background drawable lets touches outside the popup dismiss it on older
        // platform versions; setOutsideTouchable then enables that.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(parentView);
    }

    /**
     * Sends the phone as both username and nickname, together with the password, the typed code
     * and roleId; it depends on checkAll having just filled those fields.
     */
    private void reg() {
        RequestParams params = new RequestParams();
        params.put("username", phone);
        params.put("nickname", phone);
        params.put("password", passWord);
        params.put("reg_verify", smsCode);
        params.put("role", roleId);
        RequestManager.post("http://203.0.113.10:81/secondhand/app/user/register", this, params, new RequestListener() {
            @Override
            public void requestSuccess(String result) {
                Log.d("reg", "reg resp received");
                // UserInfoConfig is set up with this context before its setters store the new
                // session.
                UserInfoConfig.newInstance(RegisteredActivity.this);
                UserInfo user = JSON.parseObject(result, UserInfo.class);
                // On success the token, uid, avatar, nickname, show role and shop id are saved and
                // MainActivity is started; this activity is not finished, so it stays on the back
                // stack.
                if (user.isSuccess()) {
                    UserInfoConfig.setUSER_TOKEN(user.getSession_id());
                    UserInfoConfig.setUSER_KEY(user.getUid());
                    UserInfoConfig.setUSER_PHOTO_URL(user.getSelf().getAvatar256());
                    UserInfoConfig.setUSER_NAME(user.getSelf().getNickname());
                    UserInfoConfig.setShowRole(user.getSelf().getShow_role());
                    UserInfoConfig.setUserShopId(user.getShop_id());
                    Toast.makeText(RegisteredActivity.this, user.getMessage(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(RegisteredActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(RegisteredActivity.this, user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestError(VolleyError e) {
                Toast.makeText(RegisteredActivity.this, "网络错误, 请稍后再试.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //获取短信验证码
    private void getSmsCode() {
        RequestParams params = new RequestParams();
        // The phone is read and trimmed here directly, independent of the phone field that
        // checkAll fills.
        params.put("account", edtPhone.getText().toString().trim());
        RequestManager.post("http://203.0.113.10:81/secondhand/app/user/sendActivateMobile", this, params
                , new RequestListener() {
                    @Override
                    public void requestSuccess(String result) {
                        // This toast appears on every success callback, before the body is
                        // checked.
                        ToastUtil.TextToast(RegisteredActivity.this, "验证码已发送，请注意查收", ToastUtil.LENGTH_SHORT);
                        Log.d("reg", "sms reg received");
                        if (!TextUtils.isEmpty(result)) {
                            SmsEntity sms = new Gson().fromJson(result, SmsEntity.class);
                            if (sms.isSuccess()) {
                                // The only place smscode is set; checkAll compares the typed code
                                // against it.
                                smscode = sms.getCode();
                            } else {
                                Toast.makeText(RegisteredActivity.this, sms.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(RegisteredActivity.this, "网络错误, 请稍后再试.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void requestError(VolleyError volleyError) {

                    }
                });
    }

    /*
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        /**
         * Arguments are the total time and the tick interval, both in milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Re-enables the code button and restores its label once the countdown ends.
            btnGetSmsCode.setClickable(true);
            btnGetSmsCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Whole seconds left, truncated by integer division; for example 119500 ms left shows
            // "119S".
            btnGetSmsCode.setText((millisUntilFinished / 1000) + "S");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // count is null if no code was ever requested, so it is only cancelled when a timer
        // exists.
        if (count!=null) {
            count.cancel();
        }
        RequestManager.cancelAll(this);
    }

    /**
     * Only rejects an empty phone text; the text is not trimmed here, so input made only of spaces
     * passes.
     */
    private boolean checkNumber() {
        String mobile_number = edtPhone.getText().toString();
        if (edtPhone != null) {
            if (mobile_number.equals("")) {
                ToastUtil.TextToast(this, "请输入手机号", ToastUtil.LENGTH_SHORT);
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /*
    检验各项信息
     */
    private boolean checkAll() {
        // Stores the trimmed inputs in fields, which reg later sends.
        phone = edtPhone.getText().toString().trim();
        smsCode = edtCoffCode.getText().toString().trim();
        passWord = edtPassWord.getText().toString().trim();
        rePassWord = edtRePassWord.getText().toString().trim();
        isCheck = cbCheck.isChecked();
        // If any field is empty or the agreement box is unticked, the method returns false without
        // a message.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(passWord) &&
                !TextUtils.isEmpty(rePassWord) && isCheck
                ) {
            if (!passWord.equals(rePassWord)) {
                Toast.makeText(this, "两次密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
            } else if (smsCode.equals(smscode)) {
                return true;
            } else {
                Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }
}
