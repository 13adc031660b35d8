/*
 * Footer indicator that slides its first child upward as the offset grows; setState and
 * setRefreshing do nothing and getState always reports 0.
 */
package com.bratevel.pull.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RefreshFootView extends LinearLayout implements RefreshIndicator {

    private View contentView;
    private int baseTranslation = 0;

    public RefreshFootView(Context context) {
        super(context);
    }

    public RefreshFootView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public final int getState() {
        return 0;
    }

    @Override
    public final void setState(int state) {
    }

    @Override
    public final void onOffset(int offset,int total) {
        // Integer steps of 4 per 5: offset 50 gives -40, offsets 0 to 4 give 0. The first child
        // must be inflated before this runs.
        int scrollY = -(offset/5*4);
        contentView.setTranslationY(baseTranslation + scrollY );
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated child is the content that onOffset moves.
        contentView = getChildAt(0);
    }

    @Override
    public final void setRefreshing(boolean isRefreshing) {
    }

}
