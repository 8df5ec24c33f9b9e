/*
 * Robolectric tests that drive the news and lesson list screens through the AppHarness helpers
 * (start, click, next, pull, waitFor, toast) against a stub server. The tests seed or edit the
 * server's in-memory db between steps and compare what the pull-to-refresh lists show with the
 * rows stored there. The count and row helpers work on adapter positions, where position 0 is the
 * list header, so data row n sits at position n. Stopping the server partway through a test checks
 * that a failed refresh still ends and shows the network error toast.
 */
package com.lorberio.chen.appbaseframework;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorberio.chen.appbaseframework.ui.main.MainActivity;
import com.lorberio.chen.appbaseframework.ui.news.NewsActivity;
import com.lorberio.chen.appbaseframework.ui.news.NewsDetailActivity;
import com.lorberio.chen.appbaseframework.ui.second_classroom.ClassRoomActivity;
import com.lorberio.chen.appbaseframework.ui.second_classroom.ClassRoomDetailActivity;

import org.junit.Test;

import java.util.List;

import stubserver.Db;
import stubserver.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News and lessons: lists from the home entries, pull-down / pull-up, the detail pages. */
public class NewsTest extends AppHarness {

    @Test
    public void newsListRefreshesAndOpensTheTappedItem() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tvNews);
        NewsActivity news = next(main, NewsActivity.class);
        PullToRefreshListView ptr = (PullToRefreshListView) news.findViewById(R.id.pullNewsList);
        ListView list = ptr.getRefreshableView();
        // The test expects seeded.get(0) as the first data row, so this sort gives the order the
        // screen shows.
        List<Row> seeded = Db.sortBy(server.db.list("news"), "create_time", true);
        waitFor("news rows", () -> count(list) == seeded.size());
        // Position 1, not 0, because the adapter's position 0 is the pull-to-refresh header.
        assertEquals(seeded.get(0).s("title"), row(list, 1, R.id.tvImageDes));
        assertEquals(seeded.get(0).s("nickname"), row(list, 1, R.id.tvName));

        // an editor publishes; the user pulls down and sees it on top
        server.db.insert("news", Row.of("title", "新到一批二手压路机", "description", "d", "cover", "/Uploads/seed/red.png",
                "nickname", "平台编辑", "content", "<p>压路机</p>", "create_time", "2030-01-01 08:00:00"));
        pull(ptr, true);
        waitFor("refreshed news", () -> count(list) == seeded.size() + 1);
        assertEquals("新到一批二手压路机", row(list, 1, R.id.tvImageDes));

        // After the insert, every seeded row moves down one place: header 0, new row 1, seeded 0
        // at 2, seeded 1 at 3, so seeded index 2 is at position 4.
        Row third = seeded.get(2);
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
        NewsDetailActivity detail = next(news, NewsDetailActivity.class);
        assertPage(detail, "/secondhand/news/mobile/detail?id=" + third.s("id"), third.s("title"));
    }

    @Test
    public void newsListShowsMoreOnPullUpTheFirstPageOnPullDownAndEndsARefreshThatFails() {
        // Fifteen old rows with seconds 10 to 24 give a strict order in which the first-inserted
        // row is the oldest. The later waits expect 27 rows in all after one pull-up, with the
        // first page stopping at 20.
        for (int i = 0; i < 15; i++) {
            server.db.insert("news", Row.of("title", "旧闻" + i, "description", "d", "cover", "/Uploads/seed/red.png",
                    "nickname", "平台编辑", "content", "<p>旧闻</p>", "create_time", "2001-01-01 08:00:" + (10 + i)));
        }
        NewsActivity news = start(NewsActivity.class);
        PullToRefreshListView ptr = (PullToRefreshListView) news.findViewById(R.id.pullNewsList);
        ListView list = ptr.getRefreshableView();
        waitFor("first 20 news", () -> count(list) == 20);
        pull(ptr, false);
        waitFor("more news", () -> count(list) == 27);
        // The oldest row comes last, at data row 27.
        assertEquals("旧闻0", row(list, 27, R.id.tvImageDes));
        // A pull-down replaces the appended page with the first page again, so the count drops
        // back to 20.
        pull(ptr, true);
        waitFor("first 20 again", () -> count(list) == 20);
        server.stop();
        pull(ptr, true);
        waitFor("refresh ended", () -> !ptr.isRefreshing());
        assertEquals("网络错误, 请稍后再试.", toast());
    }

    @Test
    public void lessonListShowsMoreOnPullUpAndOpensTheTappedLesson() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tvSecondClassRoom);
        ClassRoomActivity room = next(main, ClassRoomActivity.class);
        PullToRefreshListView ptr = (PullToRefreshListView) room.findViewById(R.id.pullNewsList);
        ListView list = ptr.getRefreshableView();
        List<Row> lessons = server.db.list("lesson");
        // Paging needs more than one page of lessons; the test expects the list in the db's stored
        // order.
        assertTrue(lessons.size() > 20);
        waitFor("first 20 lessons", () -> count(list) == 20);
        assertEquals(lessons.get(19).s("title"), row(list, 20, R.id.tvImageDes));

        pull(ptr, false);
        // A pull-up adds at most ten rows, so the count is capped at 30, or fewer if there are
        // fewer lessons.
        waitFor("more lessons", () -> count(list) == Math.min(30, lessons.size()));
        // Data row n matches db index n-1, so the last shown row is lessons.get(count - 1).
        Row last = lessons.get(count(list) - 1);
        assertEquals(last.s("title"), row(list, count(list), R.id.tvImageDes));

        // Because of the header offset, the last data row's adapter position equals count(list).
        list.performItemClick(list.getAdapter().getView(count(list), null, list), count(list), count(list));
        ClassRoomDetailActivity detail = next(room, ClassRoomDetailActivity.class);
        assertPage(detail, "/secondhand/lesson/mobile/detail/id/" + last.s("id"), last.s("title"));
        server.stop();
        pull(ptr, true);
        waitFor("refresh ended", () -> !ptr.isRefreshing());
        assertEquals("网络错误, 请稍后再试.", toast());
    }

    @Test
    public void noLessonsGivesTheEmptyToastAndUnknownPagesAreNotFound() throws Exception {
        // Clearing the table in place empties the lesson list, so the screen must show the no-data
        // toast. The same cleared table gives 404 for a lesson id, and a news id absent from the
        // seed gives 404 too.
        server.db.all("lesson").clear();
        start(ClassRoomActivity.class);
        waitFor("empty toast", () -> "没有相关数据".equals(toast()));
        assertEquals(404, fetch("/secondhand/lesson/mobile/detail/id/1").getResponseCode());
        assertEquals(404, fetch("/secondhand/news/mobile/detail?id=999").getResponseCode());
    }

    /** Rows of data in a pull-to-refresh list (its header and footer left out). */
    private static int count(ListView list) {
        // Subtracts the header and the footer. With no adapter set yet it returns 0, so waitFor
        // can poll it before the first answer arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
    }

    private static String row(ListView list, int position, int id) {
        // Builds a fresh row view with no convert view, so a row can be read at any position even
        // if it is not on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** The detail screen's WebView was asked for the item's page, and the server serves that page with its title. */
    private void assertPage(Activity detail, String path, String title) throws Exception {
        WebView web = (WebView) detail.findViewById(R.id.webContent);
        // The shadow records the last URL handed to the WebView; it must be the app's server base
        // followed by the item's path.
        assertEquals("http://203.0.113.1:81" + path, shadowOf(web).getLastLoadedUrl());
        // Fetches the same path from the stub server to check that the page exists and carries the
        // item's title.
        String html = page(path);
        assertTrue(html, html.contains("<h2>" + title + "</h2>"));
    }
}
