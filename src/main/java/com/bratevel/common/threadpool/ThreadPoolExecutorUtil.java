/*
 * Runs background work on one shared pool of five threads. Tasks beyond those five wait in an
 * unbounded queue instead of being rejected.
 */
package com.bratevel.common.threadpool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 共用的固定大小线程池, 后台任务(加载详情、图片、核心库等)都交给它执行.
 */
public final class ThreadPoolExecutorUtil {
	private static final ThreadPoolExecutor POOL = new ThreadPoolExecutor(5, 5, 0L,
			TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

	public static void doTask(Runnable task) {
		POOL.execute(task);
	}

	public static ThreadPoolExecutor getThreadPoolExecutor() {
		return POOL;
	}
}
