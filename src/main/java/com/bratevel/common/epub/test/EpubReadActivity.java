/*
 * Shows an unpacked EPUB book chapter by chapter and keeps the reading position, bookmarks and
 * display settings. initdata unzips and parses the book on a background thread, appends an
 * end-page entry to the table of contents and opens the saved chapter. The chapter container then
 * asks for chapters by index, and each one is loaded by an AsyncTask held in taskMap until its
 * HTML is handed back. A hidden CountWebView counts pages per chapter after the handler gets
 * message 100, and its page list, with one end page appended, drives the progress bar and page
 * jumps. Menu callbacks change font, line spacing and night mode, then clear the page list and
 * send 100 again to recount; finish writes the position to the record file and returns the
 * progress to the caller.
 */
package com.bratevel.common.epub.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratevel.com.afinal.init.AFinalUtil;
import com.bratevel.common.epub.bean.BookMarkBean;
import com.bratevel.common.epub.bean.LocalBookBean;
import com.bratevel.common.epub.bean.LocalBookHtmlBean;
import com.bratevel.common.epub.bean.LocalBookMuluBean;
import com.bratevel.common.epub.bean.LocalBookPageBean;
import com.bratevel.common.epub.bean.PageBean;
import com.bratevel.common.epub.handler.HtmlHanlder;
import com.bratevel.common.epub.util.LightnessController;
import com.bratevel.common.epub.util.PreferencesUtil;
import com.bratevel.common.epub.util.SystemBarUtil;
import com.bratevel.common.epub.util.SystemCommon;
import com.bratevel.common.epub.util.ToastUtil;
import com.bratevel.common.epub.util.XmlPullPaeserUtil;
import com.bratevel.common.epub.util.ZipCommon;
import com.bratevel.common.epub.view.CountWebView;
import com.bratevel.common.epub.view.EpubEndView;
import com.bratevel.common.epub.view.MyWebViewGroup;
import com.bratevel.common.epub.view.OutUIView;
import com.bratevel.epublibrary.R;
import com.bratevel.share_library.ShareChooseDialog;
import com.bratevel.util_library.FileHandler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 *@brief Epub阅读界面
 */
public class EpubReadActivity extends Activity{
    
	protected Context context;
	private OutUIView outUIView;
	private HtmlHanlder htmlHandler;
	private MyWebViewGroup viewgourp;
	private List<String> keys;
	private Map<String, LocalBookHtmlBean> mapHtmls;
	private Map<String, String> mapHrefs;
	
	private CountWebView coutView;
	
	/**
	 * Holds one chapter-loading task per chapter index; a null slot means no load is pending, so
	 * loadTask may start a new one.
	 */
	private SparseArray<AsyncTask<Void, Void, String>> taskMap = new SparseArray<AsyncTask<Void,Void,String>>();
	/**
	 * The parsed book is assigned on the background thread in initdata, so UI code checks it for
	 * null before use.
	 */
	private LocalBookBean bookBean;
	private EpubEndView endView;
	private Activity act;
	//阅读进度
	private float readProgress = 0;
	/**
	 * All three paths are set in initdata: the book file comes from the intent, and the record and
	 * bookmark files sit in the same directory.
	 */
	private String filePath, recordPath, bookmarkPath;
	private ArrayList<BookMarkBean> bookmarks;
	private String unzipPath;
	private FileHandler fileHandler;
	/**
	 * Number of container slots: the chapter count plus one end slot, or 0 when the book has no
	 * keys; the last slot index is total-1.
	 */
	private int total;
	private View parantRl;
	/**
	 * Replaced in onCreate by the intent's id extra, then saved with the position and returned in
	 * finish.
	 */
	private String id_2 = "0";
	/**
	 * Position to open at: read from the record file, or set by a page or bookmark jump; setData
	 * applies its cPage once for chapter lp.page and then clears it.
	 */
	private LocalBookPageBean lp = null;
	/**
	 * False for one second after readPage, so page-change callbacks do not move the progress bar
	 * the user just set.
	 */
	private Boolean isSetProgress = true;
	private TextView mTitltTv;
	/**
	 * Page within the current chapter, kept so the bar can be restored after a recount in
	 * onPageCounts.
	 */
	private int tempCurrpage;
	
	private String imageUrl;
	private String detailUrl;
	private String intro;
	private String bookName;
	private boolean isShow = false;
	//用来判断是否加载完成
	private Handler handler = new Handler(){
		// Message 100 starts a page count of the whole book in the hidden CountWebView and turns
		// the menu's handle flag off until onPageCounts turns it back on; any other code, such as
		// the 0 sent by initdata, hides the loading bar and shows the book title.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				outUIView.setHandleAble(false);
				if(bookBean!=null)
					coutView.loadResult(bookBean);
				break;
			default:
				findViewById(R.id.at_epub_progressbar).setVisibility(View.GONE);
				if(bookBean!=null)
					outUIView.setBookEpubTitle(bookBean.docTitle);
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act = this;
		AFinalUtil.needInit(this, Environment.getExternalStorageDirectory() + "/epublib/imagCache", R.drawable.epub_transparant);
		setContentView(R.layout.epub_activity_epubread);
		context = this;
		htmlHandler = new HtmlHanlder(this);
		
		id_2 = getIntent().getStringExtra("id");
		imageUrl = getIntent().getStringExtra("imageUrl");
		detailUrl = getIntent().getStringExtra("detailUrl");
		intro = getIntent().getStringExtra("intro");
		bookName = getIntent().getStringExtra("bookName");
		parantRl = findViewById(R.id.at_epub_parant_rl);
		outUIView = new OutUIView(EpubReadActivity.this, null) {
			//减小文字大小
			protected void textSizeChangeSmall() {
				// Steps the size down by 5 while it is above 15, so 15 is the smallest. Line
				// height follows as size times the saved spacing, e.g. 20 becomes 15 and with
				// spacing 1.5 the height is "22.5". Clearing the page list and sending 100 makes
				// the book be counted again at the new size.
				int fontSize = PreferencesUtil.getFontSize(act);
				if(fontSize>15){
					fontSize = fontSize - 5;
					viewgourp.changeSize(fontSize);
					Float lineSpace = PreferencesUtil.getLineSpace(getApplication());
					viewgourp.changeLineHeight((fontSize*lineSpace)+"");
					
					PreferencesUtil.saveFontSize(act, fontSize);
					outUIView.setFontSize(fontSize);
					outUIView.setPageCounts(null);
					handler.sendEmptyMessage(100);
				}
			}
			
			@Override
            protected void share() {
				doShare();
            }
			
			//增加文字大小
			protected void textSizeChangeLager() {
				// Steps up by 5 while below 30, so 30 is the largest, e.g. 25 becomes 30; the rest
				// matches textSizeChangeSmall.
				int fontSize = PreferencesUtil.getFontSize(act);
				if(fontSize<30){
					fontSize = fontSize + 5;
					viewgourp.changeSize(fontSize);
					
					Float lineSpace = PreferencesUtil.getLineSpace(getApplication());
					viewgourp.changeLineHeight((fontSize*lineSpace)+"");
					
					PreferencesUtil.saveFontSize(getApplicationContext(), fontSize);
					outUIView.setFontSize(fontSize);
					outUIView.setPageCounts(null);
					handler.sendEmptyMessage(100);
				}
			}
			//上一篇文章
			protected void upAticle() {
				// Moves to the previous slot; nothing happens on the first one.
				int index = viewgourp.getCurScreen()-1;
				if(index>=0)
					viewgourp.setInfo(index, total);
			}
			//下一篇文章
			protected void nextAticle() {
				int index = viewgourp.getCurScreen()+1;
				// Slots run 0 .. total-1; total already counts the extra end-page slot.
				if(index<total)
					viewgourp.setInfo(index, total);
			}
			//阅读备注
			protected void addBookMark() {
				if (bookBean == null)
					return;
				BookMarkBean bean = new BookMarkBean();
				// page is the chapter slot and cPage the page inside its web view; the label shows
				// cPage one-based, so cPage 0 reads as page 1.
				bean.page = viewgourp.getMyCurScreen();
				bean.cPage = viewgourp.getWebViewPage();
				bean.title = bookBean.mulu.get(bean.page).title;
				bean.content = "第" + (bean.cPage + 1) + "页";
				bean.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
				outUIView.appendsBookmarks(Collections.singletonList(bean));
				// The whole bookmark list is written to the bookmark file after each change.
				fileHandler.saveObject(bookmarks, bookmarkPath);
				ToastUtil.show(act, "已添加书签");
			}
			//文章跳转
			protected void goToArticle(LocalBookMuluBean bean) {
				// The appended end entry has no chapter index of its own, so it maps to the last
				// slot.
				if(bean.isEndView){
					viewgourp.setInfo(total-1, total);
				}else{
					viewgourp.setInfo(bean.index, total);
				}
			};
			@Override
			protected void readPage(int page) {
				// page is a number across the whole book; it is split into chapter slot and page
				// within it, and lp keeps the in-chapter page for setData to apply when that
				// chapter's HTML arrives.
				isSetProgress = false;
				if(outUIView.getPageCounts()!=null){
					lp = getLocalBookPageBean(page,outUIView.getPageCounts());
					viewgourp.setInfo(lp.page, total);
				}
				
				// Progress updates from the container resume one second later.
				handler.postDelayed(new Runnable() {
					public void run() {
						isSetProgress = true;
					}
				}, 1000);
			}
			// Takes the last entry whose prePage is not above page. With prePage values 0, 10, 25
			// and page 12, the loop stops at index 2, giving chapter 1 and in-chapter page 2.
			private LocalBookPageBean getLocalBookPageBean(int page,List<PageBean> pageCounts) {
				LocalBookPageBean pb = new LocalBookPageBean();
				int temp=0;
				for(int i=0;i<pageCounts.size();i++){
					if(page<pageCounts.get(i).prePage){
						break;
					}
					temp=i;
				}
				int cPage = page-pageCounts.get(temp).prePage;
				pb.page = temp;
				pb.cPage = cPage;
				return pb;
			}
			//跳转到备注
			@Override
			protected void goToBookmark(BookMarkBean item) {
				// The saved in-chapter page is applied by setData when the chapter loads.
				lp = new LocalBookPageBean();
				lp.page = item.page;
				lp.cPage = item.cPage;
				viewgourp.setInfo(lp.page, total);
			}
			//删除备注
			protected void deleteBookmark(BookMarkBean item) {
				bookmarks.remove(item);
				fileHandler.saveObject(bookmarks, bookmarkPath);
			}
			//切换阅读模式
			protected void changeReadModle(boolean isNight) {
				PreferencesUtil.saveReadModel(getApplicationContext(), isNight);
				// Text is light grey at night and dark grey by day; the color is stored so
				// onCreate reapplies it at the next start.
				String color = isNight?"#cccccc":"#666666";
		    	PreferencesUtil.saveReadColor(context, color);
		    	viewgourp.changeColor(color, isNight);
		    	changeReadBg(isNight);
		    	endView.changeNight(isNight);
			}
			//改变亮度
			protected void brightnessChage(int progress) {
				// The bar value 0..100 is passed both as is and as a fraction, e.g. 40 as 0.4.
				LightnessController.setBrightness(act, progress,progress / 100f);
			}
			//返回
			protected void back() {
				finish();
			};
			
			// Line height equals the font size times 1; like the other spacing options, it saves
			// the factor and recounts pages.
			protected void jianjuOne() {
				int size = PreferencesUtil.getFontSize(getApplicationContext());
				viewgourp.changeLineHeight(size+"");
				PreferencesUtil.saveLineSpace(getContext(), 1);
				outUIView.setPageCounts(null);
				handler.sendEmptyMessage(100);
			}
			protected void jianjuOneHalf() {
				// The cast truncates, so size 25 gives a height of 37.
				int size = (int) (PreferencesUtil.getFontSize(getApplicationContext())*1.5);
				viewgourp.changeLineHeight(size+"");
				PreferencesUtil.saveLineSpace(getContext(), 1.5f);
				outUIView.setPageCounts(null);
				handler.sendEmptyMessage(100);
			}
			protected void jianjuTwo() {
				int size = PreferencesUtil.getFontSize(getApplicationContext())*2;
				viewgourp.changeLineHeight(size+"");
				PreferencesUtil.saveLineSpace(getContext(), 2);
				outUIView.setPageCounts(null);
				handler.sendEmptyMessage(100);
			}
			
		};
		
		// The system brightness runs 0..255, the bar 0..100.
		outUIView.setBrightProgress(LightnessController.getLightness(this)*100/255);
		outUIView.setFontSize(PreferencesUtil.getFontSize(act));
		
		RelativeLayout menuRl = (RelativeLayout) findViewById(R.id.at_epub_menu_rl);
		RelativeLayout.LayoutParams menuLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		menuRl.addView(outUIView, menuLp);
		
		RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.at_epub_content_rl);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		final SystemCommon sc = new SystemCommon();
		// Container of chapter slots; its callbacks below tie scrolling to the progress bar,
		// chapter loading and link jumps.
		viewgourp = new MyWebViewGroup(this) {
			@Override
			public void progressCurr(int cPage, int t) {
				// The second argument is unused. The book-wide page is the current chapter's
				// prePage plus cPage, and the total is the last (end) entry's prePage plus its one
				// page minus one, so the page list must have one entry per slot. With prePages 0,
				// 10, 25, 33 and chapter 1 page 4, this gives 14 of 33 and readProgress 42.4 after
				// rounding to one decimal.
				Log.d("any", "progressCurr "+cPage+"=>"+t);
				List<PageBean> pageBeanList = outUIView.getPageCounts();
				if(pageBeanList!=null && true){
					PageBean pb = pageBeanList.get(viewgourp.getMyCurScreen());
					int cuPage = pb.prePage+cPage;
					int prePage = pageBeanList.get(total-1).prePage;
					int totalPage = pageBeanList.get(total-1).totalPage+prePage-1;
					if(isSetProgress)
					outUIView.setReadProgress(cuPage, totalPage);
					readProgress = (cuPage *100f/totalPage);
					readProgress = (float)Math.round(readProgress*10)/10;
					tempCurrpage = cPage;
				}else{
					outUIView.setReadProgress(0, 0);
				}
			}
			
			@Override
			public void setProgress(int page,boolean isNext) {
				// Moving forward shows the first page of the current chapter. Otherwise the bar
				// points to the last page of chapter page, one before the next chapter's prePage
				// (e.g. next prePage 25 gives 24), and tempCurrpage becomes that chapter's last
				// in-chapter page; nothing changes when page+1 is past the list.
				if(isNext){
					progressCurr(0, 0);
				}else{
					List<PageBean> pageBeanList = outUIView.getPageCounts();
					if(pageBeanList!=null && pageBeanList.size()>page+1){
						PageBean pb = pageBeanList.get(page+1);
						int cuPage = pb.prePage-1;
						int prePage = pageBeanList.get(total-1).prePage;
						int totalPage = pageBeanList.get(total-1).totalPage+prePage-1;
						if(isSetProgress)
						outUIView.setReadProgress(cuPage, totalPage);
						readProgress = (cuPage *100f/totalPage);
						readProgress = (float)Math.round(readProgress*10)/10;
						tempCurrpage = pageBeanList.get(page).totalPage-1;
					}
					
				}
			}
			
			@Override
			public void openCurrPage(int page) {
				// Updates the menu's chapter title and selection; the end entry in mulu counts
				// too.
				if(bookBean!=null){
					List<LocalBookMuluBean> mulu = bookBean.mulu;
					if(mulu!=null && mulu.size()>page){
						LocalBookMuluBean muluBean = mulu.get(page);
						outUIView.setArticleTitle(muluBean.title);
						outUIView.setCurentArticleIndex(page);
					}
				}
			}
			@Override
			public void singleTapUp() {
				//控制菜单的显隐
				outUIView.showHideMenu(!outUIView.isShowMenu());
			}
			@Override
			public void loadData(int page) {
				loadTask(page);
			}
			@Override
			public void deprecatedData(int page) {
				deprecatedTask(page);
			}
			@Override
			public int htmlpagewidth() {
				return sc.getWebtScreenWidth(EpubReadActivity.this);
			}
			@Override
			public String getHtmlFilePath() {
				// Null until the book has been parsed.
				return bookBean!=null?bookBean.htmlsParantPath:null;
			}
			
			@Override
			public void openTargetHtml(String id) {
				// mapHrefs maps a link target to a chapter key, whose position in keys is the slot
				// to open.
				if(mapHrefs.containsKey(id)){
				    String key = mapHrefs.get(id);
					int index= getIndexByKey(key);
					viewgourp.setInfo(index, total);
					Log.e("mg", "open");
				}
			}
			
		};
		String bookId = getIntent().getStringExtra("id");
		endView = new EpubEndView(this,bookId) {
			@Override
			protected void singleTapUp() {
				//控制菜单的显隐
				outUIView.showHideMenu(!outUIView.isShowMenu());
			}
		};
		viewgourp.setEmptyView(endView);
		// Colors saved by changeReadModle are reapplied at start.
		boolean isNight = PreferencesUtil.getReadModel(getApplicationContext());
    	String color = PreferencesUtil.getReadColor(getApplicationContext());
    	viewgourp.changeColor(color, isNight);
    	changeReadBg(isNight);
	    	layout1.addView(viewgourp, params);
    	
    	// Hidden web view used only to count pages; its results arrive in iCountListener.
    	coutView = (CountWebView) findViewById(R.id.cwebview);
    	coutView.setHtmlHandler(htmlHandler);
    	coutView.setCountListener(iCountListener);
    	initdata();
	}
	
	private void changeReadBg(boolean isNight){
		if(isNight){
			parantRl.setBackgroundResource(R.color.read_night_content_bg);
		}else{
			parantRl.setBackgroundResource(R.color.read_day_content_bg);
		}
	}
	
	 //带分享图片的分享
	private void doShare() {
	
			// The share text carries the book name and intro from the intent, and the cover is
			// taken from the image cache by its URL.
			String title = "九星阅读分享";
			String imageurl = imageUrl;
			String imagePath=AFinalUtil.getBitmapLocalPath(this, imageurl);
			String weburl = detailUrl;
			String content="我在九星阅读发现一本好书-"+bookName+"-推荐给大家\n"+intro+" 点击立即阅读";
			
				ShareChooseDialog scDialog = new ShareChooseDialog(this) {
					@Override
					public void choose(int i, String s) {
					}
				};
				scDialog.showShareChooseDialog(weburl, imagePath, title, content);
				// The system bar is hidden again when the dialog closes, as onResume does when the
				// screen returns.
				scDialog.setDialogDismissListener(new ShareChooseDialog.IOndismiss(){
					@Override
					public void onDismiss() {
						SystemBarUtil.doHideSystemBar(act);
					}
				
				});
				
		}

	@Override
	protected void onResume() {
		super.onResume();
		// Hidden on every return to the screen, keeping the reader full screen.
		SystemBarUtil.doHideSystemBar(this);
	}
	
	
	//根据目录Id获取该目录的index值
private int getIndexByKey(String key) {
	// Counts the keys before the first match, e.g. keys a, b, c give 1 for b. With no match the
	// result is keys.size(), which is the end slot, and a null key gives 0. The first loop only
	// logs the keys.
	int count = 0;
	for (String keyStr : keys) {
		Log.i("test", "idref = " + keyStr);
	}
	
	if (key != null) {
		for (String tkey : keys) {
			if (tkey.equals(key))
				break;
			count++;
		}
		return count;
	}
	return 0;
}
/**
 * 结束时，保存阅读进度
 */
	@Override 
	public void finish() {
		// Stores the chapter slot, in-chapter page and book id in the record file that initdata
		// reads at the next open, and returns the progress percentage with one decimal as
		// readerProgress.
		final int index = viewgourp.getMyCurScreen();
		lp = new LocalBookPageBean();
		lp.page = index;
		lp.id = id_2;
		lp.cPage = viewgourp.getWebViewPage();
		PreferencesUtil.saveReadPage(lp, recordPath);
		Intent intent = new Intent();
		intent.putExtra("readerProgress", readProgress);
		intent.putExtra("id", id_2);
		setResult(Activity.RESULT_OK, intent);
		super.finish();
	}
	@Override 
	protected void onDestroy() {
		super.onDestroy();
	};
	
	
	//取消任务
	private void deprecatedTask(int page){
		// Cancels any running task and empties the slot, so a later loadData for this chapter
		// starts a fresh load.
		AsyncTask<Void, Void, String> task = taskMap.get(page);
		if(task!=null){
			task.cancel(true);
		}
		task = null;
		taskMap.put(page, task);
	}
	//添加任务
	private void loadTask(int page){
		// Indexes outside keys, such as the end slot, load nothing; a request while the slot
		// already holds a task is ignored.
		LocalBookHtmlBean subean = getLocalBookHtmlBean(page);
		if(subean!=null){
			Log.e("mulu loadTask", "subean:  "+subean.href);
			AsyncTask<Void, Void, String> task = taskMap.get(page);
			if(task == null){
				task = loadTask(subean.href, page);
				task.execute();
				taskMap.put(page, task);
			}
		}
	}
	
	/**
	 * Files ending in xhtml go through getHtmlData1, others through getHtmlData, off the UI
	 * thread; a cancelled task hands nothing back.
	 */
	private AsyncTask<Void, Void, String> loadTask(final String path, final int page){
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String data;
				if(path.endsWith("xhtml")){
					data = htmlHandler.getHtmlData1(path);
				}else{
					data = htmlHandler.getHtmlData(path);
				}
				return data;
			}
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if(!isCancelled()){
					setData(result, page);
				}
			};
		};
		return task;
	}
	
	protected void setData(String result, int page) {
		int c = 0;
		// The saved position applies only to its own chapter, whichever chapter is delivered
		// first. Other chapters open at page 0.
		if(lp==null || lp.page!=page){
			c=0;
		}else{
			c = lp.cPage;
			lp = null;
		}
		viewgourp.setData(result, page, c);
		// Clearing the slot after delivery lets the chapter be reloaded if it is dropped and
		// requested again.
		deprecatedTask(page);
		// tempCurrpage follows only the chapter on screen, so onPageCounts restores the bar to the
		// right page.
		if(page==viewgourp.getMyCurScreen()){
			tempCurrpage = c;
		}
	}
	//获取网页信息
	private LocalBookHtmlBean getLocalBookHtmlBean(int page) {
		// The valid range is 0..keys.size()-1; the result is null before parsing or outside that
		// range.
		if(keys!=null && page>=0 && page<= keys.size()-1){
			String key = keys.get(page);
			LocalBookHtmlBean subean = mapHtmls.get(key);
			return subean;
		}
		return null;
	}

	private void initdata() {
		filePath = getIntent().getStringExtra("filePath");
		File file = new File(filePath);
		// When the book file does not exist, a toast is shown and the screen closes.
		if(!file.exists()){
			Toast.makeText(act, "文件不存在", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		// The record file sits beside the book file; its saved position decides the first chapter
		// to open.
		recordPath = new File(filePath).getParentFile() + "/record" ;
		lp =PreferencesUtil.getReadPage(recordPath);
		unzipPath = new File(filePath).getParent() + "/unzip/";
		fileHandler = new FileHandler();
		// The bookmarks are kept in a file beside the record; the list shows this same list object.
		bookmarkPath = new File(filePath).getParent() + "/bookmark";
		Object saved = fileHandler.getObject(bookmarkPath);
		bookmarks = saved == null ? new ArrayList<BookMarkBean>() : (ArrayList<BookMarkBean>) saved;
		outUIView.setBookMarkDatas(bookmarks);
		new Thread(){
			public void run() {
				try {
					// The book is unzipped only when the unzip directory does not exist yet, so
					// later opens parse the existing copy.
					if(!new File(unzipPath).exists()){
						ZipCommon.unzipAll(new File(filePath), new File(unzipPath));
					}
					bookBean = XmlPullPaeserUtil.parseFromXml(unzipPath);
					keys = bookBean.keys;
					mapHtmls = bookBean.htmls;
					mapHrefs = bookBean.hrefs;
					
					// An entry for the end page is appended to the table of contents, matching the
					// extra slot counted in total.
					LocalBookMuluBean endMuluBean = new LocalBookMuluBean();
					endMuluBean.isEndView = true;
					endMuluBean.title = "封底推荐页";
					bookBean.mulu.add(endMuluBean);
					
					total = keys==null?0:keys.size()+1;
					
					// Views are touched only in this posted runnable, on the UI thread where the
					// handler was created.
					handler.post(new Runnable() {
						@Override
						public void run() {
							outUIView.setMuluDatas(bookBean.mulu);
							int i = lp==null?0:lp.page;
							viewgourp.setInfo(i, total);
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Sent even when parsing failed: 0 hides the loading bar, and 100 one second later
				// starts the page count.
				handler.sendEmptyMessage(0);
				handler.sendEmptyMessageDelayed(100, 1000);
			};
		}.start();
	}

	private CountWebView.ICountListener iCountListener = new CountWebView.ICountListener() {
		@Override
		public void onPageCounts(List<PageBean> pageList) {
			for(PageBean pb : pageList){
				Log.e("ww", "pb.."+pb.toString());
			}
			Log.e("tempCurrpage", "=-=tempCurrpage.."+tempCurrpage);
			if(pageList!=null && !pageList.isEmpty()){
				PageBean pageBean = pageList.get(pageList.size()-1);
				PageBean endPageBean = new PageBean();
				endPageBean.index = pageBean.index+1;
				endPageBean.totalPage = 1;
				endPageBean.prePage = pageBean.prePage+pageBean.totalPage;
				pageList.add(endPageBean);
			}
			outUIView.setPageCounts(pageList);
			// Turns menu handling back on, undoing message 100.
			outUIView.setHandleAble(true);
			if(pageList!=null && pageList.size()>viewgourp.getCurScreen()){
				// After 100 ms the bar is set to the current book-wide page and total, using the
				// same sums as progressCurr.
				final int page = pageList.get(viewgourp.getCurScreen()).prePage + tempCurrpage;
				final int tPage = pageList.get(total-1).prePage + pageList.get(total-1).totalPage-1;
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						outUIView.setReadProgress(page, tPage);
					}
				}, 100);
			}
		}
		@Override
		public void onLoadPagerAfter(final int pageIndex) {
			// Posted to the UI thread; the bar is set to 1 of pageIndex.
			runOnUiThread(new Runnable() {
				public void run() {
					outUIView.setReadProgress(1, pageIndex);
				}
			});
		}
		@Override
		public void countFinish() {
			// Hides the loading bar; any exception from the lookup is printed and ignored.
			try {
				findViewById(R.id.at_epub_progressbar).setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
