/*
 * One click handler serves the exam screen's previous, answer card, next, action button, menu and
 * submit-area views. Before it dispatches on the view id, it counts answered questions in
 * whichever list is active and derives the unanswered count that both submit dialogs show.
 * Navigation moves the ViewPager or pageAdapter. The answer card first copies the active list into
 * the shared static answerCardExamList. The action button picks between a submit confirmation and
 * a favorite toggle by comparing its label text with string resources.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.app.Activity;
import android.view.View;

import com.example.examda.R;
import com.example.examda.data.UserManager;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;
import com.bravoza.library.methods.network.NetworkChecker;

import java.util.List;

class ExamActionClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;

    ExamActionClickListener(NQ09_NewExamActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // The count comes from filteredExamList when useFilteredList is set and from examList
        // otherwise, and it is computed on every click, navigation included.
        int answered = activity.useFilteredList ? activity.answerCounter.countAnswered(activity.context, activity.filteredExamList) : activity.answerCounter.countAnswered(activity.context, activity.examList);
        // Example: a totalCount of 50 with 42 answered gives 8 unanswered, and that number appears
        // in the submit dialog.
        int unansweredCount = activity.totalCount - answered;
        int currentIndex = activity.viewPager != null ? activity.viewPager.getCurrentItem() : 0;

        switch (v.getId()) {
            case R.id.nq_btn_prev: // btn_prev
                // Stepping back from index 0 gives -1, which is ignored, so the first page stays
                // put.
                if (activity.viewPager != null) { --currentIndex; if (currentIndex > -1) activity.viewPager.setCurrentItem(currentIndex); }
                break;
            case R.id.nq_btn_card: { // answer card
                // answerCardExamList is static, so it is cleared before it is refilled. The
                // filtered list is used only when that mode is on and the list has items;
                // otherwise the full examList fills the card.
                if (activity.useFilteredList && activity.filteredExamList != null && activity.filteredExamList.size() > 0) {
                    NQ09_NewExamActivity.answerCardExamList.clear();
                    NQ09_NewExamActivity.answerCardExamList.addAll(activity.filteredExamList);
                } else {
                    NQ09_NewExamActivity.answerCardExamList.clear();
                    NQ09_NewExamActivity.answerCardExamList.addAll(activity.examList);
                }
                activity.appState.addActivity((Activity) activity.context);
                // A normal exam is one that is not a battle and whose type is not
                // BATTLEWININTEGRAL.
                boolean isNormalExam = activity.examType != ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE && !activity.isBattle;
                // A battle always opens the card as BATTLEWININTEGRAL, whatever examType holds.
                int cardType = activity.isBattle ? ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE : activity.examType;
                activity.openAnswerCard(activity.context, cardType, isNormalExam, activity.examName, activity.courseId,
                        activity.getIntent().getIntExtra("saveAnswerType", 0), activity.examStartTime, activity.examEndTime,
                        (List) activity.getIntent().getSerializableExtra("rulesList"), activity.examData, activity.isBattle);
                break;
            }
            case R.id.nq_btn_next: // btn_next
                // Next goes through pageAdapter rather than viewPager. Example: on index 3 of 4
                // pages, nextIndex is 4, which is not below 4, so the last page stays; with no
                // adapter, total2 is 0 and nothing moves.
                int total2 = activity.pageAdapter != null ? activity.pageAdapter.getPageCount() : 0;
                int nextIndex = activity.viewPager != null ? activity.viewPager.getCurrentItem() + 1 : 0;
                if (nextIndex < total2) activity.pageAdapter.setCurrentItem(nextIndex);
                break;
            case R.id.nq_btn_submit: { // btn_submit
                boolean isSubmit;
                {
                    String text = activity.actionButton != null && activity.actionButton.getText() != null ? activity.actionButton.getText().toString() : "";
                    // The button counts as submit only while its label equals the submit string
                    // and submitted is false; any other label is handled as a favorite toggle
                    // below.
                    isSubmit = text.equals(activity.getString(R.string.nqn_submit)) && !activity.submitted;
                }
                String timeMessage;
                if (isSubmit) {
                    // Battle exams show the battle time text, while others show usedTime followed
                    // by the minute unit.
                    if (activity.examType == ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE) {
                        timeMessage = activity.getString(R.string.nqn_battle_time) + " " + (activity.getBattleTimeText()) + " ";
                    } else {
                        timeMessage = activity.getString(R.string.nqn_submit_used) + " " + activity.usedTime + " " + activity.getString(R.string.nqn_submit_minute);
                    }
                    String dlgMsg = activity.getString(R.string.nqn_submit_left1) + " " + unansweredCount + " " + activity.getString(R.string.nqn_submit_left2) + "\n\t" + timeMessage + "\n" + activity.getString(R.string.nqn_submit_confirm) + activity.getString(R.string.nqn_submit_hint) + activity.getString(R.string.nqn_submit_hint2);
                    // The dialog offers submit and continue labels; the final 1 is the same value
                    // the submit area passes below.
                    activity.showMessageDialog("", dlgMsg, activity.getString(R.string.nqn_submit), activity.getString(R.string.nqn_continue), 1);
                } else {
                    String text = activity.actionButton != null && activity.actionButton.getText() != null ? activity.actionButton.getText().toString() : "";
                    // The label picks the request: favorite sends action 0 and unfavorite sends
                    // action 1 for currentExamId. A label that matches neither does nothing.
                    if (text.equals(activity.getString(R.string.nqn_favorite))) {
                        // With no connection, a network-error toast is shown and the click returns
                        // before any request is sent.
                        if (!new NetworkChecker().isConnected(activity.context)) {
                            ToastUtil.showToast(activity.context, activity.getString(R.string.network_error));
                            return;
                        }
                        // The hint dialog appears only when the user's tip setting is on, but the
                        // favorite request is sent either way.
                        if (UserManager.getInstance(activity.context).isTipEnabled()) ConfirmDialog.show(activity.context, activity.getString(R.string.nqn_favorite_hint), R.drawable.nqn_favorite_hint_img, 1);
                        activity.submitScoreAction(activity.currentExamId, 0);
                    } else if (text.equals(activity.getString(R.string.nqn_unfavorite))) {
                        if (!new NetworkChecker().isConnected(activity.context)) {
                            ToastUtil.showToast(activity.context, activity.getString(R.string.network_error));
                            return;
                        }
                        activity.submitScoreAction(activity.currentExamId, 1);
                    }
                }
                break;
            }
            case R.id.nq_btn_menu: // menu_btn
                activity.showMenu();
                break;
            case R.id.nq_rel_submit: { // rel_submit
                // Unlike the action button, this path always shows the dialog and does not check
                // submitted. Battle time is elapsedMillis in whole minutes by integer division, so
                // 150000 ms gives 2.
                String timeMessage = activity.examType == ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE ? activity.getString(R.string.nqn_battle_used) + " " + (activity.elapsedMillis / (60 * 1000)) + " " : activity.getString(R.string.nqn_submit_used) + " " + activity.usedTime + " ";
                // Here the minute unit follows both the battle and the usedTime text, whereas the
                // action-button path adds it only after usedTime.
                String dlgMsg = activity.getString(R.string.nqn_submit_left1) + " " + unansweredCount + " " + activity.getString(R.string.nqn_submit_left2) + "\n\t" + timeMessage + activity.getString(R.string.nqn_submit_minute) + "\n" + activity.getString(R.string.nqn_submit_confirm) + activity.getString(R.string.nqn_submit_hint) + activity.getString(R.string.nqn_submit_hint2);
                activity.showMessageDialog("", dlgMsg, activity.getString(R.string.nqn_submit), activity.getString(R.string.nqn_continue), 1);
                break;
            }
            default:
                break;
        }
    }
}
