/*
 * Click handler for one year row. It writes the row text into the popup's target TextView, passes
 * the year with "年" removed to onSelected (for example, "2020年" becomes "2020") and then dismisses
 * the popup.
 */
package com.bratevel.common.util;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    final YearAdapter owner;
    final int position;

    ItemClickListener(YearAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        String year = owner.getYear(position);
        owner.owner.targetText.setText(year);
        owner.owner.onSelected(year.replace("年", ""));
        owner.owner.dismiss();
    }

}
