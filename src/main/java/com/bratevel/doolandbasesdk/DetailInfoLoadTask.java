/*
 * Loads a magazine's or book's issue data in the background and fills the detail page with it on
 * the main thread. The isMag flag picks which content manager call runs. The progress indicator is
 * hidden for every result. Code 1 stores the data in magBean, then sets the texts, the button
 * labels and colours from the local offline database, and the follow state. It then starts the
 * entry list load and the download count request. Code 0 shows the server's message. A null result
 * or any other code changes only the progress view.
 */
package com.bratevel.doolandbasesdk;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.bean.ResultBean;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.sdk.R;

final class DetailInfoLoadTask extends AsyncTask<Object, Object, Object> {

    final DetailActivity activity;
    final String magazineId;

    DetailInfoLoadTask(DetailActivity activity, String magazineId) {
        this.activity = activity;
        this.magazineId = magazineId;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        if (activity.isMag) {
            return activity.contentManager.getMagazineIssues(magazineId);
        } else {
            return activity.contentManager.getBookIssues(magazineId);
        }
    }

    @Override
    protected final void onPostExecute(Object object) {
        // A null result passes the cast and is handled by the checks below.
        ResultBean result = (ResultBean) object;
        super.onPostExecute(result);
        // Runs before any result check, so failed and empty loads also stop the progress display.
        activity.hideProgress();
        if (!isCancelled()) {
            if (result != null && result.code == 1) {
                // magBean is stored first, because the view updates below and later clicks read it
                // from the activity.
                activity.magBean = result.data;
                Log.i("mg", activity.magBean.toString());
                BitmapLoadUtil.display(activity.mIconIv, activity.magBean.thumbnail);
                activity.mNameTv.setText(activity.magBean.title);
                activity.issueTv.setText(activity.magBean.issue);
                activity.mDesTv.setText(activity.isMag ? activity.magBean.des : activity.magBean.bookDes);
                // The Yb record's key is ConstantUtil.MAG or ConstantUtil.BOOK plus the id. State
                // 2 offers local reading, any other stored state shows downloading, and no record
                // offers a download.
                OfflineSubBean offlineSubBean = activity.dbDao.getOffmagzineById(activity.isMag ? ConstantUtil.MAG + magazineId : ConstantUtil.BOOK + magazineId);
                if (offlineSubBean != null) {
                    // state 2: download finished
                    if (offlineSubBean.state == 2) {
                        activity.downloadYbTv.setText(R.string.btn_yb_read_local);
                    } else {
                        activity.downloadYbTv.setText(R.string.downing);
                    }
                } else {
                    activity.downloadYbTv.setText(R.string.btn_yb_download);
                }
                // Only the value 1 turns the button green and clickable. Any other value greys it
                // out and blocks clicks. The hasArtFile and hasArt checks below follow the same
                // rule.
                if (activity.magBean.online == 1) {
                    activity.onlineYbTv.setBackgroundResource(R.color.green);
                    activity.onlineYbTv.setClickable(true);
                } else {
                    activity.onlineYbTv.setBackgroundResource(R.color.grag);
                    activity.onlineYbTv.setClickable(false);
                }
                if (activity.magBean.hasArtFile == 1) {
                    activity.downloadTwTv.setBackgroundResource(R.color.green);
                    activity.downloadTwTv.setClickable(true);
                    // The TW record is keyed by the TW prefix. Its label is set only when
                    // hasArtFile is 1, so a disabled button keeps its earlier text.
                    OfflineSubBean twOffsub = activity.dbDao.getOffmagzineById(ConstantUtil.TW + magazineId);
                    if (twOffsub != null) {
                        if (twOffsub.state == 2) {
                            activity.downloadTwTv.setText(R.string.btn_tw_read_local);
                        } else {
                            activity.downloadTwTv.setText(R.string.downing);
                        }
                    } else {
                        activity.downloadTwTv.setText(R.string.btn_tw_download);
                    }
                } else {
                    activity.downloadTwTv.setBackgroundResource(R.color.grag);
                    activity.downloadTwTv.setClickable(false);
                }
                // hasArt controls the online article button, while hasArtFile above controls the
                // article download button.
                if (activity.magBean.hasArt == 1) {
                    activity.onlineTwTv.setBackgroundResource(R.color.green);
                    activity.onlineTwTv.setClickable(true);
                } else {
                    activity.onlineTwTv.setBackgroundResource(R.color.grag);
                    activity.onlineTwTv.setClickable(false);
                }

                // Follow state is looked up by the server's brandId. An already followed brand
                // gets a grey button that cannot be clicked, so it cannot be followed twice.
                if (activity.dbDao.isFollow(activity.magBean.brandId)) {
                    activity.followTv.setText(R.string.has_follow);
                    activity.followTv.setBackgroundResource(R.color.grag);
                    activity.followTv.setClickable(false);
                } else {
                    activity.followTv.setText(R.string.follow_mag);
                    activity.followTv.setBackgroundResource(R.color.green);
                    activity.followTv.setClickable(true);
                }

                // Entries load only when the adapter is still empty, so a repeated detail load
                // does not reload them. Page 0 is used here and onLoadMore asks for 1. Magazines
                // use the brand id from the server data, books the id passed in.
                if (activity.mAdapter.getData() == null || activity.mAdapter.getData().isEmpty()) {
                    activity.loadInfoEntryBeanTask(0,
                            activity.isMag ? activity.magBean.brandId : magazineId);
                }

                // Runs last, after every view has been filled from magBean.
                activity.getDownCount(magazineId);
            } else if (result != null && result.code == 0) {
                // The message is shown with the activity's activity field as the context.
                Toast.makeText(activity.activity, result.message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
