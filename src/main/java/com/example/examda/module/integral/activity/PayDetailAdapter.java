/*
 * Binds each IntegralRecord of the owning records activity to one integral_exchange_item row,
 * showing the formatted add date, a signed and coloured points value, and a title. It reads
 * activity.records directly on every call, so new data appears only after notifyDataSetChanged,
 * which PayDetailCallback calls after filling the list.
 */
package com.example.examda.module.integral.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.examda.R;
import com.example.examda.module.integral.util.IntegralTypeNames;

class PayDetailAdapter extends BaseAdapter {
    final IntegralRecordsActivity activity;

    PayDetailAdapter(IntegralRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.records.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable across reloads.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return activity.records.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayDetailViewHolder holder;
        // A row is inflated only when no recycled view is given. Its holder is stored as the tag,
        // so a recycled row reuses the views already looked up.
        if (convertView == null) {
            convertView = activity.context.getLayoutInflater().inflate(R.layout.integral_exchange_item, null);
            holder = new PayDetailViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (PayDetailViewHolder) convertView.getTag();
        }

        holder.typeView.setText(IntegralTypeNames.format(activity.records.get(position).getAddDate()));
        // Positive values get a "+" prefix and red text, and anything else is shown as it is in
        // green. For example, 20 becomes "+20" in red, while -5 stays "-5" and 0 stays "0", both
        // in green.
        if (activity.records.get(position).getValue() > 0) {
            holder.pointsView.setText("+" + activity.records.get(position).getValue());
            holder.pointsView.setTextColor(Color.parseColor("#e13b29"));
        } else {
            holder.pointsView.setText(activity.records.get(position).getValue() + "");
            holder.pointsView.setTextColor(Color.parseColor("#6cc400"));
        }
        // The type name is used when it is present and not the text "null". Otherwise a remark of
        // at most 4 characters is shown whole, and a longer one is cut to its first 4. A null
        // remark throws when the type name is missing.
        if (activity.records.get(position).getTypeFlagsName() != null && !activity.records.get(position).getTypeFlagsName().equals("null")) {
            holder.titleView.setText(activity.records.get(position).getTypeFlagsName());
        } else if (activity.records.get(position).getRemark().length() <= 4) {
            holder.titleView.setText(activity.records.get(position).getRemark());
        } else {
            holder.titleView.setText(activity.records.get(position).getRemark().substring(0, 4));
        }
        return convertView;
    }

}
