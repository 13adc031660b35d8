/*
 * Prunes the reader's record map once it holds more than 3000 entries, keeping only entries
 * stamped within the last three days, and saves the result.
 */
package com.bratevel.doolandbasesdk;

import java.util.HashMap;
import java.util.Map;

/**清理超过3天，最大3000期刊记录**/
final class ReadHistoryCleanupTask implements Runnable {
	
	final NewReaderActivity activity;
	
	ReadHistoryCleanupTask(NewReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Map<String, Object> extras = activity.getRecordMap();
			if (extras.size() > 3000) {
				long expiredTime = System.currentTimeMillis() - 3 * 24 * 60
						* 60 * 1000L;
				Map<String, Object> map = new HashMap<>();
				for (String pageUrl : extras.keySet()) {
					// Each value must be a Number of milliseconds. Any other value throws, the
					// exception is printed below, and nothing is saved.
					long time = ((Number) extras.get(pageUrl)).longValue();
					if (time > expiredTime) {
						map.put(pageUrl, time);
					}
				}
				activity.saveExtras(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
