/*
 * Drop-down year picker shown under an anchor view. loadYears fills the adapter with "全部" followed
 * by the years counting down from the current year. Tapping a row writes the year into the
 * TextView passed to show, calls onSelected and dismisses the popup. The showing flag becomes true
 * in show and is cleared 100 ms after dismissal through PopupDismissListener.
 */
package com.bratevel.common.util;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratevel.sdk.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YearSpinnerPopup {

    private PopupWindow popup;
    private ListView listView;
    /**
     * Set by show and cleared by ResetFlagRunnable after the dismiss delay.
     */
    boolean showing;
    TextView targetText;
    private YearAdapter adapter;
    /**
     * Bound to the Looper of the thread that constructs the popup; PopupDismissListener uses it
     * for the delayed reset.
     */
    Handler handler = new Handler();


    public YearSpinnerPopup(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.bratevel_view_spinner, null);
        listView = (ListView) view.findViewById(R.id.spinner_lv);
        adapter = new YearAdapter(this, inflater);
        listView.setAdapter(adapter);
        popup = new PopupWindow(context);
        popup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparant));
        popup.setContentView(view);
        popup.setOutsideTouchable(true);
        popup.setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setOnDismissListener(new PopupDismissListener(this));
    }

    public final void show(View mWebView, TextView targetText) {
        this.targetText = targetText;
        // Matches the list width to the anchor's current width, which is 0 if the anchor has not
        // been laid out yet.
        listView.getLayoutParams().width = mWebView.getWidth();
        popup.showAsDropDown(mWebView);
        showing = true;
    }

    public final void loadYears(Integer mGroupId) {
        List<String> years = new ArrayList<String>();
        years.add("全部");
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The range includes mGroupId; for example, with current year Y and mGroupId Y-2 the rows
        // are 全部, Y年, Y-1年 and Y-2年. A value above the current year leaves only 全部.
        for (int i=currentYear; i >= mGroupId; i--) {
            years.add(i + "年");
        }
        adapter.years = years;
        adapter.notifyDataSetChanged();
    }

    /**
     * Empty hook that receives the chosen year without its "年" suffix; subclasses can override it.
     */
    public void onSelected(String year) {}

    public final boolean isShowing() {
        return showing;
    }

    public final void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
