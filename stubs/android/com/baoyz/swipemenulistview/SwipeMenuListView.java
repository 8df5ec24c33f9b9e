// Stand-in for the swipemenulistview library, written for this app: only the members its callers use.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose rows show the adapter's own view beside a hidden menu built by the
 * SwipeMenuCreator. A left swipe on a row shows its menu (and hides any other), a right swipe
 * hides it. Plain taps still reach the OnItemClickListener.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** @return true to keep the menu open, false to close it */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private MenuAdapter menuAdapter;
    private int openPosition = -1;
    private float downX, downY;
    private boolean swiping;
    private Row touchedRow;
    private final int threshold = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (menuAdapter != null) {
            menuAdapter.inner.unregisterDataSetObserver(menuAdapter.observer);
        }
        openPosition = -1;
        menuAdapter = adapter == null ? null : new MenuAdapter(adapter);
        super.setAdapter(menuAdapter);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                int pos = pointToPosition((int) downX, (int) downY);
                View child = pos == INVALID_POSITION ? null : getChildAt(pos - getFirstVisiblePosition());
                touchedRow = child instanceof Row ? (Row) child : null;
                if (openPosition != -1 && (touchedRow == null || touchedRow.position != openPosition)) {
                    showMenu(-1);
                }
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (!swiping && Math.abs(dx) > threshold && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    // a horizontal swipe: the list must not treat it as a tap or a scroll
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (!swiping) {
                    break;
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    swiping = false;
                    // In this stub any left swipe past the slop opens the menu, and only the
                    // direction decides. The library opens it only after a fling, or a drag past
                    // half the menu's width, in its swipe direction; otherwise it closes it again.
                    if (touchedRow != null && dx < 0) {
                        showMenu(touchedRow.position);
                    } else if (touchedRow != null && touchedRow.position == openPosition) {
                        showMenu(-1);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Opens the menu of the row at this adapter position (-1 closes all) on the visible rows. */
    private void showMenu(int position) {
        openPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Row) {
                ((Row) getChildAt(i)).updateMenu();
            }
        }
    }

    /** Wraps the caller's adapter; its changes are passed on through an observer. */
    private class MenuAdapter extends BaseAdapter {
        final ListAdapter inner;
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                openPosition = -1;
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                openPosition = -1;
                notifyDataSetInvalidated();
            }
        };

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(observer);
        }

        public int getCount() {
            return inner.getCount();
        }

        public Object getItem(int position) {
            return inner.getItem(position);
        }

        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            row.bind(position, inner.getView(position, row.content, parent));
            return row;
        }
    }

    /** One list row: the adapter's view, then the menu buttons (shown only while open). */
    private class Row extends LinearLayout {
        final LinearLayout menuView;
        View content;
        int position;

        Row(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        void bind(int position, View view) {
            this.position = position;
            if (view != content) {
                if (content != null) {
                    removeView(content);
                }
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                addView(view, 0, new LayoutParams(0, lp != null ? lp.height : LayoutParams.WRAP_CONTENT, 1f));
                content = view;
            }
            // This stub calls the creator and rebuilds the menu on every bind. The library builds
            // the menu once for each new row view and reuses it when that row is recycled.
            final SwipeMenu menu = new SwipeMenu();
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            menuView.removeAllViews();
            for (int i = 0; i < menu.items.size(); i++) {
                int width = menu.items.get(i).width;
                menuView.addView(button(menu, i),
                        new LayoutParams(width > 0 ? width : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
            updateMenu();
        }

        void updateMenu() {
            // The menu appears and disappears at once through visibility. The library instead
            // slides the row aside to reveal the menu, following the finger while it moves.
            menuView.setVisibility(position == openPosition && menuView.getChildCount() > 0 ? VISIBLE : GONE);
        }

        private View button(final SwipeMenu menu, final int index) {
            SwipeMenuItem item = menu.items.get(index);
            TextView button = new TextView(getContext());
            button.setText(item.title);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            button.setTextColor(item.titleColor);
            button.setGravity(Gravity.CENTER);
            button.setPadding(24, 0, 24, 0);
            button.setBackgroundDrawable(item.background);
            button.setFocusable(false);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean keepOpen = menuItemClickListener != null
                            && menuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) {
                        showMenu(-1);
                    }
                }
            });
            return button;
        }
    }
}
