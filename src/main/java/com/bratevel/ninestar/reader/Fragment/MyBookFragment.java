/*
 * Shows the locally stored books from the offline database in a three-column pull-to-refresh grid.
 * Each cell lets the user pause, resume or open a book, and edit mode adds multi-select,
 * long-press drag onto a delete icon, and a confirmed background delete. onCreate fetches the
 * database and download-manager singletons, getRootView inflates the layout once and runs
 * initView, and onViewCreated registers MyFileManagerIpmt as the download listener until
 * onDestroyView removes it. Download callbacks are posted to myHandler and passed to adapter
 * methods, which find visible cells by tags built from fileId plus a suffix. The selectBeans map
 * is shared by item clicks, the drag listener and the delete path.
 */
package com.bratevel.ninestar.reader.Fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.base.interfaces.IAddView;
import com.bratevel.common.util.WifiUtil;
import com.bratevel.common.view.AddView;
import com.bratevel.ninestar.base.BaseFragment;
import com.bratevel.ninestar.beans.OfflineBean;
import com.bratevel.ninestar.comment.view.DownloadImageView;
import com.bratevel.ninestar.db.DBHanlderDao;
import com.bratevel.ninestar.download.FileDownManager;
import com.bratevel.ninestar.reader.R;
import com.bratevel.ninestar.utils.FileSizeUtil;
import com.bratevel.ninestar.utils.OpenTargetActivityUtils;
import com.bratevel.pull.view.FootAdapter;
import com.bratevel.pull.view.MyLoadMoreGridView;
import com.bratevel.pull.view.OnRefreshListener;
import com.bratevel.pull.view.PullToRefreshView;
import com.bratevel.util_library.FileHandler;
import com.bratevel.util_library.PublicDialogUtil;
import com.bratevel.util_library.ToastUtil;
import com.bratevel.view.mupdf.PDFPreferencesData;

import java.io.File;
import java.util.List;

/**
 * Subclasses must implement refreshLatestReader, which runs on the main thread after every
 * completed delete.
 */
public abstract class MyBookFragment extends BaseFragment {
    private MyLoadMoreGridView moreGridView;
    private PullToRefreshView view;
    private MyAdapter adapter;
    //在我的书下添加或者删除时显示的视图
    private AddView addView;

    //请求码
    private int REQUEST_CODE = 10000;

    private DBHanlderDao dbDao;

    private MyFileManagerIpmt ipmt;
    private FileDownManager fileDownManager;

    /**
     * While true, item clicks toggle selection instead of controlling downloads, check icons are
     * shown, and long-press starts a drag.
     */
    private boolean isEdit;

    //选中的书籍
    private SparseArray<OfflineBean> selectBeans = new SparseArray<>();
    private FileHandler fileHandler;
    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * fragment, so posted download callbacks run there.
     */
    private Handler myHandler = new Handler();
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbDao = DBHanlderDao.getInstance(getActivity());
        fileDownManager = FileDownManager.getInstance();
        fileHandler = new FileHandler();
        ipmt = new MyFileManagerIpmt();
    }

    @Override
    protected View getRootView(LayoutInflater inflater) {
        // rootView is kept across view recreation, so the layout is inflated and listeners are
        // wired only once per fragment instance.
        if (isRootViewNull()) {
            rootView = inflater.inflate(R.layout.fragment_mybook, null);
            initView();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置查看下载进度监听
        fileDownManager.setIFileDownManager(ipmt);
    }

    private void initView() {

        view = (PullToRefreshView) rootView.findViewById(R.id.pulltorefresh);

        // Pull-to-refresh reloads the list from the database through loadData; load-more does
        // nothing because the whole table is loaded at once.
        view.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore(String loadMoreUrl) {

            }
        });
        view.onLoadMoreComplete("");

        moreGridView = (MyLoadMoreGridView) rootView
                .findViewById(R.id.fr_mybook_gv);
        moreGridView.setOnScrollListener(BitmapLoadUtil
                .getPauseOnScrollListener(moreGridView));

        adapter = new MyAdapter(getActivity());
        moreGridView.setAdapter(adapter);
        // 设置没有脚布局
        adapter.setFooterViewEnable(false);

        addView = (AddView) rootView.findViewById(R.id.fr_add_v);
        // The scan action opens the capture screen, multipleDelete enters edit mode, delete asks
        // for confirmation, and back leaves edit mode, which also empties the selection.
        addView.setIAddView(new IAddView() {

            @Override
            public void scan() {
                OpenTargetActivityUtils.openCaptureActivity(act,
                        REQUEST_CODE);
            }

            @Override
            public void multipleDelete() {
                doEdit(true);
            }

            @Override
            public void delete() {
                doDelete();
            }

            @Override
            public void back() {
                doEdit(false);
            }
        });

        // The delete icon is the drop target for the cells dragged by doLongClick.
        addView.findViewById(R.id.delete_iv).setOnDragListener(
                new MyDragListener());
    }

    @Override
    public void onResume() {
        super.onResume();
        openView();
    }

    public void openView() {
        // Runs after every resume, 100 ms later, through the refresh view's own message queue.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.openView();
            }
        }, 100);
    }

    // 刷新数据
    public void refreshData() {
        // Reads the database synchronously on the calling thread, unlike loadData; the delete task
        // calls it from onPostExecute.
        List<OfflineBean> beans = dbDao.getAllOfflineBeans();
        adapter.setData(beans);
    }

    /**
     * 恢复默认的可见状态
     */
    public void resetAddView() {
        // Also leaves edit mode, which clears any selection.
        addView.resetDefault();
        doEdit(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the pending load keeps its onPostExecute from touching the adapter after the
        // view is gone.
        canTask();
        //取消设置查看下载进度监听
        fileDownManager.setIFileDownManager(null);
    }

    private void canTask() {
        // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute; the field is
        // then nulled so that loadData starts fresh.
        if (loadDataTask != null)
            loadDataTask.cancel(true);
        loadDataTask = null;
    }

    private AsyncTask<Void, Void, List<OfflineBean>> loadDataTask;

    private void loadData() {
        // Only the latest refresh may deliver data, so a refresh already in flight is cancelled
        // first.
        canTask();
        loadDataTask = new AsyncTask<Void, Void, List<OfflineBean>>() {

            @Override
            protected List<OfflineBean> doInBackground(Void... params) {
                List<OfflineBean> beans = dbDao.getAllOfflineBeans();
                return beans;
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();

                // Ends the refresh indicator even when cancelled, so it cannot stay spinning.
                view.onRefreshComplete();
            }

            @Override
            protected void onPostExecute(List<OfflineBean> beans) {
                super.onPostExecute(beans);
                adapter.setData(beans);
                view.onRefreshComplete();
            }
        };
        loadDataTask.execute();
    }

    // 刷新最近阅读
    public abstract void refreshLatestReader();

    /**
     * isDelete lives across the events of one drag gesture: DROP sets it, and ENDED reads it to
     * decide whether the dragged cell stays hidden, then resets it.
     */
    class MyDragListener implements View.OnDragListener {
        private boolean isDelete = false;

        @Override
        public boolean onDrag(View v, DragEvent event) {
            // The local state is the grid cell that doLongClick passed to startDrag.
            View view = (View) event.getLocalState();
            switch (event.getAction()) {
                // The listener returns true for every action, including DRAG_STARTED, which
                // Android requires before it sends the later drag events to this view.
                case DragEvent.ACTION_DRAG_STARTED:

                    break;
                case DragEvent.ACTION_DRAG_ENTERED:

                    addView.changeDeleteIv(true);

                    break;
                case DragEvent.ACTION_DRAG_EXITED:

                    addView.changeDeleteIv(false);

                    break;
                case DragEvent.ACTION_DROP:

                    //删除
                    isDelete = true;
                    // Only opens the confirmation dialog; if the user cancels, the dialog's
                    // notifyDataSetChanged rebinds the grid, and getView makes the hidden cell
                    // visible again.
                    doDelete();

                    break;
                case DragEvent.ACTION_DRAG_ENDED:

                    // A drag that ends outside the icon restores the cell and drops the single
                    // selection made by the long press.
                    if (isDelete) {
                        view.setVisibility(View.INVISIBLE);
                        isDelete = false;
                    } else {
                        view.setVisibility(View.VISIBLE);
                        //重置选择的数据集合
                        //重置选择规则
                        selectBeans.clear();
                        adapter.notifyDataSetChanged();
                    }
                    addView.changeDeleteIv(false);

                    break;
            }
            return true;
        }
    }

    private void doDelete() {
        // With nothing selected, a toast appears and no dialog is shown.
        if (selectBeans.size() == 0) {
            ToastUtil.show(getActivity(), "请选择你要删除的读物");
            return;
        }
        // PublicDialogUtil reports button index 0 for the confirm button and 1 for the cancel
        // button.
        dialog = PublicDialogUtil.showDialog(getActivity(), getString(R.string.ensur_delete_book), getString(R.string.ensure), getString(R.string.cancel), new PublicDialogUtil.IOnclickBtn() {

            @Override
            public void onClick(int indexBtn) {
                switch (indexBtn) {
                    case 0://确定

                        deleteFolder();
                        dialog.dismiss();
                        break;


                    case 1://取消
                        // Cancel keeps the selection, rebinds the grid so any drag-hidden cell
                        // reappears, and shows the current count again.
                        adapter.notifyDataSetChanged();
                        addView.setCount(selectBeans.size());
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //删除操作
    private synchronized void deleteFolder() {
        // The snapshot keeps the background loop independent of selectBeans, which doEdit empties
        // in onPostExecute.
        final SparseArray<OfflineBean> deleteBeans = selectBeans.clone();
        AsyncTask<Void, Void, Void> deleteTack = new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            protected Void doInBackground(Void... paramses) {
                // For each selected book: remove it from the download queue, cancel its running
                // task, delete its folder, reset PDF progress if needed, and update the database.
                int size = deleteBeans.size();
                for (int i = 0; i < size; i++) {
                    OfflineBean ofb = deleteBeans.valueAt(i);

                    //删除下载队列的线程任务
                    fileDownManager.removeListTask(ofb.fileId);
                    //删除下载线程任务
                    fileDownManager.cancelTask(ofb.fileId);
                    //删除文件夹
                    File file = new File(ofb.path);
                    // Deletes the directory that contains the book file, not just the file; for
                    // example, a path of dir/book.pdf removes dir.
                    fileHandler.delete(file.getParent());
                    //判断是pdf,就更新pdf的（设置阅读进度为0）
                    if (ofb.type == 0) {
                        PDFPreferencesData.savePageByMId(getActivity(), ofb.fileId, 0);
                        PDFPreferencesData.saveCurrentProgress(getActivity(), ofb.fileId, 0);
                    }
                    //删除数据库
                    dbDao.deleteMultipleOffline(deleteBeans);
                }

                deleteBeans.clear();
                return null;
            }

            protected void onCancelled() {
                super.onCancelled();
            }

            // Back on the main thread, this refreshes the subclass's recent list, reloads the grid
            // from the database, resets the AddView, leaves edit mode and zeroes the count.
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                ToastUtil.show(act, R.string.delete_success);

                refreshLatestReader();
                refreshData();
                addView.resetDefault();
                doEdit(false);
                addView.setCount(0);
            }
        };

        deleteTack.execute();

    }

    /**
     * Every mode switch empties the selection, and the rebind shows or hides the check icons to
     * match isEdit.
     */
    private void doEdit(boolean isEdit) {
        selectBeans.clear();
        this.isEdit = isEdit;
        adapter.notifyDataSetChanged();
    }

    /**
     * Footer is disabled in initView; getView only binds positions below getItemSize and returns
     * other cells unbound, while clearView hides their content panel.
     */
    private class MyAdapter extends FootAdapter<OfflineBean> {
        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public int getColumns() {
            return 3;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent, boolean isReuse) {
            // A reused cell takes its holder from the tag and has itemPl shown again, because
            // clearView may have hidden it.
            HoldlerView holder;
            if (!isReuse) {
                convertView = getInflater().inflate(R.layout.item_mybook, null);
                holder = new HoldlerView();
                holder.itemPl = convertView
                        .findViewById(R.id.grid_local_info_item_mail);
                holder.picIv = (ImageView) convertView
                        .findViewById(R.id.grid_local_info_item_pic_iv);
                holder.titleTv = (TextView) convertView
                        .findViewById(R.id.grid_local_info_item_title_tv);

                holder.readProgressTv = (TextView) convertView
                        .findViewById(R.id.grid_local_info_item_readprogress_tv);

                holder.pointV = convertView.findViewById(R.id.item_point_v);

                holder.checkIv = (ImageView) convertView
                        .findViewById(R.id.grid_local_info_item_check_iv);

                holder.downIv = (DownloadImageView) convertView
                        .findViewById(R.id.grid_local_info_item_down_iv);
                holder.bgView = convertView.findViewById(R.id.grid_local_info_item_mail);
                convertView.setTag(holder);
            } else {
                holder = (HoldlerView) convertView.getTag();
                holder.itemPl.setVisibility(View.VISIBLE);
            }

            if (position < getItemSize()) {
                final OfflineBean msb = (OfflineBean) getItem(position);

                if (isEdit) {
                    holder.checkIv.setVisibility(View.VISIBLE);

                    // The check is drawn only when the entry at this position carries the same
                    // fileId, so a stale position from older data shows as unchecked.
                    if (selectBeans.get(position) != null
                            && selectBeans.get(position).fileId
                            .equals(msb.fileId)) {
                        holder.checkIv
                                .setImageResource(R.drawable.bratevel_checkbox_checked);

                    } else {
                        holder.checkIv
                                .setImageResource(R.drawable.bratevel_checkbox_uncheck);

                    }

                } else {
                    holder.checkIv.setVisibility(View.GONE);
                }
                holder.titleTv.setText(msb.title);

                // 通过tag（下载id+识别的id）标记,刷新一样的下载标志
                holder.downIv.setTag(msb.fileId + "iv");
                holder.readProgressTv.setTag(msb.fileId + "rtv");
                holder.pointV.setTag(msb.fileId + "pv");

                // For unfinished books, the progress comes from the bytes already on disk at
                // msb.path compared with the expected fileSize.
                if (msb.state != 2) {
                    long curr = FileSizeUtil.getFileSizes(msb.path);
                    int progress = FileSizeUtil.getProgress(curr, msb.fileSize);
                    holder.downIv.setProgress(progress);
                } else {
                    holder.downIv.setProgress(0);
                }
                // The text and dot are reset to defaults before the state branches because the
                // cell may be recycled from a finished book.
                holder.readProgressTv.setText(R.string.wait_down);
                holder.pointV.setVisibility(View.GONE);
                if (msb.state == 0) {// 暂停或开始
                    holder.downIv.setDownloadState(DownloadImageView.DownState.DOWN_PAUSE);
                    holder.downIv.setVisibility(View.VISIBLE);
                } else if (msb.state == 1) { // 下载中
                    // 中间的进度条
                    holder.downIv.setVisibility(View.VISIBLE);
                    holder.downIv.setDownloadState(DownloadImageView.DownState.DOWN_ING);
                } else if (msb.state == 3) {// 等待中
                    holder.downIv.setVisibility(View.VISIBLE);
                    holder.downIv.setDownloadState(DownloadImageView.DownState.DOWN_WAIT);
                } else if (msb.state == 2) { // 下载完成
                    holder.downIv.setVisibility(View.GONE);

                    // A readProgress of 0 shows the unread text with the dot; 100 shows "已读100%";
                    // any other value, such as 42, shows "已读42%" and hides the dot while keeping
                    // its space.
                    if (msb.type == 1) {//epub格式,直接取默认的未读或者已读progress
                        if (msb.readProgress == 0) {
                            holder.readProgressTv.setText(R.string.no_read);
                            holder.pointV.setVisibility(View.VISIBLE);
                        } else {
                            if (msb.readProgress == 100) {
                                holder.readProgressTv.setText("已读100%");
                            } else {
                                holder.readProgressTv.setText("已读" + msb.readProgress + "%");
                            }
                            holder.pointV.setVisibility(View.INVISIBLE);
                        }
                    } else {//pdf格式,根据某个方法获取阅读进度
                        // Non-epub books look up the stored PDF progress by fileId and format it
                        // the same way as the epub branch.
                        if (PDFPreferencesData.getCurrentProgress(act, msb.fileId) == 0) {
                            holder.readProgressTv.setText(R.string.no_read);
                            holder.pointV.setVisibility(View.VISIBLE);
                        } else {
                            if (PDFPreferencesData.getCurrentProgress(act, msb.fileId) == 100) {
                                holder.readProgressTv.setText("已读100%");
                            } else {
                                holder.readProgressTv.setText("已读" + PDFPreferencesData.getCurrentProgress(act, msb.fileId) + "%");
                            }
                            holder.pointV.setVisibility(View.INVISIBLE);
                        }

                    }
                }

                holder.picIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BitmapLoadUtil.display(holder.picIv, msb.thumbnailURL);

                // A final copy of the holder is needed so the click listener can update this
                // cell's icons.
                final HoldlerView view = holder;

                // 点击事件
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position and msb are captured when the cell is bound, so a click acts on
                        // the book shown at bind time.
                        doClick(position, view, msb);
                    }
                });
                convertView.setVisibility(View.VISIBLE);
                // 长按事件
                convertView.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        doLongClick(v, position, msb);
                        return true;
                    }
                });
            }
            return convertView;
        }

        /**
         * 清空view的显示
         */
        @Override
        public View clearView(View convertView) {
            // Hides the content panel of an empty filler cell; getView shows it again when the
            // cell is reused for a real item.
            View v = convertView.findViewById(R.id.grid_local_info_item_mail);
            if (v != null) {
                v.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Outside edit mode, states 1 and 3 go to 0 and cancel the task, state 0 goes to 1 or 3
         * and starts it, and state 2 opens the reader; the bean and the database row are updated
         * together.
         */
        protected void doClick(int position, HoldlerView hodler, OfflineBean osb) {
            if (isEdit) {
                if (selectBeans.get(position) != null
                        && selectBeans.get(position).fileId.equals(osb.fileId)) {
                    selectBeans.remove(position);
                    hodler.checkIv
                            .setImageResource(R.drawable.bratevel_checkbox_uncheck);
                } else {
                    selectBeans.put(position, osb);
                    hodler.checkIv
                            .setImageResource(R.drawable.bratevel_checkbox_checked);

                }
                addView.setCount(selectBeans.size());
                return;
            }

            if (osb.state == 1 || osb.state == 3) {// 下载中or等待中
                // 停止---下载中任务
                osb.state = 0;
                dbDao.updateOfflineBeanById(osb.fileId, 0);
                fileDownManager.cancelTask(osb.fileId);
                hodler.downIv.setDownloadState(DownloadImageView.DownState.DOWN_PAUSE);
                return;
            }

            if (osb.state == 0) {// 暂停
                // 检查是否为wifi和是否设置允许移动网络下载
                if (!WifiUtil.isWifiActive(act) && !WifiUtil.isAllowDownNet(act)) {
                    WifiUtil.showDownNetDialog(act);
                    return;
                }
                // 加入---下载中任务
                if (fileDownManager.getStartDown()) {
                    osb.state = 1;
                    dbDao.updateOfflineBeanById(osb.fileId, 1);
                    hodler.downIv.setDownloadState(DownloadImageView.DownState.DOWN_ING);
                } else {
                    osb.state = 3;
                    dbDao.updateOfflineBeanById(osb.fileId, 3);
                    hodler.downIv.setDownloadState(DownloadImageView.DownState.DOWN_WAIT);
                }
                fileDownManager.startTask(osb.fileId);
                return;
            }
            if (osb.state == 2) {// 完成---》打开阅读器
                gotoReader(osb);
                return;
            }

        }

        /**
         * Only in edit mode: the selection is replaced with just this book, the shown count is set
         * to 0, and the cell is dragged and hidden until MyDragListener decides its fate.
         */
        protected void doLongClick(View view, int position, OfflineBean msb) {
            if (isEdit) {
                selectBeans.clear();
                addView.setCount(0);
                selectBeans.put(position, msb);

                // The plain-text clip only satisfies startDrag; the drop handler ignores it and
                // uses the local-state view and selectBeans instead.
                ClipData.Item item = new ClipData.Item("tag");


                String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                ClipData data = new ClipData("tag", mimeTypes, item);

                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                        view);
                view.startDrag(data, shadowBuilder, view, 0);

                view.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Stores the open time and a read progress of 1 before opening; type 0 opens the PDF
         * screen and type 1 opens the epub screen with REQUEST_CODE, and any other type opens
         * nothing.
         */
        public void gotoReader(OfflineBean osb) {
            if (osb.state == 2) {// 下载完成
                // 更新阅读时间和阅读状态
                dbDao.updateReadTime(osb.fileId,
                        System.currentTimeMillis());
                dbDao.updateReadProgress(osb.fileId, 1);
                if (osb.type == 0) {
                    OpenTargetActivityUtils.openPDFAcitivityForResult(act,
                            osb.title, osb.path, osb.fileId, osb.thumbnailURL);
                } else if (osb.type == 1) {
                    OpenTargetActivityUtils.openEpubAcitivity(act,
                            osb.path, osb.fileId, osb.thumbnailURL,
                            osb.detail_url, osb.summary,
                            osb.title, REQUEST_CODE);
                }
            }

        }

        /**
         * Only cells currently on screen carry the tag; for an off-screen book the update is
         * dropped, and getView recomputes progress from disk when that book is bound.
         */
        public void flushProgress(int progress, String key) {
            DownloadImageView downIv = (DownloadImageView) moreGridView
                    .findViewWithTag(key + "iv");

            if (downIv != null) {
                downIv.setProgress(progress);
            }

        }

        /**
         * Statuses 1, 3 and 0 set the matching icon state, and any other status hides the icon;
         * status 2 also shows the unread dot and text.
         */
        public void changeStatus(String key, int status) {
            DownloadImageView downIv = (DownloadImageView) moreGridView
                    .findViewWithTag(key + "iv");

            View pointV = moreGridView.findViewWithTag(key + "pv");

            TextView readTv = (TextView) moreGridView.findViewWithTag(key
                    + "rtv");

            if (downIv != null) {

                if (status == 1) {
                    downIv.setDownloadState(DownloadImageView.DownState.DOWN_ING);
                } else if (status == 3) {
                    downIv.setDownloadState(DownloadImageView.DownState.DOWN_WAIT);
                } else if (status == 0) {
                    downIv.setDownloadState(DownloadImageView.DownState.DOWN_PAUSE);
                } else {
                    downIv.setVisibility(View.GONE);
                }
            }
            if (pointV != null && readTv != null) {
                if (status == 2) {
                    pointV.setVisibility(View.VISIBLE);
                    readTv.setText(R.string.no_read);
                }
            }
            // The in-memory bean is updated even when no cell is visible, so later rebinds and
            // clicks see the new state.
            updateListOfflineState(key, status);
        }

        /**
         * Marks the book paused in memory and on screen only; the database row is not changed
         * here.
         */
        public void showError(String key) {
            DownloadImageView downIv = (DownloadImageView) moreGridView
                    .findViewWithTag(key + "iv");
            updateListOfflineState(key, 0);
            if (downIv != null) {
                downIv.setDownloadState(DownloadImageView.DownState.DOWN_PAUSE);
            }
        }

        /**
         * Stops at the first bean whose fileId matches; beans with a null fileId are skipped.
         */
        public void updateListOfflineState(String key, int state) {
            for (OfflineBean osb : getData()) {
                if (osb.fileId != null && osb.fileId.equals(key)) {
                    osb.state = state;
                    break;
                }
            }
        }

        class HoldlerView {
            View itemPl;
            ImageView picIv;
            TextView titleTv;
            TextView readProgressTv;
            DownloadImageView downIv;
            ImageView checkIv;
            View pointV;
            View bgView;

        }

    }

    //管理下载的回调
    private class MyFileManagerIpmt implements FileDownManager.IFileDownManager {


        /**
         * The download manager may call this from its own threads, so every callback posts to
         * myHandler before touching views; the tsize argument is not used.
         */
        @Override
        public void getProgress(final String key, final int progress,
                                final String tsize) {
            myHandler.post(new Runnable() {

                @Override
                public void run() {
                    adapter.flushProgress(progress, key);
                }
            });
        }

        @Override
        public void changeStatus(final String key, final int status) {
            myHandler.post(new Runnable() {

                @Override
                public void run() {
                    adapter.changeStatus(key, status);
                }
            });
        }

        @Override
        public void loadError(final String key, final String tsize) {
            myHandler.post(new Runnable() {

                @Override
                public void run() {
                    adapter.showError(key);
                }
            });
        }

    }

}
