/*
 * Full-screen image reader that pages through the media list held in BeanCache.currentMedia,
 * starting at that object's count index. Bitmaps are fetched per page by BitmapLoadTask objects
 * run on the shared thread pool. These tasks are tracked in loadTasks by page index, so startLoad
 * and cancelLoad work as a pair around each page. Leaving through finish clears the shared
 * BeanCache media and magazine id.
 */
package com.bratevel.doolandbasesdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.bean.BeanCache;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.img.view.PagedScrollView;
import com.bratevel.common.threadpool.ThreadPoolExecutorUtil;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.newtoreader.view.MyReadLayout;
import com.bratevel.sdk.R;

import java.util.List;

/**
 * 底层图片阅读器
 *
 */
public class NewImageReadActivity extends Activity {
	PagedScrollView imageView;	
	private TextView titleView;
	TextView pageView;
	private ImageView downloadView;	
	public List<ListItemSubMediaBean> mediaItems;
	boolean isLoadAfinal;
	int readType;
	/**
	 * One slot per page index; a null slot means no task is recorded, which lets startLoad start
	 * that page again.
	 */
	SparseArray<BitmapLoadTask> loadTasks=new SparseArray<BitmapLoadTask>();
	boolean hasLocalCache=false;
	private String mediaDir = null;
	

	
	final void startLoad(int index){
		String url = getMediaUrl(index);
		// Skips out-of-range pages, whose url is null, and pages that still have a recorded task,
		// until cancelLoad clears their slot.
		if(!TextUtils.isEmpty(url) && getLoadTask(index)==null){
			BitmapLoadTask task=new BitmapLoadTask(this, url, index);
			ThreadPoolExecutorUtil.doTask(task);
			loadTasks.put(index, task);
		}
	}
	
	final BitmapLoadTask getLoadTask(int index){
		return loadTasks.get(index);
	}
	
	final void cancelLoad(int index){
		BitmapLoadTask task=getLoadTask(index);
		if(task!=null){
			task.cancel();
		}
		// Clears the slot even when no task existed.
		loadTasks.put(index, null);
	}
	
	public final String getMediaUrl(int position) {
		if (position < 0 || position >= mediaItems.size()) {
			return null;
		}
		return mediaItems.get(position).url;
	}

	public final String getMediaFile(int position) {
		// The file name is the MD5 of the page url, placed under the magazine directory taken from
		// BeanCache.currentMagazineId.
		String md5Str = ConstantUtil.getMD5(getMediaUrl(position));
		return ConstantUtil.getArtcleFileMedia(mediaDir, md5Str);
	}
	Handler handler = new Handler();

	@Override
	public void finish() {
		super.finish();
		BeanCache.currentMedia = null;
		BeanCache.currentMagazineId = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		// Without a media list there is nothing to show, so the activity closes before it sets any
		// content.
		if (BeanCache.currentMedia == null
				|| BeanCache.currentMedia.medias == null) {
			finish();
			return;
		}
		this.isLoadAfinal = this.getIntent().getBooleanExtra("isLoadAFinal",true);
		// Local cache is used only when the reader flag shared through MyReadLayout is 3, the
		// offline mode set by NewReaderActivity, and a magazine directory is also known.
		this.hasLocalCache=(MyReadLayout.readFlag==3);		
		setContentView(R.layout.bratevel_activity_new_read_img);
				
		mediaItems = BeanCache.currentMedia.medias;
		readType=BeanCache.currentMedia.type;
		mediaDir=BeanCache.currentMagazineId;
		this.hasLocalCache=hasLocalCache&&!TextUtils.isEmpty(mediaDir);		
		int currIndex = BeanCache.currentMedia.count;
		int mediaCount = mediaItems.size();
		Log.e("mg", "itemmedias... " + mediaItems.size());
		RelativeLayout controlLayout = (RelativeLayout) this.findViewById(R.id.read_img_control_main_rl);
		titleView = (TextView) this.findViewById(R.id.read_img_title_tv);
		pageView = (TextView) this.findViewById(R.id.read_img_page_tv);
		downloadView = (ImageView) this.findViewById(R.id.read_img_down_iv);
		downloadView.setOnClickListener(new SaveImageClickListener(this));
		imageView = new ImageReadPageListener(this,this,mediaCount);
		// -1 for both sizes is MATCH_PARENT, so the pager fills the control layout.
		controlLayout.addView(imageView,-1,-1);
		// count is zero-based while the label is one-based: count 2 with 5 media shows 3/5.
		pageView.setText((currIndex + 1) + "/" + mediaCount);
		imageView.updatePages(currIndex,mediaCount);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// 4 is KeyEvent.KEYCODE_BACK. Back is consumed and routed through finish so the shared
		// cache is cleared.
		if (4 == keyCode) {
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}





}
