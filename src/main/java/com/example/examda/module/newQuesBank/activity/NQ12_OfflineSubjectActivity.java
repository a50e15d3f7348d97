/*
 * Shows the outline of the current class. One request, fired in onCreate, fetches the class's
 * chapters, and every chapter and each of its children becomes a row with its question count. The
 * rows list is owned by the activity and backs the adapter, so rows are added to it and the
 * adapter is then notified.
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
import com.example.examda.module.newQuesBank.entitys.ChapterEntity;
import com.example.examda.module.newQuesBank.entitys.ObjectPair;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试大纲 / 离线科目: the chapters of the current class, each with its number of questions.
 */
public class NQ12_OfflineSubjectActivity extends BaseActivity {

	/**
	 * Backing list of the adapter; rows are added here, never to the adapter.
	 */
	final List<String> rows = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	TextView summaryText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nq12_offlinesubjdb);
		setTitleBar(R.string.nq12_title, null, null);
		setLeftIcon(R.drawable.title_back_icon);
		summaryText = (TextView) findViewById(R.id.nq12_summary);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows);
		((ListView) findViewById(R.id.nq12_list)).setAdapter(adapter);
		eventRegistry.request(1, new NetworkCallback() {
			@Override
			public Message doRequest() {
				// Only the class id varies; the other three arguments are fixed.
				return new ExamRequest().getCategoryQuestions(context, appState.getCurrentClass(context).getClassId(), "0", "0", 0);
			}

			@Override
			public void onStart() {
				showLoading();
			}

			@Override
			public void onSuccess(Message msg) {
				hideLoading();
				// The chapters are the second element of the returned pair.
				List<?> chapters = (List<?>) ((ObjectPair) msg.obj).getSecond();
				summaryText.setText(appState.getCurrentClass(context).getClassCname());
				for (Object item : chapters) {
					ChapterEntity chapter = (ChapterEntity) item;
					// Top-level chapters are added first, each followed directly by its children.
					rows.add(getString(R.string.nq12_row, chapter.getName(), chapter.getQuestionCount()));
					for (ChapterEntity child : chapter.getChildren()) {
						// Children are marked by four leading spaces, since the list has a single
						// text view per row.
						rows.add("    " + getString(R.string.nq12_row, child.getName(), child.getQuestionCount()));
					}
				}
				// A single notify after every row is in place redraws the list once.
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(Message msg) {
				// Failure shows msg.obj as text and passes this callback, so a tap can run the
				// same request again.
				showStatus(R.drawable.icon_no_data, String.valueOf(msg.obj), this, true);
			}

			@Override
			public void onNoNetwork(Message msg) {
				showStatus(R.drawable.icon_no_network, getString(R.string.network_error), this, true);
			}
		});
	}
}
