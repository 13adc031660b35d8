/*
 * A bottom sheet for picking where to share. showShareChooseDialog stores the link, image path,
 * title and text in fields, builds a dialog and fills a grid from two matching arrays of icons and
 * names. A tap closes the dialog and calls choose with the position and its name. Subclasses do
 * the sharing in choose, reading the stored fields. An optional dismiss listener runs each time
 * the dialog closes, however it closes.
 */
package com.bratevel.share_library;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.ninestar.reader.R;

/**
 * 分享平台选择框: 从底部弹出, 列出可分享的平台, 选中后关闭并把平台序号和名称交给 choose.
 * 要分享的链接、图片、标题和内容保存在字段里, 供 choose 的实现取用.
 */
public abstract class ShareChooseDialog {
	/**
	 * ICONS and NAMES line up by index, and the index is the platform number passed to choose, so
	 * reordering one array means reordering the other.
	 */
	private static final int[] ICONS = { R.drawable.ic_share_weixin, R.drawable.ic_share_friend, R.drawable.ic_share_sina, R.drawable.ic_share_tencent };
	private static final String[] NAMES = { "微信好友", "朋友圈", "新浪微博", "QQ" };

	protected Context context;
	/**
	 * Replaced on each show, so choose sees the values of the latest call.
	 */
	protected String url, imgPath, title, content;
	private IOndismiss dismissListener;

	public ShareChooseDialog(Context context) {
		this.context = context;
	}

	/**
	 * 选中平台后调用, platform 为序号, platformName 为显示的名称.
	 */
	public abstract void choose(int platform, String platformName);

	public void showShareChooseDialog(String url, String imgPath, String title, String content) {
		this.url = url;
		this.imgPath = imgPath;
		this.title = title;
		this.content = content;
		// A new dialog is built on every call.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.share_dialog_choose);
		Window window = dialog.getWindow();
		// The window is null-checked before styling; without it the dialog shows unstyled.
		if (window != null) {
			// The window's own background is cleared, so only the layout's background shows.
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.setGravity(Gravity.BOTTOM);
			// Full width and only as tall as the content, pinned to the bottom edge.
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		}
		dialog.findViewById(R.id.dialog_share_choose_close_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing by the icon chooses nothing; only the dismiss listener runs.
				dialog.dismiss();
			}
		});
		GridView gridView = (GridView) dialog.findViewById(R.id.dialog_share_choose_gridview);
		gridView.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				// The count comes from NAMES, so ICONS must be at least as long.
				return NAMES.length;
			}

			@Override
			public Object getItem(int position) {
				return NAMES[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled cells keep their layout; the icon and name are set again below.
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.share_item_choose, parent, false);
				}
				((ImageView) convertView.findViewById(R.id.item_share_choose_iv)).setImageResource(ICONS[position]);
				((TextView) convertView.findViewById(R.id.item_share_choose_tv)).setText(NAMES[position]);
				return convertView;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The dialog closes before choose runs, so choose never sees it open.
				dialog.dismiss();
				// The position is the platform number; a tap on the second cell gives choose(1,
				// NAMES[1]).
				choose(position, NAMES[position]);
			}
		});
		// 监听器可在弹出之后再设置, 关闭时才读取
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// The dismiss listener is optional; with none set, closing does nothing more.
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}
			}
		});
		// Shown last, after all listeners are in place.
		dialog.show();
	}

	public void setDialogDismissListener(IOndismiss listener) {
		// Kept across shows, so one listener covers every later dialog.
		this.dismissListener = listener;
	}

	/**
	 * Called each time the dialog closes, whether by a choice or by the close icon.
	 */
	public interface IOndismiss {
		void onDismiss();
	}
}
