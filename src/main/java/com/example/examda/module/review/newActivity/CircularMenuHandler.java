/*
 * Carries out a circular menu entry on the course details screen once the delayed message arrives.
 * The action is chosen by type, not by the message. Each case closes the menu at once and builds
 * an Intent from the activity's parsed course params and ids. The Intent opens a note, question,
 * impression, chapter edit, screen or learning record screen. Apart from the note screen, every
 * launch uses startActivityForResult with its own request code, and the activity tells the
 * returning screens apart by these codes.
 */
package com.example.examda.module.review.newActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.example.examda.module.answerQuestion.activity.AQ03_QuestionActivity;
import com.example.examda.module.consult.activity.DialogActivity;
import com.example.examda.module.review.activity.R18_DlgTriggerEditActivity;
import com.example.examda.module.review.entitys.CourseDetail;
import com.bravoza.library.view.menu.CircularMenu;

class CircularMenuHandler extends Handler {

    final CircularMenuClickListener parent;
    private final CircularMenu menu;
    private final int type;

    CircularMenuHandler(CircularMenuClickListener parent, int type, CircularMenu menu) {
        this.parent = parent;
        this.type = type;
        this.menu = menu;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void dispatchMessage(Message msg) {
        switch (type) {
            // The note entry sends the timer's current time as note_time, and the course id and
            // name from params elements 1 and 9. It starts with no result expected.
            case 0:
                menu.fastClose();
                Intent noteIntent = new Intent(parent.activity.context,
                        NR14_MeidiaNoteActivity.class);
                noteIntent.putExtra("note_time", new StringBuilder().append(parent
                        .activity.recordTimer.getCurrentTime()).toString());
                String[] courseParams = parent.activity.parseCourseParams(parent.activity.courseParams);
                noteIntent.putExtra("courseId", courseParams[1]);
                noteIntent.putExtra("courseName", courseParams[9]);
                noteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                parent.activity.startActivity(noteIntent);
                break;
            case 1:
                // close menu
                menu.fastClose();
                Intent questionIntent = new Intent(parent.activity.context,
                        AQ03_QuestionActivity.class);
                // A package course (courseType 1) takes its class id from params element 1. Every
                // other type sends the activity's courseId.
                questionIntent.putExtra("myclassid", parent.activity.courseType == 1 ? parent
                        .activity.parseCourseParams(parent.activity.courseParams)[1]
                        : parent.activity.courseId);
                questionIntent.putExtra("free", parent.activity.courseType);
                questionIntent.putExtra("falg", 2);
                questionIntent.putExtra("teacherid", parent.activity
                        .parseCourseParams(parent.activity.courseParams)[2]);
                questionIntent.putExtra("dcourseid", parent.activity
                        .parseCourseParams(parent.activity.courseParams)[10]);
                // If there is no record timer, "0" is sent in place of the current time.
                questionIntent
                        .putExtra("recordtime", parent
                                .activity.recordTimer == null ? "0" : new StringBuilder()
                                .append(parent.activity.recordTimer.getCurrentTime()).toString());
                parent.activity.startActivityForResult(questionIntent, 1193040);
                break;
            case 2:
                // close menu
                menu.fastClose();
                Intent impressionIntent = new Intent(parent.activity.context,
                        DialogActivity.class);
                parent.activity.startActivityForResult(impressionIntent, 1193041);
                break;
            case 3:
                // close menu
                menu.fastClose();
                Intent chapterIntent = new Intent(parent.activity.context,
                        R18_DlgTriggerEditActivity.class);
                // This cast needs courseData to be a CourseDetail, which is how
                // CourseDetailLoadCallback reads it for course types 0 and 3. A package's data is
                // read as a GetBzList.
                chapterIntent.putExtra("data", (CourseDetail) parent.activity.courseData);
                parent.activity.startActivityForResult(chapterIntent,
                        12821);
                break;
            // Types 4 and 5 share one action: the same screen launch as ScreenClickListener, with
            // request code 1011.
            case 4:
            case 5:
                // close menu
                menu.fastClose();
                String[] params = parent.activity.parseCourseParams(parent.activity.courseParams);
                Intent screenIntent = new Intent(parent.activity.context,
                        NR11_ScreenActivity.class);
                screenIntent.putExtra("myclassid", parent.activity.courseId);
                screenIntent.putExtra("myclassid2", params[1]);
                screenIntent.putExtra("teacherid", params[2]);
                parent.activity.startActivityForResult(screenIntent, 1011);
                break;
            case 6:
                // close menu
                menu.fastClose();
                Intent historyIntent = new Intent(parent.activity.context,
                        NR06_LearningRecordActivity.class);
                historyIntent.putExtra("type", 1);
                parent.activity.startActivityForResult(historyIntent, 1012);
                break;
        }
    }
}
