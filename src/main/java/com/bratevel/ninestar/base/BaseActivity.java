/*
 * Base activity that stores itself in act and gives every layout set by resource ID the app
 * background. It also offers a loading popup that is built on first use, and on each new touch
 * asks InputUtil whether to hide the soft keyboard. Calling hideLoadDialog before any
 * showLoadDialog does nothing.
 */
package com.bratevel.ninestar.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.bratevel.ninestar.reader.R;
import com.bratevel.common.util.InputUtil;
import com.bratevel.util_library.PopupWindowUtilt;

public class BaseActivity extends Activity {

    protected Activity act;
    private PopupWindowUtilt loadWindowUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The view is inflated with no parent and then handed to setContentView(View), which is
        // not overridden here, so this method never calls itself again.
        View view = getLayoutInflater().inflate(layoutResID, null);
        view.setBackgroundColor(getResources().getColor(R.color.app_bg));
        setContentView(view);
        act = this;
    }

    public void setContentViewNoBg(int layoutResID) {
        View view = getLayoutInflater().inflate(layoutResID, null);
        setContentView(view);
        act = this;
    }

    public void showLoadDialog() {
        if (loadWindowUtil == null) {
            // The popup is created once from act and then reused, so repeated calls show the same
            // popup.
            loadWindowUtil = new PopupWindowUtilt(act, false);
        }
        loadWindowUtil.showLoadingPw();
    }

    public void hideLoadDialog() {
        if (loadWindowUtil != null) {
            loadWindowUtil.hideLoadingPw();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Only the start of a touch is checked: the focused view and the event go to
            // InputUtil, and hideSoftInput is called only when that check passes.
            if (InputUtil.isTouchOutsideEditText(v, ev)) {
                if (InputUtil.hideSoftInput(this, v)) {
                }
            }

        }
        // The event always goes on to the normal dispatch, so views still get the touch after the
        // keyboard is handled.
        return super.dispatchTouchEvent(ev);
    }
}
