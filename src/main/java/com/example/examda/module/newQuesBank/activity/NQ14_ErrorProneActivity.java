/*
 * Shows the error-prone questions of the current class. A single request in onCreate fetches a
 * summary; its exam count fills the header line, and each error-prone item becomes a row with its
 * content and error rate. Failures show a status with retry through the same callback.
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
import com.example.examda.module.newQuesBank.entitys.EasyErrorItem;
import com.example.examda.module.newQuesBank.entitys.ErrorSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * 易错题: the questions of the current class that users answer wrong most often, with their error
 * rate (opened with flag 1 from the bank's home).
 */
public class NQ14_ErrorProneActivity extends BaseActivity {

	/**
	 * Backing list of the adapter; rows are only added, then the adapter is notified.
	 */
	final List<String> rows = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	TextView summaryText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nq14_errorprone);
		setTitleBar(R.string.nq14_title, null, null);
		setLeftIcon(R.drawable.title_back_icon);
		summaryText = (TextView) findViewById(R.id.nq14_summary);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows);
		((ListView) findViewById(R.id.nq14_list)).setAdapter(adapter);
		eventRegistry.request(1, new NetworkCallback() {
			@Override
			public Message doRequest() {
				// The result is read as an ErrorSummary in onSuccess, so this request must return
				// one in msg.obj.
				return new ExamRequest().getClassCategory(context, appState.getCurrentClass(context).getClassId());
			}

			@Override
			public void onStart() {
				showLoading();
			}

			@Override
			public void onSuccess(Message msg) {
				hideLoading();
				ErrorSummary summary = (ErrorSummary) msg.obj;
				// The header shows the summary's exam count through R.string.nq14_summary.
				summaryText.setText(getString(R.string.nq14_summary, summary.getExamCount()));
				for (EasyErrorItem item : summary.getEasyErrors()) {
					// Each row is formatted from the item's content and its error rate.
					rows.add(getString(R.string.nq14_row, item.getContent(), item.getErrorRate()));
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(Message msg) {
				// The failure text is String.valueOf(msg.obj), so a null object shows as "null".
				showStatus(R.drawable.icon_no_data, String.valueOf(msg.obj), this, true);
			}

			@Override
			public void onNoNetwork(Message msg) {
				// No network gets its own icon and message, with the same retry.
				showStatus(R.drawable.icon_no_network, getString(R.string.network_error), this, true);
			}
		});
	}
}
