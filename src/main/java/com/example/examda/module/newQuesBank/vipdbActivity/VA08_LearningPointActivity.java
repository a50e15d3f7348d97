/*
 * Lists VIP learning points for one chapter. onCreate sets up the title bar and restores chapterId
 * and classId from the saved state or the launch intent. It then stores the class's pay state in
 * classType and issues request type 1 with LearningPointHandler, which receives this activity.
 * onResume issues the same request again when another screen has set learningPointChanged,
 * clearing the flag first so one change gives one reload.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.os.Bundle;
import android.widget.ImageButton;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * Class Name : VA08_LearningPointActivity.java<br>
 * Description : VIP学习要点<br>
 */
public class VA08_LearningPointActivity extends BaseActivity {

    String chapterId;

    String classId;

    int classType;
    int loadState;

    NetworkCallback dataCallback = new LearningPointHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.na07_learning_point_list);

        setLeftIcon(R.drawable.back_white);

        ImageButton leftButton = (ImageButton) findViewById(R.id.btn_left);
        // getDimension returns a float pixel value, which is truncated to int and applied as equal
        // padding on all four sides of the back button.
        int padding = (int)getResources().getDimension(R.dimen.dialog_cancel_padding);
        leftButton.setPadding(padding, padding, padding, padding);

        setTitleBar(getIntent().getStringExtra("className"), R.color.titleDefault, R.color.white);

        chapterId = savedInstanceState != null ? savedInstanceState.getString("chapterId") : getIntent().getStringExtra("chapterId");

        classId = savedInstanceState != null ? savedInstanceState.getString("classId") : getIntent().getStringExtra("classId");
        classType = appState.getPayState(context, classId);

        eventRegistry.request(1, dataCallback);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These two ids are what onCreate prefers over the intent extras after recreation.
        outState.putString("chapterId", chapterId);
        outState.putString("classId", classId);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (appState.learningPointChanged) {

            appState.learningPointChanged = false;

            eventRegistry.request(1, dataCallback);

        }
    }

}
