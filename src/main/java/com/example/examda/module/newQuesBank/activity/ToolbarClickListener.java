/*
 * Handles toolbar clicks by view id: going back, stepping the pager one page either way, opening
 * the answer sheet, and the submit button. The answer-sheet branch fills the static
 * NQ04_NewExActivity.questions list before starting the sheet, so that list is state shared across
 * screens. The submit branch reads the text of progressView to decide between adding and removing
 * the current question in the favorites. It then records the id in wrongIds and shows the answer
 * styling and video.
 */
package com.example.examda.module.newQuesBank.activity;

import android.app.Activity;
import android.view.View;

import com.example.examda.R;
import com.example.examda.data.UserManager;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;
import com.bravoza.library.methods.network.NetworkChecker;

class ToolbarClickListener implements View.OnClickListener {

    final NQ04_NewExActivity activity;

    ToolbarClickListener(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View currentContainer;
        switch (v.getId()) {
            case R.id.back:
                activity.onBackPressed();
                break;
            case R.id.setting:
                if (activity.viewPager != null) {
                    // The id named setting moves back one page; on the first page prev is -1, so
                    // nothing moves.
                    int prev = activity.viewPager.getCurrentItem() - 1;
                    if (prev > -1) {
                        activity.pageAdapter.setCurrentItem(prev);
                    }
                }
                break;
            case R.id.nq_btn_card:
                // When pendingQuestions exists but is empty, collectWrongAnswers fills it from
                // questionList before the sheet opens.
                if (activity.pendingQuestions != null && activity.pendingQuestions.size() == 0) {
                    activity.pendingQuestions = activity.dataManager.collectWrongAnswers(activity.context, activity.questionList, activity.pendingQuestions);
                }
                // The pending list is copied only in submitted mode and only when it has entries;
                // otherwise questionList is copied. Nothing is copied if the static list is null.
                if (activity.submittedFlag && activity.pendingQuestions != null && activity.pendingQuestions.size() > 0 && NQ04_NewExActivity.questions != null) {
                    NQ04_NewExActivity.questions.clear();
                    NQ04_NewExActivity.questions.addAll(activity.pendingQuestions);
                } else if (NQ04_NewExActivity.questions != null) {
                    NQ04_NewExActivity.questions.clear();
                    NQ04_NewExActivity.questions.addAll(activity.questionList);
                }
                activity.appState.addActivity((Activity) activity.context);
                activity.savedIndex = activity.currentIndex;
                activity.startAnswerSheetActivity(activity.context, false, activity.noAnswerMode, activity.questionCount,
                        activity.examType, activity.chapterId, activity.currentIndex, activity.sourceId,
                        activity.completed, activity.errorExamType, activity.classId, activity.isDownload,
                        activity.displayAnalyze, activity.isLocal, activity.autoDelete, activity.selectedAnswers,
                        activity.logId, activity.paperId, null, 0L, activity.getIntent().getIntExtra("saveAnswerType", 0),
                        activity.passRightRate);
                break;
            case R.id.right_paging:
                int totalItems = 0;
                if (activity.pageAdapter != null) {
                    totalItems = activity.pageAdapter.getPageCount();
                }
                // With 5 pages and current item 4, next is 5, which fails next < totalItems, so
                // the last page stays put. With no pageAdapter, totalItems stays 0 and nothing
                // moves.
                int next = activity.viewPager != null ? activity.viewPager.getCurrentItem() + 1 : 0;
                if (next < totalItems) {
                    activity.pageAdapter.setCurrentItem(next);
                }
                break;
            case R.id.nq_btn_submit:
                if (activity.pageAdapter != null) {
                    currentContainer = activity.pageAdapter.getCurrentView();
                } else {
                    currentContainer = null;
                }
                QuestionDetailEntity entity = null;
                // entity stays null when currentIndex is outside questionList, and then the whole
                // favorite, wrong-id and styling block below is skipped.
                if (activity.questionList != null && activity.currentIndex < activity.questionList.size()) {
                    entity = activity.questionList.get(activity.currentIndex);
                }
                String favLabel = activity.progressView.getText().toString();
                String questionId = entity != null ? entity.getExamId() : "";
                if (entity != null) {
                    // The label tells whether the question is about to be added to or removed from the favorites
                    if (favLabel.equals(activity.getString(R.string.nqn_favorite))) {
                        // Both directions stop with a network-error toast when offline, before any
                        // list or request is touched.
                        if (!new NetworkChecker().isConnected(activity.context)) {
                            ToastUtil.showToast(activity.context, activity.getString(R.string.network_error));
                            return;
                        }
                        // Outside the two favorites exam types, the change goes through
                        // requestQuestionsByType with 0 for adding. Inside them, only the local
                        // lists and the appState change flags are updated.
                        if (activity.examType != ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE && activity.examType != ExamTypeEnum.VIPFAVQUES.TYPEVALUE) {
                            activity.requestQuestionsByType(questionId, 0);
                            // The hint dialog appears only after an add request and only while
                            // isShowFavHint is on.
                            if (UserManager.getInstance(activity.context).isShowFavHint()) {
                                ConfirmDialog.show(activity.context, activity.getString(R.string.nqn_favorite_hint), R.drawable.nqn_favorite_hint_img, 1);
                            }
                        } else {
                            // answerKeys and favIds move in opposite directions: adding removes
                            // the id from answerKeys and puts it in favIds, and removing does the
                            // reverse.
                            if (activity.answerKeys != null && activity.answerKeys.contains(questionId)) {
                                activity.answerKeys.remove(questionId);
                            }
                            if (activity.favIds != null && !activity.favIds.contains(questionId)) {
                                activity.favIds.add(questionId);
                            }
                            // FAVEXAMTYPE uses favListChanged and VIPFAVQUES uses
                            // vipFavListChanged. Adding sets the flag to false; removing sets it
                            // to true.
                            if (activity.examType == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE) {
                                activity.appState.favListChanged = false;
                            } else {
                                activity.appState.vipFavListChanged = false;
                            }
                        }
                    } else if (favLabel.equals(activity.getString(R.string.nqn_unfavorite))) {
                        if (!new NetworkChecker().isConnected(activity.context)) {
                            ToastUtil.showToast(activity.context, activity.getString(R.string.network_error));
                            return;
                        }
                        if (activity.examType != ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE && activity.examType != ExamTypeEnum.VIPFAVQUES.TYPEVALUE) {
                            // -1 requests removal, matching the 0 used for adding above.
                            activity.requestQuestionsByType(questionId, -1);
                        } else {
                            if (!activity.answerKeys.contains(questionId)) {
                                activity.answerKeys.add(questionId);
                            }
                            if (activity.favIds != null && activity.favIds.contains(questionId)) {
                                activity.favIds.remove(questionId);
                            }
                            if (activity.examType == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE) {
                                activity.appState.favListChanged = true;
                            } else {
                                activity.appState.vipFavListChanged = true;
                            }
                        }
                    }
                    // This runs for every non-null entity that did not return on the network
                    // check, so wrongIds gains the id even when the label matched neither string.
                    if (activity.wrongIds != null && !activity.wrongIds.contains(questionId)) {
                        activity.wrongIds.add(questionId);
                    }
                    if (currentContainer != null) {
                        String userAnswer = entity.getUserAnswer();
                        String correctAnswer = entity.getAnswer();
                        // The last flag is true here, while both show-answer checkbox listeners
                        // pass false.
                        activity.applyAnswerStyles(currentContainer, userAnswer, correctAnswer, questionId, false, true);
                    }
                    String videoLink = entity.getVideoAnalysis();
                    String videoCover = entity.getVideoCoverUrl();
                    if (currentContainer != null) {
                        // showVideo gets the question's video link and cover, and it is skipped
                        // when the adapter has no current view.
                        activity.showVideo(currentContainer, videoLink, videoCover);
                    }
                }
                break;
        }
    }
}
