/*
 * Shows recommended magazines or books in a pull-to-refresh grid. onCreate reads isMag from the
 * arguments and starts the first load, sorted by ConstantUtil.NEWEST. onCreateView inflates the
 * layout once and keeps it, and iniView wires the refresh listener, the grid and the adapter that
 * the load task writes to. Every load goes through loadInfotryBeanTask, which cancels the running
 * task first, so only the latest task applies its result.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.bean.FolderListBean;
import com.bratevel.common.manager.ContentManager;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.pull.view.MyLoadMoreGridView;
import com.bratevel.pull.view.PullToRefreshView;
import com.bratevel.sdk.R;

/**
 * 功能：推荐
 *
 */
public class RecommendFragment extends Fragment {

    private Activity act;

    private LayoutInflater inflater;

    /**
     * Shared with RecommendLoadTask, which calls it from the background thread.
     */
    ContentManager lManager;

    PullToRefreshView view;
    /**
     * Taken from the arguments. True lists magazines and false lists books, and the adapter, load
     * task and click listener all read it.
     */
    boolean isMag;
    /**
     * Written by RecommendLoadTask when a load completes, so it must exist by then.
     */
    RecommendAdapter mAdapter;
    private MyLoadMoreGridView mGridView;
    /**
     * Holds the current load, or null after a cancel.
     */
    private AsyncTask<Void, Void, FolderListBean> loadInfotryBeanTask;
    /**
     * 缓存当前Fragment的view
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = getActivity();
        lManager = ContentManager.getInstance(act);
        isMag = getArguments().getBoolean("isMag");
        // The task started here uses view and mAdapter when it finishes, and those are created by
        // iniView during onCreateView.
        loadInfotryBeanTask(0, "0",
                ConstantUtil.NEWEST);
    }

    private void iniView() {
        view = (PullToRefreshView) rootView.findViewById(R.id.pulltorefresh);
        view.setOnRefreshListener(new RecommendRefreshListener(this));
        view.onLoadMoreComplete("");

        mGridView = (MyLoadMoreGridView) rootView
                .findViewById(R.id.fm_recommend_gridview);
        mGridView.setOnScrollListener(BitmapLoadUtil
                .getPauseOnScrollListener(mGridView));

        mAdapter = new RecommendAdapter(this, getActivity());
        // The footer starts off; RecommendLoadTask turns it on only when a non-empty next-page id
        // comes back.
        mAdapter.setFooterViewEnable(false);
        mGridView.setAdapter(mAdapter);

        // openView runs 100 ms later through the view's message queue rather than during setup.
        view.postDelayed(new RecommendOpenViewRunnable(this), 100);
    }

    public void cancelLoadInfotryBeanTask() {
        if (loadInfotryBeanTask != null) {
            // A cancelled task gets onCancelled instead of onPostExecute, so its data is never
            // applied and it only ends the refresh.
            loadInfotryBeanTask.cancel(true);
        }
        loadInfotryBeanTask = null;
    }

    public void loadInfotryBeanTask(int loadType, String id, String sortType) {
        cancelLoadInfotryBeanTask();
        loadInfotryBeanTask = new RecommendLoadTask(this, loadType, id, sortType);
        loadInfotryBeanTask.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        // The view is built once and returned on later calls, so the grid, adapter and loaded data
        // are kept when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.bratevel_fragment_recommend,
                    null);
            iniView();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The kept view must be detached from its old parent, because a view can have only one
        // parent and the next onCreateView returns this same view.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

}
