/*
 * Every adapter item becomes a child at once, and a rebuild reuses old children only by position.
 * Children are measured and stacked end to end, and the whole content moves with scrollTo, clamped
 * between 0 and maxScroll. A touch that moves past the touch slop becomes a drag that scrolls the
 * content; a shorter one ends as a click on the item under the lift point. Scroll requests made
 * before layout wait in pendingPosition until onLayout has placed the children.
 */
package com.bratevel.view.mupdf;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 单行（或单列）滚动列表：一个条目一个子视图，沿滚动方向依次排开，拖动滚动，点按条目通知
 * OnItemClickListener。数据变化时按新数据重建子视图。
 */
public class TwoWayView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private ScrollOrientation orientation = ScrollOrientation.VERTICAL;
	/**
	 * Both a change and an invalidation rebuild every child from the adapter.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			populate();
		}

		@Override
		public void onInvalidated() {
			populate();
		}
	};
	private final int touchSlop;
	/**
	 * downPos is where the gesture began, used for the slop test; lastPos is where the last scroll
	 * step ended.
	 */
	private float downPos;
	private float lastPos;
	private boolean dragging;
	/** 布局完成前请求的定位：条目和偏移，-1 表示没有 */
	private int pendingPosition = -1;
	private int pendingOffset;

	public TwoWayView(Context context) {
		this(context, null);
	}

	public TwoWayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOrientation(ScrollOrientation orientation) {
		this.orientation = orientation;
		// The old offset belongs to the other axis, so scrolling restarts at the start.
		scrollTo(0, 0);
		requestLayout();
	}

	private boolean horizontal() {
		return orientation == ScrollOrientation.HORIZONTAL;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Detaching from the old adapter stops its changes from rebuilding this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		populate();
	}

	/**
	 * Rebuilds the children from the adapter, handing the old child of each position back as its
	 * convert view.
	 */
	private void populate() {
		View[] old = new View[getChildCount()];
		for (int i = 0; i < old.length; i++) {
			old[i] = getChildAt(i);
		}
		removeAllViewsInLayout();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			// The view formerly at the same index is offered for reuse, whatever item it showed.
			View child = adapter.getView(i, i < old.length ? old[i] : null, this);
			LayoutParams lp = child.getLayoutParams();
			if (lp == null) {
				lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			}
			// With preventRequestLayout true, each child is added without its own layout request;
			// one requestLayout follows after all are added.
			addViewInLayout(child, -1, lp, true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Along the scroll axis, a child with an exact size gets that size; WRAP_CONTENT or
		// MATCH_PARENT gets an unbounded spec, since the content may be longer than the view.
		int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int length = 0;
		int breadth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			if (horizontal()) {
				child.measure(childSpec(free, lp.width),
						getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
				length += child.getMeasuredWidth();
				breadth = Math.max(breadth, child.getMeasuredHeight());
			} else {
				child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
						childSpec(free, lp.height));
				length += child.getMeasuredHeight();
				breadth = Math.max(breadth, child.getMeasuredWidth());
			}
		}
		int width = horizontal() ? length : breadth;
		int height = horizontal() ? breadth : length;
		// Content size plus padding, cut down by resolveSize to any AT_MOST or EXACTLY limit from
		// the parent.
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	private static int childSpec(int free, int size) {
		return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY) : free;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int pos = horizontal() ? getPaddingLeft() : getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (horizontal()) {
				child.layout(pos, getPaddingTop(), pos + w, getPaddingTop() + h);
				pos += w;
			} else {
				child.layout(getPaddingLeft(), pos, getPaddingLeft() + w, pos + h);
				pos += h;
			}
		}
		// A deferred selection applies once, after the children have their positions, and is
		// dropped if the list has shrunk below it.
		if (pendingPosition >= 0) {
			int position = pendingPosition;
			pendingPosition = -1;
			if (position < getChildCount()) {
				scrollToItem(position, pendingOffset);
			}
		} else {
			// Otherwise the current scroll is clamped again, because shorter content can leave it
			// past the new end.
			scrollToClamped(horizontal() ? getScrollX() : getScrollY());
		}
	}

	private int maxScroll() {
		if (getChildCount() == 0) {
			return 0;
		}
		View last = getChildAt(getChildCount() - 1);
		// With the last child's right edge at 1500, no padding and a width of 1000, scroll can
		// reach 500; content shorter than the view gives 0.
		int end = horizontal() ? last.getRight() + getPaddingRight() - getWidth()
				: last.getBottom() + getPaddingBottom() - getHeight();
		return Math.max(0, end);
	}

	private void scrollToClamped(int value) {
		value = Math.max(0, Math.min(maxScroll(), value));
		if (horizontal()) {
			scrollTo(value, 0);
		} else {
			scrollTo(0, value);
		}
	}

	/**
	 * Scrolls so that the item at position starts offset pixels from the start of the view.
	 */
	public void setSelectionFromOffset(int position, int offset) {
		if (position < 0 || position >= getChildCount()) {
			return;
		}
		// Before layout, the children have no positions to scroll to, so the request waits for
		// onLayout.
		if (isLayoutRequested() || getWidth() == 0) {
			pendingPosition = position;
			pendingOffset = offset;
			return;
		}
		scrollToItem(position, offset);
	}

	private void scrollToItem(int position, int offset) {
		View child = getChildAt(position);
		// A child at left 800 with offset 100 scrolls to 700, which is then clamped like any other
		// scroll.
		scrollToClamped((horizontal() ? child.getLeft() : child.getTop()) - offset);
	}

	@Override
	public void setSelection(int position) {
		setSelectionFromOffset(position, 0);
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public int getFirstVisiblePosition() {
		int start = horizontal() ? getScrollX() : getScrollY();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The first child whose end lies past the scroll start is at least partly in sight; if
			// there is none, the last index is returned, which is -1 when the list is empty.
			if ((horizontal() ? child.getRight() : child.getBottom()) > start) {
				return i;
			}
		}
		return getChildCount() - 1;
	}

	@Override
	public int getLastVisiblePosition() {
		int end = horizontal() ? getScrollX() + getWidth() : getScrollY() + getHeight();
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			if ((horizontal() ? child.getLeft() : child.getTop()) < end) {
				return i;
			}
		}
		// Reached only when no child starts before the visible end, as in an empty list.
		return -1;
	}

	private float axis(MotionEvent ev) {
		return horizontal() ? ev.getX() : ev.getY();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downPos = lastPos = axis(ev);
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Once the move passes the slop, the drag is taken from the child, which loses the
				// rest of the gesture.
				if (Math.abs(axis(ev) - downPos) > touchSlop) {
					dragging = true;
					lastPos = axis(ev);
				}
				break;
			default:
				break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downPos = lastPos = axis(ev);
				dragging = false;
				// Claiming the down event keeps the moves and the up that follow coming here.
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!dragging && Math.abs(axis(ev) - downPos) > touchSlop) {
					dragging = true;
				}
				if (dragging) {
					// The content follows the finger: moving from x 300 to x 280 adds 20 to the
					// scroll.
					scrollToClamped((horizontal() ? getScrollX() : getScrollY()) + (int) (lastPos - axis(ev)));
					// Stops the parent from taking the gesture once this view scrolls.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				lastPos = axis(ev);
				return true;
			case MotionEvent.ACTION_UP:
				if (!dragging) {
					// The lift point is turned into content coordinates by adding the scroll,
					// which is where the child bounds lie.
					int x = (int) ev.getX() + getScrollX();
					int y = (int) ev.getY() + getScrollY();
					for (int i = 0; i < getChildCount(); i++) {
						View child = getChildAt(i);
						if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
							performItemClick(child, i, adapter.getItemId(i));
							break;
						}
					}
				}
				dragging = false;
				return true;
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				return true;
			default:
				return super.onTouchEvent(ev);
		}
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
}
