package com.bratevel.reader.mupdf.activity;

/**
 * Keeps the PageReaderView that created it.
 */
final class PageLoadTask extends com.artifex.mupdfdemo.d {
    final PageReaderView owner;

    PageLoadTask(PageReaderView _owner) {
        owner = _owner;
    }
}
