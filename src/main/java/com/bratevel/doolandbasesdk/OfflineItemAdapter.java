/*
 * Backs the folder grid of offline downloads. setItems replaces the list and redraws it,
 * updateState changes one item's state by fileId, and getView binds each cell. Position 0 is a
 * fixed entry cell. Every other cell shows the title, a TW tag, a check box in edit mode, a
 * download state icon with progress, or its read progress once state is 2. Cells carry
 * fileId-based tags so the download runnables can reach them. Clicks come back through
 * handleItemClick, which keeps the state in memory, in the database and in the download manager in
 * step.
 */
package com.bratevel.doolandbasesdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.common.util.FileSizeUtil2;
import com.bratevel.common.util.OpenTargetActivityUtils;
import com.bratevel.common.util.WifiUtil;
import com.bratevel.common.view.DownloadImageView;
import com.bratevel.common.view.DownloadState;
import com.bratevel.sdk.R;
import com.bratevel.view.mupdf.PDFPreferencesData;

import java.util.List;

public final class OfflineItemAdapter extends BaseAdapter {

    public OfflineItemAdapter(FolderActivity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    final FolderActivity activity;
    private LayoutInflater inflater;
    private List<OfflineSubBean> items;
    /**
     * Scratch value for the percent computed while binding one row. It carries no meaning between
     * getView calls.
     */
    private int downloadSize = 0;

    /**
     * Only the first item with a matching fileId is changed. An unknown key leaves the list as it
     * is. No redraw is requested here, so the grid shows the new state only when it next rebinds.
     */
    public final void updateState(String key, int state) {
        for (OfflineSubBean obean : items) {
            if (obean.fileId != null && obean.fileId.equals(key)) {
                obean.state = state;
                break;
            }
        }
    }

    public final void setItems(List<OfflineSubBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the grid shows nothing until setItems is called.
        return items == null ? 0 : items.size();
    }

    private OfflineSubBean getBean(int position) {
        return items.get(position);
    }

    @Override
    public final Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
        final OfflineItemViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.bratevel_item_mag_down_view, null);
            holder = new OfflineItemViewHolder();
            holder.twTagView = (ImageView) view.findViewById(R.id.item_pic_twtag_iv);
            holder.picView = (ImageView) view.findViewById(R.id.grid_local_info_item_pic_iv);
            holder.titleView = (TextView) view.findViewById(R.id.grid_local_info_item_title_tv);
            holder.progressView = (TextView) view.findViewById(R.id.grid_local_info_item_readprogress_tv);
            holder.pointView = view.findViewById(R.id.item_point_v);
            holder.checkView = (ImageView) view.findViewById(R.id.grid_local_info_item_check_iv);
            holder.downloadView = (DownloadImageView) view.findViewById(R.id.grid_local_info_item_down_iv);
            holder.mailView = view.findViewById(R.id.grid_local_info_item_mail);
            view.setTag(holder);
        } else {
            holder = (OfflineItemViewHolder) view.getTag();
            // A recycled cell's old key is removed at once, so a progress update for its previous
            // item cannot find it. The entry cell keeps no tag at all.
            holder.downloadView.setTag(null);
        }
        // At position 0 this bean is not displayed. It is only handed to the click listener.
        final OfflineSubBean bean = getBean(position);
        // The first cell is the entry to the other magazines
        if (position == 0) {
            holder.twTagView.setVisibility(View.GONE);
            holder.checkView.setVisibility(View.GONE);
            holder.downloadView.setVisibility(View.GONE);
            holder.picView.setImageResource(R.drawable.bratevel_other_magazine);
            holder.picView.setScaleType(ImageView.ScaleType.CENTER);
            holder.titleView.setText(R.string.other_magazine);
            holder.progressView.setText("");
            holder.pointView.setVisibility(View.GONE);
        } else {
            if (activity.inEditMode) {
                holder.checkView.setVisibility(View.VISIBLE);
                if (activity.selectedMap.containsKey(position)) {
                    holder.checkView.setImageResource(R.drawable.bratevel_checkbox_checked);
                } else {
                    holder.checkView.setImageResource(R.drawable.bratevel_checkbox_uncheck);
                }
            } else {
                holder.checkView.setVisibility(View.GONE);
            }

            // A fileId starting with "tw" marks an article download, and the same test picks the
            // reader on click.
            if (bean.fileId.startsWith("tw")) {
                holder.twTagView.setVisibility(View.VISIBLE);
            } else {
                holder.twTagView.setVisibility(View.GONE);
            }

            holder.titleView.setText(bean.issue);

            // For fileId "tw7" the tags are "tw7iv", "tw7rtv" and "tw7pv". The "iv" tag is the one
            // FolderDownloadProgressRunnable looks up.
            holder.downloadView.setTag(bean.fileId + "iv");
            holder.progressView.setTag(bean.fileId + "rtv");
            holder.pointView.setTag(bean.fileId + "pv");

            // An unfinished item's percent comes from the size of the file at bean.path compared
            // with bean.fileSize. A finished item resets the view to 0.
            if (bean.state != 2) {
                downloadSize = FileSizeUtil2.getUsagePercent(FileSizeUtil2.getFileSize(bean.path), bean.fileSize);
                holder.downloadView.setProgress(downloadSize);
            } else {
                holder.downloadView.setProgress(0);
            }

            // These are the defaults, and only state 2 overwrites them below.
            holder.progressView.setText(R.string.wait_down);
            holder.pointView.setVisibility(View.GONE);

            // State 0 is paused, 1 downloading, 3 waiting, and 2 finished with the icon hidden.
            // Any other value leaves the download view as the recycled cell had it.
            if (bean.state == 0) {
                holder.downloadView.setState(DownloadState.PAUSED);
                holder.downloadView.setVisibility(View.VISIBLE);
            } else if (bean.state == 1) {
                holder.downloadView.setVisibility(View.VISIBLE);
                holder.downloadView.setState(DownloadState.DOWNLOADING);
            } else if (bean.state == 3) {
                holder.downloadView.setVisibility(View.VISIBLE);
                holder.downloadView.setState(DownloadState.WAITING);
            } else if (bean.state == 2) {
                holder.downloadView.setVisibility(View.GONE);
                // Read progress 0 shows unread with the dot; otherwise the stored percent is
                // shown. The article reader keeps its progress in the row, the PDF reader in its
                // preferences.
                Integer readProgress = bean.fileId.startsWith("tw") ? Integer.valueOf((int) bean.readProgress)
                        : PDFPreferencesData.getCurrentProgress(activity.activity, bean.fileId);
                if(readProgress.intValue()==0){
                    holder.progressView.setText(R.string.no_read);
                    holder.pointView.setVisibility(View.VISIBLE);
                } else if(readProgress.intValue()==100.0){
                    holder.progressView.setText("已读100%");
                }else{
                    holder.progressView.setText("已读"+readProgress + "%");
                }
            }

            // The scale type is set again because a recycled entry cell may still have CENTER.
            holder.picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BitmapLoadUtil.display(holder.picView, bean.thumbnailURL);
        }

        // New listeners are made on every bind, so a click acts on the position, holder and bean
        // of the latest bind.
        view.setOnClickListener(new OfflineItemClickListener(this, position, holder, bean));
        view.setOnLongClickListener(new OfflineItemLongClickListener(this, position));
        return view;
    }

    /**
     * In edit mode a click toggles the item's selection, which is keyed by position. Otherwise it
     * acts on the download state: it stops states 1 and 3, starts state 0, and opens the reader
     * for state 2.
     */
    protected final void handleItemClick(int position, OfflineItemViewHolder holder, OfflineSubBean bean) {
        if (activity.inEditMode) {
            if (activity.selectedMap.containsKey(position)) {
                activity.selectedMap.remove(Integer.valueOf(position));
                holder.checkView.setImageResource(R.drawable.bratevel_checkbox_uncheck);
            } else {
                activity.selectedMap.put(position, bean);
                holder.checkView.setImageResource(R.drawable.bratevel_checkbox_checked);
            }
            // The count label shows the number of selected items and is hidden when nothing is
            // selected.
            if (activity.selectedMap.isEmpty()) {
                activity.countTv.setVisibility(View.GONE);
            } else {
                activity.countTv.setText("" + activity.selectedMap.size());
                activity.countTv.setVisibility(View.VISIBLE);
            }
        } else {
            // A running or queued download is stopped on click
            if ((bean.state == 1) || (bean.state == 3)) {
                // The bean, the database row, the download manager and the icon are all set to
                // paused, so the next bind and the next click see state 0.
                bean.state = 0;
                activity.dbDao.updateOfflineSubeanById(bean.fileId, 0);
                activity.downloadManager.stopDownload(bean.fileId);
                holder.downloadView.setState(DownloadState.PAUSED);
            } else if (bean.state == 0) {
                // A download needs either active wifi or permission to download on the current
                // network. Without either, a dialog is shown and the state stays 0.
                if (WifiUtil.isWifiActive(activity.activity) || WifiUtil.isAllowDownNet(activity.activity)) {
                    // When canDownloadNow is false the item is marked 3, waiting. startDownload is
                    // called in both cases.
                    if (activity.downloadManager.canDownloadNow()) {
                        bean.state = 1;
                        activity.dbDao.updateOfflineSubeanById(bean.fileId, 1);
                        holder.downloadView.setState(DownloadState.DOWNLOADING);
                    } else {
                        bean.state = 3;
                        activity.dbDao.updateOfflineSubeanById(bean.fileId, 3);
                        holder.downloadView.setState(DownloadState.WAITING);
                    }
                    activity.downloadManager.startDownload(bean.fileId);
                } else {
                    WifiUtil.showDownNetDialog(activity.activity);
                }
            } else if (bean.state == 2) {
                // The read time is recorded before the reader opens.
                activity.dbDao.updateReadTime(bean.fileId, System.currentTimeMillis());
                if (bean.state == 2) {
                    if (bean.fileId.startsWith("tw")) {
                        // The article reader gets the fileId with ConstantUtil.TW removed. The PDF
                        // reader gets the full fileId with title, path and thumbnail.
                        OpenTargetActivityUtils.openJXOffLineSweepReaderActivity(activity.activity, bean.fileId.replace(ConstantUtil.TW, ""));
                    } else {
                        OpenTargetActivityUtils.openReaderPdfActivity(activity.activity, bean.fileId, bean.title, bean.path, bean.thumbnailURL);
                    }
                }
            }
        }
    }
}
