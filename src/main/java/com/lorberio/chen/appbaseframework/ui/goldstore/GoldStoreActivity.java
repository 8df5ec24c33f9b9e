/*
 * Shows a searchable, pageable list of shops loaded from a server, and lets the user pick one
 * either to open its detail screen or to return it to the caller. Search, region and type pop-ups,
 * and the time and price toggles each build a query URL and pass it to loadShopList. Its network
 * callbacks post message codes to mHandler, which replaces or extends listData and rebuilds the
 * adapter. A pull-up reuses listUrl with a num range so paging keeps the last filter. startNum,
 * listUrl and listData are the state these paths share.
 */
package com.lorberio.chen.appbaseframework.ui.goldstore;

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
import com.lorberio.chen.appbaseframework.ui.BaseActivity;
import com.lorberio.chen.appbaseframework.ui.goldstore.model.CategoryEntity;
import com.lorberio.chen.appbaseframework.ui.store.model.Region;
import com.lorberio.chen.appbaseframework.ui.store.model.ShopType;
import com.lorberio.chen.appbaseframework.ui.goldstore.model.StoreEntity;
import com.lorberio.chen.appbaseframework.ui.store.model.gallary_images;
import com.lorberio.chen.appbaseframework.ui.store.StoDetailActivity;
import com.lorberio.chen.appbaseframework.utils.URLEncoderUtil;
import com.google.gson.Gson;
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

public class GoldStoreActivity extends BaseActivity {

	public final static String ACTIVITY_TAG="LogDemo";

	private int screenHeight;// 屏幕高度
	private int screenWidth;// 屏幕宽度
	private EditText supply_search;
	private LinearLayout search_button;
	/**
	 * Row offset of the last page requested: loadShopList sets it to 0 for any URL without "num=",
	 * and each pull-up adds 10 before building the paged URL.
	 */
	int startNum;
	/** The last list request without paging (its search, filter or order), which a pull-up pages on. */
	String listUrl;

	private PullToRefreshListView listView_supply;

	private DisplayImageOptions options;

	/**
	 * One listener is shared by every row's image load, so each logo URI fades in only the first
	 * time it is shown.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	/** * 图片加载第一次显示监听器 */

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so the record of faded URIs outlives each adapter and activity; the synchronized
		 * wrapper makes each single add or contains call atomic.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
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
	 * Holds the pop-up currently on screen; addPopupWindow replaces it on each call, and the item,
	 * key and dismiss listeners act on whichever one it holds.
	 */
	private PopupWindow popupWindow;

	private ImageView[] imgs=new ImageView[]{};

	private List<gallary_images> mGallary_ImagesArray;

	private String from;
	/**
	 * The same list object is handed to the adapter in initData and indexed by the row click
	 * handler, so appending to it changes what both see.
	 */
	private List<StoreEntity.DataEntity.DataEntity_S> listData;

	private List<Region> RegionArray=new ArrayList<Region>();
	private List<Region> RegionCityArray=new ArrayList<Region>();
	private List<ShopType> shopTypeArrayList1=new ArrayList<ShopType>();
	private List<ShopType> shopTypeArrayList2=new ArrayList<ShopType>();

	private CategoryEntity categoryEntity;
	private CommonAdapter mCommonAdapter;

	/**
	 * Toggle states: 0 means the next tap sorts ascending, 1 means the next tap returns to the
	 * unsorted list.
	 */
	private int time=0;
	private int price=0;

	/**
	 * Counts taps inside the open pop-up and is reset to 0 on dismiss, so the region pop-up can
	 * tell a province tap (1) from a city tap (2).
	 */
	private int index;
	private List<ShopType> categoryTypes=new ArrayList<ShopType>();

	private StoreEntity storeEntity;
	private LinearLayout back;
	private Button by_region;
	private Button by_type;

	/**
	 * 1 while the pop-up lists regions, 2 while it lists types; set in allSelectClassify and read
	 * by the pop-up's item click handler.
	 */
	private int requsetStuts;

	/**
	 * Network replies post message codes here instead of touching views directly, so list updates
	 * run on the thread that created this Handler.
	 */
	Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {

			switch (msg.what) {
				// 272: a reply with a positive total was parsed into storeEntity.
				case 272:
					// A pull-up (startNum past 0) adds the fetched page to the shown rows; any other
					// load replaces them.
					if (startNum > 0 && listData != null) {
						listData.addAll(storeEntity.getData().getData());
					} else {
						listData = storeEntity.getData().getData();
					}
					initData();
					listView_supply.onRefreshComplete();
					// After appending a page this scrolls to the offset it was fetched from, e.g.
					// row 10 after the first pull-up, rather than jumping back to the top.
					listView_supply.getRefreshableView().setSelection(startNum);
					break;
				// 273: the server reported no shops, so the shown rows are emptied; it falls
				// through to default, which only breaks.
				case 273:
					if (listData != null) {
						listData.clear();
						initData();
					}
					listView_supply.onRefreshComplete();
				default:
					break;

				case 392:
					if(RegionArray!=null){
						String[] mItem=new String[RegionArray.size()];
						for (int i = 0; i < RegionArray.size(); i++) {
							mItem[i]=RegionArray.get(i).getName();
						}
						new ArrayAdapter<String>(GoldStoreActivity.this,android.R.layout.simple_list_item_1,mItem);
					}
					break;
				case 4625:
					if(categoryTypes!=null){
						String[] mItems=new String[categoryTypes.size()];
						for (int i = 0; i < categoryTypes.size(); i++) {
							mItems[i]=categoryTypes.get(i).getTitle();
						}
						new ArrayAdapter<String>(GoldStoreActivity.this,android.R.layout.simple_list_item_1,mItems);
					}
					break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		// Every search, sort and filter URL built here has no "num=" part, so loadShopList treats
		// it as a new query and restarts paging at 0.
		switch (v.getId()) {

			case R.id.search_button:
				// 搜索
				String sear_content = supply_search.getText().toString();
				String searUrl = "http://203.0.113.10:81/secondhand/app/facilitator/facilitatorLists";
				// Empty search text loads the unfiltered list; other text is UTF-8 URL-encoded
				// into the key parameter.
				if (sear_content != null && !sear_content.equals("")) {
					searUrl += "?key=" + URLEncoderUtil.URLEncoderUtf8(sear_content);
				}
				loadShopList(searUrl);
				break;
			case R.id.by_region:
				addPopupWindow(1);
				break;
			case R.id.by_type://分类
				addPopupWindow(2);
				break;
			case R.id.by_time://时间
				String order_by;
				// First tap: time is 0, so the list is ordered by create_time ascending and time
				// becomes 1; a second tap loads the unsorted list and sets time back to 0. The URL
				// carries a single order, so a later price sort replaces this one.
				if (time==0){
					order_by = "http://203.0.113.10:81/secondhand/app/facilitator/facilitatorLists?order=create_time asc";
					time=1;
				}else {
					order_by = "http://203.0.113.10:81/secondhand/app/facilitator/facilitatorLists";
					time=0;
				}
				loadShopList(order_by);
				break;
			case R.id.by_price:
				String urls2;
				if (price==0){
					price=1;
					urls2 = "http://203.0.113.10:81/secondhand/app/facilitator/facilitatorLists?order=price asc";
				}else {
					urls2 = "http://203.0.113.10:81/secondhand/app/facilitator/facilitatorLists";
					price=0;
				}
				loadShopList(urls2);
				break;
			default:
				break;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gold_store_activity);

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher)
				.cacheInMemory(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();

		// The screen size sizes the pop-up: its width is 7/10 of the screen and its list is 1/3 of
		// the screen height.
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// 获取屏幕高度
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		// 获取屏幕宽度
		screenWidth = windowManager.getDefaultDisplay().getWidth();

		// The "from" extra decides what a row tap does; "sub" makes this screen a picker.
		from  = getIntent().getStringExtra("from");
		// initView must run first because loadData's replies and the listeners below use
		// listView_supply and back.
		initView();
		loadData();
		listView_supply.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Picker mode: the tapped shop's title and id go back to the caller as the result,
				// and this screen closes.
				if ("sub".equals(from)) {
					Intent intent = new Intent();
					// The pull-to-refresh list counts its own header as row 0, so position-1 is
					// the index into the shown rows; tapping row 1 picks element 0.
					intent.putExtra("name", listData.get(position-1).getTitle());
					intent.putExtra("id", listData.get(position-1).getId());
					setResult(Activity.RESULT_OK,intent);
					GoldStoreActivity.this.finish();
				} else {
					Intent intent = new Intent(GoldStoreActivity.this, StoDetailActivity.class);
					intent.putExtra("id", listData.get(position-1).getId());
					startActivity(intent);
				}
			}


		});

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoldStoreActivity.this.finish();
			}
		});

	};

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void initView() {
		TextView tv=(TextView)findViewById(R.id.title_name);
		back = (LinearLayout)findViewById(R.id.back);
		listView_supply = (PullToRefreshListView) findViewById(R.id.listView_supply);
		supply_search = (EditText) findViewById(R.id.supply_search);
		search_button = (LinearLayout) findViewById(R.id.search_button);
		search_button.setOnClickListener(this);
		by_region=(Button) findViewById(R.id.by_region);
		by_type=(Button) findViewById(R.id.by_type);
		by_region.setOnClickListener(this);
		by_type.setOnClickListener(this);
		supply_search.setFocusable(true);
		tv.setText("商家");
	}

	/**
	 * 列表初始化
	 */
	public void initData() {
		// Each load builds a new adapter over listData, which re-binds every row and re-registers
		// the pull listener.
		mCommonAdapter=new CommonAdapter<StoreEntity.DataEntity.DataEntity_S>(this, listData, R.layout.gold_store_list) {

			@Override
			public void convert(ViewHolder helper, StoreEntity.DataEntity.DataEntity_S item) {
				ImageView iv=(ImageView) helper.getView(R.id.img_cover);
				// The logo field is a path and is appended to the server root to form the image
				// URL.
				ImageLoader.getInstance().displayImage("http://203.0.113.10:81"+item.getLogo(), iv, options, animateFirstListener);
				helper.setText(R.id.tv_title,item.getTitle());
				helper.setText(R.id.tv_m,item.getCreate_time());
			}
		};
		listView_supply.setAdapter(mCommonAdapter);

		listView_supply.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mCommonAdapter.notifyDataSetChanged();
		initPullListener();

	}

	/**
	 * Starts the category and province requests and then the first unfiltered shop list; their
	 * replies arrive independently and in any order.
	 */
	public void loadData(){

		RequestManager.get("http://203.0.113.10:81/secondhand/app/facilitator/getCategory", this, new RequestListener() {
			@Override
			public void requestSuccess(String json) {
				categoryEntity=new Gson().fromJson(json,CategoryEntity.class);
			}

			@Override
			public void requestError(VolleyError e) {

			}
		});
		RequestManager.get("http://203.0.113.10:81/secondhand/app/public/getProvince", this, new RequestListener() {
			@Override
			public void requestSuccess(String json) {

				// An extra first region named "全部" is added before the server's provinces; the
				// region pop-up treats tapping it as a request for the unfiltered list.
				Region region=new Region();
				region.setName("全部");
				region.setUpid("135");
				RegionArray.add(region);
				try {
					JSONObject jsonObject=new JSONObject(json);
					JSONArray arr=jsonObject.getJSONArray("list");
					// An empty province list sends no message, leaving only the extra first entry.
					if (arr.length()>0){
						for (int i=0;i<arr.length();i++){
							Region rg= JSON.parseObject(arr.getJSONObject(i).toString(), Region.class);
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
		RequestManager.get("http://203.0.113.10:81/secondhand/app/facilitator/getCategory", this, new RequestListener() {
			@Override
			public void requestSuccess(String json) {
				try {
					JSONObject jsonObject=new JSONObject(json);
					JSONArray arr=jsonObject.getJSONArray("list");
					for (int i=0;i<arr.length();i++){
						ShopType shopTypes= JSON.parseObject(arr.getJSONObject(i).toString(), ShopType.class);
						// These categories are what the type pop-up lists, in server order.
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
		loadShopList("http://203.0.113.10:81/secondhand/app/facilitator/facilitatorLists");
	}


	/**
	 * A URL without "num=" is a new query: it becomes listUrl and paging restarts at 0. Paged URLs
	 * leave both untouched so later pull-ups build on the same query.
	 */
	protected void loadShopList(String url) {
		Log.d("aa", "store url:" + url);
		if (!url.contains("num=")) {
			listUrl = url;
			startNum = 0;
		}
		RequestManager.get(url, this, new RequestListener() {
			@Override
			public void requestSuccess(String json) {
				Log.d("aa", "type ==>" + json);
				try {
					JSONObject obj = new JSONObject(json);
					String total=obj.getString("total");
					// Only a positive total replaces storeEntity; message 272 then adds its rows to
					// listData, which the item click handler reads.
					if (Integer.parseInt(total)>0){
						storeEntity= JSON.parseObject(json, StoreEntity.class);
						mHandler.sendEmptyMessage(272);
					}else{
						mHandler.sendEmptyMessage(273);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void requestError(VolleyError e) {
				listView_supply.onRefreshComplete();
				Toast.makeText(GoldStoreActivity.this, "网络错误, 请稍后再试.", Toast.LENGTH_SHORT).show();
			}
		});
	}


	private void initPullListener() {

		listView_supply.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// 上拉加载更多, with the search, filter or order of the last load
				startNum += 10;
				String urls = listUrl + (listUrl.contains("?") ? "&" : "?") + "num=" + startNum + ","
						+ (startNum + 10);
				loadShopList(urls);
			}
		});
	}

	/**
	 * 初始化popwindow View
	 */
	private View allSelectClassify(final int requestID){
		View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_all_classify, null);
		final ListView listView = (ListView) contentView.findViewById(R.id.show_all_classify);
		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
		layoutParams.height = screenHeight/3;
		listView.setLayoutParams(layoutParams);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Region flow: the first tap on a province either loads the unfiltered list for
				// "全部" or requests that province's cities and shows them in the same list. The
				// second tap filters shops by the tapped city's id and closes the pop-up.
				if (requsetStuts == 1){//地区

					index = index + 1;
					if(index==2){

						popupWindow.dismiss();
						if (RegionCityArray.size()>0){
							Region regionCity= RegionCityArray.get(position);
							if (!regionCity.getName().isEmpty()){

								String url = "http://203.0.113.10:81/secondhand/app/facilitator/facilitatorLists"+"?cityid="+regionCity.getId();
								loadShopList(url);

							}
						}

					}else {
						Region st= RegionArray.get(position);
						String url = "http://203.0.113.10:81/secondhand/app/public/getCity" + "?pid=" + st.getId();
						if ("全部".equals(st.getName())){
							if(popupWindow.isShowing()){
								popupWindow.dismiss();
							}
							url = "http://203.0.113.10:81/secondhand/app/facilitator/facilitatorLists";
							loadShopList(url);
							return;
						}
						RequestManager.get(url, this, new RequestListener() {
							@Override
							public void requestSuccess(String json) {
								try {
									JSONObject jsonObject=new JSONObject(json);
									JSONArray arr=jsonObject.getJSONArray("list");
									if (arr.length()>0){
										for (int i=0;i<arr.length();i++){
											Region rg= JSON.parseObject(arr.getJSONObject(i).toString(), Region.class);
											RegionCityArray.add(rg);
										}
										restAllClassify(listView,RegionCityArray);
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
						// Shows the current city list and then empties it, so cities from a
						// previously chosen province are not mixed into the new reply.
						restAllClassify(listView,RegionCityArray);
						RegionCityArray.clear();
					}

				}else {//分类

					// Type flow: the first tap already closes the pop-up and filters shops by the
					// tapped category's id.
					index = index + 1;
					if(index==1){

						popupWindow.dismiss();
						if (shopTypeArrayList1.size()>0){
							ShopType shopType= shopTypeArrayList1.get(position);
							if (!shopType.getTitle().isEmpty()){

								String url = "http://203.0.113.10:81/secondhand/app/facilitator/facilitatorLists"+"?catid="+shopType.getId();
								loadShopList(url);

								Log.e(ACTIVITY_TAG, "sssssssssssssssssssss"+url);

							}
						}

						shopTypeArrayList2.clear();
					}

				}

			}
		});

		// 1 shows regions and 2 shows types. 6 also shows types but leaves requsetStuts unchanged,
		// so its taps follow whichever mode was set last.
		switch (requestID) {

			case 1:
				restAllClassify(listView, RegionArray);
				requsetStuts=1;
				break;
			case 2:
				restAllClassifyType(listView,shopTypeArrayList1);
				requsetStuts=2;
				break;
			case 6://全部分类
				restAllClassifyType(listView,shopTypeArrayList1);
				break;
		}
		return contentView ;
	}
	/**
	 * 添加popwindow
	 */
	private void addPopupWindow(int requestID){

		View contentView  = allSelectClassify(requestID);

		// 设置好参数值
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);

		popupWindow = new PopupWindow(contentView,screenWidth/10*7, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		ColorDrawable cd = new ColorDrawable(0x000000);
		popupWindow.setBackgroundDrawable(cd);

		// 设置好参数之后再show

		backgroundAlpha((float) 0.4);

		// Dismissing restores full opacity and resets index to 0, so the next pop-up starts at its
		// first step.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {

				backgroundAlpha(1);
				index = 0;
			}
		});


		contentView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back closes the pop-up; returning false leaves the key event unconsumed.
				if(keyCode == KeyEvent.KEYCODE_BACK){
					popupWindow.dismiss();
				}
				return false;
			}
		});

		View rootview = LayoutInflater.from(this).inflate(R.layout.supply, null);
		// The pop-up is shown centered on the screen with no offset.
		popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha)
	{
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		getWindow().setAttributes(lp);
	}


	/**
	 * 设置全部分类中的地址
	 * @param allListView
	 * @param regionDate
	 */
	private void restAllClassify(final ListView allListView,final List<Region> regionDate){
		String[] classifyName = new String[regionDate.size()];
		for(int i=0;i<regionDate.size();i++){
			classifyName[i] = regionDate.get(i).getName();
		}
		allListView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1,classifyName));
	}

	/**
	 * Same as restAllClassify, but for category titles.
	 */
	private void restAllClassifyType(final ListView allListView,final List<ShopType> list){
		String[] classifyName = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			classifyName[i] = list.get(i).getTitle();
		}
		allListView.setAdapter(new ArrayAdapter<String>(GoldStoreActivity.this,android.R.layout.simple_list_item_1,classifyName));
	}

	/**
	 * 设置分类菜单中的二级分类地址
	 * @param allListView
	 * @param list
	 * @param id
	 */
	private void restAllClassifyType2(final ListView allListView,final List<ShopType> list,String id){
		String[] classifyName = null;
		int index;
		for (int i = 0; i < list.size(); i++) {
			if(list.get(i).getId().equals(id)){
				shopTypeArrayList2 = list.get(i).getChild();
				List<ShopType> stArray= list.get(i).getChild();
				classifyName = new String[stArray.size()];
				for(index=0;index<stArray.size();index++){
					classifyName[index] = stArray.get(index).getTitle();
				}
			}
		}
		if(classifyName!=null){
			allListView.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1,classifyName));
		}
	}


}
