/*
 * ReaderFragment bound to a NewReaderActivity, answering each of its hooks from that activity.
 * These cover the mode checks, both content managers, the magazine id and the shared extras map.
 * They also cover actions such as a font-size change, showing the table of contents and going
 * back.
 */
package com.bratevel.doolandbasesdk;

import android.app.Activity;
import android.content.Context;

import com.bratevel.common.manager.ArticleHtmlBuilder;
import com.bratevel.common.manager.ContentManager;
import com.bratevel.doolandbasesdk.fragment.ReaderFragment;

import java.util.Map;

/**
 * 阅读内容界面,展示层
 * 
 * 
 */
class NewReaderFragment extends ReaderFragment {
    final NewReaderActivity activity;
	
	NewReaderFragment(NewReaderActivity activity){
		this.activity = activity;
	}
	
	
	
	@Override
	public boolean isOffline() {
		return activity.isOffline();
	}

	@Override
	public boolean isInfor() {
		return activity.isInforMode();
	}

	@Override
	public ArticleHtmlBuilder getContentDataMananger() {
		return activity.contentDataManager;
	}

	@Override
	public ContentManager getLoadDataManager() {
		return activity.loadDataManager;
	}

	@Override
	public String getMagId() {
		return activity.magId;
	}

	@Override
	public Map<String, Object> getMap() {
		// Returns the activity's own map rather than a copy, so entries put here are merged into
		// the stored records when the activity finishes.
		return activity.extras;
	}

	@Override
	public Context getContext() {
		return activity.getApplicationContext();
	}



	@Override
	public void notificationSizeChange(int scale) {		
		activity.pagerAdapter.updateFragmentSize(scale);
	}



	@Override
	public void showMulu() {
		activity.showMenu();
	}

	@Override
	public Activity getSubActivity() {
		return this.activity;
	}

	@Override
	public void canBack() {
		// Closes through the activity's finish, which records progress or the result.
		activity.finish();
	}

}
