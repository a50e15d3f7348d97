/*
 * Renders an HTML string into a TextView when it receives a message with what 1. It uses an
 * HtmlImageGetter and an HtmlTagHandler bound to one picture folder. Messages with any other what
 * value are ignored.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.example.examda.module.newQuesBank.utils.HtmlImageGetter;
import com.example.examda.module.newQuesBank.utils.HtmlTagHandler;

class HtmlTextHandler extends Handler {
    private final TextView contentView;
    final NQ_BaseActivity activity;
    private final String htmlText;
    // Folder of the question's pictures.
    private final String dir;

    /**
     * Without a folder argument, a fixed default folder is used.
     */
    HtmlTextHandler(NQ_BaseActivity activity, String htmlText, TextView textView) {
        this(activity, htmlText, textView, "/.233/233/TIKU");
    }

    HtmlTextHandler(NQ_BaseActivity activity, String htmlText, TextView textView, String dir) {
        this.activity = activity;
        this.htmlText = htmlText;
        this.contentView = textView;
        this.dir = dir;
    }

    @Override
    public void handleMessage(Message msg) {
        // Parsing happens when the message is handled, on this handler's looper thread, not when
        // the handler is built. The image getter also receives the target view.
        if (msg.what == 1) {
            // The image getter and tag handler get the same folder.
            Spanned quesStr = Html.fromHtml(this.htmlText, new HtmlImageGetter(this.activity.context, this.contentView, dir), new HtmlTagHandler(this.activity.context, dir));
            this.contentView.setText(quesStr);
        }
    }
}
