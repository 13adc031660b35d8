/*
 * Wraps one receiver that listens for a single action and passes matching intents to updateData.
 * registerBroadcast must run before unRegisterBroadcast, and both use the context given at
 * construction.
 */
package com.bratevel.ninestar.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BroadcastUtil {
	public static final String BOOKSTORE_ACTION = "bookstore_action";
	private String action;
	private Context context;
	private MyBroadcast broadcast;

	public BroadcastUtil(Context context) {
		super();
		this.context = context;
		broadcast = new MyBroadcast();
	}

	/**
	 * Hook run for each intent whose action matches. The body is empty here, so a subclass
	 * overrides it to react.
	 */
	public void updateData(Intent intent) {

	}

	public void registerBroadcast(String action) {
		this.action = action;
		IntentFilter filter = new IntentFilter(action);
		context.registerReceiver(broadcast, filter);
	}

	public void unRegisterBroadcast() {
		context.unregisterReceiver(broadcast);

	}

	class MyBroadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// registerBroadcast sets action before the receiver is registered, so it is non-null
			// by the time a broadcast arrives.
			if (action.equals(intent.getAction())) {
				updateData(intent);
			}
		}

	}
}
