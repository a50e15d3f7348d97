/*
 * Feeds the my-courses expandable list and its pinned header from one list of CourseClassInfo
 * groups, whose children are the bought courses. setGroups swaps the whole list and redraws, and
 * the group and child views read names straight from it. The header methods reuse the same groups,
 * together with the activity's listView, to work out the header state. A child's click handler is
 * bound afresh on every bind and picks a screen by the package flag.
 */
package com.example.examda.module.review.newActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bravoza.library.view.custom.PinnedHeaderExpandableListView;
import com.example.examda.R;
import com.example.examda.module.review.entitys.CourseClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程: one group an exam class, its bought courses under it; a course opens its page (a
 * package its VIP benefits), the pinned header names the group on top.
 */
class MyClassesAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.HeaderAdapter {

    final NR02_MyCourseActivity activity;
    private final Context context;
    /**
     * Starts empty so that all counts are 0 before the first setGroups.
     */
    private List<CourseClassInfo> groups = new ArrayList<CourseClassInfo>();

    MyClassesAdapter(NR02_MyCourseActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    void setGroups(List<CourseClassInfo> groups) {
        // The list is kept as given, not copied, so later changes to it show only after another
        // setGroups or notifyDataSetChanged.
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, so an id names a row only until the data
        // changes.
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
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.nr02_item_myclasses_group, parent, false);
        ((TextView) view.findViewById(R.id.nr02_group_name)).setText(groups.get(groupPosition).getClassName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.nr02_item_myclasses_child, parent, false);
        // Declared final so the click listener below captures this row's course; the listener is
        // replaced on every bind, so a recycled row opens the course it now shows.
        final CourseClassInfo course = groups.get(groupPosition).getChildren().get(childPosition);
        ((TextView) view.findViewById(R.id.nr02_child_name)).setText(course.getMyClassName());
        ((TextView) view.findViewById(R.id.nr02_child_date)).setText(course.getEndDateTime());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // A package (zhuHeTf 1) opens its VIP benefits with its id and name. Any other
                // value opens the course page, with the course id in "courseId" and "0" for the
                // package and teacher ids.
                if (course.getZhuHeTf() == 1) {
                    intent = new Intent(context, NR05_VIPIamelloseActivity.class);
                    intent.putExtra("myclassid", course.getMyClassId());
                    intent.putExtra("myClassName", course.getMyClassName());
                } else {
                    intent = new Intent(context, NR10_CourseDetailsActivity.class);
                    intent.putExtra("free", 0);
                    intent.putExtra("courseId", course.getMyClassId());
                    intent.putExtra("myclassid", "0");
                    intent.putExtra("teacherid", "0");
                }
                activity.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // Returns 2 on a group's last child, 0 on a collapsed group's own row (childPosition -1),
        // and 1 otherwise. With 3 children, child 2 gives 2 and child 0 gives 1. A group with no
        // children has a count minus one of -1, so its own row gives 2 before the collapse check
        // is reached.
        return childPosition == getChildrenCount(groupPosition) - 1 ? 2
                : childPosition == -1 && !activity.listView.isGroupExpanded(groupPosition) ? 0 : 1;
    }

    /**
     * Only the group's name is set; alpha is not applied.
     */
    @Override
    public void configureHeader(View header, int groupPosition, int childPosition, int alpha) {
        ((TextView) header.findViewById(R.id.nr02_group_name)).setText(groups.get(groupPosition).getClassName());
    }

    /**
     * Click status is not stored: this setter does nothing and the getter always answers 0.
     */
    @Override
    public void setGroupClickStatus(int groupPosition, int status) {
    }

    @Override
    public int getGroupClickStatus(int groupPosition) {
        return 0;
    }
}
