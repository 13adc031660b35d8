/*
 * Dispatches reader menu actions by view id. The back action and the first menu item both call
 * canBack. The third item delegates to readLayout, the fifth opens the more popup, and the
 * contents icon calls showMulu. Any other id is ignored.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.view.View;

import com.bratevel.newtoreader.view.OnMenuActionListener;
import com.bratevel.sdk.R;

final class ReaderMenuListener implements OnMenuActionListener{
	final ReaderFragment fragment;

	ReaderMenuListener(ReaderFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onBack() {
		fragment.canBack();
	}

	@Override
	public final void onMenuClick(View v) {
		int id = v.getId();
		if(id == R.id.menu_linear_one_rl){
			fragment.canBack();
		}else if(id == R.id.menu_linear_three_rl){
			fragment.readLayout.onMenuThreeClick();
		}else if(id == R.id.menu_linear_five_rl){
			fragment.showMorePw();
		}else if(id == R.id.menu_linear_jx_mulu_iv){
			fragment.showMulu();
		}
	}
}
