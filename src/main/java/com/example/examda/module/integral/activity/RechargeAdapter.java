/*
 * Shows the recharge packages of the recharge screen in its list. The count and each cell are read
 * live from rechargeItems, and the marked cell follows selectedIndex, which the item click
 * listener changes before calling notifyDataSetChanged.
 */
package com.example.examda.module.integral.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.entitys.ExchangeItem;

/**
 * 充值项目: one cell a package (points, price, old price); the chosen one is marked.
 */
class RechargeAdapter extends BaseAdapter {
    final I01_integralRecharge activity;

    RechargeAdapter(I01_integralRecharge activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Read on each call, so changes to rechargeItems appear after notifyDataSetChanged.
        return activity.rechargeItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.rechargeItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, as cells have no other key here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused and all its fields are set again below.
        if (convertView == null) {
            // Inflated with attachToRoot false, since the list adds the view itself.
            convertView = activity.getLayoutInflater().inflate(R.layout.i01_buy_son_ly, parent, false);
        }
        ExchangeItem item = activity.rechargeItems.get(position);
        ((TextView) convertView.findViewById(R.id.i01_item_integral)).setText(
                activity.getString(R.string.integral_recharge_points, item.getIntegral()));
        ((TextView) convertView.findViewById(R.id.i01_item_price)).setText(
                activity.getString(R.string.integral_recharge_price, item.getPrice()));
        ((TextView) convertView.findViewById(R.id.i01_item_old_price)).setText(
                activity.getString(R.string.integral_recharge_price, item.getOldPrice()));
        // Set on every call in both cases, because a recycled cell may carry the other background.
        // With selectedIndex 2 only cell 2 is marked; a value that matches no position marks none.
        convertView.setBackgroundResource(position == activity.selectedIndex
                ? R.drawable.integral_item_selected : R.drawable.integral_item_normal);
        return convertView;
    }
}
