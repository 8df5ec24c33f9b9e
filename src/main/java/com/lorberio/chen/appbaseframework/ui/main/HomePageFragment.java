/*
 * Drives the home screen: it wires taps on eight text entries to other screens, requests one JSON
 * document, and fills an image slider and four grids from it. onActivityCreated runs initView and
 * then initData. The request callback parses the body with Gson into homeEntity and posts
 * INIT_SUCCESS to mHandler, whose handleMessage calls setData. homeEntity is the shared state: the
 * grid item listeners and the slider's MyClick read their lists from it by position, which lines
 * up because each adapter and each slide was built from those same lists. onPause, onResume and
 * onDestroy stop and restart the slider's scrolling and cancel requests.
 */
package com.lorberio.chen.appbaseframework.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalvavex.infiniteindicator.InfiniteIndicatorLayout;
import cn.dalvavex.infiniteindicator.slideview.BaseSliderView;
import cn.dalvavex.infiniteindicator.slideview.DefaultSliderView;

import com.android.volley.VolleyError;
import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.adapter.CommonAdapter;
import com.lorberio.chen.appbaseframework.adapter.ViewHolder;
import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestListener;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.ui.askbuy.BuyActivity;
import com.lorberio.chen.appbaseframework.ui.goldstore.GoldStoreActivity;
import com.lorberio.chen.appbaseframework.ui.main.model.HomeEntity;
import com.lorberio.chen.appbaseframework.ui.news.NewsActivity;
import com.lorberio.chen.appbaseframework.ui.publish.AddProductActivity;
import com.lorberio.chen.appbaseframework.ui.second_classroom.ClassRoomActivity;
import com.lorberio.chen.appbaseframework.ui.store.StoDetailActivity;
import com.lorberio.chen.appbaseframework.ui.store.StoreActivity;
import com.lorberio.chen.appbaseframework.ui.supply.SupplyActivity;
import com.lorberio.chen.appbaseframework.ui.supply.model.CommodityDetailActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.LoginActivity;
import com.lorberio.chen.appbaseframework.utils.ToastUtil;
import com.lorberio.chen.appbaseframework.view.XGridView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页
 *
 */
public class HomePageFragment extends Fragment implements View.OnClickListener{
    /**
     * Built in onActivityCreated and passed to the image loads of the buy, supplier and
     * facilitator grids in setData; the supply grid loads its images without it.
     */
    private DisplayImageOptions options;
    private InfiniteIndicatorLayout slideshowView;

    private TextView tvNews;
    private TextView tvSecondClassRoom;
    private TextView tvSupplyInfo;
    private TextView tvAskBugInfo;
    private TextView tvRelease;
    private TextView tvGoldStore;
    private TextView my;
    private TextView tvGoldService;

    /**
     * Null until the home request succeeds; each successful parse replaces it, and setData, the
     * grid item listeners and MyClick all read from it.
     */
    private HomeEntity homeEntity;

    private XGridView gvSupply;
    private XGridView gvAskBug;
    private XGridView gvRecommendSuplly;
    private XGridView gvRecommendServiceStore;

    /**
     * Message code posted after parsing; handleMessage in mHandler acts on no other value.
     */
    final int INIT_SUCCESS = 0x45;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        options = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheOnDisk(true).build();
        // initView must run before initData so the views and their listeners exist before the
        // response can reach setData; it finds views through getActivity(), which works because
        // the fragment's inflated layout is part of the activity's view hierarchy by this
        // callback.
        initView();
        initData();
    }

    private void initData() {
        // The request is tagged "home", and the response body arrives as a string in
        // requestSuccess.
        RequestManager.get("http://203.0.113.1:81/secondhand/app/public/index", "home", new RequestListener() {
            @Override
            public void requestSuccess(String json) {
                Log.d("home","home detail:" + json);
                homeEntity = new Gson().fromJson(json,HomeEntity.class);
                // Parsing happens in the callback, but the views are filled only when mHandler
                // handles this message, on the Looper of the thread that created the fragment.
                mHandler.sendEmptyMessage(INIT_SUCCESS);
            }

            @Override
            public void requestError(VolleyError e) {

            }
        });
    }



    private void initView() {
        slideshowView = (InfiniteIndicatorLayout) getActivity().findViewById(R.id.slideshowView);
        tvNews = (TextView) getActivity().findViewById(R.id.tvNews);
        tvSecondClassRoom = (TextView) getActivity().findViewById(R.id.tvSecondClassRoom);
        tvSupplyInfo = (TextView) getActivity().findViewById(R.id.tvSupplyInfo);
        tvAskBugInfo = (TextView) getActivity().findViewById(R.id.tvAskBugInfo);
        tvRelease = (TextView) getActivity().findViewById(R.id.tvRelease);
        tvGoldStore = (TextView) getActivity().findViewById(R.id.tvGoldStore);
        tvGoldService = (TextView) getActivity().findViewById(R.id.tvGoldService);
        my = (TextView) getActivity().findViewById(R.id.my);

        gvSupply = (XGridView) getActivity().findViewById(R.id.gvSupply);
        gvAskBug = (XGridView) getActivity().findViewById(R.id.gvAskBug);
        gvRecommendSuplly = (XGridView) getActivity().findViewById(R.id.gvRecommendSuplly);
        gvRecommendServiceStore = (XGridView) getActivity().findViewById(R.id.gvRecommendServiceStore);

        tvNews.setOnClickListener(this);
        tvSecondClassRoom.setOnClickListener(this);
        tvSupplyInfo.setOnClickListener(this);
        tvAskBugInfo.setOnClickListener(this);
        tvRelease.setOnClickListener(this);
        tvGoldStore.setOnClickListener(this);
        tvGoldService.setOnClickListener(this);
        my.setOnClickListener(this);

        // Each grid listener indexes the matching homeEntity list by position; this lines up
        // because setData builds that grid's adapter from the same list, and a grid without an
        // adapter has no items to tap.
        gvSupply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                intent.putExtra("id",homeEntity.getGoods().get(position).getId());
                intent.putExtra("from","supply");
                startActivity(intent);
            }
        });

        gvAskBug.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                // The same id is put under both "cr" and "id", along with a detail request URL and
                // from set to "buy".
                intent.putExtra("cr",homeEntity.getBuy().get(position).getId());
                intent.putExtra("id",homeEntity.getBuy().get(position).getId());
                intent.putExtra("request_url", "http://203.0.113.1:81/secondhand/app/store/detailShop");
                intent.putExtra("from","buy");
                startActivity(intent);
            }
        });

       gvRecommendSuplly.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               Intent intent = new Intent(getActivity(), StoDetailActivity.class);
               intent.putExtra("from","store");
               // Supplier items open the store detail screen with from set to "store".
               intent.putExtra("id",homeEntity.getSupplier().get(position).getId());
               startActivity(intent);

           }
       });
        gvRecommendServiceStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Facilitator items send only the id, with no "from" extra, unlike the supplier
                // grid above.
                Intent intent = new Intent(getActivity(), StoDetailActivity.class);

                intent.putExtra("id",homeEntity.getFacilitator().get(position).getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Routes taps by view id; tvGoldStore opens StoreActivity, while GoldStoreActivity is
        // reached through tvGoldService.
        switch (v.getId()){
            case R.id.tvNews:
                startActivity(new Intent(getActivity(), NewsActivity.class));
                break;
            case R.id.tvSupplyInfo:
                startActivity(new Intent(getActivity(), SupplyActivity.class));
                break;
            case R.id.tvAskBugInfo:
                startActivity(new Intent(getActivity(), BuyActivity.class));
                break;
            case R.id.tvGoldStore:
                startActivity(new Intent(getActivity(), StoreActivity.class));
                break;
            case R.id.tvSecondClassRoom:
                startActivity(new Intent(getActivity(), ClassRoomActivity.class));
                break;
            case R.id.my:
                // A non-empty token counts as logged in; without one the user is sent to
                // LoginActivity instead.
                if (!TextUtils.isEmpty(UserInfoConfig.getUSER_TOKEN())) {
                    UserInfoConfig.newInstance(getActivity());
                    String role = UserInfoConfig.getShowRole();
                    // 供应商
                if ("1".equals(role)) {
                    startActivity(new Intent(getActivity(),
                            AddProductActivity.class));
                }else{
                    ToastUtil.TextToast(getActivity(), "您没有发布供应产品的权限", ToastUtil.LENGTH_SHORT);
                    return;
                }

                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tvRelease:
                // Unlike the my entry, this one lets any logged-in user publish, and
                // AddProductActivity receives action "buy".
                if (!TextUtils.isEmpty(UserInfoConfig.getUSER_TOKEN())) {
                        Intent intent = new Intent(getActivity(),
                                AddProductActivity.class);
                        intent.putExtra("action", "buy");
                        startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tvGoldService:
                startActivity(new Intent(getActivity(), GoldStoreActivity.class));
                break;
        }
    }

    /**
     * 异步后的处理
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only INIT_SUCCESS is handled; any other what value is ignored.
            switch (msg.what){
                case INIT_SUCCESS:
                        setData();
                    break;
            }
        }
    };

    /**
     * Builds the slider from the ads, if present, and then fills each grid whose list is present. A
     * null list leaves that grid without an adapter, so it shows nothing and its click listener never
     * fires.
     */
    private void setData() {


        List<HomeEntity.AdsEntity> ads = homeEntity.getAds();
        // The null check is part of the loop condition, so a missing ads list adds no slides, but
        // the indicator and auto scroll below are still set up.
        for(int i=0;ads!=null && i<ads.size();i++){
            DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
            // The path is appended directly after the host and port, so a path such as
            // "/img/a.jpg" forms the full URL; a path without a leading slash would run straight
            // into the port number.
            textSliderView.image("http://203.0.113.1:81"+ads.get(i).getPath())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(new MyClick());
            // Each slide stores its position in ads, which MyClick reads back to find the ad that
            // was tapped.
            textSliderView.getBundle().putInt("index",i);
            slideshowView.addSlider(textSliderView);
        }
        slideshowView.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
        slideshowView.startAutoScroll();

        List<HomeEntity.GoodsEntity> goods = homeEntity.getGoods();
        // getActivity() returns null once the fragment is detached, and in that case no grid is
        // filled.
        final FragmentActivity activity = getActivity();
        if(activity!=null){

            if(goods!=null){
                CommonAdapter<HomeEntity.GoodsEntity> supplyAdapter = new CommonAdapter<HomeEntity.GoodsEntity>(activity,goods,R.layout.home_list_item) {
                    @Override
                    public void convert(ViewHolder helper, HomeEntity.GoodsEntity item) {
                        helper.setText(R.id.tvTitle,item.getTitle());
                        // All four grids share home_list_item, and each adapter hides its price
                        // view.
                        helper.getView(R.id.tvPrice).setVisibility(View.GONE);
                        ImageView ivImage = (ImageView) helper.getView(R.id.ivImage);
                        // Called without options, so this grid uses the ImageLoader's default
                        // display options rather than the disk-caching ones held in options.
                        ImageLoader.getInstance().displayImage("http://203.0.113.1:81"+item.getCover(),ivImage);
                    }
                };
                gvSupply.setAdapter(supplyAdapter);
            }


            List<HomeEntity.BuyEntity> buy =  homeEntity.getBuy();
            if(buy!=null){
                CommonAdapter<HomeEntity.BuyEntity> askBuyAdapter = new CommonAdapter<HomeEntity.BuyEntity>(activity,buy,R.layout.home_list_item) {
                    @Override
                    public void convert(ViewHolder helper, HomeEntity.BuyEntity item) {

                        helper.setText(R.id.tvTitle,item.getTitle());
                        helper.getView(R.id.tvPrice).setVisibility(View.GONE);
                        ImageView ivImage = (ImageView) helper.getView(R.id.ivImage);
                        ImageLoader.getInstance().displayImage("http://203.0.113.1:81"+item.getCover(),ivImage,options);
                    }
                };
                gvAskBug.setAdapter(askBuyAdapter);
            }

            List<HomeEntity.SupplierEntity> suplly = homeEntity.getSupplier();
            if(suplly!=null){
                CommonAdapter<HomeEntity.SupplierEntity> recommendSupllyAdapter = new CommonAdapter<HomeEntity.SupplierEntity>(activity,suplly,R.layout.home_list_item) {
                    @Override
                    public void convert(ViewHolder helper, HomeEntity.SupplierEntity item) {
                        helper.setText(R.id.tvTitle,item.getTitle());
                        helper.getView(R.id.tvPrice).setVisibility(View.GONE);
                        ImageView ivImage = (ImageView) helper.getView(R.id.ivImage);
                        // Supplier and facilitator items show their logo rather than a cover
                        // image.
                        ImageLoader.getInstance().displayImage("http://203.0.113.1:81"+item.getLogo(),ivImage,options);
                    }
                };
                gvRecommendSuplly.setAdapter(recommendSupllyAdapter);
            }

            List<HomeEntity.FacilitatorEntity> facilitator = homeEntity.getFacilitator();
            if(facilitator!=null){
                CommonAdapter<HomeEntity.FacilitatorEntity> recommendServiceStoreAdapter = new CommonAdapter<HomeEntity.FacilitatorEntity>(activity,facilitator,R.layout.home_list_item) {
                    @Override
                    public void convert(ViewHolder helper, HomeEntity.FacilitatorEntity item) {


                        helper.setText(R.id.tvTitle,item.getTitle());
                        helper.getView(R.id.tvPrice).setVisibility(View.GONE);
                        ImageView ivImage = (ImageView) helper.getView(R.id.ivImage);
                        ImageLoader.getInstance().displayImage("http://203.0.113.1:81"+item.getLogo(),ivImage,options);
                    }
                };
                gvRecommendServiceStore.setAdapter(recommendServiceStoreAdapter);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks RequestManager to cancel the requests registered under this fragment.
        RequestManager.cancelAll(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scrolling stops while the fragment is paused and restarts in onResume. onResume runs
        // before the response arrives, so scrolling can start on an empty slider, and setData
        // starts it again once slides exist.
        slideshowView.stopAutoScroll();

    }

    @Override
    public void onResume() {
        super.onResume();
        slideshowView.startAutoScroll();
    }

    /**
     * Opens the store detail screen for the tapped ad's goods id. It looks up homeEntity's ads by
     * the stored index, so it depends on the same ads list that built the slides.
     */
    class MyClick implements BaseSliderView.OnSliderClickListener{

        @Override
        public void onSliderClick(BaseSliderView slider) {

            int index= slider.getBundle().getInt("index");
            HomeEntity.AdsEntity adsEntity = homeEntity.getAds().get(index);

            Intent intent = new Intent(getActivity(), StoDetailActivity.class);
            intent.putExtra("from","store");
            intent.putExtra("id",adsEntity.getGoods_id());
            startActivity(intent);
        }
    }
}
