/*
 * Holds shared result codes and the app's external-storage folders for images and files.
 */
package com.lorberio.chen.appbaseframework.utils;

import android.os.Environment;

/**
 * Function:常量类
 */
public class ConstantUtil {

	public static final String RESULT_SUCCESS = "1"; // 成功
	public static final String RESULT_FAIL = "-1"; // 失败
	/**
	 * 本Demo中在这个位置创建的文件夹
	 */
	public static final String APP_PIC_STORAGE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/chuanlaoda/img/";

	/**
	 * Both paths are built once, when the class loads, from the external storage root. Each ends
	 * with a slash so a file name can be appended directly.
	 */
	public static final String APP_FILE_STORAGE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/chuanlaoda/file/";

}
