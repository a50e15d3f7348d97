/*
 * Exposes the activity's two-level datas list to an ExpandableListView: each datas entry is a
 * group, and its getData() list holds the children. Group and child rows inflate the same item
 * layout and keep their looked-up views in a VideoListHolder stored as the view tag. Child rows
 * are compared with the activity's currentUrl. Clicks go to ChildClickListener and
 * GroupClickListener, which are attached anew on every bind.
 */
package com.example.examda.module.newVideo.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.example.examda.R;
import com.example.examda.module.newVideo.entitys.VideoEntity;

class VideoListAdapter extends BaseExpandableListAdapter {
    final NVD01_VideoActivity activity;

    public VideoListAdapter(NVD01_VideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Expands indices 0 through datas.size()-1, so three groups lead to expandGroup(0), (1) and
     * (2). activity.listState must already be assigned, as bindListView does.
     */
    public void expandAllGroups() {
        for (int i = 0; i < this.activity.datas.size(); i++)
            this.activity.listState.expandGroup(i);
    }

    @Override
    public Object getChild(int groudPosition, int childPosition) {
        return this.activity.datas.get(groudPosition).getData().get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds returns true, so an id stays tied to a position,
     * not to an episode, when datas changes.
     */
    @Override
    public long getChildId(int groudPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groudPosition) {
        return this.activity.datas.get(groudPosition).getData().size();
    }

    @Override
    public Object getGroup(int groudPosition) {
        return this.activity.datas.get(groudPosition);
    }

    @Override
    public int getGroupCount() {
        return this.activity.datas.size();
    }

    @Override
    public long getGroupId(int groudPosition) {
        return groudPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    @SuppressWarnings("deprecation")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        VideoListHolder holder;
        // A row is inflated only when no recycled view is offered. The holder kept in the tag lets
        // later binds skip findViewById.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.video_module_item_view, null);
            holder = new VideoListHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (VideoListHolder) convertView.getTag();
        }

        VideoEntity currentChild = ((VideoEntity) getChild(groupPosition, childPosition));

        // Child titles are limited to one line and shown trimmed.
        holder.title.setMaxLines(1);
        holder.title.setText(currentChild.getName().trim());
        holder.title.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.video_child_padding_left), 0, activity.getResources().getDimensionPixelSize(R.dimen.video_title_padding_right), 0);
        // 8 is View.GONE, so child rows show no icon and give up its space.
        holder.icon.setVisibility(8);
        if (!currentChild.getUrl().equals(this.activity.currentUrl)) {
            holder.title.setTextColor(Color.parseColor(""));
        } else {
            holder.title.setTextColor(Color.parseColor(""));
        }

        // A new listener is set on every bind, so a recycled row always acts on the child it now
        // shows.
        holder.clickView.setOnClickListener(new ChildClickListener(this, currentChild));

        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        VideoListHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.video_module_item_view, null);
            holder = new VideoListHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (VideoListHolder) convertView.getTag();
        }
        VideoEntity currentGroup = ((VideoEntity) getGroup(groupPosition));

        holder.title.setText(currentGroup.getName().trim());
        // Group rows use the right-padding dimension on both sides, while child rows indent with
        // video_child_padding_left.
        holder.title.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.video_title_padding_right), 0, activity.getResources().getDimensionPixelSize(R.dimen.video_title_padding_right), 0);

        // The arrow image follows the expanded state that the list passes in.
        if (isExpanded) {
            holder.icon.setImageResource(R.drawable.video_group_expanded);
        } else
            holder.icon.setImageResource(R.drawable.video_group_collapsed);

        // The listener receives the group index and the expanded state as of this bind.
        holder.clickView.setOnClickListener(new GroupClickListener(this, isExpanded, groupPosition));

        return convertView;
    }
}
