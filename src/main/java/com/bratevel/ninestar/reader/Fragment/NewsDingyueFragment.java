/*
 * Shows the subscribed newspapers stored in the local database in a three-column pull-to-refresh
 * grid and lets the user unsubscribe from them. Each pull reloads the list from the database
 * through loadData. A tap opens the paper and marks it read; in edit mode it instead toggles the
 * paper in selectBeans, a map keyed by paper_id that the adapter, the drag listener and the delete
 * flow all share. Deletion starts from the AddView delete action or from dropping a long-pressed
 * item on the delete icon. Both paths go through doDelete's confirmation dialog to cancelDingyue,
 * whose callback clears the database rows, leaves edit mode and reloads.
 */
package com.bratevel.ninestar.reader.Fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.view.View.OnClickListener;
import android.view.View.OnDragListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.base.interfaces.IAddView;
import com.bratevel.common.view.AddView;
import com.bratevel.ninestar.base.BaseFragment;
import com.bratevel.ninestar.beans.DingyueBean;
import com.bratevel.ninestar.comment.view.DownloadImageView;
import com.bratevel.ninestar.db.DBHanlderDao;
import com.bratevel.ninestar.manager.LoadDataManager;
import com.bratevel.ninestar.manager.LoadDataManager.ResultListener;
import com.bratevel.ninestar.reader.R;
import com.bratevel.ninestar.utils.OpenTargetActivityUtils;
import com.bratevel.pull.view.FootAdapter;
import com.bratevel.pull.view.MyLoadMoreGridView;
import com.bratevel.pull.view.OnRefreshListener;
import com.bratevel.pull.view.PullToRefreshView;
import com.bratevel.util_library.FileHandler;
import com.bratevel.util_library.PublicDialogUtil;
import com.bratevel.util_library.PublicDialogUtil.IOnclickBtn;
import com.bratevel.util_library.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public  abstract class NewsDingyueFragment extends BaseFragment {

	private MyAdapter adapter;
	private MyLoadMoreGridView moreGridView;

	/**
	 * True while in multiple-delete mode. getView reads it to show checkboxes, and the click
	 * handlers read it to choose between selecting and opening a paper.
	 */
	private boolean isEdit;

	private PullToRefreshView view;
	/**
	 * Key of the last request sent through dataManager. It starts empty and becomes the removal
	 * URL once cancelDingyue runs, so that onDestroyView cancels that request.
	 */
	private String tag = "";

	private AddView addView;
	/**
	 * The selection, keyed by paper_id, so a paper can appear only once. doEdit empties it
	 * whenever edit mode changes.
	 */
	private Map<String, DingyueBean> selectBeans = new HashMap<String, DingyueBean>();
	private DBHanlderDao dbDao;
	private LoadDataManager dataManager;
	private FileHandler fileHandler;
	private Dialog dialog;
	private Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbDao = DBHanlderDao.getInstance(getActivity());
		dataManager = LoadDataManager.getInstance(getActivity());
		fileHandler = new FileHandler();
	}

	@Override
	protected View getRootView(LayoutInflater inflater) {
		// Views are inflated and wired only when isRootViewNull reports no root yet, so initView
		// does not attach its listeners a second time.
		if (isRootViewNull()) {
			rootView = inflater.inflate(R.layout.fragment_newspaper, null);
			initView();
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	private void initView() {
		view = (PullToRefreshView) rootView.findViewById(R.id.pulltorefresh);
		view.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull reloads only from the local database; no server call is made here.
				loadData();
			}

			@Override
			public void onLoadMore(String nextUrl) {

			}
		});
		view.onLoadMoreComplete("");
	 
		moreGridView = (MyLoadMoreGridView) rootView.findViewById(R.id.fr_dingyue_gv);
		moreGridView.setOnScrollListener(BitmapLoadUtil.getPauseOnScrollListener(moreGridView));
		adapter = new MyAdapter(getActivity());
		moreGridView.setAdapter(adapter);
		// The grid has no paging (onLoadMore is empty), so the footer is turned off.
		adapter.setFooterViewEnable(false);
		addView = (AddView) rootView.findViewById(R.id.fr_add_v);
		addView.setIAddView(new IAddView() {
			public void scan() {
				// The scan result returns under request code 10000; onActivityResult here only
				// forwards it to super.
				OpenTargetActivityUtils.openCaptureActivity(act, 10000);
			}

			@Override
			public void multipleDelete() {
				doEdit(true);
			}

			@Override
			public void delete() {
				doDelete();
			}

			@Override
			public void back() {
				doEdit(false);
			}
		});
		// Only the delete icon inside AddView accepts drops, and that is what turns a long-press
		// drag into an unsubscribe.
		addView.findViewById(R.id.delete_iv).setOnDragListener(new MyDragListener());
	}

 
	@Override
	public void onResume() {
		super.onResume();
		openView();
	}

	public void openView() {
		view.postDelayed(new Runnable() {

			@Override
			public void run() {
				view.openView();
			}
		}, 100);
	}

	/**
	 * Public hook for callers; it does the same as a resume.
	 */
	public void refreshData() {
		openView();
	}

	public void resetAddView() {
		// Restores the AddView controls and leaves edit mode, which also drops any selection.
		addView.resetDefault();
		doEdit(false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels the request keyed by tag, which is the last removal request if one was sent.
		canTask();
	}

	private void canTask() {
		dataManager.cancelRequest(tag);
	}

	private void doEdit(boolean isEdit) {
		// Clearing first means a mode switch in either direction starts with nothing selected.
		// notifyDataSetChanged then rebinds every cell so it shows or hides its checkbox.
		selectBeans.clear();
		this.isEdit = isEdit;
		adapter.notifyDataSetChanged();
	}

 
	private void doDelete() {
		// An empty selection only shows a toast; no dialog opens.
		if (selectBeans.isEmpty()) {
			ToastUtil.show(getActivity(), "请选择你要取消订阅的报纸");
		} else {
			dialog = PublicDialogUtil.showDialog(getActivity(), "确定要取消订阅所选的报纸吗？", getString(R.string.ensure), getString(R.string.cancel), new IOnclickBtn() {
				@Override
				public void onClick(int indexBtn) {
					// Index 0 is the ensure button and 1 is cancel, matching the order of the
					// strings passed to showDialog.
					switch (indexBtn) {
					case 0:
						cancelDingyue();
						dialog.dismiss();
						break;
					case 1:
						// Cancel keeps the selection but rebinds the grid. getView sets each bound
						// cell visible again, which restores a cell hidden during a drag, and the
						// counter is resynced to the selection size.
						adapter.notifyDataSetChanged();
						addView.setCount(selectBeans.size());
						dialog.dismiss();
						break;
					default:
						break;
					}
				}
			});
		}

	}

	private synchronized void cancelDingyue() {
		if (!selectBeans.isEmpty()) {
			// Every selected paper_id goes to the server in one request. Because the ids come from
			// a HashMap key set, their order is unspecified.
			List<String> paper_idlist = new ArrayList<String>();
			Set<String> keys = selectBeans.keySet();
			for (String key : keys) {
				DingyueBean bean = selectBeans.get(key);
				paper_idlist.add(bean.paper_id);
			}
			String url = "http://reader-api.example:50065/reader/rm_paper_collections";
			// Stored so that canTask can cancel this request if the view is destroyed first.
			tag = url;
			// The copy is needed because doEdit clears selectBeans and taps can change it before
			// the reply arrives.
			final Map<String, DingyueBean> removedBeans = new HashMap<String, DingyueBean>(selectBeans);
			dataManager.removePaper(url, url, paper_idlist, new ResultListener() {
				@Override
				public void result(Object o) {
					addView.resetDefault();
					// Deletes exactly the papers that were sent to the server, whatever the
					// selection has become since.
					dbDao.deleteDingyueBeans(removedBeans);
					// The rows are removed first, so refreshLatestReader and loadData both read a
					// list without the removed papers.
					refreshLatestReader();
					doEdit(false);
					loadData();

				}
			});
		}

	}
	
 

	/**
	 * Called after a successful unsubscribe, once the rows are gone from the database.
	 */
	public abstract void refreshLatestReader() ;

	private class MyAdapter extends FootAdapter<DingyueBean> {
		public MyAdapter(Context context) {
			super(context);
		}

		@Override
		public int getColumns() {
			return 3;
		}

		@Override
		public View getView(int position, View convertView,ViewGroup parent, boolean isReuse) {
			HoldlerView view;
			// New cells are inflated and store their holder in the view tag. Reused cells get the
			// holder back and have their panel shown again, undoing clearView.
			if (!isReuse) {
				convertView = getInflater().inflate(R.layout.item_dingyue,null);
				view = new HoldlerView();
				view.itemPl = convertView.findViewById(R.id.grid_local_info_item_mail);
				view.picIv = (ImageView) convertView.findViewById(R.id.grid_local_info_item_pic_iv);
				view.titleTv = (TextView) convertView.findViewById(R.id.grid_local_info_item_title_tv);
				view.checkIv = (ImageView) convertView.findViewById(R.id.grid_local_info_item_check_iv);
				view.bgView = convertView.findViewById(R.id.grid_local_info_item_mail);
				view.readStatusTv = (TextView) convertView.findViewById(R.id.item_readprogress_tv);
				view.pointV = convertView.findViewById(R.id.item_point_v);
				convertView.setTag(view);
			} else {
				view = (HoldlerView) convertView.getTag();
				view.itemPl.setVisibility(View.VISIBLE);
			}
			// Positions at or past getItemSize get no data or listeners bound.
			if (position < getItemSize()) {
				final DingyueBean msb = (DingyueBean) getItem(position);
 
				if (isEdit) {
					view.checkIv.setVisibility(View.VISIBLE);
					if (selectBeans.get(msb.paper_id) != null) {
						view.checkIv.setImageResource(R.drawable.bratevel_checkbox_checked);
					} else {
						view.checkIv.setImageResource(R.drawable.bratevel_checkbox_uncheck);
					}
				} else {
					view.checkIv.setVisibility(View.GONE);
				}
				// A hasRead value of 0 means unread, which shows the progress label and the dot.
				// Any other value hides both; a tap sets the read state through dbDao.
				if(msb.hasRead==0){
					view.readStatusTv.setVisibility(View.VISIBLE);
					view.pointV.setVisibility(View.VISIBLE);
				}else{
					view.readStatusTv.setVisibility(View.GONE);
					view.pointV.setVisibility(View.GONE);
				}
				view.titleTv.setText(msb.title);
				view.picIv.setScaleType(ScaleType.CENTER_CROP);
				BitmapLoadUtil.display(view.picIv, msb.image);
				// A final copy lets the click listener update this cell's checkbox directly
				// instead of rebinding the whole grid.
				final HoldlerView hodler = view;
				convertView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						doClick(hodler, msb);
					}
				});
				// Makes the cell visible again after doLongClick hid it for a drag.
				convertView.setVisibility(View.VISIBLE);
				convertView.setOnLongClickListener(new OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						doLongClick(v, msb);
						// Returning true consumes the long press, so the click listener does not
						// also fire.
						return true;
					}
				});
			}
			return convertView;
		}

		@Override
		public View clearView(View convertView) {
			// Hides only the item panel; getView's reuse branch shows it again.
			View v = convertView.findViewById(R.id.grid_local_info_item_mail);
			if(v!=null){
				v.setVisibility(View.GONE);
			}
			return convertView;
		}

		protected void doClick( HoldlerView hodler,DingyueBean osb) {
			if (isEdit) {
				if (selectBeans.get(osb.paper_id) != null) {
					selectBeans.remove(osb.paper_id);
					hodler.checkIv.setImageResource(R.drawable.bratevel_checkbox_uncheck);
				} else {
					selectBeans.put(osb.paper_id, osb);
					hodler.checkIv.setImageResource(R.drawable.bratevel_checkbox_checked);
				}
				addView.setCount(selectBeans.size());
			} else {
				OpenTargetActivityUtils.openBrowserActivity(act, false, "", osb.app_read_url);
				dbDao.upDateReadState(osb.paper_id);
				dbDao.upDateReadTime(osb.paper_id);
			}
		}

		protected void doLongClick(View view,DingyueBean msb) {
			if (isEdit) {
				// A drag replaces any multi-selection with just the pressed paper, so a drop
				// unsubscribes exactly that one.
				selectBeans.clear();
				addView.setCount(0);
				selectBeans.put(msb.paper_id, msb);
				ClipData.Item item = new ClipData.Item((CharSequence) "tag");
				String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
				ClipData data = new ClipData("tag", mimeTypes, item);
				DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
				// The pressed view travels as local state so MyDragListener can hide or restore it
				// when the drag ends. It is hidden meanwhile so only the shadow shows.
				view.startDrag(data, shadowBuilder, view, 0);
				view.setVisibility(View.INVISIBLE);
			}
		}

		/**
		 * 刷新下载进度
		 */
		public void flushProgress(int progress, String key) {
			// Looks up a view tagged with key plus "iv". If no such view is in the grid, nothing
			// changes.
			DownloadImageView downIv = (DownloadImageView) moreGridView.findViewWithTag(key + "iv");

			if (downIv != null) {
				downIv.setProgress(progress);
			}
		}

		class HoldlerView {

			View bgView;
			View itemPl;
			ImageView picIv;
			ImageView checkIv;
			TextView titleTv;
			TextView readStatusTv;
			View pointV;
		}
	}

	// Dropping a dragged item on the delete icon asks to unsubscribe it
	class MyDragListener implements OnDragListener {
		/**
		 * Set on a drop and read when the drag ends, to decide whether the dragged cell stays
		 * hidden.
		 */
		private boolean isDelete = false;

		@Override
		public boolean onDrag(View v, DragEvent event) {
			// This is the view that doLongClick passed to startDrag.
			View view = (View) event.getLocalState();
			switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_ENTERED:
				addView.changeDeleteIv(true);
				break;
			case DragEvent.ACTION_DRAG_EXITED:
				addView.changeDeleteIv(false);
				break;
			case DragEvent.ACTION_DROP:
				isDelete = true;
				doDelete();
				break;
			case DragEvent.ACTION_DRAG_ENDED:
				// After a drop, the cell stays hidden while the confirmation dialog is up, and
				// cancelling rebinds it into view. Without a drop, the cell is shown again and the
				// one-item selection from the long press is cleared.
				if (isDelete) {
					view.setVisibility(View.INVISIBLE);
					isDelete = false;
				} else {
					view.setVisibility(View.VISIBLE);
					selectBeans.clear();
					adapter.notifyDataSetChanged();
				}
				addView.changeDeleteIv(false);

				break;
			}
			// Returning true for every event keeps this listener receiving the rest of the drag,
			// including DROP and ENDED.
			return true;
		}
	}

	private void loadData() {
		// Reads the full subscription list from the local database on every call.
		List<DingyueBean> dingyueBeans = dbDao.getDingyueBeans();
		adapter.setData(dingyueBeans);
        // onRefreshComplete is posted 100 ms after the data is set, on the handler created with
        // the fragment.
        handler.postDelayed(new Runnable() {
			public void run() {
				view.onRefreshComplete();
			}
		}, 100); 
	}

}
