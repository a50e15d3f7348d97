/*
 * Caches the views of one coupon row, so RedBagAdapter.getView looks each one up once per inflated
 * row and then reuses the holder through the row's tag. The fields are public and written directly
 * by the adapter on every bind.
 */
package com.example.examda.module.own.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.R;
import com.bravoza.library.view.animation.AnimationButton;

/**
 * RedBagViewHolder
 *
 * 优惠卷列表item视图holder
 */
class RedBagViewHolder
{
    final RedBagAdapter adapter;

    public View container;
    public TextView headerText;
    public TextView statusText;
    public TextView numberText;
    public TextView titleText;
    public TextView detailText;
    public ImageView statusIcon;
    public ImageView badgeIcon;
    public ImageView selectIcon;
    public View bottomBar;
    public AnimationButton countButton;
    public TextView ruleText1;
    public TextView ruleText2;
    public ImageView ruleIcon;

    public RedBagViewHolder(RedBagAdapter adapter, View view)
    {
        this.adapter = adapter;
        // The adapter sets or clears this view's click listener per coupon to control whether the
        // row can be selected.
        container = view.findViewById(R.id.layout);
        headerText = (TextView)view.findViewById(R.id.header);
        statusText = (TextView)view.findViewById(R.id.status_text);
        numberText = (TextView)view.findViewById(R.id.number_text);
        titleText = (TextView)view.findViewById(R.id.title_text);
        detailText = (TextView)view.findViewById(R.id.detail_text);
        statusIcon = (ImageView)view.findViewById(R.id.flag_icon);
        badgeIcon = (ImageView)view.findViewById(R.id.badge_icon);
        selectIcon = (ImageView)view.findViewById(R.id.checked);
        bottomBar = view.findViewById(R.id.bottom_bar);
        // The cast requires the count_text view in the layout to be an AnimationButton.
        countButton = (AnimationButton)view.findViewById(R.id.count_text);
        ruleText1 = (TextView)view.findViewById(R.id.using_rule_1);
        ruleText2 = (TextView)view.findViewById(R.id.using_rule_2);
        ruleIcon = (ImageView)view.findViewById(R.id.using_rule_arrows);
        // Set once here, since neither the non-clickable flag nor the setRectAdius value changes
        // between bindings.
        countButton.setClickable(false);
        countButton.setRectAdius(3.0F);
    }
}
