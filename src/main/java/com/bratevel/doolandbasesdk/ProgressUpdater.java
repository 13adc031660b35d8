package com.bratevel.doolandbasesdk;

import com.bratevel.common.view.TextProgressView;

final class ProgressUpdater implements Runnable
{
	// 将分线程和Activity联系在一起，得到该Acticity中UI
	final DownloadCallback owner;
	final int progress;
	final String fileId;

	ProgressUpdater(DownloadCallback owner, int progress, String fileId)
	{
		this.owner = owner;
		this.progress = progress;
		this.fileId = fileId;
	}

	public final void run() 
	{
		// 此处的adapter是从BookshelfActivity的bookshelfAdapter中获取的，通过BookshelfActivity的开放属性bookshelfAdapter
		BookshelfAdapter adapter = owner.activity.bookshelfAdapter;
		// findViewWithTag returns null when no bound row carries this fileId. The update is then
		// dropped, and the next bind redraws progress from the file size.
 		// 通过activity(gridView-->GridView)获取与之对应的唯一tag对象,并强制转换
		TextProgressView tempView = (TextProgressView) adapter.activity.gridView.findViewWithTag(fileId);
		// 判断将要更新的进度条是否存在
		if (tempView != null) 
		{
			// 进度条的赋值
			tempView.setProgress(progress);
		}
	}
}
