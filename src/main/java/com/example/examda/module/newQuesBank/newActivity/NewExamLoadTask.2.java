package com.example.examda.module.newQuesBank.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * Loads a page of questions for the exercise screen, or a single note-analysis exam.
 */
class NewExamLoadTask extends NetworkCallback {
    final NQ04_NewExActivity activity;

    NewExamLoadTask(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Later pages show a dialog over existing content; the first load uses the full-screen
        // loading view.
        if (activity.pageIndex > 0) {
            activity.loadingDialog = new LoadingDialog(activity.context, 2131230883, false);
        } else {
            activity.showLoadingView();
        }
    }

    @Override
    public void onFinish() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.close();
        }
    }

    @Override
    public void onFailure(Message msg) {
        // Undoes the page increment made in doInBackground so a retry asks for the same page
        // again.
        activity.pageIndex--;
        if (activity.pageIndex <= 1) {
            activity.showEmptyView(R.drawable.data_null, activity.getString(R.string.exam_notice),this,true);
        } else {
            ToastUtil.showToast(activity.context, msg.obj.toString());
        }
    }

    @Override
    public void onSuccess(Message msg) {
        PageResult pageResult = (PageResult) msg.obj;

        activity.questionDetail = (NQuestionDetailEntity) (pageResult != null ? pageResult.getData() : null);
        // Code 10009 or missing data shows the empty view on page 1; on later pages it only steps
        // pageIndex back.
        if(msg.arg2 == 10009 || activity.questionDetail == null){
            //没有拿到数据，显示无数据页面
            if (activity.pageIndex == 1) {
                activity.showEmptyView(R.drawable.ic_no_question_dataempty, activity.getString(R.string.exam_notice_none),this,false);
            } else {
                activity.pageIndex--;
            }
        }else{
            activity.isLoading = false;
            // Both counts are set from the server total; the paper MD5 also becomes the exam MD5
            // used by later requests.
            activity.displayCount = activity.totalCount = pageResult.getTotal();
            //保存MD5
            activity.paperMd5 = activity.questionDetail.getMd5();
            activity.examMd5 = activity.paperMd5;
            activity.initQuestions();
        }
    }

    @Override
    public Message doInBackground() {
        Message msg = null;
        activity.isLoading = true;
        // Note analysis is fetched by examId and does not advance pageIndex, so onFailure's
        // decrement then lowers it below its earlier value.
        if (activity.examFlag == ExamTypeEnum.NOTEANALYZE.TYPEVALUE) {
            ExamRequestBuilder builder = new ExamRequestBuilder();
            msg = builder.getNoteExam(activity.context, activity.examMd5, activity.getIntent().getStringExtra("examId"));
            return msg; // 笔记解析
        } else {
            activity.pageIndex++;
        }
        ExamRequestBuilder builder = new ExamRequestBuilder();
        msg = builder.getExamList(activity.context, activity.classId, activity.chapterId, activity.examFlag,
                activity.typeId, activity.knowledgeId, activity.pageIndex, activity.pageSize, activity.examMode);
        return msg;
    }

}
