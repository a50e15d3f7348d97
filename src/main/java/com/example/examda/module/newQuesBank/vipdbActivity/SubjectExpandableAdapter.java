/*
 * Expandable-list adapter for the VIP chapter list: each group is a KnowledgeProgress whose
 * children are its sub-chapters. SubjectListCallback fills it through setGroups for a first load
 * or a refresh and through appendGroups for the next page. The view methods bind recycled rows
 * through the holders and attach fresh click listeners, which route back into onItemClick and
 * toggleGroup. Those two apply the access rules: guests go to login, and users with isPay 0 can
 * open or expand only the first group.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.entitys.KnowledgeProgress;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.util.TextStyleUtil;

import java.util.ArrayList;
import java.util.List;

class SubjectExpandableAdapter extends BaseExpandableListAdapter {
    final VA04_VipSubjectListActivity activity;

    /**
     * Starts empty, so counts are 0 before any load. setGroups stores the caller's list itself
     * rather than a copy, so appendGroups later adds to that same list.
     */
    private List<KnowledgeProgress> groups = new ArrayList<KnowledgeProgress>();

    public SubjectExpandableAdapter(VA04_VipSubjectListActivity activity) {
         this.activity = activity;
    }

    public void setGroups(List<KnowledgeProgress> groups) {
        this.groups = groups;
        notifyDataSetChanged();
        // Opens the first chapter by default after each full reload; this step is skipped for an
        // empty list.
        if (groups.size() > 0) {
            activity.expandListView.expandGroup(0);
        }
        
        activity.adapter.notifyDataSetChanged();
    }

    public void appendGroups(List<KnowledgeProgress> groups) {
        this.groups.addAll(groups);
        notifyDataSetChanged();
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when the list is missing, the group is null or the group has no children, so
        // such a group shows no child rows.
        return (groups != null && groups.get(groupPosition)!=null && groups.get(groupPosition).getChildren() != null) ? groups.get(groupPosition).getChildren().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups != null ? groups.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are list positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Inflates a row only when there is none to recycle. A recycled row keeps its holder in
        // the tag, so the view lookups run once per row.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.va04_vipsubjectlist_item, null);
            holder = new GroupViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        KnowledgeProgress subject = groups.get(groupPosition);
        if (subject != null) {
            holder.titleView.setText(subject.getChapterName());

            SpannableString countSpan;
            SpannableString percentSpan;
            // Formats the forecast score into the localized template and styles it with
            // TextStyleUtil; child rows use the same template without the styling.
            final String countTxt = String.format(activity.getString(R.string.vip_forecast_score), subject.getForecastScore());
            countSpan = TextStyleUtil.createStyledText(activity.context, countTxt, 0.0f, 18, 0);
            holder.countView.setText(countSpan);

            percentSpan = TextStyleUtil.createStyledText(activity.context, subject.getForecastRatio() + "%", 0.0f, 18, 0);
            holder.percentView.setText(percentSpan);

            // The bar's maximum is the chapter's question count and its progress is the finished
            // count. For example, 12 done out of 40 fills 12/40, and the text below is built from
            // the same two numbers.
            holder.progressBar.setMax(subject.getProblemCount());
            holder.progressBar.setProgress(subject.getFinishCount());
            String progress = String.format(activity.getString(R.string.vip_progress_format), subject.getFinishCount(), subject.getProblemCount());
            holder.scoreView.setText(progress);

            // 是否会员
            holder.lockIcon.setVisibility((activity.isPay == 1) || (groupPosition == 0) ? View.GONE : View.VISIBLE);
            
            holder.arrowIcon.setImageResource(isExpanded ? R.drawable.vip_group_expanded : R.drawable.vip_group_collapsed);
            
            // The three badges appear only while the group is open and its forecast flag equals 1;
            // a collapsed group hides them whatever the flag.
            holder.newBadge.setVisibility(isExpanded && subject.getForecastFlag() == 1 ? View.VISIBLE : View.GONE);
            holder.retryBadge.setVisibility(isExpanded && subject.getForecastFlag() == 1 ? View.VISIBLE : View.GONE);
            holder.examBadge.setVisibility(isExpanded && subject.getForecastFlag() == 1 ? View.VISIBLE : View.GONE);
            // The VIP tag marks only the first group, and only when the current class's vipTypes
            // is 0.
            holder.vipTag.setVisibility(activity.appState.getCurrentClass(activity.context).getVipTypes() == 0 && groupPosition == 0 ? View.VISIBLE : View.GONE);
            holder.helpButton.setOnClickListener(new ChildWebClickListener(this, subject));
            // New listeners are created on every bind so that each one captures this row's current
            // position and expanded state. Otherwise a recycled row would act on the group it
            // showed before.
            holder.rowArea.setOnClickListener(new GroupToggleClickListener(this, subject, isExpanded, groupPosition));
            holder.arrowIcon.setOnClickListener(new GroupArrowClickListener(this, subject, isExpanded, groupPosition));
            holder.titleView.setOnClickListener(new GroupTitleClickListener(this, subject, isExpanded, groupPosition));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.va04_vipsubjectlist_subitem, null);
            holder = new ChildViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        KnowledgeProgress subject = (KnowledgeProgress) groups.get(groupPosition).getChildren().get(childPosition);
        if (subject != null) {
            holder.titleView.setText(subject.getChapterName());

            final String countTxt2 = String.format(activity.getString(R.string.vip_forecast_score), subject.getForecastScore());
            holder.countView.setText(countTxt2);

            holder.percentView.setText(subject.getForecastRatio() + "%");

            holder.progressBar.setMax(subject.getProblemCount());
            holder.progressBar.setProgress(subject.getFinishCount());

            String progress2 = String.format(activity.getString(R.string.vip_progress_format), subject.getFinishCount(), subject.getProblemCount());
            holder.scoreView.setText(progress2);

            // The child VIP badge needs vipTypes equal to 1, the opposite value from the group VIP
            // tag, plus a forecast flag of 1.
            holder.vipBadge.setVisibility(activity.appState.getCurrentClass(activity.context).getVipTypes() == 1 && subject.getForecastFlag() == 1 ? View.VISIBLE : View.GONE);
            // With three children, positions 0 and 1 hide the divider and position 2 shows it.
            holder.divider.setVisibility(childPosition != (groups.get(groupPosition).getChildren().size() - 1) ? View.GONE : View.VISIBLE);

            holder.actionView.setOnClickListener(new ChildExamClickListener(this, subject));
        }
        return convertView;
    }

    void onItemClick(KnowledgeProgress item, boolean isExpanded, int groupPosition) {
        // Leaf chapters, which have no children, open directly after the login and payment checks;
        // chapters with children expand or collapse instead.
        if (item.getChildren() == null || item.getChildren().size() == 0) {
            if (activity.appState.isGuest(activity.context)) {
                // 登录页
                activity.startActivity(new Intent(activity.context, NO01_UserLoginActivity.class));
                return;
            } else {
                // 未付费时只开放第一章
                if (activity.isPay == 0 && groupPosition > 0) {
                    // Unpaid users who tap any chapter after the first get the confirm dialog
                    // instead of the detail; position 0 stays open to them.
                    ConfirmDialog.show(activity.context);
                } else {
                    activity.openDetail(item);
                }
            }
        } else {
            toggleGroup(isExpanded, groupPosition);
        }
    }

    /**
     * 点击展开/收缩二级目录
     */
    private void toggleGroup(boolean isExpanded, int groupPosition) {
        // Applies the same payment rule as for leaf chapters: with isPay 0, only group 0 may be
        // expanded, and any other group shows the confirm dialog.
        if (activity.isPay == 0 && groupPosition>0) {
            ConfirmDialog.show(activity.context);
            }else {
                // isExpanded is the state captured when the row was bound, so a tap collapses an
                // open group and expands a closed one.
                if (isExpanded) {
                    activity.expandListView.collapseGroup(groupPosition);
                } else {
                    activity.expandListView.expandGroup(groupPosition);
                }
                activity.adapter.notifyDataSetChanged();
            }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
