/*
 * Robolectric tests of the shop and service-provider screens against the stub server's in-memory
 * db, reached through the AppHarness helpers. Most tests insert extra rows under the db lock, open
 * a screen, and wait until the list titles, detail fields or toasts match. The follow and comment
 * tests also read the follow and comment tables to check what the server stored. Sign-in goes
 * through signIn(uid), and an empty token through UserInfoConfig stands for a signed-out user. The
 * private helpers wrap filter popups, paging and follow state. waitForAnswers and answerEmpty
 * reach into RequestManager and StubServer by reflection.
 */
package com.lorberio.chen.appbaseframework;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.ui.goldstore.GoldStoreActivity;
import com.lorberio.chen.appbaseframework.ui.goldstore.GoldStoreDetailActivity;
import com.lorberio.chen.appbaseframework.ui.goldstore.StoreListActivity;
import com.lorberio.chen.appbaseframework.ui.main.MainActivity;
import com.lorberio.chen.appbaseframework.ui.store.CommentActivity;
import com.lorberio.chen.appbaseframework.ui.store.StoDetailActivity;
import com.lorberio.chen.appbaseframework.ui.store.StoreActivity;
import com.lorberio.chen.appbaseframework.ui.supply.model.CommodityDetailActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.Row;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shops and service providers: lists, detail, follow, comments, call, a shop's goods. */
public class StoreTest extends AppHarness {
    /**
     * Titles of the three seeded ordinary shops, used as expected list rows.
     */
    static final String HT = "恒通工程机械有限公司", LL = "老李二手车行", ZY = "中原动力设备有限公司";

    /** Job 1: the shop list from the home entry, its filters, time order, pull-up paging (below the rows, in the filter) and a row. */
    @Test
    public void shopListFiltersPagesAndOpensADetail() {
        List<String> extra = new ArrayList<>();
        // The inserts take the db's monitor, the same one the reads in this class take.
        synchronized (server.db) {
            for (int i = 1; i <= 10; i++) {
                // Each new title goes to the front, so extra is newest first, with create_time
                // days 11 to 20 making shop 10 the newest.
                extra.add(0, "商家" + i);
                server.db.insert("shop", Row.of("is_facilitator", "0", "is_company", "1", "title", "商家" + i,
                        "logo", "/Uploads/seed/red.png", "city_id", "0", "create_time", "2016-03-" + (10 + i) + " 10:00:00"));
            }
        }
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tvGoldStore);
        StoreActivity list = next(main, StoreActivity.class);
        PullToRefreshListView ptr = (PullToRefreshListView) list.findViewById(R.id.listView_supply);
        // The ten new shops are all newer than the seeded ones, so they fill the whole first page.
        expectTitles(ptr.getRefreshableView(), extra);
        assertTrue("the search box takes a tap", focusByTap(list.findViewById(R.id.supply_search)));
        pullUp(ptr); // "10,20": the second page, below the first
        // After the pull-up, the three seeded shops follow the ten new ones, newest first: ZY, LL,
        // HT.
        List<String> all = new ArrayList<>(extra);
        all.addAll(Arrays.asList(ZY, LL, HT));
        expectTitles(ptr.getRefreshableView(), all);

        // pick(1, ...) taps a province and waits until the popup lists its cities; pick(0, null)
        // then taps a city, which applies the region filter.
        openPopup(list, R.id.by_region, 4);
        pick(1, "石家庄市"); // 河北省
        pick(0, null);
        expectTitles(ptr.getRefreshableView(), Arrays.asList(HT));
        openPopup(list, R.id.by_type, 2);
        pick(0, null); // 个人
        expectTitles(ptr.getRefreshableView(), Arrays.asList(LL));
        openPopup(list, R.id.by_type, 2);
        pick(1, null); // 企业
        // Tapping a type clears the region filter, because the company type brings back the ten
        // new shops from every region.
        expectTitles(ptr.getRefreshableView(), extra);
        pullUp(ptr); // its second page
        // The company filter's second page has every shop except LL, which the individual type
        // showed on its own.
        all.remove(LL);
        expectTitles(ptr.getRefreshableView(), all);
        // Time order turns oldest first, and the first page of ten is the three seeded shops
        // followed by shops 1 to 7.
        click(list, R.id.by_time);
        List<String> oldest = new ArrayList<>(Arrays.asList(HT, LL, ZY));
        for (int i = 1; i <= 7; i++) oldest.add("商家" + i);
        expectTitles(ptr.getRefreshableView(), oldest);

        // Adapter position 2 is the second data row, which in oldest-first order is LL.
        ptr.getRefreshableView().performItemClick(null, 2, 2);
        StoDetailActivity detail = next(list, StoDetailActivity.class);
        assertEquals("store", detail.getIntent().getStringExtra("from"));
        waitFor("detail", () -> LL.equals(text(detail, R.id.detail_title)));

        // The list screen still accepts filter taps after the detail was opened from it.
        openPopup(list, R.id.by_region, 4); // a city without shops empties the list
        pick(3, "郑州市"); // 河南省
        pick(2, null); // 新乡市
        expectTitles(ptr.getRefreshableView(), new ArrayList<String>());
    }

    /** Job 2: the service-provider list, its region and category filters and a row. */
    @Test
    public void facilitatorListFiltersAndOpensADetail() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tvGoldService);
        GoldStoreActivity list = next(main, GoldStoreActivity.class);
        PullToRefreshListView ptr = (PullToRefreshListView) list.findViewById(R.id.listView_supply);
        expectTitles(ptr.getRefreshableView(), Arrays.asList("鑫诚设备评估", "周师傅物流", "刘工机械维修"));
        // drag only pulls down, and this list must not start a refresh for it.
        drag(ptr, true);
        assertFalse("a pull-down starts no refresh", ptr.isRefreshing());
        openPopup(list, R.id.by_region, 4);
        pick(1, "石家庄市"); // 河北省
        // The region filter leaves one provider and the category filter below leaves another, so a
        // category tap replaces the region filter.
        pick(1, null); // 保定市
        expectTitles(ptr.getRefreshableView(), Arrays.asList("刘工机械维修"));
        openPopup(list, R.id.by_type, 4);
        pick(1, null); // 物流运输
        expectTitles(ptr.getRefreshableView(), Arrays.asList("周师傅物流"));

        // Position 1 is the first and only data row left after the category filter.
        ptr.getRefreshableView().performItemClick(null, 1, 1);
        StoDetailActivity detail = next(list, StoDetailActivity.class);
        waitFor("detail", () -> "周师傅物流".equals(text(detail, R.id.detail_title)));
        assertEquals(View.GONE, detail.findViewById(R.id.tvOpenStore).getVisibility());

        openPopup(list, R.id.by_type, 4);
        pick(3, null); // 融资租赁: none
        expectTitles(ptr.getRefreshableView(), new ArrayList<String>());
    }

    /** Job 2: the service-provider list pages below its rows, a typed search keeps to its rows when paged; errors end the pull. */
    @Test
    public void facilitatorListPagesAndSearches() {
        // Twelve providers newer than the seeded three, kept newest first, so the first page is
        // added.subList(0, 10).
        List<String> added = new ArrayList<>();
        synchronized (server.db) {
            for (int i = 1; i <= 12; i++) {
                added.add(0, "服务商" + i);
                server.db.insert("shop", Row.of("is_facilitator", "1", "title", "服务商" + i, "logo", "/Uploads/seed/red.png",
                        "create_time", "2016-03-" + (10 + i) + " 10:00:00"));
            }
        }
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tvGoldService);
        GoldStoreActivity list = next(main, GoldStoreActivity.class);
        PullToRefreshListView ptr = (PullToRefreshListView) list.findViewById(R.id.listView_supply);
        expectTitles(ptr.getRefreshableView(), added.subList(0, 10));
        pullUp(ptr);
        List<String> all = new ArrayList<>(added);
        all.addAll(Arrays.asList("鑫诚设备评估", "周师傅物流", "刘工机械维修"));
        expectTitles(ptr.getRefreshableView(), all);

        assertTrue("the search box takes a tap", focusByTap(list.findViewById(R.id.supply_search)));
        type(list, R.id.supply_search, "服务商");
        click(list, R.id.search_button);
        // A search starts again from the first page of matches.
        expectTitles(ptr.getRefreshableView(), added.subList(0, 10));
        pullUp(ptr);
        // The next page adds only the last two matching rows, not the seeded providers.
        expectTitles(ptr.getRefreshableView(), added);
        server.stop();
        pull(ptr, false);
        // With the server stopped, a pull-up must stop refreshing and show the network error
        // toast.
        waitFor("pull ended", () -> !ptr.isRefreshing() && "网络错误, 请稍后再试.".equals(toast()));
    }

    /** Job 3: a shop's detail from the home grid: fields, comments, follow, unfollow after reopening, call. */
    @Test
    public void shopDetailShowsFollowsAndCalls() {
        // Signs in as uid 4; follows("4", "1") below counts that user's follow rows for shop 1.
        signIn("4");
        MainActivity main = start(MainActivity.class);
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gvRecommendSuplly);
        waitFor("home grid", () -> grid.getAdapter() != null);
        // Grid position 2 is the third shop in newest-first order, HT.
        grid.performItemClick(null, 2, 2); // newest first: 中原, 老李, 恒通
        StoDetailActivity d = next(main, StoDetailActivity.class);
        // Waits until title, comment count and comment list are all filled before any field is
        // asserted.
        waitFor("detail", () -> HT.equals(text(d, R.id.detail_title)) && text(d, R.id.people_comment).length() > 0
                && ((ListView) d.findViewById(R.id.lvComment)).getAdapter() != null);
        assertEquals("公司成立于2008年，常备二手设备五十余台。", text(d, R.id.base_info));
        assertEquals("石家庄市裕华区槐安路88号", text(d, R.id.address));
        assertEquals("张建国", text(d, R.id.guide_name));
        assertEquals("0311-80000001", text(d, R.id.phone_number));
        // The banner pager and the certification grid show the shop's images, one of which is a
        // single certificate here.
        assertEquals(2, ((ViewPager) d.findViewById(R.id.page_banner_view)).getAdapter().getCount());
        Adapter certs = ((AdapterView<?>) d.findViewById(R.id.certification_info)).getAdapter();
        assertEquals(Arrays.asList("http://203.0.113.10:81/Uploads/seed/gray.png"), Arrays.asList(certs.getItem(0)));
        assertEquals(1, certs.getCount());
        assertEquals("2人评论", text(d, R.id.people_comment));
        assertEquals(Arrays.asList("陈女士:看车很方便，服务不错。", "赵先生:设备和描述一致，老板很实在。"), comments(d));
        // heart() compares the resource the follow button's background was created from:
        // heart_gray means not followed.
        assertEquals(R.drawable.heart_gray, heart(d));

        click(d, R.id.ivFollow);
        waitFor("follow stored", () -> follows("4", "1") == 1 && "关注成功".equals(toast()));
        assertEquals(R.drawable.heart, heart(d));

        // Reopening with the same Intent shows that the followed state comes back from the server,
        // not from the old screen.
        StoDetailActivity again = start(StoDetailActivity.class, d.getIntent());
        waitFor("reopened", () -> again.findViewById(R.id.ivFollow).hasOnClickListeners());
        assertEquals(R.drawable.heart, heart(again));
        click(again, R.id.ivFollow);
        waitFor("follow removed", () -> follows("4", "1") == 0);
        // The unfollow toast is awaited on its own after the row count has changed.
        waitFor("toast", () -> "取消关注成功".equals(toast()));
        assertEquals(R.drawable.heart_gray, heart(again));

        click(again, R.id.llCall);
        Intent call = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0311-80000001", call.getDataString());
    }

    /** Job 3: a service provider's detail from the home grid (follow stored), and a slide opening its shop. */
    @Test
    public void facilitatorDetailFromTheHomeGridAndShopFromASlide() {
        // Signs in as uid 5, whose follow of provider id 4 is counted below.
        signIn("5");
        MainActivity main = start(MainActivity.class);
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gvRecommendServiceStore);
        waitFor("home grid", () -> grid.getAdapter() != null);
        grid.performItemClick(null, 2, 2); // newest first: 鑫诚, 周师傅, 刘工
        StoDetailActivity d = next(main, StoDetailActivity.class);
        waitFor("detail", () -> "刘工机械维修".equals(text(d, R.id.detail_title))
                && ((ListView) d.findViewById(R.id.lvComment)).getAdapter() != null && text(d, R.id.people_comment).length() > 0);
        assertEquals("刘海", text(d, R.id.guide_name));
        assertEquals(2, ((AdapterView<?>) d.findViewById(R.id.certification_info)).getAdapter().getCount());
        assertEquals("2人评论", text(d, R.id.people_comment));
        assertEquals(Arrays.asList("陈女士:上门很快，收费透明。", "张老板:维修及时，技术过硬。"), comments(d));
        // The open-store button is hidden for a service provider and shown for a shop opened from
        // a slide.
        assertEquals(View.GONE, d.findViewById(R.id.tvOpenStore).getVisibility());
        click(d, R.id.ivFollow);
        waitFor("follow stored", () -> follows("5", "4") == 1);
        assertEquals(R.drawable.heart, heart(d));

        // The slideshow's first child holds the slide views. The slide whose left edge is at 0 is
        // the one currently in view. If none is, first stays null and the click throws.
        ViewGroup slides = (ViewGroup) ((ViewGroup) main.findViewById(R.id.slideshowView)).getChildAt(0);
        waitFor("slides", () -> slides.getChildCount() > 0);
        View first = null;
        for (int i = 0; i < slides.getChildCount(); i++) {
            if (slides.getChildAt(i).getLeft() == 0) first = slides.getChildAt(i);
        }
        first.performClick();
        StoDetailActivity shop = next(main, StoDetailActivity.class);
        waitFor("slide detail", () -> HT.equals(text(shop, R.id.detail_title)));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.tvOpenStore).getVisibility());
    }

    /** Job 4: a comment written from the detail is stored and shown on reopening; without login, the login screen. */
    @Test
    public void commentFromTheDetailIsStoredAndShown() {
        signIn("5");
        // Shop id 6 has no comments in the seed, so the hint shows and the count reads zero.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StoDetailActivity.class).putExtra("id", "6");
        StoDetailActivity d = start(StoDetailActivity.class, open);
        waitFor("no comments", () -> d.findViewById(R.id.tvHint).getVisibility() == View.VISIBLE
                && text(d, R.id.people_comment).length() > 0);
        assertEquals("0人评论", text(d, R.id.people_comment));
        click(d, R.id.ivPeopleComment);
        CommentActivity c = next(d, CommentActivity.class);
        assertEquals("鑫诚设备评估", text(c, R.id.tvName));
        assertEquals("二手设备检测评估，出具评估报告。", text(c, R.id.tvDescription));
        type(c, R.id.edtCommentContent, "报告出得很快。");
        click(c, R.id.tvCommit);
        // The comment screen finishes itself once the post succeeds.
        waitFor("comment sent", c::isFinishing);
        assertEquals("评论成功", toast());
        synchronized (server.db) {
            // The server stores the comment with type 4 and tuid 6, the commented item's id, under
            // the signed-in uid 5.
            List<Row> rows = server.db.where("comment", "type", "4", "tuid", "6");
            assertEquals(1, rows.size());
            assertEquals(Arrays.asList("5", "报告出得很快。"), Arrays.asList(rows.get(0).s("uid"), rows.get(0).s("content")));
        }
        StoDetailActivity again = start(StoDetailActivity.class, open);
        waitFor("comment shown", () -> "1人评论".equals(text(again, R.id.people_comment))
                && ((ListView) again.findViewById(R.id.lvComment)).getAdapter() != null);
        assertEquals(Arrays.asList("陈女士:报告出得很快。"), comments(again));

        // An empty token stands for a signed-out user from here on.
        UserInfoConfig.setUSER_TOKEN("");
        click(again, R.id.ivPeopleComment);
        CommentActivity anon = next(again, CommentActivity.class);
        type(anon, R.id.edtCommentContent, "匿名评论");
        click(anon, R.id.tvCommit);
        waitFor("login screen", () -> {
            // peekNextStartedActivity leaves the Intent in place, so polling it repeatedly does
            // not consume it.
            Intent i = shadowOf(anon).peekNextStartedActivity();
            return i != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
        });
        assertTrue(toast().contains("登陆"));
        synchronized (server.db) {
            // The anonymous comment must not reach the table; only the signed-in user's row
            // remains.
            assertEquals(1, server.db.where("comment", "type", "4", "tuid", "6").size());
        }
    }

    /** Job 5: 进入店铺 lists the shop's goods (newest first, paged by pull-up); a goods opens its detail. */
    @Test
    public void shopGoodsListPagesAndOpensAGoods() {
        synchronized (server.db) {
            for (int i = 1; i <= 8; i++) {
                // Eight goods for shop 3 with prices 1001 to 1008 and days 1 to 8, so goods 8 is
                // newest and shows its price first.
                server.db.insert("store_goods", Row.of("shop_id", "3", "uid", "3", "title", "旧货" + i, "price", "100" + i,
                        "cover", "/Uploads/seed/red.png", "create_time", "2016-04-0" + i + " 08:00:00"));
            }
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StoDetailActivity.class)
                .putExtra("from", "store").putExtra("id", "3");
        StoDetailActivity d = start(StoDetailActivity.class, open);
        waitFor("detail", () -> ZY.equals(text(d, R.id.detail_title)));
        click(d, R.id.tvOpenStore);
        StoreListActivity goods = next(d, StoreListActivity.class);
        PullToRefreshListView ptr = (PullToRefreshListView) goods.findViewById(R.id.listView_supply);
        expectTitles(ptr.getRefreshableView(), Arrays.asList("旧货8", "旧货7", "旧货6", "旧货5", "旧货4", "旧货3", "旧货2", "旧货1",
                "开山移动式空压机", "阿特拉斯螺杆空压机"));
        // shown() reads the given view id from each data row, and the first row's price gets the
        // currency sign.
        assertEquals("￥1008", shown(ptr.getRefreshableView(), R.id.tv_m).get(0));
        drag(ptr, true);
        assertFalse("a pull-down starts no refresh", ptr.isRefreshing());
        pullUp(ptr); // "10,20": the second page, below the first
        expectTitles(ptr.getRefreshableView(), Arrays.asList("旧货8", "旧货7", "旧货6", "旧货5", "旧货4", "旧货3", "旧货2", "旧货1",
                "开山移动式空压机", "阿特拉斯螺杆空压机", "玉柴100千瓦发电机组", "康明斯200千瓦发电机组"));
        // On these rows, the tv_time view shows the goods' description text.
        assertEquals("玉柴100千瓦发电机组，车况良好，手续齐全，欢迎实地看货。", shown(ptr.getRefreshableView(), R.id.tv_time).get(10));
        assertEquals("￥52000", shown(ptr.getRefreshableView(), R.id.tv_m).get(10));

        // Position 12 is the twelfth data row, whose goods id the server sends as "9". It must
        // open the commodity detail with from "supply".
        ptr.getRefreshableView().performItemClick(null, 12, 12);
        Intent open2 = shadowOf(goods).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), open2.getComponent().getClassName());
        assertEquals("9", open2.getStringExtra("id"));
        assertEquals("supply", open2.getStringExtra("from"));
    }

    /** isFollow is the session user's; a second tap unfollows; a repeated add keeps one row; without login nothing is stored. */
    @Test
    public void followIsPerUserAndNeedsLogin() {
        // A follow row for user 4 already exists, so only user 4 must see shop 2 as followed.
        synchronized (server.db) {
            server.db.insert("follow", Row.of("uid", "4", "shop_id", "2", "create_time", "2016-08-01 10:00:00"));
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StoDetailActivity.class)
                .putExtra("from", "store").putExtra("id", "2");
        signIn("4");
        StoDetailActivity mine = start(StoDetailActivity.class, open);
        waitFor("detail", () -> mine.findViewById(R.id.ivFollow).hasOnClickListeners());
        assertEquals(R.drawable.heart, heart(mine));
        signIn("5");
        // Both screens open while user 5 has no follow. stale keeps that state, so its later tap
        // sends an add again.
        StoDetailActivity other = start(StoDetailActivity.class, open), stale = start(StoDetailActivity.class, open);
        waitFor("detail", () -> other.findViewById(R.id.ivFollow).hasOnClickListeners()
                && stale.findViewById(R.id.ivFollow).hasOnClickListeners());
        assertEquals(R.drawable.heart_gray, heart(other));
        click(other, R.id.ivFollow);
        waitFor("follow stored", () -> follows("5", "2") == 1 && "关注成功".equals(toast()));
        click(other, R.id.ivFollow); // a second tap unfollows
        waitFor("follow removed", () -> follows("5", "2") == 0 && "取消关注成功".equals(toast()));
        assertEquals(R.drawable.heart_gray, heart(other));
        click(other, R.id.ivFollow);
        waitFor("follow stored again", () -> follows("5", "2") == 1);
        // Toasts are cleared so that toast() != null below waits for the new answer rather than
        // for an old toast.
        ShadowToast.reset();
        click(stale, R.id.ivFollow); // a screen opened before the follow sends the add again: still one row
        waitFor("answer", () -> toast() != null);
        assertEquals(1, follows("5", "2"));

        UserInfoConfig.setUSER_TOKEN("");
        StoDetailActivity anon = start(StoDetailActivity.class, open);
        waitFor("detail", () -> anon.findViewById(R.id.ivFollow).hasOnClickListeners());
        assertEquals(R.drawable.heart_gray, heart(anon));
        ShadowToast.reset();
        click(anon, R.id.ivFollow);
        waitFor("answer", () -> toast() != null);
        assertEquals("请先登陆", toast());
        assertEquals(R.drawable.heart_gray, heart(anon));
        synchronized (server.db) {
            // Only user 4's seeded row and user 5's single row remain.
            assertEquals(2, server.db.all("follow").size());
        }
    }

    /** With no shops at all the shop list opens empty; a pull-up on it ends, also with the server gone. */
    @Test
    public void shopListWithNoShopsOpensEmpty() {
        synchronized (server.db) {
            // Only ordinary shops are removed; the service providers stay.
            server.db.all("shop").removeIf(r -> "0".equals(r.s("is_facilitator")));
        }
        StoreActivity list = start(StoreActivity.class);
        PullToRefreshListView ptr = (PullToRefreshListView) list.findViewById(R.id.listView_supply);
        // rows() returns non-null only once the screen has set an adapter, even an empty one.
        waitFor("empty list", () -> rows(ptr.getRefreshableView()) != null);
        assertEquals(0, rows(ptr.getRefreshableView()).getCount());
        pull(ptr, false);
        // A pull-up on an empty list must still end its refresh.
        waitFor("pull ended", () -> !ptr.isRefreshing());
        server.stop();
        pull(ptr, false);
        waitFor("pull ended", () -> !ptr.isRefreshing() && "网络错误, 请稍后再试.".equals(toast()));
    }

    /** Both shop-goods screens: a pull-up adds the next page below the rows; with the server gone the pull ends. */
    @Test
    public void shopGoodsPullUpAddsAPageAndEndsOnAnError() {
        synchronized (server.db) {
            for (int i = 1; i <= 8; i++) {
                server.db.insert("store_goods", Row.of("shop_id", "3", "uid", "3", "title", "旧货" + i, "price", "1", "cover", "/Uploads/seed/red.png",
                        "create_time", "2016-04-0" + i + " 08:00:00"));
            }
        }
        List<PullToRefreshListView> lists = new ArrayList<>();
        // The store and goldstore packages each have a StoreListActivity, and both must page the
        // same way.
        for (Class<? extends Activity> type : Arrays.asList(com.lorberio.chen.appbaseframework.ui.store.StoreListActivity.class,
                StoreListActivity.class)) {
            Activity goods = start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", "3"));
            PullToRefreshListView ptr = (PullToRefreshListView) goods.findViewById(R.id.listView_supply);
            waitFor("first page", () -> shown(ptr.getRefreshableView(), R.id.tv_title).size() == 10);
            pullUp(ptr);
            waitFor("second page below", () -> shown(ptr.getRefreshableView(), R.id.tv_title).size() == 12);
            // Newest first, so the last-inserted goods leads the list.
            assertEquals("旧货8", shown(ptr.getRefreshableView(), R.id.tv_title).get(0));
            lists.add(ptr);
        }
        server.stop();
        for (PullToRefreshListView ptr : lists) {
            // Toasts are cleared for each list, so each must show its own error toast.
            ShadowToast.reset();
            pull(ptr, false);
            waitFor("pull ended", () -> !ptr.isRefreshing() && "网络错误, 请稍后再试.".equals(toast()));
        }
    }

    /** The service-provider detail screen: empty answers for its comments, then follow and unfollow by the button. */
    @Test
    public void facilitatorDetailScreenFollowsAndUnfollows() throws Exception {
        // Both comment calls get an empty body from now on, so the screen must cope with an empty
        // answer and show zero comments.
        answerEmpty("comment/getTotalComment", "comment/getComment");
        signIn("5");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoldStoreDetailActivity.class).putExtra("id", "4");
        GoldStoreDetailActivity d = start(GoldStoreDetailActivity.class, open);
        waitFor("detail", () -> "刘工机械维修".equals(text(d, R.id.tvName)) && "0人评价  >".equals(text(d, R.id.tvCommentCount)));
        // All of the screen's requests must be answered before the follow button's label is
        // checked.
        waitForAnswers(d);
        assertEquals("关注", text(d, R.id.btnSave));
        click(d, R.id.btnSave);
        waitFor("followed", () -> follows("5", "4") == 1 && "取消关注".equals(text(d, R.id.btnSave)));
        GoldStoreDetailActivity again = start(GoldStoreDetailActivity.class, open);
        waitFor("a followed provider opens followed", () -> "取消关注".equals(text(again, R.id.btnSave)));
        // The tap goes to the first screen, which must turn from followed to unfollowed.
        click(d, R.id.btnSave);
        waitFor("unfollowed", () -> follows("5", "4") == 0 && "关注".equals(text(d, R.id.btnSave)));
        UserInfoConfig.setUSER_TOKEN("");
        click(d, R.id.btnSave);
        waitFor("refused", () -> "请先登陆".equals(toast()));
        assertEquals("关注", text(d, R.id.btnSave));
    }

    /** With the server gone: the details' comment and follow taps do nothing, a comment's post ends its wait. */
    @Test
    public void withoutTheServerTheDetailAndCommentScreensStayUsable() {
        signIn("5");
        server.stop();
        StoDetailActivity d = start(StoDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                StoDetailActivity.class).putExtra("from", "store").putExtra("id", "2"));
        // With the server stopped, the shop detail shows the system error toast.
        waitFor("warning", () -> "系统错误, 请稍后重试.".equals(toast()));
        click(d, R.id.ivPeopleComment);
        // With no detail loaded, the comment tap starts no activity.
        assertNull(shadowOf(d).getNextStartedActivity());
        GoldStoreDetailActivity g = start(GoldStoreDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoldStoreDetailActivity.class).putExtra("id", "4"));
        click(g, R.id.btnSave);

        CommentActivity c = start(CommentActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("type", "4").putExtra("id", "6"));
        type(c, R.id.edtCommentContent, "报告出得很快。");
        click(c, R.id.tvCommit);
        waitFor("error shown", () -> "未知错误, 请稍后再试.".equals(toast()));
        // The failed post must also close its dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- helpers ----

    private int follows(String uid, String shopId) {
        synchronized (server.db) {
            // Counts this user's follow rows for the shop under the db lock; more than one would
            // show a duplicate follow.
            return server.db.where("follow", "uid", uid, "shop_id", shopId).size();
        }
    }

    private static int heart(Activity a) {
        // The id of the resource the follow button's background was created from, so heart and
        // heart_gray can be compared.
        return shadowOf(a.findViewById(R.id.ivFollow).getBackground()).getCreatedFromResId();
    }

    private static List<String> comments(Activity d) {
        ListView lv = (ListView) d.findViewById(R.id.lvComment);
        List<String> out = new ArrayList<>();
        // Each comment row becomes "name:content", built from fresh row views at each adapter
        // position.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View v = lv.getAdapter().getView(i, null, lv);
            out.add(((TextView) v.findViewById(R.id.tvName)).getText() + ":" + ((TextView) v.findViewById(R.id.tvContent)).getText());
        }
        return out;
    }

    /** Taps a row of the open filter popup; with `then`, waits until the popup lists that as its first row. */
    private static void pick(int position, String then) {
        // The filter popup is the application's latest popup window, and its list is the
        // show_all_classify view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv = (ListView) popup.getContentView().findViewById(R.id.show_all_classify);
        // Waits until the popup's list has a row at the asked position before tapping it.
        waitFor("popup rows", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > position);
        lv.performItemClick(null, position, position);
        // Runs the click's posted work before the popup's new rows are checked.
        shadowOf(getMainLooper()).idle();
        if (then != null) {
            // then is the first row expected after the tap, such as the first city of a chosen
            // province.
            waitFor("popup shows " + then, () -> lv.getAdapter().getCount() > 0 && then.equals(lv.getAdapter().getItem(0)));
        }
    }

    /** From now on the stub server answers these paths with an empty body. */
    @SuppressWarnings("unchecked")
    private void answerEmpty(String... paths) throws Exception {
        // The routes map is private, so it is read by reflection and changed in place. Keys are
        // the app prefix plus the given path, and later requests to them get status 200, a JSON
        // type and a zero-length body.
        Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        for (String path : paths) {
            ((Map<String, StubServer.Handler>) routes.get(server)).put(StubServer.APP + path,
                    r -> new StubServer.Reply(200, StubServer.JSON, new byte[0]));
        }
    }

    /** Runs the main looper until every request the screen sent has been answered and handed to it. */
    private static void waitForAnswers(Activity screen) throws Exception {
        Field field = RequestManager.class.getDeclaredField("queue");
        field.setAccessible(true);
        RequestQueue queue = (RequestQueue) field.get(null);
        waitFor("answers", () -> {
            int[] open = {0};
            // Counts only requests whose tag is this screen, and cancels none of them, in the same
            // way as the queue check in ScreensTest.
            queue.cancelAll(r -> r.getTag() == screen && ++open[0] < 0);
            return open[0] == 0;
        });
    }

    /** A pull-up on the list; waits for the next page. */
    private static void pullUp(PullToRefreshListView ptr) {
        Adapter before = rows(ptr.getRefreshableView());
        pull(ptr, false);
        // Waits until the list has a different adapter object. The screen must set a new adapter
        // after each page, or this wait times out.
        waitFor("next page", () -> rows(ptr.getRefreshableView()) != before);
    }
}
