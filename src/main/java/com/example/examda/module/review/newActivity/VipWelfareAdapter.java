/*
 * Backs a list of VIP benefits; each row shows one item's title and content. The list starts empty
 * and is replaced whole through setItems, which also tells the list view to redraw.
 */
package com.example.examda.module.review.newActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.module.review.entitys.VipWelfare;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP权益列表.
 */
class VipWelfareAdapter extends BaseAdapter {

    final NR05_VIPIamelloseActivity activity;
    private final Context context;
    /**
     * Starts as an empty list, so getCount is 0 before any data arrives.
     */
    private List<VipWelfare> items = new ArrayList<VipWelfare>();

    VipWelfareAdapter(NR05_VIPIamelloseActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    void setItems(List<VipWelfare> items) {
        // The given list is kept as the same object, not copied. It must not be null, since
        // getCount calls size() on it.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. Both text views are overwritten every time, so no text
        // from an earlier item remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.nr05_vip_welfare_item, parent, false);
        ((TextView) view.findViewById(R.id.nr05_item_title)).setText(items.get(position).getTitle());
        ((TextView) view.findViewById(R.id.nr05_item_content)).setText(items.get(position).getContent());
        return view;
    }
}
