/*
 * Fills one pager page for NQ04_NewExActivity. For a position, it may trigger the next page load,
 * then picks the question from questionList or pendingQuestions and reuses or inflates the page
 * view. It binds the view, updates the favorite icon, saves the previous page's answer, requests
 * detail for any material, sets the mark button from noteIds, and finally updates the navigation
 * buttons. It writes the activity's currentIndex, savedIndex and currentSection.
 */
package com.example.examda.module.newQuesBank.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.entitys.QuestionArrEntity;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;
import com.example.examda.util.ExamConfigHelper;

class QuestionPageAdapter extends ExamConfigHelper {
    final NQ04_NewExActivity activity;

    QuestionPageAdapter(NQ04_NewExActivity activity, ViewPager viewPager) {
        super(viewPager);
        this.activity = activity;
    }

    @Override
    protected void fillPage(ViewGroup container, int position) {
        boolean hasPendingQuestions;
        View rootView;
        QuestionDetailEntity question;
        QuestionArrEntity q;
        String mediaUrl = null;
        String examId;
        // Nothing is filled until paperInfo is set.
        if (this.activity.paperInfo != null) {
            // On the last loaded page, load the next page of questions
            if (this.activity.pageNo > 0 && position == this.activity.pageAdapter.getPageCount() - 1 && this.activity.pageAdapter.getPageCount() < this.activity.questionCount && !this.activity.isLoading) {
                // Records the last loaded index before requesting more. The isLoading check
                // keeps a second request from starting while one is pending.
                this.activity.savedIndex = this.activity.pageAdapter.getPageCount() - 1;
                this.activity.loadNextPage();
            }
            // currentIndex follows the page being filled. AutoAdvanceHandler reads it to choose
            // the next position.
            this.activity.currentIndex = position;
            if (this.activity.pendingQuestions != null && this.activity.pendingQuestions.size() > 0) {
                hasPendingQuestions = true;
            } else {
                hasPendingQuestions = false;
            }
            // Pending questions are used only when submittedFlag is set and that list is non-empty,
            // otherwise questionList. An index past the end gives null, and the page stays blank.
            if (!this.activity.submittedFlag || !hasPendingQuestions) {
                question = (this.activity.questionList == null || this.activity.questionList.size() <= position) ? null : this.activity.questionList.get(position);
            } else {
                question = (this.activity.pendingQuestions == null || this.activity.pendingQuestions.size() <= position) ? null : this.activity.pendingQuestions.get(position);
            }
            if (question != null) {
                // A container that already holds a child reuses its first child instead of
                // inflating a new layout.
                if (container.getChildCount() > 0) {
                    rootView = container.getChildAt(0);
                } else {
                    rootView = null;
                }
                if (rootView == null) {
                    rootView = View.inflate(this.activity.context, R.layout.nq04_exercisemode_nor_subitem, null);
                    container.addView(rootView);
                }
                if (rootView != null) {
                    this.activity.bindPageView(rootView, question, position);
                    RelativeLayout favoriteView = (RelativeLayout) rootView.findViewById(R.id.nq_fav_box);
                    if (favoriteView != null) {
                        this.activity.updateFavIcon(question.getExamId(), favoriteView);
                    }
                    // Filling any page except the first saves the previous page's answer. Position
                    // 0 saves nothing.
                    if (position - 1 >= 0) {
                        this.activity.saveAnswerAt(position - 1);
                    }
                }
                if (question != null) {
                    q = question.getQuestionArr();
                } else {
                    q = null;
                }
                // returnMaterial is preferred when non-null, otherwise returnQuestion is used.
                // Example: with material null and question "x", mediaUrl is "x".
                if (q != null && q.getReturnMaterial() != null) {
                    mediaUrl = q.getReturnMaterial();
                } else if (q != null) {
                    mediaUrl = q.getReturnQuestion();
                }
                if (question != null) {
                    examId = question.getExamId();
                } else {
                    examId = "";
                }
                this.activity.currentSection = examId;
                // A null or empty mediaUrl skips the detail request.
                if (mediaUrl != null && mediaUrl.length() > 0) {
                    this.activity.requestPaperDetail(mediaUrl, examId);
                }
                // A question id found in noteIds shows the marked icon and disables the button. A
                // null noteIds counts as unmarked.
                if (this.activity.noteIds == null || !this.activity.noteIds.contains(examId)) {
                    this.activity.backButton.setImageResource(R.drawable.nqn_unmarked);
                    this.activity.backButton.setEnabled(true);
                    this.activity.backButton.setClickable(true);
                } else {
                    this.activity.backButton.setImageResource(R.drawable.nqn_marked);
                    this.activity.backButton.setEnabled(false);
                    this.activity.backButton.setClickable(false);
                }
            }
            // The navigation buttons are updated even when no question exists for this position.
            this.activity.updateNavButtons(position);
        }
    }
}
