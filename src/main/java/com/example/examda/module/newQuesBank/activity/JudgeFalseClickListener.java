/*
 * Click handler for the False image of a true/false question. Each click toggles the answer "0" in
 * the activity's answerMap. It selects "0" when there is no answer or a different one, and clears
 * it when "0" is already held, updating both images to match. Under showAnswerPref, flag "1" keeps
 * the True image checked. A click that leaves an answer in the map triggers submission, recording
 * and a delayed advance step.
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

class JudgeFalseClickListener implements View.OnClickListener {
    private final ImageView falseImage;
    private final String examId;
    private final String flag;
    final NQ04_NewExActivity activity;
    private final ImageView trueImage;

    JudgeFalseClickListener(NQ04_NewExActivity activity, String examId, ImageView falseImage, String flag, ImageView trueImage) {
        this.activity = activity;
        this.examId = examId;
        this.falseImage = falseImage;
        this.flag = flag;
        this.trueImage = trueImage;
    }

    @Override
    public void onClick(View view) {
        boolean isLogin;
        // Nothing changes once isAnswerRevealed is true for the question.
        if (!this.activity.isAnswerRevealed(this.examId)) {
            // First click with no stored answer: "0" is stored and the False image shows as
            // checked.
            if (!this.activity.answerMap.containsKey(this.examId)) {
                this.activity.answerMap.put(this.examId, "0");
                this.falseImage.setImageResource(this.activity.judgeFalseCheckedImg.resourceId);
                // With the show-answer setting with flag "1", the true image shows its correct icon instead of
                // the normal one.
                if (!this.flag.equals("1") || !this.activity.showAnswerPref) {
                    this.trueImage.setImageResource(this.activity.judgeTrueNormalImg.resourceId);
                } else {
                    this.trueImage.setImageResource(this.activity.judgeTrueCheckedImg.resourceId);
                }
            } else if (this.activity.answerMap.get(this.examId).equals("0")) {
                this.falseImage.setImageResource(this.activity.judgeFalseNormalImg.resourceId);
                this.activity.answerMap.remove(this.examId);
                if (this.flag.equals("1") && this.activity.showAnswerPref) {
                    this.trueImage.setImageResource(this.activity.judgeTrueCheckedImg.resourceId);
                }
                // When flag is not "0", clearing the answer shows a hint dialog to a logged-in
                // user.
                if (!this.flag.equals("0")) {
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
                // The stored answer was "1", so it switches to "0". The True image is reset the
                // same way as on a first click.
                this.activity.answerMap.put(this.examId, "0");
                this.falseImage.setImageResource(this.activity.judgeFalseCheckedImg.resourceId);
                if (!this.flag.equals("1") || !this.activity.showAnswerPref) {
                    this.trueImage.setImageResource(this.activity.judgeTrueNormalImg.resourceId);
                } else {
                    this.trueImage.setImageResource(this.activity.judgeTrueCheckedImg.resourceId);
                }
            }
            // Only a held answer is sent. Submission needs network. Recording, refresh and the
            // delayed advance are skipped in displayAnalyze.
            if (this.activity.answerMap.containsKey(this.examId)) {
                // A new NetworkChecker is asked on each click. When offline, submitAnswer is
                // skipped but recordAnswer still runs.
                if (new NetworkChecker().isConnected(this.activity.context)) {
                    this.activity.submitAnswer(this.examId, "0", QuesTypeEnum.JUDGEMENTQUES.TYPEVALUE);
                }
                if (!this.activity.displayAnalyze) {
                    this.activity.recordAnswer("0", this.examId);
                    // After 500 ms AutoAdvanceHandler gets "0_"+flag. With the show-answer setting it advances
                    // only when flag is "0".
                    Message message = Message.obtain(this.activity.delayHandler);
                    message.what = 1;
                    message.obj = "0_" + this.flag;
                    this.activity.delayHandler.sendMessageDelayed(message, 500);
                    // promptSubmitOnLast runs right away, before the delayed advance message
                    // arrives.
                    this.activity.promptSubmitOnLast();
                }
            }
        }
    }
}
