/*
 * An adapter over items that also owns a set of selected comment ids and an edit flag. getView
 * binds each row and installs two listeners: a long press turns on edit mode for the activity and
 * the adapter together, and a tap toggles the row's id in the set, but only in edit mode. After
 * each change the adapter calls the activity's updateDeleteState.
 */
package com.example.examda.module.review.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.entitys.AnswerList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 我的评论: a long press starts the edit mode, in which taps tick comments to delete.
 */
class CommentsAdapter extends BaseAdapter {

    final R17_MyCommentsActivity activity;
    private final Context context;
    List<AnswerList> items = new ArrayList<AnswerList>();
    /**
     * Keyed by comment id rather than position, so a ticked comment stays ticked as rows are
     * recycled while scrolling.
     */
    final Set<String> selected = new HashSet<String>();
    private boolean editMode;

    CommentsAdapter(R17_MyCommentsActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * An empty list never counts as all selected, even though an empty set would match its size of
     * 0.
     */
    boolean isAllSelected() {
        return !items.isEmpty() && selected.size() == items.size();
    }

    boolean hasSelected() {
        return !selected.isEmpty();
    }

    /**
     * Leaving edit mode drops every tick, so entering it again always starts with nothing
     * selected.
     */
    void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            selected.clear();
        }
        // Rebinding every row shows or hides the check boxes at once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still carries its old listeners until they are replaced below. Both are
        // set on every bind, so each one captures the current comment.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.r17_comment_item, parent, false);
        final AnswerList comment = items.get(position);
        ((TextView) view.findViewById(R.id.r17_comment_course)).setText(comment.getLableName());
        ((TextView) view.findViewById(R.id.r17_comment_content)).setText(comment.getContent());
        ((TextView) view.findViewById(R.id.r17_comment_time)).setText(comment.getAddTime());
        CheckBox check = (CheckBox) view.findViewById(R.id.r17_comment_check);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        check.setChecked(selected.contains(comment.getId()));
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The activity's flag and the adapter's mode are both set before updateDeleteState
                // runs, so it sees edit mode on.
                activity.isEditing = true;
                activity.updateEditMode();
                setEditMode(true);
                activity.updateDeleteState();
                return true;
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    // remove returns false when the id was absent, and the id is then added, so
                    // one tap toggles the tick.
                    if (!selected.remove(comment.getId())) {
                        selected.add(comment.getId());
                    }
                    notifyDataSetChanged();
                    activity.updateDeleteState();
                }
            }
        });
        return view;
    }
}
