/*
 * Lists the user's answering records for the current class. A single request fetches page 1 of 20
 * records; the page total fills the summary and each record becomes a row of its title, the done
 * and total counts, the right count and the time it was added. Loading, failure and no-network
 * states are handled by the base activity's helpers.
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
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.newDto.HistoryV2Dto;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题记录: what the user has practised or handed in, newest first (the extras of the bank's home are
 * passed on).
 */
public class NQ17_DoQuesRecordActivity extends BaseActivity {

	/**
	 * Backing list of the adapter; rows are added in the order the page returns them.
	 */
	final List<String> rows = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	TextView summaryText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nq17_doquesrecord);
		setTitleBar(R.string.nq17_title, null, null);
		setLeftIcon(R.drawable.title_back_icon);
		summaryText = (TextView) findViewById(R.id.nq17_summary);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows);
		((ListView) findViewById(R.id.nq17_list)).setAdapter(adapter);
		eventRegistry.request(1, new NetworkCallback() {
			@Override
			public Message doRequest() {
				// Only page 1 of size 20 is requested, so at most 20 rows appear while the summary
				// shows the full total.
				return new ExamRequestBuilder().getDoQuesRecord(context, appState.getCurrentClass(context).getClassId(), 1, 20);
			}

			@Override
			public void onStart() {
				showLoading();
			}

			@Override
			public void onSuccess(Message msg) {
				hideLoading();
				PageResult<?> page = (PageResult<?>) msg.obj;
				summaryText.setText(getString(R.string.nq17_summary, page.getTotal()));
				// The page data is cast to a list, so a page without data fails here.
				for (Object item : (List<?>) page.getData()) {
					HistoryV2Dto record = (HistoryV2Dto) item;
					// Each row is formatted from five record fields, e.g. done 8 of 10 with 6
					// right.
					rows.add(getString(R.string.nq17_row, record.getTitle(), record.getDoneCount(), record.getTotalCount(),
							record.getRightCount(), record.getAddTime()));
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(Message msg) {
				// A retry tap runs this same callback again.
				showStatus(R.drawable.icon_no_data, String.valueOf(msg.obj), this, true);
			}

			@Override
			public void onNoNetwork(Message msg) {
				showStatus(R.drawable.icon_no_network, getString(R.string.network_error), this, true);
			}
		});
	}
}
