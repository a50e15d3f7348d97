/*
 * Renders one HTML string into a TextView when the handler receives message 1; other what values
 * are ignored. HtmlImageGetter resolves image tags and HtmlTagHandler handles custom tags, and
 * both get the same directory path. handleMessage runs on this Handler's Looper thread, so setText
 * happens there.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.example.examda.module.newQuesBank.utils.HtmlImageGetter;
import com.example.examda.module.newQuesBank.utils.HtmlTagHandler;

class ExamHtmlHandler extends Handler {

    final NQ04_NewExActivity activity;
    private final TextView contentView;
    private final String html;

    ExamHtmlHandler(NQ04_NewExActivity activity,String html,TextView view){
        this.activity = activity;
        this.html = html;
        contentView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 1){
            Spanned sp = Html.fromHtml(html,new HtmlImageGetter(activity.context,contentView,"/.quizapp/quizapp/TIKU"),new HtmlTagHandler(activity.context,"/.quizapp/quizapp/TIKU"));
            contentView.setText(sp);
        }
    }
}
