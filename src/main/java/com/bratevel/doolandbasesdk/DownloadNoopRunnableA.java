/*
 * Runnable posted on each progress callback of the detail download listener; its run makes no
 * change.
 */
package com.bratevel.doolandbasesdk;

final class DownloadNoopRunnableA implements Runnable {

    final DetailDownloadListener listener;

    DownloadNoopRunnableA(DetailDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {}
}
