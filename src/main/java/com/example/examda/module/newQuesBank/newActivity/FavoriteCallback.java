/*
 * Adds one question to favorites and, in batch mode, works through a queue. Each success removes
 * the head of pendingFavoriteIds and calls addFavorite with the next id until the list is empty.
 * When the question is the one on screen, the favorite button switches to its marked image and is
 * disabled. Failures are ignored.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.view.ToastUtil;
import com.bravoza.library.methods.networking.NetworkCallback;

class FavoriteCallback extends NetworkCallback {
    private final String questionId;
    final NQ04_NewExActivity activity;

    FavoriteCallback(NQ04_NewExActivity nQ04_NewExActivity, String str) {
        this.activity = nQ04_NewExActivity;
        this.questionId = str;
    }

    @Override
    public void onFailure(Message message) {
    }

    @Override
    public void onSuccess(Message message) {
        if (message.arg2 == 10006) {
            if (questionId != null && this.activity.favoriteIds != null) {
                this.activity.favoriteIds.add(this.questionId);
            }
            // The button changes only when the favorited id matches currentExamId, so a reply for
            // a question the user has scrolled away from leaves the button alone.
            if (this.questionId.equals(this.activity.currentExamId)) {
                this.activity.favoriteButton.setImageResource(R.drawable.nqn_marked);
                this.activity.favoriteButton.setEnabled(false);
                this.activity.favoriteButton.setClickable(false);
            }
            // A single favorite shows a toast. In batch mode the toast is skipped and the next
            // queued id is requested instead, so requests go out one at a time.
            if (!this.activity.batchFavorite) {
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.nqn_favorited));
            } else if (this.activity.pendingFavoriteIds != null && this.activity.pendingFavoriteIds.size() > 0) {
                // The head is taken as the id that just finished. For example, with [a, b, c],
                // finishing a leaves [b, c] and b is requested next; when the list empties, no
                // further request is made.
                this.activity.pendingFavoriteIds.remove(0);
                if (this.activity.pendingFavoriteIds.size() > 0) {
                    this.activity.addFavorite(this.activity.pendingFavoriteIds.get(0));
                }
            }
        }
    }

    @Override
    public Message doRequest() {
        // Action 0 is passed every time, so this callback only adds favorites.
        return new ExamRequestBuilder().toggleFavorite(this.activity.context, this.questionId, 0);
    }
}
