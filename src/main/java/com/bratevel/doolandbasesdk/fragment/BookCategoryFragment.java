package com.bratevel.doolandbasesdk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.sdk.R;

/**
 * 图书分类: fixed category tiles. The tiles are bound in the layout (android:onClick) to
 * BookMainFActivity.onClick. The root view is cached across view re-creation.
 */
public class BookCategoryFragment extends Fragment {

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.bratevel_fragment_bookcategory, null);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detach the cached root from its old container so it can be added to the next one.
		if (null != rootView) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}
}
