/*
 * Collects the backend endpoint URLs the app uses as string constants, plus a mobile-number
 * pattern and a broadcast action string. Most URLs are HOST joined with a path, so they are
 * complete; a few hold only a path and must be joined to a host by the caller. Interface fields
 * are implicitly public static final, and these are compile-time constants, so their values are
 * inlined into callers. A change to HOST therefore takes effect only where the classes that use
 * these constants are recompiled.
 */
package com.lorberio.chen.appbaseframework.api;

public interface API {

	/**
	 * Scheme, address and port for every absolute URL below; it has no trailing slash, so each
	 * path appended to it starts with one.
	 */
	public static final String HOST = "http://203.0.113.1:81";
	
	public static final String INDEX = HOST
			+ "/secondhand/app/public/index";//首页
	public static final String LOGIN = HOST
			+ "/secondhand/app/user/login";//登录
	public static final String LOGOUT = HOST
			+ "/secondhand/app/user/logout";//注销
	
	public static final String REG = HOST
			+ "/secondhand/app/user/register";//注册
	public static final String BACK_PASSWORD = HOST
			+ "/secondhand/app/user/findpwd";//找回密码
	
	public static final String CHANGE_PASSWORD = HOST
			+ "/secondhand/app/user/changePassword";//重设密码
	
	public static final String UPDATE_USER_DETAIL = HOST
			+ "/secondhand/app/user/setProfile";//修改用户详情
	
	public static final String GETPROFILE = HOST
			+ "/secondhand/app/user/getProfile";//获得用户详情
	
	public static final String ADD_SHOP_FOLLOW = HOST
			+ "/secondhand/app/store/addShopFollow";//关注商店
	public static final String DELETE_SHOP_FOLLOW = HOST
			+ "/secondhand/app/store/delShopFollow";//取消关注
	/**
	 * Resolves to exactly the same string as ADD_FACILITATOR_FOLLOW.
	 */
	public static final String ADD_GOLD_STORE_FOLLOW = HOST
			+ "/secondhand/app/facilitator/addFacilitatorFollow";//关注
	/**
	 * Points at the store favourite-removal path /secondhand/app/store/delGoodsFav, not at a
	 * facilitator path.
	 */
	public static final String DELETE_GOLD_STORE_FOLLOW = HOST
			+ "/secondhand/app/store/delGoodsFav";//取消收藏
	public static final String UPLOAD_AVATAR = HOST
			+ "/secondhand/app/user/uploadAvatar";//上传头像
	
	
     public static final String EDIT_SHOP = HOST
    		+ "/secondhand/app/store/editShop";//编辑店铺
	
	public static final String GOLD_SHOP_LIST = HOST
			+ "/secondhand/app/facilitator/facilitatorLists";//供应商列表
	
	public static final String ORDER_COMMIT = HOST
			+ "/secondhand/app/store/confirmOrder";//确认订单
	
	public static final String ORDER_ID = HOST
			+ "/secondhand/app/store/orderDetail";//订单详情
	
	public static final String GET_COMMENT = HOST
			+ "/secondhand/app/comment/getComment";//获得评论列表
	
	public static final String ADD_COMMENT = HOST
			+ "/secondhand/app/comment/addComment";//添加评论
	
	public static final String GET_TOTAL_COMMENT = HOST
			+ "/secondhand/app/comment/getTotalComment";//获得总评论数量
	
	
	/**
	 * Holds only a path, with no HOST and no leading slash, so a caller must add both a host and a
	 * separator, for example HOST + "/" + SEND_SHOP; SEND_STORE has the same form.
	 */
	public static final String SEND_SHOP = "secondhand/app/shop/addGoods";//发布商品
	
	public static final String SEND_STORE = "secondhand/app/store/addGoods";//发布二手
	
	public static final String SHOP_TYPE = HOST+"/secondhand/app/shop/getShopCategory";//店铺分类
	public static final String DETAIL_SHOP = HOST + "/secondhand/app/store/detailShop";//店铺详情
	
	public static final String BUY = HOST + "/secondhand/app/store/buy";//购买
	
	public static final String SHOP_GOODS_LIST = HOST + "/secondhand/app/store/shopGoods";//商品列表
	
	public static final String ADD_GOODS_FAV = HOST + "/secondhand/app/store/addGoodsFav";//添加收藏
	
	public static final String DETAIL_GOLD_STORE = HOST + "/secondhand/app/facilitator/detailFacilitator";//供应商详情
	
	public static final String SERVICE_CATEGORY = HOST + "/secondhand/app/facilitator/getCategory";//供应商类别
	public static final String SERVICE_STORE = HOST + "/secondhand/app/facilitator/editFacilitator";//修改供应商详情

	public static final String DEL_STORE_GOODS = HOST + "/secondhand/app/user/delStoreGoods";//删除二手
	public static final String DEL_GOODS = HOST + "/secondhand/app/user/delGoods";//删除商品
	public static final String GET_STORE_GOODS = HOST + "/secondhand/app/user/getStoreGoods";//获取我的二手
	public static final String GET_GOODS = HOST + "/secondhand/app/user/getGoods";//获取我的商品
	public static final String ADD_FACILITATOR_FOLLOW = HOST + "/secondhand/app/facilitator/addFacilitatorFollow";//添加供应关注
	public static final String DEL_FACILITATOR_FOLLOW = HOST + "/secondhand/app/facilitator/delFacilitatorFollow";//取消供应关注
	public static final String MY_FOLLOW = HOST + "/secondhand/app/user/getMyFollow";//获取我的关注
	public static final String MY_FAV = HOST + "/secondhand/app/user/getMyFav";//获取我的收藏


	public static final String REGIONPROVINCE = HOST + "/secondhand/app/public/getProvince";//获取省份
	public static final String REGIONCITY = HOST + "/secondhand/app/public/getCity";//获取城市
	/**
	 * Holds only a path with a leading slash, so HOST + UPLOAD_IMAGE yields a full URL;
	 * SUPPLY_LIST, STORE_TYPE and GOODS_LIST have the same form.
	 */
	public static final String UPLOAD_IMAGE = "/secondhand/app/public/uploadImage";//上传图片
	
	public static final String SHOP_LIST = HOST + "/secondhand/app/store/shopLists";//获取店铺家
	public static final String SUBSCRIBE_LIST = HOST + "/secondhand/app/store/orders";//获取订单
	public static final String LESSON_LIST = HOST + "/secondhand/app/news/newsList";//获取新闻
	public static final String CLASS_ROOM = HOST + "/secondhand/app/lesson/lessonList";//获取课堂
	public static final String SUPPLY_LIST = "/secondhand/app/store/goodsList";//获取二手
	public static final String GET_SMS_CODE = HOST + "/secondhand/app/user/sendActivateMobile";//获取验证码
	public static final String STORE_TYPE = "/secondhand/app/store/getCategory";//获取二手分类
	public static final String GOODS_LIST = "/secondhand/app/shop/goodsList";//获取店铺的商品列表
	public static final String DETAIL_STORE = HOST + "/secondhand/app/store/detailGoods";//二手详情
	public static final String DETAIL_BUSSE = HOST + "/secondhand/app/shop/detailGoods";//商品详情
	
	/**
	 * Accepts exactly 11 digits: 13, 17 or 18 followed by any digit, or 15 followed by any digit
	 * except 4, then 8 more digits. Tracing it: "13812345678" matches, "15412345678" fails at
	 * [^4\\D], and the 10-digit "1381234567" fails the \\d{8} count.
	 */
	public static final String MOBILE_PATTERN = "^((13[0-9])|(15[^4\\D])|(17[0-9])|(18[0-9]))\\d{8}$";
	
	/**
	 * The id is appended directly as a query value, so NEWS_DETAIL + 42 ends in /detail?id=42.
	 */
	public static final String NEWS_DETAIL = HOST + "/secondhand/news/mobile/detail?id=";//新闻详情
	/**
	 * Here the id becomes a path segment: CLASS_ROOM_DETAIL + 7 ends in /detail/id/7, and
	 * AGREEMENT takes its id the same way.
	 */
	public static final String CLASS_ROOM_DETAIL = HOST + "/secondhand/lesson/mobile/detail/id/";//课堂详情
	public static final String AGREEMENT = HOST + "/secondhand/singlepage/mobile/detail/id/";//服务协议
	
	/**
	 * Not a URL and not built from HOST.
	 */
	public static final String UPLOAD_BROADCAST = "com.3c.upload_img_success";
	
	
}
