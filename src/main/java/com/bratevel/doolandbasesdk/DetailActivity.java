/*
 * Shows the detail page for one magazine or book, chosen by the "id" and "isMag" intent extras,
 * with a grid of recommended issues below an inflated header view. onCreate reads the extras,
 * builds the views, then gets the database, content and download singletons and starts the detail
 * load. onNewIntent repeats the read and the load for a new id. Each async task is held in a
 * field, and every load cancels the task it replaces. The click handlers read magBean,
 * infoEntryBean and the adapter's list, and several of them do nothing while magBean is null.
 */
package com.bratevel.doolandbasesdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bratevel.com.afinal.init.AFinalUtil;
import com.bratevel.common.adapter.RecommendGridAdapter;
import com.bratevel.common.base.BaseActivity;
import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.bean.FolderListBean;
import com.bratevel.common.bean.IssueInfo;
import com.bratevel.common.bean.OfflineBeanResult;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.bean.ResultBean;
import com.bratevel.common.db.DBHanlderDao;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.manager.ContentManager;
import com.bratevel.common.threadpool.ThreadPoolExecutorUtil;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.common.util.DeviceUtil;
import com.bratevel.common.util.OpenTargetActivityUtils;
import com.bratevel.common.util.WifiUtil;
import com.bratevel.common.view.HeaderGridView;
import com.bratevel.sdk.R;
import com.bratevel.util_library.PublicDialogUtil;
import com.bratevel.util_library.ToastUtil;

import java.util.List;

public class DetailActivity extends BaseActivity {
	
	 /**
	  * magId comes from the id extra. issueType is derived from isMag in handlerIntent and picks
	  * the MAG or BOOK constant.
	  */
	 String magId,issueType;
	
	/**
	 * Defaults to true when the extra is absent. It controls the follow button, the title and
	 * description strings, which FolderBean id field is compared, and the offline file id prefix.
	 */
	boolean isMag;
	
	ContentManager contentManager;
	
	private View mHeadView;
	ImageView mIconIv;
	  TextView mNameTv;
	  private TextView mIntroTitleTv;
	  TextView mDesTv;
	  HeaderGridView mGridView;
	  RecommendGridAdapter mAdapter;
	  
	  TextView issueTv,readCountTv;
	  private TextView upTv,nextTv;
	  
	  TextView onlineYbTv,onlineTwTv,downloadYbTv,downloadTwTv;
	  TextView followTv;
	  private TextView shareTv;
	  
	  Activity activity;
	  
	  FolderListBean infoEntryBean;
	  IssueInfo magBean;
	  
	  DownloadManager downloadManager;

	/**
	 * Starts a fresh DetailDataTask for the given string on each call; no field keeps it, so it is
	 * never cancelled here.
	 */
	final void addLoadCount(String str) {
		new DetailDataTask(this, str).execute();
	}

	int mScrollState = 0;

	/**
	 * Same pattern with ReadCountTask: each call creates one new task, which is not tracked.
	 */
	final void getDownCount(String urlpath) {
		new ReadCountTask(this, urlpath).execute();
	}

	DBHanlderDao dbDao;
	
	/**
	 * Called from onCreate and onNewIntent, so it must run before any code that reads magId, isMag
	 * or issueType. A missing isMag extra counts as a magazine.
	 */
	private void handlerIntent() {
		Intent intent = getIntent();
		magId = intent.getStringExtra("id");
		isMag = intent.getBooleanExtra("isMag", true);
		issueType = isMag?ConstantUtil.MAG:ConstantUtil.BOOK;
	}

	/**
	 * Must run after the activity field is set, because the singletons are obtained with it. The
	 * detail load shows progress before it executes.
	 */
	private void initData() {
		dbDao = DBHanlderDao.getInstance(activity);
		contentManager = ContentManager.getInstance(activity);
		downloadManager = DownloadManager.getInstance();
		loadDetailTask(magId);
	}

	/**
	 * Needs isMag already set by handlerIntent; the follow button is hidden for books.
	 */
	private void initView() {
		setContentView(R.layout.bratevel_activity_detail);
		mIconIv = (ImageView) findViewById(R.id.at_mag_icon_iv);
		mNameTv = (TextView) findViewById(R.id.at_mag_name_tv);
		
		issueTv = (TextView) findViewById(R.id.at_mag_issue_tv);  
		upTv = (TextView) findViewById(R.id.at_mag_up_tv);            
		nextTv = (TextView) findViewById(R.id.at_mag_next_tv);   
		readCountTv = (TextView) findViewById(R.id.read_count_tv);
		
		onlineYbTv = (TextView) findViewById(R.id.at_yb_online_tv);
		onlineTwTv = (TextView) findViewById(R.id.at_tw_online_tv);
		
		downloadYbTv = (TextView) findViewById(R.id.at_yb_download_tv);
		downloadTwTv = (TextView) findViewById(R.id.at_tw_download_tv);
		
		followTv = (TextView) findViewById(R.id.at_detail_follow_tv);
		shareTv = (TextView) findViewById(R.id.at_detail_share_tv);
		
		if(isMag){
			followTv.setVisibility(View.VISIBLE);
		}else{
			followTv.setVisibility(View.GONE);
		}
		
		mGridView = (HeaderGridView) findViewById(R.id.at_mag_gridview);

		initTitleLeft(0, new DetailFinishListener(this));
		initTitleMiddle(getString(isMag?R.string.mag_detail:R.string.book_detail),null);

		// The header is inflated with no parent and added to the grid before setAdapter. The
		// description text goes into mDesTv inside this header.
		mHeadView = LayoutInflater.from(activity).inflate(
				R.layout.bratevel_at_mag_head_view, null);
		mIntroTitleTv = (TextView) mHeadView.findViewById(R.id.at_detail_intro_title);
		mIntroTitleTv.setText(isMag?R.string.mag_des:R.string.book_des);
		mDesTv = (TextView) mHeadView.findViewById(R.id.at_mag_des_tv);
		mGridView.addHeaderView(mHeadView);

		mAdapter = new RecommendGridAdapter(activity, isMag);
		mGridView.setAdapter(mAdapter);

		mGridView.setHeaderScrollListener(new DetailScrollListener(this));
	}

 
	/**
	 * Created at construction and given a reference to this activity.
	 */
	Handler myHandler = new DetailMessageHandler(this);
	
	/**
	 * Each of the three task fields holds at most one task. The matching cancel method stops it
	 * and clears the field before a new task is stored.
	 */
	private AsyncTask<Object, Object, Object> loadDetailBeanTask;


	private AsyncTask<Object, Object, Object> loadInfoEntryBeanTask;

    private AsyncTask<Object, Object, Object> loadOfflineMagBeanTask;
    
    
	private void openTwOnline() {
		Bundle bundle = new Bundle();
		bundle.putString("magId", magId);
		OpenTargetActivityUtils.startActivity(activity, bundle,
				ArticlesInMagActivity.class);
	}

	/**
	 * Does nothing until magBean is loaded. The image path is the local cached copy of the
	 * thumbnail, and the shared text ends with the issue title.
	 */
	private void share() {
		if(magBean!=null){
			String path = AFinalUtil.getBitmapLocalPath(activity, magBean.thumbnail);
			String text = "我现在正使用“示例书城APP”看杂志:"+magBean.title;
			new DetailShareDialog(this,this).showShareChooseDialog("http://www.reader.example", path, "分享", text);
		}
	}

    Dialog dialog;
    
	/**
	 * 下载提示
	 */
	final void showDownloadSuccess() {
		// Span example: the first line is 7 characters, so indexes 0 to 6 get the first color.
		// Index 7 is the first line break, which no span covers. Indexes 8 to 20 cover the second
		// break and the 11-character second line, and 20 is the string length.
		SpannableStringBuilder sb = new SpannableStringBuilder("下载杂志成功！\n\n已加入到书架-关注杂志");
		ForegroundColorSpan tou;
		tou = new ForegroundColorSpan(Color.parseColor("#00B5C6"));
		sb.setSpan(tou, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.setSpan(new ForegroundColorSpan(Color.parseColor("#707070")), 8, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// The dialog is stored in the shared dialog field, replacing any earlier one, and its
		// listener is given this activity.
		dialog = PublicDialogUtil.showDialogOneBtn(activity, sb, "知道了",
				new DetailCancelDialogListener(this));
	}
	
	/**
	 * The first line has the same length as in the download message, so the span indexes are the
	 * same; only the text of the first line and the listener differ.
	 */
	private void showFollowSuccess() {
		SpannableStringBuilder sb = new SpannableStringBuilder("关注杂志成功！\n\n已加入到书架-关注杂志");
		ForegroundColorSpan tou;
		tou = new ForegroundColorSpan(Color.parseColor("#00B5C6"));
		sb.setSpan(tou, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.setSpan(new ForegroundColorSpan(Color.parseColor("#707070")), 8, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                                       
		dialog = PublicDialogUtil.showDialogOneBtn(activity, sb, "知道了",
				new DetailCloseDialogListener(this));
	}

	private static final int OVERDUE = 0x00;
	private static final int MORE = 0x01;

	/**
	 * The up button passes 1 and the next button passes -1. With the current issue at index 3 of 5
	 * items, up opens index 4 and next opens index 2. At index 4, up gives 5, which is out of
	 * range, so nothing opens. If the current id is not in the list, index stays 0, so up opens
	 * index 1 and next gives -1 and does nothing.
	 */
	private void upOrNextMag(int action){
		
		int index = 0;
		List<FolderBean> folderBeans = mAdapter.getData();
		// Nothing happens until both the recommended list and magBean exist.
		if(folderBeans!=null&&magBean!=null){
			
			// locate the current issue in the recommended list
			FolderBean cur = null;
			for(FolderBean f:folderBeans){
				if(magId.equals(isMag?f.magazineId:f.bookId)){
					cur = f;
					break;
				}
			}
			
			if(cur != null){
				
				index = folderBeans.indexOf(cur);
			}

			index+=action;
			if (index >= 0 && index < folderBeans.size()) {
				FolderBean curFolderBean = folderBeans.get(index);
				OpenTargetActivityUtils.openDetailActivity(activity, isMag?curFolderBean.magazineId:curFolderBean.bookId,isMag);
			}
		}
	}

	/**
	 * Called only from loadOfflineBeanTask, before a new shelf task is stored; it has the same
	 * effect as cancelOfflineTask.
	 */
	private void cancelLoadOfflineMagBeanTask() {
		if (loadOfflineMagBeanTask != null) {
			loadOfflineMagBeanTask.cancel(true);
			loadOfflineMagBeanTask = null;
		}
	}

	public void cancelDetailTask() {
		if (loadDetailBeanTask != null) {
			loadDetailBeanTask.cancel(true);
		}
		loadDetailBeanTask = null;

	}
	
	public void cancelLoadInfoEntryBeanTask() {
		if (loadInfoEntryBeanTask != null) {
			loadInfoEntryBeanTask.cancel(true);
		}
		loadInfoEntryBeanTask = null;
	}
	
	public void cancelOfflineTask() {
		if (loadOfflineMagBeanTask != null) {
			loadOfflineMagBeanTask.cancel(true);
		}
		loadOfflineMagBeanTask = null;
	}

	/**
	 * Cancels any previous detail load first, so only the task for the latest id stays referenced.
	 */
	public void loadDetailTask(String mag_id) {
		cancelDetailTask();
		loadDetailBeanTask = new DetailInfoLoadTask(this, mag_id);
		showProgress();
		loadDetailBeanTask.execute();
	}
	
	/**
	 * Replaces any running info-entry load with one for this index and column id.
	 */
	public void loadInfoEntryBeanTask(int index, String columnid) {
		cancelLoadInfoEntryBeanTask();
		loadInfoEntryBeanTask = new DetailLoadTask(this,
				index, columnid);
		loadInfoEntryBeanTask.execute();
	}
	
	

	/**
	 * The file id is the type constant followed by magId, for example TW plus magId when a
	 * magazine is opened in the TW reader; for books, isTianWang does not change the type. A
	 * stored row in state 2 gets its read time updated and opens directly in the TW reader or the
	 * PDF reader. A stored row in any other state only shows a toast.
	 */
	public void loadOfflineBeanTask(IssueInfo bean,boolean isTianWang) {
		String stype;
		String fileid;
		if(isMag){
			if(isTianWang){
				stype = ConstantUtil.TW;
				fileid = stype + magId;
			}else{
				stype = ConstantUtil.MAG;
				fileid = stype + magId;
			}
		}else{
			stype = ConstantUtil.BOOK;
			fileid = stype + magId;
		}
		OfflineSubBean offlineSubBean = dbDao.getOffmagzineById(fileid);
		if (offlineSubBean != null) {
			if (offlineSubBean.state == 2) {
				dbDao.updateReadTime(fileid, System.currentTimeMillis());
				// 直接打开阅读
				if(isTianWang){
					OpenTargetActivityUtils.openJXOffLineSweepReaderActivity(activity, magId);
				}else{
					OpenTargetActivityUtils.openReaderPdfActivity(activity,
							offlineSubBean.fileId, offlineSubBean.title, offlineSubBean.path,
							offlineSubBean.thumbnailURL);
				}
			} else {
				ToastUtil.show(activity, "已添加到书架");
			}
		} else {
			// With no stored row, a device id is required. A new AddToShelfTask then replaces any
			// earlier one and runs at once on Wi-Fi, or on mobile data only when that is allowed;
			// otherwise the network dialog is shown and the task is not executed.
			String deviceId = DeviceUtil.getDeviceId2(this);
			if (deviceId == null) {
				ToastUtil.show(activity, "无法获取到机器识别码");
			} else {
				cancelLoadOfflineMagBeanTask();
				loadOfflineMagBeanTask = new AddToShelfTask(this,isTianWang,bean);
				if (WifiUtil.isWifiActive(activity)){
					loadOfflineMagBeanTask.execute();
				} else {
					if(WifiUtil.isAllowDownNet(activity)){
						loadOfflineMagBeanTask.execute();
					}else{
						WifiUtil.showDownNetDialog(activity);
					}
				}
			}
		}
	}


    /**
     * The up button moves forward (+1) and the next button moves back (-1) in the recommended
     * list. Both download buttons need magBean.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.at_mag_up_tv) {
            upOrNextMag(1);
        } else if (id == R.id.at_mag_next_tv) {
        	upOrNextMag(-1);
        } else if (id == R.id.at_yb_online_tv) {
            openYbOnline();
        } else if (id == R.id.at_yb_download_tv) {
        	if(magBean!=null){
        		loadOfflineBeanTask(magBean,false);
        	}
        } else if (id == R.id.at_tw_online_tv) {
        	openTwOnline();
        } else if (id == R.id.at_tw_download_tv) {
        	if(magBean!=null){
        		loadOfflineBeanTask(magBean,true);
        	}
        } else if (id == R.id.at_detail_follow_tv) {
        	// Follow needs the detail bean and at least one folder in infoEntryBean; otherwise the
        	// click does nothing. The first folder is used. If a folder row exists for
        	// magBean.brandId it is updated via follow; otherwise the folder is inserted with
        	// isFollow 1. The button is then disabled so the follow can't run twice.
        	if(magBean!=null){
        		// The follow state is checked by magBean.brandId; when it is already followed, the
        		// click does nothing.
        		if(!dbDao.isFollow(magBean.brandId)){
        			if(infoEntryBean!=null&&infoEntryBean.folders!=null){
        				if(infoEntryBean.folders.size()>0){
        					FolderBean folderBean = infoEntryBean.folders.get(0);
        					if(dbDao.hasedFolder(magBean.brandId)){
        						dbDao.follow(folderBean.brandId, folderBean.magazineId, folderBean.thumbnailSmall);
        					}else{
        						folderBean.isFollow = 1;
        						dbDao.insertFolder(folderBean);
        					}
        						showFollowSuccess();
        						followTv.setText(R.string.has_follow);
        						followTv.setBackgroundResource(R.color.grag);
        						followTv.setClickable(false);
        				}
        		     }
        		}
        	}
        } else if (id == R.id.at_detail_share_tv) {
            share();
        }
	}

	/**
	 * Created at construction. It is registered with the download manager in onResume and replaced
	 * by null in onPause, so download events reach this page only while it is in the foreground.
	 */
	DetailDownloadListener fileListener = new DetailDownloadListener(this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// activity must be set before initView and initData, which use it for inflating views and
		// for getting the singletons.
		activity = this;
		handlerIntent();
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the detail and info-entry loads when the page is destroyed.
		cancelDetailTask();
		cancelLoadInfoEntryBeanTask();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is needed so that handlerIntent reads the new extras instead of the ones the
		// page was created with.
		setIntent(intent);
		handlerIntent();
		loadDetailTask(magId);
	}

	@Override
	protected void onResume() {
		super.onResume();
		downloadManager.registerListener(fileListener);

	}

	@Override
	protected void onPause() {
		super.onPause();
		downloadManager.registerListener(null);
	}

	/**
	 * Online reading is offered only when magBean is loaded and its online flag is 1. The load
	 * runs on the shared thread pool, not on the UI thread.
	 */
	public void openYbOnline() {
        if(magBean!=null && magBean.online == 1){
        	ThreadPoolExecutorUtil.doTask(new DetailLoadRunnable(this));
        }else{
        	Toast.makeText(activity, "本期刊不支持在线试读", Toast.LENGTH_LONG).show();
        }
	}

	/**
	 * Hands the recommended list straight to the grid adapter; upOrNextMag later reads it back
	 * through getData.
	 */
	public void setInfoEntryBean(List<FolderBean> folderBeans) {
		mAdapter.setData(folderBeans);
	}
}
