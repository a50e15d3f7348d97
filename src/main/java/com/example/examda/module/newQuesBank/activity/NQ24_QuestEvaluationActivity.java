/*
 * Lists other users' ratings of one question and lets the user add a rating. A single callback
 * serves both requests and branches on the registry's current request type: 1 loads the list, 2
 * sends the user's stars and text. After a successful send it clears the text and reloads with
 * type 1, so the new rating appears. Rows are formatted strings kept in a list that backs a plain
 * ArrayAdapter.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.view.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题评价: the stars and comments users gave the question (examId, of the paper pagerId), and the
 * user's own rating.
 */
public class NQ24_QuestEvaluationActivity extends BaseActivity {

	String examId;
	String pagerId;
	/**
	 * Backs the adapter directly, so the list refreshes when it is changed and followed by
	 * notifyDataSetChanged.
	 */
	final List<String> rows = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	/** Loads the ratings (1) or sends the user's (2). */
	final NetworkCallback callback = new NetworkCallback() {
		@Override
		public Message doRequest() {
			// The type is read from eventRegistry instead of being stored here, so the same
			// callback object behaves differently for each request type.
			if (eventRegistry.getRequestType() == 2) {
				// The cast drops half stars: a rating of 3.5 is sent as 3, and with no stars set
				// it is sent as 0.
				int star = (int) ((RatingBar) findViewById(R.id.nq24_rating)).getRating();
				String content = ((EditText) findViewById(R.id.nq24_content)).getText().toString().trim();
				return new ExamRequestBuilder().addExamEvaluation(context, examId, pagerId, star, content);
			}
			return new ExamRequestBuilder().getExamEvaluations(context, examId);
		}

		@Override
		public void onSuccess(Message msg) {
			if (eventRegistry.getRequestType() == 2) {
				ToastUtil.showToast(context, String.valueOf(msg.obj));
				((EditText) findViewById(R.id.nq24_content)).setText("");
				// Reloads the list with this same callback, so onSuccess then goes down the type-1
				// path.
				eventRegistry.request(1, this);
				return;
			}
			// Cleared before parsing so a reload replaces the rows instead of adding to them. If
			// parsing then fails, the list stays empty.
			rows.clear();
			try {
				// A reply that is not a JSON array goes to the catch, which puts the raw message
				// into the summary text instead.
				JSONArray list = new JSONArray(String.valueOf(msg.obj));
				for (int i = 0; i < list.length(); i++) {
					rows.add(getString(R.string.nq24_row, list.getJSONObject(i).optString("userName"),
							list.getJSONObject(i).optInt("star"), list.getJSONObject(i).optString("content")));
				}
			} catch (JSONException e) {
				// no ratings yet: the message says so
				((TextView) findViewById(R.id.nq24_summary)).setText(String.valueOf(msg.obj));
			}
			// Runs on both paths, so after a failed parse the emptied list is drawn.
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onFailure(Message msg) {
			ToastUtil.showToast(context, String.valueOf(msg.obj));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nq24_evaluation_page);
		setTitleBar(R.string.nq24_title, null, null);
		setLeftIcon(R.drawable.title_back_icon);
		examId = getIntent().getStringExtra("examId");
		pagerId = getIntent().getStringExtra("pagerId");
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows);
		((ListView) findViewById(R.id.nq24_list)).setAdapter(adapter);
		// A tap sends the rating with type 2. The first load with type 1 starts at once, below.
		findViewById(R.id.nq24_submit).setOnClickListener(v -> eventRegistry.request(2, callback));
		eventRegistry.request(1, callback);
	}
}
