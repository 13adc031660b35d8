/*
 * Posted by DownloadCallback.onStart, it looks up the bookshelf grid view tagged fileId plus "01";
 * when found, it sets that file's bean state to 0 and shows the download icon.
 */
package com.bratevel.doolandbasesdk;

import android.widget.ImageView;

import com.bratevel.sdk.R;

final class ResetStateRunnable implements Runnable
{
	// 将分线程和Activity联系在一起，得到该Acticity中UI
	final DownloadCallback owner;
	final String fileId;

	ResetStateRunnable(final DownloadCallback owner, final String fileId)
	{
		this.owner = owner;
		this.fileId = fileId;
	}

	public final void run()
	{
		// 此处的adapter是从BookshelfActivity的bookshelfAdapter中获取的，通过BookshelfActivity的开放属性bookshelfAdapter
		BookshelfAdapter adapter = owner.activity.bookshelfAdapter;
		// 通过gridView查找tag为fileId + "01"的下载图标控件
		ImageView tempImageView = (ImageView) adapter.activity.gridView.findViewWithTag(fileId + "01");
		// With no view found nothing happens, not even the bean update, so the state stays as it
		// was.
		if (tempImageView != null) 
		{
			// 更新数据状态
			adapter.updateState(fileId, 0);
			tempImageView.setImageResource(R.drawable.bratevel_iv_download);
		}
	}
}
