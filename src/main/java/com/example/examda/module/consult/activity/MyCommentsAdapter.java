/*
 * Binds the owning screen's list of the user's own comments to list rows. Each row shows the
 * current user's nickname and avatar, the item's relative time, title and optional reply target,
 * plus one child view per reply built by the screen's initComment. Rows reuse a holder kept in the
 * view tag, and tapping the reply line opens the news detail for that item.
 */
package com.example.examda.module.consult.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.module.consult.utils.TimeFormatter;
import com.bravoza.library.handler.ImageLoader;

/**
 * 评论适配器 
 */
class MyCommentsAdapter extends BaseAdapter {

	final C23_MyComments comments;
	private LayoutInflater inflater;

	public MyCommentsAdapter(C23_MyComments activity) {
		this.comments = activity;
		inflater = LayoutInflater.from(activity.context);
	}

	@Override
	public int getCount() {
		return comments.items.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取部件
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyCommentViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.yjg_item_my_comment, parent, false);
			holder = new MyCommentViewHolder(comments);
			// The layout's titleView id feeds nameView, while titleView2 feeds titleView.
			holder.nameView = (TextView) convertView.findViewById(R.id.titleView);
			holder.contentView = (TextView) convertView.findViewById(R.id.contentView);
			holder.titleView = (TextView) convertView.findViewById(R.id.titleView2); // 标题
			holder.replyView = (TextView) convertView.findViewById(R.id.replyView);
			holder.dividerView = (View) convertView.findViewById(R.id.divider1);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.avatarView);
			holder.repliesLayout = (LinearLayout) convertView.findViewById(R.id.reviewItems); // 回复列表的整个框
			convertView.setTag(holder);
		} else {
			holder = (MyCommentViewHolder) convertView.getTag();
		}
		 
		try {
			// Only times longer than ten characters are formatted, and any exception from
			// formatting is swallowed so a bad date cannot stop the row from binding.
			if(comments.items.get(position).getAddTime().length()>10){
				holder.contentView.setText(TimeFormatter.formatRelativeTime(comments.items.get(position).getAddTime()));
			}
		} catch (Exception e) {}
		 
		holder.dividerView.setVisibility(View.GONE);
		// Name and avatar come from the stored user rather than from the item, so every row shows
		// the same name and avatar.
		holder.nameView.setText(comments.appState.getUser(comments.context).getNickName());

		// 加载用户头像
		ImageLoader.getImageLoader().loadImageCache2SD(
				comments.appState.getUser(comments.context).getAvatar(),
				comments.appState.getUser(comments.context).getUserId(),
				"/.233/233/USERIMAGE", holder.avatarView,
				8421509, R.drawable.yjg_face_default_avatar);
		// 我的回复
		if (comments.items.get(position).getToUserName() != null && !comments.items.get(position).getToUserName().equals("") && !comments.items.get(position).getToUserName().equals("null")) {
			
			// A reply target counts only if it is non-null, non-empty and not the literal text
			// "null"; then the label is the string resource followed by that name, and the second
			// divider is shown.
			holder.replyView.setText(comments.getResources().getString(R.string.my_comment_item2) + comments.items.get(position).getToUserName());
			convertView.findViewById(R.id.divider2).setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(R.id.divider2).setVisibility(View.GONE);
		}
		
		// 评论跳转到新闻详情
		holder.replyView.setOnClickListener(new MyCommentItemClickListener(this, position));
		holder.titleView.setText(comments.items.get(position).getTitle());

		// 处理评论回复展示列表
		if (comments.items.get(position).getReplies().size() > 0) {
			// Children are cleared before adding so a recycled row does not keep replies from an
			// earlier item; the else branch clears for the same reason.
			holder.repliesLayout.removeAllViews();
			for (int i = 0; i < comments.items.get(position).getReplies().size(); i++) {
				holder.repliesLayout.addView(comments.initComment(comments.items.get(position).getReplies().get(i)));
			}
		} else {
			holder.repliesLayout.removeAllViews();
		}
		return convertView;
	}

	 
}
