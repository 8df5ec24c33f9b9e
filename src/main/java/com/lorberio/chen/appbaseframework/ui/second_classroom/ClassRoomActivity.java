/*
 * Shows a pull-to-refresh list of second-hand lessons fetched from the server, and grows the list
 * by asking for a larger item count. initData sends a GET with num=startNum. When the reply
 * reports a positive count, it parses the reply into newsEntity and posts INIT_SUCCESS to
 * mHandler. The handler then rebuilds the adapter, the item-click listener and the refresh
 * listener. Pull-down resets startNum to 20. Pull-up adds 10 and sets isFirstUp, so that after the
 * reload the list jumps back near where the new rows begin. startNum, isFirstUp and newsEntity are
 * the state shared between the request callbacks, the handler and the refresh listeners.
 */
package com.lorberio.chen.appbaseframework.ui.second_classroom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestListener;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.ui.BaseActivity;
import com.lorberio.chen.appbaseframework.ui.news.model.NewsEntity;
import com.lorberio.chen.appbaseframework.utils.LogUtil;
import com.lorberio.chen.appbaseframework.utils.ToastUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassRoomActivity extends BaseActivity {

    private PullToRefreshListView pullNewsList;
    private TextView tvBack;
    private String TAG = "NewsActivity";
    /**
     * Message code that ties the sendEmptyMessage in initData to the matching case in
     * handleMessage; only the two uses need to agree.
     */
    final int INIT_SUCCESS = 69;
    /**
     * Count of items to request. Each reload fetches the whole list again with this count rather
     * than appending a page: 20 at first, then 30, 40 and so on after each pull-up.
     */
    int startNum = 20;

    NewsEntity newsEntity;
    /**
     * True only after a pull-up, so the handler restores the scroll position after the list is
     * replaced.
     */
    boolean isFirstUp = false;

    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_SUCCESS:
                    // Clears the refresh indicator before the rows are swapped, for both pull
                    // directions.
                    pullNewsList.onRefreshComplete();
                    // A new adapter over the freshly parsed data replaces the old rows entirely,
                    // which is why the scroll position must be restored below.
                    pullNewsList.setAdapter(new NewsAdapter(ClassRoomActivity.this, newsEntity.getList()
                            .getData()));
                    pullNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(ClassRoomActivity.this, ClassRoomDetailActivity.class);
                            // the list's header view takes position 0
                            intent.putExtra("id", newsEntity.getList().getData().get(position - 1).getId());
                            startActivity(intent);
                        }
                    });
                    // Example: after the first pull-up startNum is 30, so the list selects
                    // position 20, the boundary between the old and the newly requested rows.
                    if (isFirstUp) {
                        pullNewsList.getRefreshableView().setSelection(startNum - 10);
                    }
                    // Refresh listeners are only registered here, so pulling has no effect until
                    // the first load has succeeded.
                    pullNewsList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                        @Override
                        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                            // Pull-down goes back to the initial count and turns off scroll
                            // restoration.
                            startNum = 20;
                            isFirstUp = false;
                            initData();
                        }

                        @Override
                        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                            isFirstUp = true;
                            startNum += 10;
                            initData();
                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        initView();
        initData();
    }

    private void initView() {
        pullNewsList = (PullToRefreshListView) findViewById(R.id.pullNewsList);
        // BOTH enables pull-down (reload from the start) as well as pull-up (load more).
        pullNewsList.setMode(PullToRefreshBase.Mode.BOTH);
        tvBack = (TextView) findViewById(R.id.tvBack);
        // Clicks on the back text go to onClick below, which closes the screen.
        tvBack.setOnClickListener(this);
        tvBack.setText("二手课堂");
    }

    private void initData() {
        String url = "http://203.0.113.1:81/secondhand/app/lesson/lessonList" + "?num=" + startNum;
        LogUtil.d(TAG, "request:" + url);
        RequestManager.get(url, this, new RequestListener() {
            @Override
            public void requestSuccess(String json) {
                LogUtil.d(TAG, json);
                try {
                    JSONObject object = new JSONObject(json);
                    String list = object.getString("list");
                    JSONObject listObject = new JSONObject(list);
                    int count = listObject.getInt("count");
                    // With no items, only a toast is shown; newsEntity and the rows already on
                    // screen are left as they were.
                    if (count < 1) {
                        ToastUtil.TextToast(ClassRoomActivity.this, "没有相关数据",
                                Toast.LENGTH_SHORT);
                    } else {
                        // The count check above uses plain JSONObject parsing; the full reply is
                        // only mapped with Gson once data is known to exist.
                        newsEntity = new Gson().fromJson(json, NewsEntity.class);
                        // The UI update is handed to mHandler rather than done in the callback.
                        mHandler.sendEmptyMessage(INIT_SUCCESS);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void requestError(VolleyError error) {
                // Ends the pull animation on failure, so the list can be pulled again.
                pullNewsList.onRefreshComplete();
                ToastUtil.TextToast(ClassRoomActivity.this, "网络错误, 请稍后再试.", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                finish();
                break;
        }
    }

    /**
     * Builds one row per lesson entry. A new row view is inflated for every getView call, and the
     * cover path is prefixed with the server host before loading.
     */
    class NewsAdapter extends BaseAdapter {
        private Context mContext;
        private List<NewsEntity.ListEntity.DataEntity> list;
        DisplayImageOptions options;

        public NewsAdapter(Context context, List<NewsEntity.ListEntity.DataEntity> list) {
            this.mContext = context;
            this.list = list;
            // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, and covers are cached in
            // memory and on disk, so scrolling back does not refetch them.
            options = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.news_item, null);
            ImageView ivImage = (ImageView) view.findViewById(R.id.ivImage);
            TextView tvImageDes = (TextView) view.findViewById(R.id.tvImageDes);
            TextView tvNewsTitle = (TextView) view.findViewById(R.id.tvTitle);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
            TextView tvCommentCount = (TextView) view.findViewById(R.id.tvCommentCount);
            NewsEntity.ListEntity.DataEntity listEntity = list.get(position);
            ImageLoader.getInstance().displayImage("http://203.0.113.1:81" + listEntity.getCover(), ivImage, options);
            tvImageDes.setText(listEntity.getTitle());
            tvNewsTitle.setText(listEntity.getDescription());
            tvName.setText(listEntity.getUser().getNickname());
            tvTime.setText(listEntity.getCreate_time());
            return view;

        }
    }

}
