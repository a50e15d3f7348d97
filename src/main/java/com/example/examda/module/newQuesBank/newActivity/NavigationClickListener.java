/*
 * Dispatches clicks from the question screen's controls by view id: back, previous or next page,
 * toggling the current question's favourite state, or opening the answer card. It reads and
 * changes shared state on the activity, such as the page adapter, the exam list, the favourite id
 * lists and the appState flags. Before calling openAnswerCard it refills the static examDtoList.
 * Any other id does nothing.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.app.Activity;
import android.view.View;

import com.example.examda.R;
import com.example.examda.data.UserManager;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;

class NavigationClickListener implements View.OnClickListener {
    final NQ04_NewExActivity activity;


    NavigationClickListener(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                this.activity.onBackPressed();
                break;
            case R.id.ll_card:
                // Moves back one page only when a view pager exists and the current item is above
                // 0; e.g. item 0 gives -1, which is blocked.
                if (!(this.activity.viewPager == null || this.activity.viewPager.getCurrentItem() - 1 <= -1)) {
                    this.activity.pageAdapter.setCurrentItem(this.activity.viewPager.getCurrentItem() - 1);
                }
                break;
            case R.id.ll_next: {
                // With no pageAdapter the count is 0, so the bounds check below blocks the move.
                int pageCount = this.activity.pageAdapter != null ? this.activity.pageAdapter.getPageCount() : 0;
                // E.g. with 5 pages on item 4, nextPosition is 5, which is not below 5, so the
                // last page stays put.
                int nextPosition = this.activity.viewPager != null ? this.activity.viewPager.getCurrentItem() + 1 : 0;
                if (nextPosition < pageCount) {
                    this.activity.pageAdapter.setCurrentItem(nextPosition);
                }
                break;
            }
            case R.id.ll_collect: {
                View viewByPosition = this.activity.pageAdapter != null ? this.activity.pageAdapter.getCurrentView() : null;
                // This is the question entry at currentPosition, or null when the list is missing
                // or the position is past its end. A null entry skips the whole favourite step.
                NQuestionDetailEntity.ExamDtoListBean examDtoListBean = (this.activity.examList == null || this.activity.currentPosition >= this.activity.examList.size()) ? null : this.activity.examList.get(this.activity.currentPosition);
                // The branch is chosen by matching the favourite view's current text against two
                // string resources. Text matching neither only records the id and refreshes the
                // page.
                String favText = this.activity.favTextView.getText().toString();
                String examId = examDtoListBean != null ? examDtoListBean.getExamId() : "";
                if (examDtoListBean != null) {
                    if (favText.equals(this.activity.getString(R.string.nqn_favorite))) {
                        // The favourite change needs a network connection; without one a
                        // toast is shown and nothing else changes.
                        if (!new com.bravoza.library.methods.network.NetworkChecker().isConnected(this.activity.context)) {
                            ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.network_error));
                            break;
                        }
                        // In the two favourite-list exam types the change is kept only in
                        // favIdList, unfavIdList and an appState flag; changeFavorite is not
                        // called.
                        if (this.activity.examType == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE || this.activity.examType == ExamTypeEnum.VIPFAVQUES.TYPEVALUE) {
                            if (this.activity.favIdList != null && this.activity.favIdList.contains(examId)) {
                                this.activity.favIdList.remove(examId);
                            }
                            if (this.activity.unfavIdList != null && !this.activity.unfavIdList.contains(examId)) {
                                this.activity.unfavIdList.add(examId);
                            }
                            if (this.activity.examType == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE) {
                                // The flag is set on removal as on addition; which flag
                                // depends on FAVEXAMTYPE or VIPFAVQUES.
                                this.activity.appState.favListChanged = true;
                            } else {
                                this.activity.appState.vipFavListChanged = true;
                            }
                        } else {
                            // In the other exam types, the activity's changeFavorite does the work
                            // with 0 in this branch, and the favourite hint dialog may follow.
                            this.activity.changeFavorite(examId, 0);
                            if (UserManager.getInstance(this.activity.context).isShowFavHint()) {
                                ConfirmDialog.show(this.activity.context, this.activity.getString(R.string.nqn_favorite_hint), R.drawable.nqn_favorite_hint_img, 1);
                            }
                        }
                    } else if (favText.equals(this.activity.getString(R.string.nqn_unfavorite))) {
                        // As above, the break leaves the switch, so without a network connection
                        // the id is not recorded and the page is not refreshed.
                        if (!new com.bravoza.library.methods.network.NetworkChecker().isConnected(this.activity.context)) {
                            ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.network_error));
                            break;
                        }
                        // Mirrors the branch above: the id goes back into favIdList and out of
                        // unfavIdList, each without duplicates.
                        if (this.activity.examType == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE || this.activity.examType == ExamTypeEnum.VIPFAVQUES.TYPEVALUE) {
                            if (!this.activity.favIdList.contains(examId)) {
                                this.activity.favIdList.add(examId);
                            }
                            if (this.activity.unfavIdList != null && this.activity.unfavIdList.contains(examId)) {
                                this.activity.unfavIdList.remove(examId);
                            }
                            if (this.activity.examType == ExamTypeEnum.FAVEXAMTYPE.TYPEVALUE) {
                                this.activity.appState.favListChanged = true;
                            } else {
                                this.activity.appState.vipFavListChanged = true;
                            }
                        } else {
                            // Outside the favourite-list types, changeFavorite is called with 1
                            // and no hint is shown.
                            this.activity.changeFavorite(examId, 1);
                        }
                    }
                    // Each changed id is kept once in changedIdList.
                    if (this.activity.changedIdList != null && !this.activity.changedIdList.contains(examId)) {
                        this.activity.changedIdList.add(examId);
                    }
                    if (viewByPosition != null) {
                        // The current page is redrawn from the entry's user answer and correct
                        // answer, then its video analysis is shown. Both happen only when the
                        // adapter has a current view.
                        this.activity.refreshAnswerView(viewByPosition, examDtoListBean.getUserAnswer(), examDtoListBean.getAnswer(), examId, false, true);
                    }
                    String analysisVideo = examDtoListBean.getVideoAnalysis();
                    String coverUrl = examDtoListBean.getVideoCoverUrl();
                    if (viewByPosition != null) {
                        this.activity.showVideoAnalysis(viewByPosition, analysisVideo, coverUrl);
                    }
                }
                break;
            }
            case R.id.ll_files:
                // An empty but non-null filtered list is first refilled from examList by the
                // helper's collectWrongAnswers.
                if (this.activity.filteredExamList != null && this.activity.filteredExamList.size() == 0) {
                    this.activity.filteredExamList = this.activity.examHelper.collectWrongAnswers(this.activity.context, this.activity.examList, this.activity.filteredExamList);
                }
                // examDtoList is static and shared; it gets the filtered list only when
                // filtering is on and that list is non-empty, otherwise the full examList.
                if (!this.activity.useFilteredList || this.activity.filteredExamList == null || this.activity.filteredExamList.size() <= 0 || NQ04_NewExActivity.examDtoList == null) {
                    if (NQ04_NewExActivity.examDtoList != null) {
                        NQ04_NewExActivity.examDtoList.clear();
                        NQ04_NewExActivity.examDtoList.addAll(this.activity.examList);
                    }
                } else {
                    NQ04_NewExActivity.examDtoList.clear();
                    NQ04_NewExActivity.examDtoList.addAll(this.activity.filteredExamList);
                }
                // The activity is registered with appState and its position saved before the
                // answer card opens. The saveAnswerType intent extra defaults to 0.
                this.activity.appState.addActivity((Activity) this.activity.context);
                this.activity.savePosition(this.activity.currentPosition);
                this.activity.openAnswerCard(this.activity.context, this.activity.examType, false, null, 0L, this.activity.getIntent().getIntExtra("saveAnswerType", 0), this.activity.examSource, this.activity.examExtra, null, this.activity.cardConfig, false);
                return;
            default:
                return;
        }
    }
}
