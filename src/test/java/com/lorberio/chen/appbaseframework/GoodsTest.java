/*
 * Drives the goods screens end to end against the stub server from the inherited harness: search
 * from the home tab, the supply and ask-to-buy lists with their region, type, time and price
 * controls and paging, the goods detail with its banner, favourite and booking, and publishing
 * goods with pictures. Expected rows are built from titles looked up by id in the server's tables,
 * and after each submit the test reads the row the server stored. Several tests stop the server
 * partway to check that waits end and the network error toast shows. List changes are awaited
 * through reload, which waits for the list's rows object to change.
 */
package com.lorberio.chen.appbaseframework;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.photoviewpager.ShowImage;
import com.lorberio.chen.appbaseframework.ui.askbuy.BuyActivity;
import com.lorberio.chen.appbaseframework.ui.main.MainActivity;
import com.lorberio.chen.appbaseframework.ui.main.model.HomeEntity;
import com.lorberio.chen.appbaseframework.ui.publish.AddProductActivity;
import com.lorberio.chen.appbaseframework.ui.supply.SupplyActivity;
import com.lorberio.chen.appbaseframework.ui.supply.model.CommodityDetailActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.LoginActivity;
import com.lorberio.chen.appbaseframework.view.AdBannerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Row;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods: search, the supply and ask-to-buy lists, goods detail, favourite, booking and publishing. */
public class GoodsTest extends AppHarness {
    /**
     * The detail screen puts this base before each stored image path, as the expected image lists
     * built below show.
     */
    private static final String HOST = "http://203.0.113.1:81";

    @Test
    public void searchFindsGoodsByKeywordAndOpensOne() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tabSearch);
        ListView list = (ListView) main.findViewById(R.id.shop_list);
        type(main, R.id.title_name, "挖掘机");
        click(main, R.id.search_sousuo);
        waitFor("search results", () -> list.getAdapter() != null);
        // Expected rows come from the seeded table by id, so the check follows the seeded titles
        // and the server's order: ids 13, 2 and 1.
        assertEquals(titles("store_goods", 13, 2, 1), shown(list, R.id.tv_title));
        assertEquals("￥325000", shown(list, R.id.tv_m).get(0));

        list.performItemClick(null, 1, 1);
        CommodityDetailActivity detail = next(main, CommodityDetailActivity.class);
        waitFor("detail", () -> text(detail, R.id.tvName).equals("小松PC200挖掘机"));

        // An empty result still installs a new adapter, so the wait watches for a different
        // adapter rather than for null.
        Adapter before = list.getAdapter();
        type(main, R.id.title_name, "没有这种商品");
        click(main, R.id.search_sousuo);
        waitFor("empty result", () -> list.getAdapter() != before);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void searchThatFailsEndsTheWaitAndDropsTheOldRows() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tabSearch);
        ListView list = (ListView) main.findViewById(R.id.shop_list);
        type(main, R.id.title_name, "挖掘机");
        click(main, R.id.search_sousuo);
        waitFor("search results", () -> list.getAdapter() != null);
        server.stop();
        // With the server down, the list must already be empty when the search is sent, before any
        // failure arrives, so the count is checked with no wait.
        click(main, R.id.search_sousuo);
        assertEquals("rows the list shows", 0, list.getCount());
        // The latest dialog is the wait dialog the failing search showed; the test then waits for
        // the failure to close it.
        Dialog wait = ShadowDialog.getLatestDialog();
        waitFor("the wait ends", () -> !wait.isShowing());
        assertEquals("网络错误, 请稍后再试.", toast());
    }

    @Test
    public void supplyListFiltersOrdersPagesAndOpensGoods() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tvSupplyInfo);
        SupplyActivity supply = next(main, SupplyActivity.class);
        PullToRefreshListView ptr = (PullToRefreshListView) supply.findViewById(R.id.listView_supply);
        ListView list = ptr.getRefreshableView();
        waitFor("supply list", () -> rows(list) != null);
        // The first page holds ten goods, ids 14 down to 5.
        assertEquals(titles("store_goods", 14, 13, 12, 11, 10, 9, 8, 7, 6, 5), shown(list, R.id.tv_title));
        drag(ptr, true);
        assertFalse("a pull-down starts no refresh", ptr.isRefreshing());
        reload(list, () -> search(supply, "叉车"));
        assertEquals(titles("store_goods", 8, 7), shown(list, R.id.tv_title));

        ListView popup = openPopup(supply, R.id.by_region, 4);
        assertEquals(Arrays.asList("全部", "河北省", "山东省", "河南省"), shown(popup, android.R.id.text1));
        // Tapping a province swaps the popup's rows for its cities, and tapping a city filters the
        // list; reload awaits both taps as one action.
        reload(list, () -> {
            tap(popup, 1);
            waitFor("cities", () -> shown(popup, android.R.id.text1).equals(Arrays.asList("石家庄市", "保定市", "唐山市")));
            tap(popup, 0);
        });
        assertEquals(titles("store_goods", 3, 2, 1), shown(list, R.id.tv_title));

        ListView types = openPopup(supply, R.id.by_type, 3);
        // The first tap on a category opens its subtypes in the same popup, so the tap inside the
        // reload below picks a subtype.
        tap(types, 0);
        assertEquals(Arrays.asList("挖掘机", "装载机", "压路机"), shown(types, android.R.id.text1));
        reload(list, () -> tap(types, 0));
        assertEquals(titles("store_goods", 13, 2, 1), shown(list, R.id.tv_title));
        ListView again = openPopup(supply, R.id.by_type, 3);
        tap(again, 0);
        assertEquals("the category keeps its own", Arrays.asList("挖掘机", "装载机", "压路机"), shown(again, android.R.id.text1));
        // After this reload the time order lists ids 1 to 10, so no earlier search, region or type
        // narrows the list any more.
        reload(list, () -> tap(again, 0));

        reload(list, () -> click(supply, R.id.by_time));
        assertEquals(titles("store_goods", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10), shown(list, R.id.tv_title));
        // The first press sorts by price, lowest first; a second press brings back the
        // newest-first order of the first page.
        reload(list, () -> click(supply, R.id.by_price));
        assertEquals(titles("store_goods", 8, 12, 7, 11, 10, 14, 6, 9, 3, 4), shown(list, R.id.tv_title));
        assertEquals("￥36000", shown(list, R.id.tv_m).get(0));
        reload(list, () -> click(supply, R.id.by_price));
        assertEquals(titles("store_goods", 14, 13, 12, 11, 10, 9, 8, 7, 6, 5), shown(list, R.id.tv_title));

        // Eight older goods make a third page. The first pull-up asks for "10,20" in the same order, its answer added
        // below the list.
        List<String> older = new ArrayList<>();
        // Each copy of goods 1 gets a blank id, a numbered title and 9 - i as the last digit of
        // its create_time: copy 1 ends in 8 and copy 8 in 1, so earlier copies are newer.
        for (int i = 1; i <= 8; i++) {
            Row g = server.db.find("store_goods", "1").copy().with("id", "").with("title", "旧货" + i);
            older.add(server.db.insert("store_goods", g.with("create_time", "2015-12-2" + (9 - i))).s("title"));
        }
        // The pull-up fetches the second ten rows in the same order: ids 4 to 1 and then the six
        // newest copies, twenty shown in all.
        reload(list, () -> pull(ptr, false));
        List<String> second = titles("store_goods", 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1);
        second.addAll(older.subList(0, 6));
        assertEquals(second, shown(list, R.id.tv_title));

        // In these pull lists item positions run one ahead of the rows (position 1 opens the first
        // row in the publishing test), so position 12 opens row 11, which is goods 3.
        list.performItemClick(null, 12, 12);
        CommodityDetailActivity detail = next(supply, CommodityDetailActivity.class);
        assertEquals("supply", detail.getIntent().getStringExtra("from"));
        waitFor("detail", () -> text(detail, R.id.tvName).equals("柳工856装载机"));
        assertEquals("￥156000", text(detail, R.id.tvPrice));

        server.stop();
        // With the server stopped, a pull-up must still end its refreshing state and show the
        // network error toast.
        pull(ptr, false);
        waitFor("a failed load ends the refresh", () -> !ptr.isRefreshing());
        assertEquals("网络错误, 请稍后再试.", toast());
    }

    @Test
    public void askToBuyListFiltersOrdersPagesAndOpensPost() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tvAskBugInfo);
        BuyActivity buy = next(main, BuyActivity.class);
        PullToRefreshListView ptr = (PullToRefreshListView) buy.findViewById(R.id.listView_supply);
        ListView list = ptr.getRefreshableView();
        waitFor("ask-to-buy list", () -> rows(list) != null);
        // In the ask-to-buy list the price control sorts by quantity, and each row shows the
        // quantity where a supply row shows a price.
        assertEquals("数量", text(buy, R.id.by_price));
        assertEquals(titles("shop_goods", 13, 12, 11, 10, 9, 8, 7, 6, 5, 4), shown(list, R.id.tv_title));
        assertEquals("数量: 1", shown(list, R.id.tv_m).get(0));
        // The same keyword finds different posts here because this list reads the shop_goods
        // table.
        reload(list, () -> search(buy, "叉车"));
        assertEquals(titles("shop_goods", 12, 3), shown(list, R.id.tv_title));

        ListView popup = openPopup(buy, R.id.by_region, 4);
        reload(list, () -> {
            tap(popup, 2);
            waitFor("cities", () -> shown(popup, android.R.id.text1).equals(Arrays.asList("济南市", "青岛市")));
            tap(popup, 0);
        });
        assertEquals(titles("shop_goods", 8, 3), shown(list, R.id.tv_title));

        ListView types = openPopup(buy, R.id.by_type, 4);
        // Here one tap on a type filters at once, with no subtype step.
        reload(list, () -> tap(types, 1));
        assertEquals(titles("shop_goods", 12, 8, 4, 3), shown(list, R.id.tv_title));

        reload(list, () -> click(buy, R.id.by_time));
        assertEquals(titles("shop_goods", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10), shown(list, R.id.tv_title));
        reload(list, () -> click(buy, R.id.by_price));
        assertEquals(titles("shop_goods", 2, 4, 6, 10, 13, 1, 5, 7, 12, 3), shown(list, R.id.tv_title));

        // The pull-up adds the last three of the thirteen posts: 9, 8 and 11.
        reload(list, () -> pull(ptr, false));
        assertEquals(titles("shop_goods", 2, 4, 6, 10, 13, 1, 5, 7, 12, 3, 9, 8, 11), shown(list, R.id.tv_title));

        // Position 10 opens row 9, which is post 3.
        list.performItemClick(null, 10, 10);
        CommodityDetailActivity detail = next(buy, CommodityDetailActivity.class);
        waitFor("detail", () -> text(detail, R.id.tvName).equals("求购电动叉车"));
        assertEquals("数量:3", text(detail, R.id.tvPrice));
        // An ask-to-buy post shows no booking button.
        assertEquals(View.GONE, detail.findViewById(R.id.btnBuy).getVisibility());

        server.stop();
        pull(ptr, false);
        waitFor("a failed load ends the refresh", () -> !ptr.isRefreshing());
        assertEquals("网络错误, 请稍后再试.", toast());
    }

    @Test
    public void goodsDetailShowsImagesAndTakesFavouriteAndBooking() {
        MainActivity main = start(MainActivity.class);
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gvSupply);
        waitFor("home grid", () -> grid.getAdapter() != null);
        // Grid positions have no offset: item 0 is goods 14, as the favourite and order rows below
        // record.
        grid.performItemClick(null, 0, 0);
        CommodityDetailActivity detail = next(main, CommodityDetailActivity.class);
        waitFor("detail", () -> text(detail, R.id.tvName).equals("江淮轻卡自卸车"));
        assertEquals("￥58000", text(detail, R.id.tvPrice));
        assertEquals("安徽合肥", text(detail, R.id.tvOrigin));
        assertEquals("有改装", text(detail, R.id.tvIs_modify));
        assertEquals("没有大修", text(detail, R.id.tvIs_repair));
        assertEquals("2015-04-01", text(detail, R.id.tvDate_of_buy));
        assertEquals("李明", text(detail, R.id.tvUserName));

        List<String> images = new ArrayList<>();
        for (String p : "/Uploads/seed/yellow.png,/Uploads/seed/green.png,/Uploads/seed/teal.png".split(",")) {
            images.add(HOST + p);
        }
        // The banner passes the viewer the full URL of every gallery image in stored order.
        assertEquals(images, tapBanner(detail).getIntent().getStringArrayListExtra("images"));

        // Without a session, both favourite and booking start the login screen.
        click(detail, R.id.btnSave);
        waitFor("login asked", () -> "需要登录".equals(toast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(detail, R.id.btnBuy);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Uid 4 stands for the signed-in user here; the stored favourite and order rows carry it.
        signIn("4");
        click(detail, R.id.btnSave);
        waitFor("favourite", () -> "收藏成功".equals(toast()));
        // The second tap gives the already-favourited toast and adds no row, so the table keeps
        // one.
        click(detail, R.id.btnSave);
        waitFor("second favourite", () -> "您已经收藏过该商品".equals(toast()));
        assertEquals(1, server.db.all("goods_fav").size());
        assertEquals(Arrays.asList("4", "14"), values(server.db.all("goods_fav").get(0), "uid", "goods_id"));

        click(detail, R.id.btnBuy);
        // Booking first asks for confirmation, and the order is sent when the positive button is
        // pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("booking", () -> "预约成功".equals(toast()));
        assertEquals(1, server.db.all("orders").size());
        // The order holds buyer 4, the goods' shop and seller (both 2 here), goods 14 and
        // condition 0.
        assertEquals(Arrays.asList("4", "2", "2", "14", "0"),
                values(server.db.all("orders").get(0), "uid", "shop_id", "s_uid", "goods_id", "condition"));

        server.stop();
        // With the server stopped, the same confirmed booking ends in the failure toast.
        click(detail, R.id.btnBuy);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("failed booking", () -> "预约失败".equals(toast()));
    }

    @Test
    public void shopPublishesSupplyGoodsWithImagesInPickOrder() throws Exception {
        // Signing in as uid 1 before the home screen starts lets the publish entry open the form
        // directly; uid 4 gets a no-permission toast in the buyer test.
        signIn("1");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.my);
        AddProductActivity add = next(main, AddProductActivity.class);
        assertEquals("发布供应", text(add, R.id.title_value));
        pickImage(add, R.id.image_upload_mini, "cover.png");
        // Gallery slots are picked in the order 3, 1, 4, 2, and slot 1 again below. The stored
        // gallery keeps pick order, not slot order, and the re-pick drops second.png and appends
        // fifth.png.
        pickImage(add, R.id.add_img3, "first.png");
        pickImage(add, R.id.add_img1, "second.png");
        pickImage(add, R.id.add_img4, "third.png");
        pickImage(add, R.id.add_img2, "fourth.png");
        pickImage(add, R.id.add_img1, "fifth.png"); // picked again: it takes the place of second.png

        // A province tap loads its three cities into the popup, and the city tap writes both names
        // into the field; city 101 is stored below.
        ListView regions = openPopup(add, R.id.spinner_diqu, 3);
        tap(regions, 0);
        waitFor("cities", () -> regions.getAdapter().getCount() == 3);
        tap(regions, 0);
        assertEquals("河北省 石家庄市", text(add, R.id.spinner_diqu));
        ListView types = openPopup(add, R.id.spinner_leixing, 3);
        // The first tap picks the category and the second picks its subtype, stored as cat1 22.
        tap(types, 1);
        tap(types, 1);
        assertEquals("运输车辆 叉车", text(add, R.id.spinner_leixing));
        // Reopening must show the chosen category's subtypes again, not a deeper level.
        ListView again = openPopup(add, R.id.spinner_leixing, 3);
        tap(again, 1);
        assertEquals("the category keeps its own", Arrays.asList("货车", "叉车"), shown(again, android.R.id.text1));
        tap(again, 1);
        click(add, R.id.date_of_buy);
        // setDate takes a zero-based month, so 4 and 11 are stored as months 05 and 12 below.
        setDate(2014, 4, 6);
        click(add, R.id.date_of_manufacture);
        setDate(2013, 11, 1);
        click(add, R.id.rbModify);
        type(add, R.id.shop_name, "龙工3吨叉车");
        type(add, R.id.edtPrice, "23000");
        type(add, R.id.tvOrigin, "福建龙岩");
        type(add, R.id.tvAddress, "石家庄市长安区");
        type(add, R.id.tvPurpose, "仓库搬运");
        type(add, R.id.edtName, "张建国");
        type(add, R.id.tvTel, "13800000001");
        type(add, R.id.shop_detail, "龙工叉车，保养良好。");
        click(add, R.id.btn_fabu);
        // A successful submit finishes the form, which is the signal this wait watches.
        waitFor("published", add::isFinishing);
        assertEquals("发布成功", toast());

        // The goods just published is the last row of the table.
        Row g = server.db.all("store_goods").get(server.db.all("store_goods").size() - 1);
        assertEquals(Arrays.asList("龙工3吨叉车", "1", "1", "101", "22", "23000", "1", "0", "2014-05-06", "2013-12-01"),
                values(g, "title", "uid", "shop_id", "city_id", "cat1", "price", "is_modify", "is_repair",
                        "date_of_buy", "date_of_manufacture"));
        assertEquals(upload("cover.png"), g.s("cover"));
        // Each stored path is what upload gives for that file name; the gallery joins the four
        // with commas in pick order.
        assertEquals(String.join(",", upload("first.png"), upload("third.png"), upload("fourth.png"), upload("fifth.png")),
                g.s("gallary"));

        // A fresh home screen must show the new goods first in the supply grid.
        MainActivity home = start(MainActivity.class);
        AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.gvSupply);
        waitFor("home grid", () -> grid.getAdapter() != null);
        assertEquals(g.s("id"), ((HomeEntity.GoodsEntity) grid.getAdapter().getItem(0)).getId());

        click(home, R.id.tvSupplyInfo);
        SupplyActivity supply = next(home, SupplyActivity.class);
        ListView list = ((PullToRefreshListView) supply.findViewById(R.id.listView_supply)).getRefreshableView();
        waitFor("supply list", () -> rows(list) != null);
        assertEquals("龙工3吨叉车", shown(list, R.id.tv_title).get(0));
        // Position 1 opens the first row, the new goods.
        list.performItemClick(null, 1, 1);
        CommodityDetailActivity detail = next(supply, CommodityDetailActivity.class);
        waitFor("detail", () -> text(detail, R.id.tvName).equals("龙工3吨叉车"));
        assertEquals(View.GONE, detail.findViewById(R.id.btnBuy).getVisibility());
        // The banner shows the gallery images and not the cover.
        assertEquals(Arrays.asList(HOST + upload("first.png"), HOST + upload("third.png"), HOST + upload("fourth.png"),
                HOST + upload("fifth.png")), tapBanner(detail).getIntent().getStringArrayListExtra("images"));
    }

    @Test
    public void buyerPublishesAskToBuyPostButNoSupply() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.my);
        // Without a session, both publish entries start the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.tvRelease);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        signIn("4");
        click(main, R.id.my);
        // A buyer may not publish supply: only a toast shows and no screen starts.
        assertEquals("您没有发布供应产品的权限", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main, R.id.tvRelease);
        AddProductActivity add = next(main, AddProductActivity.class);
        assertEquals("发布求购", text(add, R.id.title_value));
        assertEquals(View.GONE, add.findViewById(R.id.tv_GongY).getVisibility());
        type(add, R.id.shop_name, "求购旧吊车");
        type(add, R.id.edtPrice, "2");
        click(add, R.id.btn_fabu);
        // Submitting without a cover is refused with a toast, and the table still holds its
        // thirteen posts.
        assertEquals("列表小图不能为空", toast());
        assertEquals(13, server.db.all("shop_goods").size());

        pickImage(add, R.id.image_upload_mini, "crane.png");
        pickImage(add, R.id.add_img2, "crane2.png");
        ListView types = openPopup(add, R.id.spinner_leixing, 4);
        // One tap fills the field, so this type is chosen with no subtype step.
        tap(types, 3);
        assertEquals("其他设备", text(add, R.id.spinner_leixing));
        ListView regions = openPopup(add, R.id.spinner_diqu, 3);
        // Province row 2, then city row 1, give city 302 in the stored row.
        tap(regions, 2);
        waitFor("cities", () -> regions.getAdapter().getCount() == 3);
        tap(regions, 1);
        click(add, R.id.btn_fabu);
        waitFor("published", add::isFinishing);
        assertEquals("发布成功", toast());
        Row g = server.db.all("shop_goods").get(server.db.all("shop_goods").size() - 1);
        // A buyer's post is stored with shop 0, and the price field holds the quantity, 2.
        assertEquals(Arrays.asList("求购旧吊车", "4", "0", "302", "4", "2"),
                values(g, "title", "uid", "shop_id", "city_id", "cat1", "price"));
        assertEquals(upload("crane.png"), g.s("cover"));
        assertEquals(upload("crane2.png"), g.s("gallary"));

        click(main, R.id.tvAskBugInfo);
        BuyActivity buy = next(main, BuyActivity.class);
        ListView list = ((PullToRefreshListView) buy.findViewById(R.id.listView_supply)).getRefreshableView();
        waitFor("ask-to-buy list", () -> rows(list) != null);
        // The list shows the new post first, with quantity 2.
        assertEquals(Arrays.asList("求购旧吊车", "数量: 2"), Arrays.asList(shown(list, R.id.tv_title).get(0),
                shown(list, R.id.tv_m).get(0)));
        list.performItemClick(null, 1, 1);
        CommodityDetailActivity detail = next(buy, CommodityDetailActivity.class);
        waitFor("detail", () -> text(detail, R.id.tvName).equals("求购旧吊车"));
        assertEquals(Arrays.asList(HOST + upload("crane2.png")),
                tapBanner(detail).getIntent().getStringArrayListExtra("images"));
    }

    @Test
    public void publishThatFailsToSubmitEndsTheWait() throws Exception {
        signIn("4");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tvRelease);
        AddProductActivity add = next(main, AddProductActivity.class);
        pickImage(add, R.id.image_upload_mini, "crane.png");
        type(add, R.id.shop_name, "求购旧吊车");
        // The latest dialog is the wait dialog the submit opened.
        add.findViewById(R.id.btn_fabu).performClick(); // no idle: the picture's answer must wait for the lock below
        Dialog wait = ShadowDialog.getLatestDialog();
        // the picture reaches the server; its answer reaches the screen only when the main looper runs again
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end && !stored("crane.png"); ) {
            Thread.sleep(20);
        }
        synchronized (server.db) { // the goods request waits at the server, which goes down
            // Under the lock the server cannot answer, so the goods request stays in the app's
            // queue until the stop makes it fail.
            waitFor("goods sent", () -> queued("shop/addGoods"));
            server.stop();
            // The wait runs while the lock is still held, so the only answer the request can get
            // is the failure from the stopped server.
            waitFor("the wait ends", () -> !wait.isShowing());
        }
        assertEquals("网络错误, 请稍后再试.", toast());
        // A failed submit leaves the form open.
        assertFalse(add.isFinishing());
    }

    // ---- helpers ----

    /** Stands for the login screen: opens a session on the server and stores it as LoginActivity does. */
    private List<String> titles(String table, int... ids) {
        // Looks up each id in the table and keeps its title, in the order the ids are given.
        List<String> out = new ArrayList<>();
        for (int id : ids) out.add(server.db.find(table, String.valueOf(id)).s("title"));
        return out;
    }

    private static List<String> values(Row r, String... keys) {
        // Reads the columns in the order of the keys, so results compare directly with a literal
        // list.
        List<String> out = new ArrayList<>();
        for (String k : keys) out.add(r.s(k));
        return out;
    }

    /** Runs the action and waits until the list has been rebuilt from a response. */
    private static void reload(ListView list, Runnable action) {
        // The rows object is captured before the action and compared by identity, so the action
        // must leave a different one for the wait to end.
        Adapter before = rows(list);
        action.run();
        waitFor("list reloaded", () -> rows(list) != before);
    }

    /** Taps the search box as a finger does (it must take the focus to be typed in), types the key and searches. */
    private static void search(Activity screen, String key) {
        assertTrue("the search box took the focus", focusByTap(screen.findViewById(R.id.supply_search)));
        type(screen, R.id.supply_search, key);
        click(screen, R.id.search_button);
    }

    private boolean stored(String picture) {
        // Takes the db lock, the same one the publish test holds around stopping the server.
        synchronized (server.db) {
            return server.db.findBy("images", "name", picture) != null;
        }
    }

    /** Whether a request to that path is in the app's request queue, sent and not yet answered. */
    private static boolean queued(String path) throws Exception {
        // Reads RequestManager's private static queue by reflection.
        Field field = RequestManager.class.getDeclaredField("queue");
        field.setAccessible(true);
        // A one-element array lets the lambda set the flag, because captured locals must be
        // effectively final.
        boolean[] found = {false};
        ((RequestQueue) field.get(null)).cancelAll(r -> {
            found[0] |= r.getUrl().endsWith(path);
            return false;
        });
        return found[0];
    }

    private static void setDate(int year, int month0, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker is set and then confirmed; idling the main looper runs the date listener
        // before the caller goes on.
        dialog.updateDate(year, month0, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for the detail's banner, taps its current page and returns the image viewer it opens. */
    private static ShowImage tapBanner(CommodityDetailActivity detail) {
        AdBannerView banner = (AdBannerView) detail.findViewById(R.id.abvTitleImage);
        waitFor("banner", () -> banner.getAdapter() != null && banner.getChildCount() > 0);
        View page = null;
        // The current page is the image child whose left edge equals the banner's scroll offset;
        // the test relies on one child matching.
        for (int i = 0; i < banner.getChildCount(); i++) {
            View c = banner.getChildAt(i);
            if (c instanceof ImageView && c.getLeft() == banner.getScrollX()) page = c;
        }
        page.performClick();
        // Idling lets the click start the viewer before next looks for it.
        shadowOf(getMainLooper()).idle();
        ShowImage viewer = next(detail, ShowImage.class);
        // The viewer's pager must hold as many pages as the banner.
        assertEquals(banner.getAdapter().getCount(),
                find(viewer.getWindow().getDecorView(), ViewPager.class).getAdapter().getCount());
        return viewer;
    }
}
