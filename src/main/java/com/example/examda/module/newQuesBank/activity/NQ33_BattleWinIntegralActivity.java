/*
 * Loads the current class's battle lobby and shows the user's coins and one row per battle. Parsed
 * battles go into battles and their display strings into rows in the same order, so a list
 * position picks the matching entity. Tapping a row opens that battle's record. The start button
 * picks a battle and opens the battle exam with its settings. Loading shows a spinner, and failure
 * or no network shows a status view.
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
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.examda.api.ExamRequest;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.example.examda.module.newQuesBank.entitys.BattleListEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 闯关赢金币, the battle lobby: the user's coins and the battles of the current class (stars, pass rate,
 * reward); a battle opens its record (NQ35), 开始闯关 starts the next battle.
 */
public class NQ33_BattleWinIntegralActivity extends BaseActivity {

	/**
	 * Kept parallel to battles: index i of both describes the same battle.
	 */
	final List<String> rows = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	TextView summaryText;
	final List<BattleListEntity> battles = new ArrayList<BattleListEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nq33_battlewinintegral);
		setTitleBar(R.string.nq33_title, null, null);
		setLeftIcon(R.drawable.title_back_icon);
		summaryText = (TextView) findViewById(R.id.nq33_summary);
		// Wraps rows directly, so appending to rows and calling notifyDataSetChanged redraws the
		// list.
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows);
		((ListView) findViewById(R.id.nq33_list)).setAdapter(adapter);
		((ListView) findViewById(R.id.nq33_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position indexes battles, which works because rows and battles are
				// filled together in the same order.
				startActivity(new Intent(context, NQ35_BattleRecordActivity.class)
						.putExtra("battleListEntity", battles.get(position))
						.putExtra("className", appState.getCurrentClass(context).getClassCname()));
			}
		});
		// 开始闯关: the first battle not passed yet (else the first) opens as a battle exam (NQ09), then its result (NQ36)
		findViewById(R.id.nq33_start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before the lobby has loaded, or when it has no battles, the button does nothing.
				if (battles.isEmpty()) {
					return;
				}
				// Defaults to the first battle. The loop replaces it with the first one whose
				// passChallengedCount is 0. With counts [2, 0, 0] the second battle is chosen;
				// with [2, 1] the first is kept.
				BattleListEntity battle = battles.get(0);
				for (BattleListEntity b : battles) {
					if (b.getPassChallengedCount() == 0) {
						battle = b;
						break;
					}
				}
				// deNum is stored as a string and parsed here; Integer.parseInt throws
				// NumberFormatException if it is not a whole number.
				startActivity(new Intent(context, NQ09_NewExamActivity.class)
						.putExtra("examFlag", ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE)
						.putExtra("deNum", Integer.parseInt(battle.getDeNum()))
						.putExtra("rewardsCoin", battle.getRewardsCoin())
						.putExtra("passRightRate", battle.getPassRightRate())
						.putExtra("examTime", battle.getExamTime())
						.putExtra("classId", appState.getCurrentClass(context).getClassId()));
			}
		});
		eventRegistry.request(1, new NetworkCallback() {
			@Override
			public Message doRequest() {
				return new ExamRequest().getClassBase(context, appState.getCurrentClass(context).getClassId());
			}

			@Override
			public void onStart() {
				showLoading();
			}

			@Override
			public void onSuccess(Message msg) {
				hideLoading();
				// msg.obj is cast straight to JSONObject, so the request must deliver an already
				// parsed object.
				JSONObject lobby = (JSONObject) msg.obj;
				summaryText.setText(getString(R.string.nq33_coins, lobby.optInt("coin")));
				// optJSONArray returns null when "challengeList" is missing, and the loop guard
				// then adds no rows.
				JSONArray list = lobby.optJSONArray("challengeList");
				for (int i = 0; list != null && i < list.length(); i++) {
					BattleListEntity battle = BattleListEntity.fromJson(list.optJSONObject(i));
					battles.add(battle);
					rows.add(getString(R.string.nq33_row, battle.getChallengeName(), battle.getLevel(), battle.getPassRightRate(),
							battle.getRewardsCoin(), battle.getPassChallengedCount()));
				}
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
