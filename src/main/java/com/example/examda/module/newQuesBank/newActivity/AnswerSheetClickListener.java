/*
 * Drives the two action buttons on the NQ05_AnswerSheetActivity answer sheet. Commit hands control
 * back to NQ04_NewExActivity for favourite-question types, or stops a guest at a login dialog, or
 * else caches offline data and then submits answers according to the exam type. Each submit path
 * falls back to startResultActivity when there is no network or nothing to send. Reset returns a
 * redo result to the calling screen and finishes. All the state it reads and writes lives on the
 * activity and its shared appState.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.downcache.DownloadCacheHelper;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;
import com.example.examda.view.dialog.ConfirmDialog;
import com.bravoza.library.methods.network.NetworkChecker;

import org.json.JSONException;
import org.json.JSONObject;

class AnswerSheetClickListener implements View.OnClickListener {

    /**
     * Instantiates a new answer sheet click listener.
     *
     * @param activity the activity
     */
    AnswerSheetClickListener(NQ05_AnswerSheetActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.newquesbank3_answersheet_commit_exam_btn:
                // Favourite types skip submission entirely: the result tells the caller to show
                // analysis, and the sheet closes.
                if (activity.examFlag == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE || activity.examFlag
                        == ExamTypeEnum.VIPFAVQUES.TYPEVALUE) {
                    intent.setClass(activity.context, NQ04_NewExActivity.class);
                    intent.putExtra("isDisplayAnalyze", true);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    // 未登录提示登录采集
                    if (activity.appState.isGuest(activity.context)) {
                        ConfirmDialog.show(activity.context, R.string.dialog_title,
                                activity.getString(R.string.nq_login_to_submit), R.string.nq_go_login,
                                R.string.nq_exit, new AnswerSheetLoginClickListener(this),
                                new AnswerSheetFinishClickListener(this));
                        // Leaving the switch here means a guest never reaches caching or
                        // submission; the dialog's buttons either open login or finish the sheet.
                        break;
                    }
                    activity.appState.addActivity((Activity) activity.context);
                    // offline and submit, download
                    if (activity.offlineData && !activity.displayAnalyze) {
                        // Caching happens only for offline data viewed outside analysis mode with
                        // a loaded detailEntity. If the JSON cannot be built, the cache write is
                        // skipped, but the question set is still marked submitted by the next
                        // step.
                        if (activity.detailEntity != null) {
                            try {
                                new DownloadCacheHelper().saveQuestionCache(activity.context, activity.objectId,
                                        activity.md5Code,
                                        new JSONObject(new NQuestionDetailEntity().getJsonStr(activity.detailEntity)));
                            } catch (JSONException e) {
                            }
                            new DownloadCacheHelper().setSubmitted(activity.context, activity.objectId, true);
                        }
                    }

                    // Exam mode and the battle type submit through submitRecite when a network is
                    // up and buildAnswerString returns a non-empty payload. An empty payload or no
                    // connection goes straight to the result screen with an empty intent.
                    if (activity.examMode || activity.examFlag == ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE) {
                        // The context is stored on appState before the network check, so it is set
                        // even when no request is sent.
                        activity.appState.submitContext = activity.context;
                        if (new NetworkChecker().isConnected(activity.context)) {
                            // 提交接口
                            String payload = activity.buildAnswerString();
                            if (!TextUtils.isEmpty(payload)) {
                                activity.submitRecite(payload);
                            } else {
                                activity.startResultActivity(intent);
                            }
                        } else {
                            activity.startResultActivity(intent);
                        }
                    } else if (activity.examFlag == ExamTypeEnum.ERRORQUESDB.TYPEVALUE) {
                        // 每提交一道错题立即提交异步错题状态
                        if (activity.rightErrorQuesList != null && activity.rightErrorQuesList.size() > 0) {
                            // 错题移除操作
                            activity.submitPaper(activity.rightErrorQuesList.get(0));
                        }
                        // Only the head of rightErrorQuesList is sent here, and the result screen
                        // opens at once without waiting. AnswerSheetWrongRemoveTask removes the
                        // head on success and sends the next entry.
                        activity.startResultActivity(intent);
                    } else {
                        // 提交接口
                        if (new NetworkChecker().isConnected(activity.context)) {
                            String payload = activity.buildAnswerString();
                            if (!TextUtils.isEmpty(payload)) {
                                activity.submitRecite(payload);
                            } else {
                                activity.startResultActivity(intent);
                            }
                        } else {
                            activity.startResultActivity(intent);
                        }
                    }
                }
                break;
            // Both branches put the same three extras; examMode only chooses whether the result
            // intent names NQ09_NewExamActivity or NQ04_NewExActivity.
            case R.id.newquesbank3_answersheet_reset_btn:
                // 重做
                if (activity.examMode) {
                    intent.setClass(activity.context, NQ09_NewExamActivity.class);
                    intent.putExtra("isDisplayAnalyze", false);
                    intent.putExtra("isRedo", true);
                    intent.putExtra("restartDo", true);
                    activity.setResult(Activity.RESULT_OK, intent);
                } else {
                    intent.setClass(activity.context, NQ04_NewExActivity.class);
                    intent.putExtra("isDisplayAnalyze", false);
                    intent.putExtra("isRedo", true);
                    intent.putExtra("restartDo", true);
                    activity.setResult(Activity.RESULT_OK, intent);
                }
                activity.finish();
                break;

            default:
                break;
        }
    }

    final NQ05_AnswerSheetActivity activity;

}
