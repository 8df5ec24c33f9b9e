// Part of the stand-in for the app's backend, written for this app: public/* endpoints and image files.
package stubserver;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Home page data, regions, categories, image upload, and serving images by path (/Uploads/seed/..., /Uploads/u/...). */
public class PublicApi {
    static void register(StubServer s) {
        final Db db = s.db;

        // HomePageFragment → HomeEntity: ads open a shop detail (goods_id = a shop id); grids hold the newest rows.
        s.route("public/index", r -> Row.of(
                "ads", Row.pickAll(db.all("ad"), "id", "path", "goods_id"),
                "goods", Row.pickAll(newest(db.list("store_goods"), 6), "id", "title", "cover"),
                "buy", Row.pickAll(newest(db.list("shop_goods"), 6), "id", "title", "cover"),
                "supplier", Row.pickAll(newest(db.where("shop", "is_facilitator", "0"), 6), "id", "title", "logo"),
                "facilitator", Row.pickAll(newest(db.where("shop", "is_facilitator", "1"), 6), "id", "title", "logo")));

        // {list:[{id,name,upid}]}; Region is read with fastjson.
        s.route("public/getProvince", r -> Row.of("list", Row.pickAll(db.all("province"), "id", "name", "upid")));
        s.route("public/getCity", r -> {
            String pid = r.param("pid", null);
            List<Row> cities = pid == null ? db.list("city") : db.where("city", "upid", pid);
            return Row.of("list", Row.pickAll(cities, "id", "name", "upid"));
        });

        // Category trees {list:[{id,title,child:[...]}]}, every item with a child array; read with fastjson as ShopType.
        s.route("store/getCategory", r -> Row.of("list", db.all("store_category")));
        s.route("shop/getShopCategory", r -> Row.of("list", db.all("shop_category")));
        s.route("facilitator/getCategory", r -> Row.of("list", db.all("facilitator_category")));

        // Multipart "image" (+ session_id) → {success, id, path}; the id is what the app sends back as cover_id, logo, ...
        s.route("public/uploadImage", r -> {
            if (r.user() == null) return Row.of("success", false, "error_code", 1, "message", "需要登录");
            Request.Upload f = r.file("image");
            if (f == null && !r.files.isEmpty()) f = r.files.values().iterator().next();
            if (f == null || f.data.length == 0) return Row.of("success", false, "error_code", 2, "message", "没有收到图片");
            Row img = db.saveImage(f.data, f.name, r.uid());
            StubServer.log("image " + img.s("id") + " uploaded: " + img.s("path") + " (" + f.data.length + " bytes, " + f.name + ")");
            return Row.of("success", true, "id", img.s("id"), "path", img.s("path"), "message", "上传成功");
        });

        // Image files: uploads from memory, seeded placeholders from stubs/server/images/.
        final File seedImages = new File(db.seedFile.getAbsoluteFile().getParentFile(), "images");
        s.prefix("/Uploads/", r -> {
            byte[] data = db.uploaded(r.path);
            if (data == null && r.path.startsWith("/Uploads/seed/") && r.rest().matches("seed/[A-Za-z0-9._-]+")) {
                File f = new File(seedImages, r.rest().substring("seed/".length()));
                if (f.isFile()) data = Files.readAllBytes(f.toPath());
            }
            return data == null ? StubServer.notFound() : new StubServer.Reply(200, imageType(r.path), data);
        });
    }

    private static List<Row> newest(List<Row> rows, int n) {
        return Db.page(Db.sortBy(rows, "create_time", true), new int[] {0, n});
    }

    static String imageType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        if (p.endsWith(".bmp")) return "image/bmp";
        return "image/jpeg";
    }
}
