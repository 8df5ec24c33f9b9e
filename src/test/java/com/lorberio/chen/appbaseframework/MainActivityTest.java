/*
 * Checks the home screen against the stub server's seeded database and checks that a row of the my
 * tab asks a signed-out user to log in. In the home test, the supply grid's items must match
 * store_goods rows. The recommended-shop grid must hold a shop row whose is_facilitator is "0",
 * and the service-store grid one whose is_facilitator is "1". The ask-to-buy grid only has to be
 * non-empty.
 */
package com.lorberio.chen.appbaseframework;

import android.widget.GridView;

import com.lorberio.chen.appbaseframework.ui.main.MainActivity;
import com.lorberio.chen.appbaseframework.ui.main.model.HomeEntity;
import com.lorberio.chen.appbaseframework.ui.user.ui.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppHarness {

    @Test
    public void homeTabShowsTheSeededIndex() {
        MainActivity main = start(MainActivity.class);
        GridView supply = (GridView) main.findViewById(R.id.gvSupply);
        // The grids are filled after a load, so reading getCount before an adapter is set would
        // throw.
        waitFor("home grids", () -> supply.getAdapter() != null);
        assertEquals(6, supply.getAdapter().getCount());
        HomeEntity.GoodsEntity first = (HomeEntity.GoodsEntity) supply.getAdapter().getItem(0);
        assertEquals(server.db.find("store_goods", first.getId()).s("title"), first.getTitle());
        HomeEntity.SupplierEntity shop = (HomeEntity.SupplierEntity) ((GridView) main.findViewById(R.id.gvRecommendSuplly)).getAdapter().getItem(0);
        assertEquals("0", server.db.find("shop", shop.getId()).s("is_facilitator"));
        HomeEntity.FacilitatorEntity provider = (HomeEntity.FacilitatorEntity) ((GridView) main.findViewById(R.id.gvRecommendServiceStore)).getAdapter().getItem(0);
        assertEquals("1", server.db.find("shop", provider.getId()).s("is_facilitator"));
        assertEquals(true, ((GridView) main.findViewById(R.id.gvAskBug)).getAdapter().getCount() > 0);
    }

    @Test
    public void myRowsAskForLoginWithoutAToken() {
        MainActivity main = start(MainActivity.class);
        // Row 0 of the my tab is tapped without any signIn, so no token is held.
        tapMy(main, 0);
        next(main, LoginActivity.class);
    }
}
