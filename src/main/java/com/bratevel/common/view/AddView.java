/*
 * A bar that inflates its own layout and switches between a normal row (add, scan and
 * multiple-delete buttons) and a delete row (delete button, back button and a selected-count
 * label). Every clickable child shares one listener built with this view. The host hears of
 * multiple-delete through the IAddView passed to setIAddView. doClickMultipleDelete enters delete
 * mode. finishDelete and resetDefault leave it, and resetDefault also hides scan and
 * multiple-delete and clears the count.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.base.interfaces.IAddView;
import com.bratevel.sdk.R;

/**
 * 书架上面的添加和扫描按钮布局
 * 
 */
public class AddView extends RelativeLayout {

	private View addLl;
	private View deleteLl;
	View scanIv;
	private View addIv;
	private View multipleDeleteIv;
	private ImageView deleteIv;
	private View backTv;
	private TextView countTv;

	IAddView iAddView;

	/**
	 * Built during field initialisation, before the constructor body runs, so it already exists
	 * when initView attaches it to the buttons.
	 */
	private OnClickListener clickListener = new AddViewClickListener(this);

	public AddView(Context context, AttributeSet attrs) {
		super(context, attrs); // 构造函数
		// Passing this as the root attaches the layout's children directly to this view. initView
		// must run after this call, or its findViewById lookups return null.
		LayoutInflater.from(getContext()).inflate(R.layout.view_bookselft_add,
				this);
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		addLl = (View) findViewById(R.id.add_ll);
		scanIv = (View) findViewById(R.id.scan_iv);
		addIv = (View) findViewById(R.id.add_iv);
		multipleDeleteIv = (View) findViewById(R.id.multiple_delete_iv);

		deleteLl = (View) findViewById(R.id.delete_ll);
		deleteIv = (ImageView) findViewById(R.id.delete_iv);
		backTv = (View) findViewById(R.id.back_tv);
		countTv = (TextView) findViewById(R.id.count_tv);

		// 添加监听
		scanIv.setOnClickListener(clickListener);
		addIv.setOnClickListener(clickListener);
		multipleDeleteIv.setOnClickListener(clickListener);
		deleteIv.setOnClickListener(clickListener);
		backTv.setOnClickListener(clickListener);
	}

	final void setAddLlVisiblity(int visibility) {
		this.addLl.setVisibility(visibility);
	}

	final void setDeleteLlVisiblity(int visibility) {
		this.deleteLl.setVisibility(visibility);
	}

	/**
	 * The scan and multiple-delete buttons are always shown or hidden together.
	 */
	final void setScanDeleteVisiblity(int visibility) {
		this.scanIv.setVisibility(visibility);
		this.multipleDeleteIv.setVisibility(visibility);
	}

	public void changeDeleteIv(boolean isRed) {
		if (isRed) {
			deleteIv.setImageResource(R.drawable.delete_red);
		} else {
			deleteIv.setImageResource(R.drawable.delete_green);
		}
	}

	/**
	 * The rows switch even when no IAddView is set; only the callback is skipped.
	 */
	public void doClickMultipleDelete() {
		this.setScanDeleteVisiblity(View.GONE);
		this.setAddLlVisiblity(View.GONE);
		this.setDeleteLlVisiblity(View.VISIBLE);
		if (iAddView != null) {
			iAddView.multipleDelete();
		}
	}

	/**
	 * Unlike resetDefault, this leaves the scan and multiple-delete visibility and the count label
	 * as they are.
	 */
	public void finishDelete() {
		this.setDeleteLlVisiblity(View.GONE);
		this.setAddLlVisiblity(View.VISIBLE);
	}

	public void resetDefault() {
		this.setDeleteLlVisiblity(View.GONE);
		this.setScanDeleteVisiblity(View.GONE);
		this.setAddLlVisiblity(View.VISIBLE);
		this.setCount(0);
	}

	/**
	 * 设置选中书籍的数量
	 */
	public void setCount(int count) {
		// Zero or a negative count hides the label and empties its text. For example, 3 shows "3",
		// while 0 or -1 hides it.
		if (count <= 0) {
			countTv.setText("");
			countTv.setVisibility(View.GONE);
		} else {
			countTv.setText(String.valueOf(count));
			countTv.setVisibility(View.VISIBLE);
		}
	}

	public void setIAddView(IAddView iAddView) {
		this.iAddView = iAddView;
	}
}
