package com.bratevel.doolandbasesdk;

import android.view.View;
import android.widget.ImageView;

import com.bratevel.common.view.TextProgressView;
import com.bratevel.sdk.R;

/**
 * Applies a download state to the row tagged with fileId. State 1 or 3 shows pause, 0 shows
 * download, and any other value hides both views.
 */
final class StateUpdater implements Runnable
{
	// 将分线程和Activity联系在一起，得到该Acticity中UI
	final DownloadCallback owner;
	final String fileId;
	final int state;

	StateUpdater(DownloadCallback owner, String fileId, int state)
	{
		this.owner = owner;
		this.fileId = fileId;
		this.state = state;
	}

	public final void run()
	{
		// 此处的adapter是从BookshelfActivity的bookshelfAdapter中获取的，通过BookshelfActivity的开放属性bookshelfAdapter
		BookshelfAdapter adapter = owner.activity.bookshelfAdapter;
		//通过activity(this.activity)获取gridView对象,再通过gridView获取相同tag的view控件,弹出的对象为进度条对象,并强制转换
		TextProgressView tempView = (TextProgressView) adapter.activity.gridView.findViewWithTag(fileId);
		// 根据fileId + "iv"去查找gridView的子对象拥有代号 + "iv"的下载图标控件
		ImageView tempImageView = (ImageView) adapter.activity.gridView.findViewWithTag(fileId + "iv");
		// If either view is not found, only the bean state is updated before returning, so a
		// later rebind shows the new state.
		if ((tempView == null) || (tempImageView == null)) {
			adapter.updateState(fileId, state);
			return;
		} 
		// 根据传入的state设置下载图标样式
		if (state == 1 || state == 3) {
			tempImageView.setImageResource(R.drawable.bratevel_iv_pause);
		} else if (state == 0) {
			tempImageView.setImageResource(R.drawable.bratevel_iv_download);
		} else {
			// 强制不显示
			tempView.setVisibility(View.INVISIBLE);
			tempImageView.setVisibility(View.GONE);
		} 
		// The bean state is updated after the views, so a later rebind shows the same state.
		adapter.updateState(fileId, state);
	}
}
