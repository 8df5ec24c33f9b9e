/*
 * Search screen. Tapping the search icon sends the typed keyword as a GET request, hides the
 * keyboard and shows a loading dialog. On success the JSON is parsed with fastjson into
 * SearchEntity, and message 272 goes to a handler on the thread that created the fragment. The
 * handler builds the result list and dismisses the dialog. Tapping a row opens the commodity
 * detail screen for that item. Requests are tagged with the fragment so onDestroy can cancel them.
 * Cover images fade in only the first time each URI is shown.
 */
package com.lorberio.chen.appbaseframework.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.adapter.CommonAdapter;
import com.lorberio.chen.appbaseframework.adapter.ViewHolder;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestListener;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.ui.search.model.SearchEntity;
import com.lorberio.chen.appbaseframework.ui.supply.model.CommodityDetailActivity;
import com.lorberio.chen.appbaseframework.utils.URLEncoderUtil;
import com.lorberio.chen.appbaseframework.view.LoadingDialog;
import com.lorberio.chen.appbaseframework.utils.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SearchFragment extends Fragment {
    /**
     * One listener is shared by every row, and its record of displayed URIs is static.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private DisplayImageOptions options;
    private ImageView search_sousuo;
    private EditText title_name;
    private ListView shop_list;
    private View view;

    /**
     * Null until a search succeeds; each success replaces it with the parsed list, which the
     * adapter and row clicks both index into.
     */
    List<SearchEntity.DataEntity> data;
    /**
     * A new dialog is created on every click; the request callbacks dismiss whichever one this
     * field holds when they run.
     */
    LoadingDialog dialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.search, container, false);
        // Placeholders cover loading, empty URIs and failures; results are kept in memory, and a
        // corner radius of 0 keeps images square.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher)
                .cacheInMemory(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
        search_sousuo = (ImageView) view.findViewById(R.id.search_sousuo);
        title_name = (EditText) view.findViewById(R.id.title_name);
        shop_list = (ListView) view.findViewById(R.id.shop_list);
        search_sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is queued before the dialog is created and assigned.
                loadData();

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // 隐藏软键盘
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                dialog=new LoadingDialog(getActivity(),"正在搜索,请稍等...");
                dialog.show();
            }
        });

        return view;
    }



    protected void loadData() {
        // Clears the current list in place so the old results vanish while a new search runs.
        if(data!=null){
           data.clear();
           ((BaseAdapter) shop_list.getAdapter()).notifyDataSetChanged();
        }
        // The keyword is UTF-8 percent-encoded as the key parameter; an empty box sends key= with
        // no value.
        String url = "http://203.0.113.10:81//secondhand/app/store/goodsList?" +
                "key=" +
                URLEncoderUtil.URLEncoderUtf8(title_name.getText().toString());

        // Passing the fragment as tag lets cancelAll(this) in onDestroy drop the pending request.
        RequestManager.get(url, this, new RequestListener() {
            @Override
            public void requestSuccess(String result) {
                Log.d("search", "search:" + result);
                SearchEntity searchEntity = JSON.parseObject(result, SearchEntity.class);
                // Stays null when the response has no data key; the handler then skips building
                // the list but still closes the dialog.
                data = searchEntity.getData();
                // 272 is the only message code the handler acts on.
                mHandler.sendEmptyMessage(272);
            }

            @Override
            public void requestError(VolleyError e) {
                dialog.dismiss();
                ToastUtil.TextToast(getActivity(), "网络错误, 请稍后再试.", ToastUtil.LENGTH_SHORT);
            }
        });
    }

    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 272:
                    if(data!=null){
                        initData();
                    }
                    dialog.dismiss();
                    break;

            }
        }
    };

    public void initData() {

        // A new adapter is bound on every successful search. For each row, the cover path is
        // prefixed with the server base, and the price is shown after a fullwidth yen sign, so
        // "30" appears as ￥30.
        CommonAdapter<SearchEntity.DataEntity> searchAdapter=new CommonAdapter<SearchEntity.DataEntity>(getActivity(), data, R.layout.merchant_shops_list) {

            @Override
            public void convert(ViewHolder helper, SearchEntity.DataEntity item) {
                ImageView iv = (ImageView) helper.getView(R.id.img_cover);
                ImageLoader.getInstance().displayImage("http://203.0.113.10:81"+item.getCover(), iv, options, animateFirstListener);
                helper.setText(R.id.tv_title,item.getTitle());
                helper.setText(R.id.tv_time,item.getCreate_time());
                helper.setText(R.id.tv_m,"\uffe5"+item.getPrice());
            }
        };
        shop_list.setAdapter(searchAdapter);

        shop_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into data because the adapter was built over that
                // same list.
                SearchEntity.DataEntity dataEntity=data.get(position);
                Intent intent=new Intent(getActivity(),CommodityDetailActivity.class);
                // The item id goes under both the cr and id extras, together with the detail
                // endpoint and a "supply" source tag.
                intent.putExtra("cr",dataEntity.getId());
                intent.putExtra("id",dataEntity.getId());
                intent.putExtra("request_url","http://203.0.113.10:81/secondhand/app/store/detailShop");
                intent.putExtra("from","supply");
                startActivity(intent);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestManager.cancelAll(this);
    }

    /**
     * The URI list is static and synchronized, so within the process each image fades in (500 ms)
     * only once, and later loads appear at once.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }


}
