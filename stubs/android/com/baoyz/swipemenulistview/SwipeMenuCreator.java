// Stand-in for the swipemenulistview library, written for this app: only the members its callers use.
package com.baoyz.swipemenulistview;

/** Fills the menu of one list row; called each time a row is bound. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
