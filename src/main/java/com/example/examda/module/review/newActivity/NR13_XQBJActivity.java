/*
 * Lets the user choose which class types the course home shows. The list comes from appState's
 * shared course data and is edited in place through each entry's isSelect2 flag. Entries whose
 * bzNum is "-1" are never listed, counted or saved. refreshList splits the rest into a shown and a
 * hidden column and attaches the listeners that move them, updateCount shows how many are shown,
 * and onPause writes every flag back to appState and marks the course home for refresh.
 */
package com.example.examda.module.review.newActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.review.entitys.CourseMyClass;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣编辑: which class types (班型) the course home shows. The shown ones are listed first (a tap
 * hides one; in edit mode a tap ticks it), the hidden ones below (a tap shows one again). Leaving
 * the screen keeps the choice and has the course home rebuild its tabs.
 */
public class NR13_XQBJActivity extends BaseActivity {

    boolean editMode;
    List<CourseMyClass> myClasses = new ArrayList<CourseMyClass>();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nr13_xqbj);
        setTitleBar(R.string.edit_class_types, null, null);
        setLeftIcon(R.drawable.title_back_icon);
        // With no shared data the list stays empty, so only the empty view shows.
        if (appState.getCourseData() != null) {
            myClasses = (List<CourseMyClass>) appState.getCourseData();
        }
        findViewById(R.id.nr13_edit).setOnClickListener(new EditModeOnListener(this));
        findViewById(R.id.nr13_edit_done).setOnClickListener(new EditModeOffListener(this));
        findViewById(R.id.nr13_select_all).setOnClickListener(new SelectAllListener(this));
        refreshList();
        updateCount();
    }

    /** true while a class type that can be hidden is not shown. */
    final boolean canSelectAll() {
        for (CourseMyClass c : myClasses) {
            // Returns on the first entry that is neither "-1" nor shown, so any single hidden type
            // makes select-all available.
            if (!c.getBzNum().equals("-1") && !c.isSelect2()) {
                return true;
            }
        }
        return false;
    }

    /** Lays out the shown and the hidden class types. */
    final void refreshList() {
        LinearLayout shown = (LinearLayout) findViewById(R.id.nr13_shown);
        LinearLayout hidden = (LinearLayout) findViewById(R.id.nr13_hidden);
        LinearLayout empty = (LinearLayout) findViewById(R.id.nr13_empty);
        shown.removeAllViews();
        hidden.removeAllViews();
        for (CourseMyClass c : myClasses) {
            if (c.getBzNum().equals("-1")) {
                continue;
            }
            View row = getLayoutInflater().inflate(R.layout.nr13_item, shown, false);
            TextView label = (TextView) row.findViewById(R.id.nr13_item_name);
            ImageView check = (ImageView) row.findViewById(R.id.nr13_item_check);
            label.setText(c.getBzName());
            if (c.isSelect2()) {
                check.setVisibility(editMode ? View.VISIBLE : View.GONE);
                updateItemSelection(true, label, check);
                // Shown rows hand their listener the row, the shown column and the empty view
                // along with the label and the check.
                row.setOnClickListener(new ClassItemClickListener(this, c, shown, row, empty, label, check));
                shown.addView(row);
            } else {
                check.setVisibility(View.GONE);
                setTextColorRes(label, R.color.shopping_divider);
                row.setOnClickListener(new ClassTextToggleListener(this, c, label));
                // Hidden rows are drawn in the divider colour and also get a touch listener given
                // that same colour.
                row.setOnTouchListener(new TouchColorListener(this, label, R.color.shopping_divider));
                hidden.addView(row);
            }
        }
        // The empty view shows exactly when no row went into the shown column.
        shown.setVisibility(shown.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        empty.setVisibility(shown.getChildCount() > 0 ? View.GONE : View.VISIBLE);
    }

    final void setTextColorRes(TextView view, int colorRes) {
        view.setTextColor(getResources().getColor(colorRes));
    }

    /** 已显示的班型数. */
    final void updateCount() {
        int count = 0;
        for (CourseMyClass c : myClasses) {
            // Five entries with one "-1" and three shown give a count of 3, passed as the format
            // argument.
            if (!c.getBzNum().equals("-1") && c.isSelect2()) {
                count++;
            }
        }
        ((TextView) findViewById(R.id.nr13_count)).setText(getString(R.string.class_types_shown, count));
    }

    final void updateItemSelection(boolean selected, TextView label, ImageView check) {
        setTextColorRes(label, selected ? R.color.screen_select : R.color.shopping_divider);
        check.setImageResource(selected ? R.drawable.nr13_checked : R.drawable.nr13_unchecked);
    }

    /** A class type moved between the lists: lays them out again. */
    final void updatePrice() {
        // Both lists and the count are rebuilt from the flags, so any move shows up without
        // tracking single rows.
        refreshList();
        updateCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (CourseMyClass c : myClasses) {
            if (!c.getBzNum().equals("-1")) {
                // A type is saved as hidden when its isSelect2 flag is false.
                appState.setClassTypeHidden(c.getBzNum(), !c.isSelect2());
            }
        }
        // Set on every pause, even when nothing changed.
        appState.setNeedsRefresh(true);
    }
}
