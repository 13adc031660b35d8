/*
 * Tab bar that inflates four tab labels and a TabLineView into itself. A click on a tab that is
 * not already current moves the line, turns that label green and the previous one gray, tells the
 * OnTapSelect listener, then records the index. A click on the current tab does nothing.
 */
package com.bratevel.ninestar.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.ninestar.reader.R;

public class MainTabView extends LinearLayout {
    private TabLineView lineView;
    private int currentIndex = 0;
    private TextView lastSelectTv;

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_main_tap, this);
        init();
    }

    private void init() {
        lineView = (TabLineView) findViewById(R.id.view_tab_line_v);
        findViewById(R.id.view_bookself_tv).setOnClickListener(l);
        findViewById(R.id.view_bookstore_tv).setOnClickListener(l);
        findViewById(R.id.view_newspaer_tv).setOnClickListener(l);
        findViewById(R.id.view_magazine_tv).setOnClickListener(l);
        // The bookshelf tab starts selected; lastSelectTv is still null here, so only the green
        // color is set.
        setCurrentIndex((TextView) findViewById(R.id.view_bookself_tv));
    }

    View.OnClickListener l = new OnClickListener() {
        @Override
        public void onClick(View view) {

            // Each tab's tag must be a numeric string, or parseInt throws; a tab with no tag fails
            // on toString.
            int index = Integer.parseInt(view.getTag().toString());
            if (currentIndex != index) {
                lineView.setCurrentSelectIndex(index);
                setCurrentIndex((TextView) view);
                if (tapSelect != null) {
                    tapSelect.onSelect(index);
                }
                // This is set after the callback, so inside onSelect currentIndex still holds the
                // previous tab.
                currentIndex = index;
            }
        }
    };

    private void setCurrentIndex(TextView textView) {
        if (textView != lastSelectTv) {
            textView.setTextColor(getResources().getColor(com.bratevel.pdf_library.R.color.green));
        }
        if (lastSelectTv != null) {

            lastSelectTv.setTextColor(getResources().getColor(com.bratevel.pdf_library.R.color.gray));
        }

        lastSelectTv = textView;
    }

    private OnTapSelect tapSelect;

    public void setOnTapSelectListener(OnTapSelect tapSelect) {
        this.tapSelect = tapSelect;
    }

    public interface OnTapSelect {
        void onSelect(int index);
    }
}
