/*
 * Shows a ListView in an animated popup. The constructor inflates the layout and wraps its dim and
 * main views in an AnimatedPopup with fading on, and showWithAdapter sets the adapter before
 * showing.
 */
package com.bratevel.common.pw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bratevel.common.util.PrefsUtil;
import com.bratevel.sdk.R;

public final class ChapterSelectPopup {
	//弹出窗口基础布局解析器
	private LayoutInflater inflater;
	//页单内容根布局
	private View root;
	//背景阴影遮罩
	private View bgInvalid;
	//主布局
	private View mainLayout;
	//目录列表
	private ListView listView;
	//动画PopupWindows
	private AnimatedPopup popup;

	public ChapterSelectPopup(Context context) {

		//加载布局
		inflater = LayoutInflater.from(context);
		root = inflater.inflate(R.layout.bratevel_pw_selete_jx_mulu, null);
		bgInvalid = root.findViewById(R.id.pw_more_data_bg_invalid);
		mainLayout = root.findViewById(R.id.pw_more_data_main_ll);
		listView = (ListView) root.findViewById(R.id.jx_mulu_bookshelf_lv);

		//构建PopupWindows
		
		popup = new AnimatedPopup(root, bgInvalid, mainLayout,true);
		
		// The panel background is the night color in read mode and white otherwise, and it is
		// chosen only once, at construction.
		if (PrefsUtil.isReadMode(context)) {
			mainLayout.setBackgroundColor(context.getResources().getColor(R.color.read_night_bg_black));
		} else {
			mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
	}
	
	public final void hide() {
		popup.hide();
	}
	//===显示pop的方法
	public final void showWithAdapter(BaseAdapter adapter) {
		// 为listview设置adapter
		listView.setAdapter(adapter);
		
		// 显示pop
		popup.show();
	}
}
