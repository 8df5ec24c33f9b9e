/*
 * Runs a profile-editing screen. On start it loads the user's profile with the stored session
 * token and fills the avatar, nickname, name and birthday. Tapping the avatar opens
 * MediaChoseActivity; onActivityResult keeps the first chosen path in images and previews it. The
 * update button posts name, nickname and birthday. The new avatar is uploaded only after that post
 * succeeds, and only if a picture was chosen. The images field is the state shared between the
 * picker result and the upload.
 */
package com.lorberio.chen.appbaseframework.ui.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.lorberio.chen.appbaseframework.view.DateTimePickDialogUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wq.photo.MediaChoseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 更新用户信息界面
 */
public class UpdateUserInfoActivity extends BaseActivity {
    CircleImageView clUserPhoto;
    RelativeLayout rlUserPhoto;
    EditText edtNicheng,edtUserName,edtUserDate;
    Button btnUpdate;
    /**
     * Passed to the date picker dialog as its starting value, in the same Chinese year-month-day
     * format the birthday field shows.
     */
    private String initStartDateTime = "2015年1月1日"; // 初始化开始时间
    /**
     * Stays null until a pick returns RESULT_OK; uploadPhoto uses null to mean the avatar is
     * unchanged.
     */
    List<String> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_userinfo_layout);
        initView();
        // initView must run first because the profile callback writes into the views it binds.
        loadData();
    }



    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("session_id", UserInfoConfig.getUSER_TOKEN());
        RequestManager.post("http://203.0.113.10:81/secondhand/app/user/getProfile", UpdateUserInfoActivity.this, params, new RequestListener() {
            @Override
            public void requestSuccess(String result) {
                Log.d("user", "user:--->" + result);
                // An empty reply leaves the default fields as they are, with no message.
                if (!TextUtils.isEmpty(result)) {
                    UserInfoEntity userInfoEntity = new Gson().fromJson(result, UserInfoEntity.class);
                    if (userInfoEntity.isSuccess()) {
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .cacheInMemory(true)
                                .cacheOnDisk(true)
                                .build();
                        // The avatar field is a path relative to the server, so the host is
                        // prepended. The image is cached both in memory and on disk.
                        ImageLoader.getInstance().displayImage("http://203.0.113.10:81" + userInfoEntity.getAvatar128(), clUserPhoto, options);
                        edtNicheng.setText(userInfoEntity.getNickname());
                        edtUserName.setText(userInfoEntity.getName());
                        edtUserDate.setText(userInfoEntity.getBirthday());
                    } else {
                        Toast.makeText(UpdateUserInfoActivity.this, userInfoEntity.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void requestError(VolleyError error) {

            }
        });
    }


    private void initView() {
        rlUserPhoto=(RelativeLayout)findViewById(R.id.rlUserPhoto);
        edtNicheng = (EditText)findViewById(R.id.edtNicheng);
        edtUserName=(EditText)findViewById(R.id.edtUserName);
        edtUserDate=(EditText)findViewById(R.id.edtUserDate);
        btnUpdate=(Button)findViewById(R.id.btnUpdate);
        clUserPhoto=(CircleImageView)findViewById(R.id.clUserPhoto);
        RelativeLayout rlBack=(RelativeLayout)findViewById(R.id.rlBack);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Placeholder birthday that a successful profile load replaces later.
        edtUserDate.setText("2015年1月1日");
        // Passing this as the listener means BaseActivity implements View.OnClickListener; onClick
        // below overrides it.
        btnUpdate.setOnClickListener(this);
        clUserPhoto.setOnClickListener(this);
        rlUserPhoto.setOnClickListener(this);
        edtUserDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                        UpdateUserInfoActivity.this, initStartDateTime);
                dateTimePicKDialog.dateTimePicKDialog(edtUserDate);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The avatar row and the avatar image fall through to the same picker launch.
            case R.id.rlUserPhoto:
            case R.id.clUserPhoto:
                Intent intent=new Intent(this, MediaChoseActivity.class);
                intent.putExtra("chose_mode", 0);
                // Request code 200 is the value onActivityResult matches to recognise the picker's
                // result.
                startActivityForResult(intent, 200);
                break;
            case R.id.btnUpdate://提交信息
                commitData();
                break;
        }
    }

    //上传数据
    private void commitData() {
        RequestParams params = new RequestParams();
        params.put("session_id", UserInfoConfig.getUSER_TOKEN());
        params.put("name", edtUserName.getText().toString().trim());
        params.put("nickname", edtNicheng.getText().toString().trim());
        // Turns the displayed date into a dashed form. For example, 2015年1月1日 first becomes
        // 2015-1月1日, then 2015-1-1日, and finally 2015-1-1. Months and days are not zero-padded.
        String dateTime = edtUserDate.getText().toString().trim().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
        params.put("birthday", dateTime);
        Log.d("update", "data:" + dateTime);
        RequestManager.post("http://203.0.113.10:81/secondhand/app/user/setProfile", this, params, new RequestListener() {
            @Override
            public void requestSuccess(String result) {
                Log.d("update", "data:" + result);
                UserInfoEntity answer = new Gson().fromJson(result, UserInfoEntity.class);
                // The photo upload is chained onto a successful profile save, so a failed save
                // skips the upload too.
                if (answer.isSuccess()) {
                    uploadPhoto();
                } else {
                    Toast.makeText(UpdateUserInfoActivity.this, answer.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestError(VolleyError error) {
                Toast.makeText(UpdateUserInfoActivity.this, "网络错误, 请稍后再试.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //上传照片
    private void uploadPhoto() {
        // With no picked image, a successful save is reported at once without a second request.
        if (images!=null) {
            RequestParams photoParams = new RequestParams();
            photoParams.put("session_id", UserInfoConfig.getUSER_TOKEN());
            // Only the first stored path is sent; onActivityResult never stores more than one.
            photoParams.put("image", new File(images.get(0)));
            RequestManager.post("http://203.0.113.10:81/secondhand/app/user/uploadAvatar", UpdateUserInfoActivity.this, photoParams, new RequestListener() {
                @Override
                public void requestSuccess(String result) {
                    Log.d("update", "data 1:" + result);
                    UserInfoEntity answer = new Gson().fromJson(result, UserInfoEntity.class);
                    Toast.makeText(UpdateUserInfoActivity.this, answer.isSuccess() ? "修改成功" : answer.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void requestError(VolleyError error) {
                    Toast.makeText(UpdateUserInfoActivity.this, "网络错误, 请稍后再试.", Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            Toast.makeText(UpdateUserInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks leave images and the preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 200:
                    // A fresh list on every pick keeps only the latest choice, shown locally
                    // through a file URI.
                    images = new ArrayList<String>();
                    ArrayList<String> paths = data.getStringArrayListExtra("data");
                    ImageLoader.getInstance().displayImage("file://" + paths.get(0), clUserPhoto);
                    images.add(paths.get(0));
                    break;
            }
        }
    }
    
    /**
     * 验证输入信息
     * @return true,false
     */
    public boolean checkInput(){
        // Nickname and name must both be non-empty. They are not trimmed, so text made only of
        // spaces passes.
        if(edtNicheng.getText().toString().equals("") || edtUserName.getText().toString().equals("")){
            ToastUtil.TextToast(this, "请输入完整的用户信息", 200);
            return false;
        }
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops requests still pending under this activity, so their callbacks do not update a
        // destroyed screen.
        RequestManager.cancelAll(this);
    }
}
