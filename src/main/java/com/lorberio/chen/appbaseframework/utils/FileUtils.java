/*
 * Copies one file to another path through buffered streams, creating the destination or
 * overwriting it.
 */
package com.lorberio.chen.appbaseframework.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

	// 复制文件
	public static void copyFile(String fileIn, String fileOutPut)
			throws IOException {
		FileInputStream input = new FileInputStream(fileIn);
		BufferedInputStream inBuff = new BufferedInputStream(input);

		FileOutputStream output = new FileOutputStream(fileOutPut);
		BufferedOutputStream outBuff = new BufferedOutputStream(output);

		// 缓冲数组
		byte[] buffer = new byte[5 * 1024];
		int len;

		// read returns -1 at end of stream, and writing only len bytes keeps a short final chunk
		// intact. For example, 12,000 bytes arrive as 5,120, then 5,120, then 1,760.
		while ((len = inBuff.read(buffer)) != -1) {
			outBuff.write(buffer, 0, len);
		}

		// 刷新缓冲输出流
		outBuff.flush();
		//关闭流
		inBuff.close();
		// Closing the buffered wrappers also closes the streams beneath them, so the two closes
		// that follow act on streams that are already closed.
		outBuff.close();
		output.close();
		input.close();
	}

	
}
