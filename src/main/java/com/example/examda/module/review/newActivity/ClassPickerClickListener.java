/*
 * Applies a class chosen in the header popup, reaching the activity through the popup's own
 * listener.
 */
package com.example.examda.module.review.newActivity;

import com.example.examda.entitys.GetMarks;
import com.example.examda.view.classpicker.MarksCallback;

/**
 * 选班级: the class picked in the header's popup becomes the current class, the course home shows it
 * at once (its checks on data change 3 take a header reading 综合 as current), and every screen hears
 * of it (data change 3).
 */
class ClassPickerClickListener implements MarksCallback {

    final PopupMenuClickListener parent;

    ClassPickerClickListener(PopupMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onMarksReceived(GetMarks marks) {
        // The class is stored first so that the header update and the broadcast after it both see
        // the new class.
        parent.activity.appState.setCurrentClass(parent.activity.context, marks);
        parent.activity.updateClassHeader();
        parent.activity.appState.sendDataChanged(parent.activity.context, 3);
    }
}
