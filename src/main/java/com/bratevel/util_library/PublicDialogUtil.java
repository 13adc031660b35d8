package com.bratevel.util_library;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bratevel.ninestar.reader.R;

/**
 * The app's message dialogs: a message with a confirm and a cancel button, or with one button.
 * The dialog is shown and returned. A button reports its index to the listener (0 = confirm or
 * the single button, 1 = cancel) and leaves the dialog open: the listener dismisses it. Without
 * a listener, a button just dismisses the dialog.
 */
public class PublicDialogUtil {

	public interface IOnclickBtn {
		void onClick(int which);
	}

	public static Dialog showDialog(Context context, String msg, String ok, String cancel, IOnclickBtn listener) {
		Dialog dialog = createDialog(context, R.layout.bratevel_view_public_dialog);
		((TextView) dialog.findViewById(R.id.view_title_tv)).setText(msg);
		bindButton(dialog, R.id.view_left_btn, ok, 0, listener);
		bindButton(dialog, R.id.view_right_btn, cancel, 1, listener);
		return show(context, dialog);
	}

	public static Dialog showDialogOneBtn(Context context, CharSequence msg, String btn, IOnclickBtn listener) {
		Dialog dialog = createDialog(context, R.layout.bratevel_view_public_dialog_one_btn);
		((TextView) dialog.findViewById(R.id.view_title_tv)).setText(msg);
		bindButton(dialog, R.id.view_btn, btn, 0, listener);
		return show(context, dialog);
	}

	/**
	 * One button that only closes the dialog.
	 */
	public static Dialog showDialogOneBtn2(Activity activity, String msg, String btn) {
		return showDialogOneBtn(activity, msg, btn, null);
	}

	private static Dialog createDialog(Context context, int layoutId) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layoutId);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		return dialog;
	}

	private static void bindButton(final Dialog dialog, int id, String text, final int which, final IOnclickBtn listener) {
		TextView button = (TextView) dialog.findViewById(id);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(which);
				} else {
					dialog.dismiss();
				}
			}
		});
	}

	private static Dialog show(Context context, Dialog dialog) {
		// A finishing activity has no window to show the dialog in.
		if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
			dialog.show();
		}
		return dialog;
	}
}
