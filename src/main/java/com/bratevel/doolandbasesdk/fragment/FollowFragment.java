/*
 * Abstract base for a grid of followed folders with pull-to-refresh, an edit and delete mode, and
 * an add button that accepts drags onto its delete icon. Subclasses supply refreshLatestReader and
 * goScanActivity and may override getRootView to use another layout. onCreate fetches the
 * database, content and download singletons, and onCreateView inflates the layout once and wires
 * the grid. Every onResume posts a FollowOpenViewRunnable. Folders chosen for deletion collect in
 * fFolders, which doEdit clears on each mode change. The load, newest-check and delete tasks and
 * the listeners are all constructed with this fragment.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.db.DBHanlderDao;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.manager.ContentManager;
import com.bratevel.common.view.AddView;
import com.bratevel.pull.view.MyLoadMoreGridView;
import com.bratevel.pull.view.PullToRefreshView;
import com.bratevel.sdk.R;
import com.bratevel.util_library.FileHandler;
import com.bratevel.util_library.PublicDialogUtil;
import com.bratevel.util_library.ToastUtil;

import java.util.List;

public abstract class FollowFragment extends Fragment {
	DownloadManager iMota;
	private MyLoadMoreGridView moreGridView;
	FollowAdapter adapter;
	Dialog dialog;// 关注删除时弹出的框
	PullToRefreshView view;
	ContentManager lManager;// 数据管理者
	FileHandler iOfflineContentPresenter;// 文件读写类
	
	DBHanlderDao dbManager;
	private View rootView;// 布局根View
	
	AddView addView;// 自定义的加号View
	
	boolean isEdit;// 是否处于编辑删除状态的标识

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbManager = DBHanlderDao.getInstance(getActivity());
		lManager = ContentManager.getInstance(getActivity());
		iMota = DownloadManager.getInstance();
		iOfflineContentPresenter = new FileHandler();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is built once and then reused, so the grid, adapter and add button keep
		// their state when the view is recreated.
		if (rootView == null) {
			rootView = getRootView(inflater);
			initView();
		}
		return rootView;
	}
	
	protected View getRootView(LayoutInflater inflater){
		return inflater.inflate(R.layout.bratevel_fragment_follow, null);
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Both tracked tasks are cancelled when the view is torn down. The delete task started by
		// deleteFolder is not stored, so it is not cancelled here.
		canTask();
		cancelNewestTask();
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every return to the foreground, not just the first. view is already set
		// here, because onCreateView runs before onResume.
		openView();
		
	}
	
	public void openView(){
		view.postDelayed(new FollowOpenViewRunnable(this), 100);
	}
	
	/**
	 * 加载关注的期刊
	 */
	private AsyncTask<Void, Void, List<FolderBean>> loadDataTask;
	
	private void canTask() {
		if (null != loadDataTask)
			loadDataTask.cancel(true);
		loadDataTask = null;
	}
	/**
	 * Any earlier load task is cancelled first, so the field always refers to the last task
	 * started.
	 */
	final void loadData() {
		canTask();
		loadDataTask = new FollowFolderLoadTask(this);
		loadDataTask.execute();
	}
	
	/**
	 * Reads the folders straight from the database on the calling thread and hands them to the
	 * adapter, with no background task.
	 */
	public void refreshData(){
		List<FolderBean> folderBeans = dbManager.getFolderBeans();
		adapter.setData(folderBeans);
	}
	

	private void initView() {
		
		
		view = (PullToRefreshView) rootView.findViewById(R.id.pulltorefresh);
		view.setOnRefreshListener(new FollowRefreshListener(this));
		view.onLoadMoreComplete("");
		moreGridView = (MyLoadMoreGridView) rootView
				.findViewById(R.id.fm_follow_gv);
		moreGridView.setOnScrollListener(BitmapLoadUtil
				.getPauseOnScrollListener(moreGridView));
		adapter = new FollowAdapter(this, getActivity());
		moreGridView.setAdapter(adapter);
		adapter.setFooterViewEnable(false);
		
		// 添加按钮item
		addView = (AddView) rootView.findViewById(R.id.fr_add_v);
		addView.setIAddView(new FollowAddViewListener(this));
		// Drags dropped on the delete icon inside the add view are handled by FollowDragListener.
		addView.findViewById(R.id.delete_iv).setOnDragListener(new FollowDragListener(this));
	}

	/**
	 * Holds the folders marked for deletion. doDelete will not show the confirm dialog while this
	 * is empty.
	 */
	SparseArray<FolderBean> fFolders = new SparseArray<FolderBean>();

	/**
	 * The selection is cleared and the mode flag set first, then every item is redrawn, so no
	 * selection carries over between edit sessions.
	 */
	final void doEdit(boolean isShown) {
		fFolders.clear();
		this.isEdit = isShown;
		adapter.notifyDataSetChanged();
	}

	/**
	 * With nothing selected, only a toast appears. Otherwise the confirm dialog is kept in the
	 * dialog field, where getDialogUtils returns it.
	 */
	final void doDelete() {
		if (fFolders.size() == 0) {
			ToastUtil.show(getActivity(), "请选择你要删除的杂志");
		} else {
			dialog = PublicDialogUtil.showDialog(getActivity(),
					getString(R.string.ensure_delete_mag),
					getString(R.string.ensure), getString(R.string.cancel), new FollowDialogListener(this));
		}
	}

	private void cancelNewestTask(){
		if (null != loadNewestTask)
			loadNewestTask.cancel(true);
		loadNewestTask = null;
	}

	private	AsyncTask<Void, Void, Void> loadNewestTask;
	
	/**
	 * synchronized covers only the start of the task. Each call creates a new FollowDeleteTask
	 * that is never stored, so it cannot be cancelled later.
	 */
	final synchronized void deleteFolder(){
		new FollowDeleteTask (this).execute();
	}

	/**
	 * 获取品牌最新一期的杂志
	 */
	final void getNewestMagByBrandId(List<FolderBean> allFolder) {
		// A null or empty list starts nothing and leaves any running check alone. Otherwise the
		// previous check is cancelled before a new one starts for the whole list.
		if (null != allFolder && allFolder.size() > 0) {
			cancelNewestTask();
			loadNewestTask = new FollowNewestCheckTask (this, allFolder);
			loadNewestTask.execute();
		}
	}
	
	final AddView getRightView2() {
		return addView;
	}

	final Dialog getDialogUtils() {
		return dialog;
	}

	public abstract void refreshLatestReader();
	public abstract void goScanActivity();

	/**
	 * Returns the add button to its default state and leaves edit mode, which also drops any
	 * selection.
	 */
	public void resetAddView() {
		addView.resetDefault();
		doEdit(false);
	}
}
