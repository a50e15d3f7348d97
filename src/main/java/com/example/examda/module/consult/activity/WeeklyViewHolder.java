/*
 * Holds the views of one weekly row, looked up once from the inflated layout, so
 * WeeklyAdapter.getView can rebind a recycled row without repeated findViewById calls. Each holder
 * owns its own BannerCarousel, which the adapter initializes with the row's pager, dots layout,
 * header and title when the period has other items.
 */
package com.example.examda.module.consult.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.module.consult.utils.BannerCarousel;
import com.example.examda.view.owmDefile.HotViewPager;

public class WeeklyViewHolder {
    public LinearLayout imageContainer;
    public RelativeLayout headerLayout;
    public HotViewPager pager;
    public LinearLayout dotsLayout;
    public TextView titleView;
    public TextView dateView;
    public BannerCarousel helper;
    public View moreView;
    final WeeklyAdapter adapter;

    public WeeklyViewHolder(WeeklyAdapter adapter, View convertView) {
        this.adapter = adapter;
        this.imageContainer = (LinearLayout) convertView.findViewById(R.id.image_container);
        this.headerLayout = (RelativeLayout) convertView.findViewById(R.id.recommend_header);
        pager = (HotViewPager) convertView.findViewById(R.id.pager);
        dotsLayout = (LinearLayout) convertView.findViewById(R.id.hot_container_group);
        titleView = (TextView) convertView.findViewById(R.id.recommend_title);
        dateView = (TextView) convertView.findViewById(R.id.tv_date);
        moreView = convertView.findViewById(R.id.more);
        // A new carousel per holder keeps each recycled row's banner state separate from other
        // rows.
        helper = new BannerCarousel();
    }
}
