/*
 * Click handler for the True image of a true/false question, the mirror of
 * JudgeFalseClickListener. Each click toggles the answer "1" in answerMap. It selects "1" when
 * nothing or "0" is stored, and clears it when "1" is stored, updating both images. Under
 * showAnswerPref, flag "0" keeps the False image checked. A click that leaves an answer triggers
 * submission, recording and a delayed advance step.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.base.QuesTypeEnum;
import com.example.examda.data.UserManager;
import com.example.examda.view.dialog.ConfirmDialog;
import com.bravoza.library.methods.network.NetworkChecker;

class JudgeTrueClickListener implements View.OnClickListener {
    private final ImageView trueImage;
    private final String examId;
    private final String flag;
    final NQ04_NewExActivity activity;
    private final ImageView falseImage;

    JudgeTrueClickListener(NQ04_NewExActivity activity, String examId, ImageView trueImage, String flag, ImageView falseImage) {
        this.activity = activity;
        this.examId = examId;
        this.trueImage = trueImage;
        this.flag = flag;
        this.falseImage = falseImage;
    }

    @Override
    public void onClick(View view) {
        boolean isLogin;
        // A revealed answer blocks every change.
        if (!this.activity.isAnswerRevealed(this.examId)) {
            // No stored answer yet: "1" is stored and the True image is checked.
            if (!this.activity.answerMap.containsKey(this.examId)) {
                this.activity.answerMap.put(this.examId, "1");
                this.trueImage.setImageResource(this.activity.judgeTrueCheckedImg.resourceId);
                // With the show-answer setting with flag "0", the false image shows its correct icon instead of
                // the normal one.
                if (!this.flag.equals("0") || !this.activity.showAnswerPref) {
                    this.falseImage.setImageResource(this.activity.judgeFalseNormalImg.resourceId);
                } else {
                    this.falseImage.setImageResource(this.activity.judgeFalseCheckedImg.resourceId);
                }
            } else if (this.activity.answerMap.get(this.examId).equals("1")) {
                this.trueImage.setImageResource(this.activity.judgeTrueNormalImg.resourceId);
                this.activity.answerMap.remove(this.examId);
                if (this.flag.equals("0") && this.activity.showAnswerPref) {
                    this.falseImage.setImageResource(this.activity.judgeFalseCheckedImg.resourceId);
                }
                // When flag is not "1", clearing the answer shows a hint dialog, but only to a
                // logged-in user.
                if (!this.flag.equals("1")) {
                    if (UserManager.getInstance(this.activity.context).isLoggedIn()) {
                        isLogin = true;
                    } else {
                        isLogin = false;
                    }
                    if (isLogin) {
                        ConfirmDialog.show(this.activity.context, this.activity.getString(R.string.nqn_answer_hint), R.drawable.nqn_answer_hint_img, 0);
                    }
                }
            } else {
                // The stored answer was "0", so it becomes "1", and the False image is set as on a
                // first click.
                this.activity.answerMap.put(this.examId, "1");
                this.trueImage.setImageResource(this.activity.judgeTrueCheckedImg.resourceId);
                if (!this.flag.equals("0") || !this.activity.showAnswerPref) {
                    this.falseImage.setImageResource(this.activity.judgeFalseNormalImg.resourceId);
                } else {
                    this.falseImage.setImageResource(this.activity.judgeFalseCheckedImg.resourceId);
                }
            }
            // Only a held answer is sent. Submission needs network. Recording, refresh and the
            // delayed advance are skipped in displayAnalyze.
            if (this.activity.answerMap.containsKey(this.examId)) {
                // Submission depends on a fresh connectivity check. Recording does not.
                if (new NetworkChecker().isConnected(this.activity.context)) {
                    this.activity.submitAnswer(this.examId, "1", QuesTypeEnum.JUDGEMENTQUES.TYPEVALUE);
                }
                if (!this.activity.displayAnalyze) {
                    this.activity.recordAnswer("1", this.examId);
                    // After 500 ms AutoAdvanceHandler gets "1_"+flag. With the show-answer setting it advances
                    // only when flag is "1".
                    Message message = Message.obtain(this.activity.delayHandler);
                    message.what = 1;
                    message.obj = "1_" + this.flag;
                    this.activity.delayHandler.sendMessageDelayed(message, 500);
                    // Called immediately, ahead of the 500 ms advance.
                    this.activity.promptSubmitOnLast();
                }
            }
        }
    }
}
