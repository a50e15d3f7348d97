package com.example.examda.module.newQuesBank.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.example.examda.module.newQuesBank.utils.HtmlImageGetter;
import com.example.examda.module.newQuesBank.utils.HtmlTagHandler;

/**
 * Renders htmlText into the given TextView when a message with what 1 arrives. Parsing and setText
 * run on this handler's thread. Other codes are ignored.
 */
class HtmlTextHandler extends Handler {
    private final TextView contentView;
    final NQ04_NewExActivity activity;
    private final String htmlText;

    HtmlTextHandler(NQ04_NewExActivity activity, String htmlText, TextView textView) {
        this.activity = activity;
        this.htmlText = htmlText;
        this.contentView = textView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // The image getter and tag handler get the same path string, so change both together.
            Spanned quesStr = Html.fromHtml(this.htmlText, new HtmlImageGetter(this.activity.context, this.contentView, "/.233/233/TIKU"), new HtmlTagHandler(this.activity.context, "/.233/233/TIKU"));
            this.contentView.setText(quesStr);
        }
    }
}
