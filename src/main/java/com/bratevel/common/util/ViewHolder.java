/*
 * Caches a year row's TextView so that recycled rows skip findViewById.
 */
package com.bratevel.common.util;

import android.widget.TextView;

final class ViewHolder {

    TextView textView;
    final YearAdapter owner;

    ViewHolder(YearAdapter owner) {
        this.owner = owner;
    }
}
