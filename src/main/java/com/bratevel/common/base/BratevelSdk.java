/*
 * Static entry point of the SDK. init sets the storage root, download environment, fonts and image
 * loader once, and creates the single DownloadUtil. The download, pause, resume, delete, progress
 * and lookup calls all delegate to that DownloadUtil. Each per-type call builds the record key by
 * prefixing the issue id with MAG, BOOK or TW, the same fileId that AddToDownloadTask stores.
 * Reading opens either the TW sweep reader or the PDF reader depending on that prefix.
 */
package com.bratevel.common.base;

import android.content.Context;
import android.graphics.Typeface;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.bean.Article;
import com.bratevel.common.bean.BeanCache;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.bean.out.OutputBean;
import com.bratevel.common.base.interfaces.BaseCallbackMarker;
import com.bratevel.common.base.interfaces.BaseViewMarker;
import com.bratevel.common.download.DownloadEnvironment;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.common.util.OpenTargetActivityUtils;
import com.bratevel.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class BratevelSdk {

    /** 杂志 */
    public static String MAG = ConstantUtil.MAG;
    /** 图书 */
    public static String BOOK = ConstantUtil.BOOK;
    /** 透页文件 */
    public static String TW = ConstantUtil.TW;

    /** 离线状态:
        -1 — 未下载
        0  - 暂停
        1 — 下载中
        2 — 下载完成（浏览）
        3 — 排队等待中
    */
    public static final int DOWN_NONE = -1;
    /**
     * DownloadUtil writes 0 on pause and 1 on resume, and AddToDownloadTask writes 3 for a new
     * record. A stored 2 makes startDownload open the reader instead of adding the item again.
     */
    public static final int DOWN_PAUSE = 0;
    public static final int DOWN_ING = 1;
    public static final int DOWN_OVER = 2;
    public static final int DOWN_WAIT = 3;

    /**
     * Guards init; destroy clears it so the next init builds a new DownloadUtil. The fonts stay
     * cached because they are only loaded while null.
     */
    private static boolean hasInit;
	private static Typeface mTypeface;
    private static Typeface mBoldTypeface;

    private static DownloadUtil downloadUtil;

    /**
    * 设置文件下载完成，下载过程中的监听回调
    */
    public static void setFileDown(BaseCallbackMarker fileDownloadListener) {
        // Each call wraps the given listener in a new FileDownloadAdapter and registers it with
        // the DownloadManager singleton.
        DownloadManager.getInstance().registerListener(new FileDownloadAdapter(fileDownloadListener));
    }

    /**
	 * @param sdRoot
	 *            内存卡跟目录
	 */
	public static void init(Context mContext, String sdRoot) {
		// Only the first call after startup or after destroy does setup; later calls keep the
		// first sdRoot and context.
		if(!hasInit) {
			ConstantUtil.setRootPath(sdRoot);
			DownloadEnvironment.init(mContext);
			initType(mContext);
            initBoldType(mContext);
			BitmapLoadUtil.needInit(mContext,ConstantUtil.getImageFloder(), R.drawable.transparant);
            // Constructing DownloadUtil requeues unfinished records from the database as paused
            // tasks that do not start on their own.
            downloadUtil = new DownloadUtil(mContext);
		}
		hasInit = true;
	}

	public static void destroy() {
		// downloadUtil is not cleared here, so later calls still reach the old instance until init
		// replaces it.
		DownloadManager.getInstance().shutdown();
		hasInit = false;
	}

	/**
	 * 常规体
	 */
	public static void initType(final Context context) {
		// Loaded from the asset file once; getTypeface returns null until this or init has run.
		if (mTypeface == null) {
			mTypeface = Typeface.createFromAsset(context.getAssets(),
					"bratevel/fonts/FZLanTingHei-R-GBK.TTF");
		}
	}

	public static Typeface getTypeface() {
		return mTypeface;
	}

	/**
	 * 粗体
	 */
	public static void initBoldType(final Context context) {
		if (mBoldTypeface == null) {
			mBoldTypeface = Typeface.createFromAsset(context.getAssets(),
					"bratevel/fonts/FZLanTingHei-DB-GBK.TTF");
		}
	}

	/**
	 * 中粗体
	 */
	public static Typeface getBoldTypeface() {
		return mBoldTypeface;
	}

    /** 图文阅读器 */
    public static void read(Context context, OfflineSubBean bean) {
        // A fileId starting with TW opens the sweep reader by record id; any other opens the PDF
        // reader with the stored path and cover.
        if (bean.fileId.startsWith(ConstantUtil.TW)) {// 列表中封面点击跳转到相应的透页
            OpenTargetActivityUtils.openJXOffLineSweepReaderActivity(context, bean.id);
        } else {// pdf阅读器
			OpenTargetActivityUtils.openReaderPdfActivity(context, bean.fileId, bean.title,
					bean.path, bean.thumbnailURL);
        }
    }

    public static void readArticleOnline(Context context, List<OutputBean> beans, int index) {
        // Opens nothing for a null or empty list or an index past the end, for example index 3
        // with three beans.
        if (beans == null || beans.isEmpty() || index > beans.size() - 1) {
            return;
        }
        List<Article> articles = new ArrayList<Article>(beans.size());
        for (OutputBean output : beans) {
            Article ar = new Article();
            ar.aId = output.id;
            ar.url = output.url;
            ar.path = output.path;
            articles.add(ar);
        }
		// The articles reach the reader through the static BeanCache.bookList, and index picks the
		// starting article.
		BeanCache.bookList = articles;
		OpenTargetActivityUtils.openNewSweepReaderActivity(context, index);
    }

    /** 取离线进度 */
    public static int getDownloadPregressMag(String fileId) {
    	// The key is prefix plus id, such as MAG + fileId. These progress calls need init first,
    	// since downloadUtil is used without a null check.
    	return downloadUtil.getDownloadProgress(ConstantUtil.MAG + fileId);
    }

    /** 取离线进度 */
    public static int getDownloadPregressBook(String fileId) {
    	return downloadUtil.getDownloadProgress(ConstantUtil.BOOK + fileId);
    }

    /** 取离线进度 */
    public static int getDownloadPregressTw(String fileId) {
    	return downloadUtil.getDownloadProgress(ConstantUtil.TW+ fileId);
    }

    /** 下载杂志 */
    public static void downloadMag(String issueId, String addTime, String thumbUrl) {
        if (downloadUtil != null) {
        	// addTime goes into DownloadUtil's title slot, so AddToDownloadTask stores it as the
        	// record's title.
        	downloadUtil.startDownload(issueId, addTime, thumbUrl, true, false);
        }
    }

    /** 下载图书 */
    public static void downloadBook(String issueId, String thumbUrl, String title) {

        if (downloadUtil != null) {
        	// Book downloads pass the real title in that same slot.
        	downloadUtil.startDownload(issueId, title, thumbUrl, false, false);
        }
    }

    /** 下载透页 */
    public static void downloadTw(String issueId, String addTime, String thumbUrl) {
        if (downloadUtil != null) {
        	downloadUtil.startDownload(issueId, addTime, thumbUrl, true, true);
        }
    }

    /** 删除杂志 */
    public static boolean deleteMag(String issueId) {
        // Returns false before init, for an empty id, or when no record exists.
        return downloadUtil != null ? downloadUtil.deleteFile(issueId, true, false) : false;
    }

    /** 删除图书 */
    public static boolean deleteBook(String issueId) {
        return downloadUtil != null ? downloadUtil.deleteFile(issueId, false, false) : false;
    }

    /** 删除透页 */
    public static boolean deleteTw(String issueId) {
        return downloadUtil != null ? downloadUtil.deleteFile(issueId, true, true) : false;
    }

    public static void pauseLoadBook(String fileId) {
        // Pause and resume need init, as downloadUtil is used without a null check.
        downloadUtil.pauseDownload(ConstantUtil.BOOK + fileId);
    }

    public static void pauseLoadMag(String fileId) {
        downloadUtil.pauseDownload(ConstantUtil.MAG + fileId);
    }

    public static void pauseLoadTw(String fileId) {
        downloadUtil.pauseDownload(ConstantUtil.TW + fileId);
    }

    public static void resumeLoadMag(String fileId) {
        downloadUtil.resumeDownload(ConstantUtil.MAG + fileId);
    }

    public static void resumeLoadBook(String fileId) {
        downloadUtil.resumeDownload(ConstantUtil.BOOK + fileId);
    }

    public static void resumeLoadTw(String fileId) {
        downloadUtil.resumeDownload(ConstantUtil.TW + fileId);
    }

    public static OfflineSubBean getOfflineSubBeanMag(String fileId) {
        return downloadUtil != null ? downloadUtil.getOfflineSubBean(ConstantUtil.MAG + fileId) : null;
    }

    public static OfflineSubBean getOfflineSubBeanTw(String fileId) {
        return downloadUtil != null ? downloadUtil.getOfflineSubBean(ConstantUtil.TW + fileId) : null;
    }

    public static OfflineSubBean getOfflineSubBeanBook(String fileId) {
        return downloadUtil != null ? downloadUtil.getOfflineSubBean(ConstantUtil.BOOK + fileId) : null;
    }

    /** 取得离线杂志 */
    public static List<OfflineSubBean> getOfflineSubBeans() {
        // Returns null before init.
        return downloadUtil != null ? downloadUtil.getOfflineMagazines() : null;
    }

    /**
     * An instance method, unlike the rest; it stores the module in DataHandleModuleHolder's static
     * field.
     */
    public  void setDataHandleMoulde(BaseViewMarker module) {
    	DataHandleModuleHolder.setDataHandleModule(module);
    }

}
