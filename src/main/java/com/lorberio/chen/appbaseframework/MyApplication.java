/*
 * Sets up process-wide state when the Android application starts. It records itself and its
 * application context in static fields, initializes UserInfoConfig with itself, and configures the
 * shared Universal Image Loader instance. It also keeps a static stack of activities that screens
 * push through addActivity; the finish methods pop or remove entries and call finish on them, and
 * AppExit finishes all of them. The static string fields and the image URL list act as global
 * holders, read and written through static accessors from anywhere in the process. getInstance and
 * getContext return null until onCreate has run.
 */
package com.lorberio.chen.appbaseframework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class MyApplication extends Application {
	private static Context mContext;
	private static MyApplication singleton;
	private File cacheDir;
	/**
	 * Activities in push order: index 0 is the oldest and lastElement the newest. Being private,
	 * it is touched only by the synchronized instance methods below.
	 */
	private static Stack<Activity> activityStack = new Stack<Activity>();
	private ImageLoaderConfiguration config;
	/**
	 * Shared mutable list; setImages replaces the reference without copying, so callers that kept
	 * the old list will not see the new one.
	 */
	public static List<String> images=new ArrayList<String>();
	public static  String logo;
	public static String getLogo() {
		return logo;
	}
	public static void setLogo(String logo) {
		MyApplication.logo = logo;
	}
	public static String getBigImage4() {
		return bigImage4;
	}
	public static void setBigImage4(String bigImage4) {
		MyApplication.bigImage4 = bigImage4;
	}
	public static String getService4() {
		return service4;
	}
	public static void setService4(String service4) {
		MyApplication.service4 = service4;
	}
	public static String getService1() {
		return service1;
	}
	public static void setService1(String service1) {
		MyApplication.service1 = service1;
	}
	public static String getService2() {
		return service2;
	}
	public static void setService2(String service2) {
		MyApplication.service2 = service2;
	}
	public static String getService3() {
		return service3;
	}
	public static void setService3(String service3) {
		MyApplication.service3 = service3;
	}
	public static String getBigImage1() {
		return bigImage1;
	}
	public static void setBigImage1(String bigImage1) {
		MyApplication.bigImage1 = bigImage1;
	}
	public static String getBigImage2() {
		return bigImage2;
	}
	public static void setBigImage2(String bigImage2) {
		MyApplication.bigImage2 = bigImage2;
	}
	public static String getBigImage3() {
		return bigImage3;
	}
	public static void setBigImage3(String bigImage3) {
		MyApplication.bigImage3 = bigImage3;
	}
	public static String bigImage4;
	public static String service1;
	public static String service2;
	public static String service3;
	public static String service4;
	public static String bigImage1;
	public static String bigImage2;
	public static String bigImage3;
	
	public static List<String> getImages() {
		return images;
	}

	public static void setImages(List<String> images) {
		MyApplication.images = images;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first so that code reached from the calls below can already use getInstance and
		// getContext.
		singleton = this;
		mContext = getApplicationContext();
		UserInfoConfig.newInstance(this);
		registerImageCache();
	}
	
	public static Context getContext() {
		return mContext;
	}

	/**
	 * 注册图片缓存
	 */
	private void registerImageCache() {
		// Images are cached under the app's own cache directory, in the subdirectory named in this
		// call.
		cacheDir = StorageUtils.getOwnCacheDirectory(
				getApplicationContext(), "lorberio/.imgcache");
		// Three loader threads at priority NORM_PRIORITY - 2 (5 - 2 = 3); a 2 MB (2,097,152 bytes)
		// memory cache of weak references and a 50 MB disk cache capped at 100 files named by the
		// MD5 of the URI; LIFO so the most recently requested image loads first; 5 s connect and
		// 30 s read timeouts.
		config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCacheFileCount(100) // 缓存的文件数量
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(
						new BaseImageDownloader(getApplicationContext(), 5 * 1000,
								30 * 1000)).memoryCache(new WeakMemoryCache())
				.build();
		// Must run before any ImageLoader display call, which is why it happens in onCreate.
		ImageLoader.getInstance().init(config);
	}
	
	public static MyApplication getInstance() {
		return singleton;
	}
	
	/**
	 * add Activity
	 */
	public synchronized void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public synchronized Activity currentActivity() {
		// Returns null when nothing has been pushed.
		if (activityStack.size() <= 0)
			return null;
		return activityStack.lastElement();
	}

	/**
	 * 结束当前Activity(默认结束最后一个压入的Activity)
	 */
	public synchronized void finishActivity() {
		if (activityStack.size() > 0) {
			Activity activity = activityStack.lastElement();
			// Delegates so that the top entry is both removed from the stack and finished.
			finishActivity(activity);
		}
	}

	/**
	 * 结束指定的Activity
	 */
	public synchronized void finishActivity(Activity activity) {
		if (activity != null) {
			// Removes only the first matching entry, so an activity added twice keeps its later
			// copy.
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/**
	 * 结束指定类名的所有Activity
	 */
	public synchronized void finishActivity(Class<?> cls) {
		// iterate over a copy, finishActivity(Activity) removes from the stack
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			// Exact class match, so subclasses of cls are not finished.
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}

	/**
	 * 结束所有Activity
	 */
	public synchronized void finishAllActivity() {
		// Finishes activities in push order, oldest first, then empties the stack in one step.
		int size = activityStack.size();
		for (int i = 0; i < size; i++) {
			if (activityStack.get(i) != null) {
				activityStack.get(i).finish();
			}
		}
		activityStack.clear();
	}

	/**
	 * 根据指定类名找到此为止压入activity中的activity
	 */
	public synchronized Activity getActivity(Class<?> cls) {
		for (Activity activity : activityStack) {
			// Searches from the oldest entry, so if there are several instances of cls the
			// earliest pushed one is returned.
			if (activity.getClass().equals(cls)) {
				return activity;
			}
		}
		return null;
	}

	/**
	 * 退出应用程序
	 */
	public void AppExit() {
		// Any exception from finishing is printed and swallowed, so callers get no failure signal.
		try {
			finishAllActivity();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
