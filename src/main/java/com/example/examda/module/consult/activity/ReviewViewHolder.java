/*
 * Holds the views of one comment row, found once from the row layout so that NewsCommentAdapter
 * can fill a reused row without searching its view tree again. Besides the nickname, avatar,
 * content and date views, the row has three action groups (digg, reply, share), each made of a
 * layout, a count, a label and an icon. Apart from setting three tags, it only stores views and
 * sets no text or images.
 */
package com.example.examda.module.consult.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.examda.R;

public class ReviewViewHolder {
	final NewsCommentAdapter owner;
	public LinearLayout diggLayout;//点赞
	public TextView diggCountView;//点赞总数
	public TextView diggTextView;//动作文字--已赞
	public ImageView diggIconView;//点赞
	public LinearLayout replyLayout;//回复
	public TextView replyCountView;//回复总数
	public TextView replyTextView;//动作文字--回复总数
	public ImageView replyIconView;//回复
	public LinearLayout shareLayout;//转发
	public TextView shareCountView;//转发总数
	public TextView shareTextView;//动作文字
	public ImageView shareIconView;//转发
	
	public TextView nicknameView;// 昵称
	public TextView contentView;// 内容
	public ImageView avatarView; // 头像
	public TextView sourceView;// 评论新闻来源
	public TextView authorView;// 评论新闻作者
	public TextView dateView;// 评论新闻发表时间
	public TextView levelView;// 等级
	public TextView timeView;// 分享时间
	public TextView titleView;
	public TextView footerView;// 查看回复总数
	public TextView countView;//分享次数
	public LinearLayout bottomRightLayout;
	public LinearLayout bottomLeftLayout;
	
	/**
	 * Each lookup is cast to the field's type, so an id that points to another kind of view fails
	 * here with a ClassCastException. An id missing from the layout leaves the field null, and for
	 * the title, nickname and time views the setTag call right after then fails at once.
	 */
	public ReviewViewHolder(NewsCommentAdapter owner,View convertView){
		this.owner=owner;
		titleView = (TextView) convertView
				.findViewById(R.id.participate_pick_title);
		// Only the title, nickname and time views get a tag here, set before any data is bound.
		titleView.setTag("");
		nicknameView = (TextView) convertView.findViewById(R.id.nickname);
		nicknameView.setTag("");
		timeView = (TextView) convertView.findViewById(R.id.share_item_time);
		timeView.setTag("");
		contentView = (TextView) convertView.findViewById(R.id.content);
		avatarView = (ImageView) convertView.findViewById(R.id.head_imgs);
		sourceView = (TextView) convertView.findViewById(R.id.src_but);
		authorView = (TextView) convertView.findViewById(R.id.all_send);
		dateView = (TextView) convertView.findViewById(R.id.src_date);
		levelView = (TextView) convertView.findViewById(R.id.src_level);
		countView = (TextView) convertView.findViewById(R.id.desc_text);
		footerView = (TextView) convertView.findViewById(R.id.view_reply_count);
		bottomLeftLayout = (LinearLayout) convertView.findViewById(R.id.bottom_left_layout);
		bottomRightLayout = (LinearLayout) convertView.findViewById(R.id.bottom_right_layout);
		diggLayout = (LinearLayout) convertView.findViewById(R.id.support_layout);
		// Field names and layout ids do not pair by name: replyLayout uses forward_layout and
		// shareLayout uses reply_layout. The count, label and icon views below follow the same
		// pairing.
		replyLayout = (LinearLayout) convertView.findViewById(R.id.forward_layout);
		shareLayout = (LinearLayout) convertView.findViewById(R.id.reply_layout);
					
		diggCountView  = (TextView) convertView.findViewById(R.id.vodio_text);
		replyCountView = (TextView) convertView.findViewById(R.id.forward_count);
		shareCountView  = (TextView) convertView.findViewById(R.id.reply_count);
		diggTextView   = (TextView) convertView.findViewById(R.id.vivo_speechTxt);
		replyTextView  = (TextView) convertView.findViewById(R.id.forward_txt);
		shareTextView  = (TextView) convertView.findViewById(R.id.reply_txt);
		diggIconView = (ImageView) convertView.findViewById(R.id.vodio_img);
		replyIconView  = (ImageView) convertView.findViewById(R.id.forward_img);
		shareIconView = (ImageView) convertView.findViewById(R.id.reply_img);
	}	
}
