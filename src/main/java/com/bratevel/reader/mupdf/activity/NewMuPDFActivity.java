/*
 * Shows a local PDF file with a page view and a bottom bar that is either a thumbnail strip or a
 * slider. onCreate reads the launch extras, loads the bookmarks for magId and hands a
 * NewMuPDFLoadTask to the thread pool. loadCore, initCore and initViews take the activity as an
 * argument and fill its package-private fields, which the listener classes, PageHandler and
 * PageReaderView read back. initViews relies on the core and bitmapHandler set up before it, and
 * ends by sending message 0 so PageHandler opens the restored page. Closing goes through
 * saveAndClose, which stores the position, and then through finish, which applies the file step
 * tracked by the decode flag.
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
import com.bratevel.common.util.DeviceUtil;
import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.db.BookmarkDao;
import com.bratevel.handler.mupdf.PreviewCache;
import com.bratevel.pdf_library.R;
import com.bratevel.share_library.ShareChooseDialog;
import com.bratevel.util_library.ToastUtil;
import com.bratevel.utils.ShareUrls;
import com.bratevel.view.mupdf.BookmarkNoteDialog;
import com.bratevel.view.mupdf.PageCacheManager;
import com.bratevel.view.mupdf.PDFPreferencesData;
import com.bratevel.view.mupdf.PdfViewGroup;
import com.bratevel.view.mupdf.PreviewPagerAdapter;
import com.bratevel.view.mupdf.ReadMode;
import com.bratevel.view.mupdf.ScrollOrientation;
import com.bratevel.view.mupdf.SlideView;
import com.bratevel.view.mupdf.TwoWayView;

import java.util.List;

public class NewMuPDFActivity extends Activity implements
        android.view.View.OnClickListener {

    /**
     * Read from the isBratevel extra, defaulting to true; when false, applyFileCipher leaves the
     * file alone.
     */
    private boolean isBratevel;
    /** 是否为竖向阅读模式 */
    private boolean verticalMode = false;
    /**
     * Chooses what initViews puts in the bottom bar: THUMBNAILS builds a scrolling preview strip,
     * SLIDER builds a SlideView, and any other value leaves the bar empty. RenderCallback and
     * PageReaderView branch on it too.
     */
    int readMode = PreviewMode.SLIDER;
	TextView titleView;
	ImageView backButton;
	ImageView shareButton;
	ImageView bookmarkButton;
	ImageView bookmarkListButton;
	ImageView horizonButton;

	RelativeLayout bookmarkLayout;
	ListView bookmarkListView;
	TextView bookmarkEmptyView;

	View menuLayout;
	PdfViewGroup pageView;
	TwoWayView horizontalView;
	PreviewPagerAdapter horizontalAdapter;
	SlideView slideView;
	/**
	 * Filled from bookmarks in initViews; BookmarkRenderCallback hands it the rendered bitmaps.
	 */
	NewBookmarkAdapter bookmarkAdapter;

	BookmarkDao bookmarkDb;
	List<BookmarkBean> bookmarks;
	/**
	 * Page that PageHandler opens for any message other than 99. It is set by initCore from the
	 * saved position and by onActivityResult, and counts spreads in two-page mode.
	 */
	int pageIndex;
	/**
	 * Page last reported by the page view, or by a message 99. It is used for bookmarking, for the
	 * menu's bookmark icon, and by PageUpdateCallback to choose which render to draw.
	 */
	int currentPage;
	int orientation;
	MuPDFCore core;


	String path;
	String magId;
	String title;
	 private String url;
	/**
	 * The three caches share the core and the preview size but differ in listener: previewHandler
	 * feeds RenderCallback, thumbHandler feeds BookmarkRenderCallback and bitmapHandler feeds
	 * PageUpdateCallback. onDestroy cancels each of them.
	 */
	PreviewCache thumbHandler;
	PreviewCache bitmapHandler;
	PreviewCache previewHandler;
	ProgressBar loadingBar;
	private long startTime;


	boolean menuVisible = false;

	/**
	 * Toggled by the bookmark-list button; hideMenu clears it along with hiding the panel.
	 */
	private boolean bookmarkListVisible = false;
	/**
	 * Created with the activity on the main thread. For message 99 it opens arg1 and records it as
	 * currentPage; for any other message it opens pageIndex.
	 */
	public Handler handler = new PageHandler(this);

	/**
	 * Stores the core on the activity and also returns it. When the decode flag for magId is set,
	 * applyFileCipher runs on activity.path before the first open. If that open fails, the step
	 * runs once more and the open is retried once, so null means both attempts failed. The open
	 * itself uses the filePath argument.
	 */
	static MuPDFCore loadCore(NewMuPDFActivity activity, String filePath) {
		if (PDFPreferencesData.getDecodeById(activity, activity.magId)) {
			activity.applyFileCipher(activity.path);
		}
		activity.core = activity.openCore(filePath);
		if (activity.core == null) {
			activity.applyFileCipher(activity.path);
			activity.core = activity.openCore(filePath);
		}
		Log.e("mg", "core: " + activity.core);
		return activity.core;
	}

	/**
	 * Inclusive at both ends: with start 3 and end 7, both 3 and 7 count as in range.
	 */
	static boolean isInRange(int value, int start, int end) {
		return value >= start && value <= end;
	}

	/**
	 * Without a device id, or when the core is null or has no pages, it shows a toast and closes
	 * through saveAndClose. Otherwise it sets pages per spread by orientation, builds the three
	 * caches, restores the saved page and clears the decode flag.
	 */
	static void initCore(NewMuPDFActivity activity) {
		if (DeviceUtil.getDeviceId2(activity) == null) {
			ToastUtil.show(activity, "读取不到机器码，无法解密数据！");
			activity.saveAndClose();
		} else if (activity.core != null && activity.core.countPages() != 0) {
			// Landscape shows two pages per spread and portrait one; the page restore below and
			// saveAndClose convert between spreads and single pages to match.
			activity.orientation = activity.getResources().getConfiguration().orientation;
			if (activity.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				activity.core.setDisplayPages(2);
			} else {
				activity.core.setDisplayPages(1);
			}
			int previewSize = activity.getResources().getDimensionPixelSize(R.dimen.page_preview_size);
			activity.previewHandler = new PreviewCache(activity.core, new RenderCallback(activity), previewSize);
			activity.thumbHandler = new PreviewCache(activity.core, new BookmarkRenderCallback(activity), previewSize);
			activity.bitmapHandler = new PreviewCache(activity.core, new PageUpdateCallback(activity), previewSize);
			// The saved page counts single pages from 1, so it is made 0-based, and in two-page
			// mode halved to a spread index. For example, a saved 10 opens spread 4.
			int page = PDFPreferencesData.getPageByMId(activity.getApplicationContext(), activity.magId);
			// Math.max keeps a stored 0 at index 0 instead of -1.
			page = Math.max(0, page - 1);
			if (activity.core.getDisplayPages() == 2) {
				page /= 2;
			}
			activity.pageIndex = page;
			activity.currentPage = page;
			// Cleared only after a successful open. With the flag false, the next finish runs
			// applyFileCipher and sets it again.
			PDFPreferencesData.setDecodeById(activity, activity.magId, false);
		} else {
			ToastUtil.show(activity, "文件无法打开，删除后重新下载！");
			activity.saveAndClose();
		}
	}

	/**
	 * Needs thumbnail mode, because horizontalView and horizontalAdapter are created only there.
	 * It marks the page as selected and then scrolls the strip to it.
	 */
	static void selectPreviewPage(NewMuPDFActivity activity, int position) {
		activity.horizontalAdapter.setSelectedPage(position);
		activity.scrollToPage(position);
	}

	/**
	 * Scrolls the strip without changing the selected page.
	 */
	static void scrollPreview(NewMuPDFActivity activity, int position) {
		activity.scrollToPage(position);
	}

	/**
	 * Needs core and bitmapHandler from initCore: it hands both to a new PageReaderView, and in
	 * slider mode it reads the single-page count from core.
	 */
	static void initViews(NewMuPDFActivity activity) {
		activity.bookmarkLayout = (RelativeLayout) activity.findViewById(R.id.pdf_new_main_bookmark);
		activity.bookmarkLayout.setVisibility(View.GONE);
		activity.bookmarkEmptyView = (TextView) activity.findViewById(R.id.pdf_new_main_bookmark_empty);
		activity.bookmarkListView = (ListView) activity.findViewById(R.id.pdf_new_main_bookmark_listview);
		// The panel starts on the empty text when there are no bookmarks, including when the list
		// is null.
		if (activity.bookmarks != null && activity.bookmarks.size() > 0) {
			activity.bookmarkEmptyView.setVisibility(View.GONE);
			activity.bookmarkListView.setVisibility(View.VISIBLE);
		} else {
			activity.bookmarkEmptyView.setVisibility(View.VISIBLE);
			activity.bookmarkListView.setVisibility(View.GONE);
		}
		activity.bookmarkAdapter = new NewBookmarkAdapter(activity);
		activity.bookmarkAdapter.setBookmarks(activity.bookmarks);
		activity.bookmarkListView.setAdapter(activity.bookmarkAdapter);
		activity.loadingBar = (ProgressBar) activity.findViewById(R.id.pdf_new_loading_bar);
		activity.shareButton = (ImageView) activity.findViewById(R.id.pdf_new_main_share_iv);
		activity.bookmarkButton = (ImageView) activity.findViewById(R.id.pdf_new_main_bookmark_iv);
		activity.bookmarkListButton = (ImageView) activity.findViewById(R.id.pdf_new_main_bookmark_list_iv);
		activity.horizonButton = (ImageView) activity.findViewById(R.id.pdf_new_main_read_horizon_iv);
		// The button shows the vertical icon because the view starts in horizontal layout,
		// matching verticalMode being false.
		activity.horizonButton.setImageResource(R.drawable.icon_vertical_view);
		activity.shareButton.setOnClickListener(activity);
		activity.bookmarkButton.setOnClickListener(activity);
		activity.bookmarkListButton.setOnClickListener(activity);
		activity.horizonButton.setOnClickListener(activity);
		activity.menuLayout = activity.findViewById(R.id.pdf_new_main_menu_rl);
		RelativeLayout viewGroupLayout = (RelativeLayout) activity.findViewById(R.id.pdf_new_main_viewgroup_rl);
		RelativeLayout bottomLayout = (RelativeLayout) activity.findViewById(R.id.pdf_new_main_bottom_rl);
		// The activity is passed both as the owner and as the view's Context.
		activity.pageView = new PageReaderView(activity, activity);
		activity.pageView.setCore(activity.core, activity.bitmapHandler);
		activity.pageView.initPages();
		activity.pageView.setLayoutMode(ReadMode.HORIZONTAL);
		viewGroupLayout.addView(activity.pageView);
		switch (activity.readMode) {
			case PreviewMode.THUMBNAILS:
				activity.horizontalView = new TwoWayView(activity);
				activity.horizontalView.setOrientation(ScrollOrientation.HORIZONTAL);
				activity.horizontalAdapter = new PreviewPagerAdapter(activity, activity.core,
						activity.previewHandler, activity.horizontalView);
				activity.horizontalView.setAdapter(activity.horizontalAdapter);
				bottomLayout.setBackgroundColor(Color.WHITE);
				bottomLayout.addView(activity.horizontalView);
				activity.horizontalView.setOnItemClickListener(new PreviewItemClickListener(activity));
				break;
			case PreviewMode.SLIDER:
				activity.slideView = new SlideView(activity);
				// The slider counts single pages even in two-page mode;
				// PageReaderView.onPageChanged converts spreads to match.
				activity.slideView.setPageCount(activity.core.countSinglePages());
				activity.slideView.initView();
				activity.slideView.setOnSlideListener(new SlidePageListener(activity));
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
		// Message 0 makes PageHandler open pageIndex, the page restored by initCore.
		activity.handler.sendEmptyMessage(0);
	}

	/**
	 * Prefills the note with the stored description when a bookmark already exists for page.
	 * BookmarkNoteListener gets both the dialog and the page.
	 */
	static void showBookmarkDialog(NewMuPDFActivity activity, int page) {
		BookmarkNoteDialog dialog = new BookmarkNoteDialog(activity);
		BookmarkNoteListener listener = new BookmarkNoteListener(activity, dialog, page);
		BookmarkBean bookmark = activity.bookmarkDb.getBookmark(activity.magId, page);
		if (bookmark != null) {
			dialog.setNote(bookmark.des);
		}
		dialog.setListener(listener);
		dialog.show();
	}

	/**
	 * Asks the bookmark store about currentPage each time the menu opens, so the icon reflects
	 * changes made since. NewMuPDFModeTask runs 100 ms later through handler.
	 */
	static void showMenu(NewMuPDFActivity activity) {
		activity.menuVisible = true;
		activity.menuLayout.setVisibility(View.VISIBLE);
		activity.handler.postDelayed(new NewMuPDFModeTask(activity), 100L);
		activity.isBookmarked = activity.bookmarkDb.hasBookmark(activity.magId, activity.currentPage);
		activity.setBookmarkIcon(activity.isBookmarked);
	}

	/**
	 * Also closes the bookmark panel and resets its flag, so the next list-button click opens the
	 * panel again.
	 */
	final void hideMenu() {
		menuVisible = false;
		menuLayout.setVisibility(View.GONE);
		bookmarkLayout.setVisibility(View.GONE);
		bookmarkListVisible = false;
	}
	/**
	 * Stores the reading position before finishing. The view index is 0-based and the stored page
	 * 1-based. In two-page mode it is doubled back to single pages, so spread 4 becomes 5 and then
	 * 10. It is clamped to 0..countSinglePages() and also stored as a whole percent: 10 of 40 gives 25.
	 */
	final void saveAndClose() {
		if (core != null) {
			int page = currentPageIndex()+1;
			if (core.getDisplayPages() == 2) {
				page = page*2;
			}
			int count = core.countSinglePages();
			page  = Math.max(0, Math.min(count, page));
			PDFPreferencesData.savePageByMId(this, magId, page);
			// The count check keeps an empty document from dividing by zero; the page is still
			// stored.
			if (count > 0) {
				int percentage = page*100/count;
				PDFPreferencesData.saveCurrentProgress(this, magId, percentage);
			}
		}
		finish();
	}
	/**
	 * Gives 0 until initViews has created pageView, so an early close saves page 1.
	 */
	private int currentPageIndex() {
		return (pageView != null) ?pageView.getCurrentPage():0;
	}

	private void setBookmarkIcon(boolean isBookmarked) {
		if (isBookmarked) {
			bookmarkButton.setImageResource(R.drawable.icon_bookmark_red);
		}else {
			bookmarkButton.setImageResource(R.drawable.icon_bookmark_gray);
		}
	}


	/**
	 * Set by showMenu for the icon; the bookmark button queries the store directly instead of
	 * reading this field.
	 */
	boolean isBookmarked = false;


	/**
	 * Bookmarks for magId are loaded before the layout is set, because initViews reads the list.
	 * The document load is then handed to ThreadPoolExecutorUtil as a NewMuPDFLoadTask.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    Intent intent = getIntent();
	    startTime = System.currentTimeMillis();
        path = intent.getExtras().getString("path");
        magId = intent.getExtras().getString("magId");
        title = intent.getExtras().getString("title");
        isBratevel = intent.getBooleanExtra("isBratevel", true);
        url = intent.getExtras().getString("url");
        Log.d("NewPDFActivity", "onCreate title = "+title);
        Log.d("NewPDFActivity", "onCreate url = "+url);
        bookmarkDb =BookmarkDao.getInstance(this);
        bookmarks = bookmarkDb.getBookmarks(magId);
	    setContentView(R.layout.bratevel_pdf_new_main);
	    NewMuPDFLoadTask task = new NewMuPDFLoadTask(this);
	    ThreadPoolExecutorUtil.doTask(task);

	}


	/**
	 * Assigns the core field as well as returning it, and resets PageCacheManager after each
	 * successful open. Any exception is printed and turned into null, which loadCore answers with
	 * a second attempt.
	 */
	final MuPDFCore openCore(String path) {
	    try {
	        core = new MuPDFCore(path);
	        PageCacheManager.reset();
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return core;
	}


	/**
	 * 将预览条滚动到指定位置
	 */
	private void scrollToPage(int position) {
	   // The first child's measured width is taken as the width of every item. With no children
	   // yet, the strip is hidden and a NewMuPDFShowProgressTask for the same position is posted
	   // 300 ms later.
	   int childCount = horizontalView.getChildCount();
	   if (childCount > 0) {
	       View ch = horizontalView.getChildAt(0);
	       int itemWidth = ch.getMeasuredWidth();
	       if (itemWidth > 0) {
               // With a strip 1000 wide and items 200 wide, two-page mode uses offset 1000/2-200 =
               // 300, so the item spans 300..500 and ends at the center. Single-page mode uses
               // 500-100 = 400, so the item spans 400..600 and is centered.
               if (core.getDisplayPages() == 2) {
                   horizontalView.setSelectionFromOffset(position, horizontalView.getWidth()/2-itemWidth);
                } else {
                    horizontalView.setSelectionFromOffset(position, horizontalView.getWidth()/2 - itemWidth/2);
                }
           }
        }else {
            horizontalView.setVisibility(View.INVISIBLE);
            NewMuPDFShowProgressTask task = new NewMuPDFShowProgressTask(this, position);
            horizontalView.postDelayed(task, 300);

        }
	}

	/**
	 * Request 100 with RESULT_OK closes the activity. For request 101, resultCode >= 0 excludes
	 * RESULT_OK (-1), and the code itself is the page to open.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		if (requestCode ==100 && resultCode == Activity.RESULT_OK) {
		    finish();
		}else if (requestCode == 101 && resultCode >=0) {
		    // In two-page mode the page becomes a spread through (p+1)/2, so both 9 and 10 give 5.
		    // Message 0, sent 500 ms later, makes PageHandler open it.
		    pageIndex = resultCode;
		    if (core.getDisplayPages() == 2) {
		        pageIndex = (pageIndex+1)/2;
		    }
		    handler.sendEmptyMessageDelayed(0, 500);
        }
	}


	@Override
	public void finish() {
		if (core != null) {
			int page = currentPageIndex()+1;
			int count = core.countPages();
			 Math.max(0, Math.min(count,  page));
			count = core.countPages();
		}
		// Only when this flag is false does applyFileCipher run on path and the flag get set.
		// The activity closes either way.
		boolean flag = PDFPreferencesData.getDecodeById(this, magId);
		if (!flag) {
			applyFileCipher(path);
			PDFPreferencesData.setDecodeById(this, magId, true);
		}
		// Every close in this class ends here, including request 100 in onActivityResult, so the
		// flag check above runs on each of them.
		super.finish();
		
	}
	private void applyFileCipher(String filePath) {
		// Needs isBratevel and a non-null device id; otherwise nothing is done to the file.
		if (isBratevel) {
			// The key is code.os applied to the device id; it is passed with the file path to
			// code.op, and only that call's result is logged.
			AndroidCode code = AndroidCode.getInstance();
			String udi = DeviceUtil.getDeviceId2(this.getApplicationContext());
			if (udi != null) {
				String key = code.os(udi);
				Log.e("mg", "flag  : "+code.op(filePath, key));
			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
	}


	/**
	 * PageReaderView's single-tap handler reads it to decide between hiding and showing the menu.
	 */
	public final boolean isMenuVisible() {
		return menuVisible;
	}

	@Override
	public void onClick(View v) {
		// Visibility is recomputed from the adapter count before the toggle, so the panel opens
		// showing the current state.
		if (v.getId() == R.id.pdf_new_main_bookmark_list_iv) {
			if (bookmarkAdapter.getCount() > 0) {
				bookmarkEmptyView.setVisibility(View.GONE);
				bookmarkListView.setVisibility(View.VISIBLE);
			}else {
				bookmarkEmptyView.setVisibility(View.VISIBLE);
				bookmarkListView.setVisibility(View.GONE);
			}
			if (bookmarkListVisible) {
				bookmarkLayout.setVisibility(View.GONE);
			}else {
				bookmarkLayout.setVisibility(View.VISIBLE);
			}
			bookmarkListVisible = !bookmarkListVisible;
		}else if (v.getId() == R.id.pdf_new_main_read_horizon_iv) {
		    if (verticalMode) {
                pageView.setLayoutMode(ReadMode.HORIZONTAL);
                horizonButton.setImageResource(R.drawable.icon_vertical_view);
                ToastUtil.show(this, "横向阅读");
            }else {
                pageView.setLayoutMode(ReadMode.VERTICAL);
                horizonButton.setImageResource(R.drawable.icon_horizon_view);
                ToastUtil.show(this, "竖向阅读");
            }
            verticalMode = !verticalMode;
        }else if (v.getId() == R.id.pdf_new_main_share_iv) {
            // imagePath is the local path of the bitmap for the url extra. The dialog gets the
            // share URL for magId, that image, the title, and a message with the title appended.
            String imagePath = BitmapLoadUtil.getBitmapLocalPath(this, url);
            String shareUrl = ShareUrls.getShareUrl(magId);
            String shareTitle = "我现在正使用“示例阅读手机版”看杂志:"+this.title;
            ShareChooseDialog dialog = new NewMuPDFShareDialog(this,this);
            Log.d("NewPDFActivity", "share imagePath = "+imagePath);
            dialog.showShareChooseDialog(shareUrl, imagePath, title, shareTitle);
        }else if (v.getId() == R.id.pdf_new_main_back_iv) {
            saveAndClose();
        }else if (v.getId() == R.id.pdf_new_main_bookmark_iv) {
			// Toggles a bookmark on currentPage with an empty note and type 0: an existing one is
			// deleted, otherwise this one is added. The list is then reloaded from the store.
			BookmarkBean item = new BookmarkBean();
			item.fileId = magId;
			item.pageNum = currentPage;
			item.des = "";
			item.type = 0;
			Log.i("nb","save ="+item.toString());
			boolean flag = bookmarkDb.hasBookmark(item.fileId, item.pageNum);
			if (flag) {
				bookmarkDb.deleteBookmark(item.fileId, item.pageNum);
				setBookmarkIcon(false);
			}else{
				bookmarkDb.addBookmark(item);
				setBookmarkIcon(true);
			}
			bookmarks = bookmarkDb.getBookmarks(magId);
			bookmarkAdapter.setBookmarks(bookmarks);
			if (bookmarkListVisible) {//更新书签
				if (bookmarkAdapter.getCount() > 0) {
					bookmarkEmptyView.setVisibility(View.GONE);
					bookmarkListView.setVisibility(View.VISIBLE);
				}else {
					bookmarkEmptyView.setVisibility(View.VISIBLE);
					bookmarkListView.setVisibility(View.GONE);
				}
			}else{
				// While the panel is hidden it is left on the empty view; the list-button handler
				// recomputes visibility before the panel opens.
				bookmarkEmptyView.setVisibility(View.VISIBLE);
				bookmarkListView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Recomputes pages per spread for the new orientation and hides the menu. It then asks
	 * PageHandler, through message 99, to reopen currentPage as it stands after 100 ms.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (core != null) {
			orientation = getResources().getConfiguration().orientation;
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				core.setDisplayPages(2);
			}else {
				core.setDisplayPages(1);
			}
			hideMenu();
			
			Message message = handler.obtainMessage();
			message.what = 99;
			message.arg1 = currentPage;
			Log.d("NewPDFActivity", "onConfigurationChanged page = "+currentPage);
			handler.sendMessageDelayed(message, 100);
			
		}
	}
	
	/**
	 * Each null check covers an activity that closed before initCore built that cache or before a
	 * core was opened. The caches are cancelled before the core is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (bitmapHandler != null) {
			bitmapHandler.cancelAll();
		}
		if (previewHandler != null) {
			previewHandler.cancelAll();
		}
		if (thumbHandler != null) {
			thumbHandler.cancelAll();
		}
		if (core != null) {
			core.onDestroy();
		}
		long endTime = System.currentTimeMillis();
	}
	
	
	/**
	 * Back saves the position and closes through saveAndClose, and the key is consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveAndClose();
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
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		Log.e("mg", "onTrimMemory --->warn.....");
	}
}
