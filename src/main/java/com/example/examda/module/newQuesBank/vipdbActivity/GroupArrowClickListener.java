/*
 * Click handler on a group's arrow icon. It passes the bound item, its expanded state and its
 * position to the adapter's onItemClick, which opens a leaf chapter or toggles a group that has
 * children.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

import com.example.examda.module.newQuesBank.entitys.KnowledgeProgress;

class GroupArrowClickListener implements View.OnClickListener {

    private final KnowledgeProgress item;

    final SubjectExpandableAdapter adapter;

    /**
     * Expanded state captured at bind time; getGroupView builds a fresh listener on every bind.
     */
    private final boolean isExpanded;

    private final int groupPosition;

    GroupArrowClickListener(final SubjectExpandableAdapter adapter, final KnowledgeProgress item, final boolean isExpanded, final int groupPosition) {
        this.adapter = adapter;
        this.item = item;
        this.isExpanded = isExpanded;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(item, isExpanded, groupPosition);
    }
}
