/*
 * Shows the store ("商家") list in a pull-to-refresh list that can be searched, sorted or filtered,
 * and opens a store's detail screen when a row is tapped. onCreate binds the views and calls
 * loadData, which fetches the province and category lists and the first page of stores. Each list
 * request goes through loadShopList, whose success callback keeps the parsed StoreEntity and sends
 * a message to mHandler. The handler replaces or appends listData and rebuilds the adapter. The
 * region and type buttons open a PopupWindow whose list rows pick the filter, and a pull-up
 * requests the next page of the last request without paging.
 */
package com.lorberio.chen.appbaseframework.ui.store;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.adapter.CommonAdapter;
import com.lorberio.chen.appbaseframework.adapter.ViewHolder;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestListener;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.ui.store.model.Region;
import com.lorberio.chen.appbaseframework.ui.store.model.ShopType;
import com.lorberio.chen.appbaseframework.ui.store.model.StoreEntity;
import com.lorberio.chen.appbaseframework.ui.store.model.gallary_images;
import com.lorberio.chen.appbaseframework.utils.URLEncoderUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家列表
 */
public class StoreActivity extends Activity implements View.OnClickListener
{

    /**
     * Image options for the store logos: the launcher icon stands in while a logo loads, when its
     * URI is empty and when loading fails; loaded bitmaps are kept in memory.
     */
    private DisplayImageOptions options;
    private LinearLayout back;
    private LinearLayout search_button;
    private PullToRefreshListView listView_supply;
    /**  搜索内容 */
    private EditText supply_search;
    /**
     * 按区域
     */
    private Button by_region;
    /**
     * 按类型
     */
    private Button by_type;
    /**
     * 按发布时间
     */
    private Button by_time;
    /**
     * 按价格
     */
    private Button by_price;
    private CommonAdapter mCommonAdapter;
    /**
     * Fades each logo in the first time its URI finishes loading; later loads of the same URI show
     * it directly.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private List<gallary_images> mGallary_ImagesArray;
    private PopupWindow popupWindow;
    /**
     * Province entries for the region popup, filled by loadData with a leading "全部" entry; a row's
     * position in the popup is its index here.
     */
    private List<Region> RegionArray = new ArrayList<>();
    /**
     * City entries of the picked province, filled by the getCity callback; the second tap in the
     * region popup indexes into it.
     */
    private List<Region> RegionCityArray = new ArrayList<>();
    /**
     * Top-level shop categories from getShopCategory; restAllClassifyType2 looks up a category's
     * children here by id.
     */
    private List<ShopType> shopTypeArrayList1 = new ArrayList<ShopType>();
    /**
     * Child categories of the last category looked up by restAllClassifyType2; cleared when a type
     * popup tap loads a list.
     */
    private List<ShopType> shopTypeArrayList2 = new ArrayList<ShopType>();
    // /手机屏幕宽度，高度
    private int screenHeight, screenWidth;
    /** 弹窗类型：1 按区域，2 按类型 */
    private int requsetStuts;
    /**
     * Rows currently shown; the same list object is given to each new CommonAdapter, so a pull-up
     * that appends to it extends what is shown.
     */
    List<StoreEntity.DataEntity.DataEntity_S> listData;
    /**
     * Start offset of the page last asked for: 0 for any request without "num=", raised by 10 on
     * each pull-up.
     */
    int startNum;
    /** The last list request without paging (its search, filter or order), which a pull-up pages on. */
    String listUrl;
    /**
     * Parsed reply of the last list request with a positive total, handed from the request
     * callback to message 0x110.
     */
    StoreEntity storeEntity;
    /**
     * Taps made in the open popup; the region popup acts on the second tap, the type popup on the
     * first, and dismissal resets it to 0.
     */
    private int index;
    /**
     * The two fixed shop types ("个人" with id "0", "企业" with id "1") shown in the type popup, whose
     * id is sent as is_company.
     */
    private List<ShopType> types;
    public static final String ACTIVITY_TAG = "LogDemo";

    /**
     * 时间
     */
    int time = 0;
    /** 价钱 */
    int price = 0;

    private List<ShopType> categoryTypes = new ArrayList<>();

    /**
     * Search and sort clicks each load the list again from page one, because loadShopList resets
     * paging for any URL without "num=".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_button://添加关键字
                String sear_content = supply_search.getText().toString();
                String searUrl = "http://203.0.113.10:81/secondhand/app/store/shopLists";
                // With an empty box the full list is loaded with no key; otherwise the text is
                // encoded by URLEncoderUtil.URLEncoderUtf8 before going into the query.
                if (sear_content != null && !sear_content.equals("")) {
                    searUrl = searUrl + "?key=" + URLEncoderUtil.URLEncoderUtf8(sear_content);
                }
                loadShopList(searUrl);
                break;
            //按区域
            case R.id.by_region:
                addPopupWindow(1);
                break;
            //按类型
            case R.id.by_type:
                addPopupWindow(2);
                break;
            //按发布时间
            case R.id.by_time:
                // The time button toggles: from time 0 it asks for ascending create_time and sets
                // time to 1; the next click loads the list with no order parameter and sets time
                // back to 0.
                String order_by;
                //升序
                if(time == 0)
                {
                    order_by = "http://203.0.113.10:81/secondhand/app/store/shopLists?order=create_time asc";
                    time = 1;
                }else{
                    order_by = "http://203.0.113.10:81/secondhand/app/store/shopLists";
                    time = 0;
                }
                loadShopList(order_by);
                break;
            //按价格
            case R.id.by_price:
                // Same toggle as the time button, with price as the sort field and the price field
                // as its flag.
                String urls2;
                if(price == 0)
                {
                    price = 1;
                    urls2 = "http://203.0.113.10:81/secondhand/app/store/shopLists?order=price asc";
                }else{
                    urls2 = "http://203.0.113.10:81/secondhand/app/store/shopLists";
                    price = 0;
                }
                loadShopList(urls2);
                break;
        }
    }


    /**
     * The screen size is read before initView and loadData because the popups size themselves from
     * it.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supply);
        // RoundedBitmapDisplayer with radius 0 draws the logos with square corners.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher)
                .cacheInMemory(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(0)).build();

        //PopupWindow
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        initView();
        loadData();
        // Row taps pass the store id and "from"="store" to StoDetailActivity.
        listView_supply.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StoreActivity.this, StoDetailActivity.class);
                intent.putExtra("from", "store");
                // The pull-to-refresh list puts its loading header at position 0, so the tapped
                // row index is one past the index into the shown rows.
                intent.putExtra("id", listData.get(position - 1).getId());
                startActivity(intent);
            }
        });
        // The back bar only finishes this activity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Binds the title, back bar, list, search box and the four sort and filter buttons, and sets
     * this activity as the click listener of the search bar and the buttons.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initView() {
        TextView tv = (TextView) findViewById(R.id.title_name);
        back = (LinearLayout) findViewById(R.id.back);
        listView_supply = (PullToRefreshListView) findViewById(R.id.listView_supply);
        //内容
        supply_search = (EditText) findViewById(R.id.supply_search);
        search_button = (LinearLayout) findViewById(R.id.search_button);
        search_button.setOnClickListener(this);
        //按区域
        by_region = (Button) findViewById(R.id.by_region);
        //按类型
        by_type = (Button) findViewById(R.id.by_type);
        //按价格
        by_price = (Button) findViewById(R.id.by_price);
        //按发布时间
        by_time = (Button) findViewById(R.id.by_time);

        //事件
        by_region.setOnClickListener(this);
        by_type.setOnClickListener(this);
        by_time.setOnClickListener(this);
        by_price.setOnClickListener(this);
        // The price button is hidden, so its case in onClick is not reached from the layout.
        by_price.setVisibility(View.GONE);

        supply_search.setFocusable(true);
        tv.setText("商家");
    }


    /**
     * Builds a new adapter over listData each time a reply is handled, binding each row's logo
     * (the server path is prefixed with the host), title and create_time.
     */
    public void initData() {
        mCommonAdapter = new CommonAdapter<StoreEntity.DataEntity.DataEntity_S>(this, listData, R.layout.gold_store_list) {
            @Override
            public void convert(ViewHolder helper, StoreEntity.DataEntity.DataEntity_S item) {
                ImageView iv = (ImageView) helper.getView(R.id.img_cover);
                ImageLoader.getInstance().displayImage("http://203.0.113.10:81" + item.getLogo(), iv, options,
                        animateFirstListener);
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_m, item.getCreate_time());
                mGallary_ImagesArray = new ArrayList<>();
            }
        };

        // Setting a new adapter redraws the list from the current listData.
        listView_supply.setAdapter(mCommonAdapter);
        listView_supply.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mCommonAdapter.notifyDataSetChanged();
        // The pull listener is set here, so pull-up paging is active only after the first reply
        // has been shown.
        initPullListener();

    }



    /**
     * Created with no Looper, so it handles messages on the thread that built the activity; the
     * request callbacks send message codes here and the list and adapter are changed only inside
     * handleMessage.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 392:
                    if (RegionArray != null) {
                        final String[] mItem = new String[RegionArray.size()];
                        for (int i = 0; i < RegionArray.size(); i++) {
                            mItem[i] = RegionArray.get(i).getName();

                        }
                    }
                    break;
                case 4625:
                    if (categoryTypes != null) {
                        final String[] mItems = new String[categoryTypes.size()];
                        for (int i = 0; i < categoryTypes.size(); i++) {
                            mItems[i] = categoryTypes.get(i).getTitle();
                        }
                    }
                    break;
                // Message 0x110 is sent when a reply's total is above 0 and storeEntity holds its
                // data.
                case 0x110:
                    // A pull-up (startNum past 0) adds the fetched page to the shown rows; any
                    // other load replaces them. The adapter is rebuilt either way.
                    if (startNum > 0 && listData != null) {
                        listData.addAll(storeEntity.getData().getData());
                    } else {
                        listData = storeEntity.getData().getData();
                    }
                    initData();
                    listView_supply.onRefreshComplete();
                    // Scrolls to row startNum: 0 after a fresh load, or 10 after the first
                    // pull-up, which is where the appended page begins.
                    listView_supply.getRefreshableView().setSelection(startNum);
                    break;
                // Message 0x111 is sent when a reply's total is 0: the shown rows are emptied and
                // the pull indicator is stopped.
                case 0x111:
                    if (listData != null) {
                        listData.clear();
                    }
                    initData();
                    listView_supply.onRefreshComplete();
                    break;
            }
        }

    };

    //传递区、市的信息
    public void loadData() {
        // Starts three requests: provinces for the region popup, shop categories, and the
        // unfiltered first page of stores.
        RequestManager.get("http://203.0.113.10:81/secondhand/app/public/getProvince", this, new RequestListener() {
            @Override
            public void requestSuccess(String json) {
                // The "全部" entry always goes first, so in the region popup a province row's
                // position matches its index in RegionArray.
                Region region = new Region();
                region.setName("全部");
                region.setUpid("135");
                RegionArray.add(region);
                try {
                    JSONObject Ob = new JSONObject(json);
                    JSONArray arr = Ob.getJSONArray("list");
                    // An empty province list leaves only "全部" and sends no message.
                    if (arr.length() > 0) {
                        for (int i = 0; i < arr.length(); i++) {
                            Region rg = JSON.parseObject(arr.getJSONObject(i).toString(), Region.class);
                            RegionArray.add(rg);
                        }
                        mHandler.sendEmptyMessage(392);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestError(VolleyError e) {

            }
        });
        // The type popup shows these two fixed entries, not the categories fetched below.
        types = new ArrayList<>();
        types.add(new ShopType("0", "个人"));
        types.add(new ShopType("1", "企业"));

        // Each category may carry children, which restAllClassifyType2 reads through getChild.
        RequestManager.get("http://203.0.113.10:81/secondhand/app/shop/getShopCategory", this, new RequestListener() {
            @Override
            public void requestSuccess(String json) {
                try {
                    JSONObject Ob = new JSONObject(json);
                    JSONArray arr = Ob.getJSONArray("list");
                    for (int i = 0; i < arr.length(); i++) {
                        ShopType shopTypes = JSON.parseObject(arr.getJSONObject(i).toString(), ShopType.class);
                        shopTypeArrayList1.add(shopTypes);
                    }
                    mHandler.sendEmptyMessage(4625);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            /**
             * 载出错的时候回调该方法
             *
             * @param e 错误信息
             */
            @Override
            public void requestError(VolleyError e) {

            }
        });

        // A plain URL with no "num=" makes this the base for later pull-up paging.
        loadShopList("http://203.0.113.10:81/secondhand/app/store/shopLists");

    }

    /**
     * Every list request goes through here; a reply leads to message 0x110 or 0x111, and a failed
     * request stops the refresh indicator and shows a network error toast.
     */
    protected void loadShopList(String url) {
        Log.d("aa","store url:" + url);
        // Only page requests carry "num=", so search, sort and filter URLs become the new listUrl
        // and restart paging at 0, while page requests keep both.
        if (!url.contains("num=")) {
            listUrl = url;
            startNum = 0;
        }
        RequestManager.get(url, this, new RequestListener() {
            @Override
            public void requestSuccess(String json) {
                try {
                    Log.d("store", "store:" + json);
                    // The reply's "total" field picks between showing the parsed data and clearing
                    // the list.
                    String total = new JSONObject(json).getString("total");
                    if (Integer.parseInt(total) > 0) {
                        storeEntity = JSON.parseObject(json, StoreEntity.class);
                        mHandler.sendEmptyMessage(0x110);
                    } else {
                        mHandler.sendEmptyMessage(0x111);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // On a failed request, listData and startNum stay as they were; after a failed
            // pull-up, startNum has already moved on by 10.
            @Override
            public void requestError(VolleyError e) {
                listView_supply.onRefreshComplete();
                Toast.makeText(StoreActivity.this, "网络错误, 请稍后再试.", Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Only pull-up is handled; pulling down does not reload.
     */
    private void initPullListener() {
        listView_supply.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 加载下一页（起始位置，结束位置）, with the search, filter or order of the last load
                startNum+=10;
                // Keeps the last URL's query and adds the range: with listUrl
                // ".../shopLists?key=abc" the first pull-up asks for "...?key=abc&num=10,20", and
                // a URL with no "?" gets "?num=10,20".
                loadShopList(listUrl + (listUrl.contains("?") ? "&" : "?") + "num=" + startNum + "," + (startNum + 10));
            }
        });

    }

    /**
     * Static, so every instance shares one record of which logo URIs have already been faded in.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * A synchronized list, because image-loading callbacks can touch it from more than one
         * instance.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // The first completed load of a URI gets a 500 ms fade-in and is recorded; later
                // loads of that URI are shown without the animation.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    //初始化popWindow
    private View allSelectClassify(int requestID) {
        //1、找到弹出来的View
        //布局化
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_all_classify, null);
        // Inflates the popup body and fills its list with either regions (requestID 1) or the
        // fixed shop types (requestID 2), setting requsetStuts so that row taps know which of the
        // two they pick from.
        ListView listView = (ListView) contentView.findViewById(R.id.show_all_classify);

        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // The list takes a third of the screen height, e.g. 640 px on a 1920 px high screen.
        layoutParams.height = screenHeight / 3;
        listView.setLayoutParams(layoutParams);

        // Taps are counted in index, which the dismiss listener resets, so each newly opened popup
        // starts from its first step.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Region popup: the first tap picks a province and shows its cities in the same
                // list; the second tap picks a city and loads stores with cityid.
                if (requsetStuts == 1) {
                    index++;
                    // Second tap: the position indexes the city list shown after the first tap.
                    if (index == 2) {
                        popupWindow.dismiss();
                        if (RegionCityArray.size() > 0) {
                            Region regionCity = RegionCityArray.get(position);
                            if (!regionCity.getName().isEmpty()) {
                                String url = "http://203.0.113.10:81/secondhand/app/store/shopLists?cityid=" + regionCity.getId();
                                loadShopList(url);
                            }
                        }
                    } else {
                        // First tap: the position indexes RegionArray, which includes the leading
                        // "全部" entry.
                        Region st = RegionArray.get(position);
                        String url = "http://203.0.113.10:81/secondhand/app/public/getCity?pid=" + st.getId();
                        // "全部" needs no city step: it closes the popup and loads the unfiltered
                        // list, and the dismiss listener resets index.
                        if ("全部".equals(st.getName())) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            url = "http://203.0.113.10:81/secondhand/app/store/shopLists";
                            loadShopList(url);
                            return;
                        }

                        // The getCity reply appends the province's cities to RegionCityArray,
                        // shows them in this popup's list and sends message 392.
                        RequestManager.get(url,
                                this,
                                new RequestListener() {
                                    @Override
                                    public void requestSuccess(String json) {
                                        try {
                                            JSONObject Ob = new JSONObject(json);
                                            JSONArray arr = Ob.getJSONArray("list");
                                            if (arr.length() > 0) {
                                                for (int i = 0; i < arr.length(); i++) {
                                                    Region rg = JSON.parseObject(arr.getJSONObject(i).toString(), Region.class);
                                                    RegionCityArray.add(rg);
                                                }
                                                restAllClassify(listView, RegionCityArray);
                                                mHandler.sendEmptyMessage(392);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    @Override
                                    public void requestError(VolleyError e) {

                                    }
                                });

                        // Rebinds the list from RegionCityArray as it is at this point, then
                        // empties it for the cities the getCity reply adds.
                        restAllClassify(listView, RegionCityArray);
                        RegionCityArray.clear();
                    }
                } else {

                    // Type popup: the first tap closes it and loads the stores whose is_company
                    // equals the picked type's id.
                    index++;
                    if (index == 1) {
                        popupWindow.dismiss();
                        // The position indexes types, the same list that restAllClassifyType
                        // showed.
                        if (types.size() > 0) {
                            ShopType shopType = types.get(position);
                            if (!shopType.getTitle().isEmpty()) {
                                String url = "http://203.0.113.10:81/secondhand/app/store/shopLists?is_company=" + shopType.getId();
                                loadShopList(url);
                                Log.e(ACTIVITY_TAG, "sssssssssssssssssssss"+url);
                                Log.d("aa", url);

                            }
                        }
                        shopTypeArrayList2.clear();
                    } else {
                        // Would show the children of a category from shopTypeArrayList1 when the
                        // count is not 1.
                        ShopType st = shopTypeArrayList1.get(position);
                        restAllClassifyType2(listView, shopTypeArrayList1, st.getId());
                    }
                }

            }
        });

        //区域列表
        switch (requestID) {
            // The popup opens on the province list, including "全部".
            case 1:
                restAllClassify(listView, RegionArray);
                requsetStuts = 1;
                break;
            //全部分类
            case 2:
                restAllClassifyType(listView, types);
                requsetStuts = 2;
                break;
        }
        return contentView;

    }


    /**
     * Builds and shows the filter popup at the center of the screen, dimming the activity while it
     * is open and restoring it on dismissal.
     */
    private void addPopupWindow(int requestID) {

        View contentView = allSelectClassify(requestID);//得到子View的View
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // Width is 70% of the screen in integer steps, e.g. 1080 / 10 * 7 = 756 px; the height
        // follows the content.
        popupWindow = new PopupWindow(contentView, screenWidth / 10 * 7, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // A transparent background drawable is set so the popup window draws no background of its
        // own.
        ColorDrawable cd = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(cd);
        // Dims the activity window to 0.4 while the popup shows; the dismiss listener sets it back
        // to 1.
        backgroundAlpha(0.4f);

        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Restores full opacity and resets the tap count, so the next popup starts from its
            // first step.
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                index = 0;
            }
        });

        // The back key closes the popup; returning false lets the key event go on to other
        // handlers.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });

        // A freshly inflated copy of the activity layout is passed as the anchor for
        // showAtLocation with center gravity.
        popupWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.supply, null),
                Gravity.CENTER, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window; 1 is opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);

    }

    /**
     * Shows the names of the given regions in the popup list, one row per entry in list order, so
     * a row's position is its index in regionData.
     */
    private void restAllClassify(ListView allListView, List<Region> regionData) {
        String[] classifyName = new String[regionData.size()];
        for (int i = 0; i < regionData.size(); i++) {
            classifyName[i] = regionData.get(i).getName();
        }
        allListView.setAdapter(new ArrayAdapter(StoreActivity.this, android.R.layout.simple_list_item_1, classifyName));
    }

    //replace类型1
    private void restAllClassifyType(ListView allListView, List<ShopType> shopTypes) {
        // Shows the titles of the given shop types, one row per entry in list order.
        String[] classifyName = new String[shopTypes.size()];
        for (int i = 0; i < shopTypes.size(); i++) {
            classifyName[i] = shopTypes.get(i).getTitle();
        }
        allListView.setAdapter(new ArrayAdapter(StoreActivity.this, android.R.layout.simple_list_item_1, classifyName));
    }

    //replace类型2
    private void restAllClassifyType2(ListView allListView, List<ShopType> shopTypes, String shopID) {

        // Looks up the type whose id equals shopID, keeps its children in shopTypeArrayList2 and
        // lists their titles.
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

        // When no type matches shopID, the list keeps its current adapter.
        if (classifyName != null) {
            allListView.setAdapter(new ArrayAdapter(StoreActivity.this, android.R.layout.simple_list_item_1, classifyName));
        }
    }

}
