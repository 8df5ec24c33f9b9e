/*
 * Lists goods from a goods-list endpoint in a pull-to-refresh list, with text search, a region or
 * category filter chosen in a popup, and toggles that order the list by creation time or by price.
 * onCreate sets up image options and screen size, binds the views, then loadData fetches
 * provinces, categories and the first page of goods. Every list request goes through loadShopList:
 * a URL without "num=" becomes the new base in listUrl and resets startNum, and a pull-up adds a
 * "num=" range to that base. Parsed rows reach the screen when message 272 on mHandler rebuilds
 * the adapter. The popup's item listener works in two taps counted by index: the first tap picks a
 * province or top category and swaps in its cities or children, the second dismisses and loads the
 * filtered list, and dismissing sets index back to 0.
 */
package com.lorberio.chen.appbaseframework.ui.supply;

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

public class SupplyActivity extends Activity implements View.OnClickListener {
    private LinearLayout back;

    private Button by_region, by_type, by_price, by_time;
    private DisplayImageOptions options;
    /**
     * One listener is shared by every row; it fades an image in only the first time its URI
     * finishes loading, tracked in a static list.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private PullToRefreshListView listView_supply;
    private EditText supply_search;
    private LinearLayout search_button;
    /**
     * Rows shown in the list: replaced by a fresh load and appended to by a pull-up page; the item
     * click reads it at position-1.
     */
    private List<CommodityRoot> mCommodityrootArray;
    private List<gallary_images> mGallary_ImagesArray;
    private CommonAdapter mCommonAdapter;
    private ImageView[] imgs = new ImageView[0];
    /**
     * Raw display size in pixels; the popup list is a third of the height high and the popup is
     * seven tenths of the width wide.
     */
    private int screenHeight, screenWidth;
    /**
     * Provinces from loadData, led by the added "全部" row; the region popup shows these on its
     * first level, indexed by tap position.
     */
    private List<Region> RegionArray = new ArrayList<Region>();
    /**
     * Cities of the province picked on the first tap, filled by the getCity response and read by
     * position on the second tap.
     */
    private List<Region> RegionCityArray = new ArrayList<Region>();
    private ShopType shopType;
    private Region mRegion;
    /**
     * Top-level categories from loadData; each one's getChild list supplies the second level of
     * the category popup.
     */
    private List<ShopType> shopTypeArrayList1 = new ArrayList<ShopType>();
    /**
     * Children of the category picked on the first tap, set by restAllClassifyType2 and read by
     * position on the second tap.
     */
    private List<ShopType> shopTypeArrayList2 = new ArrayList<ShopType>();
    private Map<String, ArrayList<ShopType>> map = new HashMap<String, ArrayList<ShopType>>();
    /**
     * Toggle flags, 0 or 1: each click of by_time or by_price flips its flag and picks the ordered
     * or the plain URL.
     */
    int time = 0;
    int price = 0;
    private PopupWindow popupWindow;
    /**
     * 1 while the region popup is open, 2 for the category popup; set when the popup is built and
     * chooses which branch item clicks take.
     */
    private int requsetStuts;
    private List<ShopType> categoryTypes = new ArrayList<ShopType>();
    /**
     * Taps since the popup opened: 1 selects the first level, 2 loads the filtered list; the
     * dismiss listener resets it to 0.
     */
    private int index;
    public static final String ACTIVITY_TAG = "LogDemo";
    /**
     * Start offset of the last page asked for; 0 marks a fresh load, which replaces the list, and
     * it is also the row selected after each refresh.
     */
    int startNum;
    /** The last list request without paging (its search, filter or order), which a pull-up pages on. */
    String listUrl;

    @Override
    public void onClick(View v) {
        // Each case builds one goods-list URL with no "num=", so loadShopList treats it as a new
        // base and starts again from the first page.
        switch (v.getId()){
            case R.id.search_button :
                String sear_content = supply_search.getText().toString();
                String urls = "http://203.0.113.10:81/secondhand/app/store/goodsList";
                // Empty text loads the whole list with no key; otherwise the text is passed
                // through URLEncoderUtil before being appended as key.
                if (sear_content!=null && !sear_content.equals("")){
                    urls = urls+"?key="+ URLEncoderUtil.URLEncoderUtf8(sear_content);
                }
                loadShopList(urls);
                break;

            case R.id.by_region :
                addPopupWindow(1);
                break;

            case R.id.by_type :
                addPopupWindow(2);
                break;

            case R.id.by_time :
                String order_by;
                // First click asks for ascending create_time and sets time to 1; the next click
                // goes back to the plain list and 0. The price flag is separate, so the two orders
                // never combine and neither keeps a search key.
                if (time == 0){
                     order_by = "http://203.0.113.10:81/secondhand/app/store/goodsList?order=create_time asc";
                    time = 1;
                }else {
                    order_by = "http://203.0.113.10:81/secondhand/app/store/goodsList";
                    time = 0;
                }
                loadShopList(order_by);
                break;
            case R.id.by_price :
                String urls2;
                // Same toggle as by_time, ordering by price ascending on the first click and
                // dropping the order on the next.
                if (price == 0){
                    price = 1;
                    urls2 = "http://203.0.113.10:81/secondhand/app/store/goodsList?order=price asc";
                }else {
                    urls2 = "http://203.0.113.10:81/secondhand/app/store/goodsList";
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
        // The launcher icon is shown while loading, for an empty URI and on failure; images are
        // cached in memory and drawn with a corner radius of 0.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();
        WindowManager windowManager = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        screenHeight =windowManager.getDefaultDisplay().getHeight();
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        // initView must run before loadData and the listeners below, since both use
        // listView_supply and back.
        initView();
        loadData();
        listView_supply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are offset by one, so position 1 maps to mCommodityrootArray[0]; the
                // offset assumes a single header row ahead of the goods.
                CommodityRoot commodityRoot = mCommodityrootArray.get(position-1);
                Intent intent = new Intent(SupplyActivity.this,CommodityDetailActivity.class);
                // The same id is passed under both "cr" and "id", along with the detail request
                // URL and "supply" as the source screen.
                intent.putExtra("cr",commodityRoot.getId());
                intent.putExtra("id",commodityRoot.getId());
                intent.putExtra("request_url","http://203.0.113.10:81/secondhand/app/store/detailShop");
                intent.putExtra("from","supply");
                startActivity(intent);
            }
        });
        //返回上级
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initView(){
        TextView tv = (TextView)findViewById(R.id.title_name);
        back = (LinearLayout) findViewById(R.id.back);
        listView_supply = (PullToRefreshListView)findViewById(R.id.listView_supply);
        supply_search = (EditText)findViewById(R.id.supply_search);
        search_button = (LinearLayout)findViewById(R.id.search_button);

        // The search box and all four filter buttons share this activity's onClick switch.
        search_button.setOnClickListener(this);
        by_region = (Button)findViewById(R.id.by_region);
        by_type = (Button)findViewById(R.id.by_type);
        by_price = (Button)findViewById(R.id.by_price);
        by_time = (Button)findViewById(R.id.by_time);

        by_region.setOnClickListener(this);
        by_type.setOnClickListener(this);
        by_time.setOnClickListener(this);
        by_price.setOnClickListener(this);

        supply_search.setFocusable(true);
        tv.setText("供应");
    }
    //为商品列表填充数据
    public void initData(){
        // Runs on every 272 message, so each list response gets a new adapter over the current
        // mCommodityrootArray.
        mCommonAdapter = new CommonAdapter<CommodityRoot>(this,mCommodityrootArray, R.layout.merchant_shops_list) {
            @Override
            public void convert(ViewHolder helper, CommodityRoot item) {
                ImageView iv = helper.getView(R.id.img_cover);
                // Covers come as paths and are prefixed with the server address before loading.
                ImageLoader.getInstance().displayImage("http://203.0.113.10:81" + item.getCover(), iv, options, animateFirstListener);

                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_time, item.getCreate_time());
                helper.setText(R.id.tv_m, "￥" + item.getPrice());
                // Rebuilt on each row bind by copying each gallery image's id and img, so it holds
                // the images of the row bound last.
                mGallary_ImagesArray = new ArrayList<gallary_images>();
                if (item.getGallary_images() != null) {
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
        listView_supply.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mCommonAdapter.notifyDataSetChanged();
        // Called once per initData, so the pull listener is set again after every list response.
        initPullListener();
        }

    /**
     * Receives the codes posted by the request callbacks: 272 after goods are parsed, 392 after
     * regions and 4625 after categories.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 272 :
                    initData();
                    listView_supply.onRefreshComplete();
                    // A fresh adapter was just set, so selecting startNum moves the view to the
                    // new page's start, for example row 10 after the first pull-up, or the top on
                    // a fresh load.
                    listView_supply.getRefreshableView().setSelection(startNum);
                    break;

                //获取地区
                case 392 :
                    if (RegionArray!=null){
                        String[] mItem = new String[RegionArray.size()];
                        for (int i = 0; i < RegionArray.size(); i++) {
                            mItem[i] = RegionArray.get(i).getName();
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(SupplyActivity.this, android.R.layout.simple_list_item_1, mItem);
                    }
                    break;

                //获取种类
                case 4625:
                    if (categoryTypes!=null){
                        String[] mItems = new String[categoryTypes.size()];
                        for (int i = 0; i < categoryTypes.size(); i++) {
                            mItems[i] = categoryTypes.get(i).getTitle();
                        }
                        ArrayAdapter<String> adapterType = new ArrayAdapter<String>(SupplyActivity.this, android.R.layout.simple_list_item_1, mItems);
                    }
                    break;
            }
        }
    };

    /**
     * The three requests are sent one after another without waiting, so their responses can come
     * back in any order; each fills its own list.
     */
    public void loadData(){
        //获取地区信息
        RequestManager.get("http://203.0.113.10:81/secondhand/app/public/getProvince",this,new RequestListener() {
            @Override
            public void requestSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    JSONArray arr = object.getJSONArray("list");
                    // A "全部" row with upid "135" is put first so the popup's first row can bring
                    // back the unfiltered list; it is added even when the response has no
                    // provinces, but 392 is posted only when it has some.
                    Region region = new Region();
                    region.setName("全部");
                    region.setUpid("135");
                    RegionArray.add(region);
                    if (arr.length() > 0) {
                        for (int i = 0; i < arr.length(); i++) {
                            // Each JSON object is turned back into a string and parsed by fastjson
                            // into a Region.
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


        //获取种类信息
        RequestManager.get("http://203.0.113.10:81/secondhand/app/store/getCategory",this,new RequestListener() {
            @Override
            public void requestSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    JSONArray arr = object.getJSONArray("list");
                    // Categories are kept with their child lists, which the category popup's
                    // second level reads through getChild.
                    for (int i = 0; i < arr.length(); i++) {
                        ShopType shopTypes = JSON.parseObject(arr.getJSONObject(i).toString(), ShopType.class);
                        shopTypeArrayList1.add(shopTypes);
                    }
                    mHandler.sendEmptyMessage(4625);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestError(VolleyError e) {

            }
        });

        // The first page uses the plain URL, so it becomes listUrl with startNum 0.
        loadShopList("http://203.0.113.10:81/secondhand/app/store/goodsList");
    }

    /**
     * 请求数据,读取商品列表
     */
    protected void loadShopList(String url) {
        Log.d("aa", "load shop list url:" + url);
        // Paged URLs built in onPullUpToRefresh contain "num=" and keep both listUrl and startNum;
        // any other URL starts a new base.
        if (!url.contains("num=")) {
            listUrl = url;
            startNum = 0;
        }
        RequestManager.get(url, this, new RequestListener() {
            @Override
            public void requestSuccess(String json) {
                // A pull-up's page (startNum past 0) is added to the list; any other response
                // replaces it. If parsing fails partway, the rows parsed so far are kept and 272 is
                // still posted, so the list then shows those rows or none.
                if (startNum == 0) {
                    mCommodityrootArray = new ArrayList<CommodityRoot>();
                }
                try {
                    JSONObject object = new JSONObject(json);
                    // Rows are expected in a top-level "data" array; if it is missing the
                    // JSONException is caught and the list keeps what it had.
                    JSONArray data = object.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        mCommodityrootArray.add(JSON.parseObject(data.getJSONObject(i).toString(), CommodityRoot.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mHandler.sendEmptyMessage(272);
            }

            @Override
            public void requestError(VolleyError e) {
                // On failure the refresh indicator stops and a toast is shown; the rows already
                // shown stay.
                listView_supply.onRefreshComplete();
                ToastUtil.TextToast(SupplyActivity.this, "网络错误, 请稍后再试.", ToastUtil.LENGTH_SHORT);
            }
        });
    }

    private void initPullListener() {
        //设置上拉刷新
        listView_supply.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // startNum grows by 10 per pull-up before the request is built, so the first
                // pull-up asks for the second page, 10,20, of the last search, filter or order.
                startNum+=10;
                // Adds the range with "&" when listUrl already has a query, or "?" otherwise:
                // "...goodsList?order=price asc" becomes "...&num=10,20", while a plain
                // "...goodsList" becomes "...goodsList?num=10,20".
                loadShopList(listUrl + (listUrl.contains("?") ? "&" : "?") + "num="+startNum+","+(startNum + 10));
            }
        });

    }


    /**
     * Fades an image in over 500 ms only the first time its URI completes, so later loads of the
     * same URI, as when rows are rebound, appear at once; the static synchronized list is shared
     * by all instances.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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
     * 全部分类
     */
    private View allSelectClassify(int requestID) {
       // Builds the popup content: a list whose item listener does the two-tap choice, filled by
       // requestID with provinces (1) or top categories (2), which also sets requsetStuts.
       LayoutInflater layoutInflater = LayoutInflater.from(this);
        View contentView = layoutInflater.inflate(R.layout.popup_window_all_classify, null);
        final ListView listView = (ListView) contentView.findViewById(R.id.show_all_classify);
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // For example, a 1920-pixel-high screen gives a 640-pixel list.
        layoutParams.height = screenHeight / 3;
        listView.setLayoutParams(layoutParams);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(requsetStuts == 1) {
                    index++;
                    if (index == 2) {
                        popupWindow.dismiss();
                        // The size check stops a second tap that comes before the getCity response
                        // has filled any cities.
                        if (RegionCityArray.size() > 0) {
                            Region regionCity = RegionCityArray.get(position);
                            // A city with an empty name loads nothing, though the popup has
                            // already been dismissed.
                            if (!regionCity.getName().isEmpty()) {
                               String url ="http://203.0.113.10:81/secondhand/app/store/goodsList?cityid=" + regionCity.getId();
                                loadShopList(url);
                            }
                        }
                    } else {
                        // First tap: the tapped province's id chooses which cities getCity
                        // returns.
                        Region st = RegionArray.get(position);
                        String url = "http://203.0.113.10:81/secondhand/app/public/getCity?pid=" + st.getId();
                        //点击第一项全部时，恢复初始数据
                        if ("全部".equals(st.getName())) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                           url = "http://203.0.113.10:81/secondhand/app/store/goodsList";
                            loadShopList(url);
                        }
                        //获取地区信息
                        Log.e("LogDemo", "sssssssssssssssssssss" + url);
                        RequestManager.get(url, this, new RequestListener() {
                            @Override
                            public void requestSuccess(String json) {
                                try {
                                    JSONObject object = new JSONObject(json);
                                    JSONArray arr = object.getJSONArray("list");
                                    if (arr.length() > 0) {
                                        for (int i = 0; i < arr.length(); i++) {
                                            Region rg = JSON.parseObject(arr.getJSONObject(i).toString(), Region.class);
                                            RegionCityArray.add(rg);
                                        }
                                        // When cities arrive, the open popup list is switched to
                                        // show them.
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
                        // restAllClassify copies the names into a new array, so clearing
                        // afterwards leaves the shown rows; clearing keeps the previous province's
                        // cities out of the list the getCity response fills.
                        restAllClassify(listView, RegionCityArray);
                        RegionCityArray.clear();
                    }
                }else {
                    // Category branch: the second tap loads goods by the tapped child's id.
                    index++;
                    if (index == 2) {
                        popupWindow.dismiss();
                        if (shopTypeArrayList2.size() > 0) {
                            ShopType shopType = shopTypeArrayList2.get(position);
                            if (!shopType.getTitle().isEmpty()) {
                               String url = "http://203.0.113.10:81/secondhand/app/store/goodsList?catid=" + shopType.getId();
                                loadShopList(url);
                                Log.e("LogDemo", "sssssssssssssssssssss" + url);
                            }
                        }
                        // Replaced by an empty list after use (the old one is the category's own child
                        // list, which stays whole), so a later second tap with no children selected fails
                        // the size check instead of reusing this selection.
                        shopTypeArrayList2 = new ArrayList<ShopType>();
                    } else {
                        // First tap: shows the tapped category's children and stores them in
                        // shopTypeArrayList2.
                        ShopType st = shopTypeArrayList1.get(position);
                        restAllClassifyType2(listView, shopTypeArrayList1, st.getId());
                    }
                }
            }
        });
        // Any other requestID leaves the list empty and requsetStuts as it was.
        switch (requestID) {
            case 1:
                restAllClassify(listView, RegionArray);
                 requsetStuts = 1;
                break;
            case 2:
                restAllClassifyType(listView, shopTypeArrayList1);
                requsetStuts = 2;
                break;
        }
        return contentView;
    }

    /**
     * 选择全部搜索器
     * @param requestID
     */
    private void addPopupWindow(int requestID) {
        // A new popup is built on each call; its width is worked out with integer division first,
        // so 1080 pixels gives 1080/10*7 = 756.
        View contentView = allSelectClassify(requestID);

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        popupWindow = new PopupWindow(contentView, screenWidth/ 10 * 7,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // 0x000000 as an ARGB value has alpha 0, so the background is fully transparent.
        ColorDrawable cd = new ColorDrawable(0x000000);
        popupWindow.setBackgroundDrawable(cd);
        // Dims the activity window while the popup is shown; the dismiss listener sets it back to
        // 1.
        backgroundAlpha(0.4f);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                // Resetting index lets the next popup begin at its first level.
                index = 0;
            }
        });

        contentView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    popupWindow.dismiss();
                }
                // Returns false, so the back key is not consumed here after dismissing.
                return false;
            }
        });
        // Shown centered with no offset.
        popupWindow.showAtLocation(LayoutInflater.from(this).inflate(
                R.layout.supply, null), Gravity.CENTER, 0, 0);// 这个是PopWindow的位置
    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets alpha on the activity window's attributes: 0.4 dims it behind the popup and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    /**
     * 修改全部属性数据
     */
    private void restAllClassify(ListView allListView, List<Region> regionData) {
        // Names are copied into a new array and a new adapter replaces the old one, so later
        // changes to regionData don't change the rows shown.
        String[] classifyName = new String[regionData.size()];
        for (int i = 0; i < regionData.size(); i++) {
            classifyName[i] = regionData.get(i).getName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                classifyName);
        allListView.setAdapter(adapter);
    }

    /**
     * 修改全部属性数据
     */
    private void restAllClassifyType(ListView allListView, List<ShopType> shopTypes) {
        // Same as restAllClassify, using category titles.
        String[] classifyName = new String[shopTypes.size()];
        for (int i = 0; i < shopTypes.size(); i++) {
            classifyName[i] = shopTypes.get(i).getTitle();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                classifyName);
        allListView.setAdapter(adapter);
    }

    /**
     * Finds the category whose id equals shopID, stores its child list itself (not a copy) in
     * shopTypeArrayList2 and shows the child titles; if several match the last one wins, and if
     * none matches both the adapter and shopTypeArrayList2 stay as they were.
     */
    private void restAllClassifyType2(ListView allListView, List<ShopType> shopTypes, String shopID) {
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
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(SupplyActivity.this, android.R.layout.simple_list_item_1,
                    classifyName);
            allListView.setAdapter(adapter);
        }
    }
}
