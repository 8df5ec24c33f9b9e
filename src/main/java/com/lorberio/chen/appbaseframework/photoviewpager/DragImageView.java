/*
 * Image view that fits its drawable centered, switches between that fit and a 2.5x zoom on double
 * tap, and lets a zoomed image be dragged. base holds the fitted matrix and current the displayed
 * one. Every change goes through apply, which pulls the image back so that no avoidable empty
 * margin shows and updates onLeftSide and onRightSide. fit runs again on every layout and on every
 * new drawable, which resets the zoom.
 */
package com.lorberio.chen.appbaseframework.photoviewpager;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可放大拖动的图片：双击放大或还原，放大后拖动查看；未放大或拖到左右边缘时由 BaseViewPager 翻页
 */
public class DragImageView extends ImageView {
    private static final float ZOOM = 2.5f;
    /**
     * Package-visible edge flags refreshed by apply; they start true, matching an image that fits
     * the width.
     */
    boolean onLeftSide = true;
    boolean onRightSide = true;
    private float scale = 1f;
    private final Matrix base = new Matrix();
    private final Matrix current = new Matrix();
    private final GestureDetector detector;

    public DragImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here lets GestureDetector go on reporting scroll and double-tap
                // events for the gesture.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // current is always rebuilt from base, so zoom is absolute about the tap point: 1
                // restores the fit, and 2.5 scales the fitted image about the finger.
                scale = scale > 1f ? 1f : ZOOM;
                current.set(base);
                current.postScale(scale, scale, e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    // dx and dy are the distance since the last scroll event with the finger's
                    // direction reversed, hence the negation.
                    current.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }
        });
    }

    /**
     * 未放大时翻页
     */
    public boolean pagerCanScroll() {
        return scale <= 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after every layout, which also discards any zoom or drag the user had made.
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    /**
     * 图片按比例居中显示
     */
    private void fit() {
        Drawable d = getDrawable();
        // Waits until there is a drawable with a known width and the view has a width; onLayout
        // calls it again once the view is sized.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        current.set(base);
        apply();
    }

    /**
     * 限制拖动范围并记录是否到了左右边缘
     */
    private void apply() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            current.mapRect(r);
            float dx = clamp(r.left, r.right, getWidth());
            float dy = clamp(r.top, r.bottom, getHeight());
            current.postTranslate(dx, dy);
            r.offset(dx, dy);
            // A 1-pixel tolerance absorbs float rounding, so an image sitting exactly at an edge
            // counts as touching it.
            onLeftSide = r.left >= -1;
            onRightSide = r.right <= getWidth() + 1;
        }
        setImageMatrix(current);
    }

    /**
     * 比视图小则居中，否则不留空边
     */
    private static float clamp(float start, float end, int size) {
        if (end - start <= size) {
            // The image fits, so it is centered. For example, an image spanning 10..110 in a 300
            // view gives (300-100)/2-10 = 90, moving it to 100..200.
            return (size - (end - start)) / 2 - start;
        }
        // The image is larger, so any gap is closed. For example, in a 300 view, 50..650 returns
        // -50, -400..200 returns 100, and -100..400 returns 0.
        return start > 0 ? -start : end < size ? size - end : 0;
    }
}
