/*
 * Main screen with four bottom tabs: home, search, my and settings. fragments is indexed like
 * tabs. The null at index 2 marks the my tab, which has no fragment and shows the lvMy list
 * instead. select adds a fragment the first time its tab is chosen and afterwards only shows or
 * hides it, so each fragment keeps its state. A row in lvMy opens its screen when a user token
 * exists, and otherwise opens the login screen.
 */
package com.lorberio.chen.appbaseframework.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.lorberio.chen.appbaseframework.ui.more.SettingFragment;
import com.lorberio.chen.appbaseframework.ui.search.SearchFragment;
import com.lorberio.chen.appbaseframework.ui.user.MySubscribeActivity;
import com.lorberio.chen.appbaseframework.ui.user.StroeEditActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.AttentionActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.LoginActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.MyPublishActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.UpdatePassWordActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.UserDetailActivity;

/**
 * 主界面：底部 首页 / 搜索 / 我的 / 设置
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * MY_ROWS and MY_SCREENS are parallel arrays in which row i opens screen i, so they must keep
     * the same length and order.
     */
    private static final String[] MY_ROWS = {"个人资料", "修改密码", "我的发布", "我的收藏", "我的预约", "编辑店铺"};
    private static final Class<?>[] MY_SCREENS = {UserDetailActivity.class, UpdatePassWordActivity.class,
            MyPublishActivity.class, AttentionActivity.class, MySubscribeActivity.class, StroeEditActivity.class};

    /**
     * Must match tabs in length and order, because select walks both arrays with one index.
     */
    private final Fragment[] fragments = {new HomePageFragment(), new SearchFragment(), null, new SettingFragment()};
    private TextView[] tabs;
    private ListView lvMy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{(TextView) findViewById(R.id.tabHome), (TextView) findViewById(R.id.tabSearch),
                (TextView) findViewById(R.id.tabMy), (TextView) findViewById(R.id.tabSetting)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        lvMy = (ListView) findViewById(R.id.lvMy);
        lvMy.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, MY_ROWS));
        lvMy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null or empty token counts as logged out. For example, tapping row 1 with no
                // token opens LoginActivity instead of UpdatePassWordActivity.
                boolean loggedIn = !TextUtils.isEmpty(UserInfoConfig.getUSER_TOKEN());
                startActivity(new Intent(MainActivity.this, loggedIn ? MY_SCREENS[position] : LoginActivity.class));
            }
        });
        // Starts on the home tab. select also sets lvMy's visibility, so it must run after lvMy is
        // assigned.
        select(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            // Finds the tapped tab by comparing view identity.
            if (tabs[i] == v) {
                select(i);
            }
        }
    }

    /**
     * 显示第 index 个标签页，碎片第一次显示时才加入
     */
    private void select(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Every tab is colored, including index 2, before the null check skips it.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.selectColor : R.color.black));
            Fragment fragment = fragments[i];
            if (fragment == null) {
                continue;
            }
            // On first selection the fragment is added; on later selections the already added
            // fragment is shown.
            if (i == index && !fragment.isAdded()) {
                transaction.add(R.id.content, fragment);
            } else if (i == index) {
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
        // The list shows only for the fragment-less tab. For example, index 2 hides whichever of
        // home, search and settings have been added, and makes lvMy visible.
        lvMy.setVisibility(fragments[index] == null ? View.VISIBLE : View.GONE);
    }
}
