/*
 * Article reader that pages through articles with a ViewPager whose fragments are
 * NewReaderFragment instances bound back to this activity. The intent's flag picks the source: 3
 * loads the magazine offline through OfflineLoader, and any other value takes the list already in
 * BeanCache.bookList and builds the pager at once. Page content is loaded per index through
 * scheduleLoad, and the fragments write reading data into the shared extras map. On finish,
 * offline mode stores a progress percentage and the current index. Other modes merge extras into
 * the saved record map and return the index to the caller.
 */
package com.bratevel.doolandbasesdk;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.bratevel.common.adapter.ArticleListAdapter;
import com.bratevel.common.bean.Article;
import com.bratevel.common.bean.BeanCache;
import com.bratevel.common.db.DBHanlderDao;
import com.bratevel.common.manager.ArticleHtmlBuilder;
import com.bratevel.common.manager.ContentManager;
import com.bratevel.common.pw.ChapterSelectPopup;
import com.bratevel.common.reader.offline.OfflineLoader;
import com.bratevel.common.threadpool.ThreadPoolExecutorUtil;
import com.bratevel.common.util.ArticleIdStore;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.doolandbasesdk.fragment.ReaderFragment;
import com.bratevel.newtoreader.view.MyReadLayout;
import com.bratevel.sdk.R;
import com.bratevel.util_library.PopupWindowUtilt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 底层阅读器-用ViewPage实现
 *
 */
public class NewReaderActivity extends FragmentActivity {
	int flag;
	int currentIndex; //当前页
	String magId;
	public List<Article> items = null;
	int itemCount = 0;//总文章数量
	int preloadCount = 4;

	/**
	 * Filled by the fragments through getMap, merged into the stored record map on finish, and
	 * emptied at the end of onCreate.
	 */
	Map<String, Object> extras = new HashMap<String, Object>();
	private boolean firstLoad = true;
	ChapterSelectPopup menuPopup = null;// 目录弹窗
	private ArticleListAdapter menuAdapter = null;

	ViewPager viewPager;
	ReaderFragmentPagerAdapter pagerAdapter;// 适配器

	ContentManager loadDataManager;// 数据管理类对象
	ArticleHtmlBuilder contentDataManager;// 内容管理类对象
	PopupWindowUtilt popupWindow; // 设置窗口

	

	/** 初始化ViewPager，页面由pageadapter创建 */
	final void initViewPager() {
		viewPager = (ViewPager) this.findViewById(R.id.at_new_reader_viewpager);
		viewPager.setPageMargin(5);
		viewPager.setOnPageChangeListener(new ReaderPageChangeListener(this));
		pagerAdapter = new ReaderFragmentPagerAdapter(this);
		pagerAdapter.reloadFragments();
		viewPager.setAdapter(pagerAdapter);
		Log.e("any","currPage...."+currentIndex);
		// At index 0 the pager is already on that page, so the load is scheduled here directly
		// instead of by moving the pager.
		if (currentIndex == 0) {
			this.scheduleLoad(0);
		} else {			
			viewPager.setCurrentItem(currentIndex);
		}		
	}
	
	void scheduleLoad(final int index){		
		// Only the very first load is delayed, by 300 ms. firstLoad is cleared on both paths, so
		// later calls load at once.
		if (firstLoad) {
			Handler handler = new Handler();
			handler.postDelayed(new ReaderPageRunnable(this,index), 300);
		} else {
			this.loadContent(index);
		}
		firstLoad = false;
	}
	
	final void loadContent(int index){
		// Requires items to be set and the index to be in range; the fragment fetches content by
		// the article's aId.
		pagerAdapter.getFragmentAt(index).loadContentTask(
				this.getItem(index).aId);
		Log.e("any", "loadTask  load..." + index);
	}
	
	final Article getItem(int index){
		return items != null?items.get(index):null;
	}
	
	final boolean isOffline(){
		return flag == 3;
	}	
	
	/**
	 * Flag 0, the default when the intent carries no flag, counts as information mode together
	 * with 2.
	 */
	final boolean isInforMode(){
		return flag == 2 || flag == 0;
	}
	
	final Map<String, Object> getRecordMap(){
		return loadDataManager.loadRecordMap();
	}
	
	final ReaderFragment createFragment(){
		return new NewReaderFragment(this);
	}
	
	public final void showMenu() {
		if (menuPopup == null) {
			// The popup and its adapter are built once, on first use, and reused; later calls do
			// not reset the adapter's items.
			menuPopup = new ChapterSelectPopup(NewReaderActivity.this);
			menuAdapter = new ReaderSelectionAdapter(this,
					NewReaderActivity.this, magId);
			menuAdapter.setItems(items);
		}
		menuPopup.showWithAdapter(menuAdapter);
	}
	
	void saveExtras(Map<String, Object> extras){
		if(loadDataManager!=null){
			loadDataManager.saveRecordMap(extras);
		}
	}

	@Override
	public void finish() {
		if (this.isOffline()) {
			if (this.itemCount == 0) {// 防止除掉0异常
			} else {
				// Percentage of pages reached, rounded to one decimal. On page index 2 of 7: 3 *
				// 100 / 7 = 42.857, round(428.57) = 429, which gives 42.9.
				float x = (viewPager.getCurrentItem()+1) * 100.0f/(float)itemCount;
				float progress = Math.round(x *10)/10.0f;
				// Progress is keyed by ConstantUtil.TW prefixed to the magazine id, and the
				// current page index is stored separately through ArticleIdStore.
				DBHanlderDao.getInstance(this).updateReadProgress(
						ConstantUtil.TW + magId, progress);
				ArticleIdStore.saveArticleId(getApplicationContext(), magId,viewPager.getCurrentItem());
			}
		} else {
			Intent intent = new Intent();
			
			if (viewPager != null) {
				intent.putExtra("index", viewPager.getCurrentItem());
			}
			if (!extras.isEmpty()) {
				// Fragment extras override stored entries with the same key before the merged map
				// is written back.
				Map<String, Object> records=loadDataManager.loadRecordMap();
				records.putAll(extras);
				saveExtras(records);
			}
			// The caller receives the current index when the pager exists.
			this.setResult(RESULT_OK, intent);
		}
		super.finish();
	}	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("mg", "resultCode " + requestCode + data);

	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int SDK_INT = 0;
		try {
			// Parses the legacy string SDK level. A parse failure leaves 0, which skips the
			// hardware-acceleration flag; the flag is applied only from API 19 upward.
			SDK_INT = Integer.valueOf(Build.VERSION.SDK);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (SDK_INT > 18) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		this.setContentView(R.layout.bratevel_activity_new_reader);
		

		flag = this.getIntent().getIntExtra("flag", 0);
		currentIndex = this.getIntent().getIntExtra("index", 0);
		magId = this.getIntent().getStringExtra("magId");
		// Published statically so other screens, such as the image reader, can read the current
		// mode.
		MyReadLayout.readFlag = flag;
		loadDataManager = ContentManager.getInstance(getApplicationContext());
		contentDataManager = new ArticleHtmlBuilder(getApplicationContext());

		if (flag == 3) {
			popupWindow = new PopupWindowUtilt(this, true);
			// Offline mode needs a magazine id; without one the activity closes before loading.
			if (TextUtils.isEmpty(magId)) {
				this.finish();
				return;
			}
			OfflineLoader offlineLoader=new OfflineLoader();
			// Offline content arrives through ReaderOfflineCallback rather than from BeanCache.
			offlineLoader.load(new ReaderOfflineCallback(this), loadDataManager, magId);			
		} else {
			if (BeanCache.bookList == null) {
				this.finish();
				return;
			}
			items = BeanCache.bookList;
			this.itemCount = items.size();
			this.initViewPager();
			ThreadPoolExecutorUtil.doTask(new ReadHistoryCleanupTask(this));
		}
		extras.clear();
	}	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter can be null, for example when onCreate closed the activity early.
		if(pagerAdapter!=null){
			pagerAdapter.destroyFragments();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// 4 is KEYCODE_BACK; it is routed through finish so progress or the result is recorded.
		if (4 == keyCode) {
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
