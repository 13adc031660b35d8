/*
 * Backs the bookshelf grid, binding one OfflineSubBean per row with cover, title, a progress view
 * and a download or pause icon chosen from the bean's state. Taps reach handleItemClick through
 * ItemClickListener, which either toggles a row's selection in edit mode or starts, stops or opens
 * the file; long presses toggle edit mode. Each bound row tags its progress view with fileId and
 * its icon with fileId plus "iv", and the download runnables locate visible rows by these tags.
 * Selections live in the activity's selectedItems, keyed by position.
 */
package com.bratevel.doolandbasesdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.view.TextProgressView;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.common.util.OpenTargetActivityUtils;
import com.bratevel.sdk.R;

import java.util.List;

public final class BookshelfAdapter extends BaseAdapter
{
	// 记录一个Activity,根据这个实例来获取其它Activity里面的变量和方法
	final BookshelfActivity activity;
	// 默认是false;
	private boolean editMode = false;
	/** 书刊的数据对象 */
	private List<OfflineSubBean> beans;
	/** 最近一次计算出的下载进度 */
	int progress = 0;

	// >>>>>>>>>>>>>>>>>>>>---构造方法---<<<<<<<<<<<<<<<<<<<<<<<
	public BookshelfAdapter(BookshelfActivity activity) {
		this.activity = activity;
	}

	// >>>>>>>>>>>>>>>>>>>>---内部方法---<<<<<<<<<<<<<<<<<<<<<<
	/** 获取书刊的属性对象 */
	private OfflineSubBean getBean(int position)
	{
		// Throws if beans is still null or position is out of range; getCount reports 0 while
		// beans is null, so the grid asks for no rows then.
		return beans.get(position);
	}

	/** 设置编辑模式 */
	protected final void toggleEditMode() 
	{
		// 改变当前的状态
		editMode = !editMode;
		// Every toggle, entering or leaving edit mode, drops all selections.
		activity.selectedItems.clear();
		// Labels are picked from the activity's flag before it is flipped below: when it was true
		// the button shows the edit label and the second button is hidden.
		if (activity.editMode) 
		{
			activity.rightButton.setText(activity.getString(R.string.edit));
			activity.secondButton.setVisibility(View.GONE);
		} else {
			activity.rightButton.setText(activity.getString(R.string.finish));
			activity.secondButton.setVisibility(View.VISIBLE);
		}
		// The adapter's editMode and activity.editMode are flipped separately, so they agree only
		// if both started equal.
		activity.editMode = !activity.editMode;
		// 生效状态
		notifyDataSetChanged();
	}

	/** 设置条目的状态并进行相应的操作 */
	protected final void handleItemClick(int position, BookItemViewHolder holder, OfflineSubBean bean) 
	{
		if (editMode)
		{
			// Keys are row positions, so a selection follows the position, not the bean, if the
			// list is replaced.
			if (activity.selectedItems.containsKey(position)) 
			{
				holder.rootView.setBackgroundColor(activity.whiteColor);
				// 取消选择
				activity.selectedItems.remove(Integer.valueOf(position));
				holder.selectImage.setImageResource(R.drawable.bratevel_checkbox_uncheck);
			} 
			else 
			{
				holder.rootView.setBackgroundColor(activity.lineColor);
				// 选择
				activity.selectedItems.put(position, bean);
				holder.selectImage.setImageResource(R.drawable.bratevel_checkbox_checked);
			}
		}
		else if(bean.state == 1 || bean.state == 3 )
		{
			// 停止下载,将数据库中状态修改为0 ----直接点停止下载
			bean.state = 0;
			// 更新本地状态数据
			activity.dbDao.updateOfflineSubeanById(bean.fileId, 0);
			// 让下载管理类暂停下载该文件
			activity.downloadManager.stopDownload(bean.fileId);
			// 更新UI --- 下载暂停
			holder.shadowImage.setImageResource(R.drawable.bratevel_iv_download);
			
		}
		else if(bean.state == 0)
		{
			// 开始下载,将数据库中状态修改为1 ---- 直接点击下载
			bean.state = 1;
			// Both download branches change the in-memory bean, the database row and the download
			// manager with the same fileId, so the next bind shows the matching icon.
			activity.dbDao.updateOfflineSubeanById(bean.fileId, 1);
			// 让下载管理类开始下载该文件
			activity.downloadManager.startDownload(bean.fileId);
			// 更新UI --- 正在下载
			holder.shadowImage.setImageResource(R.drawable.bratevel_iv_pause);
			
		}
		else if (bean.state == 2)
		{
			// 阅读 跳转到阅读页
			// 更新该文件的阅读时间
			activity.dbDao.updateReadTime(bean.fileId, System.currentTimeMillis());
			if (bean.state == 2) {
				// Ids starting with "tw" open the sweep reader with ConstantUtil.TW removed from
				// the id; every other id opens the PDF reader with the full fileId, title, stored
				// path and thumbnail.
				if (bean.fileId.startsWith("tw")) {
					OpenTargetActivityUtils.openJXOffLineSweepReaderActivity(activity.hostActivity,
							bean.fileId.replace(ConstantUtil.TW, ""));
				} else {
					OpenTargetActivityUtils.openReaderPdfActivity(activity.hostActivity, bean.fileId,
							bean.title, bean.path, bean.thumbnailURL);
				}
			}
		}
	}
	
	/** 根据状态更新对应的数据状态 */
	public final void updateState(String fileId, int state)
	{
		// 加强的循环---foreach循环 --- 迭代beans（集合）中的对象赋值给bean，循环完
		for (OfflineSubBean bean : beans)
		{
			// 找到fileId对应的数据
			if (bean.fileId.equals(fileId)) 
			{
				// Only the first bean with a matching fileId changes; an unknown fileId changes
				// nothing, and no views are redrawn here.
				bean.state = state;
				// 跳出循环
				break;
			}
		}
	}
	
	/**
	 * 设置beans(书籍)的数据
	 */
	public final void setBeans(List<OfflineSubBean> beans) {
		// The list is kept by reference, so updateState and handleItemClick change the caller's
		// beans directly.
		this.beans = beans;
		// 更新UI
		notifyDataSetChanged();  
	}

	public final int getCount() {
		return beans == null ? 0 : beans.size();
	}

	public final Object getItem(int position) {
		return getBean(position);
	}

	public final long getItemId(int position) {
		// Ids are positions, so they are not stable across setBeans.
		return position;
	}

	public final View getView(final int position, View convertView, ViewGroup parent) 
	{
		BookItemViewHolder holder = null;
		if (convertView == null) 
		{
			convertView = activity.getLayoutInflater().inflate(R.layout.bratevel_grid_local_info_item_view, null);
			holder = new BookItemViewHolder();
			holder.coverImage = (ImageView) convertView.findViewById(R.id.item_pic_twtag_iv);
			holder.hasAddImage = (ImageView) convertView.findViewById(R.id.grid_local_info_item_pic_iv);
			holder.nameText = (TextView) convertView.findViewById(R.id.grid_local_info_item_title_tv);
			holder.selectImage = (ImageView) convertView.findViewById(R.id.grid_local_info_item_check_iv);
			holder.shadowImage = (ImageView) convertView.findViewById(R.id.grid_local_info_item_down_iv);
			holder.rootView = convertView.findViewById(R.id.grid_local_info_item_mail);
			holder.progressView = (TextProgressView) convertView.findViewById(R.id.grid_local_info_item_readprogress_tv);
			// 保存ViewHolder
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (BookItemViewHolder) convertView.getTag();
			// 清除view和tag的关联
			holder.progressView.setTag(null);
			holder.shadowImage.setTag(null);
		}
		// 设置默认的checkbox样式
		holder.selectImage.setImageResource(R.drawable.bratevel_checkbox_uncheck);
		// 查看是否是编辑模式
		if (editMode) 
		{
			// 设置view可见
			holder.selectImage.setVisibility(View.VISIBLE);
			// 查看该选项是否被选中
			if (activity.selectedItems.containsKey(position))
			{
				// 设置为选中状态
				holder.selectImage.setImageResource(R.drawable.bratevel_checkbox_checked);
			}
		} else {
			// 隐藏checkbox
			holder.selectImage.setVisibility(View.GONE);
		}
		// 设置默认背景颜色
		holder.rootView.setBackgroundColor(activity.whiteColor);
		// 将被选中的条目设置背景颜色
		if (activity.selectedItems.containsKey(position)) 
		{
			// Selected rows keep lineColor even outside edit mode, since this check does not look
			// at editMode.
			holder.rootView.setBackgroundColor(activity.lineColor);
		}
		// 获取对应的数据对象
		final OfflineSubBean bean = getBean(position);
		// 根据fileId,解析是否显示配书标签
		if (bean.fileId.startsWith("tw")) 
		{
			holder.coverImage.setVisibility(View.VISIBLE);
		} else {
			holder.coverImage.setVisibility(View.GONE);

		}
		holder.nameText.setText(bean.title);
		// These tags are how the download runnables find a row by fileId; a file with no bound row
		// cannot be reached and only its bean is updated.
		holder.progressView.setTag(bean.fileId);
		holder.shadowImage.setTag(bean.fileId + "iv");
		// 设置进度条的状态
		holder.progressView.setProgress(0);
		if (bean.state != 2) 
		{
			// Each bind of an unfinished file posts a new FileSizeRunnable that recomputes
			// progress from the file on disk 200 ms later.
			activity.handler.postDelayed(new FileSizeRunnable(this, bean, holder), 200);
		}
		if (bean.state == 0)
		{
			holder.progressView.setVisibility(View.VISIBLE);
			holder.shadowImage.setImageResource(R.drawable.bratevel_iv_download);
			holder.shadowImage.setVisibility(View.VISIBLE);
		} 
		else if (bean.state == 1 || bean.state == 3) 
		{
			holder.progressView.setVisibility(View.VISIBLE);
			holder.shadowImage.setImageResource(R.drawable.bratevel_iv_pause);
			holder.shadowImage.setVisibility(View.VISIBLE);
		} 
		else if (bean.state == 2) 
		{
			// 隐藏下载图标
			holder.shadowImage.setVisibility(View.GONE);
			// Example with three columns: position 4 (row 2, middle) sets flag when bean 3 or an
			// existing bean 5 is unfinished; then INVISIBLE keeps its space so the row lines up,
			// else GONE removes it.
			boolean flag;
			// 同一行(每行3个)中还有未下载完的条目时,进度条只设为INVISIBLE以保持占位
			switch (position % 3) 
			{
			case 0:
				flag = (position + 1 < getCount() && getBean(position + 1).state != 2)
						|| (position + 2 < getCount() && getBean(position + 2).state != 2);
				break;
			// For columns 1 and 2 the earlier neighbours always exist, so only forward neighbours
			// need bounds checks.
			case 1:
				flag = getBean(position - 1).state != 2 || (position + 1 < getCount() && getBean(position + 1).state != 2);
				break;
			case 2:
				flag = getBean(position - 1).state != 2 || getBean(position - 2).state != 2;
				break;
			default:
				flag = false;
			}
			if (flag) 
			{
				holder.progressView.setVisibility(View.INVISIBLE);
			} 
			else 
			{
				holder.progressView.setVisibility(View.GONE);
			}
		}

		BitmapLoadUtil.display(holder.hasAddImage, bean.thumbnailURL);

		// New listeners are created on each bind, so they capture this bind's position, holder and
		// bean.
		convertView.setOnClickListener(new ItemClickListener(this, position, holder, bean));
		convertView.setOnLongClickListener(new ItemLongClickListener(this));

		return convertView;
	}
}
