/*
 * Fetches an issue's or book's page list on the shared thread pool and delivers it on the main
 * thread. Each request is recorded in a pending list under its tag before the work starts. When
 * the result is posted, it reaches the callback only if that exact request is still pending.
 * cancelRequests removes entries by tag, so late results for a closed screen are dropped, though
 * the fetch itself still runs.
 */
package com.bratevel.online.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bratevel.bean.SectionBean;
import com.bratevel.bean.SectionItemBean;
import com.bratevel.common.bean.GroupBean;
import com.bratevel.common.bean.ItemBean;
import com.bratevel.common.manager.ContentManager;
import com.bratevel.common.threadpool.ThreadPoolExecutorUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 在线阅读接口：在后台取杂志或书的页面列表，在主线程交给回调。请求带标记，可按标记取消。
 */
public final class OnlineApi {

	/**
	 * Always called on the main thread.
	 */
	public interface Callback {
		/**
		 * The page list, or null when it could not be had.
		 */
		void onResult(SectionBean section);
	}

	private static OnlineApi instance;
	private final ContentManager manager;
	/**
	 * Bound to the main looper, so callbacks run on the UI thread whichever thread calls
	 * requestDetail.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** Tags of the requests still waiting for their answer, one entry per request. */
	private final List<String[]> pending = new ArrayList<String[]>();

	private OnlineApi(Context context) {
		// The singleton keeps the application context rather than the caller's, since it outlives
		// any one screen.
		manager = ContentManager.getInstance(context.getApplicationContext());
	}

	public static synchronized OnlineApi getInstance(Context context) {
		if (instance == null) {
			instance = new OnlineApi(context);
		}
		return instance;
	}

	public void requestDetail(final String id, final boolean isMag, String tag, final Callback callback) {
		// A fresh one-element array per request gives each request its own identity: remove below
		// compares arrays by reference, so two requests with the same tag stay apart.
		final String[] request = { tag };
		synchronized (pending) {
			pending.add(request);
		}
		ThreadPoolExecutorUtil.doTask(new Runnable() {
			@Override
			public void run() {
				GroupBean pages = isMag ? manager.getMagazineOnline(id) : manager.getBookOnline(id);
				final SectionBean section = toSection(pages);
				handler.post(new Runnable() {
					@Override
					public void run() {
						synchronized (pending) {
							// False means cancelRequests already removed this request, so the
							// result is dropped without a callback.
							if (!pending.remove(request)) {
								return;
							}
						}
						callback.onResult(section);
					}
				});
			}
		});
	}

	public void cancelRequests(String tag) {
		synchronized (pending) {
			for (Iterator<String[]> it = pending.iterator(); it.hasNext();) {
				// Removes every pending request with the tag, so all of them are dropped when they
				// finish.
				if (it.next()[0].equals(tag)) {
					it.remove();
				}
			}
		}
	}

	/**
	 * Each page becomes an item whose url is the page file and whose title is the page number.
	 */
	private static SectionBean toSection(GroupBean pages) {
		// A missing group or an empty page list is reported to the callback as null.
		if (pages == null || pages.items == null || pages.items.isEmpty()) {
			return null;
		}
		SectionBean section = new SectionBean();
		section.title = pages.name;
		section.items = new ArrayList<SectionItemBean>();
		for (ItemBean page : pages.items) {
			SectionItemBean item = new SectionItemBean();
			item.url = page.page;
			// Titles number the pages from 1 in list order; three pages give "1", "2", "3".
			item.title = String.valueOf(section.items.size() + 1);
			section.items.add(item);
		}
		return section;
	}
}
