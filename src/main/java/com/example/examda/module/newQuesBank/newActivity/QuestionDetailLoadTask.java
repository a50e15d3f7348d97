/*
 * Loads question details for the practice activity as a network task, one page at a time. When the
 * exam type equals NOTEANALYZE's value, doRequest asks for the analysis of the one question named
 * in the intent; otherwise it advances the page counter and requests that page. onSuccess stores
 * the result, total and md5 on the activity and asks it to show the questions. An empty or 10009
 * result gives a no-data view on the first page, and failures give an error view or a toast.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;
import com.example.examda.entitys.PageResult;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class QuestionDetailLoadTask extends NetworkCallback {
    final NQ04_NewExActivity activity;

    QuestionDetailLoadTask(NQ04_NewExActivity nQ04_NewExActivity) {
        this.activity = nQ04_NewExActivity;
    }

    @Override
    public void onStart() {
        // page is read before doRequest increases it. A value above 0 means a page is already
        // shown, so a dialog is used instead of the full-screen loading view.
        if (this.activity.page > 0) {
            this.activity.loadingDialog = new LoadingDialog(this.activity.context, R.string.nqn_loading, false);
        } else {
            this.activity.showLoadingView();
        }
    }

    @Override
    public void onFinish() {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Message message) {
        // The page is rolled back because doRequest increased it before the request, and the
        // next page may be asked for again.
        this.activity.page--;
        this.activity.loading = false;
        if (this.activity.page < 1) {
            // The task passes itself to the error view, with true for a load failure and false for
            // no data.
            this.activity.showErrorView(Integer.valueOf(R.drawable.icon_load_failure), this.activity.getString(R.string.load_failure), this, true);
        } else {
            ToastUtil.showToast(this.activity.context, message.obj.toString());
        }
    }

    @Override
    public void onSuccess(Message message) {
        PageResult pageResult = message.obj != null ? (PageResult) message.obj : null;
        this.activity.questionDetail = pageResult != null ? (NQuestionDetailEntity) pageResult.getData() : null;
        // arg2 10009, a null body, a null list and an empty question list all count as no data.
        if (message.arg2 == 10009 || this.activity.questionDetail == null || this.activity.questionDetail.getExamDtoList() == null || this.activity.questionDetail.getExamDtoList().size() == 0) {
            if (this.activity.page <= 1) {
                this.activity.showErrorView(Integer.valueOf(R.drawable.icon_no_data), this.activity.getString(R.string.no_data), this, false);
            } else {
                // On a later page the counter is stepped back, so the next request asks for the
                // same page again.
                this.activity.page--;
            }
            if (this.activity.loadingDialog != null) {
                this.activity.loadingDialog.dismiss();
                return;
            }
            return;
        }
        this.activity.loading = false;
        // totalCount and originalTotalCount both take the page result's total on every successful
        // page.
        this.activity.totalCount = pageResult.getTotal();
        this.activity.originalTotalCount = this.activity.totalCount;
        this.activity.md5 = this.activity.questionDetail.getMd5();
        this.activity.showQuestions();
    }

    @Override
    public Message doRequest() {
        this.activity.loading = true;
        if (this.activity.examType == ExamTypeEnum.NOTEANALYZE.TYPEVALUE) {
            ExamRequestBuilder examRequestBuilder = new ExamRequestBuilder();
            return examRequestBuilder.getExamAnalysis(this.activity.context, this.activity.paperId, this.activity.getIntent().getStringExtra("examId"));
        }
        // On the first load this goes from 0 to 1; the analysis path leaves the counter unchanged.
        this.activity.page++;
        ExamRequestBuilder examRequestBuilder2 = new ExamRequestBuilder();
        return examRequestBuilder2.getQuestionDetail(this.activity.context, this.activity.paperId, this.activity.examType, 0, this.activity.page, this.activity.pageSize, this.activity.filterType);
    }
}
