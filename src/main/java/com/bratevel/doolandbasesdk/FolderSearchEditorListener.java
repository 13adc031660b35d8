package com.bratevel.doolandbasesdk;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bratevel.util_library.ToastUtil;

final class FolderSearchEditorListener implements TextView.OnEditorActionListener {

    final FolderActivity activity;

    FolderSearchEditorListener(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean result = false;
        // IME_NULL is sent by Enter on key down and again on key up; the key up only consumes.
        // Only a run search returns true. An empty keyword leaves the event unconsumed.
        if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
            return actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL;
        }
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            if (TextUtils.isEmpty(activity.searchEt.getText())) {
                ToastUtil.show(activity.activity, "请输入关键字");
            } else {
                result = true;
                activity.searchOffline(true);
            }
        }
        return result;
    }
}
