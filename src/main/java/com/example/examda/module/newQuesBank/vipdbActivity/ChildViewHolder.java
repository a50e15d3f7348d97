package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Caches the views of a child row, so a recycled row skips repeated findViewById calls.
 */
class ChildViewHolder {
    final SubjectExpandableAdapter adapter;
    
    TextView titleView;

    TextView countView;

    TextView percentView;

    TextView scoreView;

    ProgressBar progressBar;

    View actionView;

    View vipBadge;

    View divider;

    /**
     * View IDs refer to the child layout inflated in getChildView. Reusing this holder with
     * another layout gives null fields.
     */
    public ChildViewHolder(SubjectExpandableAdapter adapter, View convertView) {
        this.adapter = adapter;
        titleView = (TextView) convertView.findViewById(2131364347);
        countView = (TextView) convertView.findViewById(2131364349);
        percentView = (TextView) convertView.findViewById(2131364350);
        scoreView = (TextView) convertView.findViewById(2131363098);
        progressBar = (ProgressBar) convertView.findViewById(2131363094);
        actionView = convertView.findViewById(2131362472);
        vipBadge = convertView.findViewById(2131364348);
        divider = convertView.findViewById(2131364321);
    }

}
