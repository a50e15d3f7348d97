/*
 * Loads the wrong-question list for the practice report. doRequest reads examDao.getWrongList for
 * the activity's queryKey and, for the EASYERROR exam type, appends the easy-error list. onSuccess
 * stores the result in activity.wrongList and toggles the easy wrong-question view. As in
 * BattleResultsLoadTask, every error callback chains down to onSuccess, so the view is updated
 * whatever the outcome.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Message;
import android.view.View;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.ArrayList;
import java.util.List;

class ExerReportLoadTask extends NetworkCallback{
    final NQ32_ExerReportActivity activity;

    ExerReportLoadTask(NQ32_ExerReportActivity activity){
        this.activity = activity;
    }

    @Override
    public void onServerError(Message message) {
        onFailure(message);
    }

    @Override
    public void onTimeout(Message message) {
        onServerError(message);
    }

    @Override
    public void onNoNetwork(Message message) {
        onTimeout(message);
    }

    @Override
    public void onFailure(Message message) {
        onSuccess(message);
    }

    @Override
    public void onSuccess(Message message) {
        activity.wrongList = (List<NQuestionDetailEntity.ExamDtoListBean>) message.obj;
        // A null or empty list hides the view, whatever the exam type.
        if (activity.wrongList == null || activity.wrongList.size() == 0) {
            activity.findViewById(R.id.nq32_tv_easy_wrongquestion).setVisibility(View.GONE);
        }else{
            // A non-empty list shows the view only for EASYERROR; for other types its visibility
            // is left as it was.
            if(activity.examFlag == ExamTypeEnum.EASYERROR.TYPEVALUE){
                activity.findViewById(R.id.nq32_tv_easy_wrongquestion).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public Message doRequest() {

        // This may be null. For types other than EASYERROR, it is returned as is.
        List<NQuestionDetailEntity.ExamDtoListBean> list_1 = activity.examDao.getWrongList(activity.context, activity.queryKey);
        if(activity.examFlag == ExamTypeEnum.EASYERROR.TYPEVALUE){
            List<NQuestionDetailEntity.ExamDtoListBean> list_2 = activity.examDao.getEasyErrorList(activity.context, activity.queryKey);
            if (list_2 != null) {
                // A null wrong list becomes a new list so the easy-error entries can still be
                // added; e.g. null plus 3 easy-error items gives a list of 3.
                list_1 = list_1 == null ? new ArrayList<NQuestionDetailEntity.ExamDtoListBean>() : list_1;
                list_1.addAll(list_2);
            }
        }

        Message msg = new Message();
        msg.obj = list_1;
        msg.what = 151585172;
        return msg;
    }
}
