/*
 * Runnable posted on each start callback of the detail download listener; its run makes no change.
 */
package com.bratevel.doolandbasesdk;

final class DownloadNoopRunnableB implements Runnable {

    final DetailDownloadListener listener;

    DownloadNoopRunnableB(DetailDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {}
}
