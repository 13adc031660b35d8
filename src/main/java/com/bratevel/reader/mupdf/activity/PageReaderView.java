package com.bratevel.reader.mupdf.activity;

import android.content.Context;
import android.view.View;

import com.bratevel.view.mupdf.PdfViewGroup;

/**
 * Forwards page view events to the activity.
 */
final class PageReaderView extends PdfViewGroup {
    final NewMuPDFActivity owner;

    PageReaderView(NewMuPDFActivity owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void onLoaded() {
        owner.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public final void onPageShown(int page) {
        if (owner.readMode == PreviewMode.THUMBNAILS) {
            owner.horizontalAdapter.requestPage(page);
        }
    }

    @Override
    public final void onSingleTap() {
        // A single tap toggles the menu.
        if (owner.isMenuVisible()) {
            owner.hideMenu();
        } else {
            NewMuPDFActivity.showMenu(owner);
        }
    }

    @Override
    public final void onPageChanged(int page) {
        // Any page change hides the menu. The slider follows the new page only in slider mode;
        // it counts single pages, so a spread p (p > 0) shows there as its first page 2p-1.
        owner.hideMenu();
        owner.currentPage = page;
        if (owner.readMode == PreviewMode.SLIDER) {
            owner.slideView.setCurrentPage(owner.core.getDisplayPages() == 2 ? Math.max(0, page * 2 - 1) : page);
        }
    }

    @Override
    public final com.artifex.mupdfdemo.d onCreateTask() {
        return new PageLoadTask(this);
    }
}
