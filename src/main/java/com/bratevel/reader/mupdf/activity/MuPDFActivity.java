/*
 * Runs a PDF reader screen on MuPDFCore. onCreate reads the path, id, title and image url from the
 * intent, loads the stored bookmarks and hands a CoreLoaderTask to the thread pool. The static
 * helpers take the activity as a parameter so task, callback and listener classes can drive it.
 * loadCore, prepareReader and initViews depend on each other in that order, since prepareReader
 * needs core and initViews needs core, the three PreviewCache loaders and the start page. The page
 * position is kept in currentPage and savedPage, stored 1-based and doubled in two-page mode, and
 * written back by saveProgressAndExit.
 */
package com.bratevel.reader.mupdf.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dooland.AndroidCode;
import com.artifex.mupdfdemo.MuPDFCore;
import com.bratevel.bean.BookmarkBean;
import com.bratevel.common.threadpool.ThreadPoolExecutorUtil;
import com.bratevel.db.BookmarkDao;
import com.bratevel.handler.mupdf.PreviewCache;
import com.bratevel.pdf_library.R;
import com.bratevel.share_library.ShareChooseDialog;
import com.bratevel.util_library.ToastUtil;
import com.bratevel.utils.BitmapPathHelper;
import com.bratevel.utils.DeviceInfo;
import com.bratevel.utils.ShareUrls;
import com.bratevel.view.mupdf.BookmarkNoteDialog;
import com.bratevel.view.mupdf.PDFPreferencesData;
import com.bratevel.view.mupdf.PageCacheManager;
import com.bratevel.view.mupdf.PdfViewGroup;
import com.bratevel.view.mupdf.PreviewPagerAdapter;
import com.bratevel.view.mupdf.ReadMode;
import com.bratevel.view.mupdf.ScrollOrientation;
import com.bratevel.view.mupdf.SlideView;
import com.bratevel.view.mupdf.TwoWayView;

import java.util.List;

public class MuPDFActivity extends Activity implements View.OnClickListener {
	/**
	 * Mirrors whether menuLayout is shown; only hideMenu and showMenu change it.
	 */
	boolean                      menuVisible = false;
	private boolean              bookmarkListVisible = false;
	private boolean              horizontalRead = false;
    String                       filePath,magId,title;
    private String               url;
    TextView                     titleView;
    View                         menuLayout;
    PdfViewGroup                 pageView;
    int                          orientation;
    MuPDFCore                    core;
    BookmarkDao                  bookmarkDao;
    List<BookmarkBean>           bookmarks;
    MuPDFBookmarkAdapter         bookmarkAdapter;
    /**
     * Picks the bottom control in initViews through LayoutSwitchMap.CASES[layoutType - 1], so it
     * must stay a valid 1-based index into that array.
     */
    int layoutType = PageLayoutType.SLIDE;
    /**
     * 翻页器
     */
    SlideView                    slideView;
	/**
     * 页面预览条
     */
    TwoWayView                   twoWayView;
    ListView                     bookmarkListView;
    PreviewPagerAdapter          pageAdapter;
    
	PreviewCache                 previewLoader;
	PreviewCache                 previewLoaderSecond;
    ProgressBar                  loadingBar;
    /**
     * Both this and savedPage start at the restored page in prepareReader; onActivityResult later
     * updates only currentPage, while bookmarks, the menu and rotation use savedPage.
     */
    int                          currentPage;
	int                          savedPage;
	PreviewCache                 thumbnailLoader;
	private long openedAtMillis;
	ImageView                    backButton;
	ImageView                    shareButton;
	ImageView                    bookmarkButton;
	ImageView                    bookmarkListButton;
    ImageView                    readModeButton;
	RelativeLayout               bookmarkLayout;
    TextView emptyBookmarkView;

	/**
	 * 打开PDF文件，打开失败时重新处理文件后再试一次
	 */
	static MuPDFCore loadCore(MuPDFActivity activity, String fileName) {
		// The decode flag is set by finish after it runs logKeyFlag, and prepareReader clears it
		// once a file opens with pages. When it is set, logKeyFlag runs again before the first
		// open attempt.
		if (PDFPreferencesData.getDecodeById(activity, activity.magId)) {
			activity.logKeyFlag(activity.filePath);
		}
		activity.core = activity.openCore(fileName);
		// openCore returns null when the MuPDFCore constructor throws; the file is then passed
		// through logKeyFlag and opened one more time only, and a second null is left for
		// prepareReader to reject.
		if (activity.core == null) {
			activity.logKeyFlag(activity.filePath);
			activity.core = activity.openCore(fileName);
		}
		Log.e("mg", "core: " + activity.core);
		return activity.core;
	}
	
	/**
	 * 将预览条滚动到指定的页码
	 * @param page 要滚动的页码
	 */
	private void scrollToPage(int page) {
		int firstChildWidth = 0;
		// Without laid-out children there is no width to measure, so the strip is hidden and
		// MuPDFShowProgressTask is posted for this page 300 ms later.
		if (twoWayView.getChildCount() > 0) {
			firstChildWidth = twoWayView.getChildAt(0).getMeasuredWidth();
			if (firstChildWidth > 0) {
				// The offset subtracts a whole child width in two-page mode and half of it
				// otherwise; with a 1080 px strip and 200 px children that gives 340 in two-page
				// mode and 440 in single-page mode. A child width of 0 skips the call.
				if (core.getDisplayPages() == 2) {
					twoWayView.a(
							page,
							(twoWayView.getWidth() / 2 - firstChildWidth));
				} else {
					twoWayView.a(
							page,
							(twoWayView.getWidth() / 2 - firstChildWidth / 2));
				}
			}
		} else {
			twoWayView.setVisibility(View.INVISIBLE);
			twoWayView.postDelayed(new MuPDFShowProgressTask(MuPDFActivity.this,
					page), 300);
		}
	}
	
	/**
	 * 使用由设备码生成的key处理文件
	 * @param fileName 文件路径
	 */
	private void logKeyFlag(String fileName) {
		// The key comes from the device id through instance.os and is then passed with the file
		// path to instance.op; with no device id nothing is done, and the returned flag is only
		// logged.
		AndroidCode instance = AndroidCode.getInstance();
		String uniqueID = DeviceInfo.getUuid(getApplicationContext());
		if (uniqueID != null) {
			String key = instance.os(uniqueID);
			String flag = instance.op(fileName, key);
			Log.e("mg", "flag  : " + flag);
		}
	}
	
	/**
	 * 根据传入的值，设置书签图标
	 * @param isChecked boolean true表示红色，false表示灰色
	 */
	private void setBookmarkIcon(boolean isChecked) {
		if (isChecked) {
			// Red marks the current savedPage as bookmarked, gray as not.
			bookmarkButton.setImageResource(R.drawable.icon_bookmark_red);
		} else {
			bookmarkButton.setImageResource(R.drawable.icon_bookmark_gray);
		}
	}

	static boolean isInRange(int value, int min, int max) {
		// Both bounds are inclusive, so isInRange(5, 0, 5) is true and isInRange(6, 0, 5) is
		// false.
		return value >= min && value <= max;
	}
	
    // 打开PDF文件
    final MuPDFCore openCore(String fileName) {
        try {
        	// Sets the core field as well as returning it; when the constructor throws, the field
        	// keeps its previous value and null is returned.
        	core = new MuPDFCore(fileName);
        	//清空页面缓存
        	PageCacheManager.clear();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return core;
    }
    
    final void hideMenu() {
    	// Called at the end of initViews and on every rotation, so the menu comes back hidden in
    	// both cases.
    	menuVisible = false;
    	menuLayout.setVisibility(View.GONE);
    }

	/**
	 * 检查文件能否打开，并准备预览加载器和起始页码
	 */
	static void prepareReader(MuPDFActivity activity) {
		// Without a device id the reader saves what progress it can and closes before any loader
		// is created.
		if (DeviceInfo.getUuid(activity) == null) {
			ToastUtil.show(activity, "读取不到机器码，无法解密数据！");
			activity.saveProgressAndExit();
		} else if (activity.core != null && activity.core.countPages() != 0) {
			// Landscape shows two pages per screen and portrait one; onConfigurationChanged
			// repeats this choice on rotation.
			activity.orientation = activity.getResources().getConfiguration().orientation;
			if (activity.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				activity.core.setDisplayPages(2);
			} else {
				activity.core.setDisplayPages(1);
			}
			int previewSize = activity.getResources().getDimensionPixelSize(R.dimen.page_preview_size);
			// All three loaders share the same core and preview size and differ only in their
			// callback.
			activity.previewLoader = new PreviewCache(activity.core, new PreviewLoaderCallback(activity), previewSize);
			activity.previewLoaderSecond = new PreviewCache(activity.core, new SecondPreviewLoaderCallback(activity), previewSize);
			activity.thumbnailLoader = new PreviewCache(activity.core, new ThumbnailLoaderCallback(activity), previewSize);
			// The stored page is 1-based and is halved in two-page mode. For example, a stored
			// value of 10 gives spread 4.
			int page = PDFPreferencesData.getPageByMId(activity.getApplicationContext(), activity.magId);
			// The max keeps a stored value of 0 from becoming index -1.
			page = Math.max(0, page - 1);
			if (activity.core.getDisplayPages() == 2) {
				page /= 2;
			}
			activity.currentPage = page;
			activity.savedPage = page;
			// Clearing the flag here, once the file opened with pages, stops the next loadCore
			// from running logKeyFlag before opening.
			PDFPreferencesData.setDecodeById(activity, activity.magId, false);
		} else {
			// Also reached when core is still null after both open attempts, or when the document
			// has no pages.
			ToastUtil.show(activity, "文件无法打开，删除后重新下载！");
			activity.saveProgressAndExit();
		}
	}

	static void selectPage(MuPDFActivity activity, int page) {
		// The adapter's selection is set before scrolling; pageAdapter exists only when the
		// preview-strip branch of initViews built it.
		activity.pageAdapter.setSelectedPage(page);
		activity.scrollToPage(page);
	}
	
	/**
	 * 保存进度，然后关闭当前阅读器
	 */
	final void saveProgressAndExit() {
		if (core != null) {
			// Turns the 0-based index into a 1-based count and doubles it for spreads, so spread 4
			// in two-page mode stores 10. The min clamps an odd last spread: 31 pages, spread 15
			// gives 32, stored as 31. With 30 pages, 10 gives a progress of 10 * 100 / 30 = 33
			// percent.
			int recoredProgress = currentPageIndex() + 1;
			if (core.getDisplayPages() == 2) {
				recoredProgress *= 2;
			}
			int currentPage = Math.max(0, Math.min(core.countPages(),recoredProgress));
			PDFPreferencesData.savePageByMId(MuPDFActivity.this, magId, currentPage);
			// Integer division rounds down; the zero check avoids dividing by zero for an empty
			// document.
			int pageProgress = core.countPages() > 0 ? currentPage * 100 / core.countPages() : 0;
			PDFPreferencesData.saveCurrentProgress(MuPDFActivity.this, magId, pageProgress);
		}
		// finish is overridden below, so this exit also goes through its decode-flag logic.
		MuPDFActivity.this.finish();
	}

	static void scrollPreviewToPage(MuPDFActivity activity, int page) {
		activity.scrollToPage(page);
	}
    
    private int currentPageIndex(){
		// Returns 0 until initViews has created pageView, so an early exit records page 1, or 2 in
		// two-page mode.
		return pageView != null ? pageView.getCurrentPage() : 0;
    }

	/**
	 * 初始化书签列表、菜单按钮、阅读视图和底部预览控件
	 */
	static void initViews(MuPDFActivity activity) {
		// The bookmark panel starts hidden; its empty text or list is chosen from the bookmarks
		// onCreate loaded.
		activity.bookmarkLayout = (RelativeLayout) activity.findViewById(R.id.pdf_new_main_bookmark);
		activity.bookmarkLayout.setVisibility(View.GONE);
		activity.emptyBookmarkView = (TextView) activity.findViewById(R.id.pdf_new_main_bookmark_empty);
		activity.bookmarkListView = (ListView) activity.findViewById(R.id.pdf_new_main_bookmark_listview);
		if (activity.bookmarks != null && activity.bookmarks.size() > 0) {
			activity.emptyBookmarkView.setVisibility(View.GONE);
			activity.bookmarkListView.setVisibility(View.VISIBLE);
		} else {
			activity.emptyBookmarkView.setVisibility(View.VISIBLE);
			activity.bookmarkListView.setVisibility(View.GONE);
		}
		activity.bookmarkAdapter = new MuPDFBookmarkAdapter(activity);
		activity.bookmarkAdapter.setBookmarks(activity.bookmarks);
		activity.bookmarkListView.setAdapter(activity.bookmarkAdapter);
		activity.loadingBar = (ProgressBar) activity.findViewById(R.id.pdf_new_loading_bar);
		activity.shareButton = (ImageView) activity.findViewById(R.id.pdf_new_main_share_iv);
		activity.bookmarkButton = (ImageView) activity.findViewById(R.id.pdf_new_main_bookmark_iv);
		activity.bookmarkListButton = (ImageView) activity.findViewById(R.id.pdf_new_main_bookmark_list_iv);
		activity.readModeButton = (ImageView) activity.findViewById(R.id.pdf_new_main_read_horizon_iv);
		activity.readModeButton.setImageResource(R.drawable.icon_vertical_view);
		activity.shareButton.setOnClickListener(activity);
		activity.bookmarkButton.setOnClickListener(activity);
		activity.bookmarkListButton.setOnClickListener(activity);
		activity.readModeButton.setOnClickListener(activity);
		activity.menuLayout = activity.findViewById(R.id.pdf_new_main_menu_rl);
		RelativeLayout pageContainer = (RelativeLayout) activity.findViewById(R.id.pdf_new_main_viewgroup_rl);
		RelativeLayout bottomLayout = (RelativeLayout) activity.findViewById(R.id.pdf_new_main_bottom_rl);
		// The reading view gets the core and thumbnailLoader and starts in horizontal mode. This
		// matches the vertical-mode icon set on readModeButton and horizontalRead being false.
		activity.pageView = new ReaderPageView(activity, activity);
		activity.pageView.setCore(activity.core, activity.thumbnailLoader);
		activity.pageView.initLayout();
		activity.pageView.setLayoutMode(ReadMode.HORIZONTAL);
		pageContainer.addView(activity.pageView);
		// Case 1 builds a horizontal TwoWayView preview strip backed by PreviewPagerAdapter and
		// previewLoader; case 2 builds a SlideView sized to countSinglePages. Any other value
		// leaves the bottom area empty.
		switch (LayoutSwitchMap.CASES[activity.layoutType - 1]) {
			case 1:
				activity.twoWayView = new TwoWayView(activity);
				activity.twoWayView.a(ScrollOrientation.HORIZONTAL);
				activity.pageAdapter = new PreviewPagerAdapter(activity, activity.core, activity.previewLoader, activity.twoWayView);
				activity.twoWayView.a(activity.pageAdapter);
				bottomLayout.setBackgroundColor(Color.WHITE);
				bottomLayout.addView(activity.twoWayView);
				activity.twoWayView.setOnItemClickListener(new PreviewItemClickListener(activity));
				break;
			case 2:
				activity.slideView = new SlideView(activity);
				activity.slideView.setPageCount(activity.core.countSinglePages());
				activity.slideView.initView();
				activity.slideView.setOnSlideListener(new SlideChangeListener(activity));
				activity.slideView.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
				bottomLayout.addView(activity.slideView);
				break;
			default:
				break;
		}
		activity.titleView = (TextView) activity.findViewById(R.id.pdf_new_main_title_tv);
		if (!TextUtils.isEmpty(activity.title)) {
			activity.titleView.setText(activity.title);
		}
		activity.backButton = (ImageView) activity.findViewById(R.id.pdf_new_main_back_iv);
		activity.backButton.setOnClickListener(activity);
		activity.hideMenu();
		// Message 0 goes to MuPDFPageHandler once the views exist; onActivityResult sends the same
		// message after changing currentPage.
		activity.handler.sendEmptyMessage(0);
	}

	/**
	 * 弹出书签备注对话框，已有书签时显示其备注
	 */
	static void showBookmarkNoteDialog(MuPDFActivity activity, int page) {
		BookmarkNoteDialog dialog = new BookmarkNoteDialog(activity);
		BookmarkNoteSaveListener listener = new BookmarkNoteSaveListener(activity, dialog, page);
		// Any existing bookmark for this page prefills the note; the listener receives the dialog
		// and the page to save against.
		BookmarkBean bookmark = activity.bookmarkDao.findBookmark(activity.magId, page);
		if (bookmark != null) {
			dialog.setNote(bookmark.des);
		}
		dialog.setOnSaveListener(listener);
		dialog.show();
	}

	static void showMenu(MuPDFActivity activity) {
		activity.menuVisible = true;
		activity.menuLayout.setVisibility(View.VISIBLE);
		// slideView is only created by the SlideView branch of initViews, so it is touched only in
		// SLIDE layout.
		if (activity.layoutType == PageLayoutType.SLIDE) {
			activity.slideView.setCurrentPage(activity.savedPage);
		}
		// The cached bookmarked flag and the icon are refreshed from the database for savedPage
		// each time the menu opens.
		activity.bookmarked = activity.bookmarkDao.isBookmarked(activity.magId, activity.savedPage);
		activity.setBookmarkIcon(activity.bookmarked);
	}
    
    public final boolean isMenuVisible() {
    	return menuVisible;
    }
    @Override
    public void finish() {
       if (core != null) {
		   int recoredProgress = currentPageIndex() + 1;
		   int currentPage = Math.max(0, Math.min(core.countPages(),recoredProgress));
		   int pageCount = core.countPages();
		}
		// super.finish runs only while the decode flag for magId is false; before it, logKeyFlag
		// processes the file and the flag is set, which loadCore reads on the next open.
		if(!PDFPreferencesData.getDecodeById(this,magId)) {
			logKeyFlag(filePath);
			PDFPreferencesData.setDecodeById(this,magId,true);
			super.finish();
		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 100 with RESULT_OK closes the reader; request 101 carries a page number in
		// resultCode.
		if(requestCode == 100&&resultCode == Activity.RESULT_OK){
			finish();
		}else if(requestCode == 101&&resultCode >= 0){
			// In two-page mode the page becomes a spread, rounding up, so 7 gives 4 and 8 gives 4.
			// The 500 ms delay then hands message 0 to the handler.
			currentPage = core.getDisplayPages() == 2?(resultCode+1)/2:resultCode;
			handler.sendEmptyMessageDelayed(0, 500);
		}
	}
	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.pdf_new_main_bookmark_list_iv){
            // The empty text or list is chosen from the adapter count each time the panel is
            // toggled, since bookmarks may have changed.
            if(bookmarkAdapter.getCount()>0){
                emptyBookmarkView.setVisibility(View.GONE);
                bookmarkListView.setVisibility(View.VISIBLE);
            }else{
                emptyBookmarkView.setVisibility(View.VISIBLE);
                bookmarkListView.setVisibility(View.GONE);
            }
			if(bookmarkListVisible){
				bookmarkLayout.setVisibility(View.GONE);
			}else{
				bookmarkLayout.setVisibility(View.VISIBLE);
			}
			bookmarkListVisible = !bookmarkListVisible;
		}else if(view.getId() == R.id.pdf_new_main_read_horizon_iv){
			// horizontalRead false means the view is in horizontal mode, so a click switches to
			// vertical and shows the icon for switching back.
			if(!horizontalRead){
				pageView.setLayoutMode(ReadMode.VERTICAL);
                readModeButton.setImageResource(R.drawable.icon_horizon_view);
                ToastUtil.show(this,"竖向阅读");
			}else{
                pageView.setLayoutMode(ReadMode.HORIZONTAL);
                readModeButton.setImageResource(R.drawable.icon_vertical_view);
                ToastUtil.show(this,"横向阅读");
            }
			horizontalRead = !horizontalRead;
		}else if(view.getId() == R.id.pdf_new_main_share_iv){
		    // The share image is the local file derived from the url extra, and the link is built
		    // from magId.
		    final String imgPath = BitmapPathHelper.getLocalPath(this,url);
			String shareUrl = ShareUrls.getShareUrl(magId);
			String des = "我现在正使用“阅刊通手机版”看杂志:"+title;
			ShareChooseDialog shareDialog = new MuPDFShareDialog(MuPDFActivity.this,this);
			Log.d("NewPDFActivity", "share imagePath = "+imgPath);
			shareDialog.showShareChooseDialog(shareUrl,imgPath,title,des);
		}else if(view.getId() == R.id.pdf_new_main_back_iv){
			saveProgressAndExit();
		}else if(view.getId() == R.id.pdf_new_main_bookmark_iv){
			// New bookmarks are stored for savedPage with an empty note and type 0.
			BookmarkBean bookmark = new BookmarkBean();
			bookmark.fileId = magId;
			bookmark.pageNum = savedPage;
			bookmark.des = "";
			bookmark.type = 0;
			Log.i("nb", "save ="+bookmark.toString());
            // Pressing toggles the bookmark: an existing one for this page is deleted, otherwise
            // the new one is added, and the icon follows.
            if(bookmarkDao.isBookmarked(bookmark.fileId,bookmark.pageNum)){
            	bookmarkDao.deleteBookmark(bookmark.fileId,bookmark.pageNum);
            	setBookmarkIcon(false);
            }else{
            	bookmarkDao.addBookmark(bookmark);
            	setBookmarkIcon(true);
            }
        	// The list is reloaded from the database after each change so the adapter matches the
        	// stored data.
        	bookmarks = bookmarkDao.getBookmarks(magId);
            bookmarkAdapter.setBookmarks(bookmarks);
            if(bookmarkListVisible){
                if(bookmarkAdapter.getCount()>0){
                    emptyBookmarkView.setVisibility(View.GONE);
                    bookmarkListView.setVisibility(View.VISIBLE);
                }else{
                    emptyBookmarkView.setVisibility(View.VISIBLE);
                    bookmarkListView.setVisibility(View.GONE);
                }
            }else{
            	// While the panel is hidden the empty text is left visible; opening the panel
            	// re-evaluates it from the adapter count.
            	emptyBookmarkView.setVisibility(View.VISIBLE);
            	bookmarkListView.setVisibility(View.GONE);
            }
        }
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Rotations before the core loads are ignored; otherwise the number of pages per screen is
		// reset to match the new orientation.
		if(core !=null){
			orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) { 
            	core.setDisplayPages(2);
			} else { 
				core.setDisplayPages(1);
			}
			hideMenu();
			// Message 99 carries savedPage in arg1 and is delayed 100 ms.
			Message message = handler.obtainMessage();
			message.what = 99;
			message.arg1 = savedPage;
			Log.d("NewPDFActivity", "onConfigurationChanged page = "+savedPage);
			handler.sendMessageDelayed(message,100);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		openedAtMillis = System.currentTimeMillis();
		// getExtras is read without a null check, so the intent must carry extras with these keys.
		filePath = intent.getExtras().getString("path");
		magId = intent.getExtras().getString("magId");
        title = intent.getExtras().getString("title");
		url = intent.getExtras().getString("url");
		Log.d("NewPDFActivity", "onCreate title = "+title);
        Log.d("NewPDFActivity", "onCreate url = "+url);
		bookmarkDao = BookmarkDao.getInstance(this);
		bookmarks = bookmarkDao.getBookmarks(magId);
		setContentView(R.layout.bratevel_pdf_new_main);
		// Opening the document runs on the thread pool, so the main thread does not wait for
		// MuPDFCore.
		ThreadPoolExecutorUtil.doTask(new CoreLoaderTask(this));
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each loader is null when prepareReader exited before creating it. All of them are
		// cancelled before core.onDestroy releases the document they render from.
		if (thumbnailLoader != null) {
			thumbnailLoader.cancelAll();
		}

		if (previewLoader != null) {
			previewLoader.cancelAll();
		}

		if (previewLoaderSecond != null) {
			previewLoaderSecond.cancelAll();
		}
		if (core != null) {
			core.onDestroy();
		}
		System.currentTimeMillis();
	}
	
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through saveProgressAndExit and is consumed, so the default handling
        // does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveProgressAndExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Log.e("mg", "onLowMemory --->warn.....");
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		Log.e("mg", "onTrimMemory --->warn.....");
	}
	/**
	 * Created along with the activity, so initViews, onActivityResult and onConfigurationChanged
	 * can send messages to it.
	 */
	public Handler handler = new MuPDFPageHandler(this);
	/**
	 * Result of the last isBookmarked check in showMenu.
	 */
	boolean bookmarked = false;
}
