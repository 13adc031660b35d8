/*
 * Builds a row of a hidden preview image, a seek bar and a page label. Call setPageCount, then
 * initView, before setCurrentPage. While the user drags, the listener gets each page reached,
 * along with the preview view to fill. On release the preview hides and the final page is
 * reported.
 */
package com.bratevel.view.mupdf;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bratevel.pdf_library.R;

/**
 * 页码滑动条：拖动时显示所到页的预览图和页码，松手后通知所选的页（页码从 0 起，按单页计）
 */
public class SlideView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

	public interface OnSlideListener {
		/** 拖动中到达 page，预览图放进 preview */
		void onSliding(int page, ImageView preview);

		/** 松手，选定 page */
		void onSlideEnd(int page);
	}

	private int pageCount;
	private SeekBar seekBar;
	private TextView pageText;
	private ImageView preview;
	private OnSlideListener listener;

	public SlideView(Context context) {
		super(context);
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void initView() {
		removeAllViews();
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		Context context = getContext();
		preview = new ImageView(context);
		preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
		preview.setVisibility(View.INVISIBLE);
		addView(preview, new LayoutParams(getResources().getDimensionPixelSize(R.dimen.preview_image_width_small),
				getResources().getDimensionPixelSize(R.dimen.preview_image_height_small)));
		seekBar = new SeekBar(context);
		// Progress runs from 0 to pageCount - 1, one step per page; the floor of 0 keeps an empty
		// document from giving a negative max.
		seekBar.setMax(Math.max(0, pageCount - 1));
		seekBar.setOnSeekBarChangeListener(this);
		addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		pageText = new TextView(context);
		pageText.setTextColor(0xFFFFFFFF);
		addView(pageText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		showPage(0);
	}

	public void setOnSlideListener(OnSlideListener listener) {
		this.listener = listener;
	}

	public void setCurrentPage(int page) {
		// setProgress clamps to the bar's range, so the label reads back the stored value rather
		// than the argument.
		seekBar.setProgress(page);
		showPage(seekBar.getProgress());
	}

	private void showPage(int page) {
		// Shown one-based: progress 0 of 20 pages reads 1/20.
		pageText.setText((page + 1) + "/" + pageCount);
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		showPage(progress);
		// Only drags reach the listener; moves made by setCurrentPage just update the label.
		if (fromUser && listener != null) {
			listener.onSliding(progress, preview);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		// The previous preview is cleared before the image shows, so a stale page does not flash.
		preview.setImageDrawable(null);
		preview.setVisibility(View.VISIBLE);
		if (listener != null) {
			listener.onSliding(bar.getProgress(), preview);
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		preview.setVisibility(View.INVISIBLE);
		if (listener != null) {
			listener.onSlideEnd(bar.getProgress());
		}
	}
}
