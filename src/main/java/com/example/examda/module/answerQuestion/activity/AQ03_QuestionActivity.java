/*
 * Lets a signed-in user type a question and send it with the course ids and play time passed in
 * the Intent. The submit click checks the text first and the guest state second, so an empty
 * question is refused even for a guest. Only after both checks does request 1 run with the submit
 * callback, and a success closes the screen.
 */
package com.example.examda.module.answerQuestion.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.api.ApiCallback;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.view.ToastUtil;

/**
 * 提问: a question to the course's teacher, at the chapter and play time it was asked from
 * ("myclassid", "teacherid", "dcourseid", "recordtime").
 */
public class AQ03_QuestionActivity extends BaseActivity {

    private EditText questionEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aq03_question);
        setTitleBar(R.string.ask_question, null, null);
        setLeftIcon(R.drawable.title_back_icon);
        questionEdit = (EditText) findViewById(R.id.aq03_question_edit);
        findViewById(R.id.aq03_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (questionEdit.getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast(context, R.string.reviewmedia_noteorder_nullcontent);
                } else if (appState.isGuest(context)) {
                    startActivity(new android.content.Intent(context, NO01_UserLoginActivity.class));
                } else {
                    eventRegistry.request(1, submit);
                }
            }
        });
    }

    private final NetworkCallback submit = new NetworkCallback() {
        @Override
        public Message doRequest() {
            // The extras are read at request time from the launching Intent; the text is trimmed
            // again, so surrounding spaces are never sent.
            return new ApiCallback().askQuestion(context, getIntent().getStringExtra("myclassid"),
                    getIntent().getStringExtra("teacherid"), getIntent().getStringExtra("dcourseid"),
                    getIntent().getStringExtra("recordtime"), questionEdit.getText().toString().trim());
        }

        @Override
        public void onSuccess(Message msg) {
            ToastUtil.showToast(context, (String) msg.obj);
            // The reply text in msg.obj is shown before closing, and RESULT_OK lets the starting
            // screen know the question went through.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailure(Message msg) {
            // On failure the screen stays open with the typed text, so the user can submit again.
            ToastUtil.showToast(context, (String) msg.obj);
        }
    };
}
