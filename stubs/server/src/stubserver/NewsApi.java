// Part of the stand-in for the app's backend, written for this app: news and lessons, their lists and detail pages.
package stubserver;

import java.util.ArrayList;
import java.util.List;

/** news/newsList?num=, lesson/lessonList?num= and the HTML detail pages the app's WebViews load. */
public class NewsApi {
    static void register(StubServer s) {
        final Db db = s.db;

        // NewsActivity → NewsEntity: the first num news items, newest first.
        s.route("news/newsList", r -> list(db.list("news"),
                Db.page(Db.sortBy(db.list("news"), "create_time", true), r.range("num", 0, 20))));

        // ClassRoomActivity reads list.count, then NewsEntity: the first num lessons in course order.
        s.route("lesson/lessonList", r -> {
            List<Row> all = db.list("lesson");
            return list(all, Db.page(all, r.range("num", 0, 20)));
        });

        // NewsDetailActivity / ClassRoomDetailActivity: a WebView on these pages.
        s.route("/secondhand/news/mobile/detail", r -> page(db.find("news", r.param("id", ""))));
        s.prefix("/secondhand/lesson/mobile/detail/id/", r -> page(db.find("lesson", r.rest())));
    }

    /** {list:{count, data:[{id,cover,title,description,create_time,user:{nickname}}]}}; count = all rows there are. */
    private static Row list(List<Row> all, List<Row> rows) {
        List<Row> data = new ArrayList<>();
        for (Row row : rows) {
            data.add(row.pick("id", "cover", "title", "description", "create_time")
                    .with("user", Row.of("nickname", row.s("nickname"))));
        }
        return Row.of("list", Row.of("count", all.size(), "data", data));
    }

    private static Object page(Row item) {
        if (item == null) return StubServer.notFound();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\""
                + " content=\"width=device-width\"><title>" + escape(item.s("title")) + "</title></head><body>"
                + "<h2>" + escape(item.s("title")) + "</h2><p>" + escape(item.s("nickname")) + " "
                + escape(item.s("create_time")) + "</p>" + item.s("content") + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
