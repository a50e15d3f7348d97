/*
 * Binds the news screen's top-level reviews to rows, each showing author, text, avatar, relative
 * time and like count, plus up to two replies in fixed left and right slots and a footer counting
 * the remaining replies. A click on the review text or a reply's text tags that view "click",
 * records the selection on the screen and redraws; this adapter then highlights the tagged view
 * once, clears the tag and stores its text as the screen's copyText. Separate listeners handle
 * likes on each of the three slots and opening the full reply list.
 */
package com.example.examda.module.consult.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.examda.R;
import com.example.examda.entitys.NewsReview;
import com.example.examda.module.consult.utils.TimeFormatter;
import com.bravoza.library.handler.ImageLoader;

/**
 * 评论列表的适配器
 */
@SuppressLint({ "InlinedApi", "NewApi" })
class NewsCommentAdapter extends BaseAdapter {

	final C05_NewsComments comments;

	NewsCommentAdapter(C05_NewsComments activity) {
		this.comments = activity;
	}

	@Override
	public int getCount() {
		return comments.reviews.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return comments.reviews.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ReviewViewHolder holder = null;
		if (convertView == null) {
			convertView = comments.context.getLayoutInflater().inflate(R.layout.yjg_item_review, null);
			holder = new ReviewViewHolder(this, convertView);
			convertView.setTag(holder);
			// The software layer type is set once per new row; recycled rows keep it.
			convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		} else { 
			holder = (ReviewViewHolder) convertView.getTag();
		}

		final NewsReview review = comments.reviews.get(position);
		holder.authorView.setText(review.getNickName());
		holder.titleView.setText(review.getContent());

		ImageLoader.getImageLoader().loadImageCache2SD(review.getPicPath(),
				review.getId(), "/.233/233/CONSULT", holder.avatarView,
				8421509, R.drawable.yjg_consult_default_avatar);

		holder.countView.setText(TimeFormatter.formatRelativeTime(review.getAddTime()));
		holder.diggCountView.setText(review.getDigg() + "");

		// The like icon drawable is picked from the review's own digg flag, and the same rule is
		// repeated for each reply slot.
		if (review.getIfDigg() == 1) {
			holder.diggIconView.setImageResource(R.drawable.yjg_citicon_normal);
		} else {
			holder.diggIconView.setImageResource(R.drawable.yjg_citicon_highlight);
		}

		// Slot one is filled from reply 0: its text goes into nicknameView, and its author and
		// target names, each cut to five characters, go into sourceView and dateView.
		if (review.getReviewList().size() > 0) {
			holder.bottomLeftLayout.setVisibility(View.VISIBLE);
			holder.nicknameView.setText(review.getReviewList().get(0).getContent());
			if (review.getReviewList().get(0).getIfDigg() == 1) {
				holder.replyIconView.setImageResource(R.drawable.yjg_citicon_normal);
			} else {
				holder.replyIconView.setImageResource(R.drawable.yjg_citicon_highlight);
			}
			holder.replyCountView.setText(review.getReviewList().get(0).getDigg() + "");
			holder.sourceView.setText(truncateName(review.getReviewList().get(0).getNickName()));
			holder.dateView.setText(truncateName(review.getReviewList().get(0).getToUserName()));
		} else {
			holder.bottomLeftLayout.setVisibility(View.GONE);
		}
		
		// Slot two uses reply 1 the same way, through timeView, contentView and levelView.
		if (review.getReviewList().size() > 1) {
			holder.bottomRightLayout.setVisibility(View.VISIBLE);
			holder.timeView.setText(review.getReviewList().get(1).getContent());
			if (review.getReviewList().get(1).getIfDigg() == 1) {
				holder.shareIconView.setImageResource(R.drawable.yjg_citicon_normal);
			} else {
				holder.shareIconView.setImageResource(R.drawable.yjg_citicon_highlight);
			}
			holder.shareCountView.setText(review.getReviewList().get(1).getDigg() + "");
			holder.contentView.setText(truncateName(review.getReviewList().get(1).getNickName()));
			holder.levelView.setText(truncateName(review.getReviewList().get(1).getToUserName()));
		} else {
			holder.bottomRightLayout.setVisibility(View.GONE);
		}
		
		/**
		 * 如果子评论多于两条，则显示剩余回复条数
		 */
		if (review.getReviewList().size() > 2) {
			// Example: four replies fill both slots and the footer shows the two resource strings
			// around the number 2.
			holder.footerView.setVisibility(View.VISIBLE);
			holder.footerView.setText(comments.getResources().getString(R.string.newsDetailsC_more)
					+ (review.getReviewList().size() - 2) + comments.getResources().getString(R.string.newsDetailsC_more2));
		} else {
			holder.footerView.setVisibility(View.GONE);
		}

		/**
		 * 处理点击事件，分别为点击评论、回复、回复的回复
		 */
		if (holder.titleView.getTag().equals("click")) {
			// Clearing the tag makes the gray highlight last only for the redraw right after the
			// click; any later redraw restores the white background.
			holder.titleView.setTag("");
			comments.copyText = holder.titleView.getText().toString();
			holder.titleView.setBackgroundColor(Color.parseColor("#d9d9d9"));
		} else {
			holder.titleView.setBackgroundColor(comments.getResources().getColor(R.color.yjg_white_bg));
		}

		// The same one-shot marking is applied to the first and then the second reply's text.
		if (holder.nicknameView.getTag().equals("click")) {
			holder.nicknameView.setTag("");
			comments.copyText = holder.nicknameView.getText().toString();
			holder.nicknameView.setBackgroundColor(Color.parseColor("#d9d9d9"));
		} else {
			holder.nicknameView.setBackgroundColor(comments.getResources().getColor(R.color.yjg_white_bg));
		}

		if (holder.timeView.getTag().equals("click")) {
			holder.timeView.setTag("");
			comments.copyText = holder.timeView.getText().toString();
			holder.timeView.setBackgroundColor(Color.parseColor("#d9d9d9"));
		} else {
			holder.timeView.setBackgroundColor(comments.getResources().getColor(R.color.yjg_white_bg));
		}

		// Listeners are created again on each bind because position, review and holder change when
		// a row is recycled.
		holder.titleView.setOnClickListener(new NewsCommentLikeListener(this, holder, position, review));
		holder.nicknameView.setOnClickListener(new NewsCommentReplyLikeListener(this, holder, position, review));
		holder.timeView.setOnClickListener(new NewsCommentSubReplyLikeListener(this, holder, position, review));
		holder.diggLayout.setOnClickListener(new NewsReviewDiggListener(this, review, position, holder));
		holder.replyLayout.setOnClickListener(new NewsReviewSubDiggListener(this, review, position, holder));
		holder.shareLayout.setOnClickListener(new NewsReviewThirdDiggListener(this, review, position, holder));
		holder.footerView.setOnClickListener(new NewsReviewMoreListener(this, review));
		return convertView;
	}
	
	/** 
	 * 截取名字，超过5个字符则以省略号结尾
	 */
	private String truncateName(String source) {
		// Example: "abcdefg" becomes "abcde..."; names of five characters or fewer pass unchanged.
		String title = source;
		if (title.length() > 5) {
			title = title.substring(0, 5) + "...";
		}
		return title;
	}
}
