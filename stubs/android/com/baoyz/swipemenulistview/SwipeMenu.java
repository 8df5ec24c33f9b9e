// Stand-in for the swipemenulistview library, written for this app: only the members its callers use.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/** The menu items of one row, in the order they were added. */
public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
