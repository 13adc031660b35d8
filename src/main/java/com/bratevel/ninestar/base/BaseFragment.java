/*
 * Base fragment that keeps the host activity in act from onCreate and the view that each subclass
 * builds in getRootView. onCreateView returns that view as the fragment's own. findViewById and
 * removeRootView work on that stored view, and a popup built on first use serves as a loading
 * indicator.
 */
package com.bratevel.ninestar.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.util_library.PopupWindowUtilt;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity act;

    public boolean isRootViewNull() {
        return rootView == null;
    }

    protected LayoutInflater inflater;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = getRootView(inflater);
        return rootView;
    }

    protected abstract View getRootView(LayoutInflater inflater);

    /**
     * Returns null before onCreateView has run, rather than searching an empty view.
     */
    public View findViewById(int resId) {
        if (rootView != null) {
            return rootView.findViewById(resId);
        }
        return null;
    }

    protected void removeRootView() {
        if (rootView != null) {
            // This assumes rootView is attached; with no parent, getParent gives null and
            // removeView throws.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

    private PopupWindowUtilt loadUtil;

    protected void showLoadDialog() {
        if (loadUtil == null) {
            // The popup is built from act, so onCreate must have run first.
            loadUtil = new PopupWindowUtilt(act, true);
        }
        loadUtil.showLoadingPw();
    }

    protected void hideLoadDialog() {
        if (loadUtil != null) {

            loadUtil.hideLoadingPw();
        }
    }

}
