/*
 * Abstract base for one article page in a reader. Subclasses supply the content manager, the HTML
 * builder, the offline flag, the magazine id, the statistics map and the host activity. Callers
 * set the article with setItemSuBean and start loading with loadContentTask. The header is drawn
 * from the article in onCreateView, and ArticleLoadTask2 returns a DetailBean through
 * setWebContentData, which fills the body and may update the media list and start image
 * preloading. The content and image tasks are each cancelled before replacement, and all three
 * task fields are cancelled in onDestroyView.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.bean.Article;
import com.bratevel.common.bean.BeanCache;
import com.bratevel.common.bean.DetailBean;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.bean.MediaListBean;
import com.bratevel.common.bean.TextInfoBean;
import com.bratevel.common.manager.ArticleHtmlBuilder;
import com.bratevel.common.manager.ContentManager;
import com.bratevel.common.pw.FontSettingsPopup;
import com.bratevel.common.threadpool.ThreadPoolExecutorUtil;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.common.util.OpenTargetActivityUtils;
import com.bratevel.newtoreader.view.MyReadLayout;
import com.bratevel.sdk.R;
import com.bratevel.util_library.ToastUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

public abstract class ReaderFragment extends Fragment {

	private long startTime = 0;
	MyReadLayout readLayout;
	String aid = null;
	FontSettingsPopup pwMore = null;
	boolean isLoad = false;// 防止重复加载
	Handler myHandler = new Handler();

	Article subItem;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The guard is reset for each new view, so a recreated view may load again, while repeated
		// loadContentTask calls within one view are ignored.
		isLoad = false;
		View v = inflater.inflate(R.layout.bratevel_new_scroll_reader_content,
				null);
		initView(v);
		setData();
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		cancelLoadContentTask();
		cancelLoadCommentBeanTask();
		cancelLoadPicTask();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.e("any", "detach....");
	}

	private void initView(View v) {
		readLayout = (MyReadLayout) v.findViewById(R.id.new_scroll_reader_layout);
		readLayout.setListeners(new ReaderMenuListener(this), new ReaderReloadListener(this), new ReaderImageClickListener(this));
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Nothing happens until loadContentTask has set aid. Becoming visible stamps a start time
		// into the map, and becoming hidden calls statisticsTimeEvent.
		if (!TextUtils.isEmpty(aid) && !isVisibleToUser) {
			statisticsTimeEvent();
		} else if (!TextUtils.isEmpty(aid) && isVisibleToUser) {
			addIdToMap(aid);
		}
	}

	public abstract ContentManager getLoadDataManager();

	public abstract ArticleHtmlBuilder getContentDataMananger();

	public abstract boolean isOffline();

	public abstract String getMagId();

	public abstract boolean isInfor();

	public abstract void notificationSizeChange(int size);

	public abstract void canBack();

	public abstract void showMulu();

	public abstract Map<String, Object> getMap();

	public abstract Activity getSubActivity();

	public abstract Context getContext();

	final void showSharePw() {

	}

	public void setWebContentData(DetailBean data) {
		if (data != null) {
			// Any index other than 1 is treated as failure, and coverUrl is then shown as the
			// toast text.
			if (data.index != 1) {
				ToastUtil.show(getContext(), data.coverUrl);
				// 加载失败处理
				readLayout.showLoadFailed();
			} else {
				// subItem and data.info must be non-null here. When the media counts differ, or
				// the local list is null, the new list is adopted and the header is redrawn.
				if (isNotSameData(subItem, data.info.mediaList)) {
					subItem.mediaList = data.info.mediaList;
					setData();
				}
				// 刷新画面
				readLayout.setContent(data.title);
				if (null != data.extras && data.extras.size() > 0) {
					loadPicTask(data.extras);
				}
				// After a successful load, the current time is stamped for aid in the host's map.
				addIdToMap(aid);
			}
		} else {
			//加载失败
			readLayout.showLoadFailed();
		}
	}
	
	/**
	 * The header image is the first media entry's url, or null when there is no media.
	 */
	private String getBitmapUrl(Article subItem2) {
		List<ListItemSubMediaBean> subMedias = subItem2.mediaList;
		if(subMedias == null || subMedias.size() == 0)return null;
		return subMedias.get(0).url;
	}

	/**
	 * Only the sizes are compared. With three local entries and three incoming ones the result is
	 * false even if the entries differ, and a null incoming list always gives false.
	 */
	private boolean isNotSameData(Article subItem2,
			List<ListItemSubMediaBean> list) {
		if (list != null) {
			List<ListItemSubMediaBean> subMedias = subItem2.mediaList;
			if (subMedias == null) {
				return true;
			}
			if (subMedias.size() != list.size()) {
				return true;
			}
		}
		return false;
	}

	public void setData() {
		// startTime is reset before the header is drawn, so statisticsTimeEvent returns early
		// until addIdToMap stamps a new time.
		startTime = 0;
		Article article = subItem;
		if(subItem != null ){
			String url = getBitmapUrl(article);
			readLayout.setHeader(url,article.summary, article.title);
		}
	}


	public void setItemSuBean(Article subItem) {
		this.subItem = subItem;
	}

	private void cancelLoadContentTask() {
		if (loadComentTask != null) {
			loadComentTask.cancel(true);
		}
		loadComentTask = null;
	}

	private AsyncTask<Void, Void, DetailBean> loadComentTask;

	public void loadContentTask(String pagerId) {
		Log.e("any", "cid" + isLoad);
		if (!isLoad) {
			isLoad = true;
			// aid is set only on the first accepted call, so later calls with another id keep the
			// earlier one.
			this.aid = pagerId;
			cancelLoadContentTask();
			loadComentTask = new ArticleLoadTask2 (this, pagerId);
			loadComentTask.execute();

		}

	}

	private void addIdToMap(String id) {
		// The same start time goes into the field and into the host's map, overwriting any earlier
		// entry for this id.
		startTime = System.currentTimeMillis();
		Map<String, Object> map = getMap();
		map.put(id, startTime);
	}

	private void statisticsTimeEvent() {
		long endTime = System.currentTimeMillis();
		if (startTime == 0)
			return;
	}

	public void showMorePw() {
		// The popup is created once, with the brightness read at that moment, and later calls
		// reuse it without reading brightness again.
		if (pwMore == null) {
			int oldBrightness = getOldBrightness();
			pwMore = new FontSettingsPopup(getSubActivity(), oldBrightness);
			pwMore.setListener(new ReaderActionListener(this));
		}
		pwMore.show();
	}

	private int getOldBrightness() {
		// 255 is the fallback used when the system brightness setting is missing.
		int oldBrightness = 255;
		try {
			oldBrightness = Settings.System.getInt(getSubActivity()
					.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e2) {
		}
		return oldBrightness;
	}
	/** 异步加载评论信息 */
	private AsyncTask<Void, Void, Object> loadCommentBeanTask;

	private void cancelLoadCommentBeanTask() {
		if (loadCommentBeanTask != null) {
			loadCommentBeanTask.cancel(true);
		}
		loadCommentBeanTask = null;
	}

	/** 异步加载图片 */
	private void loadPicTask(Map<String, String> map) {
		cancelLoadPicTask();
		loadPicTask = new ImagePreloadTask(this, map);
		// The preload runs on the shared pool from ThreadPoolExecutorUtil rather than as an
		// AsyncTask, so it is stopped through its own cancel method.
		ThreadPoolExecutorUtil.doTask(loadPicTask);
	}


	private ImagePreloadTask loadPicTask;

	private void cancelLoadPicTask() {
		if (loadPicTask != null) {
			loadPicTask.cancel();
		}
		loadPicTask = null;
	}

	/**
	 * 添加评论内容
	 */
	public void addCommentData(List<TextInfoBean> list) {
		readLayout.addComments(list);
	}

	public void chageSize(int size) {
		// The font size goes to the HTML builder, and its cache is cleared so later rendering uses
		// the new size. The layout is updated only once initView has run.
		getContentDataMananger().setFontSize(size);
		getContentDataMananger().clearCache();
		if(readLayout != null)readLayout.setTextSize(size);
	}

	public void offset(float y){
		if(readLayout != null)readLayout.setOffset(y);
	}
	
	/**
	 * The media list, title and start page travel to the image activity through static BeanCache
	 * fields, so they are set before the activity opens.
	 */
	final void openNewImageActivity(int loadPage) {
		MediaListBean mediaBean = new MediaListBean();
		mediaBean.name = subItem.title;
		mediaBean.medias = subItem.mediaList;
		mediaBean.count = loadPage;
		BeanCache.currentMedia = mediaBean;
		BeanCache.currentMagazineId = getMagId();
		OpenTargetActivityUtils.openImageReadActivity(getSubActivity(), true);
	}

	final int getIndex(String path) {
		// Returns the position of the first media entry whose resolved path is contained in path,
		// or -1 when none matches. For example, with three entries and a match on the second, it
		// returns 1.
		int index = 0;
		boolean notExit = true;
		for (ListItemSubMediaBean medias : subItem.mediaList) {
			if (converPath(medias, path)) {
				notExit = false;
				break;
			}
			index++;
		}
		if (notExit)
			index = -1;
		return index;
	}

	private boolean converPath(ListItemSubMediaBean item, String path) {
		String filePathTemp = isOffline() ? getUrl(item.url) : ConstantUtil.getImageFilePath(item.url);
		// Matches by containment. Offline it uses the unzipped resource named from the magazine id
		// and the MD5 of the media URL; online it uses the image cache path.
		return path.contains(filePathTemp);
	}

	private String getUrl(String imgUrl) {
		// The archive is unzipped under the magazine id itself (download/tw/<magId>/unzip/).
		String tw = getMagId();
		String mdUrl = ConstantUtil.getMD5(imgUrl);
		return ConstantUtil.getArtcleFileMedia(tw, mdUrl);
	}
	
	private boolean forbitComment() {
		// Only the value 1 forbids comments; any other value allows them.
		return subItem.commentForbidden == 1;
	}

	final String getFilePicPath(String imgUrl) {
		// When the cached file is missing, the image is downloaded synchronously. The result is
		// null when the download returns an empty string, otherwise the cache path.
		String filePath = ConstantUtil.getImageFilePath(imgUrl);
		File file = new File(filePath);
		// 判断是否已经下载
		if (!file.exists()) {
			String down = BitmapLoadUtil
					.downLoadImagefromUrl(imgUrl, filePath);
			if (TextUtils.isEmpty(down))
				return null;
		}
		return filePath;
	}


	private void handlerFavUI(boolean isFav) {
		readLayout.setFavorite(isFav);
	}

}
