/*
 * Holds the child-row views, looked up once from the inflated layout. SubjectExpandableAdapter
 * keeps the holder as the row's tag and refills these fields on each getChildView call, so
 * recycled rows skip the lookups.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.examda.R;

class ChildViewHolder {
    final SubjectExpandableAdapter adapter;
    
    TextView titleView;

    TextView countView;

    TextView percentView;

    TextView scoreView;

    ProgressBar progressBar;

    /**
     * Receives a new ChildExamClickListener for the bound item on every bind.
     */
    View actionView;

    View vipBadge;

    /**
     * Shown only under the last child of a group and hidden on the others.
     */
    View divider;

    public ChildViewHolder(SubjectExpandableAdapter adapter, View convertView) {
        this.adapter = adapter;
        titleView = (TextView) convertView.findViewById(R.id.vip_id_09fb);
        countView = (TextView) convertView.findViewById(R.id.vip_id_09fd);
        percentView = (TextView) convertView.findViewById(R.id.vip_id_09fe);
        scoreView = (TextView) convertView.findViewById(R.id.vip_id_051a);
        progressBar = (ProgressBar) convertView.findViewById(R.id.vip_id_0516);
        actionView = convertView.findViewById(R.id.vip_id_02a8);
        vipBadge = convertView.findViewById(R.id.vip_id_09fc);
        divider = convertView.findViewById(R.id.vip_id_09e1);
    }

}
