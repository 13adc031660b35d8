/*
 * Shows a horizontal strip of pages using only three recycled child layouts, one each for the
 * previous, current and next page, and moves between them by drag or fling. Page i starts at i
 * times (width plus gap); layout places the three views at their pages and scrolls to the current
 * one. A drag pages the strip only when the current image is not zoomed, or after the page has
 * reported reaching an edge through the edge callbacks; otherwise touches go to the page's image
 * view. On a page change the subclass gets unload, load and select callbacks, and the slot leaving
 * the window is reset for the page entering it.
 */
package com.bratevel.common.img.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public abstract class PagedScrollView extends ViewGroup implements PageEdgeListener {
    /**
     * X of the last touch used for scrolling; move deltas are taken from it, and it is not
     * advanced while moves are forwarded to the image.
     */
    private int lastTouchX;
    private final int flingThreshold = 100;
    /**
     * Index of the page shown; it selects which recycled view is the current one and where the
     * strip scrolls.
     */
    private int currentPage;
    /**
     * Bounds layout, scroll clamping and paging; neighbours outside 0 to pageCount - 1 are laid
     * out empty and never loaded.
     */
    private int pageCount;
    /**
     * The three recycled page views under keys 0 to 2; a page index reaches its view through
     * getPageView.
     */
    private SparseArray<MyRelativeLayout> pages;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Set by the page's edge callbacks and cleared when the gesture ends; while either edge flag
     * is set, moves are intercepted for paging even if the image is zoomed.
     */
    private boolean atLeftEdge;
    private boolean atRightEdge;
    /**
     * Pixels of empty space between adjacent pages; it is part of each page's stride.
     */
    private int pageGap;
    private boolean intercepted;
    /**
     * True while this gesture's moves are passed to the image view instead of scrolling the strip;
     * on release it makes the strip snap back to the current page.
     */
    private boolean forwardingTouch;
    /**
     * Makes recordTouchStart store the image's start point only once per gesture.
     */
    private boolean touchStarted;

    /**
     * Starts with one page and three full-size child views registered under keys 0 to 2, each
     * reporting edge events back to this view.
     */
    public PagedScrollView(Context context) {
        super(context);

        currentPage = 0;
        pageCount = 1;
        pages = new SparseArray<MyRelativeLayout>(3);
        atLeftEdge = false;
        atRightEdge = false;
        pageGap = 10;
        intercepted = false;
        forwardingTouch = false;
        touchStarted = false;
        scroller = new Scroller(context);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        MyRelativeLayout p1 = new MyRelativeLayout(context);
        MyRelativeLayout p2 = new MyRelativeLayout(context);
        MyRelativeLayout p3 = new MyRelativeLayout(context);
        addView(p1, layoutParams);
        addView(p2, layoutParams);
        addView(p3, layoutParams);
        pages.put(0, p1);
        pages.put(1, p2);
        pages.put(2, p3);
        p1.setEdgeListener(this);
        p2.setEdgeListener(this);
        p3.setEdgeListener(this);

        setBackgroundColor(Color.BLACK);
    }

    /**
     * Stores the first forwarded touch point on the current image view; the guard is cleared on
     * release or cancel.
     */
    private void recordTouchStart(MotionEvent event) {
        MyNewImageView imageView = getPageView(this.currentPage).getImageView();
        if ((imageView == null) || (this.touchStarted))
            return;
        imageView.startX = event.getX();
        imageView.startY = event.getY();
        this.touchStarted = true;
    }

    private void forwardTouchToImage(MotionEvent event) {
        MyNewImageView imageView = getPageView(this.currentPage).getImageView();
        if (imageView != null)
            imageView.onTouchEvent(event);
    }

    /**
     * Resets whichever recycled view the page maps to; this also runs for -1 or pageCount, which
     * still map to a real slot.
     */
    private void resetPage(int page) {
        getPageView(page).reset(page);
    }

    private boolean isCurrentImageZoomed() {
        return getPageView(this.currentPage).isZoomed();
    }

    private int getCurrentPageLeft() {
        return getPageLeft(this.currentPage);
    }

    /**
     * Example: with width 720 and the gap of 10, page 2 starts at 2 * 730 = 1460.
     */
    private int getPageLeft(int page) {
        return page * (this.pageGap + getWidth());
    }

    private void scrollToCurrentPage() {
        scrollToPage(this.currentPage);
    }

    /**
     * Animates from the current scroll position to the page's left over 400 ms; computeScroll
     * applies each step.
     */
    private void scrollToPage(int page) {
        int dx = getPageLeft(page) - getScrollX();
        this.scroller.startScroll(getScrollX(), 0, dx, 0, 400);
        postInvalidate();
    }

    // Three views are recycled for all pages, so the index wraps around.
    private MyRelativeLayout getPageView(int page) {
        // Adding the size first lets page -1 reach key 2; page 4 maps to key 1.
        return pages.get((page + pages.size()) % pages.size());
    }

    private void stopScroll() {
        if (!(this.scroller.isFinished()))
            this.scroller.abortAnimation();
    }

    /**
     * Out-of-range neighbours get a zero-size layout so their recycled view shows nothing; in
     * range, the view spans from its own left to the next page's left, so it also covers the gap.
     */
    private void layoutPage(int page) {
        if ((page < 0) || (page >= this.pageCount)) {
            getPageView(page).layout(0, 0, 0, 0);
            return;
        } else {
            getPageView(page).layout(getPageLeft(page), 0, getPageLeft(page + 1), getHeight());
        }
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public abstract void onPageSelected(int page);

    /**
     * Replaces position and count, then resets all three slots and asks the subclass to load the
     * current page and any in-range neighbour; an out-of-range neighbour slot is reset but not
     * loaded.
     */
    public final void updatePages(int currentPage, int pageCount) {
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        requestLayout();
        onPageSelected(this.currentPage);
        // 重置当前页和左右两页
        resetPage(this.currentPage);
        onPageLoad(this.currentPage);
        int leftPageIndex = this.currentPage - 1;
        resetPage(leftPageIndex);
        if (leftPageIndex >= 0) {
            onPageLoad(leftPageIndex);
        }
        int rightPageIndex = this.currentPage + 1;
        resetPage(rightPageIndex);
        if (rightPageIndex < this.pageCount) {
            onPageLoad(rightPageIndex);
        }
    }

    public final void setPageEnabled(int page, boolean enabled) {
        getPageView(page).setPageEnabled(enabled);
    }

    public final void setPageBitmap(Bitmap bitmap, int page) {
        getPageView(page).setBitmap(bitmap);
    }

    @Override
    public final void onReachLeftEdge() {
        // Cleared only in endGesture, so the flag lasts for the rest of the gesture.
        this.atLeftEdge = true;
    }

    public abstract void onPageLoad(int page);

    @Override
    public final void onReachRightEdge() {
        this.atRightEdge = true;
    }

    public abstract void onPageUnload(int page);

    /**
     * Drives the Scroller animation: each frame moves to its current x through the clamped
     * scrollTo and requests another frame until the animation ends.
     */
    public void computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            postInvalidate();
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        this.intercepted = super.onInterceptTouchEvent(event);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture stops any running page animation and records the starting x.
                this.lastTouchX = (int) event.getX();
                stopScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                stopScroll();
                // Once the image has reported an edge, the strip takes the gesture so the page can
                // be dragged.
                if ((this.atLeftEdge) || (this.atRightEdge)) {
                    this.intercepted = true;
                } else {
                    // With an unzoomed image and one finger, a move of more than 5 px from the
                    // last x starts paging; otherwise lastTouchX follows the finger, so slow drift
                    // never adds up to the threshold.
                    if (!(isCurrentImageZoomed()) && (event.getPointerCount() == 1) && (Math.abs(event.getX() - this.lastTouchX) > 5.0F))
                        this.intercepted = true;
                    else
                        this.lastTouchX = (int) event.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release ends the start record; a zoomed image also makes the strip snap back to
                // the current page.
                this.touchStarted = false;
                if (isCurrentImageZoomed())
                    scrollToCurrentPage();
                break;
            default:

                break;
        }
        return intercepted;
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        int childLeft = 0;

        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE)
                continue;
            int width = child.getMeasuredWidth();
            child.layout(childLeft, 0, childLeft + width, child.getMeasuredHeight());
            childLeft += width;
        }

        // These calls place each recycled view at its page position, overriding the side-by-side
        // pass above, and the strip then scrolls to the current page.
        layoutPage(this.currentPage - 1);
        layoutPage(this.currentPage);
        layoutPage(this.currentPage + 1);
        scrollTo(getPageLeft(this.currentPage), 0);
    }

    /**
     * Each child is measured with this view's own specs, so all three pages get the same size.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Handles the gesture once this view has it and always returns true; the switch compares the
     * raw action, so only move, up and cancel are acted on, and other events only feed the
     * tracker.
     */
    public boolean onTouchEvent(MotionEvent event) {
        // Horizontal move distance while moving, horizontal velocity on release.
        float xValue;
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        // Every event feeds the tracker, so the release velocity covers the whole gesture.
        this.velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moved left, which scrolls toward the next page.
                xValue = this.lastTouchX - event.getX();
                // At the image's left edge and moving left: first undo any drag toward the
                // previous page, stopping exactly at the current page's left, then hand further
                // moves to the image. Example: scrollX 700, page left 730, xValue 50 scrolls by
                // min(50, 30) = 30.
                if ((this.atLeftEdge) && (xValue > 0.0F)) {
                    if (getScrollX() < getCurrentPageLeft()) {
                        scrollBy((int) Math.min(xValue, getCurrentPageLeft() - getScrollX()), 0);
                        this.lastTouchX = (int) event.getX();
                        this.forwardingTouch = false;
                    } else {
                        recordTouchStart(event);
                        forwardTouchToImage(event);
                        this.forwardingTouch = true;
                    }
                } else {
                    // Mirror of the left-edge case: undo a drag toward the next page, stopping at
                    // the page's left, then forward moves to the image.
                    if ((this.atRightEdge) && (xValue < 0.0F)) {
                        if (getScrollX() > getCurrentPageLeft()) {
                            scrollBy((int) Math.max(xValue, getCurrentPageLeft() - getScrollX()), 0);
                            this.lastTouchX = (int) event.getX();
                            this.forwardingTouch = false;
                        } else {
                            recordTouchStart(event);
                            this.forwardingTouch = true;
                            forwardTouchToImage(event);
                        }
                    } else {
                        // No edge limit applies, so the strip follows the finger freely; scrollTo
                        // still clamps to the strip.
                        scrollBy((int) xValue, 0);
                        this.lastTouchX = (int) event.getX();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second; a positive x velocity means the finger moved
                // right, toward the previous page.
                this.velocityTracker.computeCurrentVelocity(1000);
                xValue = (int) this.velocityTracker.getXVelocity();
                int distanceFromPage = Math.abs(getScrollX() - getCurrentPageLeft());
                // A gesture the image was handling ends there, and the strip snaps back to the
                // current page.
                if (this.forwardingTouch) {
                    forwardTouchToImage(event);
                    scrollToCurrentPage();
                } else {
                    // A fling right faster than 100 px/s that has dragged more than a tenth of the
                    // width goes back one page; with width 720 the drag must exceed 72 px. On the
                    // first page it only snaps back.
                    if ((xValue > 100.0F) && (distanceFromPage > getWidth() / 10)) {
                        if (this.currentPage > 0) {
                            // After stepping back, page currentPage + 2 leaves the window and its
                            // slot serves the new left neighbour, so the slot is unloaded, reset,
                            // cleared and laid out before that page is loaded.
                            this.currentPage -= 1;
                            onPageUnload(this.currentPage + 2);
                            resetPage(this.currentPage - 1);
                            setPageBitmap(null, this.currentPage - 1);
                            layoutPage(this.currentPage - 1);
                            if (this.currentPage > 0)
                                onPageLoad(this.currentPage - 1);
                            onPageSelected(this.currentPage);
                        }
                        scrollToPage(this.currentPage);
                        if (isCurrentImageZoomed())
                            forwardTouchToImage(event);
                    } else {
                        // Mirror of the fling right: a fast left fling past a tenth of the width
                        // moves forward, and the slot of page currentPage - 2 is reused for the
                        // new right neighbour.
                        if ((xValue < -100.0F) && (distanceFromPage > getWidth() / 10)) {
                            if (this.currentPage < this.pageCount - 1) {
                                this.currentPage += 1;
                                onPageUnload(this.currentPage - 2);
                                resetPage(this.currentPage + 1);
                                setPageBitmap(null, this.currentPage + 1);
                                layoutPage(this.currentPage + 1);
                                if (this.currentPage + 1 < this.pageCount)
                                    onPageLoad(this.currentPage + 1);
                                onPageSelected(this.currentPage);
                            }
                            scrollToPage(this.currentPage);
                            if (isCurrentImageZoomed())
                                forwardTouchToImage(event);
                        } else {
                            // A slow or short drag returns to the current page; a gesture that
                            // began at an image edge also passes the release to the image.
                            scrollToCurrentPage();
                            if ((this.atLeftEdge) || (this.atRightEdge))
                                forwardTouchToImage(event);
                        }
                    }
                }
                endGesture();
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollToCurrentPage();
                endGesture();
        }
        return true;
    }

    /**
     * Clears every per-gesture flag, including the edge flags, and recycles the tracker; the next
     * event obtains a fresh one.
     */
    private void endGesture() {
        this.touchStarted = false;
        this.forwardingTouch = false;
        this.atLeftEdge = false;
        this.atRightEdge = false;
        this.velocityTracker.recycle();
        this.velocityTracker = null;
    }

    /**
     * Clamps every scroll, Scroller steps included, to between 0 and the last page's left.
     * Example: 3 pages, width 720, gap 10 keep x within 0 to 1460.
     */
    public void scrollTo(int x, int y) {
        super.scrollTo(Math.max(0, Math.min(x, getPageLeft(this.pageCount - 1))), y);
    }
}
