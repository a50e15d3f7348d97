/*
 * A click calls setSelection with the button's position and 2, then stores the button's chapterId
 * in selectedId, replacing any earlier choice.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 题量 chosen: the button is marked and the amount kept.
 */
class ChapterItemClickListener implements View.OnClickListener {

    private final NQ03_ChapterFilterActivity activity;
    private final int position;
    private final int chapterId;

    ChapterItemClickListener(NQ03_ChapterFilterActivity activity, int position, int chapterId) {
        this.activity = activity;
        this.position = position;
        this.chapterId = chapterId;
    }

    @Override
    public void onClick(View v) {
        activity.setSelection(position, 2);
        // The id kept is chapterId, not the position.
        activity.selectedId = chapterId;
    }
}
