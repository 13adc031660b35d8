/*
 * Reads a magazine or book page by page from downloaded files. onCreate shows a loading popup,
 * sets an OnlineCoreProvider as the content view and requests the item details through OnlineApi
 * with an OnlineDataCallback. The DownloadQueue starts with magazine.items in onResume only when
 * magazine is non-null, and stops in onPause. Each finished download reaches onFileDone, which
 * posts a task to the page view only if the view is waiting for that page or picture. loadDocument
 * opens one page's file as its own MuPDFCore.
 */
package com.bratevel.reader.mupdf.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.artifex.mupdfdemo.MuPDFCore;
import com.bratevel.bean.SectionBean;
import com.bratevel.bean.SectionItemBean;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.online.down.DownloadQueue;
import com.bratevel.online.down.FileDownloadListener;
import com.bratevel.online.handler.OnlineApi;
import com.bratevel.pdf_library.R;
import com.bratevel.util_library.PopupWindowUtilt;
import com.bratevel.utils.CacheFiles;
import com.bratevel.view.online.mupdf.OnlinePageView;

import java.io.File;

public class OnlineReaderActivity extends Activity implements FileDownloadListener{
	String magazineId;
	SectionBean magazine;
    PopupWindowUtilt loadingPopup;
    private String className;
    DownloadQueue downloader;
    OnlinePageView pageView ;
    Activity activity;
    private OnlineApi readerHandler;
    boolean isMag;
    /**
     * Kept in a field so onConfigurationChanged can remove a pending run before posting it again.
     */
    public Runnable relayoutRunnable = new OnlineUpdatePagesTask(this);
    Handler uiHandler = new OnlineLoadHandler(this);

    static void hideLoading(OnlineReaderActivity activity) {
        activity.loadingPopup.hideLoadingPw();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	activity = this;
		readerHandler = OnlineApi.getInstance(this);
    	className = this.getLocalClassName();
    	loadingPopup = new PopupWindowUtilt(this, false);
    	Intent intent = getIntent();
        magazineId = intent.getStringExtra("id");
    	isMag = intent.getBooleanExtra("isMag", true);
        downloader = new DownloadQueue(this, isMag);
        loadingPopup.showLoadingPw();
        pageView = new OnlineCoreProvider(this, this);
        setContentView(pageView);
        // The request is tagged with className, which onDestroy uses to cancel whatever is still
        // pending.
        readerHandler.requestDetail(magazineId,isMag, className, new
                OnlineDataCallback(this));

	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
            OnlineReaderActivity.this.finish();
            overridePendingTransition(R.anim.fade_no, 
            		R.anim.right_out_anim);
            return true;
        }
        return super.onKeyDown(keyCode, event);
	}
    @Override
	protected void onPause() {
    	super.onPause();
		// Downloads stop whenever the activity leaves the foreground, and go on when it returns.
		downloader.stop();
	}
    @Override
	protected void onResume() {
		super.onResume();
		if (magazine != null) {
			downloader.start(magazineId, magazine.items);
		}
	}
	/**
	 * pageNum is a 0-based index into magazine.items. It returns null when the item is null, when
	 * its file is not yet on disk, or when opening throws. isMag picks the magazine or the book
	 * path for the item's url.
	 */
	public final MuPDFCore loadDocument(int pageNum) {
		SectionItemBean item = magazine.items.get(pageNum);
    	try {
			if (item != null) {
				String path;
					if (isMag) {
						path = ConstantUtil.getMagOnlineByUrl(magazineId, item.url);
					}else{
						path = ConstantUtil.getBookOnlineByUrl(magazineId, item.url);
					}
					if (new File(path).exists()) {
                        // Built from a fixed prefix, the id with every "b_" removed, and the
                        // 1-based page number: id b_12 at pageNum 0 ends in 12_1. The result goes
                        // through CacheFiles.createPassword.
                        String pkId = ("SALT_PLACEHOLDER_" + magazineId.replace("b_", "") + "_" + (pageNum+1));
                        MuPDFCore core = new MuPDFCore(path, CacheFiles.createPassword(pkId));
                        return core;
				}
			}
    	}catch (Exception e) {
    		e.printStackTrace();
		}
		return null;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		readerHandler.cancelRequests(className);
	}

    @Override
    public final void onFileDone(final String fileName, final String pagenum,
								 final int type) {
    	// pagenum arrives as a 1-based string; here it becomes a 0-based index, so "1" gives 0.
    	int page = Integer.valueOf(pagenum)-1;
    	switch (type) {
			// Type 1 concerns a page file and type 0 a picture; any other type is ignored. The
			// task is posted to the view only if the view reports it is waiting for that item.
			case 1:
				Log.i("mg", page+"-->");
				boolean flag = pageView.isWaitingForPage(page);
				if (flag) {
					OnlineGotoPageTask task = new OnlineGotoPageTask(this, page);
					pageView.post(task);
				}
				break;
			case 0:
				boolean pictureFlag = pageView.isWaitingForPicture(page);
				if (pictureFlag) {
					OnlinePicCompleteTask picTask = new OnlinePicCompleteTask(this,fileName, pagenum, page);
					pageView.post(picTask);
				}
				break;
			default:
				break;
    	}

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    	// Removing first means rapid changes lead to one relayout, 500 ms after the last change.
    	uiHandler.removeCallbacks(relayoutRunnable);
    	uiHandler.postDelayed(relayoutRunnable, 500);
    }
}
