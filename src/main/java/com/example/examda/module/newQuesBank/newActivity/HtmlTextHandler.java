/*
 * Handler that, on message 1, renders a stored HTML string into a stored TextView using the app's
 * image getter and tag handler with the same storage path. It ignores other messages.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

import com.example.examda.module.newQuesBank.utils.HtmlImageGetter;
import com.example.examda.module.newQuesBank.utils.HtmlTagHandler;

class HtmlTextHandler extends Handler {
    final NQ09_NewExamActivity activity;
    private final String html;
    private final TextView textView;

    HtmlTextHandler(NQ09_NewExamActivity nQ09_NewExamActivity, String str, TextView textView) {
        this.activity = nQ09_NewExamActivity;
        this.html = str;
        this.textView = textView;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            // setText runs on the thread whose looper the handler uses, so that must be the
            // TextView's UI thread.
            this.textView.setText(Html.fromHtml(this.html, new HtmlImageGetter(this.activity.context, this.textView, "/.233/233/TIKU"), new HtmlTagHandler(this.activity.context, "/.233/233/TIKU")));
        }
    }
}
