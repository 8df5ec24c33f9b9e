package com.lorberio.chen.appbaseframework;

import android.widget.GridView;

import com.lorberio.chen.appbaseframework.ui.main.MainActivity;
import com.lorberio.chen.appbaseframework.ui.main.model.HomeEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppHarness {

    @Test
    public void homeTabShowsTheSeededIndex() {
        MainActivity main = start(MainActivity.class);
        GridView supply = (GridView) main.findViewById(R.id.gvSupply);
        waitFor("home grids", () -> supply.getAdapter() != null);
        assertEquals(server.db.list("store_goods").size() > 0, supply.getAdapter().getCount() > 0);
        HomeEntity.GoodsEntity first = (HomeEntity.GoodsEntity) supply.getAdapter().getItem(0);
        assertEquals(server.db.find("store_goods", first.getId()).s("title"), first.getTitle());
        for (int id : new int[]{R.id.gvAskBug, R.id.gvRecommendSuplly, R.id.gvRecommendServiceStore}) {
            assertEquals(true, ((GridView) main.findViewById(id)).getAdapter().getCount() > 0);
        }
    }
}
