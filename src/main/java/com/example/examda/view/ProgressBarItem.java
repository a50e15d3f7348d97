/*
 * A LinearLayout that holds a running loading animation. Every constructor inflates
 * loading_footer, adds it as the only child and starts its frame animation at once.
 */
package com.example.examda.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.examda.R;

@SuppressLint("NewApi")
public class ProgressBarItem extends LinearLayout {
	public ProgressBarItem(Context context) {
		super(context);
		initView(context);
	}

	public ProgressBarItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ProgressBarItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout's root must be an ImageView whose drawable is an AnimationDrawable, or one of
		// the casts throws ClassCastException.
		ImageView view = (ImageView) inflater.inflate(R.layout.loading_footer, null);
		addView(view);
		AnimationDrawable anim = (AnimationDrawable) view.getDrawable();
		anim.start();
	}
}
