/*
 * Builds fixed storage paths once at class load by appending project, picture and cache folders to
 * FileHandle's SD card root.
 */
package com.lorberio.chen.appbaseframework.photoviewpager;

public class ConstDefinition {
	public static final String AndroidRoot = new FileHandle().GetRootSDcard();
	public static final String ProjectRoot = AndroidRoot + "/Android/data/com.lorberio.chen.secondcool/";
	public static final String PictureRoot = ProjectRoot + "picture/";
	public static final String CacheRoot = ProjectRoot + "cache/";
}
