/*
 * Drives the my section end to end against a stub server whose database each test both seeds and
 * inspects: favourites and follows, my publications, bookings and their confirmation, and shop
 * editing. A test signs in a user id, starts MainActivity, taps a row of the my tab and takes the
 * started activity with next. It then compares list titles or shown fields with server.db rows.
 * Signing in again mid-test swaps the session behind screens already open, which is how the
 * ownership tests send a request as another user. The helpers at the end turn gestures (swipe
 * delete, region popup, form filling) into view calls and idle the main looper so that answers
 * reach the views.
 */
package com.lorberio.chen.appbaseframework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.lorberio.chen.appbaseframework.ui.askbuy.BuyActivity;
import com.lorberio.chen.appbaseframework.ui.goldstore.GoldStoreActivity;
import com.lorberio.chen.appbaseframework.ui.main.MainActivity;
import com.lorberio.chen.appbaseframework.ui.store.StoDetailActivity;
import com.lorberio.chen.appbaseframework.ui.store.StoreActivity;
import com.lorberio.chen.appbaseframework.ui.supply.SupplyActivity;
import com.lorberio.chen.appbaseframework.ui.supply.model.CommodityDetailActivity;
import com.lorberio.chen.appbaseframework.ui.user.MySubscribeActivity;
import com.lorberio.chen.appbaseframework.ui.user.StroeEditActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.AttentionActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.LoginActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.MyPublishActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Row;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 我的: favourites and follows, my publications, my orders and their confirmation, editing my shop. */
public class MyTest extends AppHarness {
    /**
     * Prefixed in shows() to the stored upload paths, since the detail's certificate adapter is
     * expected to hold full URLs built on this host.
     */
    private static final String HOST = "http://203.0.113.10:81";

    /** Job 1: goods favourited in the detail and shops followed in the detail are listed, open, and are deleted. */
    @Test
    public void favouritesAndFollowsAreListedOpenedAndDeleted() {
        MainActivity main = start(MainActivity.class);
        // Tapped before any signIn, so the next started activity must be the login screen.
        tapMy(main, 3);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        signIn("4");
        // A favourite of the same goods by user 5; a later step checks that user 4's delete leaves
        // it in place.
        server.db.insert("goods_fav", Row.of("uid", "5", "goods_id", "13", "create_time", "2016-08-01 10:00:00"));
        click(main, R.id.tabHome);
        AdapterView<?> goods = (AdapterView<?>) main.findViewById(R.id.gvSupply);
        waitFor("home grid", () -> goods.getAdapter() != null);
        // Each pass favourites one goods and waits until user 4 has n favourites, so the next tap
        // is not sent before the previous one is stored.
        for (int i = 0; i < 2; i++) { // 江淮轻卡自卸车 (14), 三一SY215C挖掘机 (13)
            goods.performItemClick(null, i, i);
            click(next(main, CommodityDetailActivity.class), R.id.btnSave);
            // A final copy of the count, because the lambda cannot capture the changing loop
            // variable.
            final int n = i + 1;
            waitFor("favourite " + n, () -> server.db.where("goods_fav", "uid", "4").size() == n);
        }
        follow(main, R.id.gvRecommendSuplly, "3"); // 中原动力设备有限公司
        follow(main, R.id.gvRecommendServiceStore, "6"); // 鑫诚设备评估

        tapMy(main, 3);
        AttentionActivity att = next(main, AttentionActivity.class);
        ListView list = (ListView) att.findViewById(R.id.pullList);
        // Goods 14 was favourited first and 13 second, so the list shows them in the reverse of
        // that order.
        expectTitles(list, Arrays.asList(title("store_goods", "13"), title("store_goods", "14")));
        assertEquals(Arrays.asList("￥325000", "￥58000"), shown(list, R.id.tv_m));
        // Row 1 is goods 14; the favourites tab opens it with from set to supply.
        CommodityDetailActivity detail = open(att, list, 1, CommodityDetailActivity.class);
        assertEquals("supply", detail.getIntent().getStringExtra("from"));
        waitFor("goods detail", () -> text(detail, R.id.tvName).equals(title("store_goods", "14")));

        // Deleting row 0 drops user 4's favourite of goods 13. The next asserts show that user 5's
        // favourite of that goods survives, so the delete only touches the session user's row.
        swipeDelete(list, 0);
        expectTitles(list, Arrays.asList(title("store_goods", "14")));
        assertEquals(Arrays.asList("14"), column(server.db.where("goods_fav", "uid", "4"), "goods_id"));
        assertEquals(1, server.db.where("goods_fav", "uid", "5", "goods_id", "13").size());

        // Switches to the follows tab. As with goods, the later follow (shop 6, from the
        // service-store grid) comes first.
        click(att, R.id.tvStore);
        expectTitles(list, Arrays.asList("鑫诚设备评估", "中原动力设备有限公司"));
        StoDetailActivity provider = open(att, list, 0, StoDetailActivity.class);
        // The provider row opens its detail without a from extra, while the ordinary shop passes
        // store.
        assertNull(provider.getIntent().getStringExtra("from"));
        waitFor("provider detail", () -> "鑫诚设备评估".equals(text(provider, R.id.detail_title)));
        StoDetailActivity shop = open(att, list, 1, StoDetailActivity.class);
        assertEquals("store", shop.getIntent().getStringExtra("from"));
        waitFor("shop detail", () -> "中原动力设备有限公司".equals(text(shop, R.id.detail_title)));

        swipeDelete(list, 0);
        expectTitles(list, Arrays.asList("中原动力设备有限公司"));
        assertEquals(Arrays.asList("3"), column(server.db.where("follow", "uid", "4"), "shop_id"));
        // Switching back reloads the goods tab, which still holds only goods 14.
        click(att, R.id.tvCommodity);
        expectTitles(list, Arrays.asList(title("store_goods", "14")));
    }

    /** Job 2: a shop's supply goods and its ask-to-buy posts are listed and open; 删除 removes them everywhere. */
    @Test
    public void myPublicationsAreListedOpenedAndDeleted() {
        // Here the session is set before MainActivity starts, so the very first load is already
        // user 1's.
        signIn("1");
        MainActivity main = start(MainActivity.class);
        tapMy(main, 2);
        MyPublishActivity my = next(main, MyPublishActivity.class);
        ListView list = (ListView) my.findViewById(R.id.pullList);
        // User 1's supply goods are listed by id, highest first.
        expectTitles(list, Arrays.asList(title("store_goods", "13"), title("store_goods", "4"), title("store_goods", "3"),
                title("store_goods", "2"), title("store_goods", "1")));
        assertEquals("￥325000", shown(list, R.id.tv_m).get(0));
        CommodityDetailActivity supply = open(my, list, 1, CommodityDetailActivity.class);
        assertEquals("supply", supply.getIntent().getStringExtra("from"));
        waitFor("supply detail", () -> text(supply, R.id.tvName).equals(title("store_goods", "4")));

        // Deleting a publication removes the store_goods row itself, not just a link. The public
        // supply list opened afterwards then starts at goods 14 and 12.
        swipeDelete(list, 0);
        expectTitles(list, Arrays.asList(title("store_goods", "4"), title("store_goods", "3"), title("store_goods", "2"), title("store_goods", "1")));
        assertNull(server.db.find("store_goods", "13"));
        click(main, R.id.tabHome);
        click(main, R.id.tvSupplyInfo);
        ListView all = ((PullToRefreshListView) next(main, SupplyActivity.class).findViewById(R.id.listView_supply)).getRefreshableView();
        waitFor("supply list", () -> rows(all) != null);
        assertEquals(Arrays.asList(title("store_goods", "14"), title("store_goods", "12")), shown(all, R.id.tv_title).subList(0, 2));

        // The buy tab lists ask-to-buy posts; their tv_m column shows "1" and "2" rather than a ￥
        // price.
        click(my, R.id.tvBuy);
        expectTitles(list, Arrays.asList("求购压路机", "求购旧装载机"));
        assertEquals(Arrays.asList("1", "2"), shown(list, R.id.tv_m));
        CommodityDetailActivity post = open(my, list, 0, CommodityDetailActivity.class);
        assertEquals("buy", post.getIntent().getStringExtra("from"));
        waitFor("post detail", () -> text(post, R.id.tvName).equals("求购压路机"));

        // The first post is shop_goods row 13, which is gone from the table and from the public
        // ask-to-buy list after the delete.
        swipeDelete(list, 0);
        expectTitles(list, Arrays.asList("求购旧装载机"));
        assertNull(server.db.find("shop_goods", "13"));
        click(main, R.id.tabHome);
        click(main, R.id.tvAskBugInfo);
        ListView asks = ((PullToRefreshListView) next(main, BuyActivity.class).findViewById(R.id.listView_supply)).getRefreshableView();
        waitFor("ask-to-buy list", () -> rows(asks) != null);
        assertEquals("求购内燃叉车", shown(asks, R.id.tv_title).get(0));
    }

    /** Only the owner's posts are deleted: a delete sent with another user's session is refused and the row stays. */
    @Test
    public void onlyTheOwnerDeletesAPublication() {
        signIn("4");
        MainActivity main = start(MainActivity.class);
        tapMy(main, 2);
        MyPublishActivity my = next(main, MyPublishActivity.class);
        ListView list = (ListView) my.findViewById(R.id.pullList);
        click(my, R.id.tvBuy);
        expectTitles(list, Arrays.asList("求购二手搅拌机", "求购100千瓦发电机", "求购20吨级挖掘机", "求购二手挖掘机"));
        // The list stays as loaded for user 4, but the delete below is sent with user 5's session.
        signIn("5"); // another user's session behind the open screen
        // A one-element array, so the anonymous observer can bump a counter that the waiting
        // lambda reads.
        int[] answers = {0};
        // The refused delete leaves the row count unchanged, so this counter is the only sign that
        // the answer has been handled.
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        });
        swipeDelete(list, 0);
        waitFor("answer", () -> answers[0] > 0);
        assertEquals(4, rows(list).getCount());
        assertEquals("4", server.db.find("shop_goods", "10").s("uid"));

        // The same swipe on the same row succeeds once the owner's session is back.
        signIn("4");
        swipeDelete(list, 0);
        expectTitles(list, Arrays.asList("求购100千瓦发电机", "求购20吨级挖掘机", "求购二手挖掘机"));
        assertNull(server.db.find("shop_goods", "10"));
    }

    /** Job 3: orders booked in the goods detail are listed for the buyer and the seller; the seller confirms. */
    @Test
    public void bookedOrdersAreListedAndTheSellerConfirms() {
        signIn("4");
        MainActivity main = start(MainActivity.class);
        AdapterView<?> goods = (AdapterView<?>) main.findViewById(R.id.gvSupply);
        waitFor("home grid", () -> goods.getAdapter() != null);
        // Grid position 0 is goods 14 and position 1 is goods 13.
        CommodityDetailActivity d14 = openGoods(main, goods, 0);
        book(d14, "预约成功");
        CommodityDetailActivity d13 = openGoods(main, goods, 1);
        book(d13, "预约成功");
        // A second booking of goods 13 by the same user is refused with a message instead of
        // adding a row.
        book(d13, "您已经预约过该商品");
        // User 5 books goods 13 through the detail screen that is already open, so orders end up
        // as 4, 4, 5 in insertion order.
        signIn("5");
        book(d13, "预约成功");
        assertEquals(Arrays.asList("4", "4", "5"), column(server.db.all("orders"), "uid"));
        // The id of user 4's order on goods 13, so the seller's detail can be checked to open
        // exactly that order.
        String mine = server.db.where("orders", "uid", "4", "goods_id", "13").get(0).s("id");

        signIn("4");
        tapMy(main, 4);
        MySubscribeActivity orders = next(main, MySubscribeActivity.class);
        PullToRefreshListView ptr = (PullToRefreshListView) orders.findViewById(R.id.pulllistSubscribe);
        ListView list = ptr.getRefreshableView();
        // The buyer's orders are shown newest first: goods 13, then goods 14.
        expectTitles(list, Arrays.asList(title("store_goods", "13"), title("store_goods", "14")));
        assertEquals(Arrays.asList("￥325000", "￥58000"), shown(list, R.id.tv_m));
        // Position 1 is the first data row because the pull-to-refresh list's header takes
        // position 0.
        OrderDetailActivity buyer = open(orders, ptr, 1, OrderDetailActivity.class);
        assertEquals(Arrays.asList("三一SY215C挖掘机", "保定市", "325000", "预约成功", "卖家信息", "张老板", "13800000001"), details(buyer));
        // The buyer's detail leaves the commit button without a listener, so only the seller can
        // confirm.
        assertFalse(buyer.findViewById(R.id.btnCommit).hasOnClickListeners());

        signIn("1");
        tapMy(main, 4);
        MySubscribeActivity sales = next(main, MySubscribeActivity.class);
        PullToRefreshListView sold = (PullToRefreshListView) sales.findViewById(R.id.pulllistSubscribe);
        // Seller 1 sees two bookings of goods 13: user 5's, then user 4's.
        expectTitles(sold.getRefreshableView(), Arrays.asList(title("store_goods", "13"), title("store_goods", "13")));
        // Position 2 is the second data row, user 4's booking, as the order_id check confirms.
        OrderDetailActivity seller = open(sales, sold, 2, OrderDetailActivity.class);
        assertEquals(mine, seller.getIntent().getStringExtra("order_id"));
        assertEquals(Arrays.asList("三一SY215C挖掘机", "保定市", "325000", "预约成功", "买家信息", "赵先生", "13800000004"), details(seller));
        click(seller, R.id.btnCommit);
        waitFor("confirmed", () -> "确认成功".equals(toast()));
        // Confirming moves the order's condition from 0 to 3.
        assertEquals("3", server.db.find("orders", mine).s("condition"));
        click(seller, R.id.btnCommit); // the screen still offers it; the server refuses
        waitFor("refused", () -> "该预约不能再确认".equals(toast()));
        assertEquals("3", server.db.find("orders", mine).s("condition"));
        // Reopening the same order from its intent shows the finished state and no confirm
        // listener.
        OrderDetailActivity again = start(OrderDetailActivity.class, seller.getIntent());
        waitFor("reopened", () -> "交易成功".equals(text(again, R.id.tvOrderState)));
        assertFalse(again.findViewById(R.id.btnCommit).hasOnClickListeners());
    }

    /**
     * Only the order's seller confirms: another shop's owner is refused. The list is paged by "start,end": a pull-up
     * adds the next page under the rows shown, a pull-down starts again from the first page.
     */
    @Test
    public void onlyTheSellerConfirmsAndOrdersArePaged() {
        // Seeds twelve orders for user 5, one per goods 1 to 12, with the day of create_time equal
        // to i. Each order copies its seller fields (shop_id, s_uid) from the goods row.
        for (int i = 1; i <= 12; i++) {
            Row g = server.db.find("store_goods", String.valueOf(i));
            server.db.insert("orders", Row.of("uid", "5", "shop_id", g.s("shop_id"), "s_uid", g.s("uid"), "goods_id", g.s("id"),
                    "condition", "0", "create_time", String.format("2016-09-%02d 10:00:00", i)));
        }
        signIn("5");
        MainActivity main = start(MainActivity.class);
        tapMy(main, 4);
        PullToRefreshListView ptr = (PullToRefreshListView) next(main, MySubscribeActivity.class).findViewById(R.id.pulllistSubscribe);
        ListView list = ptr.getRefreshableView();
        List<String> all = new ArrayList<>();
        // Later create_time means higher goods id, so the expected order runs from goods 12 down
        // to goods 1.
        for (int i = 12; i > 0; i--) all.add(title("store_goods", String.valueOf(i)));
        // The first page holds ten rows; the pull-up then appends the remaining two, and the
        // pull-down restarts from the first ten.
        expectTitles(list, all.subList(0, 10));
        pull(ptr, false);
        expectTitles(list, all);
        pull(ptr, true);
        expectTitles(list, all.subList(0, 10));

        signIn("2"); // 老李二手车行 opens an order on 恒通's goods
        // Order 1 is opened directly by id with user 2's session, bypassing the lists.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_id", "1");
        OrderDetailActivity other = start(OrderDetailActivity.class, open);
        // The listener is attached only after the detail loads, so clicking before that would do
        // nothing.
        waitFor("detail", () -> other.findViewById(R.id.btnCommit).hasOnClickListeners());
        click(other, R.id.btnCommit);
        waitFor("refused", () -> "只有卖家可以确认该预约".equals(toast()));
        // The refused confirm leaves condition at "0".
        assertEquals("0", server.db.find("orders", "1").s("condition"));
    }

    /** A refused load (an expired session) and a failed one (no server) end the orders' refresh. */
    @Test
    public void aRefusedOrFailedOrderLoadEndsTheRefresh() {
        signIn("5");
        MainActivity main = start(MainActivity.class);
        tapMy(main, 4);
        PullToRefreshListView ptr = (PullToRefreshListView) next(main, MySubscribeActivity.class).findViewById(R.id.pulllistSubscribe);
        // Waits for the first load, so the pulls below are refreshes rather than the initial
        // fetch.
        waitFor("list", () -> rows(ptr.getRefreshableView()) != null);
        // A token the server does not accept makes the reload come back refused with the login
        // prompt.
        UserInfoConfig.setUSER_TOKEN("expired");
        pull(ptr, true);
        waitFor("refused load", () -> !ptr.isRefreshing());
        assertEquals("请先登录", toast());
        // With the server stopped, the request fails outright; the refresh must still end, with
        // the network-error toast.
        server.stop();
        pull(ptr, true);
        waitFor("failed load", () -> !ptr.isRefreshing());
        assertEquals("网络错误, 请稍后再试.", toast());
    }

    /**
     * An answer that comes after the other tab was chosen stays out of that tab: the favourites' list, a favourite's
     * delete, and the delete of a supply post in my publications.
     */
    @Test
    public void answersAfterATabSwitchStayOutOfTheOtherTab() throws Exception {
        signIn("4");
        // Seeds one favourite and one follow for user 4, so both tabs have a single known row.
        server.db.insert("goods_fav", Row.of("uid", "4", "goods_id", "13", "create_time", "2016-08-01 10:00:00"));
        server.db.insert("follow", Row.of("uid", "4", "shop_id", "3", "create_time", "2016-08-01 10:00:00"));
        MainActivity main = start(MainActivity.class);
        AttentionActivity att;
        // As the comment says, the server answers only once this block releases server.db, so the
        // activity exists before its data arrives.
        synchronized (server.db) { // the server answers once the screen is up
            tapMy(main, 3);
            att = next(main, AttentionActivity.class);
        }
        ListView list = (ListView) att.findViewById(R.id.pullList);
        // Waiting lets the favourites answer arrive while the goods tab is selected.
        Thread.sleep(1000); // the favourites have come back; they are handled when 店铺 is tapped
        // Inside the lock the follows request cannot be answered, so right after switching to the
        // store tab the list must be empty. Late favourites must not fill it.
        synchronized (server.db) {
            click(att, R.id.tvStore);
            assertEquals(Arrays.asList(), shown(list, R.id.tv_title));
        }
        expectTitles(list, Arrays.asList("中原动力设备有限公司"));

        click(att, R.id.tvCommodity);
        expectTitles(list, Arrays.asList(title("store_goods", "13")));
        // The favourite's delete is answered only after the tab is already switched to the store
        // tab.
        synchronized (server.db) { // the delete is answered after 店铺 is tapped
            swipeDelete(list, 0);
            click(att, R.id.tvStore);
        }
        waitFor("unfavourited", () -> server.db.where("goods_fav", "uid", "4").isEmpty());
        // Gives the late delete answer time to be handled before checking that the store tab still
        // shows only the followed shop.
        Thread.sleep(500);
        expectTitles(list, Arrays.asList("中原动力设备有限公司"));

        signIn("1");
        tapMy(main, 2);
        MyPublishActivity my = next(main, MyPublishActivity.class);
        ListView mine = (ListView) my.findViewById(R.id.pullList);
        waitFor("my supply", () -> rows(mine) != null);
        // The same race for my publications: a supply post is deleted and the buy tab is chosen
        // before the answer. The buy tab must still show its two posts.
        synchronized (server.db) {
            swipeDelete(mine, 0);
            click(my, R.id.tvBuy);
        }
        waitFor("deleted", () -> server.db.find("store_goods", "13") == null);
        Thread.sleep(500);
        expectTitles(mine, Arrays.asList("求购压路机", "求购旧装载机"));
    }

    /**
     * A re-picked picture replaces the slot's, and no logo is uploaded when none was picked; a 保存 that fails closes
     * its dialog, and the next one uploads each picture once.
     */
    @Test
    public void aFailedSaveIsRepeatedWithThePicturesShown() throws Exception {
        signIn("1");
        MainActivity main = start(MainActivity.class);
        tapMy(main, 5);
        StroeEditActivity edit = next(main, StroeEditActivity.class);
        // Both picks go into the same slot, so the second replaces the first.
        pickImage(edit, R.id.add_img1, "first.png");
        pickImage(edit, R.id.add_img1, "second.png");
        // The port is kept so the restarted server answers at the address the app already uses.
        int port = server.port();
        server.stop();
        click(edit, R.id.btn_fabu);
        // A save that fails must still close its progress dialog.
        waitFor("dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        server = StubServer.start(port);
        // Signs in again against the freshly started server before the second save.
        signIn("1");
        click(edit, R.id.btn_fabu);
        waitFor("saved", edit::isFinishing);
        // Only the replacing picture was uploaded, and only once, across both saves.
        assertEquals(Arrays.asList("second.png"), column(server.db.where("images", "uid", "1"), "name"));
        // The gallery holds just that upload, and the logo keeps the seeded path because no logo
        // was picked.
        assertEquals(Arrays.asList(upload("second.png"), "/Uploads/seed/red.png"),
                column(Arrays.asList(server.db.find("shop", "1")), "gallary", "logo"));
    }

    /** Job 4: a shop (role 1) and a service provider (role 3) edit their record; the details show it. */
    @Test
    public void shopAndServiceProviderEditTheirRecord() throws Exception {
        signIn("1");
        MainActivity main = start(MainActivity.class);
        tapMy(main, 5);
        StroeEditActivity edit = next(main, StroeEditActivity.class);
        // Six pictures: a logo, two shop photos and three certificates (serImg1, serImg2 and
        // add_img4).
        pickImage(edit, R.id.image_upload_mini, "logo1.png");
        pickImage(edit, R.id.add_img1, "shop1.png");
        pickImage(edit, R.id.add_img2, "shop2.png");
        pickImage(edit, R.id.serImg1, "cert1.png");
        pickImage(edit, R.id.serImg2, "cert2.png");
        pickImage(edit, R.id.add_img4, "cert3.png");
        // Province 0, city 1 is stored below as city_id "102".
        region(edit, 0, 1);
        assertEquals("保定市", text(edit, R.id.spinner_diqu));
        fill(edit, "恒通机械保定店", "恒通机械", "保定市竞秀区七一路5号", "0312-6000001", "张立", "保定分店。");
        click(edit, R.id.btn_fabu);
        waitFor("saved", edit::isFinishing);
        assertEquals("修改成功", toast());
        Row shop = server.db.find("shop", "1");
        // Both contact and link hold the typed number, and tel holds the typed person.
        assertEquals(Arrays.asList("恒通机械保定店", "恒通机械", "保定市竞秀区七一路5号", "0312-6000001", "0312-6000001", "张立",
                "保定分店。", "102", "1"), column(Arrays.asList(shop), "title", "factory", "address", "contact", "link", "tel",
                "basic_info", "city_id", "cat_id"));
        assertEquals(upload("logo1.png"), shop.s("logo"));
        // Uploads of one kind are joined with commas in slot order.
        assertEquals(upload("shop1.png") + "," + upload("shop2.png"), shop.s("gallary"));
        assertEquals(upload("cert1.png") + "," + upload("cert2.png") + "," + upload("cert3.png"), shop.s("auth_gallary"));

        click(main, R.id.tabHome);
        click(main, R.id.tvGoldStore);
        StoreActivity shopList = next(main, StoreActivity.class);
        PullToRefreshListView shops = (PullToRefreshListView) shopList.findViewById(R.id.listView_supply);
        expectTitles(shops.getRefreshableView(), Arrays.asList("中原动力设备有限公司", "老李二手车行", "恒通机械保定店"));
        // Position 3 is the third data row (the header is at 0), the edited shop, listed last.
        StoDetailActivity d = open(shopList, shops, 3, StoDetailActivity.class);
        shows(d, "恒通机械保定店", "保定市竞秀区七一路5号", "张立", "0312-6000001", 2, upload("cert1.png"), upload("cert2.png"),
                upload("cert3.png"));
        assertEquals("保定分店。", text(d, R.id.base_info));

        signIn("6");
        tapMy(main, 5);
        StroeEditActivity provider = next(main, StroeEditActivity.class);
        pickImage(provider, R.id.image_upload_mini, "logo6.png");
        pickImage(provider, R.id.add_img3, "hall.png");
        pickImage(provider, R.id.serImg3, "licence.png");
        region(provider, 2, 0);
        // The company and info boxes are left empty. The stored basic_info below keeps its earlier
        // non-empty text, so an empty box does not overwrite it.
        fill(provider, "刘工机械维修郑州站", "", "郑州市金水区花园路1号", "0371-6000004", "刘海", "");
        click(provider, R.id.btn_fabu);
        waitFor("saved", provider::isFinishing);
        Row record = server.db.find("shop", "4");
        // Region pick (2, 0) is stored as city_id "301".
        assertEquals(Arrays.asList("刘工机械维修郑州站", "301", upload("logo6.png"), upload("hall.png"), upload("licence.png"),
                "持证维修技师五名，二十四小时响应。"), column(Arrays.asList(record), "title", "city_id", "logo", "gallary",
                "auth_gallary", "basic_info"));
        click(main, R.id.tabHome);
        click(main, R.id.tvGoldService);
        GoldStoreActivity providerList = next(main, GoldStoreActivity.class);
        PullToRefreshListView providers = (PullToRefreshListView) providerList.findViewById(R.id.listView_supply);
        expectTitles(providers.getRefreshableView(), Arrays.asList("鑫诚设备评估", "周师傅物流", "刘工机械维修郑州站"));
        StoDetailActivity pd = open(providerList, providers, 3, StoDetailActivity.class);
        shows(pd, "刘工机械维修郑州站", "郑州市金水区花园路1号", "刘海", "0371-6000004", 1, upload("licence.png"));

        signIn("4"); // a buyer has no shop: the screen has nowhere to send it
        tapMy(main, 5);
        StroeEditActivity buyer = next(main, StroeEditActivity.class);
        pickImage(buyer, R.id.image_upload_mini, "logo4.png");
        type(buyer, R.id.storeName, "赵先生的店");
        click(buyer, R.id.btn_fabu);
        // The logo is still uploaded, but the dialog closes with the activity open and no shop row
        // carrying the typed title.
        waitFor("upload", () -> server.db.findBy("images", "name", "logo4.png") != null);
        waitFor("dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(buyer.isFinishing());
        assertNull(server.db.findBy("shop", "title", "赵先生的店"));
    }

    // ---- helpers ----

    private String title(String table, String id) {
        // The seeded title of a row; the call throws if no row has that id.
        return server.db.find(table, id).s("title");
    }

    /**
     * Flattens row by row, then key by key: one row with keys (a, b) gives [a, b], and several
     * rows with one key give one value per row.
     */
    private static List<String> column(List<Row> rows, String... keys) {
        List<String> out = new ArrayList<>();
        for (Row r : rows) for (String k : keys) out.add(r.s(k));
        return out;
    }

    private static <A extends Activity> A open(Activity from, ListView list, int position, Class<A> type) {
        // The row view is built through the adapter, so the item-click listener gets a real view;
        // position doubles as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return next(from, type);
    }

    /** Taps a row of a pull-to-refresh list (position 0 is its header row) and starts the screen it opens. */
    private static <A extends Activity> A open(Activity from, PullToRefreshListView ptr, int position, Class<A> type) {
        // The view is passed as null here, unlike the ListView overload, and the position counts
        // the header row.
        ptr.getRefreshableView().performItemClick(null, position, position);
        return next(from, type);
    }

    /**
     * A finger's left swipe on the row, as the swipe list reads it (down, a move well past the touch slop, up),
     * then a tap on the 删除 its menu shows.
     */
    private static void swipeDelete(ListView list, int position) {
        // The row must be laid out with a height, or y below would not fall inside it.
        waitFor("row laid out", () -> list.getChildCount() > position && list.getChildAt(position).getHeight() > 0);
        // Positions are turned into child indexes by subtracting the first visible position.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // Starts at 80% of the width in the row's vertical middle; the moves go 150 and then 300
        // pixels left.
        float x = list.getWidth() * 0.8f, y = row.getTop() + row.getHeight() / 2f;
        // All three events share one down time and are spaced 20 ms apart.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x - 150, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x - 300, y, 0));
        // Searches the row's view tree for the menu's 删除 text once the swipe has shown it.
        TextView delete = menuButton(row);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        // Runs the tasks the click posted to the main looper, so the delete request is sent before
        // the caller goes on.
        shadowOf(getMainLooper()).idle();
    }

    /** The shown menu button under the row. */
    private static TextView menuButton(View view) {
        // A view that is not visible is skipped with all its children, so a hidden menu button is
        // never matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && "删除".contentEquals(((TextView) view).getText())) return (TextView) view;
        // Depth first: the first visible match among the children, in order, is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = menuButton(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Follows the first shop of a home grid from its detail. */
    private void follow(MainActivity main, int grid, String shopId) {
        AdapterView<?> g = (AdapterView<?>) main.findViewById(grid);
        waitFor("home grid", () -> g.getAdapter() != null);
        g.performItemClick(null, 0, 0);
        StoDetailActivity d = next(main, StoDetailActivity.class);
        // The follow icon gets its listener only after the detail loads, so it is waited for
        // before the click.
        waitFor("detail", () -> d.findViewById(R.id.ivFollow).hasOnClickListeners());
        click(d, R.id.ivFollow);
        waitFor("follow stored", () -> !server.db.where("follow", "uid", "4", "shop_id", shopId).isEmpty());
    }

    private static CommodityDetailActivity openGoods(MainActivity main, AdapterView<?> grid, int position) {
        grid.performItemClick(null, position, position);
        return next(main, CommodityDetailActivity.class);
    }

    /** 预约 in the goods detail, confirmed in its dialog; waits for the answer. */
    private static void book(CommodityDetailActivity detail, String answer) {
        // Clears earlier toasts, so a booking expecting the same text as the previous one, such as
        // 预约成功 twice, waits for its own answer.
        ShadowToast.reset();
        click(detail, R.id.btnBuy);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(answer, () -> answer.equals(toast()));
    }

    private static List<String> details(OrderDetailActivity d) {
        // An empty order state means the detail has not loaded yet.
        waitFor("order detail", () -> text(d, R.id.tvOrderState).length() > 0);
        List<String> out = new ArrayList<>();
        // Seven fields in a fixed order: goods, address, price, state, role label, name and phone.
        for (int id : new int[] {R.id.tvGoodsName, R.id.tvAddress, R.id.tvGoodsPrice, R.id.tvOrderState, R.id.tvUserRole,
                R.id.tvUserName, R.id.tvUserPhone}) {
            out.add(text(d, id));
        }
        return out;
    }

    /** Opens the region popup once the provinces are in, taps a province, then a city once they are in. */
    private static void region(StroeEditActivity edit, int province, int city) {
        // Held in an array so the lambda below can read the list.
        ListView[] list = {openPopup(edit, R.id.spinner_diqu, 3)};
        Adapter provinces = list[0].getAdapter();
        list[0].performItemClick(null, province, province);
        // The cities have loaded once the popup's adapter is replaced and holds more entries than
        // the requested city index.
        waitFor("cities", () -> list[0].getAdapter() != provinces && list[0].getAdapter().getCount() > city);
        list[0].performItemClick(null, city, city);
        shadowOf(getMainLooper()).idle();
    }

    /** Types the form; the phone number goes under 联系电话 and the person under 联系人, as the labels beside the boxes say. */
    private static void fill(Activity a, String name, String company, String address, String number, String person, String info) {
        type(a, R.id.storeName, name);
        type(a, R.id.company, company);
        type(a, R.id.address, address);
        type(a, R.id.connectName, number);
        type(a, R.id.edtName, person);
        type(a, R.id.baseInfo, info);
        // Checks the labels beside the boxes, so a layout that swaps the two boxes fails here
        // instead of storing swapped values.
        assertEquals(Arrays.asList("联系电话", "联系人"), Arrays.asList(label(a, R.id.connectName), label(a, R.id.edtName)));
    }

    private static String label(Activity a, int box) {
        // The label is taken to be the first child of the box's parent.
        return ((TextView) ((ViewGroup) a.findViewById(box).getParent()).getChildAt(0)).getText().toString();
    }

    /** The detail's fields, gallery size and certificates. */
    private static void shows(StoDetailActivity d, String title, String address, String person, String number, int gallery,
                              String... certs) {
        waitFor("detail", () -> title.equals(text(d, R.id.detail_title)));
        assertEquals(Arrays.asList(address, person, number),
                Arrays.asList(text(d, R.id.address), text(d, R.id.guide_name), text(d, R.id.phone_number)));
        // The banner pager's page count is the number of gallery pictures.
        assertEquals(gallery, ((ViewPager) d.findViewById(R.id.page_banner_view)).getAdapter().getCount());
        Adapter shown = ((AdapterView<?>) d.findViewById(R.id.certification_info)).getAdapter();
        List<String> want = new ArrayList<>(), got = new ArrayList<>();
        // The expected certificates are the host plus each upload path, compared in order with the
        // adapter items read as strings.
        for (String c : certs) want.add(HOST + c);
        for (int i = 0; i < shown.getCount(); i++) got.add(String.valueOf(shown.getItem(i)));
        assertEquals(want, got);
    }
}
