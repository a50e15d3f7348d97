/*
 * Loads a study report for the current class and shows it as a summary line and a short list. The
 * request runs as type 1 with a loading spinner. Success casts the reply to ExamReportBean and
 * appends four formatted rows. Failure and no network show a status view.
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
import com.example.examda.module.newQuesBank.entitys.ExamReportBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习报告 (评估): the user's answers in the current class summed up: done, right, accuracy, papers
 * handed in, time and the forecast score ("data" is the user's id).
 */
public class Q25_QuestionPGActivity extends BaseActivity {

	/**
	 * Backs the adapter directly; the rows are added in order: done and right, accuracy, papers,
	 * time.
	 */
	final List<String> rows = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	TextView summaryText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.q25_assessment_activity);
		setTitleBar(R.string.q25_title, null, null);
		setLeftIcon(R.drawable.title_back_icon);
		summaryText = (TextView) findViewById(R.id.q25_summary);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows);
		((ListView) findViewById(R.id.q25_list)).setAdapter(adapter);
		eventRegistry.request(1, new NetworkCallback() {
			@Override
			public Message doRequest() {
				// Uses the id of the class currently selected in appState.
				return new ExamRequest().getVipClass(context, appState.getCurrentClass(context).getClassId(), false);
			}

			@Override
			public void onStart() {
				showLoading();
			}

			@Override
			public void onSuccess(Message msg) {
				hideLoading();
				// msg.obj must already be an ExamReportBean; the request delivers the parsed
				// report.
				ExamReportBean report = (ExamReportBean) msg.obj;
				summaryText.setText(getString(R.string.q25_forecast, report.getForecastScore()));
				rows.add(getString(R.string.q25_done, report.getDoneCount(), report.getRightCount()));
				rows.add(getString(R.string.q25_accuracy, report.getAccuracy()));
				rows.add(getString(R.string.q25_papers, report.getPaperCount()));
				// Integer division: a useTime of 150 is shown as 2.
				rows.add(getString(R.string.q25_time, report.getUseTime() / 60));
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(Message msg) {
				// Shows the message with the no-data icon and passes this callback to showStatus.
				showStatus(R.drawable.icon_no_data, String.valueOf(msg.obj), this, true);
			}

			@Override
			public void onNoNetwork(Message msg) {
				showStatus(R.drawable.icon_no_network, getString(R.string.network_error), this, true);
			}
		});
	}
}
