/*
 * Lets the user write a comment on an item. The item's id, type, cover, name and service text
 * arrive as intent extras, and up to three photos can be picked in SelectPhotoActivity. Tapping
 * commit calls commitData, which uploads each chosen image and gathers the returned ids in
 * photoIds. Once there are as many ids as images, commitData calls commit, which posts the text,
 * the type, the id, a fixed rank and the comma-joined ids. The chosen paths come back through
 * onActivityResult from MyApplication.getImages. The LoadingDialog shown on commit is dismissed by
 * the comment result or by showWarning.
 */
package com.lorberio.chen.appbaseframework.ui.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorberio.chen.appbaseframework.MyApplication;
import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestListener;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestParams;
import com.lorberio.chen.appbaseframework.ui.store.model.CommentResultEntity;
import com.lorberio.chen.appbaseframework.ui.store.model.UploadImageEntity;
import com.lorberio.chen.appbaseframework.ui.user.ui.LoginActivity;
import com.lorberio.chen.appbaseframework.view.LoadingDialog;
import com.lorberio.chen.appbaseframework.zhy.imageloader.SelectPhotoActivity;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends Activity implements View.OnClickListener {

    private TextView tvName, tvDescription;
    private EditText edtCommentContent;
    private ImageView ivImage, ivCommit;
    private GridView gvPhotos;

    private TextView tvCommit;
    private String mId;
    private String from;
    private Intent intent;
    /**
     * Null until a photo pick returns RESULT_OK; while null, commitData skips uploading and posts
     * the comment at once.
     */
    private List<String> images;
    /**
     * Server ids of uploaded images, in the order the uploads finish rather than the order the
     * images were picked.
     */
    List<String> photoIds = new ArrayList<>();
    RelativeLayout back_but;

    /**
     * Recreated on every commit tap; the request callbacks dismiss whichever dialog this field
     * holds when they run.
     */
    LoadingDialog dialog;

    /**
     * recieve parameters
     */
    private String cover;
    private String name;
    private String service;
    private String type;
    private String price;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        initView();
        Intent intent = getIntent();
        // Extras that were not supplied come back null and are sent or shown as null.
        mId = intent.getStringExtra("id");
        from = intent.getStringExtra("from");
        cover = intent.getStringExtra("cover");
        name = intent.getStringExtra("name");
        service = intent.getStringExtra("service");
        type = intent.getStringExtra("type");
        initData();
    }

    private void initData() {
        // The cover extra is a server-relative path, so the host is prefixed before loading.
        ImageLoader.getInstance().displayImage("http://203.0.113.1:81" + cover, ivImage);
        tvName.setText(name);
        tvDescription.setText(service);
    }

    private void initView() {
        tvName = (TextView) findViewById(R.id.tvName);
        tvDescription = (TextView) findViewById(R.id.tvDescription);
        edtCommentContent = (EditText) findViewById(R.id.edtCommentContent);
        ivImage = (ImageView) findViewById(R.id.ivImage);
        ivCommit = (ImageView) findViewById(R.id.ivCommit);
        gvPhotos = (GridView) findViewById(R.id.gvPhotos);
        tvCommit = (TextView) findViewById(R.id.tvCommit);
        back_but = (RelativeLayout) findViewById(R.id.back_but);
        tvCommit.setOnClickListener(this);
        ivCommit.setVisibility(View.GONE);
        back_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCommit:
                // The requests are started first and the dialog is assigned right after; the
                // callbacks that end the wait reach it through the dialog field.
                commitData();
                dialog = new LoadingDialog(this, "正在提交数据,请稍后...");
                dialog.show();
                break;
            case R.id.ivCommit:
                Intent intent = new Intent(this, SelectPhotoActivity.class);
                // Caps the picker at three photos; request code 100 is not checked when the result
                // comes back.
                intent.putExtra("selectCount", 3);
                intent.putExtra("action", "comment");
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * 提交数据
     */
    private void commitData() {
        // Cleared on every submit, so ids from an earlier attempt cannot count towards the
        // completion check below.
        photoIds.clear();
        RequestParams photoParams = new RequestParams();
        photoParams.put("session_id", UserInfoConfig.getUSER_TOKEN());
        if (images == null) {
            commit();
        } else {
            // One upload request is started per image without waiting, so they may finish in any
            // order.
            for (int i = 0; i < images.size(); i++) {
                photoParams.put("image", new File(images.get(i)));
                RequestManager.post("/secondhand/app/public/uploadImage", this, photoParams, new RequestListener() {
                    @Override
                    public void requestSuccess(String json) {
                        Log.d("list", "upload image:" + json);
                        if (!TextUtils.isEmpty(json)) {
                            UploadImageEntity uploadImageEntity = new Gson().fromJson(json, UploadImageEntity.class);
                            if (uploadImageEntity.isSuccess()) {
                                photoIds.add("" + uploadImageEntity.getId());
                                // This equals photoIds.size() >= images.size(). With 3 images,
                                // commit fires when the third id arrives. If any upload fails,
                                // showWarning runs and the count never reaches the total, so no
                                // comment is posted.
                                if (photoIds.size() > images.size() - 1) {
                                    commit();
                                }
                            } else {
                                CommentActivity.this.showWarning();
                            }
                        } else {
                            CommentActivity.this.showWarning();
                        }

                    }

                    @Override
                    public void requestError(VolleyError error) {
                        CommentActivity.this.showWarning();
                    }
                });
            }
        }
    }

    private void commit() {
        RequestParams params = new RequestParams();
        params.put("session_id", UserInfoConfig.getUSER_TOKEN());
        params.put("type", type);
        params.put("id", mId);
        // The rating is always sent as "2"; the screen has no control for it.
        params.put("rank", "2");
        params.put("content", edtCommentContent.getText().toString().trim());
        // Joins the ids with commas and no trailing comma, e.g. 7, 9 and 12 give "7,9,12". With no
        // images the value stays an empty string.
        String iamgeIdStr = "";
        if (images != null) {
            for (int i = 0; i < photoIds.size(); i++) {
                if (i == photoIds.size() - 1) {
                    iamgeIdStr += photoIds.get(i);
                } else {
                    iamgeIdStr += photoIds.get(i) + ",";
                }
            }
        }
        params.put("gallary", iamgeIdStr);
        RequestManager.post("http://203.0.113.1:81/secondhand/app/comment/addComment", this, params, new RequestListener() {
            @Override
            public void requestSuccess(String json) {
                Log.d("list", "comment result:" + json);
                CommentResultEntity commentResultEntity = new Gson().fromJson(json, CommentResultEntity.class);
                // On success the server's message is shown, and the dialog is closed before the
                // screen finishes.
                if (commentResultEntity.isSuccess()) {
                    Toast.makeText(CommentActivity.this, commentResultEntity.getMessage(), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    finish();
                } else {
                    Toast.makeText(CommentActivity.this, commentResultEntity.getMessage(), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    // A failure whose message contains the login keyword also opens LoginActivity,
                    // so the user can sign in and retry.
                    if (commentResultEntity.getMessage().contains("登陆")) {
                        Intent loginIntent = new Intent(CommentActivity.this, LoginActivity.class);
                        startActivity(loginIntent);
                    }
                }
            }

            @Override
            public void requestError(VolleyError error) {
                showWarning();
            }
        });
    }

    /** Shows a failure of the upload or the comment and ends the wait. */
    public void showWarning() {
        Toast.makeText(this, "未知错误, 请稍后再试.", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result reloads the chosen paths from MyApplication and rebuilds the photo grid.
        if (resultCode == RESULT_OK) {
            images = MyApplication.getImages();
            Log.d("aa", "images:" + images);
            gvPhotos.setAdapter(new PhotoAdapter());
        }
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int i) {
            return images.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(CommentActivity.this)
                    .inflate(R.layout.iamge_item, null);
            ImageView ivPhoto = (ImageView) inflate.findViewById(R.id.ivPhoto);
            ImageLoader.getInstance().displayImage("file://" + images.get(i), ivPhoto);
            return inflate;
        }

    }
}
