/*
 * Saves one answer of the exam to the server and records the outcome in the activity's maps. A
 * success is kept in recordedExams and clears any earlier failure of the same question, while a
 * failure is queued in unsubmittedAnswers unless the paper is local. Both maps are keyed by
 * examId, so each question keeps only its latest record.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.api.ExamRequest;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;

import java.util.HashMap;

/**
 * 保存答题记录: sends one answer ("examId[-]answer[-]type[|]") of the exam. A sent one is kept in
 * recordedExams (not sent again when the page changes); one that failed waits in
 * unsubmittedAnswers, which handing in sends again or offers to keep offline. A downloaded paper's
 * (isLocal) answers are kept on the device when it is handed in, so a failed one does not wait.
 */
class AnswerRecordCallback extends NetworkCallback {
    final NQ09_NewExamActivity activity;
    private final String examId;
    private final String record;

    AnswerRecordCallback(NQ09_NewExamActivity activity, String examId, String record) {
        this.activity = activity;
        this.examId = examId;
        this.record = record;
    }

    @Override
    public Message doRequest() {
        // A battle's answers belong to its challenge (deNum), a paper's to the paper.
        String typeId = activity.examType == ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE
                ? String.valueOf(activity.battleDeNum) : activity.paperId;
        // The request goes out with the type id above, the exam type, 0 and the record string.
        return new ExamRequest().submitTypeSave(activity.context, typeId, activity.examType, 0, record);
    }

    @Override
    public void onSuccess(Message msg) {
        // A null map is skipped, so a success that arrives before the maps exist is not recorded.
        if (activity.recordedExams != null) {
            activity.recordedExams.put(examId, record);
        }
        if (activity.unsubmittedAnswers != null) {
            // A retry that succeeds removes the answer from the failed queue.
            activity.unsubmittedAnswers.remove(examId);
        }
    }

    @Override
    public void onFailure(Message msg) {
        // A local paper's failure is never queued.
        if (activity.isLocal) {
            return;
        }
        if (activity.unsubmittedAnswers == null) {
            // The map is created on the first failure.
            activity.unsubmittedAnswers = new HashMap<>();
        }
        // A second failure of the same question replaces the older record.
        activity.unsubmittedAnswers.put(examId, record);
    }
}
