package com.bratevel.pull.view;

import android.support.v7.widget.aq;

/**
 * Keeps the MyRecyclerView passed at construction. The reference never changes.
 */
final class RecyclerViewWrapper extends aq {
    final MyRecyclerView recyclerView;

    RecyclerViewWrapper(MyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

}
