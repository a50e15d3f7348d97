/*
 * Lists the kept questions of the current class. The title comes from the isVip extra. A single
 * request fetches page 1 of 50 entries, and the total fills the summary while each question's
 * content becomes a row. The callback only shows a failure status; there is no loading state.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.api.ExamRequest;
import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.entitys.PaperInfo;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的题库: the questions the user keeps (favourites) in the current class; opened from the VIP
 * bank with isVip.
 */
public class NQ16_MyQuesDbActivity extends BaseActivity {

	/**
	 * Backing list of the adapter; filled once in onSuccess.
	 */
	final List<String> rows = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nq16_myquesdb_page);
		// A missing isVip extra counts as false and gives the normal title.
		setTitleBar(getIntent().getBooleanExtra("isVip", false) ? R.string.nq16_title_vip : R.string.nq16_title, null, null);
		setLeftIcon(R.drawable.title_back_icon);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows);
		((ListView) findViewById(R.id.nq16_list)).setAdapter(adapter);
		eventRegistry.request(1, new NetworkCallback() {
			@Override
			public Message doRequest() {
				// Only the first page of 50 is fetched, so the list shows at most 50 questions
				// while the summary shows the full total.
				return new ExamRequest().getClassPage(context, appState.getCurrentClass(context).getClassId(), 1, 50);
			}

			@Override
			public void onSuccess(Message msg) {
				PageResult<?> page = (PageResult<?>) msg.obj;
				((TextView) findViewById(R.id.nq16_summary)).setText(getString(R.string.nq16_summary, page.getTotal()));
				// With no data only the total is shown, and the list stays empty.
				if (page.getData() != null) {
					for (QuestionDetailEntity question : ((PaperInfo) page.getData()).getQuestions()) {
						rows.add(question.getContent());
					}
				}
				// The adapter is notified even when no rows were added.
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(Message msg) {
				// Failure shows a status with this callback as the retry.
				showStatus(R.drawable.icon_no_data, String.valueOf(msg.obj), this, true);
			}
		});
	}
}
