/*
 * Header indicator showing a text label and a RingView. setState switches the label for states 2,
 * 1 and all others, stopping the ring for the others. onOffset grows and fills the ring with the
 * pull until state 2, and setRefreshing either starts the ring spinning or resets the ring and the
 * state to -1.
 */
package com.bratevel.pull.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.sdk.R;

/**
 * 顶部刷新控件
 *
 */
public class RefreshHeadView extends LinearLayout implements RefreshIndicator {
    // -1 初始状态
    private int state = -1;

    private TextView statusText;

    private RingView ringView;

    private View headerLayout;

    public RefreshHeadView(Context context) {
        super(context);
    }

    public RefreshHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int getState() {
        return state;
    }

    @Override
    public final void setState(int state) {
        // Repeated states are ignored, so text and ring change only on an actual change.
        if (this.state == state) return;
        Log.w("mg", "text...." + state);
        if (state == 2) {
            statusText.setText("正在加载中");
        } else if (state == 1) {
            statusText.setText("松开后刷新");
        } else {
            ringView.stopAnimation();
            statusText.setText("下拉刷新");
        }
        this.state = state;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 初始化布局view
        statusText = (TextView) findViewById(R.id.pull_header_text);
        ringView = (RingView) findViewById(R.id.pull_header_ring);
        headerLayout = (View) findViewById(R.id.pull_header_rl);
    }

    @Override
    public final void onOffset(final int offset, final int total) {
        if (offset == total || this.state == 2) return;
        Log.e("msg", "currState:  " + this.state);
        // A pull of 50 out of 100 gives percent 0.5: ring progress 0.5 and half size; past the
        // head it stays capped at 1.
        final float percent = Math.min((1f * offset) / total, 1.0f);
        ringView.setProgress(1 - percent);
        ringView.setScaleX(percent);
        ringView.setScaleY(percent);
    }

    @Override
    public final void setRefreshing(boolean isRefreshing) {
        if (isRefreshing) {
            ringView.setProgress(1.0f);
            ringView.startAnimation();
        } else {
            // With state -1 the next setState, even to 0, passes the equality check.
            this.state = -1;
            ringView.resetRing();
        }
    }

}
