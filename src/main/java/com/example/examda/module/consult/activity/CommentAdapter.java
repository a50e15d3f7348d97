/*
 * Binds C06_MoreComments.reviews to list rows, reusing each row's CommentViewHolder through the
 * view tag. Each bind also applies a pending highlight, settles a pending like and attaches new
 * listeners.
 */
package com.example.examda.module.consult.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.examda.R;
import com.example.examda.entitys.NewsReview;

class CommentAdapter extends BaseAdapter {
        final C06_MoreComments comments;

        CommentAdapter(
				C06_MoreComments arg0) {
			comments =   arg0;
		}

		@Override
		public int getCount() {
			return comments.reviews.size();
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public Object getItem(int arg0) {
			return comments.reviews.get(arg0);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup arg2) {
			CommentViewHolder holder;
			if (convertView == null) {
				convertView = comments.context.getLayoutInflater().inflate(
						R.layout.item_comment_list, null);
				holder = new CommentViewHolder(this,
						convertView);
				convertView.setTag(holder);
			} else {
				holder = (CommentViewHolder) convertView.getTag();
			}
			NewsReview item = (NewsReview) comments.reviews.get(position);
			holder.nickNameView.setText(item.getNickName());
			holder.userNameView.setText(item.getToUserName());
			holder.diggCountView.setText(item.getDigg() + "");
			holder.contentView.setText(item.getContent());
			// ReplyClickListener sets the "click" tag before calling notifyDataSetChanged. This
			// bind clears the tag, saves the text as selectedContent and paints it gray, so the
			// highlight lasts for one bind only.
			if(holder.contentView.getTag().equals("click")){
				holder.contentView.setTag("");
				comments.selectedContent = holder.contentView.getText().toString();
				holder.contentView.setBackgroundColor(comments.getResources().getColor(R.color.bg_gray));
			}else {
				holder.contentView.setBackgroundColor(comments.getResources().getColor(R.color.white));
			}
			// getIfDigg values are: 0 not liked, 1 liked, 2 liked but not yet counted.
			if (item.getIfDigg() == 1) { // 点过赞的
				holder.diggIcon
						.setImageResource(R.drawable.class_detail_love_light);
			} else if (item.getIfDigg() == 0) { // 没点过赞
				holder.diggIcon.setImageResource(R.drawable.news_digg);
			}else if(item.getIfDigg() == 2){ //刚点过赞还没刷新的
				// State 2 adds one to the count just shown, saves it on the item and moves to
				// state 1, so later binds add nothing. A count of 7 becomes 8 once.
				item.setDigg(Integer.parseInt(holder.diggCountView.getText().toString())+1);
				holder.diggCountView.setText(Integer.parseInt(holder.diggCountView.getText().toString())+1+"");
				holder.diggIcon
				.setImageResource(R.drawable.class_detail_love_light);
				item.setIfDigg(1);
			}
			
			// Listeners are rebuilt on every bind so they carry the item and position now shown in
			// this reused row.
			holder.contentView.setOnClickListener(new ReplyClickListener(this, item,
					position,holder));
			holder.replyLayout.setOnClickListener(new DiggButtonClickListener(this, item,
					position,holder));
			return convertView;
		}
	}
