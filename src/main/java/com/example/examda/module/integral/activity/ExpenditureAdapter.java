package com.example.examda.module.integral.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.examda.R;
import com.example.examda.module.integral.util.IntegralTypeNames;

class ExpenditureAdapter extends BaseAdapter {
    final I05_integralExpenditure activity;

    ExpenditureAdapter(I05_integralExpenditure activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The rows are the activity's records list. The callback must call notifyDataSetChanged
        // after it changes that list.
        return activity.records.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return activity.records.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpenditureViewHolder holder;
        // Rows are recycled: the holder is created once per inflated view and read back from the
        // tag after that.
        if (convertView == null) {
            convertView = activity.context.getLayoutInflater().inflate(R.layout.integral_exchange_item, null);
            holder = new ExpenditureViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ExpenditureViewHolder) convertView.getTag();
        }
        holder.typeView.setText(IntegralTypeNames
                .format(activity.records.get(position).getAddDate()));
        // All rows use the same colour, since every row on this screen is spending.
        holder.valueView.setTextColor(Color.parseColor("#6cc400"));  //支出积分的字体颜色设置
        holder.valueView.setText(activity.records.get(position)
                .getValue() + "");
        // The type name is used when it is present and not the text "null". Otherwise a remark of
        // at most 4 characters is shown whole, and a longer one is cut to its first 4 characters.
        // A null remark throws when the type name is missing.
        if (activity.records.get(position).getTypeFlagsName() != null && !activity.records.get(position).getTypeFlagsName().equals("null")) {
            holder.titleView.setText(activity.records.get(position)
                    .getTypeFlagsName());
        } else if (activity.records.get(position).getRemark().length() <= 4) {
            holder.titleView.setText(activity.records.get(position)
                    .getRemark());
        } else {
            holder.titleView.setText(activity.records.get(position)
                    .getRemark().substring(0, 4));
        }
        return convertView;
    }

}
