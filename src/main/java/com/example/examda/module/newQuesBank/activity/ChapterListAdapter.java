/*
 * Fills the filter popup with ChapterNode sub-categories, one text row each, and highlights the
 * current selection. The list is fixed at construction. Selection state is read from the
 * activity's subCategoryPosition and subCategoryName on every bind. Tapping a row passes control
 * to PopupItemClickListener, which updates that state and requests a chapter reload.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.entitys.ChapterNode;

import java.util.List;

class ChapterListAdapter extends BaseAdapter {
    public ChapterListAdapter(NQ02_ChapterExerciseActivity nq02_chapterexerciseactivity, List list) {
        activity = nq02_chapterexerciseactivity;
        items = list;
    }

    public int getCount() {
        int i;
        if(items != null)
            i = items.size();
        else
            i = 0;
        return i;
    }

    public Object getItem(int i) {
        Object obj;
        if(items != null)
            obj = items.get(i);
        else
            obj = null;
        return obj;
    }

    public long getItemId(int i) {
        return (long)i;
    }

    public View getView(final int position, View view, ViewGroup viewgroup) {
        ChapterNode data;
        if(view == null) {
            LayoutInflater layoutinflater = (LayoutInflater)activity.getSystemService("layout_inflater");
            view = layoutinflater.inflate(R.layout.nq02_chapterexercise_pop_subitem, null);
        }
        // The default background is set before the data check, so a recycled view with no item
        // does not keep a selected row's white background.
        view.setBackgroundColor(activity.getResources().getColor(R.color.nq_pop_item_bg));
        if(items != null)
            data = (ChapterNode)items.get(position);
        else
            data = null;
        if(data != null) {
            String s = data.getName();
            TextView textview = (TextView)view.findViewById(R.id.nq02_pop_subitem_text);
            boolean flag;
            // A row counts as selected if its position equals subCategoryPosition or its name
            // equals subCategoryName. When ExerciseNetworkHandler preselects by id it sets the
            // position to -1, so only the name can match then.
            if(activity.subCategoryPosition == position || s.equals(activity.subCategoryName))
                flag = true;
            else
                flag = false;
            if(textview != null) {
                textview.setText(s);
                int i;
                if(flag)
                    i = R.color.nq_pop_item_selected;
                else
                    i = R.color.city_normal;
                textview.setTextColor(activity.getResources().getColor(i));
            }
            int j;
            // Selected rows get the selected text colour on a white background; other rows get the
            // normal colour on the popup background.
            if(flag)
                j = android.R.color.white;
            else
                j = R.color.nq_pop_item_bg;
            view.setBackgroundColor(activity.getResources().getColor(j));
            view.setOnClickListener(new PopupItemClickListener(this, position, s, data));
        }
        return view;
    }

    final NQ02_ChapterExerciseActivity activity;
    /**
     * Held as the given reference. A null list gives zero rows and null items.
     */
    private List items;
}
