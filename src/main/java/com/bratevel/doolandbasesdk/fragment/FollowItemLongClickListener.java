/*
 * Starts a drag of one follow-list row, but only in edit mode. The selection is reset to just this
 * row and a plain-text clip is attached. The row view itself is the drag's local state, so
 * FollowDragListener can hide or restore it when the drag ends.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipDescription;
import android.os.Build;
import android.view.View;
import android.view.View.OnLongClickListener;

import com.bratevel.common.bean.FolderBean;

/**
 * 列表长按监听,【编辑状态下】
 * */
final class FollowItemLongClickListener implements OnLongClickListener{
	final FollowAdapter adapter;
	final int position;
	final FolderBean item;
	FollowItemLongClickListener(FollowAdapter adapter,int position,FolderBean item){
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public final boolean onLongClick(View v) {
		if(adapter.fragment.isEdit){
			adapter.fragment.fFolders.clear();
			adapter.fragment.addView.setCount(0);
			adapter.fragment.fFolders.put(position,item);
			ClipData.Item clip = new ClipData.Item("tag");
			String[] clipDescription = new String[1];
			clipDescription[0] = ClipDescription.MIMETYPE_TEXT_PLAIN;
			ClipData dragData = new ClipData("tag", clipDescription, clip);
			v.startDrag(dragData, new View.DragShadowBuilder(v), v, 0);
			v.setVisibility(View.INVISIBLE);
		}
		// The long press is consumed in both modes, so no plain click follows it.
		return true;
	}
}
