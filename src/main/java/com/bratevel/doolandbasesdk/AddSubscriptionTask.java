/*
 * Adds a batch of selected magazines to offline storage and starts their downloads, as an
 * AsyncTask tied to an OverdueActivity. onPreExecute shows the loading popup. doInBackground joins
 * the keys of idMap into one comma-separated id string and asks loadDataManager for all of them in
 * one call. onPostExecute matches each returned OfflineSubBean to its FolderBean with
 * idMap.get(bean.id), fills the bean in, saves it through dbDao and queues a DownloadRequest. The
 * popup is hidden in onCancelled, or at the end of onPostExecute when the task was not cancelled.
 */
package com.bratevel.doolandbasesdk;

import android.os.AsyncTask;

import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.bean.OfflineBeanResult;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.download.DownloadRequest;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.util_library.ToastUtil;

import java.util.Iterator;
import java.util.Map;

/**
 * 加入杂志订阅
 */
final class AddSubscriptionTask extends AsyncTask<Object, Object, Object> {

        // key 杂志id；value 对应的杂志数据
        private Map<String, FolderBean> idMap;
        
        private final OverdueActivity activity;
        AddSubscriptionTask(OverdueActivity activity,Map<String, FolderBean> idMap) {
            this.activity = activity;
        	this.idMap = idMap;
        }
        @Override
        protected Object doInBackground(Object... params) {

            // The ids follow the map's key iteration order; keys a, b, c build "a,b,c," and the
            // substring below cuts at the last comma to give "a,b,c".
            Iterator it = idMap.keySet().iterator();
            String  id = "";
            while (it.hasNext()) {
                id += it.next() + ",";
            }
            id = id.substring(0, id.lastIndexOf(","));
            return activity.loadDataManager.downloadAllMagazines(id);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            activity.popupWindow.hideLoadingPw();
        }

        @Override
        protected void onPostExecute(Object result) {
           OfflineBeanResult addResult = (OfflineBeanResult) result;
            super.onPostExecute(addResult);
            if (!isCancelled()) {
                if (addResult != null ) {
                    // A total of 1 is taken as success; any other value shows the server's message
                    // instead.
                    if (addResult.total == 1) {
                        //添加离线
                        for (OfflineSubBean bean : addResult.beans) {
                            FolderBean selectFolder = idMap.get(bean.id);
                            // Setting hasAdded makes OverdueGridAdapter draw the cell with the
                            // added badge and shadow and hide its checkbox.
                            selectFolder.hasAdded = true;
                            bean.issueType = ConstantUtil.MAG;
                            bean.createDate = System.currentTimeMillis() + "";
                            // fileId is the MAG prefix plus the id, the same prefix-plus-id form
                            // LoadListTask passes to findOfflineMagSubBeanById.
                            bean.fileId = bean.issueType + bean.id;
                            bean.brandId = selectFolder.brandId;
                            bean.thumbnailURL = selectFolder.thumbnail;
                            bean.title = selectFolder.title;
                            bean.issue = selectFolder.issue;
                            bean.path = ConstantUtil.getMagFileNamePath(selectFolder.magazineId);
                            bean.state = 3;

                            // The bean is saved before its download is queued, and the
                            // DownloadRequest gets the same fileId, url and path.
                            activity.dbDao.saveOfflineMagSubBean(bean);
                            DownloadRequest request = new DownloadRequest(activity.getApplicationContext(),
                                    bean.fileId, bean.url, bean.path, 20);
                            activity.downloadManager.addTask(request);
                        }

                        ToastUtil.show(activity.activity, "添加成功");
                        // Leaves edit mode; notifyDataSetChanged then redraws the cells so the
                        // hasAdded flags set above show.
                        activity.setEditMode(false);
                        activity.gridAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(activity.activity, "" + addResult.message);
                    }
                }
                // Runs for a null result too, so the popup is hidden whether or not a result came
                // back.
                activity.popupWindow.hideLoadingPw();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activity.popupWindow.showLoadingPw(false);
        }

    }
