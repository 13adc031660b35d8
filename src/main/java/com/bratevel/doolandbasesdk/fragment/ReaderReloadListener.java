/*
 * On reload, clears ReaderFragment's isLoad flag and starts the content load again for the current
 * aid; with no aid, nothing happens.
 */
package com.bratevel.doolandbasesdk.fragment;

import com.bratevel.newtoreader.view.ReloadListener;

final class ReaderReloadListener implements ReloadListener {

    private final ReaderFragment fragment;

    ReaderReloadListener(final ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReload() {
        if (fragment.aid != null) {
            fragment.isLoad = false;
            fragment.loadContentTask(fragment.aid);
        }
    }
}
