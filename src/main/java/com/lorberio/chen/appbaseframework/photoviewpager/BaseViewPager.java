/*
 * A ViewPager that lets a DragImageView held in mCurrentView decide whether the pager may act on a
 * touch. handleMotionEvent records the first pointer's down point and returns the offset from it
 * on move or up. Both touch callbacks forward to ViewPager only when pagerCanScroll() is true, or
 * when the image is at an edge and the drag heads in the matching direction. With mCurrentView
 * null, both return false.
 */
package com.lorberio.chen.appbaseframework.photoviewpager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BaseViewPager extends ViewPager {

	public DragImageView mCurrentView;
	/**
	 * Must have been set by an ACTION_DOWN before a move or up event reaches handleMotionEvent.
	 */
	PointF last;
	
	public BaseViewPager(Context context) {
		super(context);
	}

	public BaseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 返回相对按下点的位移，按下或其他动作时返回 null
	 */
	private float[] handleMotionEvent(MotionEvent event) {
		// Masking drops the pointer index, so secondary-pointer actions fall through to return
		// null.
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			last = new PointF(event.getX(0), event.getY(0));
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			PointF curr = new PointF(event.getX(0), event.getY(0));
			// Example: down at x=300 then move to x=250 gives delta[0] = -50, a leftward drag.
			return new float[] { curr.x - last.x, curr.y - last.y };
		}

		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean toReturn = false;
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			// ACTION_UP always reaches ViewPager so it can end a drag even if the branches below
			// decline the event; a matching branch then passes it a second time.
			super.onTouchEvent(event);
		}
		float[] delta = handleMotionEvent(event);

		if (mCurrentView != null) {
			if (mCurrentView.pagerCanScroll()) {
				toReturn = super.onTouchEvent(event);
			} else if (delta != null && mCurrentView.onRightSide && delta[0] < 0) {
				toReturn = super.onTouchEvent(event);
			} else if (delta != null && mCurrentView.onLeftSide && delta[0] > 0) {
				toReturn = super.onTouchEvent(event);
			} else if (delta == null && (mCurrentView.onLeftSide || mCurrentView.onRightSide)) {
				toReturn = super.onTouchEvent(event);
			}

		}

		return toReturn;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean toReturn = false;
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			// Same unconditional forwarding of ACTION_UP as in onTouchEvent.
			super.onInterceptTouchEvent(event);
		}

		float[] delta = handleMotionEvent(event);
		if (mCurrentView != null) {
			if (mCurrentView.pagerCanScroll()) {
				toReturn = super.onInterceptTouchEvent(event);
			} else if (delta != null && mCurrentView.onRightSide && delta[0] < 0) {
				toReturn = super.onInterceptTouchEvent(event);
			} else if (delta != null && mCurrentView.onLeftSide && delta[0] > 0) {
				toReturn = super.onInterceptTouchEvent(event);
			} else if (delta == null && (mCurrentView.onLeftSide || mCurrentView.onRightSide)) {
				toReturn = super.onInterceptTouchEvent(event);
			}
		}
		return toReturn;
	}
}
