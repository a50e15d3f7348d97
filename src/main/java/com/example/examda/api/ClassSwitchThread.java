/*
 * Runs one ExamRequest.getClassSummary call off the calling thread, for the class id of the first
 * element in the list it was given.
 */
package com.example.examda.api;

import android.content.Context;

import com.example.examda.entitys.GetMarks;

import java.util.List;

/** 切换默认班级时，在后台为列表中的第一个班级发起请求 */
class ClassSwitchThread extends Thread {
    private final Context context;
    private final List marks;
    final CategoryListParser parent;

    ClassSwitchThread(CategoryListParser parser, Context context, List marks) {
        this.parent = parser;
        this.context = context;
        this.marks = marks;
    }

    @Override
    public void run() {
        // The list must be non-empty. CategoryListParser starts this thread only after checking
        // that size() > 0.
        new ExamRequest().getClassSummary(context, ((GetMarks) marks.get(0)).getClassId());
    }
}
