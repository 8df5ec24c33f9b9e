/*
 * Shows a login form whose login button checks the fields with checkInput and then posts the
 * trimmed username and password. When the parsed LoginEntity reports success, the session id, uid,
 * avatar, nickname, role and shop id are stored through UserInfoConfig, MainActivity is started
 * and this screen finishes. On a failed login the server message is shown instead. The register
 * and find-password buttons open their own screens, and the back image just finishes. Requests
 * posted with this activity are cancelled in onDestroy.
 */
package com.lorberio.chen.appbaseframework.ui.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestListener;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestParams;
import com.lorberio.chen.appbaseframework.ui.BaseActivity;
import com.lorberio.chen.appbaseframework.ui.main.MainActivity;
import com.lorberio.chen.appbaseframework.ui.user.model.LoginEntity;
import com.lorberio.chen.appbaseframework.utils.ToastUtil;
import com.google.gson.Gson;

public class LoginActivity extends BaseActivity {
    EditText edtUser, edtPassword;
    Button btnLogin, btnFindPassWord, btnReg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        initView();
    }

    private void initView() {
        edtUser = (EditText) findViewById(R.id.edtUser);
        edtPassword = (EditText) findViewById(R.id.edtPassWord);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnFindPassWord = (Button) findViewById(R.id.btnFindPassWord);
		ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
		btnReg = (Button) findViewById(R.id.btnReg);

        // These three buttons are routed to the onClick override below, which dispatches on the
        // view id; the back image gets its own listener instead.
        btnLogin.setOnClickListener(this);
        btnFindPassWord.setOnClickListener(this);
        btnReg.setOnClickListener(this);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReg:
                startActivity(new Intent(this, RegisteredActivity.class));
                break;
            case R.id.btnLogin:
                // No request is sent unless checkInput passes, and checkInput has already shown a
                // toast for the first rule that failed.
                if (checkInput()) {
                    RequestParams params = new RequestParams();
                    params.put("username", edtUser.getText().toString().trim());
                    // Both values are trimmed here, but checkInput measured the untrimmed text, so
                    // the 6 to 20 length rule counts any surrounding spaces.
                    params.put("password", edtPassword.getText().toString().trim());
                    RequestManager.post("http://203.0.113.10:81/secondhand/app/user/login",
                            this, params, new RequestListener() {
                        @Override
                        public void requestSuccess(String json) {
                            // 响应中含有 session_id，不写入日志
                            Log.d("log", "login response received");
                            LoginEntity loginEntity = new Gson().fromJson(json, LoginEntity.class);
                            if (loginEntity.isSuccess()) {// 成功登录
                                // newInstance receives this activity before any of the static
                                // setters below run.
                                UserInfoConfig.newInstance(LoginActivity.this);
                                UserInfoConfig.setUSER_TOKEN(loginEntity.getSession_id());
                                UserInfoConfig.setUSER_KEY(loginEntity.getUid());
                                UserInfoConfig.setUSER_PHOTO_URL(loginEntity.getSelf().getAvatar256());
                                UserInfoConfig.setUSER_NAME(loginEntity.getSelf().getNickname());
                                UserInfoConfig.setShowRole(loginEntity.getSelf().getShow_role());
                                UserInfoConfig.setUserShopId(loginEntity.getShop_id());
                                ToastUtil.TextToast(LoginActivity.this, "登录成功", 200);
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();
                            } else {
                                ToastUtil.TextToast(LoginActivity.this, loginEntity.getMessage(), 3000);
                            }
                        }

                        @Override
						public void requestError(VolleyError volleyError) {
						}
					});
				}
				break;
			// After starting the recovery screen, control falls into default, which only breaks.
			case R.id.btnFindPassWord:
				startActivity(new Intent(this, RetrievePasswordActivity.class));
			default:
				break;
		}
	}

	/**
	 * 验证输入，true 符合， false 不符合
	 */
	private boolean checkInput() {
		// Stays false unless every check passes, so the method returns true only through the final
		// else branch.
		boolean result = false;

		// Guards a call made before initView has bound the fields.
		if (edtUser == null || edtPassword == null)
			return false;

		String mobile_number = edtUser.getText().toString();
		String userpwd = edtPassword.getText().toString();

		if (mobile_number.equals("")) {
			// 手机号不能为空
			ToastUtil.TextToast(this, "请输入手机号", ToastUtil.LENGTH_SHORT);
		} else if (userpwd.equals("")) {
			// 密码不能为空
			ToastUtil.TextToast(this, "请输入密码", ToastUtil.LENGTH_SHORT);
		} else if (userpwd.length() < 6 || userpwd.length() > 20) {
			// 密码不符合要求
			ToastUtil.TextToast(this, "密码不符合要求，请重新输入", ToastUtil.LENGTH_SHORT);
		} else
			result = true;

		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passes the same object that each RequestManager.post call in this class received as its
		// second argument.
		RequestManager.cancelAll(this);
	}
}
