/*
 * Builds and shows the app's standard dialog from one layout: a title line, a message, a detail
 * line, and left and right buttons separated by a divider. Each public show overload resolves its
 * texts and calls create, which wires every button through ConfirmClickListener so a click runs
 * its listener and then dismisses. Only the icon-tip overload uses a different layout. Callers
 * choose a variant by the types of their arguments alone.
 */
package com.example.examda.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.R;

/**
 * 提示/确认对话框: a title, a message and one or two buttons. A button click runs its listener
 * (when not null) and closes the dialog. Unless a caller says otherwise, the back key and outside
 * touches do not close it, so one of the buttons must be pressed.
 */
public class ConfirmDialog {

	/**
	 * One button, texts from resources.
	 */
	public static void show(Context context, int titleRes, String message, int buttonRes,
			View.OnClickListener listener) {
		// Resource ids are turned into strings before the string overload is called. An id that
		// does not exist throws Resources.NotFoundException.
		show(context, context.getString(titleRes), message, context.getString(buttonRes), listener);
	}

	/**
	 * One button.
	 */
	public static void show(Context context, String title, String message, String buttonText,
			View.OnClickListener listener) {
		// A null left text tells create to hide the left button and the divider, so the only
		// button is the right one.
		create(context, title, message, null, buttonText, null, listener, false).show();
	}

	/**
	 * Two buttons, texts from resources.
	 */
	public static void show(Context context, int titleRes, String message, int leftRes, int rightRes,
			View.OnClickListener leftListener, View.OnClickListener rightListener) {
		show(context, context.getString(titleRes), message, context.getString(leftRes),
				context.getString(rightRes), leftListener, rightListener);
	}

	/**
	 * Two buttons.
	 */
	public static void show(Context context, String title, String message, String leftText,
			String rightText, View.OnClickListener leftListener, View.OnClickListener rightListener) {
		// Defaults to not cancelable, so only a button closes the dialog.
		show(context, title, message, leftText, rightText, leftListener, rightListener, false);
	}

	/**
	 * Two buttons; cancelable lets the back key and outside touches close the dialog without
	 * running either listener.
	 */
	public static void show(Context context, String title, String message, String leftText,
			String rightText, View.OnClickListener leftListener, View.OnClickListener rightListener,
			boolean cancelable) {
		// When cancelable is true, closing by the back key or an outside touch runs neither
		// listener, so callers cannot count on one of them always running.
		create(context, title, message, leftText, rightText, leftListener, rightListener, cancelable).show();
	}

	/**
	 * Two buttons, with a second line under the message (for example the saved reminders under the
	 * area and class).
	 */
	public static void show(Context context, String title, String message, String detail,
			String leftText, String rightText, View.OnClickListener leftListener,
			View.OnClickListener rightListener) {
		Dialog dialog = create(context, title, message, leftText, rightText, leftListener, rightListener, false);
		TextView detailView = (TextView) dialog.findViewById(R.id.dialog_detail);
		// Only this overload shows the detail line. A null detail still makes it visible, with
		// empty text.
		detailView.setText(detail);
		detailView.setVisibility(View.VISIBLE);
		dialog.show();
	}

	/**
	 * Tip with an icon over the message and no buttons; a touch on it or outside it closes it. The
	 * type is the kind of tip the caller shows (0 for the answer tip, 1 for the favourite tip); both
	 * kinds look the same.
	 */
	public static void show(Context context, String message, int iconRes, int type) {
		// Inflated with a null parent, since the dialog sets the view as its content itself.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_icon_tip, null);
		Dialog dialog = new Dialog(context, R.style.transProgressDialog);
		dialog.setContentView(view);
		// Unlike the dialogs from create, this tip always closes on the back key or an outside
		// touch.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		((ImageView) view.findViewById(R.id.icon_tip_image)).setImageResource(iconRes);
		((TextView) view.findViewById(R.id.icon_tip_text)).setText(message);
		// A touch anywhere on the content also dismisses it, so the tip needs no button.
		view.setOnClickListener(new DismissClickListener(dialog));
		dialog.show();
	}

	/**
	 * Exam pause: shows how many questions are left and the minutes used; the one button resumes.
	 */
	public static void show(Context context, String leftCount, String minutes,
			View.OnClickListener resumeListener) {
		// dialog_pause_msg is a format string that takes leftCount and then minutes, in that
		// order. The resume button is the only one and carries resumeListener.
		create(context, context.getString(R.string.dialog_pause_title),
				context.getString(R.string.dialog_pause_msg, leftCount, minutes), null,
				context.getString(R.string.dialog_pause_resume), null, resumeListener, false).show();
	}

	/**
	 * Tip for content that is open only after paying.
	 */
	public static void show(Context context) {
		// Both listeners are null, so the single button only dismisses.
		create(context, context.getString(R.string.dialog_prompt_title),
				context.getString(R.string.dialog_pay_tip_msg), null,
				context.getString(R.string.dialog_btn_know), null, null, false).show();
	}

	/**
	 * Asks before a voice code is sent to the given phone; the confirm button runs the listener.
	 */
	public static void show(Context context, String phone, View.OnClickListener confirmListener) {
		// The cancel button has no listener and only dismisses. phone fills the message's format
		// argument.
		create(context, context.getString(R.string.dialog_voice_title),
				context.getString(R.string.dialog_voice_msg, phone),
				context.getString(R.string.dialog_btn_cancel), context.getString(R.string.dialog_btn_ok),
				null, confirmListener, false).show();
	}

	/**
	 * Builds the dialog without showing it. An empty title hides the title line; a null left text
	 * leaves only the right button.
	 */
	static Dialog create(Context context, CharSequence title, CharSequence message,
			CharSequence leftText, CharSequence rightText, View.OnClickListener leftListener,
			View.OnClickListener rightListener, boolean cancelable) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
		Dialog dialog = new Dialog(context, R.style.transProgressDialog2);
		dialog.setContentView(view);
		// The back key and outside touches follow the same flag, so a dialog can be closed both
		// ways or only by a button.
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelable);

		TextView titleView = (TextView) view.findViewById(R.id.dialog_title);
		// TextUtils.isEmpty treats null and "" alike, so both hide the title.
		if (TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}
		((TextView) view.findViewById(R.id.dialog_message)).setText(message);

		TextView leftButton = (TextView) view.findViewById(R.id.dialog_left_btn);
		// Only null hides the left button; an empty string shows an empty button. Hiding the
		// divider too leaves the right button on its own.
		if (leftText == null) {
			leftButton.setVisibility(View.GONE);
			view.findViewById(R.id.dialog_btn_divider).setVisibility(View.GONE);
		} else {
			leftButton.setText(leftText);
			// Each button gets its own wrapper bound to this dialog.
			leftButton.setOnClickListener(new ConfirmClickListener(leftListener, dialog));
		}
		TextView rightButton = (TextView) view.findViewById(R.id.dialog_right_btn);
		// The right button is always shown and always dismisses, even when rightText or its
		// listener is null.
		rightButton.setText(rightText);
		rightButton.setOnClickListener(new ConfirmClickListener(rightListener, dialog));
		// Returned without being shown, so callers can change views before show. CommonDialog
		// colours the buttons, and the detail overload fills its line, in this gap.
		return dialog;
	}
}
