/*
 * Shows a fixed page of seven category tiles, inflated once and reused across view recreation. All
 * seven tiles share one CategoryClickListener built with this fragment. onDestroyView detaches the
 * cached root from its old parent so onCreateView can return it again.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.sdk.R;

public class MagCategoryFragment extends Fragment  {

	Activity act;
	
	

	private View rootView;

	private String catagoryId = null;

	/**
	 * The listener is created when the fragment object is constructed, before onCreate assigns
	 * act, and one instance serves all seven tiles.
	 */
	View.OnClickListener clickListener = new CategoryClickListener(this);


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.bratevel_fragment_magcategory,null);
			initView();
		}
		return rootView;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A View can have only one parent. Removing the cached root here lets the next
		// onCreateView hand the same view to a new container.
		if (null != rootView) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}
	private void initView() {
		rootView.findViewById(R.id.fm_category_1).setOnClickListener(clickListener);
		rootView.findViewById(R.id.fm_category_2).setOnClickListener(clickListener);
		rootView.findViewById(R.id.fm_category_3).setOnClickListener(clickListener);
		rootView.findViewById(R.id.fm_category_4).setOnClickListener(clickListener);
		rootView.findViewById(R.id.fm_category_5).setOnClickListener(clickListener);
		rootView.findViewById(R.id.fm_category_6).setOnClickListener(clickListener);
		rootView.findViewById(R.id.fm_category_7).setOnClickListener(clickListener);
	}
}
