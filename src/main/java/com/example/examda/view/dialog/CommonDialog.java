/*
 * Builds a two-button dialog through ConfirmDialog.create and then colours it. The message is
 * assembled from prefix, highlight and suffix with a colour span on each piece, and each button
 * text gets its own colour. A colour string that does not parse leaves the layout's colour, so it
 * never stops the dialog from showing.
 */
package com.example.examda.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.example.examda.R;

/**
 * 通用两键对话框 with colours given by the caller: the message is prefix + highlight + suffix,
 * the highlight in its own colour (for example the count of unanswered questions), and each
 * button has its own text colour. Colours are strings such as "#ffe13b29"; an empty or unknown
 * colour keeps the layout's colour.
 */
public class CommonDialog {

	public static void show(Context context, String highlight, String prefix, String suffix,
			String highlightColor, String textColor, String leftText, String rightText,
			String leftColor, String rightColor, View.OnClickListener leftListener,
			View.OnClickListener rightListener, boolean cancelable) {
		// Pieces keep the order prefix, highlight, suffix. An empty or null piece is skipped, so a
		// missing prefix leaves the highlight first.
		SpannableStringBuilder message = new SpannableStringBuilder();
		appendColored(message, prefix, textColor);
		appendColored(message, highlight, highlightColor);
		appendColored(message, suffix, textColor);

		// A null title hides the title line. create wraps each listener so that a button click
		// also dismisses the dialog.
		Dialog dialog = ConfirmDialog.create(context, null, message, leftText, rightText,
				leftListener, rightListener, cancelable);
		// The buttons are found only after create has set the content view. A null leftText hides
		// the left button, but its colour is still set.
		setTextColor((TextView) dialog.findViewById(R.id.dialog_left_btn), leftColor);
		setTextColor((TextView) dialog.findViewById(R.id.dialog_right_btn), rightColor);
		dialog.show();
	}

	private static void appendColored(SpannableStringBuilder builder, String text, String color) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		// start marks where this piece begins, so the span covers only the text just appended.
		int start = builder.length();
		builder.append(text);
		Integer value = parseColor(color);
		if (value != null) {
			// With EXCLUSIVE_EXCLUSIVE the span does not grow over the next piece appended after
			// it.
			builder.setSpan(new ForegroundColorSpan(value), start, builder.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	private static void setTextColor(TextView view, String color) {
		Integer value = parseColor(color);
		if (value != null) {
			view.setTextColor(value);
		}
	}

	/**
	 * Null when the text is empty or not a colour.
	 */
	private static Integer parseColor(String color) {
		if (TextUtils.isEmpty(color)) {
			return null;
		}
		try {
			// Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of colour names; anything else
			// throws IllegalArgumentException, which becomes null here.
			return Color.parseColor(color);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
