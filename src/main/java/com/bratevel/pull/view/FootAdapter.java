/*
 * A grid adapter that adds a loading row beneath the subclass's cells. Item positions come first.
 * When the footer is enabled, the last row is padded with blank cells, and one more full row
 * follows with the loading text in its middle column. Blank cells are ordinary cells that the
 * subclass's clearView empties. Column count, position tests and view recycling all derive from
 * getColumns, which must be positive.
 */
package com.bratevel.pull.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带加载行的网格适配器。开启加载行时，最后一行先用空格子补满，再加一整行：中间一格显示“正在加载...”，
 * 其余为空格子。空格子是子类的普通格子经 clearView 隐藏内容而成。
 */
public abstract class FootAdapter<T> extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private List<T> data = new ArrayList<T>();
	private boolean footerViewEnable = true;
	/**
	 * One loading view is created lazily and returned for the foot position every time.
	 */
	private TextView footView;

	public FootAdapter(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 每行格子数
	 */
	public abstract int getColumns();

	/**
	 * 隐藏格子内容，用作空格子
	 */
	public abstract View clearView(View footView);

	/**
	 * @param isGetViewForFoot false 时新建格子；true 时复用 view（它已带有子类设置的 tag）
	 */
	public abstract View getView(int position, View view, ViewGroup parent,
			boolean isGetViewForFoot);

	public Context getContext() {
		return mContext;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public List<T> getData() {
		return data;
	}

	public int getItemSize() {
		return data.size();
	}

	public void setData(List<T> list) {
		// The caller's list is copied, so later changes to it do not reach the adapter; null
		// leaves it empty.
		data = new ArrayList<T>();
		if (list != null) {
			data.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void appendData(List<T> list) {
		if (list != null) {
			data.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void setFooterViewEnable(boolean enable) {
		footerViewEnable = enable;
		notifyDataSetChanged();
	}

	// 补满最后一行后的格子数
	private int getFullRowsSize() {
		int columns = getColumns();
		// Rounds the item count up to whole rows: with 3 columns, 7 items give (7+2)/3*3 = 9
		// cells.
		return (getItemSize() + columns - 1) / columns * columns;
	}

	private boolean isFootPosition(int position) {
		// The middle column of the extra row; with 3 columns and 7 items it is 9 + 1 = 10, and
		// cells 9 and 11 stay blank.
		return footerViewEnable && position == getFullRowsSize() + getColumns() / 2;
	}

	@Override
	public int getCount() {
		// Padded rows plus one row: 12 for 7 items in 3 columns; with no items, one row of 3 cells
		// holding only the loading text.
		return footerViewEnable ? getFullRowsSize() + getColumns() : getItemSize();
	}

	@Override
	public T getItem(int position) {
		// Padding and footer positions have no item.
		return position < getItemSize() ? data.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// The loading view gets its own view type, so it is never handed back as convertView for
		// an ordinary cell.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return isFootPosition(position) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (isFootPosition(position)) {
			if (footView == null) {
				footView = new TextView(mContext);
				footView.setGravity(Gravity.CENTER);
				footView.setPadding(0, 20, 0, 20);
				footView.setText("正在加载...");
				footView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
			}
			return footView;
		}
		// A non-null convertView is always an ordinary cell here, since the view types keep the
		// footer apart, so the subclass reuses it.
		View view = getView(position, convertView, parent, convertView != null);
		// Cells past the data become blanks.
		return position < getItemSize() ? view : clearView(view);
	}
}
