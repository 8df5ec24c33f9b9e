/*
 * Shows the signed-in user's profile. On creation it binds the layout's views, wires the back,
 * logout and update controls, and posts the stored session token to the profile endpoint. The JSON
 * reply is parsed with Gson into UserInfoEntity. When the reply reports success it fills the
 * avatar, nickname, name and birthday views; otherwise the server's message is toasted. Logout
 * posts the same token to the logout endpoint and, on success, blanks the stored token and key and
 * closes the screen.
 */
package com.lorberio.chen.appbaseframework.ui.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestListener;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestParams;
import com.lorberio.chen.appbaseframework.ui.BaseActivity;
import com.lorberio.chen.appbaseframework.ui.user.model.UserInfoEntity;
import com.lorberio.chen.appbaseframework.utils.ToastUtil;
import com.lorberio.chen.appbaseframework.view.CircleImageView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 用户信息页面
 */
public class UserDetailActivity extends BaseActivity {

    /**
     * Assigned only in initView; the network callbacks write into these, so they hold nothing
     * until onCreate has run.
     */
    CircleImageView user_photo;
    TextView nicheng;
    TextView user_name;
    TextView user_date;
    TextView update;
    Button logout;
    RelativeLayout back_but;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_details_layout);
        initView();
    }

    private void initView() {
        user_photo= (CircleImageView) findViewById(R.id.user_photo);
        nicheng= (TextView) findViewById(R.id.nicheng);
        user_name= (TextView) findViewById(R.id.user_name);
        user_date= (TextView) findViewById(R.id.user_date);
        update= (TextView) findViewById(R.id.update);
        logout= (Button) findViewById(R.id.logout);
        back_but= (RelativeLayout) findViewById(R.id.back_but);
        // The back area closes the screen directly instead of going through onClick.
        back_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both controls share the activity's onClick, which tells them apart by view id.
        logout.setOnClickListener(this);
        update.setOnClickListener(this);
        // Called only after every view is bound, because the success callback writes into them.
        loadUserInfo();
    }

    @Override
    public void onClick(View v) {
        // Ids other than these two fall through the switch and are ignored.
        switch (v.getId()) {
            case R.id.logout:
                logout();
                break;
            case R.id.update:
                startActivity(new Intent(this, UpdateUserInfoActivity.class));
                break;
        }
    }

    /**加载用户信息*/
    private void loadUserInfo() {
        RequestParams params = new RequestParams();
        // The server identifies the user by the stored session token, sent as the session_id form
        // field.
        params.put("session_id", UserInfoConfig.getUSER_TOKEN());
        RequestManager.post("http://203.0.113.10:81/secondhand/app/user/getProfile", this, params, new RequestListener() {

            @Override
            public void requestSuccess(String response) {
                Log.d("user","user:--->"+response);
                // An empty body is dropped with no toast, and the views keep their layout
                // defaults.
                if (!TextUtils.isEmpty(response)) {
                    UserInfoEntity userInfoEntity = new Gson().fromJson(response, UserInfoEntity.class);
                    // A reply that parses but reports failure carries its own message, which is
                    // shown as a short toast.
                    if (userInfoEntity.isSuccess()) {
                        // The avatar is cached in memory and on disk, so reopening the screen can
                        // reuse the image without downloading it again.
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .cacheInMemory(true)
                                .cacheOnDisk(true) // 添加磁盘缓存
                                .build();
                        // The reply gives the avatar as a path, so the server's scheme, host and
                        // port are prefixed to form a full image URL.
                        ImageLoader.getInstance().displayImage("http://203.0.113.10:81"+userInfoEntity.getAvatar128(), user_photo, options);
                        nicheng.setText(userInfoEntity.getNickname());
                        user_name.setText(userInfoEntity.getName());
                        user_date.setText(userInfoEntity.getBirthday());
                    } else {
                        Toast.makeText(UserDetailActivity.this,userInfoEntity.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void requestError(VolleyError error) {
                // Every transport failure gets the same generic retry message, whatever its cause.
                Toast.makeText(UserDetailActivity.this,"未知错误, 请稍后再试.",Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void logout() {
        RequestParams rp = new RequestParams();
        // Called before the token is read, unlike loadUserInfo, which reads the token without this
        // step.
        UserInfoConfig.newInstance(this);
        rp.put("session_id", UserInfoConfig.getUSER_TOKEN());
        RequestManager.post("http://203.0.113.10:81/secondhand/app/user/logout", this, rp, new RequestListener() {
            @Override
            public void requestError(VolleyError error) {

            }

            @Override
            public void requestSuccess(String response) {
                ToastUtil.TextToast(UserDetailActivity.this, "退出成功", 200);
                // The stored credentials are cleared only after the server accepts the logout; a
                // failed request leaves them in place.
                UserInfoConfig.setUSER_TOKEN("");
                UserInfoConfig.setUSER_KEY("");
                UserDetailActivity.this.finish();
            }
        });
    }
}
