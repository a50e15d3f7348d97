/*
 * Click handler of the chapter filter's start button. It reads the class and chapter ids from the
 * filter screen's intent. It then asks the server, through the activity's eventRegistry, to create
 * a chapter paper from the selected type, mode and id. On success it opens the practice screen
 * with the returned log id. A loading dialog spans the request, and a failure only shows its
 * message as a toast.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;

/**
 * 开始练习: the server makes the chapter's set (the type, the amount, in order or at random) and the
 * practice (NQ04) opens on it as the exercise log it reads (logId). Guests may practise; NQ04 asks them to log in before handing in.
 */
class StartExerciseClickListener implements View.OnClickListener {

    private final NQ03_ChapterFilterActivity activity;

    StartExerciseClickListener(NQ03_ChapterFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String classId = activity.getIntent().getStringExtra("classId");
        final String chapterId = activity.getIntent().getStringExtra("chapterId");
        activity.eventRegistry.request(2, new NetworkCallback() {
            @Override
            public void onStart() {
                // The dialog is stored on the activity so onFinish can dismiss it; onFinish
                // depends on onStart having created it.
                activity.loadingDialog = new LoadingDialog(activity.context, R.string.nqn_loading_exam, false);
            }

            @Override
            public void onFinish() {
                activity.loadingDialog.dismiss();
            }

            @Override
            public Message doRequest() {
                // The selected mode is passed twice: once as the mode itself and once as a flag
                // that is true only when it equals 2.
                return new ExamRequestBuilder().createPaper(activity.context, classId,
                        ExamTypeEnum.CHAPTEREXAMTYPE.TYPEVALUE, chapterId, activity.selectedTypeId, activity.selectedMode,
                        1, false, activity.selectedMode == 2, activity.selectedId, "0");
            }

            @Override
            public void onSuccess(Message msg) {
                Intent intent = new Intent(activity.context, NQ04_NewExActivity.class);
                // The success message's obj must be the new log's id as a String; the cast fails
                // on any other type.
                intent.putExtra("logId", (String) msg.obj);
                intent.putExtra("examFlag", ExamTypeEnum.CHAPTEREXAMTYPE.TYPEVALUE);
                // classId and chapterId are the values read at click time, not read again from the
                // intent.
                intent.putExtra("classId", classId);
                intent.putExtra("chapterId", chapterId);
                intent.putExtra("isloc", activity.flag);
                activity.startActivity(intent);
            }

            @Override
            public void onFailure(Message msg) {
                // String.valueOf turns a missing failure object into the text "null", so the toast
                // never receives a null message.
                ToastUtil.showToast(activity.context, String.valueOf(msg.obj));
            }
        });
    }
}
