/*
 * Downloads one file in chunks of at most perSize bytes through a chain of POST requests, resuming
 * from a record file and reporting events to one IFileDownLoad listener. The constructor restores
 * the next byte range from the record, and run creates the target file and sends the first
 * request. Each successful response appends the decoded bytes, saves itself as the new record and
 * moves start and end forward. If bytes remain and the network allows it, the response then sends
 * the next request. The manager sets isStop to end the chain and isNeedDown to keep the task out
 * of its waiting queue.
 */
package com.bratevel.ninestar.download;

import android.content.Context;
import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bratevel.common.util.WifiUtil;
import com.bratevel.ninestar.beans.DownloadBean;
import com.bratevel.ninestar.handler.JsonHandler;
import com.bratevel.ninestar.handler.ResultHandler;
import com.bratevel.ninestar.manager.LoadDataManager;
import com.bratevel.ninestar.request.StringPostRequest;
import com.bratevel.ninestar.utils.ConstantUtil;
import com.bratevel.ninestar.utils.FileSizeUtil;
import com.bratevel.ninestar.utils.Log;
import com.bratevel.util_library.FileHandler;

import java.io.File;
import java.io.RandomAccessFile;

import org.json.JSONObject;

public class FileDownLoad{
	
	private IFileDownLoad idown;

	private String url;
	private String key;
	private String fileName;

	private int timeOut;
	private long total;
	private int perSize = 204800;// 每次要下载的大小
	private String TEMP = "temp";
	private long start;
	private long end;
	private String RECORD = "record";// 保存最近一次下载结果的记录文件名
	/**
	 * Last size text from FileSizeUtil. It is null until the first chunk arrives and is passed as
	 * is to error callbacks.
	 */
	String tsize = null;
	int progress = 0;
	private boolean isStop = false;
	private boolean isNeedDown = true;
	/**
	 * Is 1 only while run is on the stack; it is cleared as soon as downResumeFile returns, not
	 * when the last chunk arrives.
	 */
	private int doTaskIng = 0;
	private Context mContext;
	private LoadDataManager loadDataManager;

	private ResultHandler resultHandler;
	private FileHandler fileHandler;

	public FileDownLoad(Context context, String key, String url, String path,
			int timeOut) {
		this.mContext = context;
		loadDataManager = LoadDataManager.getInstance(context);
		resultHandler = new ResultHandler();
		fileHandler = new FileHandler();
		this.key = key;
		this.fileName = path;
		// The record holds the last successful response, and its end is where the next chunk
		// starts. Example: a record with end 409600 and total 500000 gives start 409600 and end
		// 500000. Without a usable record, total stays 0 and the first request asks for bytes 0 to
		// 204800.
		File recordFile = new File(getRecordFilePath());
		if (recordFile.exists()) {
			String result = fileHandler.getContentByFile(getRecordFilePath());
			DownloadBean downBean = resultHandler.getDownloadBean(result);
			if(downBean != null && downBean.data != null){
				start = downBean.data.end;
				total = downBean.data.total;
				end = Math.min(start + perSize, total);
			}else{
				start = 0;
				end = start + perSize;
			}
		} else {
			start = 0;
			end = start + perSize;
		}
		this.timeOut = timeOut;
		setIsStop(false);
		setIsNeedDown(true);
		doTaskIng = 0;
		this.url = url;
	}

	/**
	 * There is one record per directory: tasks whose paths share a parent directory read and
	 * overwrite the same record, so each file needs its own folder.
	 */
	private String getRecordFilePath() {
		String dirPath = new File(fileName).getParent();
		return dirPath + "/" + RECORD;
	}

	// 取消下载
	public void cancelTask() {
		// With isStop set, a response still in flight takes the error path instead of writing. The
		// request itself is cancelled through its Volley tag, which load sets to key.
		setIsStop(true);
		setIsNeedDown(false);
		loadDataManager.cancelRequest(key);
	}

	public void setIFileDownLoad(IFileDownLoad idown) {
		this.idown = idown;
	}

	public void setIsNeedDown(boolean needDown) {
		isNeedDown = needDown;
	}

	public void setIsStop(boolean stop) {
		isStop = stop;
	}

	public boolean getNeedDown() {
		return isNeedDown;
	}

	// 获取当前下载任务状态
	public boolean getTaskStatus() {
		return !isStop;
	}

	public String getKey() {
		return key;
	}

	// 判断任务当前是否未在执行
	public boolean isNotDoTaskIng() {
		if (doTaskIng == 0) {
			return true;
		} else {
			return false;
		}
	}

	public void run() {
		doTaskIng = 1;
		ConstantUtil.creatFile(fileName);// 创建文件
		downResumeFile();
		doTaskIng = 0;
	};

	private void loaderror(String tsize) {
		if (idown != null) {
			idown.loaderror(this, tsize);
		}
		// Cleared after notifying, so the manager will not pick this task again until it is
		// started explicitly.
		setIsNeedDown(false);
	}

	private void complateTask() {
		if (idown != null) {
			idown.complateTask(this);
		}
	}

	private void loadprogress(String key, int progress, String tempSize) {
		if (idown != null) {
			idown.getprogress(key, progress, tempSize);
		}
	}

	private void startTask() {
		if (idown != null) {
			idown.prepareTask(this, key);
		}
	}

	private void updateFileSize(){
		if (idown != null) {
			idown.updaeFileSize(total, key);
		}
	}
	// 分段下载
	public void downResumeFile() {
		startTask();
		load();
	}
		
	/**
	 * getJsonBody reads start and end. The success callback advances both before calling load
	 * again, so each chained request asks for the following range.
	 */
	private void load(){
		// 请求下一段数据
		StringPostRequest request = new StringPostRequest(Request.Method.POST, url, new Response.Listener<String>() {
			
			@Override
			public void onResponse(String result) {
				try{
					DownloadBean downBean = resultHandler.getDownloadBean(result);
					if(downBean != null && downBean.data != null && !isStop){
						
						byte[] b = Base64.decode(downBean.data.datas, Base64.DEFAULT);
				
						// Bytes are appended at the current end of the file, not written at start,
						// so the file content depends on chunks arriving in order and on the file
						// length matching the record.
						RandomAccessFile pos = new RandomAccessFile(new File(fileName), "rw");
						try {
							long length = pos.length();
							pos.seek(length);
							pos.write(b);
						} finally {
							pos.close();
						}
						// The record is written only after the bytes are on disk, so an
						// interruption between the two steps leaves the record behind the file
						// rather than ahead of it.
						fileHandler.writeResultToFile(getRecordFilePath(), result);
						
						// total is 0 only when no record was found, so the size is taken from the
						// first response and reported once.
						if(total == 0){
							total = downBean.data.total;
							updateFileSize();
						}
					
						start = downBean.data.end;
						end = Math.min(start + perSize, total);
						// Example: start 204800 of total 500000 gives 204800 / 500000 * 100 =
						// 40.96, which is truncated to 40.
						progress = getProgress(start, total);
						tsize = transitionSize(start, total);
						Log.Debug("start:" + start + "   end:" + end + "  total:"
								+ total +" isStop:"+isStop);
						
						// The server's end reaching total marks the last chunk. isStop is set
						// before complateTask, so no further request is chained.
						if(start >= total){
							setIsStop(true);
							complateTask();// 调用完成下载
						}else{
							loadprogress(key, progress, tsize);
							if (!isStop) {
								// Each next chunk needs Wi-Fi, or the user's permission to use
								// other networks. Otherwise the chain stops through loaderror with
								// the last size text.
								if (WifiUtil.isWifiActive(mContext) || WifiUtil.isAllowDownNet(mContext)) {
									load();
								} else {
									loaderror(tsize);// 当前网络不允许下载
								}
							}
						}	
					}else{
						loaderror(tsize);
					}
				}catch(Exception e){
					e.printStackTrace();
					loaderror(tsize);
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				loaderror(tsize);
			}
		}){
			@Override
			protected JSONObject getJsonBody() {
				return JsonHandler.getDownParams(mContext, key, start, end);
			}
		};
		request.setTag(key);
		loadDataManager.doRequest(request);
	}

	private int getProgress(long curPos, long fileSize) {
			return (int) (curPos * 1.0f / fileSize * 100);
	}

	public String transitionSize(long curPos, long fileSize) {
		return FileSizeUtil.transitionSize(curPos, fileSize);
	}

	public interface IFileDownLoad {

		// 执行下载进度
		public void getprogress(String key, int proess, String tempSize);

		// 下载失败
		public void loaderror(FileDownLoad fd, String msg);

		// 下载完成
		public void complateTask(FileDownLoad fd);

		// 任务开始
		public void prepareTask(FileDownLoad fd, String key);
		
		public void updaeFileSize(long fileSize, String key);

	}
}
