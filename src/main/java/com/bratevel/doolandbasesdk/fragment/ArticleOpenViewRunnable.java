/*
 * Posted runnable that calls openView on ArticleFragment's pull-to-refresh view when it runs.
 */
package com.bratevel.doolandbasesdk.fragment;

final class ArticleOpenViewRunnable implements Runnable {

    private final ArticleFragment fragment;

    ArticleOpenViewRunnable(final ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.view.openView();
    }
}
