/*
 * Single click handler for the folder page, choosing its action by the clicked view's id. The back
 * icon finishes the page, and the edit and finish views switch edit mode on and off. The delete
 * row opens the delete dialog. The search icon and the search text both search with the typed
 * keyword. The clear icon empties the field and runs the search with false.
 */
package com.bratevel.doolandbasesdk;

import android.text.TextUtils;
import android.view.View;

import com.bratevel.common.util.InputUtil;
import com.bratevel.sdk.R;
import com.bratevel.util_library.ToastUtil;

final class FolderClickListener implements View.OnClickListener {

    final FolderActivity activity;

    FolderClickListener(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // An id that matches none of the branches does nothing.
        if (id == R.id.view_title_left_iv) {
            activity.finish();
        } else if (id == R.id.view_title_edit_tv) {
            activity.setEditMode(true);
        } else if (id == R.id.view_title_finish_tv) {
            activity.setEditMode(false);
        } else if (id == R.id.delete_rl) {
            activity.showDeleteDialog();
        } else if (id == R.id.at_search_iv) {
            // With an empty keyword, a prompt toast is shown and no search runs. Otherwise the
            // keyboard is hidden before the search starts.
            if (TextUtils.isEmpty(activity.searchEt.getText())) {
                ToastUtil.show(activity.activity, "请输入关键字");
            } else {
                InputUtil.hideSoftInput(activity.activity, view);
                activity.searchOffline(true);
            }
        } else if (id == R.id.at_search_tv) {
            // Same rule as the search icon, so either view starts the same search.
            if (TextUtils.isEmpty(activity.searchEt.getText())) {
                ToastUtil.show(activity.activity, "请输入关键字");
            } else {
                InputUtil.hideSoftInput(activity.activity, view);
                activity.searchOffline(true);
            }
        } else if (id == R.id.at_delete_iv) {
            // The field is emptied first, so the search started with false runs with no keyword in
            // the field.
            activity.searchEt.setText("");
            InputUtil.hideSoftInput(activity.activity, view);
            activity.searchOffline(false);
        }
    }
}
