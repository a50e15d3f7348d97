/*
 * Opens a ClassPickerPopup anchored to the class_type_txt view on the course home screen. A
 * ClassPickerClickListener built from this listener handles the choice.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

import com.example.examda.R;
import com.example.examda.view.classpicker.ClassPickerPopup;

class PopupMenuClickListener implements View.OnClickListener {

    final NR01_CourseHomeActivity activity;

    PopupMenuClickListener(NR01_CourseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClassPickerPopup classPopup = new ClassPickerPopup();
        classPopup.show(activity.context, activity.findViewById(R.id.class_type_txt), new ClassPickerClickListener(this));
    }
}
