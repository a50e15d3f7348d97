/*
 * Lists the news of one special: it reads the "id" extra, fetches the special through request 1
 * and fills the title bar, the summary text and the list with what comes back. A tap on a row
 * opens C20_NewsDetails with that item's "id" and "title". The adapter, the row click listener and
 * the network callback all share newsList, and only onSuccess changes it. The views are looked up
 * in onCreate before the request is sent, because onSuccess writes to them.
 */
package com.example.examda.module.consult.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.api.ApiCallback;
import com.example.examda.entitys.NewsItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 专题: a news special "id" with its summary and its news; a news item opens its article.
 */
public class C18_Special extends BaseActivity {

	/**
	 * The same list object is handed to the adapter's methods and to the click listener, so
	 * onSuccess fills it in place rather than replacing it.
	 */
	List<NewsItem> newsList = new ArrayList<NewsItem>();
	TextView summaryView;
	ListView listView;

	final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return newsList.size();
		}

		@Override
		public Object getItem(int position) {
			return newsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as it is, and only an empty slot inflates a new one. Both
			// texts are set again on every call, so a reused row never keeps the old item's title.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.c18_special_item, parent, false);
			}
			((TextView) convertView.findViewById(R.id.c18_item_title)).setText(newsList.get(position).getTitle());
			((TextView) convertView.findViewById(R.id.c18_item_summary)).setText(newsList.get(position).getSummary());
			return convertView;
		}
	};

	NetworkCallback specialCallback = new NetworkCallback() {
		@Override
		public void onStart() {
			showLoading();
		}

		@Override
		public Message doRequest() {
			// Runs off the main thread and reads the "id" extra each time, so a retry asks for the
			// same special again.
			return new ApiCallback().getSpecial(context, getIntent().getStringExtra("id"));
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Message msg) {
			hideLoading();
			// The result must be a map holding a NewsItem under "special" and a collection of
			// NewsItem under "newsList". Any other shape fails here with a ClassCastException.
			Map<String, Object> special = (Map<String, Object>) msg.obj;
			NewsItem item = (NewsItem) special.get("special");
			setTitleBar(item.getTitle(), null, null);
			summaryView.setText(item.getSummary());
			// The list is cleared before the new items are added, so a retry replaces the rows
			// instead of adding them twice.
			newsList.clear();
			newsList.addAll((Collection<NewsItem>) special.get("newsList"));
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onFailure(Message msg) {
			// This callback is passed as the status view's retry, so the retry runs the same
			// request again.
			showStatus(R.drawable.img_default_server, (String) msg.obj, this, true);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c18_faq_special);
		setTitleBar(R.string.c18_title, null, null);
		setLeftIcon(R.drawable.icon_back);
		// These views have to be set before the request on the last line of onCreate is sent,
		// because onSuccess writes to them.
		summaryView = (TextView) findViewById(R.id.c18_summary);
		listView = (ListView) findViewById(R.id.c18_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is used directly as an index into newsList, which works because
				// getItemId returns the position and the list has no header rows.
				NewsItem item = newsList.get(position);
				Intent intent = new Intent(context, C20_NewsDetails.class);
				intent.putExtra("id", item.getId());
				intent.putExtra("title", item.getTitle());
				startActivity(intent);
			}
		});
		eventRegistry.request(1, specialCallback);
	}
}
