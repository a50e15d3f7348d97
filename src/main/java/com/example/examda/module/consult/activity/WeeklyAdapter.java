/*
 * Lists the news periods in C12_Weekly.periods, one row per period. Each bind rebuilds the
 * period's pinned items as inflated child views with a title, an image and a
 * NewsItemClickListener, and shows the period's start and end dates. When the period has other
 * items it reveals the more area and initializes the holder's BannerCarousel with the row's pager
 * and indicator views. Rows are recycled through WeeklyViewHolder.
 */
package com.example.examda.module.consult.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.entitys.NewsItem;
import com.example.examda.entitys.NewsPeriod;
import com.bravoza.library.handler.ImageLoader;

@SuppressLint("InlinedApi")
class WeeklyAdapter extends BaseAdapter {
    final C12_Weekly weekly;

    WeeklyAdapter(C12_Weekly weekly) {
        this.weekly = weekly;
    }

    @Override
    public int getCount() {
        return weekly.periods.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return weekly.periods.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final WeeklyViewHolder viewHolder;
        if (convertView == null) {
            convertView = weekly.getLayoutInflater().inflate(
                    R.layout.item_consult_item, null);
            viewHolder = new WeeklyViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WeeklyViewHolder) convertView.getTag();
        }
        NewsPeriod period = (NewsPeriod) weekly.periods.get(position);
        // Emptied first because a recycled row still holds the child views added for its previous
        // period.
        viewHolder.imageContainer.removeAllViews();
        for (int i = 0; i < period.getPinnedItems().size(); i++) {
            NewsItem item = (NewsItem) period.getPinnedItems().get(i);
            View view = LayoutInflater.from(weekly.context).inflate(R.layout.item_news_large, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_news);
            TextView tv = (TextView) view.findViewById(R.id.tv_news_title);
            tv.setText(item.getTitle());
            ImageLoader.getImageLoader().loadImageCache2SD(item.getImageUrl(), item.getId(),
                    "/.233/233/CONSULT", iv, 8421505, R.drawable.default_exam_pic);
            view.setOnClickListener(new NewsItemClickListener(this, item));
            viewHolder.imageContainer.addView(view);
            // The last pinned item hides its divider line so none shows below the final entry.
            if (i == period.getPinnedItems().size() - 1) {
                view.findViewById(R.id.line).setVisibility(View.INVISIBLE);
            }
        }
        // Start and end are each passed through weekly.formatDate and joined with "-".
        viewHolder.dateView.setText(weekly.formatDate(((NewsPeriod) weekly.periods.get(position)).getStartTime()) + "-" + weekly.formatDate(((NewsPeriod) weekly.periods.get(position)).getEndTime()));
        // A period with no other items hides the more area with GONE, which also frees its space;
        // otherwise helper.init runs again on every bind of the row.
        if (period.getOtherItems().size() <= 0) {
            viewHolder.moreView.setVisibility(View.GONE);
        } else {
            viewHolder.moreView.setVisibility(View.VISIBLE);
            viewHolder.helper.init(weekly.context, period.getOtherItems(), viewHolder.pager, viewHolder.dotsLayout, viewHolder.headerLayout, viewHolder.titleView, 1);
        }
        return convertView;
    }
}
