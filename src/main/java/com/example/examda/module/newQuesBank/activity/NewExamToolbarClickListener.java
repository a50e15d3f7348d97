/*
 * Dispatches every click on the exam toolbar by view id: moving between questions, opening the
 * answer sheet, the status-text action (submit, favorite or unfavorite), submitting the paper and
 * saving the current answer. Each click first works out how many questions are still unanswered
 * and which page is showing, and several branches share these values. All state lives on the host
 * activity, and submission itself goes through the host's confirm dialog rather than happening
 * here.
 */
package com.example.examda.module.newQuesBank.activity;

import android.app.Activity;
import android.view.View;

import com.example.examda.R;
import com.example.examda.data.UserManager;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;
import com.bravoza.library.methods.network.NetworkChecker;

/**
 * 操作栏点击监听器 — 处理上一题、答题卡、状态操作、下一题、交卷等操作
 */
class NewExamToolbarClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity host;

    NewExamToolbarClickListener(NQ09_NewExamActivity activity) {
        this.host = activity;
    }

    @Override
    public void onClick(View v) {
        // In wrong-question mode answers are counted over pendingQuestions; otherwise they are
        // counted over questionList.
        int answeredCount = host.wrongMode
                ? host.dataManager.countAnswered(host.context, host.pendingQuestions)
                : host.dataManager.countAnswered(host.context, host.questionList);
        // Example: questionCount 50 with 32 answered gives leftCount 18, the number shown in the
        // submit dialog.
        int leftCount = host.questionCount - answeredCount;
        // Without a pager the position falls back to 0.
        int position = host.viewPager != null ? host.viewPager.getCurrentItem() : 0;

        switch (v.getId()) {
            case R.id.setting: // the previous question's box, holding the icon
            case R.id.nq_btn_prev: // previous question
                if (host.viewPager != null) {
                    int newPos = position - 1;
                    // On the first question newPos is -1, so the click is ignored.
                    if (newPos > -1) {
                        host.viewPager.setCurrentItem(newPos);
                    }
                }
                break;
            case R.id.nq_btn_card: // answer sheet
                // The answer sheet gets pendingQuestions in wrong-question mode when that list has
                // entries, and the full questionList otherwise.
                if (host.wrongMode && host.pendingQuestions != null && host.pendingQuestions.size() > 0) {
                    // questions is static and shared, so it is cleared before refilling to
                    // avoid duplicate entries.
                    NQ09_NewExamActivity.questions.clear();
                    NQ09_NewExamActivity.questions.addAll(host.pendingQuestions);
                } else {
                    NQ09_NewExamActivity.questions.clear();
                    NQ09_NewExamActivity.questions.addAll(host.questionList);
                }
                // The exam activity is registered with the app state before the answer sheet
                // opens.
                host.appState.addActivity((Activity) host.context);
                // Battle-integral papers and battle history are not treated as practice, and
                // battle history also replaces the sheet type with 6.
                boolean isPractice = host.examType != ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE && !host.isBattleHistory;
                int sheetType = host.isBattleHistory ? 6 : host.examType;
                // The saveAnswerType extra from the launching intent is passed through, with 0 as
                // the default.
                host.startAnswerSheetActivity(host.context, isPractice, host.isReview, host.questionCount, sheetType,
                        "", position, host.typeId, host.isCompleted, host.vipFlag, host.classId,
                        host.fromDownload, host.showAnalysis, host.isLocal, false,
                        host.selectedAnswers, host.logId, host.paperId, host.paperDetail,
                        host.totalMillis, host.getIntent().getIntExtra("saveAnswerType", 0),
                        host.passRightRate);
                break;
            case R.id.nq_btn_submit: // status text action
                // The action depends on the label titleText2 currently shows; a missing view or
                // text counts as an empty label and does nothing.
                String statusText = host.titleText2 != null && host.titleText2.getText() != null
                        ? host.titleText2.getText().toString() : "";
                // The submit label opens the dialog only while isSubmitLocked is false.
                if (statusText.equals(host.getString(R.string.nqn_submit))
                        && !host.isSubmitLocked) {
                    String dialogText;
                    // Battle papers report time spent as whole minutes of elapsedMillis, so 185000
                    // ms shows as 3; other papers show remainingMinutes.
                    if (host.examType == ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE) {
                        dialogText = host.getString(R.string.nqn_battle_used) + " "
                                + (host.elapsedMillis / 60000) + " ";
                    } else {
                        dialogText = host.getString(R.string.nqn_submit_used) + " "
                                + host.remainingMinutes + " ";
                    }
                    // The final text puts the unanswered count first, then the time line, then the
                    // confirmation and hint strings.
                    dialogText = host.getString(R.string.nqn_submit_left1) + " "
                            + leftCount + " " + host.getString(R.string.nqn_submit_left2)
                            + "\n\t" + dialogText + host.getString(R.string.nqn_submit_minute)
                            + "\n" + host.getString(R.string.nqn_submit_confirm)
                            + host.getString(R.string.nqn_submit_hint) + host.getString(R.string.nqn_submit_hint2);
                    host.showConfirmDialog("", dialogText,
                            host.getString(R.string.nqn_submit),
                            host.getString(R.string.nqn_continue), 1);
                } else if (statusText.equals(host.getString(R.string.nqn_favorite))) {
                    if (!new NetworkChecker().isConnected(host.context)) {
                        ToastUtil.showToast(host.context, host.getString(R.string.network_error));
                    } else {
                        // The tip dialog appears only when tips are enabled, but the favorite
                        // request is posted in either case.
                        if (UserManager.getInstance(host.context).isTipEnabled()) {
                            ConfirmDialog.show(host.context, host.getString(R.string.nqn_favorite_hint),
                                    R.drawable.nqn_favorite_hint_img, 1);
                        }
                        // Favoriting posts the current section with 0 and unfavoriting posts it
                        // with -1; both require a network connection.
                        host.postProgress(host.currentSection, 0);
                    }
                } else if (statusText.equals(host.getString(R.string.nqn_unfavorite))) {
                    if (!new NetworkChecker().isConnected(host.context)) {
                        ToastUtil.showToast(host.context, host.getString(R.string.network_error));
                    } else {
                        host.postProgress(host.currentSection, -1);
                    }
                }
                break;
            case R.id.right_paging: // the next question's box, holding the icon
            case R.id.nq_btn_next: // next arrow
                // A missing configHelper gives pageCount 0, so no move is attempted. Example: with
                // 10 pages and the pager on item 9, nextPos is 10 and the click is ignored.
                int pageCount = host.configHelper != null ? host.configHelper.getPageCount() : 0;
                int nextPos = host.viewPager != null ? host.viewPager.getCurrentItem() + 1 : 0;
                if (nextPos < pageCount) {
                    host.configHelper.setCurrentItem(nextPos);
                }
                break;
            // Unlike the status-text action, this button builds the same dialog without checking
            // isSubmitLocked.
            case R.id.nq_rel_submit: // submit paper
                String dialogText;
                if (host.examType == ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE) {
                    dialogText = host.getString(R.string.nqn_battle_used) + " "
                            + (host.elapsedMillis / 60000) + " ";
                } else {
                    dialogText = host.getString(R.string.nqn_submit_used) + " "
                            + host.remainingMinutes + " ";
                }
                dialogText = host.getString(R.string.nqn_submit_left1) + " "
                        + leftCount + " " + host.getString(R.string.nqn_submit_left2)
                        + "\n\t" + dialogText + host.getString(R.string.nqn_submit_minute)
                        + "\n" + host.getString(R.string.nqn_submit_confirm)
                        + host.getString(R.string.nqn_submit_hint) + host.getString(R.string.nqn_submit_hint2);
                host.showConfirmDialog("", dialogText,
                        host.getString(R.string.nqn_submit),
                        host.getString(R.string.nqn_continue), 1);
                break;
            case R.id.nq_btn_menu:
                // The menu button saves the answer for the question currently shown.
                host.saveAnswerForPosition(position);
                break;
            default:
                break;
        }
    }
}
