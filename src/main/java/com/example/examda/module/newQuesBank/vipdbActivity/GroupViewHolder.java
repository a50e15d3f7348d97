/*
 * Caches a group row's views for SubjectExpandableAdapter. The adapter keeps the holder as the
 * row's tag and refills it in getGroupView, so a recycled row reuses these lookups instead of
 * searching the layout again.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.examda.R;

class GroupViewHolder {
    final SubjectExpandableAdapter adapter;
    
    /**
     * Its image flips between the expanded and collapsed drawables, and it shares the group click
     * handling with titleView and rowArea.
     */
    public ImageView arrowIcon; // 展开状态箭头

    public TextView titleView; // 标题

    public TextView countView; // 预测分数

    public TextView percentView; // 预测概率

    ProgressBar progressBar; // 进度条

    TextView scoreView; // 完成题量/总题量文字

    /**
     * Hidden when the user has paid or for the first group, which matches the rule that unpaid
     * users may open only the first chapter.
     */
    ImageView lockIcon; // 是否锁定图标

    /**
     * Shown, like retryBadge and examBadge, only while the group is expanded and its forecast flag
     * is 1.
     */
    View newBadge;

    View retryBadge;

    View vipTag; // vip标签

    View examBadge;

    View rowArea; // 行布局

    View helpButton; // 预测分数帮助图标


    public GroupViewHolder(SubjectExpandableAdapter adapter, View convertView) {
        this.adapter = adapter;
        arrowIcon = (ImageView) convertView.findViewById(R.id.vip_id_09eb);
        titleView = (TextView) convertView.findViewById(R.id.vip_id_09ec);
        countView = (TextView) convertView.findViewById(R.id.vip_id_09f1);
        percentView = (TextView) convertView.findViewById(R.id.vip_id_09f3);
        progressBar = (ProgressBar) convertView.findViewById(R.id.vip_id_09f6);
        scoreView = (TextView) convertView.findViewById(R.id.vip_id_09f7);
        lockIcon = (ImageView) convertView.findViewById(R.id.vip_id_09ed);
        newBadge = convertView.findViewById(R.id.vip_id_09ef);
        retryBadge = convertView.findViewById(R.id.vip_id_09ee);
        vipTag = convertView.findViewById(R.id.vip_id_049e);
        examBadge = convertView.findViewById(R.id.vip_id_09f5);
        rowArea = convertView.findViewById(R.id.vip_id_09ea);
        helpButton = convertView.findViewById(R.id.vip_id_09f4);
    }

}
