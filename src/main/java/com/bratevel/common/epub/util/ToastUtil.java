/*
 * Shows a message centered on screen inside the epub_view_toast layout. Both methods fill its text
 * view the same way; the first shows it with Toast at the short duration, the second hands the
 * view and the caller's length to ToastHelper.
 */
package com.bratevel.common.epub.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bratevel.epublibrary.R;

public class ToastUtil {

    public static void show(Context context, Object strOrintRes) {
        View view = LayoutInflater.from(context).inflate(R.layout.epub_view_toast, null);
        TextView textView = (TextView) view.findViewById(R.id.toast_tv);
        // An Integer is taken as a string resource id; the parseInt round trip gives back the same
        // int. A SpannableStringBuilder is set as is so its styling survives.
        if (strOrintRes instanceof Integer) {
            String content = context.getResources().getString(Integer.parseInt("" + strOrintRes));
            textView.setText(content);
        } else if (strOrintRes instanceof SpannableStringBuilder) {
            textView.setText((SpannableStringBuilder) strOrintRes);
        } else {
            // Any other object is shown through string concatenation, so null shows as "null".
            String content = "" + strOrintRes;
            textView.setText(content);
        }
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();

    }

    public static void show(Context context, Object strOrintRes, int length) {
        View view = LayoutInflater.from(context).inflate(R.layout.epub_view_toast, null);
        TextView textView = (TextView) view.findViewById(R.id.toast_tv);
        if (strOrintRes instanceof Integer) {
            String content = context.getResources().getString(Integer.parseInt("" + strOrintRes));
            textView.setText(content);
        } else if (strOrintRes instanceof SpannableStringBuilder) {
            textView.setText((SpannableStringBuilder) strOrintRes);
        } else {
            String content = "" + strOrintRes;
            textView.setText(content);
        }
        // length goes straight to ToastHelper.setDuration; which values it accepts depends on that
        // class.
        ToastHelper toast = new ToastHelper(context);
        toast.setView(view);
        toast.setDuration(length);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }
}
