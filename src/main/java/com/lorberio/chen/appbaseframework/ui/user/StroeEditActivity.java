/*
 * Lets a signed-in user edit a shop's details and pictures, then submits them to the server. At
 * start-up it loads the province list and the category tree into lists that the selection popup
 * reads. Each image slot opens the media picker with its own request code, and onActivityResult
 * records the chosen path in the gallery list, the service list or the logo path. On submit,
 * sendShop uploads every chosen picture as a separate request and collects the replies in files.
 * Once there is one reply per picture, send posts the form fields with the uploaded ids to an
 * endpoint chosen by the user's role.
 */
package com.lorberio.chen.appbaseframework.ui.user;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.UploadListener;
import com.lorberio.chen.appbaseframework.ui.BaseActivity;
import com.lorberio.chen.appbaseframework.ui.store.model.Region;
import com.lorberio.chen.appbaseframework.ui.store.model.ShopType;
import com.lorberio.chen.appbaseframework.ui.store.model.UploadImageEntity;
import com.lorberio.chen.appbaseframework.utils.PictureUtil;
import com.lorberio.chen.appbaseframework.view.LoadingDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wq.photo.MediaChoseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户进行店铺信息的修改界面
 */
public class StroeEditActivity extends BaseActivity {
    /**
     * Tag used when logging the city lookup in the region popup.
     */
    public static final String ACTIVITY_TAG = "LogDemo";
    private ImageView back;
    private Button btn_fabu;
    private ImageView add_img;
    private ImageView add_img1;
    private ImageView add_img2;
    private ImageView add_img3;
    private ImageView add_img4;
    private TextView titleView;
    /**
     * Created on each publish click; the upload and submit callbacks dismiss it when a request
     * fails or the edit succeeds.
     */
    LoadingDialog dialog;
    //店铺编辑项
    private EditText storeName;
    private EditText company;
    private EditText address;
    private EditText connectName;
    private TextView spinner_diqu;
    private EditText edtName;
    private EditText baseInfo;
    //服务介绍图片
    private ImageView serImg1;
    private ImageView serImg2;
    private ImageView serImg3;
    private ImageView serImg4;

    /**
     * Provinces parsed from the first request in initData; they form the first level of the region
     * popup.
     */
    private List<Region> RegionArray = new ArrayList<>();
    /**
     * Cities of the province tapped last; emptied and refilled for each province lookup, then
     * indexed by the second tap.
     */
    private List<Region> RegionCityArray = new ArrayList<>();
    /**
     * Top-level categories from the category request; shopTypeArrayList2 holds the children of
     * whichever one the first tap picked.
     */
    private List<ShopType> shopTypeArrayList1 = new ArrayList<>();
    private List<ShopType> shopTypeArrayList2 = new ArrayList<>();
    private List<ShopType> categoryTypes = new ArrayList<>();
    /**
     * Screen size in pixels; it sets the popup width (seven tenths) and the list height (one
     * third).
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Which list the open popup shows: REQUEST_CITY for regions or 2 for categories.
     * allSelectClassify sets it, and the item click handler branches on it.
     */
    private int requsetStuts;
    /**
     * Counts taps in the open popup. Tap 1 selects a parent and tap 2 selects a child. The dismiss
     * listener resets it to 0.
     */
    private int index;
    private PopupWindow popupWindow;
    /**
     * Sent as city_id and cat_id by send; they stay null until the user completes a two-level
     * pick.
     */
    private String regionId, regionName;
    private String typeId, typeName;



    /**
     * Upload replies keyed by the name given to each upload ("pic0", "service1", "logo"); send
     * reads the image ids from here.
     */
    Map<String, UploadImageEntity> files = new HashMap<>();
    /**
     * Paths queued for upload, in the order gallery, then service, then logo; sendShop derives
     * each upload's name from its position in this list.
     */
    List<String> sendImages = new ArrayList<>();
    /**
     * Local paths of gallery pictures in the order they were picked. Each slot's ImageView tag
     * holds the path it currently shows.
     */
    List<String> image = new ArrayList<>();
    List<String> serImage = new ArrayList<>();
    /**
     * Path of the chosen logo; empty means no logo is uploaded or sent.
     */
    String miniImage = "";

    /**
     * Finds the views before initData and before the title is set, because both the network
     * callbacks and the listeners use these fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stroe_edit);
        initView();
        initData();
        titleView.setText("店铺编辑");

        //设置点击事件
        add_img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openAlbumIntent = new Intent(StroeEditActivity.this, MediaChoseActivity.class);
                // Mode 0 is passed to the picker. Request code 200 tells onActivityResult which
                // slot was tapped. The mapping is: 200–202 are gallery slots, 203 is the logo,
                // 204–208 are service pictures.
                openAlbumIntent.putExtra("chose_mode", 0);
                startActivityForResult(openAlbumIntent, 200);
            }
        });
        add_img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openAlbumIntent = new Intent(StroeEditActivity.this, MediaChoseActivity.class);
                openAlbumIntent.putExtra("chose_mode", 0);
                startActivityForResult(openAlbumIntent, 201);
            }
        });
        add_img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openAlbumIntent = new Intent(StroeEditActivity.this, MediaChoseActivity.class);
                openAlbumIntent.putExtra("chose_mode", 0);
                startActivityForResult(openAlbumIntent, 202);
            }
        });
        add_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openAlbumIntent = new Intent(StroeEditActivity.this, MediaChoseActivity.class);
                openAlbumIntent.putExtra("chose_mode", 0);
                startActivityForResult(openAlbumIntent, 203);
            }
        });
        add_img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openAlbumIntent = new Intent(StroeEditActivity.this, MediaChoseActivity.class);
                openAlbumIntent.putExtra("chose_mode", 0);
                startActivityForResult(openAlbumIntent, 204);
            }
        });

        serImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openAlbumIntent = new Intent(StroeEditActivity.this, MediaChoseActivity.class);
                openAlbumIntent.putExtra("chose_mode", 0);
                startActivityForResult(openAlbumIntent, 205);
            }
        });
        serImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openAlbumIntent = new Intent(StroeEditActivity.this, MediaChoseActivity.class);
                openAlbumIntent.putExtra("chose_mode", 0);
                startActivityForResult(openAlbumIntent, 206);
            }
        });
        serImg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openAlbumIntent = new Intent(StroeEditActivity.this, MediaChoseActivity.class);
                openAlbumIntent.putExtra("chose_mode", 0);
                startActivityForResult(openAlbumIntent, 207);
            }
        });
        serImg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openAlbumIntent = new Intent(StroeEditActivity.this, MediaChoseActivity.class);
                openAlbumIntent.putExtra("chose_mode", 0);
                startActivityForResult(openAlbumIntent, 208);
            }
        });
        // Stores the display size once so that addPopupWindow and allSelectClassify can size the
        // popup from it.
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        screenWidth = windowManager.getDefaultDisplay().getWidth();
    }

    /**
     * 用户视图进行初始化
     */
    public void initView() {
        add_img1 = (ImageView) findViewById(R.id.add_img1);
        add_img2 = (ImageView) findViewById(R.id.add_img2);
        add_img3 = (ImageView) findViewById(R.id.add_img3);
        back = (ImageView) findViewById(R.id.ivBack);
        titleView = (TextView) findViewById(R.id.title_value);
        btn_fabu = (Button) findViewById(R.id.btn_fabu);
        add_img = (ImageView) findViewById(R.id.image_upload_mini);
        storeName = (EditText) findViewById(R.id.storeName);
        company = (EditText) findViewById(R.id.company);
        address = (EditText) findViewById(R.id.address);
        connectName = (EditText) findViewById(R.id.connectName);
        spinner_diqu = (TextView) findViewById(R.id.spinner_diqu);
        edtName = (EditText) findViewById(R.id.edtName);
        baseInfo = (EditText) findViewById(R.id.baseInfo);
        //服务介绍图片
        serImg1 = (ImageView) findViewById(R.id.serImg1);
        serImg2 = (ImageView) findViewById(R.id.serImg2);
        serImg3 = (ImageView) findViewById(R.id.serImg3);
        serImg4 = (ImageView) findViewById(R.id.serImg4);
        add_img4 = (ImageView) findViewById(R.id.add_img4);

        // The loading dialog is shown before sendShop because the upload and submit callbacks
        // dismiss it. A FileNotFoundException leaves the dialog showing.
        btn_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    //联网进行修改
                    dialog = new LoadingDialog(StroeEditActivity.this, "正在更新数据,请稍等...");
                    dialog.show();
                    sendShop();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the two-level province/city popup. The category mode (requestID 2) uses the same
        // popup code.
        spinner_diqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPopupWindow(REQUEST_CITY);
            }
        });
    }

    /**
     * Mode id for the region popup; the category mode uses the literal 2.
     */
    static final int REQUEST_CITY = 1;
    /**
     * Created during activity construction, so it handles messages on the main looper. The network
     * callbacks send 392 after regions load and 4625 after categories load; each case builds a
     * local array of display names.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 392:
                    if (RegionArray != null) {
                        String[] mItem = new String[RegionArray.size()];
                        for (int i = 0; i < RegionArray.size(); i++) {
                            mItem[i] = RegionArray.get(i).getName();
                        }
                    }
                    break;
                case 4625:
                    if (categoryTypes != null) {
                        String[] mItems = new String[categoryTypes.size()];
                        for (int i = 0; i < categoryTypes.size(); i++) {
                            mItems[i] = categoryTypes.get(i).getTitle();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends two independent GET requests whose replies can arrive in either order. An empty "list"
     * sends no handler message. A JSON error leaves the list partly filled. Request errors are
     * ignored, so the popup can open with an empty list.
     */
    public void initData() {
        //初始化地区
        String url = "http://203.0.113.10:81/secondhand/app/public/getProvince";//省份

        Log.d("aa", url);
        RequestManager.get(url, this, new RequestListener() {

            @Override
            public void requestSuccess(String result) {

                Log.d("aa", result);
                try {
                    // The reply is an object whose "list" array holds one region per element;
                    // fastjson maps each element onto Region.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray object = jsonObject.getJSONArray("list");
                    if (object.length() > 0) {
                        for (int i = 0; i < object.length(); i++) {
                            JSONObject jsonObject1 = object.getJSONObject(i);
                            Region rg = JSON.parseObject(jsonObject1.toString(), Region.class);
                            RegionArray.add(rg);

                        }
                        mHandler.sendEmptyMessage(392);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void requestError(VolleyError error) {
            }
        });
        //初始化经营类别
        String urlType = "http://203.0.113.10:81//secondhand/app/store/getCategory";
        Log.d("aa", urlType);
        // Category reply has the same "list" shape. Each ShopType may carry child types, which
        // restAllClassifyType2 shows on the second tap.
        RequestManager.get(urlType, this, new RequestListener() {
            @Override
            public void requestSuccess(String result) {
                Log.d("aa", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray object = jsonObject.getJSONArray("list");
                    if (object.length() > 0) {
                        for (int i = 0; i < object.length(); i++) {
                            JSONObject jsonObject1 = object.getJSONObject(i);
                            ShopType shopTypes = JSON.parseObject(jsonObject1.toString(), ShopType.class);
                            shopTypeArrayList1.add(shopTypes);
                        }

                        mHandler.sendEmptyMessage(4625);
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

    /**
     * 上传图片之后提交用户编辑店铺信息
     *
     * @throws FileNotFoundException
     */
    protected void sendShop() throws FileNotFoundException {

        //将数据插入到上传的list集合,再次提交时重新开始
        sendImages.clear();
        // Both collections are rebuilt on every submit, so a retry uploads everything again. The
        // completion check compares files.size() with sendImages.size() exactly.
        files.clear();
        // Order matters: the naming loop below assumes gallery paths first, then service paths,
        // then the logo last.
        for (String name : image) {
            sendImages.add(name);
        }
        for (String name : serImage) {
            sendImages.add(name);
        }
        if (!miniImage.isEmpty()) {
            sendImages.add(miniImage);
        }
        // Initialises UserInfoConfig with this context before its static getters are read.
        UserInfoConfig.newInstance(this);
        // One params object is shared by every upload in the loop; each pass adds another picture
        // under the "image" key.
        RequestParams params = new RequestParams();
        params.put("session_id", UserInfoConfig.getUSER_TOKEN());
        String name = "";
        // Counts service pictures separately from i, so their names start at service0 whatever the
        // gallery size.
        int j = 0;//服务图片记录号
        // Example with two gallery, one service and a logo: i=0 gives pic0, i=1 gives pic1, i=2
        // gives service0, and i=3 equals 2+1 and gives logo. Without a logo, i never reaches
        // image.size()+serImage.size(), so no upload is named logo.
        for (int i = 0; i < sendImages.size(); i++) {
            // The file name sent with the bitmap is the last segment of the local path.
            params.put("image", PictureUtil.getSmallBitmap(sendImages.get(i)), new File(sendImages.get(i)).getName());
            if (i < image.size()) {
                name = "pic" + i;
                Log.d("aa", "add pic====>" + i);
            } else if (i == image.size() + serImage.size()) {
                name = "logo";
                Log.d("aa", "add logo====>" + j);
            } else {
                name = "service" + j;
                Log.d("aa", "add service====>" + j);
                j++;
            }
            // The name is passed with the request and comes back as flag in the callback, where it
            // keys files. This lets replies arriving in any order be matched to their slot.
            RequestManager.post("http://203.0.113.10:81/secondhand/app/public/uploadImage", this, params, name, new UploadListener() {

                @Override
                public void requestSuccess(String upload, String flag) {
                    Log.d("upload", "upload file success" + upload + "   flag:" + flag);
                    // Only non-empty replies are parsed and stored. send runs when the stored
                    // count equals the number of queued pictures, so the last successful reply
                    // triggers it.
                    if (!TextUtils.isEmpty(upload)) {
                        Gson gson = new Gson();
                        UploadImageEntity uploadImageEntity = gson.fromJson(upload, UploadImageEntity.class);
                        files.put(flag, uploadImageEntity);
                        if (files.size() == sendImages.size()) {
                            send();
                        }
                    }
                }

                @Override
                public void requestError(VolleyError error) {
                    // A failed upload still submits if every expected reply is already stored;
                    // either way it closes the loading dialog.
                    if (files.size() == sendImages.size()) {
                        send();
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
        // With nothing to upload, no callback would ever call send, so the form is submitted
        // directly.
        if (sendImages.isEmpty()) {
            send();
        }
    }

    /**
     * 发送编辑店铺信息,按用户角色提交用户编辑的信息到服务器
     */
    protected void send() {

        // Reads the current field values at call time, after the uploads, so edits made while
        // uploading are included. Every text field is trimmed first.
        UserInfoConfig.newInstance(this);
        RequestParams rp = new RequestParams();
        rp.put("session_id", UserInfoConfig.getUSER_TOKEN());
        Log.d("aa", "shop_id" + UserInfoConfig.getUserShopId());
        rp.put("id", UserInfoConfig.getUserShopId());
        rp.put("title", storeName.getText().toString().trim());
        rp.put("factory", company.getText().toString().trim());
        rp.put("contact", connectName.getText().toString().trim());
        rp.put("link", connectName.getText().toString().trim());//这里这两个联系人是否有区别?
        rp.put("address", address.getText().toString().trim());
        // Null unless the user finished a two-level pick in the popup.
        rp.put("cat_id", typeId);
        rp.put("city_id", regionId);
        rp.put("basic_info", baseInfo.getText().toString().trim());
        rp.put("tel", edtName.getText().toString().trim());
        // Present only if a logo was queued and its upload reply was stored under "logo".
        UploadImageEntity logo = files.get("logo");
        //logo,没有选择时不提交
        if (logo != null) {
            rp.put("logo", logo.getId() + "");
        }
        //商家图片
        StringBuffer imageBuffer = new StringBuffer();
        // Joins gallery ids in the order of the image list, looking up "pic" plus each index. For
        // example, ids 11, 12 and 13 become "11,12,13", with no trailing comma after the last id.
        for (int i = 0; i < image.size(); i++) {
            UploadImageEntity pic1 = files.get("pic" + i);
            if (i < image.size() - 1) {
                imageBuffer.append(pic1.getId()).append(",");
            } else {
                imageBuffer.append(pic1.getId());
            }
        }
        rp.put("gallary", imageBuffer.toString());

        //服务介绍图片
        StringBuffer sreBuffer = new StringBuffer();
        // Same join for service pictures under the "service" keys, sent as auth_info.
        for (int i = 0; i < serImage.size(); i++) {
            UploadImageEntity pic1 = files.get("service" + i);
            if (i < serImage.size() - 1) {
                sreBuffer.append(pic1.getId()).append(",");
            } else {
                sreBuffer.append(pic1.getId());
            }
        }
        rp.put("auth_info", sreBuffer.toString());

        String URL = "";
        // Role "1" posts to the shop edit endpoint and role "3" to the service-station endpoint.
        // Any other role leaves URL empty.
        if (UserInfoConfig.getShowRole().equals("1")) {
            URL = "http://203.0.113.10:81/secondhand/app/store/editShop";//店铺提交地址
        } else if (UserInfoConfig.getShowRole().equals("3")) {
            URL = "http://203.0.113.10:81/secondhand/app/facilitator/editFacilitator";//服务站提交地址
        }

        // On success, shows the server's "message" text, then dismisses the dialog and closes the
        // screen even if parsing the message failed.
        RequestManager.post(URL, this, rp, new RequestListener() {
            @Override
            public void requestSuccess(String result) {
                try {
                    Log.d("aa", "edit store:" + result);
                    JSONObject object = new JSONObject(result);
                    String msg = object.getString("message");
                    Toast.makeText(StroeEditActivity.this, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                finish();
            }

            @Override
            public void requestError(VolleyError error) {
                // On failure, only the dialog is closed and the screen stays open with its fields,
                // so the user can submit again.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 活动回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks change nothing. For a successful pick, only the first path in the "data"
        // list is used.
        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                ArrayList<String> paths = data.getStringArrayListExtra("data");
                //根据url设置图片
                ImageLoader.getInstance().displayImage("file://" + paths.get(0), add_img1);
                // The tag holds the path this slot showed before. Removing it and then adding the
                // new path replaces it: picking A and then B in this slot turns [A] into [B]. On
                // the first pick the tag is null and nothing is removed.
                image.remove(add_img1.getTag());//同一位置重选时替换原来的图片
                add_img1.setTag(paths.get(0));
                image.add(paths.get(0));
            }
            if (requestCode == 201) {
                ArrayList<String> paths = data.getStringArrayListExtra("data");
                //根据url设置图片
                ImageLoader.getInstance().displayImage("file://" + paths.get(0), add_img2);
                image.remove(add_img2.getTag());
                add_img2.setTag(paths.get(0));
                image.add(paths.get(0));

            }
            if (requestCode == 202) {
                ArrayList<String> paths = data.getStringArrayListExtra("data");
                //根据url设置图片
                ImageLoader.getInstance().displayImage("file://" + paths.get(0), add_img3);
                image.remove(add_img3.getTag());
                add_img3.setTag(paths.get(0));
                image.add(paths.get(0));
            }
            if (requestCode == 203) {
                ArrayList<String> paths = data.getStringArrayListExtra("data");
                //根据url设置图片
                ImageLoader.getInstance().displayImage("file://" + paths.get(0), add_img);
                // The logo is a single value, so a new pick simply overwrites it.
                miniImage = paths.get(0);
            }
            if (requestCode == 204) {
                ArrayList<String> paths = data.getStringArrayListExtra("data");
                //根据url设置图片
                ImageLoader.getInstance().displayImage("file://" + paths.get(0), add_img4);
                // add_img4 feeds the service list like serImg1–4, so up to five service pictures
                // can be queued.
                serImage.remove(add_img4.getTag());
                add_img4.setTag(paths.get(0));
                serImage.add(paths.get(0));
            }
            if (requestCode == 205) {
                ArrayList<String> paths = data.getStringArrayListExtra("data");
                //根据url设置图片
                ImageLoader.getInstance().displayImage("file://" + paths.get(0), serImg1);
                serImage.remove(serImg1.getTag());
                serImg1.setTag(paths.get(0));
                serImage.add(paths.get(0));
            }
            if (requestCode == 206) {
                ArrayList<String> paths = data.getStringArrayListExtra("data");
                //根据url设置图片
                ImageLoader.getInstance().displayImage("file://" + paths.get(0), serImg2);
                serImage.remove(serImg2.getTag());
                serImg2.setTag(paths.get(0));
                serImage.add(paths.get(0));
            }
            if (requestCode == 207) {
                ArrayList<String> paths = data.getStringArrayListExtra("data");
                //根据url设置图片
                ImageLoader.getInstance().displayImage("file://" + paths.get(0), serImg3);
                serImage.remove(serImg3.getTag());
                serImg3.setTag(paths.get(0));
                serImage.add(paths.get(0));
            }
            if (requestCode == 208) {
                ArrayList<String> paths = data.getStringArrayListExtra("data");
                //根据url设置图片
                ImageLoader.getInstance().displayImage("file://" + paths.get(0), serImg4);
                serImage.remove(serImg4.getTag());
                serImg4.setTag(paths.get(0));
                serImage.add(paths.get(0));
            }

        }
    }

    private void addPopupWindow(int requestID) {
        // The content view also sets requsetStuts and the first-level list for the requested mode.
        View contentView = allSelectClassify(requestID);
        //设置可以获取焦点
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        //根据屏幕宽度设置弹窗宽度
        popupWindow = new PopupWindow(contentView, screenWidth / 10 * 7, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0x0000000);
        popupWindow.setBackgroundDrawable(cd);
        // Dims the activity window while the popup is open. The dismiss listener restores full
        // opacity and resets index, so the next opening starts at the first level.
        backgroundAlpha(0.4f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                index = 0;
            }
        });
        // Back on the content view closes the popup. Returning false lets the key event continue
        // to other handlers.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        popupWindow.dismiss();
                        break;
                }
                return false;
            }
        });
        View rootView = LayoutInflater.from(StroeEditActivity.this).inflate(R.layout.supply, null);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Inflates the popup layout, sets the list height to a third of the screen (1920 gives 640),
     * and wires the two-tap selection logic.
     */
    private View allSelectClassify(int requestID) {
        View contentView = LayoutInflater.from(StroeEditActivity.this).inflate(R.layout.popup_window_all_classify, null);
        final ListView listView = (ListView) contentView.findViewById(R.id.show_all_classify);
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = screenHeight / 3;
        listView.setLayoutParams(layoutParams);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Region mode. The first tap requests the tapped province's cities. The second tap
                // closes the popup and reads the city at the tapped position from RegionCityArray.
                if (requsetStuts == REQUEST_CITY) {
                    index++;
                    if (index == 2) {
                        popupWindow.dismiss();
                        if (RegionCityArray.size() > 0) {
                            Region regionCity = RegionCityArray.get(position);
                            // A city with an empty name still closes the popup but leaves the
                            // previous region unchanged.
                            if (!regionCity.getName().isEmpty()) {
                                regionId = regionCity.getId();
                                regionName = regionCity.getName();
                                spinner_diqu.setText(regionName);
                            }
                        }
                    } else {
                        // position indexes RegionArray because the first level shows those names
                        // in list order.
                        Region st = RegionArray.get(position);
                        String url = "http://203.0.113.10:81/secondhand/app/public/getCity?pid=" + st.getId();
                        Log.e(StroeEditActivity.ACTIVITY_TAG, "sssssssssssssssssssss" + url);
                        RequestManager.get(url, StroeEditActivity.this, new RequestListener() {

                            @Override
                            public void requestSuccess(String result) {

                                Log.d("aa", result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONArray object = jsonObject.getJSONArray("list");
                                    if (object.length() > 0) {
                                        for (int i = 0; i < object.length(); i++) {
                                            JSONObject jsonObject1 = object.getJSONObject(i);
                                            Region rg = JSON.parseObject(jsonObject1.toString(), Region.class);
                                            RegionCityArray.add(rg);
                                        }
                                        // When the reply arrives, the city names replace the
                                        // province names in the same list, so the second tap's
                                        // position indexes RegionCityArray.
                                        restAllClassify(listView, RegionCityArray);
                                        mHandler.sendEmptyMessage(392);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void requestError(VolleyError error) {
                            }
                        });
                        // Runs before the reply arrives. restAllClassify copies the names into a
                        // new array, so clearing afterwards does not change the list shown. The
                        // clear lets the reply fill the list from empty.
                        restAllClassify(listView, RegionCityArray);
                        RegionCityArray.clear();
                    }
                } else {
                    // Category mode. The first tap shows the tapped category's children, and the
                    // second tap stores the chosen child's id and title.
                    index++;
                    if (index == 2) {
                        popupWindow.dismiss();
                        if (shopTypeArrayList2.size() > 0) {
                            ShopType shopType = shopTypeArrayList2.get(position);
                            if (!shopType.getTitle().isEmpty()) {
                                typeId = shopType.getId();
                                typeName = shopType.getTitle();
                            }
                        }
                        shopTypeArrayList2.clear();
                    } else {
                        ShopType st = shopTypeArrayList1.get(position);
                        // Stores the parent's children in shopTypeArrayList2, so the second tap's
                        // position indexes them.
                        restAllClassifyType2(listView, shopTypeArrayList1, st.getId());
                    }
                }
            }
        });
        // Shows the first-level list and records the mode. Any other requestID leaves the list
        // empty and the mode unchanged.
        switch (requestID) {
            case REQUEST_CITY:
                restAllClassify(listView, RegionArray);
                requsetStuts = REQUEST_CITY;
                break;
            case 2:
                restAllClassifyType(listView, shopTypeArrayList1);
                requsetStuts = 2;
                break;
        }

        return contentView;
    }

    public void backgroundAlpha(float bgAlpha) {
        // Window alpha ranges from 0 to 1: 0.4 dims the activity behind the popup, and 1 restores
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    // 省分 地区公用显示数据
    private void restAllClassify(final ListView allListView, List<Region> regionData) {
        // Copies region names into an array in list order, so a tapped position maps back to the
        // same index in regionData.
        String[] classifyName = new String[regionData.size()];
        for (int i = 0; i < regionData.size(); i++) {
            classifyName[i] = regionData.get(i).getName();
        }
        allListView.setAdapter(new ArrayAdapter<String>(StroeEditActivity.this, android.R.layout.simple_list_item_1, classifyName));
    }

    // 店铺类别
    private void restAllClassifyType(final ListView allListView, List<ShopType> shopTypes) {
        // Shows category titles in list order, matching positions to indexes in shopTypes.
        String[] classifyName = new String[shopTypes.size()];
        for (int i = 0; i < shopTypes.size(); i++) {
            classifyName[i] = shopTypes.get(i).getTitle();
        }
        allListView.setAdapter(new ArrayAdapter<String>(this
                , android.R.layout.simple_list_item_1, classifyName));
    }

    /**
     * 重置子类菜单
     */
    private void restAllClassifyType2(final ListView allListView, List<ShopType> shopTypes, final String shopID) {
        // Finds the parent whose id equals shopID and lists its children's titles. If no parent
        // matches, classifyName stays null and the list is left unchanged. If several parents
        // match, the last one wins.
        String[] classifyName = null;
        for (int i = 0; i < shopTypes.size(); i++) {
            if (shopTypes.get(i).getId().equals(shopID)) {
                shopTypeArrayList2 = shopTypes.get(i).getChild();
                List<ShopType> stArray = shopTypes.get(i).getChild();
                classifyName = new String[stArray.size()];
                for (int index = 0; index < stArray.size(); index++) {
                    classifyName[index] = stArray.get(index).getTitle();
                }
            }
        }
        if (classifyName != null) {
            allListView.setAdapter(new ArrayAdapter<String>(this
                    , android.R.layout.simple_list_item_1, classifyName));
        }
    }

}
