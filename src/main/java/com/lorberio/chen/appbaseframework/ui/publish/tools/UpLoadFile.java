/*
 * Saves bitmaps as JPEG files in the project image directory, and uploads named files from that
 * directory as one multipart POST on a background thread. savePicsToSdcard returns the bare file
 * name (name plus .jpg), and that is the form the upload expects as map keys. Starting the thread
 * runs uploadFile. It writes one form part per key, reads the whole response, and broadcasts the
 * response text to receivers in this app only. Every exception is printed and swallowed, so a
 * failed upload sends no broadcast at all.
 */
package com.lorberio.chen.appbaseframework.ui.publish.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.lorberio.chen.appbaseframework.api.UserInfoConfig;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

/**
 * 功能：图片上传。
 *
 */
public class UpLoadFile extends Thread {


    /**
     * Keys are file names relative to CommonTool.PROJECT_IMAGE_PATH; the upload loop reads only
     * the keys.
     */
    private Map<String,String> fileName;//这里上传的是图片的文件名称
    private Context mContext;
    private String Id;

    /**
     * Appended directly after the server base, so it should start with a slash.
     */
    private String UPLOAD_PATH;//上传文件路径

    /**
     * The map reference is stored as passed, so entries must be in place before start() is called.
     */
    public UpLoadFile(Context mContext, Map<String,String> fileName, String UPLOAD_PATH) {
        this.mContext = mContext;
        this.fileName = fileName;
        this.UPLOAD_PATH = UPLOAD_PATH;
    }

    /**
     * 将图片保存到文件
     */
    public static String savePicsToSdcard(Bitmap photo, String fileName) {

        String path = CommonTool.PROJECT_IMAGE_PATH;

        File dir = new File(path);

        String fileNamePath = null;
        // A null bitmap returns an empty name and touches no files.
        if (photo == null) {
            fileNamePath = "";
        } else {
            if (!dir.exists()) {
                // 若目录不存在，则创建
                dir.mkdirs();
            }
            // For example, fileName "p1" is written as p1.jpg inside the image directory at JPEG
            // quality 50, and "p1.jpg" is returned.
            fileNamePath = fileName + ".jpg";
            File tmpFile = new File(path, fileNamePath);
            try {
                FileOutputStream fos = new FileOutputStream(tmpFile);
                photo.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                // The name is still returned when writing fails, so the file may not exist.
                e.printStackTrace();
            }
        }

        return fileNamePath;
    }

    /**
     * 上传图片
     */
    private void uploadFile() {

        // Each part opens with "--*****" plus CRLF, and the body ends with "--*****--"; the
        // boundary must match the Content-Type header below.
        final String NEW_LINE = "\r\n";
        final String PREFIX = "--";
        final String BOUNDATY = "*****";

        try {
            // 这里设置网络请求路径
            final URL url = new URL("http://203.0.113.10:81" + UPLOAD_PATH);
            final HttpURLConnection con = (HttpURLConnection) url.openConnection();

            //传输数据
            con.setDoInput(true);
            con.setDoOutput(true);

            con.setUseCaches(false);
            //提交的方式
            con.setRequestMethod("POST");

            UserInfoConfig.newInstance(mContext);
            con.setRequestProperty("session_id", UserInfoConfig.getUSER_TOKEN());
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "UTF-8");

            con.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + BOUNDATY);

            //数据流
            final DataOutputStream ds = new DataOutputStream(con.getOutputStream());
            //开始上传文件
            Set<String> key = fileName.keySet();
            // Every file goes under the same form field name, in the key set's iteration order.
            for (String file:key) {
                ds.writeBytes(PREFIX + BOUNDATY + NEW_LINE);
                //在流中写入请求头
                String mHeadr = "Content-Disposition: form-data; name=\"shop_file_name\";";
                //文件名
                mHeadr += "filename=\"" + file + "\";";
                mHeadr += NEW_LINE;
                //读写流
                ds.writeBytes(mHeadr);
                // The empty CRLF line separates a part's headers from its raw bytes.
                ds.writeBytes("" + NEW_LINE);
                //读文件
                FileInputStream fStream = new FileInputStream(CommonTool.PROJECT_IMAGE_PATH + file);
                int bufferSize = 1024;
                byte[] buffer = new byte[bufferSize];
                int length;
                // Copies in 1 KB chunks; a 2500-byte file goes as 1024, 1024 and 452 bytes.
                while ((length = fStream.read(buffer)) != -1) {
                    //将信息写到流中
                    ds.write(buffer, 0, length);
                }
                ds.writeBytes(NEW_LINE);

                //关闭文件流
                fStream.close();
            }
            ds.writeBytes(PREFIX + BOUNDATY + PREFIX + NEW_LINE);
            ds.flush();
            //获取返回
            final InputStream is = con.getInputStream();

            int ch;


            final StringBuffer b = new StringBuffer();

            // Each response byte is appended as one char.
            while ((ch = is.read()) != -1) {
                b.append((char) ch);
            }
            ds.close();

            Intent in = new Intent();
            in.putExtra("response", b.toString());
            in.setAction("com.3c.upload_img_success");
            // Restricting the broadcast to this package means only the app's own receivers for
            // this action get the response.
            in.setPackage(mContext.getPackageName());
            mContext.sendBroadcast(in);

        } catch (final Exception e2) {
            // A missing file, an I/O error or an HTTP error status raised by getInputStream ends
            // here.
            e2.printStackTrace();
        }
    }

    @Override
    public void run() {
        // Runs on the new thread, so callers use start() to keep network work off their own
        // thread.
        uploadFile();
    }
}
