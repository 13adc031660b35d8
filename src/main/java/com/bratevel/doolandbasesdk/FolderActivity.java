/*
 * Lists the offline items stored under one brandId in a grid, with a search box and an edit mode
 * for deleting several items at once. onResume and each search reload the rows from dbDao and put
 * an empty placeholder bean at index 0, ahead of the real rows. Chosen items go into selectedMap,
 * which setEditMode and searchOffline both clear. deleteSelected removes the database rows,
 * downloads, files and saved reading positions, then leaves edit mode and reloads. Clicks, search
 * input and download events are handled by helper listener classes that receive this activity.
 */
package com.bratevel.doolandbasesdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.db.DBHanlderDao;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.util.ArticleIdStore;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.sdk.R;
import com.bratevel.util_library.FileHandler;
import com.bratevel.util_library.PublicDialogUtil;
import com.bratevel.util_library.ToastUtil;
import com.bratevel.view.mupdf.PDFPreferencesData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FolderActivity extends Activity {
	
	private FileHandler fileHandler;

	protected Activity activity;
	
	String title,brandId;
	
	private TextView titleTv;
	private List<OfflineSubBean> offlineBeans;
	
	private TextView editTv,finishTv;
	TextView countTv;
	private RelativeLayout deleteLayout;
	
	EditText searchEt;
	View deleteIv;
	GridView folderGridView;
	
	OfflineItemAdapter adapter;
	
	/**
	 * Holds the items chosen for deletion, keyed by an integer. It is cleared on every mode
	 * change, search and delete.
	 */
	Map<Integer,OfflineSubBean> selectedMap = new HashMap<Integer, OfflineSubBean>();
	
	DownloadManager downloadManager;
	DBHanlderDao dbDao;
	
	Dialog dialog;
	
	/**
	 * Created at construction, on the main thread, so work posted to it runs on the UI thread.
	 */
	public Handler handler = new Handler();
	
	/**
	 * The title and brandId come from intent extras. The data list is not loaded here but in
	 * onResume.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bratevel_activity_folder);
		activity = this;
		
		brandId = getIntent().getStringExtra("brandId");
		
		titleTv = (TextView) findViewById(R.id.view_title_tv);
		title = getIntent().getStringExtra("title");
		titleTv.setText(title);
		
		editTv = (TextView) findViewById(R.id.view_title_edit_tv);
		deleteLayout = (RelativeLayout) findViewById(R.id.delete_rl);
		countTv = (TextView) findViewById(R.id.count_tv);
		finishTv = (TextView) findViewById(R.id.view_title_finish_tv);
		searchEt = (EditText) findViewById(R.id.at_folder_et);
		
		deleteIv = findViewById(R.id.at_delete_iv);
		folderGridView = (GridView) findViewById(R.id.at_folder_gv);
		adapter = new OfflineItemAdapter(this,this);
		folderGridView.setAdapter(adapter);
		
		findViewById(R.id.view_title_left_iv).setOnClickListener(clickListener);
    	editTv.setOnClickListener(clickListener);
    	deleteLayout.setOnClickListener(clickListener);
    	finishTv.setOnClickListener(clickListener);
        findViewById(R.id.at_search_iv).setOnClickListener(clickListener);
        findViewById(R.id.at_search_tv).setOnClickListener(clickListener);
    	deleteIv.setOnClickListener(clickListener);
        
        searchEt.setOnEditorActionListener(new FolderSearchEditorListener(this));
        searchEt.addTextChangedListener(new FolderSearchTextWatcher(this));
        downloadManager = DownloadManager.getInstance();
		downloadListener = new FolderDownloadListener(this);
		dbDao = DBHanlderDao.getInstance(activity);
		
		fileHandler = new FileHandler();

	}
	
	private FolderDownloadListener downloadListener;
	
	protected void onResume() {
		super.onResume();
		// Reloaded on each resume with a null keyword rather than the search box text, so a
		// filtered list shown earlier is replaced by the full list.
		offlineBeans = dbDao.getOffmagzineLists(brandId, 1,null);
		
		// The empty bean at index 0 sits ahead of the real rows, so real items start at index 1.
		offlineBeans.add(0, new OfflineSubBean());
		adapter.setItems(offlineBeans);
		downloadManager.registerListener(downloadListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passing null replaces the listener, so downloads stop updating this page while it is
		// paused.
		downloadManager.registerListener(null);
	}

	/**
	 * With nothing selected, only a toast shows. Otherwise a confirm dialog is kept in dialog, and
	 * its buttons are handled by FolderDialogClickListener.
	 */
	final void showDeleteDialog(){
		if(selectedMap.isEmpty()){
			ToastUtil.show(activity, "请选择你要删除的杂志");
		}else{
			dialog = PublicDialogUtil.showDialog(activity, getString(R.string.ensure_delete_mag),
					getString(R.string.ensure), getString(R.string.cancel), new FolderDialogClickListener(this));
		}
	}

    /**
     * Example: with no matches the list holds just the placeholder, size 1, so the no-result toast
     * shows only when showNoResultToast is true. deleteSelected passes false, so the reload after
     * a delete shows no toast.
     */
    final void searchOffline(Boolean showNoResultToast){

        String keyWord = searchEt.getText().toString();
        
        offlineBeans = dbDao.getOffmagzineLists(brandId, 1,keyWord);
        
        offlineBeans.add(0, new OfflineSubBean());
        selectedMap.clear();
        countTv.setVisibility(View.GONE);
        adapter.setItems(offlineBeans);
        
        if(offlineBeans.size()<=1&&showNoResultToast)
        	ToastUtil.show(activity, "搜索无结果");
    	
    }


	/**
	 * The ids are collected first, so all selected rows are deleted in one call together with
	 * brandId.
	 */
	public final void deleteSelected(){
		List<String> ids = new ArrayList<String>();
		for(OfflineSubBean ob:selectedMap.values()){
			ids.add(ob.fileId);
		}
		// Database rows are deleted first. Then, for each item, downloads not in state 2 are
		// stopped and removed, the parent folder of its path is deleted, and its saved reading
		// state is reset to 0.
		dbDao.deleteMultipleOfflineSubBean(ids,brandId);
		for(OfflineSubBean ob:selectedMap.values()){
			if(ob.state!=2){
				downloadManager.stopDownload(ob.fileId);
				downloadManager.removeDownload(ob.fileId);
			}
			File f = new File(ob.path);
			fileHandler.delete(f.getParent());
			// For TW ids, String.replace removes every occurrence of the TW text to get the
			// article id, so TW plus 123 gives 123. Other ids use the whole file id as the PDF
			// key.
			if(ob.fileId.startsWith(ConstantUtil.TW)){
				String articleId = ob.fileId.replace(ConstantUtil.TW, "");
				ArticleIdStore.saveArticleId(activity, articleId, 0);
			}else{
				PDFPreferencesData.savePageByMId(activity, ob.fileId, 0);
				PDFPreferencesData.saveCurrentProgress(activity, ob.fileId, 0);
			}
		}
		selectedMap.clear();
		// Leaving edit mode and then searching again with the current box text rebuilds the grid
		// without the deleted items.
		setEditMode(false);
		searchOffline(false);
	}
	
	boolean inEditMode = false;

	/**
	 * The selection is cleared both on entering and on leaving edit mode. countTv is hidden only
	 * when entering. notifyDataSetChanged makes the adapter redraw its items for the new mode.
	 */
	public final void setEditMode(boolean isEdit) {
		selectedMap.clear();
		inEditMode = isEdit;
		if (isEdit) {
			editTv.setVisibility(View.GONE);
			countTv.setVisibility(View.GONE);
			deleteLayout.setVisibility(View.VISIBLE);
			finishTv.setVisibility(View.VISIBLE);

		} else {
			editTv.setVisibility(View.VISIBLE);
			deleteLayout.setVisibility(View.GONE);
			finishTv.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Assigned at construction, before onCreate runs, so it is ready when onCreate attaches it to
	 * the title, delete and search views.
	 */
	private View.OnClickListener clickListener = new FolderClickListener(this);
}
