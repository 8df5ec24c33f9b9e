// Part of the stand-in for the app's backend, written for this app: my favourites, follows, publications, orders and my shop.
package stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The 我的 screens: favourite goods and followed shops (AttentionActivity), my supply goods and ask-to-buy posts
 * (MyPublishActivity), my orders and their confirmation (MySubscribeActivity, OrderDetailActivity), editing my shop
 * or service provider (StroeEditActivity). The rows read here are described in GoodsApi (goods_fav, orders) and
 * ShopApi (follow). An order moves from condition "0" (预约成功) to "3" (交易成功) when its seller confirms it.
 */
public class MyApi {
    static final String NEED_LOGIN = "请先登录";

    static void register(StubServer s) {
        final Db db = s.db;

        // session_id → AttentionGoodsEntity: {data:[{fav_id, info_id, uid, cTime, goods:{...}}], paging counters},
        // the caller's favourites, newest first; a favourite whose goods is gone is left out.
        s.route("user/getMyFav", r -> {
            List<Row> data = new ArrayList<>();
            for (Row f : newest(db.where("goods_fav", "uid", r.uid() == null ? "" : r.uid()))) {
                Row g = db.find("store_goods", f.s("goods_id"));
                if (g == null) continue;
                data.add(Row.of("fav_id", f.s("id"), "info_id", g.s("id"), "uid", f.s("uid"), "cTime", f.s("create_time"),
                        "goods", goods(db, g).with("isFav", 1)));
            }
            return paged(r.uid() != null, data);
        });

        // session_id → StoreFavEntity: {data:[{follow_id, info_id, uid, cTime, shop:{...}}], ...}, shops and service
        // providers followed by the caller, newest first.
        s.route("user/getMyFollow", r -> {
            List<Row> data = new ArrayList<>();
            for (Row f : newest(db.where("follow", "uid", r.uid() == null ? "" : r.uid()))) {
                Row sh = db.find("shop", f.s("shop_id"));
                if (sh == null) continue;
                Row u = db.find("user", sh.s("uid"));
                Row shop = sh.pick(ShopApi.SHOP_FIELDS).with("isFollow", 1)
                        .with("gallary_images", db.imageList(sh.s("gallary"))).with("auth_info", db.imageList(sh.s("auth_gallary")))
                        .with("user", u == null ? null : Row.of("nickname", u.s("nickname"), "space_url", "",
                                "avatar128", u.s("avatar"), "avatar64", u.s("avatar"), "avatar32", u.s("avatar")));
                data.add(Row.of("follow_id", f.s("id"), "info_id", sh.s("id"), "uid", f.s("uid"), "cTime", f.s("create_time"),
                        "shop", shop));
            }
            return paged(r.uid() != null, data);
        });

        // session_id, id (a store goods id) → the caller's favourite of it is removed.
        s.route("store/delGoodsFav", r -> {
            String uid = r.uid();
            if (uid == null) return fail(1, NEED_LOGIN);
            List<Row> favs = db.where("goods_fav", "uid", uid, "goods_id", r.param("id", ""));
            if (favs.isEmpty()) return fail(2, "没有收藏该商品");
            db.all("goods_fav").removeAll(favs);
            return Row.of("success", true, "error_code", 0, "message", "取消收藏成功");
        });

        // session_id → SupplyEntity / BuyEntity {success, total, data:[goods rows]}: the caller's own, newest first.
        s.route("user/getStoreGoods", r -> own(db, r, "store_goods"));
        s.route("user/getGoods", r -> own(db, r, "shop_goods"));

        // session_id, goods_id → {success, message}: only the owner's goods is deleted.
        s.route("user/delStoreGoods", r -> delete(db, r, "store_goods"));
        s.route("user/delGoods", r -> delete(db, r, "shop_goods"));

        // session_id, num "start,end" → OrdersEntity {success, data:[order + goods:[{item, good}] + items:[item]]}:
        // a shop's orders as the seller, anyone else's as the buyer; newest first, rows [start, end).
        // No s_user / b_user: OrdersEntity reads them as text.
        s.route("store/orders", r -> {
            Row u = r.user();
            if (u == null) return Row.of("success", false, "error_code", 1, "message", NEED_LOGIN, "data", new ArrayList<>());
            List<Row> mine = new ArrayList<>();
            for (Row o : db.all("orders")) {
                boolean seller = isShop(u) && isSeller(u, o);
                if ((seller || (!isShop(u) && u.s("id").equals(o.s("uid")))) && db.find("store_goods", o.s("goods_id")) != null) {
                    mine.add(o);
                }
            }
            List<Row> data = new ArrayList<>();
            for (Row o : Db.page(newest(mine), r.range("num", 0, 10))) {
                Row g = db.find("store_goods", o.s("goods_id"));
                List<Row> goods = new ArrayList<>();
                goods.add(Row.of("item", item(o, g), "good", goods(db, g)));
                List<Row> items = new ArrayList<>();
                items.add(item(o, g));
                data.add(order(o, g).with("goods", goods).with("items", items));
            }
            return Row.of("success", true, "error_code", 0, "message", "", "data", data);
        });

        // order_id → OrderDetailEntity {success, data:{order fields, user (the buyer), s_user (the seller), items:[item + good]}}.
        s.route("store/orderDetail", r -> {
            Row o = db.find("orders", r.param("order_id", ""));
            Row g = o == null ? null : db.find("store_goods", o.s("goods_id"));
            if (g == null) return fail(2, "订单不存在");
            List<Row> items = new ArrayList<>();
            items.add(item(o, g).with("good", goods(db, g)));
            Row data = order(o, g).with("user", person(db, o.s("uid"))).with("s_user", person(db, o.s("s_uid")))
                    .with("items", items);
            return Row.of("success", true, "error_code", 0, "message", "", "data", data);
        });

        // session_id, order_id → {success, message}: the order's seller confirms an open order ("0" → "3").
        s.route("store/confirmOrder", r -> {
            Row u = r.user();
            if (u == null) return fail(1, NEED_LOGIN);
            Row o = db.find("orders", r.param("order_id", ""));
            if (o == null) return fail(2, "订单不存在");
            if (!isSeller(u, o)) return fail(3, "只有卖家可以确认该预约");
            if (!"0".equals(o.s("condition"))) return fail(4, "该预约不能再确认");
            o.put("condition", "3");
            o.put("update_time", Db.now());
            StubServer.log("order " + o.s("id") + " confirmed by user " + u.s("id"));
            return Row.of("success", true, "error_code", 0, "message", "确认成功");
        });

        // The caller's own shop (is_facilitator "0") / service provider ("1"): the fields sent, the chosen city and
        // the uploaded logo, gallery and certificates (image ids → paths). A blank value leaves the field as it was
        // (the form starts empty); an id naming another record is refused.
        s.route("store/editShop", r -> edit(db, r, "0"));
        s.route("facilitator/editFacilitator", r -> edit(db, r, "1"));
    }

    private static Object edit(Db db, Request r, String facilitator) {
        Row u = r.user();
        if (u == null) return fail(1, NEED_LOGIN);
        Row sh = db.find("shop", u.s("shop_id"));
        if (sh == null || !facilitator.equals(sh.s("is_facilitator"))) {
            return fail(3, "1".equals(facilitator) ? "您不是服务商" : "您还没有店铺");
        }
        if (!r.param("id", sh.s("id")).equals(sh.s("id"))) return fail(3, "只能编辑自己的店铺");
        for (String k : new String[] {"title", "factory", "contact", "link", "address", "cat_id", "city_id", "basic_info", "tel"}) {
            String v = r.param(k, "");
            if (!v.isEmpty()) sh.put(k, v);
        }
        String logo = db.imagePath(r.param("logo"));
        if (!logo.isEmpty()) sh.put("logo", logo);
        String gallary = db.imagePaths(r.param("gallary"));
        if (!gallary.isEmpty()) sh.put("gallary", gallary);
        String auth = db.imagePaths(r.param("auth_info"));
        if (!auth.isEmpty()) sh.put("auth_gallary", auth);
        sh.put("update_time", Db.now());
        StubServer.log("shop " + sh.s("id") + " edited by user " + u.s("id"));
        return Row.of("success", true, "error_code", 0, "message", "修改成功");
    }

    private static Object own(Db db, Request r, String table) {
        Row u = r.user();
        if (u == null) return Row.of("success", false, "error_code", 1, "message", NEED_LOGIN, "total", "0", "data", new ArrayList<>());
        List<Row> data = new ArrayList<>();
        for (Row g : newest(db.list(table))) if (owns(u, g)) data.add(goods(db, g));
        return Row.of("success", true, "error_code", 0, "message", "", "total", String.valueOf(data.size()), "data", data);
    }

    private static Object delete(Db db, Request r, String table) {
        Row u = r.user();
        if (u == null) return fail(1, NEED_LOGIN);
        Row g = db.find(table, r.param("goods_id", ""));
        if (g == null) return fail(2, "商品不存在");
        if (!owns(u, g)) return fail(3, "只能删除自己发布的信息");
        db.delete(table, g.s("id"));
        StubServer.log(table + " " + g.s("id") + " deleted by user " + u.s("id"));
        return Row.of("success", true, "error_code", 0, "message", "删除成功");
    }

    /** The user published it, or it belongs to the user's shop. */
    private static boolean owns(Row u, Row g) {
        return u.s("id").equals(g.s("uid")) || (!"0".equals(g.s("shop_id")) && !g.s("shop_id").isEmpty()
                && g.s("shop_id").equals(u.s("shop_id")));
    }

    private static boolean isShop(Row u) {
        return "1".equals(u.s("show_role")) && !"0".equals(u.s("shop_id")) && !u.s("shop_id").isEmpty();
    }

    /** The order's seller: the shop's owner, or the user whose shop it is. */
    private static boolean isSeller(Row u, Row o) {
        return u.s("id").equals(o.s("s_uid")) || (isShop(u) && u.s("shop_id").equals(o.s("shop_id")));
    }

    /** The goods fields as text, with gallary_images [{id, img}]. */
    private static Row goods(Db db, Row g) {
        return g.pick(ShopApi.GOODS_FIELDS).with("gallary_images", db.imageList(g.s("gallary")));
    }


    /** The order's own fields (one goods, one piece). */
    private static Row order(Row o, Row g) {
        return Row.of("id", o.s("id"), "uid", o.s("uid"), "s_uid", o.s("s_uid"), "condition", o.s("condition"),
                "create_time", o.s("create_time"), "total_cny", g.s("price"), "total_count", "1", "adj_cny", "0",
                "content", "", "response", "", "attach", "", "pay_time", "", "response_time", o.s("update_time"),
                "trans_time", "", "trans_code", "", "trans_name", "", "r_name", "", "r_phone", "", "r_code", "", "r_pos", "");
    }

    private static Row item(Row o, Row g) {
        return Row.of("item_id", o.s("id"), "order_id", o.s("id"), "good_id", g.s("id"), "h_name", g.s("title"),
                "h_price", g.s("price"), "h_price_bit", g.s("price"), "h_pic", g.s("cover"), "count", "1",
                "cTime", o.s("create_time"));
    }

    private static Row person(Db db, String uid) {
        Row u = db.find("user", uid);
        return u == null ? null : Row.of("nickname", u.s("nickname"), "mobile", u.s("mobile"), "space_url", "");
    }

    /** The whole list as one page, in the paging shape of AttentionGoodsEntity / StoreFavEntity. */
    private static Row paged(boolean success, List<Row> data) {
        return Row.of("success", success, "message", success ? "" : NEED_LOGIN, "totalRows", String.valueOf(data.size()),
                "count", String.valueOf(data.size()), "html", "", "nowPage", 1, "totalPages", 1, "data", data);
    }

    /** Newest first: create_time, then the later id within one second. */
    private static List<Row> newest(List<Row> rows) {
        return Db.sortBy(Db.sortBy(new ArrayList<>(rows), "id", true), "create_time", true);
    }

    private static Row fail(int code, String message) {
        return Row.of("success", false, "error_code", code, "message", message);
    }
}
