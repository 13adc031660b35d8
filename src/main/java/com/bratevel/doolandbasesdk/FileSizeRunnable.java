/*
 * Recomputes one row's progress from the file on disk: it reads the size at bean.path, passes it
 * with bean.fileSize to getUsagePercent, and writes the value to the holder's progress view and
 * the adapter's shared progress field.
 */
package com.bratevel.doolandbasesdk;

import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.util.FileSizeUtil2;

// Runnable中使用的参数都是final的,因为将匿名内部类复制到java编译器自动生成的私有字段属性
final class FileSizeRunnable implements Runnable
{
	final BookshelfAdapter adapter;
	final BookItemViewHolder holder;
	final OfflineSubBean bean;

	FileSizeRunnable(BookshelfAdapter adapter, OfflineSubBean bean, BookItemViewHolder holder)
	{
		this.adapter = adapter;
		this.bean = bean;
		this.holder = holder;
	}

	public final void run()
	{
		long size = FileSizeUtil2.getFileSize(bean.path);
		adapter.progress= FileSizeUtil2.getUsagePercent(size, bean.fileSize);
		holder.progressView.setProgress(adapter.progress);
	}
}
