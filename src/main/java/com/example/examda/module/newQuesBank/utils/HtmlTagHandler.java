/*
 * Underlines the text between <u> and </u> while Html builds the spanned text: the opening tag
 * records where the output stands, and the closing tag spans from there to the current end. Every
 * other tag is ignored here.
 */
package com.example.examda.module.newQuesBank.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.UnderlineSpan;

import org.xml.sax.XMLReader;

/**
 * 题目 HTML 的其它标签: the fill-in blanks written as &lt;u&gt; ... &lt;/u&gt; are underlined; other tags
 * keep their text, as Html leaves them.
 */
public class HtmlTagHandler implements Html.TagHandler {

    /**
     * Output position of the last opening <u>, or -1 when none is open. A nested <u> overwrites
     * it, so only the innermost range gets underlined.
     */
    private int underlineStart = -1;

    /** The context and the image folder are not needed to underline; the callers pass them as they pass HtmlImageGetter's. */
    public HtmlTagHandler(Context context, String dir) {
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"u".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            underlineStart = output.length();
        } else if (underlineStart >= 0 && underlineStart < output.length()) {
            output.setSpan(new UnderlineSpan(), underlineStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            underlineStart = -1;
        }
    }
}
