/*
 * Screen listing a brand's overdue magazine issues in a pull-to-refresh grid, with a batch mode
 * for picking issues to add. List pages are fetched by LoadListTask, and chosen issues are
 * submitted by AddSubscriptionTask. Each kind of task is held in its own field, and the previous
 * one is cancelled before a new one is started, so a new request replaces the last. Selections
 * live in selectedMags and are cleared on every switch of edit mode. Tasks and the popup helper
 * are torn down in onDestroy.
 */
package com.bratevel.doolandbasesdk;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.bean.FolderListBean;
import com.bratevel.common.bean.OfflineBeanResult;
import com.bratevel.common.db.DBHanlderDao;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.manager.ContentManager;
import com.bratevel.common.util.InputUtil;
import com.bratevel.common.util.WifiUtil;
import com.bratevel.common.util.YearSpinnerPopup;
import com.bratevel.pull.view.MyLoadMoreGridView;
import com.bratevel.pull.view.PullToRefreshView;
import com.bratevel.sdk.R;
import com.bratevel.util_library.PopupWindowUtilt;
import com.bratevel.util_library.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 过期杂志界面
 * 
 * 
 */
public class OverdueActivity extends Activity{
	Activity activity;
	DBHanlderDao dbDao;
	private ImageView backView;	
	private TextView titleView;
	PullToRefreshView refreshView;
	private MyLoadMoreGridView gridView;
	OverdueGridAdapter gridAdapter;
	
	TextView spinnerSearchView;
	View spinnerLayout;
	
	// 组件
	private View addLayout;
	View addView;
	TextView multipleAddView;
	TextView numView;
	TextView cancelView;
	ContentManager loadDataManager;
	DownloadManager downloadManager;

	private AsyncTask<Object, Object, Object> loadBrandTask;
	private AsyncTask<Object, Object, Object> refreshTask;
	YearSpinnerPopup connectivityHelper;
	
	boolean editMode;//批量模式
	PopupWindowUtilt popupWindow; 
	String brandId;
	/**
	 * Selected issues keyed by string; emptied by setEditMode and checked by addSelectedMags.
	 */
	Map<String, FolderBean> selectedMags = new HashMap<String, FolderBean>();
	
	String selectedFilter = "\u5168\u90e8";

	/**
	 * One shared click listener handles the spinner, back, batch, add and cancel views.
	 */
	private View.OnClickListener itemClickListener = new OverdueClickListener(this);


	private void cancelRefresh() {
		if (refreshTask != null) {
			// cancel(true) may interrupt the running background thread; the field is nulled so the
			// next call starts fresh.
			refreshTask.cancel(true);
			refreshTask = null;
		}
	}
	
	final void addSelectedMags() {
		// The checks run in order. An empty selection shows a toast, and Wi-Fi downloads at once.
		// Otherwise a permitted mobile download also goes ahead, and only when neither holds is
		// the network dialog shown.
		if (selectedMags.size() == 0) {
			ToastUtil.show(activity, "\u8bf7\u9009\u62e9\u6dfb\u52a0\u60a8\u8981\u6dfb\u52a0\u7684\u6742\u5fd7");
		} else if (WifiUtil.isWifiActive(activity)) {
			downloadMags(selectedMags);
		} else if (WifiUtil.isAllowDownNet(activity)) {
			downloadMags(selectedMags);
		} else {
			WifiUtil.showDownNetDialog(activity);
		}
	}
	
	final void setEditMode(boolean edit) {
		// Entering edit mode shows add and cancel and hides the batch button; leaving hides add,
		// cancel and the count view.
		if (edit) {
			multipleAddView.setVisibility(View.GONE);
			addView.setVisibility(View.VISIBLE);
			cancelView.setVisibility(View.VISIBLE);
		} else {
			numView.setVisibility(View.GONE);
			addView.setVisibility(View.GONE);
			cancelView.setVisibility(View.GONE);
			multipleAddView.setVisibility(View.VISIBLE);
		}
		// The selection is cleared on both entering and leaving, and the adapter is refreshed so
		// the grid items redraw for the new mode.
		selectedMags.clear();
		editMode = edit;
		gridAdapter.notifyDataSetChanged();
	}
    
	final void downloadMags(Map<String, FolderBean> selectedMagIds) {
		// Any earlier add task is cancelled first, so refreshTask always refers to the latest
		// request.
		cancelRefresh();
		refreshTask = new AddSubscriptionTask(this,selectedMagIds);
		refreshTask.execute();		
	}
	
	private void cancelBrandLoad() {
		if (loadBrandTask!= null) {
			loadBrandTask.cancel(true);
		}
		loadBrandTask= null;
	}
	
	/**
	 * 查询数据
	 * 
	 * @param isNextPage
	 * @param filterYear
	 */
	public final void loadOverdue(boolean isNextPage, String filterYear,
			String brandId) {
		// Any list load still running is cancelled before the new one replaces it, for example a
		// refresh that arrives during a load-more.
		cancelBrandLoad();
		loadBrandTask = new LoadListTask(this,
				isNextPage, filterYear, brandId);
		loadBrandTask.execute();
	}

	// 触摸事件监听
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN is checked. A touch outside the focused EditText hides the keyboard,
		// and the event still reaches super for normal handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (InputUtil.isTouchOutsideEditText(v, event)) {
				InputUtil.hideSoftInput(this, v);
			}
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bratevel_activity_overdue);
		BitmapLoadUtil.needInit(this, "dd", R.drawable.bratevel_ic_launcher);
		activity = this;
		dbDao = DBHanlderDao.getInstance(this);
		popupWindow = new PopupWindowUtilt(this, true);
		// connectivityHelper is a YearSpinnerPopup built as an OpenViewCallback, and it is
		// dismissed in onDestroy.
		connectivityHelper = new OpenViewCallback(this,this);
		downloadManager = DownloadManager.getInstance();
		loadDataManager = ContentManager.getInstance(this);
		
		//首部
		backView = (ImageView) this.findViewById(R.id.back_iv);
		String titleName = this.getIntent().getStringExtra("title");
		titleView = (TextView) findViewById(R.id.middle_tv);
		titleView.setText(titleName);
		multipleAddView = (TextView) this.findViewById(R.id.multiple_add_tv);
		addLayout = (View) this.findViewById(R.id.add_rl);
		addView = (View) findViewById(R.id.add_iv);
		numView = (TextView) findViewById(R.id.num_tv);
		cancelView = (TextView) findViewById(R.id.cancel_tv);
		spinnerLayout = findViewById(R.id.spinner_ll);
		spinnerSearchView = (TextView) this.findViewById(R.id.spinner_search_tv);
		
		//添加事件
		spinnerLayout.setOnClickListener(itemClickListener);
		backView.setOnClickListener(itemClickListener);
		multipleAddView.setOnClickListener(itemClickListener);
		addView.setOnClickListener(itemClickListener);		
		cancelView.setOnClickListener(itemClickListener);
		//view
		this.refreshView = (PullToRefreshView) findViewById(R.id.pulltorefresh);
		refreshView.setOnRefreshListener(new OverdueRefreshListener(this));
		refreshView.onLoadMoreComplete("");
		this.gridView = (MyLoadMoreGridView) findViewById(R.id.fm_overdue_gv);
		gridAdapter = new OverdueGridAdapter(this,this);
		// The grid starts without its footer view.
		gridAdapter.setFooterViewEnable(false);
		gridView.setAdapter(gridAdapter);
		gridView.setOnScrollListener(BitmapLoadUtil.getPauseOnScrollListener(gridView));
				
		// Stored before the delayed first-page load is posted; LoadCountTask gets the same id.
		this.brandId = this.getIntent().getStringExtra("brandId");
		//默认加载第一页数据	
		refreshView.postDelayed(new OpenViewRunnable(this),100l);
		new LoadCountTask(this,this.brandId).execute();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the popup and requests cancellation of both tasks.
		connectivityHelper.dismiss();
		this.cancelBrandLoad();
		cancelRefresh();
	}
}
