/*
 * Binds the caller's coupon list to ListView rows, one RedBagViewHolder per inflated row, and puts
 * a header with the unused count on row 0. Each row is colored by usability and coupon type. A row
 * becomes tappable for selection only when the activity's intent extra "type" is 1. Rule text that
 * may be too wide follows a per-coupon state: -1 means not yet measured, and
 * TextWidthPreDrawListener then sets 1 (fits) or 2 (too wide). RedBagToggleClickListener flips a
 * too-wide coupon between 2 and other values, each showing a different rule view.
 */
package com.example.examda.module.own.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.entitys.Coupon;

import java.util.ArrayList;
import java.util.List;

/**
 * RedBagAdapter - 优惠卷列表适配器
 */
class RedBagAdapter extends BaseAdapter
{
    final O23_RedBagActivity activity;

    private Context context;
    /**
     * Starts empty so getCount returns 0 before setItems; setItems stores the caller's list
     * itself, so the checked and state flags set here land on the caller's Coupon objects.
     */
    private List<Coupon> items;

    public RedBagAdapter(O23_RedBagActivity activity, Context ctx)
    {
        this.activity = activity;
        context = ctx;
        items = new ArrayList<Coupon>();
    }

    /**
     * data must not be null, since getCount and the other members size or iterate it;
     * notifyDataSetChanged makes the list re-bind its visible rows.
     */
    public void setItems(List<Coupon> data)
    {
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    /**
     * Counts coupons whose isUse is 0 and returns the count as decimal text: isUse values 0, 1, 0
     * give "2", and an empty list gives "0".
     */
    public String getUnusedCount()
    {
        int unused = 0;
        for (Coupon item : items)
            if (item.getIsUse() == 0) unused++;
        return new StringBuilder().append(unused).toString();
    }

    /**
     * Checks each coupon whose id equals code and unchecks the rest; a code no coupon has clears
     * the selection, and repeated ids would leave several checked.
     */
    public void selectByCode(String code)
    {
        for (Coupon item : items)
            item.setChecked(item.getId().equals(code));
        notifyDataSetChanged();
    }

    /**
     * Returns the first checked coupon in list order, or null when none is checked.
     */
    public Coupon getSelectedItem()
    {
        for (Coupon item: items)
            if (item.isChecked()) return item;
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled convertView keeps what the previous row set, so the branches below set
        // visibility, colors and listeners explicitly.
        RedBagViewHolder h = null;
        if (convertView == null) {
            convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.o23_5_redbag_item, null);
            h = new RedBagViewHolder(this, convertView);
            convertView.setTag(h);
        }else {
            h = (RedBagViewHolder)convertView.getTag();
        }
        Coupon item = items.get(position);

        if (position == 0)
        {
            h.headerText.setVisibility(View.VISIBLE);
            // Read through activity.adapter, so that field must already refer to an adapter when
            // row 0 is bound.
            String count = activity.adapter.getUnusedCount();
            SpannableString s = new SpannableString(activity.getString(R.string.o23_redbag_header, count));
            // Colors as many characters as the count has digits, starting at index 2: count "12"
            // spans indexes 2 to 4, end exclusive, so the formatted header must place the number
            // at index 2.
            s.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.btn_red_bg))
                    , 2, count.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            h.headerText.setText(s);
        }
        else {
            h.headerText.setVisibility(View.GONE);
        }

        h.numberText.setText(new StringBuilder().append(item.getPrice()).toString());
        h.titleText.setText(item.getTypesName());
        h.detailText.setText(activity.getString(R.string.o23_redbag_nowait_detail, item.getExpireDate()));

        if (item.getIsUse() == 0) //优惠卷可用
        {
            h.badgeIcon.setVisibility(View.GONE);
            // Coupon type 2 gets the red scheme and red icon; any other type gets the orange
            // scheme and also recolors both rule texts.
            if (item.getCouponType() == 2) {
                h.countButton.setBackgroundColor(Color.parseColor("#e13b29"));
                h.statusIcon.setImageResource(R.drawable.money_icon_red);
                h.statusText.setTextColor(Color.parseColor("#e13b29"));
                h.numberText.setTextColor(Color.parseColor("#e13b29"));
                h.titleText.setTextColor(Color.parseColor("#333333"));
                h.detailText.setTextColor(Color.parseColor("#8a8a8a"));
            } else {
                h.countButton.setBackgroundColor(Color.parseColor("#ff7d00"));
                h.statusIcon.setImageResource(R.drawable.money_icon);
                h.statusText.setTextColor(Color.parseColor("#ff7d00"));
                h.numberText.setTextColor(Color.parseColor("#ff7d00"));
                h.titleText.setTextColor(Color.parseColor("#333333"));
                h.detailText.setTextColor(Color.parseColor("#8a8a8a"));
                h.ruleText1.setTextColor(Color.parseColor("#8a8a8a"));
                h.ruleText2.setTextColor(Color.parseColor("#8a8a8a"));
            }

            // getIntent and getExtras are null-checked before "type" is read, and an absent "type"
            // defaults to 0, which takes the non-selectable branch.
            if (activity.getIntent() != null
                    && activity.getIntent().getExtras() != null
                    && activity.getIntent().getExtras().getInt("type", 0) == 1) //选择使用
            {
                // The check mark shows only if this coupon is checked and the activity's
                // noCouponChecked flag is false.
                if (!activity.noCouponChecked && item.isChecked()) h.selectIcon.setVisibility(View.VISIBLE);
                else h.selectIcon.setVisibility(View.GONE);
                h.container.setOnClickListener(new RedBagItemClickListener(this, item));
            }
            else //不选择使用
            {
                h.selectIcon.setVisibility(View.GONE);
                // Clearing matters because a recycled row may still carry a listener from a
                // selectable binding.
                h.container.setOnClickListener(null);
            }
        }
        else //优惠卷不可用(已使用　|　过期)
        {
            h.selectIcon.setVisibility(View.GONE);
            h.badgeIcon.setVisibility(View.VISIBLE);
            h.container.setOnClickListener(null);
            h.statusIcon.setImageResource(R.drawable.money_icon_gray);
            h.statusText.setTextColor(Color.parseColor("#cccccc"));
            h.numberText.setTextColor(Color.parseColor("#cccccc"));
            h.titleText.setTextColor(Color.parseColor("#cccccc"));
            h.detailText.setTextColor(Color.parseColor("#cccccc"));
            h.ruleText1.setTextColor(Color.parseColor("#cccccc"));
            h.ruleText2.setTextColor(Color.parseColor("#cccccc"));
            h.countButton.setBackgroundColor(Color.parseColor("#cccccc"));

            // isUse 1 shows the used badge; any other nonzero value shows the overdue badge.
            if (item.getIsUse() == 1) //已使用
                h.badgeIcon.setImageResource(R.drawable.badge_used);
            else //过期
                h.badgeIcon.setImageResource(R.drawable.badge_overdue);
        }

        // An empty or "0" money string hides the amount button; any other value is shown through
        // the o23_redbag_amount format.
        if (item.getMoney().equals("") || item.getMoney().equals("0")) h.countButton.setVisibility(View.GONE);
        else
        {
            h.countButton.setVisibility(View.VISIBLE);
            h.countButton.setText(activity.getString(R.string.o23_redbag_amount, item.getMoney()));
        }

        // An empty class-name string hides the whole rule bar and skips the state handling below.
        if (item.getClassNameStr().equals(""))
            h.bottomBar.setVisibility(View.GONE);
        else {
            h.ruleIcon.setVisibility(View.GONE);
            h.ruleText2.setVisibility(View.GONE);
            h.ruleText1.setVisibility(View.VISIBLE);
            h.bottomBar.setVisibility(View.VISIBLE);
            h.ruleText1.setText(activity.getString(R.string.o23_redbag_bottom_tip, item.getClassNameStr()));
            // Both rule views get the same text; the state below decides which one is visible.
            h.ruleText2.setText(activity.getString(R.string.o23_redbag_bottom_tip, item.getClassNameStr()));

            // Once the listener has measured the text, it stores 1 or 2 and re-binds, so the next
            // pass takes the else branch.
            if (item.getState() == -1)
                h.ruleText1.getViewTreeObserver().addOnPreDrawListener(new TextWidthPreDrawListener(this, h, item));
            else {
                // One listener is shared by the arrow and both rule views, so a tap on any of them
                // flips the state.
                View.OnClickListener l = new RedBagToggleClickListener(this, item);
                switch (item.getState()) {
                    // State 1: the text fits, so there is no arrow and no tap handling.
                    case 1:
                        h.ruleIcon.setVisibility(View.GONE);
                        h.ruleText2.setVisibility(View.GONE);
                        h.ruleText1.setVisibility(View.VISIBLE);
                        h.ruleIcon.setOnClickListener(null);
                        h.ruleText1.setOnClickListener(null);
                        h.ruleText2.setOnClickListener(null);
                        break;
                    case 2:
                        h.ruleIcon.setImageResource(R.drawable.arrows_top);
                        h.ruleIcon.setVisibility(View.VISIBLE);
                        h.ruleText2.setVisibility(View.GONE);
                        h.ruleText1.setVisibility(View.VISIBLE);
                        h.ruleIcon.setOnClickListener(l);
                        h.ruleText1.setOnClickListener(l);
                        h.ruleText2.setOnClickListener(l);
                        break;
                    // Any other state, such as 3 from the toggle, shows ruleText2 with the bottom
                    // arrow.
                    default:
                        h.ruleIcon.setImageResource(R.drawable.arrows_bottom);
                        h.ruleIcon.setVisibility(View.VISIBLE);
                        h.ruleText2.setVisibility(View.VISIBLE);
                        h.ruleText1.setVisibility(View.GONE);
                        h.ruleIcon.setOnClickListener(l);
                        h.ruleText1.setOnClickListener(l);
                        h.ruleText2.setOnClickListener(l);
                }
            }
        }
        return convertView;
    }

    /**
     * Measures the whole text with the view's own paint; a width equal to maxWidth counts as
     * fitting, so 300 against 300 returns false.
     */
    final boolean isTextOverflow(TextView textView, int maxWidth)
    {
        TextPaint p = textView.getPaint();
        return p.measureText(textView.getText().toString()) > maxWidth;
    }
}
