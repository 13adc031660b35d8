/*
 * Builds one strip item for each entry of core.countPages(), labels it with one-based page
 * numbers, sizes its image from setPageSize, and starts a background preview load for it. Item
 * views are reused, so each ImageView carries the position it currently shows as its tag.
 * drawPagePreview ignores results whose tag no longer matches.
 */
package com.bratevel.view.mupdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFCore;
import com.bratevel.handler.mupdf.PageSpread;
import com.bratevel.handler.mupdf.PreviewCache;
import com.bratevel.pdf_library.R;

/**
 * 预览条的适配器：每项是一页（双页模式下一个对开页）的预览图和页码，选中的一项有底色。
 * 预览图由 PreviewCache 在后台取出，交回 drawPagePreview。
 */
public class PreviewPagerAdapter extends BaseAdapter {

	private final Context context;
	private final MuPDFCore core;
	private final PreviewCache previewCache;
	private final TwoWayView listView;
	private Point pageSize;
	private int selectedPage = -1;

	public PreviewPagerAdapter(Context context, MuPDFCore core, PreviewCache previewCache, TwoWayView listView) {
		this.context = context;
		this.core = core;
		this.previewCache = previewCache;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return core.countPages();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pdf_preview_pager, parent, false);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.preview_pager_bm_pv);
		TextView numView = (TextView) convertView.findViewById(R.id.preview_pager_num_tv);
		View mainLayout = convertView.findViewById(R.id.preview_pager_main_ll);
		// Spread i (i > 0) holds pages 2i and 2i+1, counted from 1; a last spread may hold one.
		boolean spread = core.getDisplayPages() == 2 && position != 0;
		// With five single pages, item 2 passes 4 < 5 and reads 4-5; with four pages the test
		// fails and it reads 4. Position 0 is always the lone first page, labelled 1.
		boolean twoPage = spread && position * 2 < core.countSinglePages();
		if (twoPage) {
			numView.setText((position * 2) + "-" + (position * 2 + 1));
		} else {
			numView.setText(String.valueOf(spread ? position * 2 : position + 1));
		}
		mainLayout.setBackgroundColor(position == selectedPage
				? context.getResources().getColor(R.color.thumbnail_selected_background) : Color.TRANSPARENT);
		if (pageSize != null) {
			ViewGroup.LayoutParams lp = imageView.getLayoutParams();
			// A two-page item is twice as wide as one page, at the same height.
			lp.width = twoPage ? pageSize.x * 2 : pageSize.x;
			lp.height = pageSize.y;
			imageView.setLayoutParams(lp);
		}
		// The tag tells drawPagePreview which page the view shows now.
		imageView.setTag(position);
		// Cleared first, so a reused view does not show its previous page until the new preview
		// arrives.
		imageView.setImageBitmap(null);
		previewCache.loadSpreadAsync(position, imageView);
		return convertView;
	}

	public void setSelectedPage(int page) {
		selectedPage = page;
		// Through TwoWayView's observer, this rebuilds every item and starts its preview load
		// again.
		notifyDataSetChanged();
	}

	/**
	 * Marks the page the reader shows and brings it into the strip when it is out of sight.
	 */
	public void requestPage(int page) {
		setSelectedPage(page);
		// A page already in sight is not scrolled to; otherwise it is brought to the leading edge.
		if (page < listView.getFirstVisiblePosition() || page > listView.getLastVisiblePosition()) {
			listView.setSelectionFromOffset(page, 0);
		}
	}

	public void setPageSize(Point size) {
		pageSize = size;
		notifyDataSetChanged();
	}

	/**
	 * Puts the spread into the item view, unless that view has moved on to another page.
	 */
	public void drawPagePreview(int page, PageSpread spread, Object target) {
		ImageView imageView = (ImageView) target;
		// Integer.valueOf compares by value with the Integer tag set in getView.
		if (!Integer.valueOf(page).equals(imageView.getTag())) {
			return;
		}
		Bitmap left = spread.getLeftBitmap();
		Bitmap right = spread.getRightBitmap();
		if (right == null) {
			imageView.setImageBitmap(left);
			return;
		}
		// Two pages are joined into one new bitmap: the widths are added, the height is the taller
		// of the two, and the right page starts where the left one ends.
		Bitmap both = Bitmap.createBitmap(left.getWidth() + right.getWidth(),
				Math.max(left.getHeight(), right.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(both);
		canvas.drawBitmap(left, 0, 0, null);
		canvas.drawBitmap(right, left.getWidth(), 0, null);
		imageView.setImageBitmap(both);
	}
}
