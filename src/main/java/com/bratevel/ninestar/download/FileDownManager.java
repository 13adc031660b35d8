/*
 * Singleton that holds every known download task in downLists and the running ones, keyed by file
 * id, in downMaps, letting at most doMaxTask (2) run at once. Tasks start directly on the calling
 * thread, and each started task reports back through the IFileDownLoad methods here. On
 * completion, error or cancellation the manager drops the task from downMaps. It then starts the
 * first listed task that has needDown set and is not inside run. State changes go to two optional
 * listeners: IFileDownManager for the screen and IFileDownManagerComplate for persistence.
 */
package com.bratevel.ninestar.download;

import android.util.Log;

import com.bratevel.common.threadpool.ThreadPoolExecutorUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 管理所有的下载器，限制同时下载的任务数
 *
 */

public class FileDownManager implements FileDownLoad.IFileDownLoad {

	private IFileDownManager imanager;
	private IFileDownManagerComplate icomplate;
	private static FileDownManager fManager;
	private ThreadPoolExecutor executorService;
	private static LinkedList<FileDownLoad> downLists;//正常任务列表
	private static Map<String, FileDownLoad> downMaps;//正在下载的任务列表
	/**
	 * Slot limit checked by checkTask and getStartDown.
	 */
	private int doMaxTask = 2;
	
	//下载状态
	public static final int DOWN_ING  = 1;
	/**
	 * These values are written to the database rows and sent to both listeners. The literals 0, 2
	 * and 3 used elsewhere in this file mean DOWN_PAUSE, DOWN_OVER and DOWN_WAIT.
	 */
	public static final int DOWN_WAIT = 3;
    public static final int DOWN_PAUSE = 0;
    public static final int DOWN_OVER = 2;
    public static final int DOWN_NONE = -1;
    
	/**
	 * The constructor replaces the static list and map, so after onDestroy a new instance starts
	 * with no tasks.
	 */
	private FileDownManager() {
		executorService=ThreadPoolExecutorUtil.getThreadPoolExecutor();
		downLists = new LinkedList<FileDownLoad>();
		downMaps = new HashMap<String, FileDownLoad>();
	}

	public static FileDownManager getInstance() {
		FileDownManager.log();
		if (fManager == null) {
			fManager = new FileDownManager();
		}
		return fManager;
	}

	public static void log(){
		Log.e("msg", "downList.size"+(downLists ==null?"null":downLists.size()));
	  }
	/**
	 * After this, getInstance builds a new manager whose listeners start unset and have to be
	 * registered again.
	 */
	public void onDestroy(){
		this.stopAllTask();
		downLists.clear();
		downMaps.clear();
		executorService = null;
		fManager = null;
	}

	// 给下载管理器设置接口
	public void setIFileDownManager(IFileDownManager imanager) {
		this.imanager = imanager;
		Log.e("mg","setIFileDownManager  imanager..."+imanager);
	}
	
	public void setIFileDownManagerComplate(IFileDownManagerComplate icomplate) {
		this.icomplate = icomplate;
	}
	
	//获取任务状态
	public int getTaskStutes(FileDownLoad fDown) {
		
		// The status comes from flags alone. A task in downMaps is DOWN_ING; otherwise needDown
		// true means DOWN_WAIT (queued for a free slot) and false means DOWN_PAUSE.
		boolean wait = downMaps.containsKey(fDown.getKey());
		if(wait){
			return DOWN_ING;//正在下载
		}else{
			boolean isDown = fDown.getNeedDown();
			if (isDown) {
				return DOWN_WAIT;//等待
			} else {
				return DOWN_PAUSE;//暂停
			}
		}
	}

	/**
	 * Returns true when the task may not start: both slots are taken, or a task with the same key
	 * is already running. Example: with two entries in downMaps, any third key is refused and
	 * stays in the list.
	 */
	private synchronized boolean checkTask(FileDownLoad task) {
		boolean isFulShow = false;
		if (downMaps.size() < doMaxTask
				&& !downMaps.containsKey(task.getKey())) {
		
		} else {
			Log.e("mg","???:"+downMaps.containsKey(task.getKey())+downMaps.size()+"   kkkk   "+task.getKey());
			isFulShow = true;
		}

		return isFulShow;
	}

	// 未达到最大任务数时启动任务
	public void startTask(FileDownLoad task) {
		if (!checkTask(task)) {
			// The task is registered before it runs, so prepareTask, called from run, finds it in
			// downMaps and reports DOWN_ING.
			downMaps.put(task.getKey(), task);// 加入下载器
			task.setIFileDownLoad(this);// 加载监听
			task.setIsStop(false);
			doTask(task);// 下载
		}
	}

	/**
	 * Fills a freed slot with the first eligible task in insertion order. A pick that is already
	 * in downMaps is refused by checkTask.
	 */
	private void startTask() {
		FileDownLoad task = getFileDownLoad();
		if (task != null) {
			startTask(task);
		}
	}

	/**
	 * Every listed task not yet running is marked waiting (3) and allowed to download. Only as
	 * many as there are free slots actually start; the rest keep needDown set and stay listed
	 * until a slot frees.
	 */
	public void startAllTask(){
		if(!downLists.isEmpty()){
			Iterator<FileDownLoad> it = downLists.iterator();
			while(it.hasNext()){
				FileDownLoad fd = it.next();
				if(!checkTaskStart(fd.getKey())){
					 if(icomplate!=null){
				      icomplate.updateStartStatus(fd.getKey(),3);// 状态为等待
					}
					fd.setIsNeedDown(true);// 允许下载
					startTask(fd);
				}
			}
		}
	}
	
	private boolean checkTaskStart(String key) {
		boolean pause = downMaps.containsKey(key);
		return pause;
	}

	public void removeAllTask(){
		stopAllTask();
		downLists.clear();
	}
	
	public void stopAllTask() {
		// Does nothing when downLists is empty. Otherwise every listed task is marked paused and
		// barred from the queue, then the running ones are cancelled and downMaps is cleared.
		if (!downLists.isEmpty()) {
			Iterator<FileDownLoad> it = downLists.iterator();

			while (it.hasNext()) {
				FileDownLoad fd = it.next();
				fd.setIsNeedDown(false);
				if(icomplate != null){
				 icomplate.updateStopStatus(fd.getKey(),0);// 状态为暂停
				}
			}
			cancelAllTask();// 取消任务列表中所有任务
		}
	}

	/**
	 * Queues without starting; DownloadWatch uses this for tasks restored at launch.
	 */
	public void addNormalTask(FileDownLoad task) {
		downLists.add(task);
		Log.e("mg","addNormalTask : "+downLists.size());
	}
	
	
	public void addTask(FileDownLoad task) {
		downLists.add(task);
		startTask(task);
	}
	
	public void deleteTask(String id){
		// The task leaves the list first, so if it is not running, cancelTask finds nothing left
		// to mark.
		removeListTask(id);
		cancelTask(id);
	}
	
	// 取消任务下载
	public void cancelTask(String key) {
		// A running task is cancelled and detached so late callbacks are ignored, and its slot
		// goes to the next waiting task. A task that is only listed just loses needDown, so it is
		// not picked later.
		FileDownLoad tDown = downMaps.get(key);
		if (tDown != null) {
			tDown.cancelTask();// 停止下载任务
			tDown.setIFileDownLoad(null);// 释放监听
			// 从下载列表中移除那个任务
			removeMapTask(key);
			startTask();// 尝试启动其他的任务
		} else {
			tDown = getFileDownLoad(key);
			if (tDown != null) {
				tDown.setIsNeedDown(false);
			}
		}
	}

	// 开始任务下载
	public void startTask(String key) {
		// Only tasks already in downLists can be started by key. If both slots are busy, the task
		// stays waiting with needDown set.
		FileDownLoad tDown = getFileDownLoad(key);
		if (tDown != null) {
			tDown.setIsNeedDown(true);
			startTask(tDown);
		}
	}

	private void doTask(FileDownLoad run) {
		run.run();
	}

	private void cancelAllTask() {
		if (!downMaps.isEmpty()) {
			Collection<FileDownLoad> collect = downMaps.values();
			Iterator<FileDownLoad> cIterator = collect.iterator();
			while (cIterator.hasNext()) {
				FileDownLoad cDown = cIterator.next();
				cDown.cancelTask();
				cDown.setIFileDownLoad(null);
			}
			downMaps.clear();
		}
	}

	/**
	 * True only for a running task that still has needDown set. getprogress uses this to drop
	 * progress from tasks being cancelled.
	 */
	public boolean checkIsDown(String key) {
		if (downMaps.containsKey(key)) {
			FileDownLoad down = downMaps.get(key);
			if (down.getNeedDown()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void prepareTask(FileDownLoad fd, String key) {
		// Called from FileDownLoad.downResumeFile after startTask has put the task in downMaps, so
		// the flag sent is DOWN_ING.
		int flag = getTaskStutes(fd);
		//更新界面接口
		if(imanager != null){
		 imanager.changeStatus(key, flag);
		}
		if(icomplate != null){
			icomplate.changeStatus(key, flag);
		}
	}

	@Override
	public void getprogress(String key, int progress, String tsize) {
		if (imanager != null) {
			if (checkIsDown(key)) {
				imanager.getProgress(key, progress, tsize);
			}
		}
	}
	
	@Override
	public void updaeFileSize(long fileSize, String key) {
		if(icomplate != null){
			icomplate.updateFileSize(key,fileSize);
		}
	}
	
	@Override
	public synchronized void complateTask(FileDownLoad fd) {
		// Listeners see the finish first. The task then leaves both collections, which frees its
		// slot before startTask looks for the next waiting task.
		String key = fd.getKey();
		if(icomplate != null){
			icomplate.downSucceed(key);
		}
		if(imanager != null){
		 imanager.changeStatus(key, 2);// 2 下载完成
		}
		removeListTask(fd);
		removeMapTask(fd.getKey());
		startTask();
	}

	@Override
	public synchronized void loaderror(FileDownLoad fd, String tsize) {
		// Marks the row paused and tells the screen, passing the last size text. cancelTask then
		// frees the slot and starts the next waiting task. The failed task keeps its start
		// position, so starting it again continues after the last saved chunk.
		if(icomplate != null){
		  icomplate.changeStatus(fd.getKey(), 0);// 0 暂停
		}
		if (imanager != null) {
			imanager.loadError(fd.getKey(), tsize);
		}
		cancelTask(fd.getKey());// 取消下载
	}

	/**
	 * Returns the first listed task, in insertion order, that is allowed to download and is not
	 * inside run, or null.
	 */
	private FileDownLoad getFileDownLoad() {
		FileDownLoad tDown = null;
		boolean isExit = false;
		Iterator<FileDownLoad> fdIterator = downLists.iterator();

		while (fdIterator.hasNext()) {
			FileDownLoad fdown = fdIterator.next();
			isExit = fdown.getNeedDown();//允许下载才能进入下载队列
			if (isExit && fdown.isNotDoTaskIng()) {
				tDown = fdown;
				break;
			}
		}
		return tDown;
	}

	public boolean getStartDown() {
		// True while a slot is free. A null map before the first instance counts as empty.
		int size = downMaps == null ? 0 : downMaps.size();
		return size < doMaxTask;
	}

	public synchronized void removeListTask(FileDownLoad fd) {
		downLists.remove(fd);
	}

	public synchronized void removeMapTask(String key) {
		downMaps.remove(key);
	}

	public synchronized void removeListTask(String key) {
		FileDownLoad tfd = getFileDownLoad(key);
		if (tfd != null) {
			removeListTask(tfd);
		}
	}

	/**
	 * Linear search in list order; with duplicate keys only the first task is found.
	 */
	public synchronized FileDownLoad getFileDownLoad(String key) {
		boolean isExit = false;
		FileDownLoad tDown = null;
		Iterator<FileDownLoad> fdIterator = downLists.iterator();

		while (fdIterator.hasNext()) {
			FileDownLoad fdown = fdIterator.next();
			isExit = fdown.getKey().equals(key);
			if (isExit) {
				tDown = fdown;
				break;
			}
		}

		return tDown;
	}

	public interface IFileDownManager {

		// 执行下载进度
		public void getProgress(String key, int progress, String tsize);

		// 下载失败
		public void loadError(String key, String tsize);

		// 更新状态
		public void changeStatus(String key, int status);

	}
	
	public interface IFileDownManagerComplate {

		// 下载成功
		public void downSucceed(String key);

		//更新文件大小
		public void updateFileSize(String id, long size);
		
		//更新下载状态为暂停状态
		public void updateStopStatus(String id,int status);
		
		//更新下载状态为等待状态
		public void updateStartStatus(String id,int status);
		
		// 更新状态
		public void changeStatus(String key, int status);

	}


}
