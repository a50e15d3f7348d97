/*
 * Adds or removes one question from favourites as a network task: action 0 adds and any other
 * value removes. onStart shows a loading dialog worded for the action, and doRequest sends the id
 * and action through the request builder. onSuccess updates the activity's favoriteIds list and
 * redraws the favourite box on the page now shown. Failures show the message text from message.obj
 * as a toast.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class FavoriteToggleTask extends NetworkCallback {
    final NQ09_NewExamActivity activity;
    private final int favoriteAction;
    private final String examId;

    FavoriteToggleTask(NQ09_NewExamActivity nQ09_NewExamActivity, int i, String str) {
        this.activity = nQ09_NewExamActivity;
        this.favoriteAction = i;
        this.examId = str;
    }

    @Override
    public void onStart() {
        if (this.favoriteAction == 0) {
            this.activity.favoriteDialog = new LoadingDialog(this.activity.context, R.string.nqn_adding_favorite, false);
        } else {
            this.activity.favoriteDialog = new LoadingDialog(this.activity.context, R.string.nqn_removing_favorite, false);
        }
    }

    @Override
    public void onFinish() {
        if (this.activity.favoriteDialog != null) {
            this.activity.favoriteDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Message message) {
        // The dialog is dismissed here as well as in onFinish.
        if (this.activity.favoriteDialog != null) {
            this.activity.favoriteDialog.dismiss();
        }
        ToastUtil.showToast(this.activity.context, (String) message.obj);
    }

    @Override
    public void onSuccess(Message message) {
        View view;
        // Only arg2 10006 changes state; any other success shows nothing.
        if (message.arg2 == 10006) {
            if (this.activity.pageAdapter != null) {
                // The favourite box is looked up on the pager's current view. With no adapter or
                // view, the id list is still updated but nothing is redrawn.
                view = this.activity.pageAdapter.getCurrentView();
            } else {
                view = null;
            }
            RelativeLayout relativeLayout = view != null ? (RelativeLayout) view.findViewById(R.id.nq_fav_box) : null;
            // The question at currentIndex, or null when the list is missing or the index is past
            // its end.
            NQuestionDetailEntity.ExamDtoListBean examDto = (this.activity.examList == null || this.activity.currentIndex >= this.activity.examList.size()) ? null : this.activity.examList.get(this.activity.currentIndex);
            // For the favourites exam type, the id comes from the question on screen, not the id
            // passed in, and falls back to an empty string when no question is found.
            String examId = this.activity.examType != ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE ? this.examId : examDto != null ? examDto.getExamId() : "";
            if (this.favoriteAction == 0) {
                ToastUtil.showToast(this.activity.context, message.obj.toString());
                // The contains checks keep favoriteIds free of duplicates on add, and make removal
                // a no-op when the id is absent.
                if (!this.activity.favoriteIds.contains(examId)) {
                    this.activity.favoriteIds.add(examId);
                }
                if (relativeLayout != null) {
                    NQ09_NewExamActivity.updateFavoriteView(this.activity, examId, relativeLayout);
                    return;
                }
                return;
            }
            ToastUtil.showToast(this.activity.context, message.obj.toString());
            if (this.activity.favoriteIds.contains(examId)) {
                this.activity.favoriteIds.remove(examId);
            }
            if (relativeLayout != null) {
                NQ09_NewExamActivity.updateFavoriteView(this.activity, examId, relativeLayout);
            }
        }
    }

    @Override
    public Message doRequest() {
        ExamRequestBuilder examRequestBuilder = new ExamRequestBuilder();
        return examRequestBuilder.toggleFavorite(this.activity.context, this.examId, this.favoriteAction);
    }
}
