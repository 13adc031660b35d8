/*
 * Maps pull-list gestures to rank loads. A refresh requests type 0 from id "0" with the FREE key,
 * and load-more requests type 1 from the last item's id with the RANK key.
 */
package com.bratevel.doolandbasesdk.fragment;

import com.bratevel.common.util.ConstantUtil;
import com.bratevel.pull.view.OnRefreshListener;

final class RankRefreshListener implements OnRefreshListener {
	final RankFragment fragment;
    RankRefreshListener(RankFragment fragment){
    	this.fragment = fragment;
    }
    
	@Override
	public final void onLoadMore(String lastId) {
		fragment.loadInfotryBeanTask(1, lastId, ConstantUtil.RANK);
	}

	@Override
	public final void onRefresh() {
		fragment.loadInfotryBeanTask(0,"0", ConstantUtil.FREE);
	}
}
