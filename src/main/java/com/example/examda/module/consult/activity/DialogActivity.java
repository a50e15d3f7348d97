/*
 * A comment input dialog. It holds the text field and connects the send button, the cancel button
 * and the area outside the dialog to their listeners. Each listener is given this activity.
 */
package com.example.examda.module.consult.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;

/**
 * 输入框: the user types a comment or reply and sends it; the text returns as "edittext" with
 * RESULT_OK.
 */
public class DialogActivity extends BaseActivity {

	EditText inputView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.log10_commentsdialog);
		// The input field is found before the listeners are created, so the listeners can reach it
		// through the activity.
		inputView = (EditText) findViewById(R.id.dialog_input);
		findViewById(R.id.dialog_send).setOnClickListener(new DialogConfirmListener(this));
		findViewById(R.id.dialog_cancel).setOnClickListener(new DialogCancelListener(this));
		// The area outside the dialog gets its own close listener, separate from the cancel
		// button's.
		findViewById(R.id.dialog_outside).setOnClickListener(new DialogCloseListener(this));
	}
}
