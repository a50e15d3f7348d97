package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Caches the views of a group row. Each is looked up once per inflated row and reused on recycle.
 */
class GroupViewHolder {
    final SubjectExpandableAdapter adapter;
    
    public ImageView arrowIcon; // 展开状态箭头

    public TextView titleView; // 标题

    public TextView countView; // 预测分数

    public TextView percentView; // 预测概率

    ProgressBar progressBar; // 进度条

    TextView scoreView; // 完成题量/总题量文字

    ImageView lockIcon; // 是否锁定图标

    View newBadge;

    View retryBadge;

    View vipTag; // vip标签

    View examBadge;

    View rowArea; // 行布局

    View helpButton; // 预测分数帮助图标


    /**
     * IDs must match the group layout inflated in getGroupView. Any view missing from that layout
     * leaves its field null, and binding it would then fail.
     */
    public GroupViewHolder(SubjectExpandableAdapter adapter, View convertView) {
        this.adapter = adapter;
        arrowIcon = (ImageView) convertView.findViewById(2131364331);
        titleView = (TextView) convertView.findViewById(2131364332);
        countView = (TextView) convertView.findViewById(2131364337);
        percentView = (TextView) convertView.findViewById(2131364339);
        progressBar = (ProgressBar) convertView.findViewById(2131364342);
        scoreView = (TextView) convertView.findViewById(2131364343);
        lockIcon = (ImageView) convertView.findViewById(2131364333);
        newBadge = convertView.findViewById(2131364335);
        retryBadge = convertView.findViewById(2131364334);
        vipTag = convertView.findViewById(2131362974);
        examBadge = convertView.findViewById(2131364341);
        rowArea = convertView.findViewById(2131364330);
        helpButton = convertView.findViewById(2131364340);
    }

}
