package com.example.examda.module.newQuesBank.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

import com.example.examda.module.newQuesBank.utils.HtmlImageGetter;
import com.example.examda.module.newQuesBank.utils.HtmlTagHandler;

/**
 * 题干/解析 text shown as HTML, its pictures from the exam's question folder (appState.pagePath).
 */
@SuppressLint("HandlerLeak")
class AnalysisTextHandler extends Handler {
    final NQ09_NewExamActivity activity;
    private final String htmlText;
    private final TextView textView;

    AnalysisTextHandler(NQ09_NewExamActivity activity, String htmlText, TextView textView) {
        this.activity = activity;
        this.htmlText = htmlText;
        this.textView = textView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && textView != null) {
            String dir = activity.appState.pagePath;
            textView.setText(Html.fromHtml(htmlText, new HtmlImageGetter(activity.context, textView, dir),
                    new HtmlTagHandler(activity.context, dir)));
        }
    }
}
