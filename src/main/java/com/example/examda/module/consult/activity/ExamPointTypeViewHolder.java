/*
 * Caches the icon and label views of one inflated type row so the adapter can rebind them on
 * reuse, and puts the row's item container into software layer rendering.
 */
package com.example.examda.module.consult.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.R;

/**
 * 类型列表项视图
 */
class ExamPointTypeViewHolder {
	
	final ExamPointTypeAdapter adapter;
	public ImageView iconView;
	public TextView labelView;

	public ExamPointTypeViewHolder(ExamPointTypeAdapter adapter, View view) {
		this.adapter = adapter;
		this.iconView = (ImageView) view.findViewById(R.id.iconView);
		this.labelView = (TextView) view.findViewById(R.id.labelView);
		view.findViewById(R.id.typeItem).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
}
