/*
 * List adapter for the payment result screen that renders the activity's shops list, reading it
 * again on every call. Each row is a reused purchase-order item view whose PayCallBackShopHolder
 * is kept as its tag. Course products (type 1) show the teacher, the course count and a cached
 * cover; other products get a fixed cover chosen by orderType. Every row also shows a validity
 * line.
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

class PayCallBackShopAdapter extends BaseAdapter {

    final NR17_PayCallBackActivity activity;
    
    PayCallBackShopAdapter(NR17_PayCallBackActivity payCallBackActivity) {
        super();
        activity = payCallBackActivity;
    }

    @Override
    public int getCount() {
        // A null or empty shops list gives zero rows, and getItem returns null in the same case.
        if(activity.shops != null && activity.shops.size()>0)
        return activity.shops.size();
        else
        return 0;
    }

    @Override
    public Object getItem(int i) {
        if(activity.shops != null && activity.shops.size()>0)
        return activity.shops.get(i);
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
        PayCallBackShopHolder holder;
        // Views are looked up once per inflated row; recycled rows get their holder back from the
        // tag.
        if (view == null) {
            view = activity.context.getLayoutInflater().inflate(R.layout.r10_purchaseordersactivity_itemview, null);
            holder = new PayCallBackShopHolder(this, view);
            view.setTag(holder);
        }
        else {
            holder = (PayCallBackShopHolder) view.getTag();
        }
        // These parts of the shared layout are hidden on every bind, for new and recycled rows
        // alike.
        holder.itemLayout.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);
        ShopModel shopmodel =null;
        if(activity.shops != null && activity.shops.size()>0)
         shopmodel = (ShopModel) activity.shops.get(i);
        if (shopmodel != null) {
            // Each branch resets the views the other branch sets, because a recycled row may last
            // have shown a different product type.
            if(shopmodel.getProductType() == 1){
            holder.teacherRow.setVisibility(View.VISIBLE);
            holder.cover.setScaleType(ImageView.ScaleType.FIT_START);
            holder.teacherText.setText((new StringBuilder(String.valueOf(activity.getString(R.string.rc_teacher_prefix)))).append(shopmodel.getTeacher()).toString());
            holder.subtitle.setText((new StringBuilder(String.valueOf(activity.getString(R.string.rc_course_num_prefix)))).append(shopmodel.getCourseNum()).toString());
            ImageLoader.getImageLoader().loadImageCache2SD(shopmodel.getCoverpic(), shopmodel.getId(), "/.233/233/COURSE", holder.cover, 8421505, Integer.valueOf(R.drawable.consult_default_image));
            }else{
                // orderType 2 and 3 pick fixed covers; other values only set FIT_CENTER and keep
                // whatever image the view held before.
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
            // setFlags replaces all paint flags with 16, which is Paint.STRIKE_THRU_TEXT_FLAG, so
            // anti-aliasing has to be set again after it.
            holder.originalPrice.getPaint().setFlags(16);
            holder.originalPrice.getPaint().setAntiAlias(true);
            holder.currentPrice.setText((new StringBuilder(String.valueOf(activity.getString(R.string.rc_price_prefix)))).append(shopmodel.getGoodPrice()).append("/").toString());
            // Validity is made visible on every bound row, for all product types.
            holder.validity.setVisibility(View.VISIBLE);
            holder.validity.setText((new StringBuilder(String.valueOf(activity.getString(R.string.rc_validity_prefix)))).append(shopmodel.getValidity()).toString());

        }
       return view;
    }
}
