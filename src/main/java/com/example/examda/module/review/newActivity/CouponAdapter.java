/*
 * Adapter for the coupon list in the confirm-order popup, filled through setCoupons. The
 * activity's unusedText holds the id of the coupon that is currently applied: that row is tinted,
 * checked and not clickable. Touching or clicking any other row calls selectCoupon. It shows the
 * coupon in couponView, stores its price as that view's tag, applies the coupon through
 * submitInviteCode unless its id is "0", and dismisses the popup.
 */
package com.example.examda.module.review.newActivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.module.review.entitys.CouponModel;

import java.util.List;

class CouponAdapter extends BaseAdapter {

    private List<CouponModel> coupons;
    final NR16_ConfirmOrderActivity activity;

    CouponAdapter(NR16_ConfirmOrderActivity confirmOrderActivity) {
        super();
        activity = confirmOrderActivity;
    }
    
    final void setCoupons(List<CouponModel> list) {
        // The old list is cleared before it is replaced, so passing the same list instance again
        // would empty that list.
        if (coupons != null)
            coupons.clear();
        coupons = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int i) {
        if (coupons != null)
            return (CouponModel) coupons.get(i);
        else
            return null;
    }

    @Override
    public long getItemId(int i) {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            LayoutInflater layoutinflater = (LayoutInflater) activity.getSystemService("layout_inflater");
            view = layoutinflater.inflate(R.layout.shoppingcart_coupondialog_item, null);
        }
        // Unlike getItem, this reads coupons directly, so it relies on getCount having reported
        // rows from a list that was set.
        CouponModel couponmodel = (CouponModel) coupons.get(i);
        if (couponmodel != null) {
            TextView textview = (TextView) view.findViewById(R.id.coupon_item_text);
            textview.setText(couponmodel.getHtml());
            textview.setTextColor(couponmodel.getCouponId().equals(activity.unusedText) ? activity.getResources().getColor(R.color.rc_coupon_applied) : activity.getResources().getColor(R.color.city_normal));
            CheckBox checkbox = (CheckBox) view.findViewById(R.id.coupon_item_check);
            ImageView imageview = (ImageView) view.findViewById(R.id.coupon_item_icon);
            // Coupon id "0" gets the on icon; every other id gets the off icon, whether or not it
            // is applied.
            imageview.setImageResource(couponmodel.getCouponId().equals("0") ? R.drawable.rc_coupon_on : R.drawable.rc_coupon_off);
            checkbox.setVisibility(View.VISIBLE);
            checkbox.setClickable(!couponmodel.getCouponId().equals(activity.unusedText));
            checkbox.setChecked(couponmodel.getCouponId().equals(activity.unusedText));
            // New listeners are attached on each bind, so a recycled row always acts on its
            // current coupon and checkbox.
            checkbox.setOnTouchListener(new CouponTouchListener(this, couponmodel, checkbox));
            view.setOnClickListener(new CouponItemClickListener(this, couponmodel, checkbox));
        }
        return view;
    }
    
    final void selectCoupon(CheckBox checkbox, CouponModel couponmodel) {
        // For id "0" the checkbox, display text and price tag still change, but unusedText and
        // useYhqCoupon keep their earlier values.
        checkbox.setChecked(!checkbox.isChecked());
        activity.couponView.setText(couponmodel.getHtml());
        activity.couponView.setTag(Double.valueOf(couponmodel.getPirce()));
        if (!couponmodel.getCouponId().equals("0")) {
            activity.unusedText = couponmodel.getCouponId();
            activity.useYhqCoupon = true;
            activity.submitInviteCode(couponmodel.getCouponId());
        }
        if (activity.couponPopup != null)
            activity.couponPopup.dismiss();
    }
}
