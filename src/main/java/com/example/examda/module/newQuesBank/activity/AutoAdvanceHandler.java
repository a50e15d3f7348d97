/*
 * Handles the delayed message that the judge listeners post, and either moves the activity's pager
 * to the next question or loads more questions. A message with what 1 carries a tag of the form
 * answer_flag. The handler reads the activity's currentIndex, pageAdapter, autoNext,
 * showAnswerPref, questionCount and isLoading, then either sets the pager's item or calls
 * loadNextPage.
 */
package com.example.examda.module.newQuesBank.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

class AutoAdvanceHandler extends Handler {
    final NQ04_NewExActivity activity;

    AutoAdvanceHandler(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"HandlerLeak"})
    @Override
    public void handleMessage(Message msg) {
        boolean hasNext;
        switch (msg.what) {
            case 1:
                String tag = msg.obj.toString();
                int pageCount = 0;
                // The tag is split at its first underscore. Example: "1_0" gives examId "1" and
                // choiceType "0", so the two halves don't match.
                String examId = tag != null ? tag.substring(0, tag.indexOf("_")) : "";
                String choiceType = tag != null ? tag.substring(tag.indexOf("_") + 1) : "";
                // With no adapter, pageCount stays 0 and hasNext is false.
                int nextPosition = this.activity.currentIndex + 1;
                if (this.activity.pageAdapter != null) {
                    pageCount = this.activity.pageAdapter.getPageCount();
                }
                if (nextPosition < pageCount) {
                    hasNext = true;
                } else {
                    hasNext = false;
                }
                // Advances only when a next page exists and autoNext is on. With the show-answer setting
                // both halves of the tag must also match, as with a judge answer equal to its
                // flag.
                if (hasNext && this.activity.autoNext && (!this.activity.showAnswerPref || (this.activity.showAnswerPref && choiceType.equals(examId)))) {
                    this.activity.pageAdapter.setCurrentItem(nextPosition);
                    break;
                } else if (this.activity.currentIndex == pageCount - 1 && pageCount < this.activity.questionCount && !this.activity.isLoading) {
                    this.activity.savedIndex = pageCount - 1;
                    this.activity.loadNextPage();
                    break;
                }
                break;
        }
        super.handleMessage(msg);
    }
}
