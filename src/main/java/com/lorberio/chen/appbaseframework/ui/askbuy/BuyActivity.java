/*
 * Shows a searchable, filterable list of purchase requests that pages on pull-up and opens a
 * detail screen for a tapped row. onCreate finds the views, then loadData fetches provinces and
 * shop categories for the filter popups, and the first goods page through loadShopList. Each list
 * response is parsed into mCommodityrootArray and posted to the Handler as message 0x0110, which
 * rebuilds the adapter and registers the pull-up listener again. Pull-ups page on the URL kept in
 * listUrl, with the offset in startNum. The region and category buttons open a PopupWindow whose
 * tap counter, index, decides whether a tap drills into cities or starts a filtered list load.
 */
package com.lorberio.chen.appbaseframework.ui.askbuy;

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

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.adapter.CommonAdapter;
import com.lorberio.chen.appbaseframework.adapter.ViewHolder;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestListener;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.ui.store.model.Region;
import com.lorberio.chen.appbaseframework.ui.store.model.ShopType;
import com.lorberio.chen.appbaseframework.ui.store.model.gallary_images;
import com.lorberio.chen.appbaseframework.ui.supply.model.CommodityDetailActivity;
import com.lorberio.chen.appbaseframework.ui.supply.model.CommodityRoot;
import com.lorberio.chen.appbaseframework.utils.LogUtil;
import com.lorberio.chen.appbaseframework.utils.URLEncoderUtil;
import com.lorberio.chen.appbaseframework.utils.ToastUtil;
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
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名称：求购列表，搜索
 */
public class BuyActivity extends Activity implements View.OnClickListener{
    /**
     * Image display settings built in onCreate: the launcher icon is shown while loading, for an
     * empty URI and on failure, and decoded images are kept in memory.
     */
    private DisplayImageOptions options;
    private CommonAdapter mCommonAdapter;
    private LinearLayout back;
    /**
     * Rows currently shown. It is replaced by a new list when startNum is 0 and appended to on a
     * pull-up page. The row click handler indexes it with the list position minus one.
     */
    private List<CommodityRoot> mCommodityrootArray;
    private PullToRefreshListView listView_supply;
    private EditText supply_search;
    /**
     * Overwritten with a fresh copy of a row's gallery entries each time the adapter binds a row,
     * so it holds only the images of the last row bound.
     */
    private List<gallary_images> mGallary_ImagesArray;
    /**
     * One listener instance is shared by every row; the record of images already faded in lives in
     * a static list inside it.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private ImageView[] imgs = new ImageView[0];
    private PopupWindow popupWindow;
    /**
     * Screen size is read once in onCreate. The popup takes 70 percent of the width, and its list
     * takes a third of the height.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Provinces for the region popup. A synthetic "全部" entry is added first, ahead of the parsed
     * provinces.
     */
    private List<Region> RegionArray = new ArrayList<Region>();
    /**
     * Cities of the province last tapped in the region popup. The city request fills it, and it is
     * emptied right after the popup list is rebound to it.
     */
    private List<Region> RegionCityArray = new ArrayList<Region>();

    private List<ShopType> shopTypeArrayList1 = new ArrayList<ShopType>();
    private List<ShopType> shopTypeArrayList2 = new ArrayList<ShopType>();

    private Map<String, ArrayList<ShopType>> map = new HashMap<String, ArrayList<ShopType>>();

    /**
     * Taps since the popup opened, reset to 0 when the popup is dismissed. In region mode the
     * first tap (1) loads cities and the second (2) filters by city; in category mode the first
     * tap filters.
     */
    private int index;
    private LinearLayout search_button;
    private Button by_region;
    private Button by_type;
    private Button by_price;
    private Button by_time;
    /**
     * Sort toggles: 0 means the next tap requests ascending order and sets 1; 1 means the next tap
     * requests the default order and sets 0.
     */
    int time = 0;
    int price = 0;
    public static final  String ACTIVITY_TAG ="LogDemo";
    private List<ShopType> categoryTypes = new ArrayList<ShopType>();

    private Region mRegion;
    private ShopType shopType;

    /**
     * Messages are handled on the looper of the thread that created the activity, so initData and
     * the list view are touched on the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent after every successful list response, including one whose JSON failed to
                // parse part-way.
                case 0x0110:
                    initData();
                    listView_supply.onRefreshComplete();
                    // Scrolls to the paging offset: 0 after a fresh load, or 10 after the first
                    // pull-up, so the view lands near where the appended page begins.
                    listView_supply.getRefreshableView().setSelection(startNum);
                    break;
                // Sent after the provinces load, and again after each city list loads in the
                // region popup.
                case 0x0188:
                    if(RegionArray != null){
                        String[] mItem = new String[RegionArray.size()];
                        for (int i =0; i < RegionArray.size(); i++){
                            mItem[i] = RegionArray.get(i).getName();
                        }

                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(BuyActivity.this,
                                android.R.layout.simple_list_item_1,mItem);
                    }
                    break;
                case 0x1241:
                    if(categoryTypes != null){
                        String[] mItems = new String[categoryTypes.size()];
                        for (int i = 0; i < categoryTypes.size(); i++){
                            mItems[i] = categoryTypes.get(i).getTitle();
                        }

                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(BuyActivity.this,
                                android.R.layout.simple_list_item_1,mItems);
                    }
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Handles the search button and the four filter and sort buttons registered in initView;
        // each branch ends in loadShopList or in a popup.
        switch (v.getId()){
            case R.id.search_button:
                String sear_content = supply_search.getText().toString();

                String searUrl = "http://203.0.113.10:81/secondhand/app/shop/goodsList";
                // Non-empty text is URL-encoded as UTF-8 before it goes into the key parameter, so
                // spaces and Chinese characters survive in the query. Empty text keeps the bare
                // list request.
                if(sear_content!=null&&!sear_content.equals("")){
                    sear_content = URLEncoderUtil.URLEncoderUtf8(sear_content);
                    searUrl = searUrl + "?key="+sear_content;
                }
                loadShopList(searUrl);
                break;
            case  R.id.by_region:
                addPopupWindow(1);
                break;
            case  R.id.by_type:
                addPopupWindow(2);
                break;
            case  R.id.by_time:
                String order_by;
                // Alternating taps switch between ascending creation time and the server's default
                // order. The URL is built from scratch, so an active search or filter is dropped,
                // and loadShopList starts paging again from 0.
                if(time==0){
                    order_by = "http://203.0.113.10:81/secondhand/app/shop/goodsList?order=create_time asc";
                    time =1;
                }else{
                    order_by = "http://203.0.113.10:81/secondhand/app/shop/goodsList";
                    time = 0;
                }
                loadShopList(order_by);
                break;
            case  R.id.by_price:
                String urls2 ;
                // Same toggle as by_time, but on price, and tracked separately in price, so the
                // two toggles don't affect each other.
                if(price==0){
                    price =1;
                    urls2 = "http://203.0.113.10:81/secondhand/app/shop/goodsList?order=price asc";
                }else{
                    urls2 = "http://203.0.113.10:81/secondhand/app/shop/goodsList";
                    price = 0;
                }


                loadShopList(urls2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supply);
        // RoundedBitmapDisplayer with radius 0 draws images with square corners.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher)
                .cacheInMemory(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Display size in pixels. For example, a width of 1080 gives a popup 1080/10*7 = 756
        // pixels wide.
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        // initView must run first, because loadData's callbacks and the listeners set below use
        // the views it finds.
        initView();
        loadData();

        listView_supply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // PullToRefreshListView counts its own header as position 0, so the first data row
                // arrives as position 1.
                CommodityRoot commodityRoot = mCommodityrootArray.get(position - 1);
                Intent intent = new Intent(BuyActivity.this, CommodityDetailActivity.class);
                // The detail screen gets the id under both "cr" and "id", plus the detail request
                // endpoint and the source marker "buy".
                intent.putExtra("cr", commodityRoot.getId());
                intent.putExtra("id", commodityRoot.getId());
                intent.putExtra("request_url", "http://203.0.113.10:81/secondhand/app/store/detailShop");
                intent.putExtra("from", "buy");
                BuyActivity.this.startActivity(intent);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuyActivity.this.finish();
            }
        });
    }

    /**
     * Finds the views and wires the search, region, type, time and price controls to this
     * activity's onClick. It also sets the title, the price button label and the search hint for
     * the purchase-request list. Both back and tvBack finish the activity.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initView() {
        TextView tv = (TextView) findViewById(R.id.title_name);
        back = (LinearLayout) findViewById(R.id.back);
        listView_supply = (PullToRefreshListView) findViewById(R.id.listView_supply);
        supply_search = (EditText) findViewById(R.id.supply_search);
        search_button = (LinearLayout)findViewById(R.id.search_button);
        search_button.setOnClickListener(this);

        by_region = (Button)findViewById(R.id.by_region);
        by_type = (Button)findViewById(R.id.by_type);
        by_price = (Button)findViewById(R.id.by_price);
        by_time = (Button)findViewById(R.id.by_time);
        TextView tvBack =(TextView)findViewById(R.id.tvBack);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuyActivity.this.finish();
            }
        });

        by_region.setOnClickListener(this);
        by_type.setOnClickListener(this);
        by_time.setOnClickListener(this);
        by_price.setOnClickListener(this);

        supply_search.setFocusable(true);

        tv.setText("求购");
        by_price.setText("数量");
        supply_search.setHint("搜索求购信息");

    }

    /**
     * Called only from message 0x0110. Because it also registers the pull listener, paging becomes
     * available only after the first list response has arrived.
     */
    public void initData() {

        mCommonAdapter = new CommonAdapter<CommodityRoot>(BuyActivity.this, mCommodityrootArray, R.layout.merchant_shops_list) {
            @Override
            public void convert(ViewHolder helper, final CommodityRoot item) {
                ImageView iv = (ImageView) helper.getView(R.id.img_cover);
                // Covers come as server-relative paths and are prefixed with the host. The shared
                // listener fades each URI in the first time it is displayed.
                ImageLoader.getInstance().displayImage("http://203.0.113.10:81" + item.getCover(), iv, options, animateFirstListener);
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_time,item.getCreate_time());

                // 去掉小数部分
                String price = item.getPrice();
                // Cuts everything from the last dot: "12.50" shows as "12", while "7" and an empty
                // string are unchanged.
                int index =price.lastIndexOf(".");
                if (index >= 0) {
                    price = price.substring(0,index);
                }
                helper.setText(R.id.tv_m,"数量: "+price);

                mGallary_ImagesArray = new ArrayList<gallary_images>();
                if(item.getGallary_images() != null){
                    for (int i = 0; i < item.getGallary_images().size(); i++) {
                        gallary_images img = new gallary_images();
                        img.setId(item.getGallary_images().get(i).getId());
                        img.setImg(item.getGallary_images().get(i).getImg());
                        mGallary_ImagesArray.add(img);
                    }
                }
            }
        };

        listView_supply.setAdapter(mCommonAdapter);
        listView_supply.setOverScrollMode(listView_supply.OVER_SCROLL_NEVER);
        mCommonAdapter.notifyDataSetChanged();
        initPullListener();
    }

    /**
     * Starts three independent requests whose callbacks may finish in any order: provinces, shop
     * categories, and the unfiltered first goods page. It is called only from onCreate, so the
     * province and category lists are filled once.
     */
    public void loadData() {
        String url = "http://203.0.113.10:81/secondhand/app/public/getProvince";
        RequestManager.get(url, this, new RequestListener() {
            @Override
            public void requestSuccess(String json) {
                Region region = new Region();
                // The synthetic first entry lets the region popup clear the region filter;
                // allSelectClassify matches its name "全部".
                region.setName("全部");
                region.setUpid("135");
                RegionArray.add(region);
                try {
                    JSONObject temp = new JSONObject(json);
                    JSONArray arr = temp.getJSONArray("list");
                    // An empty province list adds only the synthetic entry and posts no message.
                    if (arr.length() > 0) {
                        for (int i = 0; i < arr.length(); i++) {
                            Region rg = JSON.parseObject(arr.getJSONObject(i).toString(), Region.class);
                            RegionArray.add(rg);
                        }
                        mHandler.sendEmptyMessage(0x0188);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestError(VolleyError error) {

            }
        });


        String url2 = "http://203.0.113.10:81/secondhand/app/shop/getShopCategory";
        RequestManager.get(url2, this, new RequestListener() {
            @Override
            public void requestSuccess(String json) {
                try {
                    JSONObject temp = new JSONObject(json);
                    JSONArray arr = temp.getJSONArray("list");
                    for (int i = 0;i<arr.length();i++){
                        ShopType shopTypes = JSON.parseObject(arr.getJSONObject(i).toString(),ShopType.class);
                        // Only top-level categories are stored here; restAllClassifyType2 reads
                        // their children.
                        shopTypeArrayList1.add(shopTypes);
                    }
                    mHandler.sendEmptyMessage(0x1241);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestError(VolleyError error) {

            }
        });
        // This URL has no num parameter, so loadShopList stores it as listUrl and resets startNum
        // to 0.
        loadShopList("http://203.0.113.10:81/secondhand/app/shop/goodsList");
    }

    /**
     * 加载商铺列表
     */
    protected void loadShopList(String url) {
        // Search, sort, region, category and paging all load through here. A pull-up's page is
        // added to the list; any other load replaces it and starts paging again. On a request
        // error the previous rows stay and the refresh is ended.
        if (!url.contains("num=")) {
            listUrl = url;
            startNum = 0;
        }
        RequestManager.get(url, this, new RequestListener() {
            @Override
            public void requestSuccess(String json) {
                LogUtil.d("aa","sholist data:"+json);
                // Message 0x0110 rebuilds the adapter in initData rather than only notifying it.
                if (startNum == 0) {
                    mCommodityrootArray = new ArrayList<CommodityRoot>();
                }
                try {
                    JSONObject j = new JSONObject(json);
                    JSONArray data = j.getJSONArray("data");
                    // Rows are appended in response order. On a JSONException, rows parsed before
                    // the failing entry are kept and message 0x0110 is still sent.
                    for (int i = 0; i < data.length(); i++) {
                        mCommodityrootArray.add(JSON.parseObject(data.getJSONObject(i).toString(), CommodityRoot.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mHandler.sendEmptyMessage(0x0110);

            }
            @Override
            public void requestError(VolleyError error) {
                listView_supply.onRefreshComplete();
                ToastUtil.TextToast(BuyActivity.this, "网络错误, 请稍后再试.", ToastUtil.LENGTH_SHORT);
            }
        });

    }


    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so it is shared by every listener instance and kept for the
         * life of the process. An image fades in only on its first display, not when a recycled
         * row binds it again. The list grows by one entry per distinct URI.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap triggers neither the animation nor the record, so a failed load can
            // still fade in on a later success.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
    /**
     * Grows by 10 on each pull-up, before that request is built. Message 0x0110 scrolls to
     * this value after every load.
     */
    int startNum ;
    /** The last list request without paging (its search, filter or order), which a pull-up pages on. */
    String listUrl;
    /**
     *
     * 上拉加载更多商品
     */
    private void initPullListener() {
        // OnRefreshListener2 needs both callbacks; the pull-down callback does nothing here.
        listView_supply.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                startNum +=10;
                // Example: with listUrl ending in key=abc and startNum 0, startNum becomes 10 and
                // the request ends in &num=10,20; a listUrl without '?' gets ?num=10,20 instead.
                // The num= marker makes loadShopList keep listUrl and startNum and append the
                // page.
                String stUrl = listUrl + (listUrl.contains("?") ? "&" : "?") + "num="+startNum + ","+(startNum + 10);
                loadShopList(stUrl);

            }
        });
    }


    /**
     * Inflates the popup content, binds its list for the requested mode (1 regions, 2 categories)
     * and records that mode in requsetStuts, which the tap handler reads. The mode is stored
     * before any tap can arrive, so the handler always sees it.
     */
    private View allSelectClassify(int requsetID){
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_all_classify, null);

        ListView listView =(ListView) contentView.findViewById(R.id.show_all_classify);
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // A third of the screen height; for example, 1920 / 3 = 640 pixels.
        layoutParams.height = screenHeight/3;
        listView.setLayoutParams(layoutParams);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(requsetStuts ==1){
                    index++;
                    // Second tap: the list now shows cities, so position indexes RegionCityArray,
                    // and the chosen city's id becomes the cityid filter.
                    if(index ==2){
                        popupWindow.dismiss();
                        if(RegionCityArray.size()>0){
                            Region regionCity = RegionCityArray.get(position);
                            // An entry with an empty name closes the popup without loading
                            // anything.
                            if(!regionCity.getName().isEmpty()){
                                String url = "http://203.0.113.10:81/secondhand/app/shop/goodsList?cityid="+ regionCity.getId();
                                loadShopList(url);
                            }
                        }
                    }else{
                        // First tap: position indexes the province list, whose id becomes the pid
                        // of the city request.
                        Region st = RegionArray.get(position);
                        String url = "http://203.0.113.10:81/secondhand/app/public/getCity?pid="+st.getId();
                        // Choosing "全部" closes the popup and reloads the unfiltered list.
                        if("全部".equals(st.getName())){
                            if(popupWindow.isShowing()){
                                popupWindow.dismiss();
                            }
                            url ="http://203.0.113.10:81/secondhand/app/shop/goodsList";
                            loadShopList(url);
                        }
                        Log.e(ACTIVITY_TAG, "sssssssssssssssssssss" + url);
                        // The city list arrives asynchronously. On success it is bound to the
                        // popup list, so the next tap (index 2) picks a city.
                        RequestManager.get(url, this, new RequestListener() {
                            @Override
                            public void requestSuccess(String json) {
                                try {
                                    JSONObject temp = new JSONObject(json);
                                    JSONArray arr = temp.getJSONArray("list");
                                    if (arr.length() > 0) {
                                        for (int i = 0; i < arr.length(); i++) {
                                            Region rg = JSON.parseObject(arr.getJSONObject(i).toString(), Region.class);
                                            RegionCityArray.add(rg);
                                        }

                                        restAllClassify(listView, RegionCityArray);
                                        mHandler.sendEmptyMessage(0x0188);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void requestError(VolleyError error) {

                            }
                        });
                        // The adapter copies the names into its own array, so the clear that
                        // follows leaves the shown rows alone. The clear makes the response above
                        // fill the list from empty rather than after the previous province's
                        // cities.
                        restAllClassify(listView,RegionCityArray);
                        RegionCityArray.clear();
                    }

                }else{
                    // Category mode has one level: the first tap closes the popup and filters the
                    // list by the tapped category's id.
                    index++;
                    if(index ==1){
                        popupWindow.dismiss();
                        if(shopTypeArrayList1.size()>0){
                            ShopType shopType = shopTypeArrayList1.get(position);
                            if(!shopType.getTitle().isEmpty()){
                                String url = "http://203.0.113.10:81/secondhand/app/shop/goodsList?catid="+ shopType.getId();
                                loadShopList(url);
                                Log.e(ACTIVITY_TAG, "sssssssssssssssssssss" + url);
                            }
                        }
                    }
                }
            }
        });
        switch (requsetID){
            case 1:
                restAllClassify(listView, RegionArray);
                requsetStuts = 1;
                break;
            case 2:
                restAllClassifyType(listView,shopTypeArrayList1);
                requsetStuts = 2;
                break;
        }
        return contentView;
    }
    /**
     * Popup mode set by allSelectClassify: 1 for regions, 2 for categories.
     */
    private int requsetStuts;
    /**
     * Creates a new PopupWindow on every call and reassigns popupWindow, which the tap and key
     * handlers dismiss.
     */
    private void addPopupWindow(int requestID) {
        View contentView =allSelectClassify(requestID);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        //第一个参数：内容View
        popupWindow = new PopupWindow(contentView, screenWidth/10*7, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        ColorDrawable cd = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(cd);
        //调暗背景窗口
        backgroundAlpha(0.400f);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                // Resetting the tap counter makes the next popup start at its first level.
                index = 0;
            }
        });

        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode==KeyEvent.KEYCODE_BACK){
                    popupWindow.dismiss(); // 按返回键关闭PopupWindow
                }
                // Returning false leaves the back key event to other handlers after the popup is
                // dismissed.
                return false;
            }
        });

        /**
         * 设置窗口显示的位置
         */
        popupWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.supply, null), Gravity.CENTER, 0, 0);
    }


    /**
     * 设置窗口背景透明度
     */
    public void backgroundAlpha(float bgAlpha)
    {
        // Changes the alpha in the activity's own window attributes, which affects everything the
        // window draws, not only a background layer.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     *  将地区名称显示到列表
     */
    private void restAllClassify(ListView allListView, List<Region> regionData){

        // An empty list gives an empty array and an empty popup list. The names are copied, so
        // later changes to regionData don't reach the list until it is bound again.
        String[] classifyName =new String[regionData.size()];
        for (int i = 0; i < regionData.size(); i++) {
            classifyName[i] = regionData.get(i).getName();
        }

        ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(BuyActivity.this,
                android.R.layout.simple_list_item_1, classifyName);
        allListView.setAdapter(arrayAdapter);
    }


    /**
     *  将类型名称显示到列表
     */
    private void restAllClassifyType(ListView allListView, List<ShopType> shopTypes){

        // Same mapping as restAllClassify, but using category titles; an empty list gives an empty
        // popup list.
        String[] classifyName =new String[shopTypes.size()];
        for (int i = 0; i < shopTypes.size(); i++) {
            classifyName[i] = shopTypes.get(i).getTitle();
        }

        ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(BuyActivity.this,
                android.R.layout.simple_list_item_1, classifyName);
        allListView.setAdapter(arrayAdapter);
    }

    /**
     *  将指定类型的子类型名称显示到列表
     */
    private void restAllClassifyType2(ListView allListView, List<ShopType> shopTypes,String shopID){
        // Stays null when no category id equals shopID, and then the list keeps its previous
        // adapter. If several categories match, the last match's children are shown and stored in
        // shopTypeArrayList2.
        String[] classifyName =null;
        for (int i = 0; i < shopTypes.size(); i++) {
            if(shopTypes.get(i).getId().equals(shopID)){
                shopTypeArrayList2 =shopTypes.get(i).getChild();
                List<ShopType> stArray =shopTypes.get(i).getChild();
                classifyName  =new String[stArray.size()];

                for(int index =0;index<stArray.size();index++){
                    classifyName[index] =stArray.get(index).getTitle();
                }
            }
        }
        if(classifyName!=null){
            ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(BuyActivity.this,
                    android.R.layout.simple_list_item_1, classifyName);
            allListView.setAdapter(arrayAdapter);
        }
    }

}
