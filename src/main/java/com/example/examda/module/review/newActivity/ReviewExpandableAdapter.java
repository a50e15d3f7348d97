/*
 * Feeds a pinned-header expandable list on the screen picker with teacher groups. Each group row
 * shows a year title and each child row a version title. The child matching the intent's
 * "myclassid2" and "teacherid" extras is coloured as selected and not clickable, while the other
 * children return their ids through ClassSelectListener. Each group is expanded as its view is
 * built, and the header callbacks give the pinned header its title and state.
 */
package com.example.examda.module.review.newActivity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.module.review.entitys.TeacherGroup;
import com.bravoza.library.view.custom.PinnedHeaderExpandableListView.HeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业班级列表
 *
 */
class ReviewExpandableAdapter extends BaseExpandableListAdapter implements
        HeaderAdapter {
    final NR11_ScreenActivity activity;

    /**
     * Starts as an empty list so counts are 0 before setData. setData then keeps the caller's list
     * itself.
     */
    private List<TeacherGroup> groups;
    /**
     * Cast to Activity when inflating rows, so it must be an Activity context.
     */
    private Context context;

    public ReviewExpandableAdapter(NR11_ScreenActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
        groups = new ArrayList<TeacherGroup>();
    }

    public void setData(List<TeacherGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        TeacherGroup group = groups.get(groupPosition);

        return group.getChildren().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are simply positions within the group or the list.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        TeacherGroup group = groups.get(groupPosition);
        return group.getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        View view = null;
        ChildViewHolder childHolder = null;
        // On a fresh view the holder is created and stored as the tag; a recycled view reuses its
        // tag, so convertView must come from this same method.
        if (convertView == null) {
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.item_zyb, null);
            childHolder = new ChildViewHolder(this, view);
            view.setTag(childHolder);
        } else {
            view = convertView;
            childHolder = (ChildViewHolder) view.getTag();
        }
        TeacherGroup teacher = (TeacherGroup) groups.get(groupPosition).getChildren().get(childPosition);
        childHolder.titleView.setText(teacher.getVersionTitle());
        /**
         * 如果该班级和老师就是当前选中的，则使用选中颜色且不可点击
         */
        if (activity.getIntent().getStringExtra("myclassid2").equals(teacher.getMyClassId()) &&
                activity.getIntent().getStringExtra("teacherid").equals(teacher.getTeacherId())) {
            childHolder.titleView.setTextColor(activity.getResources().getColor(
                    R.color.screen_select));
            // Clearing the listener matters on recycled rows, which may still carry a
            // ClassSelectListener from an earlier child.
            childHolder.divider.setOnClickListener(null);
        } else {
            childHolder.titleView.setTextColor(activity.getResources().getColor(R.color.shopping_divider));
            // A new listener is made on each bind so it refers to the child now shown.
            childHolder.divider.setOnClickListener(new ClassSelectListener(this, teacher));
        }
        return view;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View view = null;
        GroupViewHolder groupHolder = null;
        if (convertView == null) {
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.item_zyt, null);
            groupHolder = new GroupViewHolder(this, view);
            view.setTag(groupHolder);
        } else {
            view = convertView;
            groupHolder = (GroupViewHolder) view.getTag();
        }
        TeacherGroup group = groups.get(groupPosition);
        // Expanding while building the header keeps each group open once its header is drawn.
        activity.listView.expandGroup(groupPosition);
        groupHolder.titleView.setText(group.getYearth());
        groupHolder.divider.setOnClickListener(new GroupClickListener(this));
        return view;
    }

    @Override
    public int getGroupClickStatus(int groupPosition) {
        // Reports 0 for every group; setGroupClickStatus stores nothing.
        return 0;
    }

    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // Header state is 2 for the group's last child, 0 when childPosition is -1 and the group
        // is collapsed, and 1 otherwise. For example, with 3 children, child 2 gives 2 and child 0
        // gives 1.
        return childPosition == (getChildrenCount(groupPosition) - 1) ? 2
                : (childPosition == -1 && !activity.listView.isGroupExpanded(groupPosition)) ? 0
                : 1;
    }

    @Override
    public void setGroupClickStatus(int groupPosition, int status) {

    }

    /**
     * The pinned header is refreshed by setting its zyt_wkx text to the group's year title; alpha
     * and childPosition are not used.
     */
    @Override
    public void configureHeader(View header, int groupPosition,
                                int childPosition, int alpha) {
        ((TextView) header.findViewById(R.id.zyt_wkx)).setText(groups.get(
                groupPosition).getYearth());
    }
}
