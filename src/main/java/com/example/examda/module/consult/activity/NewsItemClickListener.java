/*
 * Opens C20_NewsDetails for one pinned news item when its row is tapped, passing the item's id,
 * title, summary and image URL as intent extras; the adapter reference reaches the C12_Weekly
 * activity that supplies the context and starts the screen.
 */
package com.example.examda.module.consult.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.entitys.NewsItem;

class NewsItemClickListener implements View.OnClickListener {
    private final NewsItem news;
    final  WeeklyAdapter adapter;

    NewsItemClickListener(WeeklyAdapter adapter, NewsItem news) {
        this.adapter = adapter;
        this.news = news;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.weekly.context,C20_NewsDetails.class);
        intent.putExtra("", news.getId());
        intent.putExtra("title", news.getTitle());
        intent.putExtra("summary", news.getSummary());
        intent.putExtra("", news.getImageUrl());
        adapter.weekly.startActivity(intent);
    }
}
