/*
 * Lets a user publish a goods listing: it collects text fields, a region, a category, two dates,
 * two yes/no choices, a required list thumbnail and up to four gallery pictures, then posts them
 * to the server. On start it loads the province list and the category tree. Region and category
 * are chosen in a popup list where the first tap picks a parent and the second a child. Publishing
 * runs as a fixed chain: sendMiniImage uploads the thumbnail, its success calls sendShop to upload
 * gallery pictures, and send submits the form using the image ids gathered in files. The addType
 * field picks which endpoint send posts to; the launch action, the user's role and the supply/want
 * tabs all set it.
 */
package com.lorberio.chen.appbaseframework.ui.publish;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.lorberio.chen.appbaseframework.view.SelectDateDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wq.photo.MediaChoseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布店铺商品
 */
public class AddProductActivity extends BaseActivity implements
		DatePickerDialog.OnDateSetListener {

	public static final String ACTIVITY_TAG = "LogDemo";
	private RadioButton rbModify, rbNoModify, rbRepair, rbNoRepair;
	private static Map<String, String> file = new HashMap<String, String>();

	/* 二手市场 */
	private TextView spinner_diqu, spinner_leixing, tv_GongY, tv_QiuGou;
	private EditText type, price, shop_detail, shop_name, pingpai,
			shop_changjia, shop_style, shop_phone;
	private EditText edtPrice, edtTel, tvPurpose, tvAddress, tvOrigin;
	private EditText edtName;

	private List<Region> RegionArray = new ArrayList<Region>();// 省份数组
	/**
	 * Refilled from the getCity reply each time a province is tapped; the second tap in the region
	 * popup indexes into it by list position.
	 */
	private List<Region> RegionCityArray = new ArrayList<Region>();// 城市数组

	private List<ShopType> shopTypeArrayList1 = new ArrayList<ShopType>();// 顶层类型
	/**
	 * Holds the children of the top-level category tapped last, taken from its getChild list by
	 * restAllClassifyType2. It is replaced with an empty list after a completed choice, so the
	 * next popup starts fresh.
	 */
	private List<ShopType> shopTypeArrayList2 = new ArrayList<ShopType>();// 子类型

	/**
	 * typeId and regionId are sent as cat1 and city_id. addType "1" posts to the store endpoint
	 * and "2" to the shop endpoint; it defaults to "1".
	 */
	private String typeName, typeId, regionName, regionId,
			addType = "1";
	/**
	 * region and types keep the parent name picked on the first tap, shown before the child name
	 * after the second tap.
	 */
	String region, types;
	private TextView date_of_buy, date_of_manufacture, tvPrice;
	private RadioGroup is_repair, is_modify;
	/**
	 * Parsed from the stored role in onCreate. Any value other than 1 forces addType "2" and hides
	 * the supply/want tabs.
	 */
	int roleType = 1;

	/**
	 * "buy" 为发布求购，其他为发布供应
	 */
	String action = "";
	RelativeLayout tabhost_1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_product);
		// Read before initView and initData, since both branch on "buy". Comparisons use
		// "buy".equals(action), so a missing extra (null) counts as a supply listing.
		action = getIntent().getStringExtra("action");
		// getShowRole must give an integer string, or parseInt throws during start-up.
		roleType = Integer.parseInt(UserInfoConfig.getShowRole());
		initView();
		initData();
		// Each image slot opens the picker with its own request code, so onActivityResult knows
		// which view to fill: 200, 201, 202 and 204 for the four gallery slots, and 203 for the
		// list thumbnail.
		add_img1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(AddProductActivity.this,
						MediaChoseActivity.class);
				intent.putExtra("chose_mode", 0);
				startActivityForResult(intent, 200);

			}
		});
		add_img2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(AddProductActivity.this,
						MediaChoseActivity.class);
				intent.putExtra("chose_mode", 0);
				startActivityForResult(intent, 201);

			}
		});
		add_img3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(AddProductActivity.this,
						MediaChoseActivity.class);
				intent.putExtra("chose_mode", 0);
				startActivityForResult(intent, 202);

			}
		});
		add_img4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(AddProductActivity.this,
						MediaChoseActivity.class);
				intent.putExtra("chose_mode", 0);
				startActivityForResult(intent, 204);

			}
		});
		image_upload_mini.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(AddProductActivity.this,
						MediaChoseActivity.class);
				intent.putExtra("chose_mode", 0);
				startActivityForResult(intent, 203);

			}
		});
		// Screen size is cached for the popup, which is sized to 70% of the width, with its list
		// capped at a third of the height.
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		screenWidth = windowManager.getDefaultDisplay().getWidth();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the gallery path list. The cancel call that follows is passed this activity, the
		// same object handed to every RequestManager call in this class.
		images = null;
		// 取消所有网络请求
		RequestManager.cancelAll(this);
	}

	private ImageView add_img1, add_img2, add_img3, add_img4,
			image_upload_mini;

	/**
	 * Binds the views and wires the listeners. It must run before initData and before the
	 * image-slot listeners in onCreate, which use fields assigned here.
	 */
	public void initView() {

		tv_GongY = (TextView) findViewById(R.id.tv_GongY);
		tv_QiuGou = (TextView) findViewById(R.id.tv_QiuGou);

		add_img1 = (ImageView) findViewById(R.id.add_img1);
		add_img2 = (ImageView) findViewById(R.id.add_img2);
		add_img3 = (ImageView) findViewById(R.id.add_img3);
		add_img4 = (ImageView) findViewById(R.id.add_img4);

		spinner_diqu = (TextView) findViewById(R.id.spinner_diqu);
		spinner_leixing = (TextView) findViewById(R.id.spinner_leixing);
		btn_fabu = (Button) findViewById(R.id.btn_fabu);
		image_upload_mini = (ImageView) findViewById(R.id.image_upload_mini);
		shop_detail = (EditText) findViewById(R.id.shop_detail);

		shop_name = (EditText) findViewById(R.id.shop_name);

		tvPrice = (TextView) findViewById(R.id.tvPrice);
		edtPrice = (EditText) findViewById(R.id.edtPrice);
		edtTel = (EditText) findViewById(R.id.tvTel);
		tvPurpose = (EditText) findViewById(R.id.tvPurpose);
		tvAddress = (EditText) findViewById(R.id.tvAddress);
		tvOrigin = (EditText) findViewById(R.id.tvOrigin);

		date_of_buy = (TextView) findViewById(R.id.date_of_buy);
		date_of_manufacture = (TextView) findViewById(R.id.date_of_manufacture);

		is_repair = (RadioGroup) findViewById(R.id.is_repair);
		is_modify = (RadioGroup) findViewById(R.id.is_modify);

		tabhost_1 = (RelativeLayout) findViewById(R.id.tabhost_1);
		tabhost_1.setVisibility(View.GONE);
		edtName = (EditText) findViewById(R.id.edtName);
		Date date = new Date();
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

		// Both date fields share showDateDialog. openPosition records which one opened it (1 for
		// purchase date, 0 for manufacture date), so onDateSet writes to the right field.
		date_of_buy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openPosition = 1;
				showDateDialog("选择日期");
			}
		});
		date_of_manufacture.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openPosition = 0;
				showDateDialog("选择日期");
			}
		});
		TextView title = (TextView) findViewById(R.id.title_value);
		// A "buy" launch relabels the price field as a quantity field and sets addType "2"; any
		// other action is a supply listing with addType "1".
		if ("buy".equals(action)) {
			title.setText("发布求购");
			addType = "2";
			tvPrice.setText("数量");
			edtPrice.setHint("请输入商品数量(必填)");
		} else {
			title.setText("发布供应");
			addType = "1";
			tvPrice.setText("价格");
			edtPrice.setHint("请输入商品价格(必填)");
		}

		rbModify = (RadioButton) findViewById(R.id.rbModify);
		rbNoModify = (RadioButton) findViewById(R.id.rbNoModify);
		rbRepair = (RadioButton) findViewById(R.id.rbRepair);
		rbNoRepair = (RadioButton) findViewById(R.id.rbNoRepair);
		// The two radio groups keep isRepair and isModify in step with the checked button, and
		// send turns them into "1" or "0". If a group is never touched, its flag stays false.
		is_repair.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == rbRepair.getId()) {
					isRepair = true;
				} else {
					isRepair = false;
				}
			}
		});
		is_modify.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == rbModify.getId()) {
					isModify = true;
				} else {
					isModify = false;
				}
			}
		});

		ImageView back = (ImageView) findViewById(R.id.ivBack);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Publishing starts with the thumbnail upload; sendMiniImage checks for it first, then
		// chains on to sendShop and send.
		btn_fabu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendMiniImage();
			}
		});
		// Runs after the action branch above, so a role other than 1 overrides a supply launch to
		// addType "2" and removes the tabs that could switch it back.
		if (roleType != 1) {
			addType = "2";
			tv_GongY.setVisibility(View.GONE);
			tv_QiuGou.setVisibility(View.GONE);
			tvPrice.setText("数量");
		}
		// Tab taps flip addType between supply ("1") and want ("2"), highlight the chosen tab in
		// red and relabel the price field. The hint set earlier is left as it was.
		tv_GongY.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_GongY.setTextColor(Color.RED);
				tv_QiuGou.setTextColor(Color.BLACK);
				tvPrice.setText("价格");
				addType = "1";
			}
		});
		tv_QiuGou.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_QiuGou.setTextColor(Color.RED);
				tv_GongY.setTextColor(Color.BLACK);
				tvPrice.setText("数量");
				addType = "2";
			}
		});
		// Request id 1 opens the province/city popup and 2 the category popup; allSelectClassify
		// turns that id into requsetStuts for the click handler.
		spinner_diqu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addPopupWindow(1);
			}
		});
		spinner_leixing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addPopupWindow(2);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch expects a "data" list from the picker and uses only its first path.
		if (resultCode == RESULT_OK) {
			if (requestCode == 200) {
				ArrayList<String> paths = data
						.getStringArrayListExtra("data");
				ImageLoader.getInstance().displayImage(
						"file://" + paths.get(0), add_img1);
				// The slot's view tag holds the path it currently shows. Picking again for the
				// same slot removes the old path from images before adding the new one, so images
				// keeps one path per filled slot. On a first pick the tag is null and the remove
				// finds nothing.
				images.remove(add_img1.getTag());
				add_img1.setTag(paths.get(0));
				images.add(paths.get(0));
			}
			if (requestCode == 201) {
				ArrayList<String> paths = data
						.getStringArrayListExtra("data");
				ImageLoader.getInstance().displayImage(
						"file://" + paths.get(0), add_img2);
				images.remove(add_img2.getTag());
				add_img2.setTag(paths.get(0));
				images.add(paths.get(0));
			}
			if (requestCode == 202) {
				ArrayList<String> paths = data
						.getStringArrayListExtra("data");
				ImageLoader.getInstance().displayImage(
						"file://" + paths.get(0), add_img3);
				images.remove(add_img3.getTag());
				add_img3.setTag(paths.get(0));
				images.add(paths.get(0));
			}
			if (requestCode == 203) {
				ArrayList<String> paths = data
						.getStringArrayListExtra("data");
				ImageLoader.getInstance().displayImage(
						"file://" + paths.get(0), image_upload_mini);
				// The thumbnail is kept apart from images; sendMiniImage uploads it under the name
				// "logo", and send turns that result into cover_id.
				mini_image = paths.get(0);
			}
			if (requestCode == 204) {
				ArrayList<String> paths = data
						.getStringArrayListExtra("data");
				ImageLoader.getInstance().displayImage(
						"file://" + paths.get(0), add_img4);
				images.remove(add_img4.getTag());
				add_img4.setTag(paths.get(0));
				images.add(paths.get(0));
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// 加载省份和商品类型数据
	public void initData() {
		// Starts two independent GETs whose replies may arrive in either order: provinces into
		// RegionArray and the category tree into shopTypeArrayList1. Each reply's "list" array is
		// parsed element by element with fastjson, and a handler message is posted only when the
		// array is non-empty. Errors leave the lists empty.
		final String	url = "http://203.0.113.1:81/secondhand/app/public/getProvince";

		Log.d("aa", url);
		RequestManager.get(url, this,  new RequestListener() {

			@Override
			public void requestSuccess(String json) {
				Log.d("aa", json);
				JSONObject jObj;
				try {
					jObj = new JSONObject(json);
					JSONArray arr = jObj.getJSONArray("list");
					if (arr.length() > 0) {
						for (int i = 0; i < arr.length(); i++) {
							Region rg = JSON.parseObject(arr.getJSONObject(i)
									.toString(), Region.class);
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


		String urlType;
		// Want listings read categories from the shop endpoint and supply listings from the store
		// endpoint, mirroring the store/shop split in send.
		if ("buy".equals(action)) {
			urlType = "http://203.0.113.1:81/secondhand/app/shop/getShopCategory";
		} else {
			urlType = "http://203.0.113.1:81/secondhand/app/store/getCategory";
		}

		Log.d("aa", urlType);
		RequestManager.get(urlType, this,  new RequestListener() {

			@Override
			public void requestSuccess(String json) {
				Log.d("aa", json);
				try {
					JSONObject jObj = new JSONObject(json);
					JSONArray arr = jObj.getJSONArray("list");
					if (arr.length() > 0) {
						for (int i = 0; i < arr.length(); i++) {
							ShopType shopTypes = JSON.parseObject(arr
									.getJSONObject(i).toString(), ShopType.class);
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
	 * Created with the activity on the main thread. Message 392 follows a non-empty province or
	 * city load, and 4625 follows a non-empty category load; each case copies names or titles into
	 * a string array for an ArrayAdapter.
	 */
	Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case 392: {
				if (RegionArray != null) {
					String[] mItem = new String[RegionArray.size()];
					for (int i = 0; i < RegionArray.size(); i++) {
						mItem[i] = RegionArray.get(i).getName();
					}
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							AddProductActivity.this,
							android.R.layout.simple_list_item_1, mItem);
				}
				break;
			}
			case 4625: {
				if (categoryTypes != null) {
					String[] mItems = new String[categoryTypes.size()];
					for (int i = 0; i < categoryTypes.size(); i++) {
						mItems[i] = categoryTypes.get(i).getTitle();
					}
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							AddProductActivity.this,
							android.R.layout.simple_list_item_1, mItems);

				}
				break;
			}
			}
			;
		};
	};
	private List<ShopType> categoryTypes = new ArrayList<ShopType>();
	/**
	 * Upload results keyed by the name each upload was posted under: "logo" for the thumbnail and
	 * "pic0" to "pic3" for gallery slots. send reads these keys, and sendShop uses the map's size
	 * to tell when every upload is in.
	 */
	Map<String, UploadImageEntity> files = new HashMap<String, UploadImageEntity>();
	private Button btn_fabu;
	/**
	 * Created by sendMiniImage and dismissed by the upload error handlers or by send's callbacks.
	 */
	LoadingDialog dialog;
	boolean isModify, isRepair;

	/**
	 * First link of the publish chain. Without a thumbnail it only shows a toast. Otherwise it
	 * shows the dialog and posts the downscaled thumbnail with its file name and the session
	 * token. On success it stores the parsed result under the returned flag and calls sendShop. On
	 * failure it only dismisses the dialog, so nothing further is sent.
	 */
	private void sendMiniImage() {
		if (TextUtils.isEmpty(mini_image)) {
			Toast.makeText(this, "列表小图不能为空", Toast.LENGTH_SHORT).show();
		} else {
			dialog = new LoadingDialog(this, "正在发布,请稍后");
			dialog.show();
			UserInfoConfig.newInstance(this);
			RequestParams params = new RequestParams();
			params.put("session_id", UserInfoConfig.getUSER_TOKEN());
			params.put("image",
					PictureUtil.getSmallBitmap(mini_image), new File(mini_image)
							.getName());
			// name is a field that sendShop reuses; "logo" here is the key send reads for
			// cover_id.
			name = "logo";
			RequestManager.post("http://203.0.113.1:81/secondhand/app/public/uploadImage",
					this, params,name, new UploadListener() {

						@Override
						public void requestSuccess(String json, String flag) {
							Log.d("upload", "upload file success" + json
									+ "   flag:" + flag);
							// An empty reply ends the chain here: nothing is stored and sendShop
							// is not called.
							if (!TextUtils.isEmpty(json)) {
								UploadImageEntity uploadImageEntity = new Gson()
										.fromJson(json, UploadImageEntity.class);
								files.put(flag, uploadImageEntity);
								sendShop();
							}
						}


						@Override
						public void requestError(VolleyError error) {
							if(dialog.isShowing()){
								dialog.dismiss();
							}
						}
					});

		}
	}

	/**
	 * 上传图片
	 */
	List<String> images = new ArrayList<String>();
	String mini_image;
	String name;
	/**
	 * Second link: uploads each gallery path in images. With no gallery pictures it submits at
	 * once through send, since the loop then has nothing to do. Each post carries a name that send
	 * later looks up in files.
	 */
	protected void sendShop() {
		UserInfoConfig.newInstance(this);
		RequestParams params = new RequestParams();
		params.put("session_id", UserInfoConfig.getUSER_TOKEN());
		if (images.size() == 0) {
			send();
		}
		for (int i = 0; i < images.size(); i++) {
			params.put("image",
					PictureUtil.getSmallBitmap(images.get(i)), new File(images
							.get(i)).getName());
			// Gallery positions 0 to 3 become "pic0" to "pic3", the keys send reads to build
			// gallary; there are four slots to fill images from.
			if (i < 4) {
				name = "pic" + i;
			} else {
				name = "logo";
			}
			RequestManager.post("http://203.0.113.1:81/secondhand/app/public/uploadImage",
					this, params,name, new UploadListener() {

						@Override
						public void requestSuccess(String json, String flag) {
							Log.d("upload", "upload file success" + json
									+ "   flag:" + flag);
							if (!TextUtils.isEmpty(json)) {
								UploadImageEntity uploadImageEntity = new Gson()
										.fromJson(json, UploadImageEntity.class);
								files.put(flag, uploadImageEntity);
								// files already holds the "logo" entry, so every upload is in once
								// its size is one more than the gallery count. For example, with 3
								// pictures, whichever result is stored fourth triggers send.
								if (files.size() == images.size() + 1) {
									send();
								}
								Log.d("size", files.size() + "  "
										+ images.size());
							}
							Log.d("size", files.size() + "  " + images.size());
						}

						@Override
						public void requestError(VolleyError error) {
							if(dialog.isShowing()){
								dialog.dismiss();
							}
							// After a failed upload the dialog closes. The form is still submitted
							// if the stored results equal the gallery count; for example, logo
							// plus two of three pictures gives 3 == 3.
							if (files.size() == images.size()) {
								send();
							}
						}
					});
		}
	}

	/**
	 * 提交商品信息
	 */
	protected void send() {
		// Final link: builds the form from the text fields, the chosen ids, the two flags and the
		// uploaded image ids, then posts it. It calls getId on files.get("logo"), so it depends on
		// the thumbnail result having been stored under that key first.
		Log.d("commit", "commit info");
		UserInfoConfig.newInstance(this);
		RequestParams rp = new RequestParams();
		rp.put("session_id", UserInfoConfig.getUSER_TOKEN());
		rp.put("shop_id", UserInfoConfig.getUserShopId());
		rp.put("title", shop_name.getText().toString().trim());
		// typeId and regionId stay null until the user completes a choice in the matching popup.
		rp.put("cat1", typeId);
		rp.put("price", edtPrice.getText().toString().trim());
		rp.put("origin", tvOrigin.getText().toString().trim());
		rp.put("address", tvAddress.getText().toString().trim());
		rp.put("purpose", tvPurpose.getText().toString().trim());
		rp.put("contact", edtName.getText().toString().trim());
		if (isModify) {
			rp.put("is_modify", "1");
		} else {
			rp.put("is_modify", "0");
		}
		if (isRepair) {
			rp.put("is_repair", "1");
		} else {
			rp.put("is_repair", "0");
		}
		// The date fields carry the yyyy-MM-dd text written by onDateSet, or whatever they showed
		// before if no date was picked.
		rp.put("date_of_manufacture", date_of_manufacture.getText().toString()
				.trim());
		rp.put("date_of_buy", date_of_buy.getText().toString().trim());
		rp.put("tel", edtTel.getText().toString().trim());
		rp.put("des", shop_detail.getText().toString().trim());

		UploadImageEntity logoImage = files.get("logo");
		rp.put("cover_id", logoImage.getId() + "");
		rp.put("city_id", regionId);

		UploadImageEntity pic1 = files.get("pic0");
		UploadImageEntity pic2 = files.get("pic1");
		UploadImageEntity pic3 = files.get("pic2");
		UploadImageEntity pic4 = files.get("pic3");

		// Four comma-separated slots, empty where a picture is missing: ids 15 for pic0 and 17 for
		// pic2 give "15,,17,".
		rp.put("gallary", (pic1 == null ? "" : pic1.getId()) + ","
						+ (pic2 == null ? "" : pic2.getId()) + ","
						+ (pic3 == null ? "" : pic3.getId()) + ","
						+ (pic4 == null ? "" : pic4.getId()));

		String URL = "";
		// addType "1" (supply) posts to store/addGoods and "2" (want) to shop/addGoods; the path
		// is appended to the server root below.
		if (addType.equals("1")) {
			URL = "secondhand/app/store/addGoods";

		} else if (addType.equals("2")) {
			URL = "secondhand/app/shop/addGoods";
		}


		RequestManager.post("http://203.0.113.1:81/" + URL, this, rp, new RequestListener() {

			// On success the server's message is shown whatever it says, then the screen closes. A
			// reply without a "message" key only logs the JSON error before closing.
			@Override
			public void requestSuccess(String json) {
				try {
					JSONObject js = new JSONObject(json);
					String message = js.getString("message");
					Toast.makeText(AddProductActivity.this, message,
							Toast.LENGTH_SHORT).show();

				} catch (JSONException e) {
					e.printStackTrace();
				}
				dialog.dismiss();
				finish();
			}

			@Override
			public void requestError(VolleyError error) {
				// On a network error the screen stays open with its fields filled, so pressing
				// publish again restarts from the thumbnail upload.
				Toast.makeText(AddProductActivity.this, "网络错误, 请稍后再试.", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}
		});

	}

	/************************* popupwindow ********************************/
	private PopupWindow popupWindow;
	private int screenHeight;
	private int screenWidth;
	/**
	 * requsetStuts records which popup is open (1 region, 2 category); index counts taps inside
	 * the current popup and goes back to 0 when it closes.
	 */
	private int requsetStuts;
	private int index;

	/**
	 * Shows the selection list as a focusable popup centred on screen, 70% of the screen wide.
	 * Integer math applies: 1080 / 10 * 7 = 756 px. The activity is dimmed to 0.4 alpha until the
	 * popup closes.
	 */
	private void addPopupWindow(int requestID) {
		View contentView = allSelectClassify(requestID);
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);

		popupWindow = new PopupWindow(contentView, screenWidth / 10 * 7,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);

		ColorDrawable cd = new ColorDrawable(0x0000);
		popupWindow.setBackgroundDrawable(cd);

		backgroundAlpha(0.4f);

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
				// Resetting index here makes the next popup start at the parent level, even if the
				// user closed this one after the first tap.
				index = 0;
			}
		});
		// Back closes the popup but returns false, so the key event is not marked as consumed.
		contentView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					popupWindow.dismiss();
				}
				return false;
			}
		});
		View view = LayoutInflater.from(this).inflate(R.layout.supply, null);
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	/**
	 * Inflates the popup list, caps its height at a third of the screen, and fills it with
	 * provinces (request 1) or top-level categories (request 2). The click listener uses index to
	 * tell a parent tap (index becomes 1) from a child tap (index becomes 2). requsetStuts is set
	 * after the listener is attached; this works because the listener reads it only when tapped.
	 */
	private View allSelectClassify(int requestID) {

		final View contentView = LayoutInflater.from(this).inflate(
				R.layout.popup_window_all_classify, null);
		final ListView listView = (ListView) contentView
				.findViewById(R.id.show_all_classify);
		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
		layoutParams.height = screenHeight / 3;
		listView.setLayoutParams(layoutParams);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {

				if (requsetStuts == 1) {
					// On the first tap, the province name is kept in region and its cities are
					// requested by id. On the second tap, the city at that position becomes
					// regionId, and the label shows "province city".
					index = index + 1;
					if (index == 2) {
						popupWindow.dismiss();
						if (RegionCityArray.size() > 0) {
							Region st = RegionCityArray.get(position);

							if (!st.getName().isEmpty()) {
								regionId = st.getId();
								regionName = st.getName();
								spinner_diqu.setText(region + " " + regionName);
							}
						}
					} else {
						Region st = RegionArray.get(position);

						region = "";
						region += st.getName();
						final String url = "http://203.0.113.1:81/secondhand/app/public/getCity?pid="
								+ st.getId();
						Log.e(ACTIVITY_TAG, "sssssssssssssssssssss" + url);
						RequestManager.get(url, this,  new RequestListener() {

							@Override
							public void requestSuccess(String json) {
								Log.d("aa", json);
								JSONObject jObj;
								try {
									jObj = new JSONObject(json);

									JSONArray arr = jObj.getJSONArray("list");
									if (arr.length() > 0) {
										for (int i = 0; i < arr.length(); i++) {
											Region rg = JSON.parseObject(arr
													.getJSONObject(i)
													.toString(), Region.class);
											RegionCityArray.add(rg);
										}

										// The reply swaps the list's adapter to the cities, so the
										// same popup now shows the second level.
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
						restAllClassify(listView, RegionCityArray);
						// The clear runs right after the request is queued, before its
						// asynchronous reply arrives, so the reply's loop fills the list with only
						// the new province's cities.
						RegionCityArray.clear();
					}
				} else {
					index = index + 1;
					// Second category tap: picks from the child list loaded on the first tap and
					// labels the field "parent child".
					if (index == 2) {
						popupWindow.dismiss();
						if (shopTypeArrayList2.size() > 0) {
							ShopType st = shopTypeArrayList2.get(position);

							if (!st.getTitle().isEmpty()) {
								typeId = st.getId();
								typeName = st.getTitle();
								spinner_leixing.setText(types + " " + typeName);
							}
						}
						shopTypeArrayList2 = new ArrayList<ShopType>();
					} else {
						// For want listings a single top-level tap completes the choice: the popup
						// closes and typeId is that category's own id. The lines below still run
						// and load its children into shopTypeArrayList2.
						if ("buy".equals(action)) {
							popupWindow.dismiss();
							if (shopTypeArrayList1.size() > 0) {
								ShopType st = shopTypeArrayList1.get(position);

								if (!st.getTitle().isEmpty()) {
									typeId = st.getId();
									typeName = st.getTitle();
									spinner_leixing.setText(typeName);
								}
							}
							shopTypeArrayList2 = new ArrayList<ShopType>();

						}
						// The tapped parent's title is kept in types, and the list is refilled
						// with that category's children for the second tap.
						ShopType st = shopTypeArrayList1.get(position);
						types = "";
						types = st.getTitle();
						restAllClassifyType2(listView, shopTypeArrayList1,
								st.getId());
					}
				}
			}
		});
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
	 * Sets the activity window's alpha; addPopupWindow passes 0.4 to dim the screen while a popup
	 * is open and 1 to restore it on dismiss.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}
	/**
	 * Lists names in the same order as the list passed in, so a tapped position indexes straight
	 * into that list, which the click handler relies on.
	 */
	private void restAllClassify(ListView allListView,
			List<Region> regionData) {
		String[] classifyName = new String[regionData.size()];
		for (int i = 0; i < regionData.size(); i++) {
			classifyName[i] = regionData.get(i).getName();
		}
		allListView.setAdapter(new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, classifyName));
	}

	private void restAllClassifyType(ListView allListView,
			List<ShopType> shopTypes) {
		String[] classifyName = new String[shopTypes.size()];
		for (int i = 0; i < shopTypes.size(); i++) {
			classifyName[i] = shopTypes.get(i).getTitle();
		}
		allListView.setAdapter(new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, classifyName));
	}

	/**
	 * Finds the top-level entry whose id equals shopID, stores its children in shopTypeArrayList2
	 * and shows their titles; list positions then index into shopTypeArrayList2. With no match,
	 * classifyName stays null and the list keeps its current adapter.
	 */
	private void restAllClassifyType2(ListView allListView,
			List<ShopType> shopTypes, String shopID) {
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
			allListView.setAdapter(new ArrayAdapter(this,
					android.R.layout.simple_list_item_1, classifyName));
		}

	}

	/************************* popupwindow end ********************************/

	/**
	 * 日期选择
	 */
	private void showDateDialog(String title) {
		// Presets the dialog to the device's current date and passes this activity as the listener
		// that receives onDateSet.
		Calendar d = Calendar.getInstance(Locale.CHINA);
		Date myDate = new Date();
		d.setTime(myDate);
		int year = d.get(Calendar.YEAR);
		int month = d.get(Calendar.MONTH);
		int day = d.get(Calendar.DAY_OF_MONTH);

		// 创建一个日期对话框
		SelectDateDialog dlg = new SelectDateDialog(this, this, year, month,
				day, title);
		dlg.show();
	}

	private int openPosition = 0;

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
						  int dayOfMonth) {
		// DatePicker months are zero-based, so one is added before padding; monthOfYear 2 and
		// dayOfMonth 5 become "03" and "05", matching the yyyy-MM-dd form.
		String month;
		if (monthOfYear + 1 < 10) {
			month = "0" + (monthOfYear + 1);
		} else {
			month = "" + (monthOfYear + 1);
		}
		String day;
		if (dayOfMonth < 10) {
			day = "0" + dayOfMonth;
		} else {
			day = "" + dayOfMonth;
		}
		// openPosition 1 means the purchase-date field opened the dialog; any other value writes
		// the manufacture date.
		if (openPosition == 1) {
			date_of_buy.setText(year + "-" + month + "-" + day);
		} else {
			date_of_manufacture.setText(year + "-" + month + "-" + day);
		}
	}
}
