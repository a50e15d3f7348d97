/*
 * Shows the task groups of the task screen as expandable rows. Every count and row reads
 * activity.tasks at call time, and IntegralTaskCallback rebuilds that list before notifying, so
 * the adapter holds no copy of its own. Group rows show a type name and content, and child rows
 * show a task with either its reward or a done mark.
 */
package com.example.examda.module.integral.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.entitys.IntegralTask;

/**
 * 任务列表: the task groups, each with its tasks (name, what to do, the reward or done).
 */
class TaskListAdapter extends BaseExpandableListAdapter {
    final I03_integralTask activity;

    TaskListAdapter(I03_integralTask activity) {
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {
        // tasks holds only groups that have items.
        return activity.tasks.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The children are the group's task items.
        return activity.tasks.get(groupPosition).getTaskItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return activity.tasks.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return activity.tasks.get(groupPosition).getTaskItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Unique only within a group, as the child position is the id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions that shift when the lists are rebuilt, so they are declared unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycled rows are reused; both texts are set again below.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.i03_groupitem, parent, false);
        }
        IntegralTask group = activity.tasks.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.i03_group_name)).setText(group.getTypeName());
        ((TextView) convertView.findViewById(R.id.i03_group_content)).setText(group.getContent());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.i03_childitem, parent, false);
        }
        // Looked up by group and child position in the current tasks.
        IntegralTask task = activity.tasks.get(groupPosition).getTaskItems().get(childPosition);
        ((TextView) convertView.findViewById(R.id.i03_task_name)).setText(task.getName());
        ((TextView) convertView.findViewById(R.id.i03_task_remark)).setText(task.getContent());
        ((TextView) convertView.findViewById(R.id.i03_task_reward)).setText(task.isDo()
                ? activity.getString(R.string.integral_task_done)
                : activity.getString(R.string.integral_task_reward, task.getReward()));
        // A finished task shows the done string in place of its reward.
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Task rows cannot be selected, so tapping one has no effect through the list.
        return false;
    }
}
