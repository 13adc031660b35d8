/*
 * Runs a magazine search for a SearchActivity. It shows the loading popup, then in the background
 * URL-encodes the keyword as UTF-8 and calls searchMagazines with the activity's isMag flag.
 * Afterwards it hides the popup and shows either the result list or the empty view.
 */
package com.bratevel.doolandbasesdk;

import android.os.AsyncTask;
import android.view.View;

import com.bratevel.common.bean.SectionBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 搜索
 *
 */
 final class SearchTask extends AsyncTask<String, Object, Object> {
	
	private final SearchActivity activity;
	
	SearchTask(SearchActivity activity) {
		this.activity = activity;
	} 
	
	private SectionBean fetchSearchResult(String... params) {
		String key = "";
		try {
			// Every Java platform must support UTF-8, so this exception is not expected.
			key = URLEncoder.encode(params[0], "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return activity.loadDataManager.searchMagazines(key,activity.isMag);
	}

	@Override
	protected Object doInBackground(String... params) {
		return fetchSearchResult(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		SectionBean searchResult = (SectionBean) result;
		super.onPostExecute(searchResult);
		activity.popupWindow.hideLoadingPw();
		// An order of 1 marks success; an empty or missing subItems list still shows the empty
		// view.
		if (searchResult != null && searchResult.order == 1) {
			if (searchResult.subItems != null && searchResult.subItems.size() > 0) {
				activity.resultAdapter.setData(searchResult.subItems);
				activity.emptyView.setVisibility(View.GONE);
				activity.resultList.setVisibility(View.VISIBLE);
			} else {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.resultList.setVisibility(View.GONE);
			}
		} else if (searchResult != null) {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.resultList.setVisibility(View.GONE);
		}
	}
	

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.popupWindow.showLoadingPw();
	}
}
