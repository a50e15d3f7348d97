/*
 * Shows the ranking of the current class. One request fetches a NewRankEntity. The header gives
 * the user's own rank and accuracy when there is a place, and each entry of the rank list becomes
 * a numbered row. Failure and no-network states offer a retry through the same callback.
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
import com.example.examda.module.newQuesBank.newDto.NewRankEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜: the users of the current class ranked by right answers, and the user's own place
 * (opened with flag 1 from the bank's home).
 */
public class NQ15_RankingListActivity01 extends BaseActivity {

	/**
	 * Backing list of the adapter; its size also supplies the number of the next row.
	 */
	final List<String> rows = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	TextView summaryText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nq15_ranking01);
		setTitleBar(R.string.nq15_title, null, null);
		setLeftIcon(R.drawable.title_back_icon);
		summaryText = (TextView) findViewById(R.id.nq15_summary);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows);
		((ListView) findViewById(R.id.nq15_list)).setAdapter(adapter);
		eventRegistry.request(1, new NetworkCallback() {
			@Override
			public Message doRequest() {
				return new ExamRequestBuilder().getRankList(context, appState.getCurrentClass(context).getClassId());
			}

			@Override
			public void onStart() {
				showLoading();
			}

			@Override
			public void onSuccess(Message msg) {
				hideLoading();
				NewRankEntity rank = (NewRankEntity) msg.obj;
				// A rank of zero or less counts as not ranked and shows R.string.nq15_not_ranked
				// instead.
				summaryText.setText(rank.getMyRank() > 0 ? getString(R.string.nq15_my_rank, rank.getMyRank(), rank.getMyAccuracy())
						: getString(R.string.nq15_not_ranked));
				for (String[] row : rank.getRankList()) {
					// The number is taken before the add, so the first row is 1 and the third is
					// 3; each row array must hold at least three entries.
					rows.add(getString(R.string.nq15_row, rows.size() + 1, row[0], row[1], row[2]));
				}
				// One notify after the loop redraws the whole list.
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(Message msg) {
				// On failure a retry tap runs this same callback again.
				showStatus(R.drawable.icon_no_data, String.valueOf(msg.obj), this, true);
			}

			@Override
			public void onNoNetwork(Message msg) {
				showStatus(R.drawable.icon_no_network, getString(R.string.network_error), this, true);
			}
		});
	}
}
