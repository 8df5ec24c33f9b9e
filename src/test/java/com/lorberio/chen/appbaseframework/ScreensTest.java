/*
 * Opens, one after another, a fixed list of activities through explicit Intents, adding an "id"
 * extra where a screen needs a shop id taken from the seeded shop table. After each start, the
 * test reads RequestManager's static Volley queue by reflection and waits until no request is left
 * in it. It then requires that the screen is not finishing and that its root content view is
 * shown.
 */
package com.lorberio.chen.appbaseframework;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.lorberio.chen.appbaseframework.network.volleymanager.volley.RequestManager;
import com.lorberio.chen.appbaseframework.ui.forum.ForumDetailActivity;
import com.lorberio.chen.appbaseframework.ui.forum.ForumListActivity;
import com.lorberio.chen.appbaseframework.ui.forum.ReleaseTopicActivity;
import com.lorberio.chen.appbaseframework.ui.goldstore.GoldStoreDetailActivity;
import com.lorberio.chen.appbaseframework.ui.supply.SupplyDetailActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.EnterpriseEditActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.MyCommentActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.RegActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The screens that nothing opens: each starts from an Intent, survives its server calls and stays shown. */
public class ScreensTest extends AppHarness {

    @Test
    public void unlinkedScreensOpenWithoutACrash() throws Exception {
        // The first seeded service provider (is_facilitator "1") and the first ordinary shop
        // ("0"). get(0) throws if the seed has no such row.
        String facilitator = server.db.where("shop", "is_facilitator", "1").get(0).s("id");
        String shop = server.db.where("shop", "is_facilitator", "0").get(0).s("id");
        // Each entry pairs an activity class with its "id" extra, or with null when the screen is
        // started without one.
        Object[][] screens = {
                {GoldStoreDetailActivity.class, facilitator},
                {com.lorberio.chen.appbaseframework.ui.store.StoreListActivity.class, shop},
                {com.lorberio.chen.appbaseframework.ui.goldstore.StoreListActivity.class, facilitator},
                {com.lorberio.chen.appbaseframework.ui.store.EditAddressActivity.class, null},
                {com.lorberio.chen.appbaseframework.ui.goldstore.EditAddressActivity.class, null},
                {ForumListActivity.class, null}, {ForumDetailActivity.class, null}, {ReleaseTopicActivity.class, null},
                {com.lorberio.chen.appbaseframework.ui.news.NewsCommentActivity.class, null},
                {com.lorberio.chen.appbaseframework.ui.second_classroom.NewsCommentActivity.class, null},
                {RegActivity.class, null}, {MyCommentActivity.class, null}, {EnterpriseEditActivity.class, null},
                {SupplyDetailActivity.class, null}};
        // The queue field is private and static, so it is made accessible and later read with a
        // null receiver.
        Field field = RequestManager.class.getDeclaredField("queue");
        field.setAccessible(true);
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) s[0];
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            if (s[1] != null) {
                intent.putExtra("id", (String) s[1]);
            }
            Activity a = start(type, intent);
            // The field is read after each start, and the null check below lets a screen that sent
            // no request pass at once.
            RequestQueue queue = (RequestQueue) field.get(null);
            // every request answered and handed to the screen (the queue forgets a request after its delivery)
            waitFor(type.getName() + " requests", () -> {
                int[] open = {0};
                if (queue != null) {
                    // cancelAll is used only to visit the queued requests. The predicate counts
                    // each one and returns false, because the counter never goes below zero, so
                    // nothing is cancelled. The screen is done once the count is zero.
                    queue.cancelAll(r -> ++open[0] < 0);
                }
                return open[0] == 0;
            });
            // A screen that finished itself after a failed or odd answer would fail here, named by
            // its class.
            assertFalse(type.getName(), a.isFinishing());
            assertTrue(type.getName(), ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0).isShown());
        }
    }
}
