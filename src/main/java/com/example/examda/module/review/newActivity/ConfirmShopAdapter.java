/*
 * List adapter for the confirm-order screen that renders the activity's payOrder shop list. It
 * reads the activity's fields on every call, so after a new order is set, notifyDataSetChanged is
 * enough to refresh the rows. Each row is one inflated purchase-order item view, and its
 * ConfirmShopHolder is kept as the view tag. Course products (product type 1) show the teacher,
 * the course count and a cached cover image. Other products get a fixed cover chosen by the
 * activity's orderType.
 */
package com.example.examda.module.review.newActivity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.examda.R;
import com.example.examda.module.review.entitys.ShopModel;
import com.bravoza.library.handler.ImageLoader;

class ConfirmShopAdapter extends BaseAdapter {

    final NR16_ConfirmOrderActivity activity;
    
    ConfirmShopAdapter(NR16_ConfirmOrderActivity confirmOrderActivity) {
        super();
        activity = confirmOrderActivity;
    }

    @Override
    public int getCount() {
        // A null order, a null list and an empty list all give zero rows.
        if(activity.payOrder != null && activity.payOrder.getShopList()!= null && activity.payOrder.getShopList().size()>0)
        return activity.payOrder.getShopList().size();
        else
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null when there is no order or no shop list.
        if(activity.payOrder != null && activity.payOrder.getShopList()!=null)
        return activity.payOrder.getShopList().get(i);
        else
        return null;
    }

    @Override
    public long getItemId(int i) {
        return (long)i;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(int i, View view, ViewGroup viewgroup) {
        ConfirmShopHolder holder;
        // A holder is made only when a row is first inflated; recycled rows get theirs back from
        // the tag, so findViewById runs once per row view.
        if (view == null) {
            view = activity.context.getLayoutInflater().inflate(R.layout.r10_purchaseordersactivity_itemview, null);
            holder = new ConfirmShopHolder(this, view);
            view.setTag(holder);
        }
        else { 
            holder = (ConfirmShopHolder) view.getTag();
        }
        // These three parts of the shared row layout are hidden on every bind, for new and
        // recycled rows alike.
        holder.itemLayout.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);
        ShopModel shopmodel =null;
        if(activity.payOrder != null && activity.payOrder.getShopList()!=null)
         shopmodel = (ShopModel) activity.payOrder.getShopList().get(i);
        if (shopmodel != null) {
            // Each branch resets the views the other branch sets, because a recycled row may last
            // have shown the other product type.
            if(shopmodel.getProductType() == 1){
             holder.teacherRow.setVisibility(View.VISIBLE);
             holder.cover.setScaleType(ImageView.ScaleType.FIT_START);
             holder.teacherText.setText((new StringBuilder(String.valueOf(activity.getString(R.string.rc_teacher_prefix)))).append(shopmodel.getTeacher()).toString());
             holder.subtitle.setText((new StringBuilder(String.valueOf(activity.getString(R.string.rc_course_num_prefix)))).append(shopmodel.getCourseNum()).toString());
             ImageLoader.getImageLoader().loadImageCache2SD(shopmodel.getCoverpic(), shopmodel.getId(), "/.233/233/COURSE", holder.cover, 8421505, Integer.valueOf(R.drawable.consult_default_image));
            }else{
                // orderType 2 and 3 get fixed cover drawables; any other value only sets
                // FIT_CENTER and keeps whatever image the view already held.
                if(activity.orderType == 2){
                    holder.cover.setScaleType(ImageView.ScaleType.FIT_START);
                    holder.cover.setImageResource(R.drawable.rc_cover_vip);    
                }else if(activity.orderType == 3){
                    holder.cover.setScaleType(ImageView.ScaleType.FIT_START);
                    holder.cover.setImageResource(R.drawable.rc_cover_recharge);    
                }else{
                    holder.cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                
                holder.teacherRow.setVisibility(View.GONE);
                holder.teacherText.setText("");
                holder.subtitle.setText("");
            }
            holder.title.setText(shopmodel.getName());
            holder.originalPrice.setText((new StringBuilder(String.valueOf(activity.getString(R.string.rc_old_price_prefix)))).append(shopmodel.getOldPrice()).toString());
            // setFlags replaces the whole paint flag set with 16, which is
            // Paint.STRIKE_THRU_TEXT_FLAG, so anti-aliasing has to be switched on again in the
            // next step.
            holder.originalPrice.getPaint().setFlags(16);
            holder.originalPrice.getPaint().setAntiAlias(true);
            holder.currentPrice.setText((new StringBuilder(String.valueOf(activity.getString(R.string.rc_price_prefix)))).append(shopmodel.getGoodPrice()).append("/").toString());
        }
        return view;
    }
}
