/*
 * RecyclerView scroll listener holding the MyRecyclerView given to its constructor; it overrides
 * no scroll callbacks.
 */
package com.bratevel.pull.view;

import android.support.v7.widget.RecyclerView;

final class RecyclerViewWrapper extends RecyclerView.OnScrollListener {
    final MyRecyclerView recyclerView;

    RecyclerViewWrapper(MyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

}
