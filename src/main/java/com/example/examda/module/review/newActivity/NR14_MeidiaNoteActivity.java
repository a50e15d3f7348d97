/*
 * Sets up the note screen. It reads the course id and the note time from the launching intent,
 * shows that time above the editor, and gives a text watcher and the submit button's listener a
 * reference to this activity so they can reach its fields. noteId holds a NetworkCallback that is
 * also built around this activity.
 */
package com.example.examda.module.review.newActivity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.view.dialog.LoadingDialog;

/**
 * 记笔记: a note on the course at the play time it was opened at.
 */
public class NR14_MeidiaNoteActivity extends BaseActivity {

    String courseId;
    String classId = "";
    /** 笔记时间 (seconds into the course). */
    String chapterId;
    String noteText;
    EditText noteEdit;
    LoadingDialog loadingDialog;
    NetworkCallback noteId = new NoteSubmitCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nr14_meidianote);
        setTitleBar(getIntent().getStringExtra("courseName"), null, null);
        setLeftIcon(R.drawable.title_back_icon);
        courseId = getIntent().getStringExtra("courseId");
        // chapterId is filled from the "note_time" extra and shown as is. A missing extra leaves
        // it null and the label empty.
        chapterId = getIntent().getStringExtra("note_time");
        ((TextView) findViewById(R.id.nr14_note_time)).setText(chapterId);
        noteEdit = (EditText) findViewById(R.id.nr14_note_edit);
        noteEdit.addTextChangedListener(new EmptyTextWatcher(this));
        findViewById(R.id.nr14_note_submit).setOnClickListener(new NoteSubmitClickListener(this));
    }
}
