package com.bratevel.doolandbasesdk.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.bean.FolderListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * For folders with isFollow 1, this fetches each brand's newest magazine. A brand is marked as
 * having new content when the newest magazineId differs from the cached one. Brands missing from
 * the response are left untouched.
 */
final class FollowNewestCheckTask extends AsyncTask<Void, Void, Void> {

    private final FollowFragment fragment;
    private final List beanList;

    FollowNewestCheckTask(final FollowFragment fragment, final List beanList) {
        super();
        this.fragment = fragment;
        this.beanList = beanList;
    }

    @Override
    protected final Void doInBackground(final Void... params) {
        final Map<String, FolderBean> prevList = new HashMap<>();
        String subids = "";

        for (FolderBean folder : (List<FolderBean>) beanList) {
            if (folder.isFollow == 1) {
                // Builds a comma-joined id list: brands a and b give "a,b," and the trailing comma
                // is cut below to give "a,b".
                subids += folder.brandId + ",";
                prevList.put(folder.brandId, folder);
            }
        }

        if (!TextUtils.isEmpty(subids))
            subids = subids.substring(0, subids.length() - 1);

        // With no isFollow 1 folders, no request is made.
        if (!TextUtils.isEmpty(subids)) {
            final FolderListBean mbs = fragment.lManager.getMagazinesByBrand(subids);

            if (mbs != null) {
                if (mbs.folders != null) {
                    for (FolderBean newest : mbs.folders) {
                        final FolderBean cache = prevList.get(newest.brandId);

                        if (cache != null) {
                            if (!cache.magazineId.equals(newest.magazineId))
                                fragment.dbManager.hasNew(newest.brandId, true);
                        }
                    }
                }
            }
        }

        return null;
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    /**
     * The grid is reloaded even when no brand changed.
     */
    @Override
    protected final void onPostExecute(final Void result) {
        super.onPostExecute(result);
        fragment.refreshData();
    }
}
