/*
 * Robolectric tests of the dialog and toast helpers on a plain host activity: button clicks reach
 * the listener with 0 or 1, the no-WiFi notice closes on its own button, and ToastUtil shows text
 * or a string resource in its own toast view.
 */
package com.bratevel.util_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.bratevel.common.util.WifiUtil;
import com.bratevel.ninestar.reader.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The message dialogs (0 = confirm, 1 = cancel reach the listener) and the toasts' text. */
@RunWith(RobolectricTestRunner.class)
public class PublicDialogUtilTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void confirmAndCancelReachTheListenerWhichClosesTheDialog() {
		final List<Integer> clicks = new ArrayList<Integer>();
		// A one-element array lets the anonymous listener reach the dialog, which is only assigned
		// once showDialog returns.
		final Dialog[] dialog = new Dialog[1];
		dialog[0] = PublicDialogUtil.showDialog(activity, "确定要删除选中的杂志吗？", "确定", "取消",
				new PublicDialogUtil.IOnclickBtn() {
					@Override
					public void onClick(int which) {
						clicks.add(which);
						// The listener closes the dialog only on cancel (1), so the test can tell
						// that a confirm (0) leaves it open.
						if (which == 1) {
							dialog[0].dismiss();
						}
					}
				});
		assertEquals("确定要删除选中的杂志吗？", ((TextView) dialog[0].findViewById(R.id.view_title_tv)).getText().toString());
		// The left button is confirm and sends 0; the right button below is cancel and sends 1.
		TextView ok = (TextView) dialog[0].findViewById(R.id.view_left_btn);
		assertEquals("确定", ok.getText().toString());
		ok.performClick();
		assertTrue("the listener decides when it closes", dialog[0].isShowing());
		dialog[0].findViewById(R.id.view_right_btn).performClick();
		assertEquals("[0, 1]", clicks.toString());
		assertFalse(dialog[0].isShowing());
	}

	@Test
	public void theNoWifiNoticeClosesOnItsButton() {
		WifiUtil.showDownNetDialog(activity);
		// The dialog is found through ShadowDialog because it is not taken from
		// showDownNetDialog's return value.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(((TextView) dialog.findViewById(R.id.view_title_tv)).getText().toString().contains("非WiFi环境"));
		dialog.findViewById(R.id.view_btn).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void toastShowsTheTextOrTheStringAndATimeShortensIt() {
		ToastUtil.show(activity, "已添加到书架");
		assertEquals("已添加到书架", toastText());
		ToastUtil.show(activity, R.string.delete_success);
		assertEquals(activity.getString(R.string.delete_success), toastText());

		// The third argument is a display time of 1000 ms; idling the main looper for one second
		// runs the cancel that ToastUtil scheduled.
		ToastUtil.show(activity, "再按一次退出应用", 1000);
		Toast toast = ShadowToast.getLatestToast();
		assertEquals("再按一次退出应用", toastText());
		assertFalse(shadowOf(toast).isCancelled());
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertTrue("gone after the given second", shadowOf(toast).isCancelled());
	}

	private static String toastText() {
		// ToastUtil sets its own toast view, so the text is read from its toast_tv child.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
	}
}
