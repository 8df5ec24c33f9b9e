/*
 * Returns the absolute path of the external storage root, taken from the platform Environment API.
 */
package com.lorberio.chen.appbaseframework.photoviewpager;

import android.os.Environment;

/**
 * 存储卡路径
 */
public class FileHandle {
    /**
     * 存储卡根目录，结尾没有 "/"
     */
    public String GetRootSDcard() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
