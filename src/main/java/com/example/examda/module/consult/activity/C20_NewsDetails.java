/*
 * Shows one news article. It shows the title passed in the "title" extra at once, then loads the
 * full article with request 1 and fills in the title, date, HTML content and comment count. It
 * also keeps the article's domain in a field. The comments button reads that field and passes it
 * on to C05_NewsComments, together with the same "id".
 */
package com.example.examda.module.consult.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.api.ApiCallback;

import org.json.JSONObject;

/**
 * 资讯详情: the news article "id" (its title, summary and picture may come along as "title",
 * "summary", "picPath"); the button below opens its comments.
 */
public class C20_NewsDetails extends BaseActivity {

	TextView titleView;
	TextView dateView;
	TextView contentView;
	TextView commentsView;
	/** 栏目域 of the article, which its comments are filed under */
	String domain = "";

	NetworkCallback detailCallback = new NetworkCallback() {
		@Override
		public void onStart() {
			showLoading();
		}

		@Override
		public Message doRequest() {
			// The "id" extra is read again on every call, so a retry from the status view fetches
			// the same article.
			return new ApiCallback().getNewsDetail(context, getIntent().getStringExtra("id"));
		}

		@Override
		public void onSuccess(Message msg) {
			hideLoading();
			JSONObject news = (JSONObject) msg.obj;
			// org.json's optString returns "" for a missing key, so a field the server leaves out
			// shows as empty text and does not throw.
			titleView.setText(news.optString("title"));
			dateView.setText(news.optString("date"));
			// The content arrives as HTML markup, and Html.fromHtml turns it into styled text.
			contentView.setText(Html.fromHtml(news.optString("content")));
			// Saved for the comments button. Until this succeeds the field stays "", and a tap
			// before then passes "" as the domain.
			domain = news.optString("domain");
			// optInt returns 0 when the key is missing, so the button then shows a count of 0
			// through the c20_comments format.
			commentsView.setText(getString(R.string.c20_comments, news.optInt("reviewCount")));
		}

		@Override
		public void onFailure(Message msg) {
			showStatus(R.drawable.img_default_server, (String) msg.obj, this, true);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c20_news_details);
		setTitleBar(R.string.c20_title, null, null);
		setLeftIcon(R.drawable.icon_back);
		titleView = (TextView) findViewById(R.id.c20_title);
		dateView = (TextView) findViewById(R.id.c20_date);
		contentView = (TextView) findViewById(R.id.c20_content);
		commentsView = (TextView) findViewById(R.id.c20_comments);
		// Setting the title from the intent first lets it show while the request is still loading.
		// onSuccess overwrites it with the server's title.
		titleView.setText(getIntent().getStringExtra("title"));
		commentsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, C05_NewsComments.class);
				intent.putExtra("id", getIntent().getStringExtra("id"));
				intent.putExtra("domain", domain);
				startActivity(intent);
			}
		});
		eventRegistry.request(1, detailCallback);
	}
}
