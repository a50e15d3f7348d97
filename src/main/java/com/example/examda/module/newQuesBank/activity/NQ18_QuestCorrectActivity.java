/*
 * Collects an error report for one question and sends it to the server. The question id comes from
 * the launching intent. On submit the trimmed description and the checked error kind are read and
 * posted as request type 1. Success shows the server's message and closes the screen; failure only
 * shows it.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.api.ExamRequest;
import com.example.examda.view.ToastUtil;

/**
 * 试题纠错: the user reports an error in the question (examId): its kind and what is wrong.
 */
public class NQ18_QuestCorrectActivity extends BaseActivity {

	/**
	 * Read once in onCreate from the "examId" extra, and sent unchanged with every report.
	 */
	String examId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nq18_correct_pager);
		setTitleBar(R.string.nq18_title, null, null);
		setLeftIcon(R.drawable.title_back_icon);
		examId = getIntent().getStringExtra("examId");
		findViewById(R.id.nq18_submit).setOnClickListener(v -> {
			// Trimmed, so a description of only spaces counts as empty; then a toast is shown and
			// no request is sent.
			final String content = ((EditText) findViewById(R.id.nq18_content)).getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				ToastUtil.showToast(context, R.string.nq18_content_empty);
				return;
			}
			int checked = ((RadioGroup) findViewById(R.id.nq18_types)).getCheckedRadioButtonId();
			// The answer button maps to 2, analysis to 3 and other to 4. Any other id maps to 1,
			// including -1, which RadioGroup returns when nothing is checked.
			final int errorType = checked == R.id.nq18_type_answer ? 2 : checked == R.id.nq18_type_analysis ? 3
					: checked == R.id.nq18_type_other ? 4 : 1;
			eventRegistry.request(1, new NetworkCallback() {
				@Override
				public Message doRequest() {
					return new ExamRequest().reportExamError(context, examId, errorType, content);
				}

				@Override
				public void onSuccess(Message msg) {
					ToastUtil.showToast(context, String.valueOf(msg.obj));
					// The screen closes only on success; after a failure it stays open with the
					// text kept, so the user can submit again.
					finish();
				}

				@Override
				public void onFailure(Message msg) {
					ToastUtil.showToast(context, String.valueOf(msg.obj));
				}
			});
		});
	}
}
