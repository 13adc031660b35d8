/*
 * Lets the user drag a content child down past a RefreshHeadView child to trigger a refresh.
 * dispatchTouchEvent decides per gesture whether to move the content itself, by damped
 * offsetTopAndBottom, or pass events on to the children. On release, handlerFlush either opens the
 * content to head height, which calls OnRefreshListener.onRefresh, or closes it back to 0. Both
 * animations run through a Scroller whose absolute tops computeScroll applies via updateUpLayout,
 * while offsets and states 0, 1 and 2 go to the RefreshIndicator. Load-more requests from a
 * content view implementing LoadMoreHandler arrive through onLoadMore and are blocked while
 * refreshing. onRefreshComplete and onLoadMoreComplete clear the matching busy flag.
 */
package com.bratevel.pull.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class PullToRefreshView extends RelativeLayout implements LoadMoreListener {
    /**
     * Content top used while refreshing and the pull distance that counts as 100 percent;
     * package-visible and not assigned inside this class.
     */
    int mRefreshHeadHeight = 0;
    /**
     * 顶部刷新的头部控件
     */
    RefreshHeadView mRefreshHeadView;
    /**
     * 触发刷新的控件(ListView,GridView)
     */
    private View mTarget;

    /**
     * 用户监听刷新事件
     */
    private OnRefreshListener mListener;
    /**
     * 是否正在刷新
     */
    private boolean mRefreshing = false;

    /**
     * True from a load-more request until onLoadMoreComplete; while set, isInterceptHeadMove
     * refuses every pull and further loadMore calls do nothing.
     */
    private boolean isLoadMore = false;
    /**
     * scroller的应用主要是为了头部回滚的动画效果
     */
    private Scroller mScroller;
    /**
     * 一个判定滑动的基本距离，当用户移动距离大于这个数值的时候才会判定为拦截头部移动
     */
    private int mTouchSlop;
    /**
     * 是否正在拖动头部
     */
    private boolean mIsBeingDragged = false;
    /**
     * 当前最顶部的偏移量
     */
    private int mCurrentOffsetTop;
    /**
     * 上一次触摸事件的Y坐标
     */
    private float mLastMotionY;
    /**
     * Gesture anchor for the slop test in isInterceptHeadMove, set on ACTION_DOWN; mLastY is also
     * moved when a drag brings the content back to 0, so a new pull is measured from there.
     */
    private float mLastX;
    private float mLastY;

    // 接收偏移与状态变化的头部view
    private RefreshIndicator upOffset;
    /**
     * Set only when the content child implements LoadMoreHandler; it receives startLoadMore and
     * notifyLoadMoreComplete.
     */
    private LoadMoreHandler iloadHandler;

    public PullToRefreshView(Context context) {
        this(context, null);

    }

    public PullToRefreshView(Context context, AttributeSet attrs) {

        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        setWillNotDraw(false);
    }

    /**
     * 调用openView()的时候会启动刷新，调用完成刷新的时候会走这里
     */
    public void closeView() {
        // Animates the content from its current top back to 0 over 400 ms; the refreshing flag is
        // cleared when the animation starts, not when it ends.
        int top = mTarget.getTop();
        if (top >= 0) {
            mScroller.startScroll(0, top, 0, -top, 400);
            postInvalidate();
            mRefreshing = false;
        }
    }

    /**
     * 自定义实现滑动内容部分，用于Scroller
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame the Scroller gives an absolute top, which updateUpLayout applies to the
        // content.
        if (mScroller.computeScrollOffset()) {
            final int currY = mScroller.getCurrY();
            updateUpLayout(currY);
        }
    }

    /**
     * 此处实现刷新滑动动画，在应该刷新的时候top应该是头部高度
     */
    public void openView() {
        final int top = mTarget.getTop();
        // If the content already rests at head height, no animation runs, but the refresh callback
        // still fires.
        if (top != mRefreshHeadHeight) {
            // Animates from the current top to head height, e.g. top 150 with head 100 gives dy
            // -50.
            mScroller.startScroll(0, top, 0, mRefreshHeadHeight - top, 400);
            onRefreshData();
            postInvalidate();
        } else {
            onRefreshData();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureTarget();
    }

    /**
     * The listener receives onRefresh and onLoadMore(url).
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mListener = listener;
    }

    public void setUpOnViewOffset(RefreshIndicator upOffset) {
        this.upOffset = upOffset;
    }

    // 将事件拦截下来，对touch事件进行重新定义，防止下滑的时候出现视图混乱
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final float y;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any open or close animation so the finger takes over the
                // content where it is.
                stopAnim();
                mLastX = ev.getX();
                mLastY = ev.getY();
                mLastMotionY = ev.getY();
                if (isInterceptHeadMove(ev)) {
                    mIsBeingDragged = true;
                } else {
                    mIsBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                handlerFlush();
                break;
            case MotionEvent.ACTION_MOVE:
                final boolean wasDragged = mIsBeingDragged;
                y = ev.getY();
                // Movement since the previous MOVE, not since the gesture start; e.g. y 320 after
                // 310 gives 10, which handlerHeadOffsetY then damps.
                final int yDiff = (int) (y - mLastMotionY);
                mLastMotionY = y;
                if (isInterceptHeadMove(ev)) {
                    // handlerHeadOffsetY always returns true. If the move brought the content back
                    // to top 0, dragging ends and mLastY is re-anchored, so the next move must
                    // pass the slop test again.
                    mIsBeingDragged = handlerHeadOffsetY(yDiff);
                    if (mIsBeingDragged && mCurrentOffsetTop == 0) {
                        mIsBeingDragged = false;
                        mLastY = ev.getY();
                    }
                } else {
                    mIsBeingDragged = false;
                }
                // On the first event of a drag the children get a copied ACTION_CANCEL so they
                // drop the press they already saw; the copy is recycled after use.
                if (mIsBeingDragged && !wasDragged) {
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                break;
        }
        Log.e("msg", "mIsBeingDragged;;;" + mIsBeingDragged);
        // While dragging, the event is consumed here and never reaches the children.
        return mIsBeingDragged ? mIsBeingDragged : super.dispatchTouchEvent(ev);
    }

    /**
     * 得到当前显示项的状态
     */
    private int getChangeState() {
        // -1 when no indicator is attached, which never equals 2.
        return upOffset != null ? upOffset.getState() : -1;
    }

    /**
     * True when the content is at its top: first list item fully shown, MyRecyclerView.isAtTop, or
     * scrollY 0 for any other view.
     */
    private boolean canChildScrollUp() {
        if (mTarget instanceof AbsListView) {
            return isFirstItemVisible();
        } else if (mTarget instanceof MyRecyclerView) {
            return ((MyRecyclerView) mTarget).isAtTop();
        } else {
            return mTarget.getScrollY() == 0;
        }
    }


    /**
     * 比较效验手指第一点下的位置获得的 mLastY，与当前Y差值是否为最小滑动距离
     */
    private boolean isInterceptHeadMove(MotionEvent ev) {
        // Never intercepts during load more. Once the content is pulled down every move is taken;
        // otherwise the move since mLastY must be downward, more vertical than horizontal, beyond
        // the touch slop, with the content at its top. With slop 8, down 20 and sideways 5
        // qualifies; down 6 does not.
        boolean mInterceptHeadMove = false;
        final float y = ev.getY();
        final int yDiff = (int) (y - mLastY);
        final int xDiff = (int) Math.abs(mLastX - ev.getX());
        final int yDiffs = (int) Math.abs(mLastY - ev.getY());
        if (!isLoadMore) {
            if (isTop()) {
                mInterceptHeadMove = true;
            } else if (xDiff <= yDiffs) {
                if (yDiff > 0 && yDiffs > xDiff && yDiffs > mTouchSlop && canChildScrollUp()) {
                    mInterceptHeadMove = true;
                }
            }
        }
        return mInterceptHeadMove;
    }

    /**
     * 得到刷新百分比，当下拉的距离比头部LAYOUT高的时候  百分比大于1，并且会一直增大。
     */
    private float getCurrpercent() {
        // Float ratio of pull to head height, e.g. 150 / 100 gives 1.5.
        return mCurrentOffsetTop * 1f / mRefreshHeadHeight;
    }

    /**
     * 内容是否已被下拉偏移
     */
    private boolean isTop() {
        // A positive top with the bottom past this view's height means the content has been
        // shifted down.
        int top = mTarget.getTop();
        int bottom = mTarget.getBottom();
        return top > 0 && bottom > getHeight();
    }

    /**
     * 移动header
     *
     * @param yDiff
     */
    private boolean handlerHeadOffsetY(int yDiff) {
        // Pulling down moves the content by 60 percent of the finger and pushing up by 140
        // percent, so the pull feels resisted and the return fast; yDiff 10 gives 6, yDiff -10
        // gives -14.
        int offset = 0;
        if (yDiff > 0) {
            offset = (int) (yDiff * 0.6f);
        } else {
            offset = (int) (yDiff * 1.4f);
        }

        final int top = mTarget.getTop();
        // Clamp so the content never goes above top 0: with top 5 and offset -14, offset becomes
        // -5.
        if (offset + top < 0) {
            offset = -top;
        }
        mTarget.offsetTopAndBottom(offset);
        mCurrentOffsetTop = mTarget.getTop();
        onOffset(offset, mCurrentOffsetTop, mRefreshHeadHeight, true);
        // Skipped in state 2, so dragging during a refresh leaves the indicator state as it is.
        if (getChangeState() != 2)
            // 得到进度百分比,如果 进度 小于1 则回到 0（正常显示）状态，大于则为 1（松开刷新状态）
            chagneState(getCurrpercent() < 1f ? 0 : 1);
        return true;
    }

    /**
     * 修改状态
     *
     * @param state 0 正常， 1 松开刷新， 2 刷新中
     */
    private void chagneState(int state) {
        if (upOffset != null)
            upOffset.setState(state);
    }

    /**
     * 判定上来之后，是回到正常状态还是刷新状态
     */
    private void handlerFlush() {
        // A release with the content not pulled down changes nothing. At or past head height the
        // view opens and refreshes; during a refresh it opens again; otherwise it springs back.
        if (!isTop()) {
            return;
        }
        if (mCurrentOffsetTop >= mRefreshHeadHeight || mRefreshing) {
            openView();
        } else {
            closeView();
        }
    }

    private void ensureTarget() {
        // Every RefreshHeadView child is taken as the head and every other child as the content,
        // so with several candidates the last one wins.
        final int childCount = getChildCount();
        // 检索子view
        for (int i = 0; i < childCount; i++) {
            final View childAt = getChildAt(i);
            if (childAt instanceof RefreshHeadView) {
                mRefreshHeadView = (RefreshHeadView) childAt;
            } else
                mTarget = childAt;
        }
        if (mTarget == null || mRefreshHeadView == null) {
            new Throwable("mTarget  , mRefreshHeadView ,mRefreshFootView don't null");
        }
        // Registers a HeadLayoutListener bound to this view on the head's view tree, then makes
        // the head the RefreshIndicator.
        mRefreshHeadView.getViewTreeObserver().addOnGlobalLayoutListener(new HeadLayoutListener(this));
        setUpOnViewOffset(mRefreshHeadView);

        // A content view implementing LoadMoreHandler reports load-more requests back to this view
        // through onLoadMore.
        if (mTarget instanceof LoadMoreHandler) {
            iloadHandler = (LoadMoreHandler) mTarget;
            iloadHandler.setLoadMoreListener(this);
        }
    }

    /**
     * 将内容移动到指定的top位置
     *
     * @param top
     */
    private void updateUpLayout(int top) {
        int oldTop = mTarget.getTop();
        // offsetTopAndBottom is relative, so the absolute top becomes a delta: old top 80 and
        // target 60 give -20.
        int targetTop = top - oldTop;
        mTarget.offsetTopAndBottom(targetTop);
        mCurrentOffsetTop = mTarget.getTop();
        // The indicator is not told about tops 0 or head height; RefreshHeadView ignores head
        // height anyway.
        if (mCurrentOffsetTop != 0 && mCurrentOffsetTop != mRefreshHeadHeight) {
            onOffset(targetTop, mCurrentOffsetTop, mRefreshHeadHeight, true);
            postInvalidate();
        }
    }

    private void onOffset(int offset, int currOffsetTop, int headerHeight, boolean isInvalidate) {
        if (upOffset != null)
            upOffset.onOffset(currOffsetTop, headerHeight);
    }

    /**
     * 是否为最后一项
     */
    boolean isLastItemVisible() {
        // Casts without a check, so it needs an AbsListView content. A missing or empty adapter
        // counts as the end; otherwise the last visible position must reach the second-to-last
        // item and that child's bottom must not pass the list's bottom.
        AbsListView listView = (AbsListView) mTarget;
        final Adapter adapter = listView.getAdapter();

        if (null == adapter || adapter.isEmpty()) {
            return true;
        } else {
            final int lastItemPosition = listView.getCount() - 1;
            final int lastVisiblePosition = listView.getLastVisiblePosition();

            // E.g. with 20 items, last visible 18 or 19 qualifies and the bottom of that child
            // decides.
            if (lastVisiblePosition >= lastItemPosition - 1) {
                final int childIndex = lastVisiblePosition - listView.getFirstVisiblePosition();
                final View lastVisibleChild = listView.getChildAt(childIndex);
                if (lastVisibleChild != null) {
                    return lastVisibleChild.getBottom() <= listView.getBottom();
                }
            }
        }
        return false;
    }

    /**
     * 判定当前列表是不是顶部
     */
    private boolean isFirstItemVisible() {
        final AbsListView listView = (AbsListView) mTarget;
        final Adapter adapter = listView.getAdapter();

        if (null == adapter || adapter.isEmpty()) {
            return true;

        } else {
            // Requires first visible position 0, and the first child's top not above the list's
            // top.
            if (listView.getFirstVisiblePosition() == 0) {
                final View firstVisibleChild = listView.getChildAt(0);
                if (firstVisibleChild != null) {
                    return (null != firstVisibleChild ? firstVisibleChild.getTop() : 0) >= listView.getTop();
                }
            }
        }
        return false;
    }

    private void stopAnim() {
        if (!mScroller.isFinished()) {// abort the scroller's animation
            mScroller.abortAnimation();
        }
    }

    /**
     * reset state
     */
    public void onRefreshComplete() {
        // State 0 is set first, then setRefreshing(false), which in RefreshHeadView resets the
        // state to -1, then the content closes.
        chagneState(0);
        if (upOffset != null)
            upOffset.setRefreshing(false);
        closeView();
    }

    /**
     * 更改状态
     */
    private void onRefreshData() {
        // Guarded by mRefreshing; the flag is set only when a listener is present, while the
        // indicator gets state 2 either way.
        if (!mRefreshing) {
            if (upOffset != null)
                upOffset.setRefreshing(true);
            if (mListener != null) {
                mListener.onRefresh();
                mRefreshing = true;
            }
            chagneState(2);

        }
    }

    @Override
    public void onLoadMore(String url) {
        // Entry point for requests from the content's LoadMoreHandler.
        loadMore(url);
    }

    /**
     * load more
     */
    private void loadMore(String url) {
        // Ignored during a refresh or an ongoing load; otherwise the handler starts, the listener
        // gets the url, and isLoadMore stays set until onLoadMoreComplete.
        if (!mRefreshing && !isLoadMore) {
            if (iloadHandler != null)
                iloadHandler.startLoadMore();
            if (mListener != null)
                mListener.onLoadMore(url);
            isLoadMore = true;
        }
    }

    public void onLoadMoreComplete(String emptyMsg) {
        // Clears the flag so pulls and new load-more requests work again, and hands emptyMsg to
        // the content handler.
        isLoadMore = false;
        if (iloadHandler != null)
            iloadHandler.notifyLoadMoreComplete(emptyMsg);
    }
}
