package com.bratevel.util_library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bratevel.ninestar.reader.R;

/**
 * A centred toast with the bratevel_view_toast layout. The text is a string resource id (an
 * Integer) or any other object, shown as its text.
 */
public class ToastUtil {

	public static void show(Context context, Object strOrResId) {
		Toast toast = makeToast(context, strOrResId);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * duration is Toast.LENGTH_SHORT, Toast.LENGTH_LONG or a time in milliseconds (such as 1000).
	 * A toast cannot stay longer than a long one, so a time only shortens it: the toast is
	 * cancelled once the time has passed.
	 */
	public static void show(Context context, Object strOrResId, int duration) {
		final Toast toast = makeToast(context, strOrResId);
		if (duration == Toast.LENGTH_SHORT || duration == Toast.LENGTH_LONG) {
			toast.setDuration(duration);
			toast.show();
			return;
		}
		toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.show();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				toast.cancel();
			}
		}, Math.max(0, duration));
	}

	private static Toast makeToast(Context context, Object strOrResId) {
		View view = LayoutInflater.from(context).inflate(R.layout.bratevel_view_toast, null);
		TextView textView = (TextView) view.findViewById(R.id.toast_tv);
		// An Integer is a string resource id. A CharSequence keeps its spans; anything else goes
		// through string concatenation, so null shows as "null".
		if (strOrResId instanceof Integer) {
			textView.setText(context.getResources().getString((Integer) strOrResId));
		} else if (strOrResId instanceof CharSequence) {
			textView.setText((CharSequence) strOrResId);
		} else {
			textView.setText("" + strOrResId);
		}
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(view);
		return toast;
	}
}
