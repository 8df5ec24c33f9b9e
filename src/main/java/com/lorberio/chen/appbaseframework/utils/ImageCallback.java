/*
 * Callback that receives a loaded bitmap together with the URL it came from.
 */
package com.lorberio.chen.appbaseframework.utils;

import android.graphics.Bitmap;

/**
 * Function: 图片加载完成回调
 */
public interface ImageCallback {
	public void imageLoaded(Bitmap imageBitmap, String imageUrl);
}
