// Part of the stand-in for the app's backend, written for this app: shops and service providers, follows, comments.
package stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Shops (is_facilitator "0") and service providers ("1") share the table "shop".
 * <p>
 * Table "follow": one row per (user, shop or service provider) pair, never two for the same pair:
 * {id, uid (the follower's user id), shop_id (the shop row's id, either kind; the kind is the shop row's
 * is_facilitator), create_time}. store/addShopFollow and facilitator/addFacilitatorFollow add it,
 * store/delShopFollow and facilitator/delFacilitatorFollow remove it (both by shop_id, whatever the kind).
 * <p>
 * Table "comment": {id, type ("2" on a shop, "4" on a service provider), tuid (the shop row's id), uid (the author),
 * content, rank, gallary (comma list of image paths, may be ""), create_time}.
 */
public class ShopApi {
    /** The shop fields the models read as Strings (list rows, detail, shopGoods). */
    static final String[] SHOP_FIELDS = {"id", "uid", "title", "logo", "summary", "address", "contact", "tel", "link",
            "factory", "basic_info", "city_id", "cat_id", "is_company", "is_facilitator", "status", "is_top", "position",
            "visit_count", "sell", "order_count", "likes", "gallary", "create_time", "update_time"};
    /** The goods fields that store/shopGoods sends (both StoreListEntity models read them as Strings). */
    static final String[] GOODS_FIELDS = {"id", "shop_id", "uid", "title", "des", "price", "cover", "cover_id", "cat1",
            "cat2", "cat3", "city_id", "address", "tel", "model", "sub", "brand", "factory", "style", "origin", "purpose",
            "is_modify", "is_repair", "date_of_buy", "date_of_manufacture", "trans_fee", "trans_fee_des", "entity_id",
            "has", "rate", "sell", "read", "status", "over_time", "gallary", "create_time", "update_time"};
    static final String NEED_LOGIN = "请先登陆";

    static void register(StubServer s) {
        final Db db = s.db;

        // {total, data:{data:[rows], totalRows, count, html, nowPage, totalPages}}, read by StoreEntity (fastjson).
        s.route("store/shopLists", r -> list(db, r, "0", "shop_category"));
        s.route("facilitator/facilitatorLists", r -> list(db, r, "1", "facilitator_category"));

        // One flat object (DetailEntity): shop fields, isFollow for the session's user, gallary_images, auth_info, user.
        s.route("store/detailShop", r -> detail(db, r, "0"));
        s.route("facilitator/detailFacilitator", r -> detail(db, r, "1"));

        s.route("store/addShopFollow", r -> follow(db, r, true));
        s.route("facilitator/addFacilitatorFollow", r -> follow(db, r, true));
        s.route("store/delShopFollow", r -> follow(db, r, false));
        s.route("facilitator/delFacilitatorFollow", r -> follow(db, r, false));

        // type + tuid → {success, data:[{cid, message, rank, create_time, user:{uid, avatar128, nickname}}]}, newest
        // first; success false when there are none.
        s.route("comment/getComment", r -> {
            List<Row> rows = comments(db, r.param("type", ""), r.param("tuid", ""));
            List<Row> data = new ArrayList<>();
            for (Row c : rows) {
                Row u = db.find("user", c.s("uid"));
                data.add(Row.of("cid", c.s("id"), "message", c.s("content"), "rank", c.s("rank"),
                        "create_time", c.s("create_time"), "user", Row.of("uid", c.s("uid"),
                                "avatar128", u == null ? "" : u.s("avatar"), "nickname", u == null ? "" : u.s("nickname"))));
            }
            return Row.of("success", !data.isEmpty(), "error_code", 0, "message", data.isEmpty() ? "暂无评论" : "",
                    "data", data);
        });
        s.route("comment/getTotalComment", r -> Row.of("success", true,
                "count", comments(db, r.param("type", ""), r.param("id", "")).size()));

        // session_id, type, id (the target), rank, content, gallary (image ids) → {success, message}.
        s.route("comment/addComment", r -> {
            if (r.user() == null) return Row.of("success", false, "error_code", 1, "message", NEED_LOGIN);
            String type = r.param("type", "");
            Row target = "2".equals(type) ? shop(db, r.param("id", ""), "0")
                    : "4".equals(type) ? shop(db, r.param("id", ""), "1") : null;
            if (target == null) return Row.of("success", false, "error_code", 2, "message", "评论对象不存在");
            String content = r.param("content", "");
            String gallary = db.imagePaths(r.param("gallary", ""));
            db.insert("comment", Row.of("type", type, "tuid", target.s("id"), "uid", r.uid(), "content", content,
                    "rank", r.param("rank", "2"), "gallary", gallary, "create_time", Db.now()));
            return Row.of("success", true, "error_code", 0, "message", "评论成功");
        });

        // id (shop), num "start,end" → the shop's fields with goods:[...] (its store goods, newest first, paged).
        // No "user": the two models that read this disagree on its type (String / object).
        s.route("store/shopGoods", r -> {
            Row shop = db.find("shop", r.param("id", ""));
            Row out = shop == null ? new Row() : shopFields(db, shop);
            out.put("isFollow", shop != null && following(db, r.uid(), shop.s("id")) ? 1 : 0);
            List<Row> goods = new ArrayList<>();
            if (shop != null) {
                List<Row> rows = Db.sortBy(db.where("store_goods", "shop_id", shop.s("id")), "create_time", true);
                for (Row g : Db.page(rows, r.range("num", 0, 10))) {
                    goods.add(g.pick(GOODS_FIELDS).with("gallary_images", db.imageList(g.s("gallary"))));
                }
            }
            return out.with("goods", goods);
        });
    }

    private static Object list(Db db, Request r, String facilitator, String categories) {
        String key = r.param("key", ""), city = r.param("cityid", null), company = r.param("is_company", null);
        String cat = r.param("catid", null);
        List<Row> rows = new ArrayList<>();
        for (Row sh : db.where("shop", "is_facilitator", facilitator)) {
            if (!key.isEmpty() && !sh.s("title").contains(key) && !sh.s("summary").contains(key)) continue;
            if (city != null && !city.equals(sh.s("city_id"))) continue;
            if (company != null && !company.equals(sh.s("is_company"))) continue;
            if (cat != null && !db.catIds(categories, cat).contains(sh.s("cat_id"))) continue;
            rows.add(sh);
        }
        String order = r.param("order", "");
        if (order.equals("create_time asc")) Db.sortBy(rows, "create_time", false);
        else if (order.equals("price asc")) Db.sortBy(rows, "price", false);
        else Db.sortBy(rows, "create_time", true);
        int[] range = r.range("num", 0, 10);
        List<Row> page = Row.pickAll(Db.page(rows, range), SHOP_FIELDS);
        int size = Math.max(1, range[1] - range[0]);
        return Row.of("total", rows.size(), "data", Row.of("totalRows", String.valueOf(rows.size()),
                "count", String.valueOf(page.size()), "data", page, "html", "",
                "nowPage", range[0] / size + 1, "totalPages", (rows.size() + size - 1) / size));
    }

    private static Row detail(Db db, Request r, String facilitator) {
        Row sh = shop(db, r.param("id", ""), facilitator);
        if (sh == null) return Row.of("success", false, "error_code", 2, "message", "店铺不存在", "isFollow", 0);
        Row out = shopFields(db, sh);
        out.put("isFollow", following(db, r.uid(), sh.s("id")) ? 1 : 0);
        Row u = db.find("user", sh.s("uid"));
        out.put("user", u == null ? null : Row.of("space_url", "", "nickname", u.s("nickname"),
                "avatar128", u.s("avatar"), "avatar64", u.s("avatar"), "avatar32", u.s("avatar")));
        return out.with("success", true).with("error_code", 0).with("message", "");
    }

    /** The shop's String fields plus its gallery and certificates as [{id, img}]. */
    private static Row shopFields(Db db, Row sh) {
        return sh.pick(SHOP_FIELDS).with("gallary_images", db.imageList(sh.s("gallary")))
                .with("auth_info", db.imageList(sh.s("auth_gallary")));
    }

    private static Object follow(Db db, Request r, boolean add) {
        String uid = r.uid();
        if (uid == null) return Row.of("success", false, "error_code", 1, "message", NEED_LOGIN);
        String id = r.param("shop_id", "");
        if (!add) {
            db.all("follow").removeAll(db.where("follow", "uid", uid, "shop_id", id));
            return Row.of("success", true, "error_code", 0, "message", "取消关注成功");
        }
        if (db.find("shop", id) == null) return Row.of("success", false, "error_code", 2, "message", "店铺不存在");
        if (!following(db, uid, id)) db.insert("follow", Row.of("uid", uid, "shop_id", id, "create_time", Db.now()));
        return Row.of("success", true, "error_code", 0, "message", "关注成功");
    }

    static boolean following(Db db, String uid, String shopId) {
        return uid != null && !db.where("follow", "uid", uid, "shop_id", shopId).isEmpty();
    }

    private static Row shop(Db db, String id, String facilitator) {
        Row sh = db.find("shop", id);
        return sh != null && facilitator.equals(sh.s("is_facilitator")) ? sh : null;
    }

    /** The comments on (type, target), newest first (the later id first within one second). */
    private static List<Row> comments(Db db, String type, String tuid) {
        List<Row> rows = Db.sortBy(db.where("comment", "type", type, "tuid", tuid), "id", true);
        return Db.sortBy(rows, "create_time", true);
    }
}
