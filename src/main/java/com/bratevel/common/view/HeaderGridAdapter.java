/*
 * Puts headers ahead of a wrapped ListAdapter in a grid by giving each header numColumns
 * positions. The first of these shows the header's container and the rest are invisible
 * placeholders. Every position method compares against headers.size() * numColumns and shifts
 * later positions down by that count before asking the wrapped adapter. Observers registered here
 * hear about both header changes and the wrapped adapter's changes.
 */
package com.bratevel.common.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * 包装网格的适配器，把头部放在前面：每个头部占一整行，行首是头部容器，其余列是不可见的占位格子，
 * 之后才是被包装适配器的各项。
 */
final class HeaderGridAdapter implements ListAdapter {
	private final ArrayList<HeaderHolder> headers;
	private final ListAdapter adapter;
	private final DataSetObservable observable = new DataSetObservable();
	private int numColumns = 1;

	HeaderGridAdapter(ArrayList<HeaderHolder> headers, ListAdapter adapter) {
		this.headers = headers;
		this.adapter = adapter;
	}

	final void setNumColumns(int numColumns) {
		// Non-positive or unchanged counts are ignored. A real change moves every header row, so
		// observers are notified.
		if (numColumns > 0 && this.numColumns != numColumns) {
			this.numColumns = numColumns;
			notifyHeadersChanged();
		}
	}

	final void notifyHeadersChanged() {
		observable.notifyChanged();
	}

	// 头部与占位格子的总数
	private int getHeaderCells() {
		return headers.size() * numColumns;
	}

	@Override
	public int getCount() {
		return getHeaderCells() + (adapter == null ? 0 : adapter.getCount());
	}

	@Override
	public boolean isEmpty() {
		return (adapter == null || adapter.isEmpty()) && headers.isEmpty();
	}

	@Override
	public boolean areAllItemsEnabled() {
		// 有头部时占位格子不可点
		return adapter != null && adapter.areAllItemsEnabled() && headers.isEmpty();
	}

	@Override
	public boolean isEnabled(int position) {
		int headerCells = getHeaderCells();
		if (position < headerCells) {
			// Example with 2 headers and 3 columns: positions 0 to 5 are header cells, only 0 and
			// 3 can be enabled (and only if selectable), and position 7 is wrapped item 1.
			return position % numColumns == 0
					&& headers.get(position / numColumns).isSelectable;
		}
		return adapter != null && adapter.isEnabled(position - headerCells);
	}

	@Override
	public Object getItem(int position) {
		int headerCells = getHeaderCells();
		if (position < headerCells) {
			return position % numColumns == 0 ? headers.get(position / numColumns).data : null;
		}
		return adapter == null ? null : adapter.getItem(position - headerCells);
	}

	@Override
	public long getItemId(int position) {
		int headerCells = getHeaderCells();
		if (adapter != null && position >= headerCells) {
			return adapter.getItemId(position - headerCells);
		}
		// Header cells, and every position when there is no wrapped adapter, get id -1.
		return -1;
	}

	@Override
	public boolean hasStableIds() {
		return adapter != null && adapter.hasStableIds();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int headerCells = getHeaderCells();
		if (position < headerCells) {
			ViewGroup container = headers.get(position / numColumns).viewContainer;
			if (position % numColumns == 0) {
				return container;
			}
			// 占位格子与头部同高，不可见
			View placeholder = new View(parent.getContext());
			placeholder.setVisibility(View.INVISIBLE);
			// Uses the container's current height, which stays 0 until it has been laid out.
			placeholder.setMinimumHeight(container.getHeight());
			return placeholder;
		}
		// With no wrapped adapter, getCount equals the header cell count, so no position reaches
		// this line.
		return adapter.getView(position - headerCells, convertView, parent);
	}

	@Override
	public int getItemViewType(int position) {
		int headerCells = getHeaderCells();
		if (position < headerCells) {
			// Negative view types keep these cells out of the grid's recycling pool.
			return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
		}
		return adapter == null ? 0 : adapter.getItemViewType(position - headerCells);
	}

	@Override
	public int getViewTypeCount() {
		return adapter == null ? 1 : adapter.getViewTypeCount();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
		// Registered with both, so a change from either source reaches the grid.
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
	}
}
