/*
 * Returned by PageReaderView.onCreateTask; keeps that view as its owner.
 */
package com.bratevel.reader.mupdf.activity;

final class PageLoadTask extends com.artifex.mupdfdemo.d {
    final PageReaderView owner;

    PageLoadTask(PageReaderView owner) {
        this.owner = owner;
    }
}
