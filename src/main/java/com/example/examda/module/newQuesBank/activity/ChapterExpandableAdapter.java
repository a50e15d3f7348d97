/*
 * Supplies an ExpandableListView from the activity's chapterList. Each ChapterEntity in that list
 * is a group row, and its getChildren() entries are that group's child rows. The adapter keeps no
 * data of its own; every call reads activity.chapterList directly, so the network handler can
 * replace the list and then call refreshData to redraw. Row views are recycled through holders
 * kept in the view tag. Each bind attaches a new click listener that opens the chapter filter
 * screen for that row's entity.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.entitys.ChapterEntity;

class ChapterExpandableAdapter extends BaseExpandableListAdapter {
    public ChapterExpandableAdapter(NQ02_ChapterExerciseActivity nq02_chapterexerciseactivity) {
        activity = nq02_chapterexerciseactivity;
    }

    /**
     * Only notifies observers. The caller must assign the new activity.chapterList before calling
     * this, because the adapter reads its data from there.
     */
    public void refreshData() {
        notifyDataSetChanged();
    }

    /**
     * Unlike getChildrenCount, this indexes straight into chapterList and the group's children
     * with no null checks.
     */
    public Object getChild(int i, int j) {
        return ((ChapterEntity)activity.chapterList.get(i)).getChildren().get(j);
    }

    /**
     * Child ids are only positions within their group, so they repeat across groups, and
     * hasStableIds reports false.
     */
    public long getChildId(int i, int j) {
        return (long)j;
    }

    public int getChildrenCount(int i) {
        java.util.List list;
        // A null chapterList, a null group entry or a null children list each count as zero
        // children.
        if(activity.chapterList != null && activity.chapterList.get(i) != null && ((ChapterEntity)activity.chapterList.get(i)).getChildren() != null)
            list = ((ChapterEntity)activity.chapterList.get(i)).getChildren();
        else
            list = null;
        return list == null ? 0 : list.size();
    }

    public View getChildView(int i, final int j, boolean flag, View view, ViewGroup viewgroup) {
        ChildViewHolder holder;
        java.util.List list;
        ChapterEntity data;
        // The child row is inflated once, and its sub-views are cached in a ChildViewHolder stored
        // in the view tag. Recycled views reuse that holder, so every property set below must be
        // set on each branch; otherwise it keeps the value from the row the view last showed.
        if(view == null) {
            LayoutInflater layoutinflater = (LayoutInflater)activity.getSystemService("layout_inflater");
            view = layoutinflater.inflate(R.layout.nq02_chapterexercise_lvsubitem, null);
            holder = new ChildViewHolder(this);
            holder.topLine = (ImageView)view.findViewById(R.id.nq02_child_top_line);
            holder.statusIcon = (ImageView)view.findViewById(R.id.nq02_child_status_icon);
            holder.sideBar = (ImageView)view.findViewById(R.id.nq02_child_side_bar);
            holder.titleText = (TextView)view.findViewById(R.id.nq02_chapter_title);
            holder.statusText = (TextView)view.findViewById(R.id.nq02_child_status);
            holder.rowView = view.findViewById(R.id.nq02_child_row);
            holder.bottomLine = view.findViewById(R.id.nq02_child_bottom_line);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder)view.getTag();
        }
        // Reads the children with the same null handling as getChildrenCount. If they are missing
        // or empty, data stays null and the recycled view is returned as it was.
        if(activity.chapterList != null && activity.chapterList.get(i) != null && ((ChapterEntity)activity.chapterList.get(i)).getChildren() != null)
            list = ((ChapterEntity)activity.chapterList.get(i)).getChildren();
        else
            list = null;
        data = null;
        if(list != null && list.size() > 0)
            data = (ChapterEntity)list.get(j);
        if(data != null) {
            int k;
            int l;
            // The bottom line is VISIBLE (0) only on the last child and INVISIBLE (4) elsewhere,
            // so it keeps its space. The top line is VISIBLE on the first child and GONE (8)
            // elsewhere, so it takes no space. A group with one child shows both lines.
            if(j == list.size() - 1)
                holder.bottomLine.setVisibility(0);
            else
                holder.bottomLine.setVisibility(4);
            if(j == 0)
                holder.topLine.setVisibility(0);
            else
                holder.topLine.setVisibility(8);
            holder.titleText.setText(((ChapterEntity)list.get(j)).getName());
            // A child with fewer than one question gets the 'none' style and the placeholder
            // status string. Both click listeners compare the status text with this same string to
            // ignore taps, so the two must stay identical.
            if(((ChapterEntity)list.get(j)).getQuestionCount() < 1) {
                holder.statusText.setText("\u6682\u65E0");
                holder.statusText.setTextColor(activity.getResources().getColor(R.color.nq_chapter_none_text));
                holder.rowView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.nq_chapter_row_none));
                holder.sideBar.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.nq_chapter_side_none));
                holder.statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.nq_chapter_status_icon));
            } else {
                // Status comes from the done count against the total. For example, 3 of 10 shows
                // doing, 10 of 10 shows done, and 0 of 10 shows start. A done count above the
                // total also falls through to start.
                k = data.getDoneCount();
                l = data.getQuestionCount();
                if(k > 0 && k < l) {
                    holder.statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.nq_chapter_doing_icon));
                    holder.statusText.setText(activity.getString(R.string.nq_chapter_doing));
                } else
                if(k > 0 && k == l) {
                    holder.statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.nq_chapter_status_icon));
                    holder.statusText.setText(activity.getString(R.string.nq_chapter_done));
                } else {
                    holder.statusIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.nq_chapter_status_icon));
                    holder.statusText.setText(activity.getString(R.string.nq_chapter_start));
                }
                holder.statusText.setTextColor(activity.getResources().getColor(R.color.header_background));
                holder.rowView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.nq_chapter_row_bg));
                holder.sideBar.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.nq_chapter_side_bar));
            }
            // A new listener is created on each bind so it carries this row's entity. The holder
            // lets it read the status text at click time.
            holder.rowView.setOnClickListener(new ChildChapterClickListener(this, holder, data));
        }
        return view;
    }

    public Object getGroup(int i) {
        ChapterEntity data = null;
        if(activity.chapterList != null)
            data = (ChapterEntity)activity.chapterList.get(i);
        return data;
    }

    /**
     * Reports zero groups while chapterList is null, so no group or child lookups happen then.
     */
    public int getGroupCount() {
        int i;
        if(activity.chapterList != null)
            i = activity.chapterList.size();
        else
            i = 0;
        return i;
    }

    public long getGroupId(int i) {
        return (long)i;
    }

    public View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup) {
        GroupViewHolder groupviewholder;
        ChapterEntity data;
        // GroupViewHolder looks up its own sub-views in its constructor, unlike the child holder,
        // which is filled in getChildView.
        if(view == null) {
            LayoutInflater layoutinflater = (LayoutInflater)activity.getSystemService("layout_inflater");
            view = layoutinflater.inflate(R.layout.nq02_chapterexercise_lvitem, null);
            groupviewholder = new GroupViewHolder(this, view);
            view.setTag(groupviewholder);
        } else {
            groupviewholder = (GroupViewHolder)view.getTag();
        }
        data = null;
        if(activity.chapterList != null)
            data = (ChapterEntity)activity.chapterList.get(i);
        if(data != null) {
            ImageView imageview = groupviewholder.expandIcon;
            TextView textview = groupviewholder.statusText;
            TextView textview1 = groupviewholder.titleText;
            View view1 = groupviewholder.rowView;
            View view2 = groupviewholder.bottomLine;
            ImageView imageview1 = groupviewholder.sideBar;
            // Only rowView and titleText are null-checked. The other holder views are used below
            // without checks, so the group layout must contain all of them.
            if(view1 != null)
                view1.setOnClickListener(new GroupChapterClickListener(this, groupviewholder, data));
            if(textview1 != null)
                textview1.setText(data.getName());
            // flag is the expanded state. When expanded, the bottom line is hidden if children is
            // null or non-empty and shown only for an empty list; when collapsed, it always shows.
            // The collapsed icon appears only for a collapsed group that has children, so a
            // childless group always shows the expanded icon.
            if(flag) {
                if(data.getChildren() == null || data.getChildren().size() >= 1)
                    view2.setVisibility(4);
                else
                    view2.setVisibility(0);
                imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.nq_group_expanded));
            } else {
                if(data.getChildren() != null && data.getChildren().size() > 0)
                    imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.nq_group_collapsed));
                else
                    imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.nq_group_expanded));
                view2.setVisibility(0);
            }
            // Uses the same status rules as child rows; for example, 0 of 5 done shows start.
            // Groups also toggle row clickability, which is off when the group has no questions,
            // and they never set a status icon.
            if(data.getQuestionCount() < 1) {
                textview.setText("\u6682\u65E0");
                textview.setTextColor(activity.getResources().getColor(R.color.nq_chapter_none_text));
                view1.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.nq_chapter_row_none));
                imageview1.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.nq_chapter_side_none));
                view1.setClickable(false);
            } else {
                int j = data.getDoneCount();
                int k = data.getQuestionCount();
                if(j > 0 && j < k)
                    textview.setText(activity.getString(R.string.nq_chapter_doing));
                else
                if(j > 0 && j == k)
                    textview.setText(activity.getString(R.string.nq_chapter_done));
                else
                    textview.setText(activity.getString(R.string.nq_chapter_start));
                textview.setTextColor(activity.getResources().getColor(R.color.header_background));
                view1.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.nq_chapter_row_bg));
                imageview1.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.nq_chapter_side_bar));
                view1.setClickable(true);
            }
        }
        return view;
    }

    /**
     * Ids are plain positions: the group index, or the child index within its group.
     */
    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int i, int j) {
        return true;
    }

    /**
     * The owning activity. Its chapterList, category ids and context are read here and by the
     * listeners this adapter creates.
     */
    final NQ02_ChapterExerciseActivity activity;
}
