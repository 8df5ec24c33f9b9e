/*
 * Sets up the chooser activity for multiple selection before it starts. It then publishes the
 * chosen paths through MyApplication and closes.
 */
package com.lorberio.chen.appbaseframework.zhy.imageloader;

import android.os.Bundle;

import com.lorberio.chen.appbaseframework.MyApplication;
import com.wq.photo.MediaChoseActivity;

import java.util.ArrayList;

/**
 * 多选图片：最多 extra "selectCount" 张，选中的路径放在 MyApplication.images 中返回
 */
public class SelectPhotoActivity extends MediaChoseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These extras are written before super.onCreate runs, and the count falls back to 9 when
        // "selectCount" is absent.
        getIntent().putExtra("chose_mode", 1);
        getIntent().putExtra("max_chose_count", getIntent().getIntExtra("selectCount", 9));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onChosen(ArrayList<String> paths) {
        // Paths travel through MyApplication rather than the result, which carries only RESULT_OK
        // and no intent.
        MyApplication.setImages(paths);
        setResult(RESULT_OK);
        finish();
    }
}
