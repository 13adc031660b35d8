/*
 * List adapter for the year popup. It shows the years list that YearSpinnerPopup.loadYears
 * assigns, reuses row views through ViewHolder tags and attaches an ItemClickListener for each
 * row's position.
 */
package com.bratevel.common.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratevel.sdk.R;

import java.util.List;

final class YearAdapter extends BaseAdapter {

    /**
     * Null until loadYears runs; getCount treats null as empty, so no rows are requested before
     * then.
     */
    List<String> years;
    private LayoutInflater inflater;
    final YearSpinnerPopup owner;

    public YearAdapter(YearSpinnerPopup owner, LayoutInflater inflater) {
        super();
        this.owner = owner;
        this.inflater = inflater;
    }

    public final String getYear(int position) {
        return years.get(position);
    }

    @Override
    public final int getCount() {
        return years == null ? 0 : years.size();
    }

    @Override
    public final Object getItem(int position) {
        return getYear(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout parameters on the row layout's root are not
            // applied.
            convertView = inflater.inflate(R.layout.item_spinner, null);
            holder = new ViewHolder(this);
            holder.textView = (TextView) convertView.findViewById(R.id.item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(getYear(position));
        // A new listener is attached on every bind, because a recycled view may now show a
        // different position.
        convertView.setOnClickListener(new ItemClickListener(this, position));
        return convertView;
    }
}
