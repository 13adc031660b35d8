/*
 * Reacts to drag events on the follow list's delete target. Entering or leaving the target toggles
 * its delete icon, and a drop runs doDelete. When the drag ends, the dragged row, carried as local
 * state, stays hidden after a drop; otherwise it is shown again and the selection is cleared.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.view.DragEvent;
import android.view.View;
import android.view.View.OnDragListener;

/**
 * 管理列表拖到拖动效果监听器
 * */
final class FollowDragListener implements OnDragListener{
	final FollowFragment fragment;

	FollowDragListener(FollowFragment fragment){
		this.fragment = fragment;
		dropped = false;
	}

	private boolean dropped;

	@Override
	public final boolean onDrag(View v, DragEvent e) {
		View view = (View) e.getLocalState();
		switch (e.getAction()) {
		case DragEvent.ACTION_DROP: // 手指松开.
			dropped = true;
			fragment.doDelete();
			break;

		case DragEvent.ACTION_DRAG_ENTERED: 
			fragment.addView.changeDeleteIv(true);
			break;
		case DragEvent.ACTION_DRAG_EXITED: 
			fragment.addView.changeDeleteIv(false);
			break;

		case DragEvent.ACTION_DRAG_ENDED:
			if (dropped) {
				view.setVisibility(View.INVISIBLE);
				dropped = false;
			} else {
				view.setVisibility(View.VISIBLE);
				fragment.fFolders.clear();
				fragment.adapter.notifyDataSetChanged();
			}
			fragment.addView.changeDeleteIv(false);
			break;

		default:
			break;
		}
		// Returning true keeps this view receiving the rest of the drag's events.
		return true;
	}

}
