/*
 * Installs itself as the process-wide handler for uncaught exceptions, logs each one with the
 * thread's name, then passes it on to the handler that was installed before.
 */
package com.bratevel.ninestar.utils;

import android.content.Context;

/**
 * 未捕获异常的处理：记录日志后交给系统默认的处理者
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Lazily created by getInstance, which is synchronized so threads share one instance.
	 */
	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static synchronized CrashHandler getInstance() {
		if (instance == null)
			instance = new CrashHandler();
		return instance;
	}

	public void init(Context context) {
		// The previous handler is read before this one replaces it, so it can still be reached
		// afterwards.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		android.util.Log.e("CrashHandler", "uncaught exception in " + thread.getName(), ex);
		// With no earlier handler the crash is only logged.
		if (defaultHandler != null)
			defaultHandler.uncaughtException(thread, ex);
	}
}
