/*
 * Submits a media note with the activity's course, class, text and chapter ids, passing 1 as the
 * last argument. A submitting dialog held on the activity is shown from onStart to onFinish.
 * Success shows a confirmation toast and closes the note screen; failure shows the server message
 * in a prompt dialog whose OK has no action.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CartApi;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class NoteSubmitCallback extends NetworkCallback {
    final NR14_MeidiaNoteActivity activity;

    NoteSubmitCallback(NR14_MeidiaNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Kept on the activity so onFinish dismisses this exact dialog.
        activity.loadingDialog = new LoadingDialog(
                activity.context,
                R.string.reviewmedia_noteorder_submitdata,
                false);
    }

    @Override
    public void onFinish() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public Message doRequest() {
        CartApi api = new CartApi();
        // noteText must already be set, as NoteSubmitClickListener does before it starts request
        // 1.
        return api.submitNote(activity.context,
                activity.courseId, activity.classId,
                activity.noteText, activity.chapterId, 1);
    }

    @Override
    public void onSuccess(Message msg) {
        ToastUtil
                .showToast(
                        activity.context,
                        activity.getResources()
                                .getString(
                                        R.string.reviewmedia_noteorder_submitsuc));
        activity.finish();
    }

    @Override
    public void onFailure(Message msg) {
        ConfirmDialog.show(activity.context,
                R.string.prompt,
                (String) msg.obj, R.string.ok,
                null);
    }
}
