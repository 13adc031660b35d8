package com.bratevel.util_library;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bratevel.ninestar.reader.R;

/**
 * A loading spinner (layout bratevel_popupwindow_load) laid over the whole activity, so the
 * screen behind it takes no touches while it shows. It may be asked for before the activity's
 * window exists (in onCreate); it then appears as soon as the window is attached, unless it was
 * hidden in between.
 */
public class PopupWindowUtilt {

	private static final int DIM_COLOR = 0x66000000;

	private final Activity activity;
	private final PopupWindow popupWindow;
	private final View contentView;
	private boolean wanted;

	private final Runnable showTask = new Runnable() {
		@Override
		public void run() {
			showNow();
		}
	};

	/**
	 * @param cancelable true: the back key closes the spinner (and the activity stays);
	 *                   false: the back key goes on to the activity.
	 */
	public PopupWindowUtilt(Activity activity, boolean cancelable) {
		this.activity = activity;
		contentView = LayoutInflater.from(activity).inflate(R.layout.bratevel_popupwindow_load, null);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, cancelable);
		// A background lets a focusable popup close on the back key.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(false);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				wanted = false;
			}
		});
	}

	/**
	 * Shows the spinner over a dimmed screen.
	 */
	public void showLoadingPw() {
		showLoadingPw(true);
	}

	/**
	 * @param dim true dims the screen behind the spinner; false leaves it as it is.
	 */
	public void showLoadingPw(boolean dim) {
		contentView.setBackgroundColor(dim ? DIM_COLOR : Color.TRANSPARENT);
		wanted = true;
		View anchor = activity.getWindow().getDecorView();
		anchor.removeCallbacks(showTask);
		if (anchor.getWindowToken() != null) {
			showNow();
		} else {
			anchor.post(showTask);
		}
	}

	public void hideLoadingPw() {
		wanted = false;
		activity.getWindow().getDecorView().removeCallbacks(showTask);
		if (popupWindow.isShowing()) {
			try {
				popupWindow.dismiss();
			} catch (IllegalArgumentException e) {
				// The activity's window is already gone, and the spinner with it.
				e.printStackTrace();
			}
		}
	}

	private void showNow() {
		View anchor = activity.getWindow().getDecorView();
		if (!wanted || popupWindow.isShowing() || activity.isFinishing() || anchor.getWindowToken() == null) {
			return;
		}
		popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}
}
