/*
 * Adapter that reads activity.items, a list of server maps, on every call. After the callback
 * changes the list, notifyDataSetChanged is enough to redraw. Each row shows the note's content,
 * its course with the play time, and the time it was added.
 */
package com.example.examda.module.review.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.examda.R;

import java.util.Map;

/**
 * 我的笔记: the note, its course and the play time it was taken at.
 */
class NotesAdapter extends BaseAdapter {

    final R16_MyNotesActivity activity;

    NotesAdapter(R16_MyNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the maps carry no id used here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and every field is set again below so no old note's text
        // remains.
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.r16_note_item, parent, false);
        // "content" and "addTime" are cast to String. "myClassName" and "noteTime" are joined by
        // two spaces through concatenation, so they need not be strings.
        Map<String, Object> note = activity.items.get(position);
        ((TextView) view.findViewById(R.id.r16_note_content)).setText((String) note.get("content"));
        ((TextView) view.findViewById(R.id.r16_note_course)).setText(note.get("myClassName") + "  " + note.get("noteTime"));
        ((TextView) view.findViewById(R.id.r16_note_time)).setText((String) note.get("addTime"));
        return view;
    }
}
