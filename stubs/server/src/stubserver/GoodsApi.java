// Part of the stand-in for the app's backend, written for this app: goods lists, details, favourites, bookings and publishing.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Supply goods ("store", table store_goods) and ask-to-buy posts ("shop", table shop_goods).
 *
 * Rows this module writes besides the goods themselves:
 * - goods_fav {uid, goods_id, create_time, id}: store/addGoodsFav, one row per user and store goods (a second
 *   favourite of the same goods adds none). goods_id is a store_goods id.
 * - orders {uid, shop_id, s_uid, goods_id, condition, create_time, update_time, id}: store/buy, one booking (预约)
 *   of a store goods. uid = the buyer, shop_id = the goods' shop, s_uid = that shop's owner (the seller),
 *   condition "0" (预约成功: open; the app reads "-1" closed, "3" done, "5" timed out). While the buyer has an
 *   open order of the goods, another booking of it is refused.
 */
public class GoodsApi {
    static void register(StubServer s) {
        final Db db = s.db;
        for (final String kind : new String[] {"store", "shop"}) {
            final String table = kind + "_goods";
            final String categories = "store".equals(kind) ? "store_category" : "shop_category";

            // {success, total, data:[row + gallary_images]}: read as SearchEntity and, per element, as CommodityRoot.
            s.route(kind + "/goodsList", r -> {
                List<Row> rows = filter(db, r, db.list(table), categories);
                List<Row> out = new ArrayList<>();
                for (Row g : Db.page(rows, r.range("num", 0, 10))) out.add(withImages(db, g));
                return Row.of("success", true, "total", String.valueOf(rows.size()), "data", out);
            });

            // POST id → the flat row with gallary_images, read as StoreDetailEntity (gson).
            s.route(kind + "/detailGoods", r -> {
                Row g = db.find(table, r.param("id", ""));
                if (g == null) return Row.of("success", false, "error_code", 2, "message", "商品不存在");
                return withImages(db, g).with("success", true).with("error_code", 0).with("message", "");
            });

            // The fields of AddProductActivity.send; images come as upload ids (cover_id, gallary "a,b,c,d").
            s.route(kind + "/addGoods", r -> {
                Row u = r.user();
                if (u == null) return Row.of("success", false, "error_code", 1, "message", "需要登录");
                String shopId = u.s("shop_id").isEmpty() ? "0" : u.s("shop_id");
                if ("store".equals(kind) && (!"1".equals(u.s("show_role")) || "0".equals(shopId))) {
                    return Row.of("success", false, "error_code", 3, "message", "您没有发布供应产品的权限");
                }
                Row g = new Row();
                for (String k : new String[] {"title", "des", "price", "origin", "address", "purpose", "is_modify",
                        "is_repair", "date_of_buy", "date_of_manufacture", "contact", "tel", "cat1", "city_id"}) {
                    g.put(k, r.param(k, ""));
                }
                String now = Db.now();
                g.with("uid", u.s("id")).with("shop_id", shopId).with("cover_id", r.param("cover_id", ""))
                        .with("cover", db.imagePath(r.param("cover_id"))).with("gallary", db.imagePaths(r.param("gallary")))
                        .with("status", "1").with("read", "0").with("sell", "0").with("create_time", now)
                        .with("update_time", now);
                db.insert(table, g);
                StubServer.log(table + " " + g.s("id") + " published by user " + u.s("id") + ": " + g.s("title"));
                return Row.of("success", true, "id", g.s("id"), "message", "发布成功");
            });
        }

        // POST session_id, id → {message}; exactly "需要登录" without a valid session (the app then opens login).
        s.route("store/addGoodsFav", r -> {
            Row u = r.user();
            if (u == null) return Row.of("success", false, "error_code", 1, "message", "需要登录");
            String id = r.param("id", "");
            if (db.find("store_goods", id) == null) return Row.of("success", false, "error_code", 2, "message", "商品不存在");
            if (!db.where("goods_fav", "uid", u.s("id"), "goods_id", id).isEmpty()) {
                return Row.of("success", true, "message", "您已经收藏过该商品");
            }
            db.insert("goods_fav", Row.of("uid", u.s("id"), "goods_id", id, "create_time", Db.now()));
            return Row.of("success", true, "message", "收藏成功");
        });

        // POST session_id, good_id → {message}: a booking order for the goods' shop.
        s.route("store/buy", r -> {
            Row u = r.user();
            if (u == null) return Row.of("success", false, "error_code", 1, "message", "需要登录");
            Row g = db.find("store_goods", r.param("good_id", ""));
            if (g == null) return Row.of("success", false, "error_code", 2, "message", "商品不存在");
            if (!db.where("orders", "uid", u.s("id"), "goods_id", g.s("id"), "condition", "0").isEmpty()) {
                return Row.of("success", false, "error_code", 4, "message", "您已经预约过该商品");
            }
            Row shop = db.find("shop", g.s("shop_id"));
            String now = Db.now();
            Row o = db.insert("orders", Row.of("uid", u.s("id"), "shop_id", g.s("shop_id"),
                    "s_uid", shop == null ? g.s("uid") : shop.s("uid"), "goods_id", g.s("id"), "condition", "0",
                    "create_time", now, "update_time", now));
            StubServer.log("order " + o.s("id") + ": user " + u.s("id") + " booked store goods " + g.s("id"));
            return Row.of("success", true, "order_id", o.s("id"), "message", "预约成功");
        });
    }

    /** key (title contains), cityid, catid (with its sub-categories), order (whitelist; default newest first). */
    private static List<Row> filter(Db db, Request r, List<Row> rows, String categories) {
        String key = r.param("key", "").toLowerCase(Locale.ROOT);
        String city = r.param("cityid", "");
        String cat = r.param("catid", "");
        Set<String> cats = cat.isEmpty() ? null : db.catIds(categories, cat);
        rows.removeIf(g -> !g.s("title").toLowerCase(Locale.ROOT).contains(key)
                || (!city.isEmpty() && !city.equals(g.s("city_id"))) || (cats != null && !cats.contains(g.s("cat1"))));
        String order = r.param("order", "");
        if ("create_time asc".equals(order) || "price asc".equals(order)) {
            return Db.sortBy(rows, order.substring(0, order.indexOf(' ')), false);
        }
        return Db.sortBy(Db.sortBy(rows, "id", true), "create_time", true);
    }

    private static Row withImages(Db db, Row g) {
        return g.copy().with("gallary_images", db.imageList(g.s("gallary")));
    }
}
