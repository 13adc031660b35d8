/*
 * Base adapter that holds a data list and a LayoutInflater; subclasses supply getView. The list is
 * kept by reference, so appendData changes the same list object the caller passed to the
 * constructor or to setData.
 */
package com.bratevel.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类: 持有数据列表和 LayoutInflater, 子类只需实现 getView.
 */
public abstract class RootAdapter<T> extends BaseAdapter {
	Context mContext;
	private LayoutInflater inflater;
	private List<T> data;

	public RootAdapter(Context context, List<T> data) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		this.data = data;
	}

	/** 替换数据并刷新 **/
	public void setData(List<T> data) {
		// null is allowed; getCount then reports 0.
		this.data = data;
		notifyDataSetChanged();
	}

	/** 追加数据(加载更多)并刷新 **/
	public void appendData(List<T> more) {
		if (more == null) {
			return;
		}
		// Creates a list only when none is set, so appending works after setData(null).
		if (data == null) {
			data = new ArrayList<T>();
		}
		data.addAll(more);
		notifyDataSetChanged();
	}

	public List<T> getData() {
		return data;
	}

	public Context getContext() {
		return mContext;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return data == null ? 0 : data.size();
	}

	@Override
	public T getItem(int position) {
		// No null or range check; callers must use positions below getCount().
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when items are inserted or removed.
		return position;
	}
}
