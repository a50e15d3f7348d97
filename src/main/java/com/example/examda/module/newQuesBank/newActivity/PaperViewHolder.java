/*
 * Holds the views of one paper row, looked up once in the inflated item_examinating layout.
 * PaperListAdapter can then rebind a recycled row, and listeners can change its state icon later.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.R;

class PaperViewHolder {

	public ImageView stateIcon;
	public ImageView typeIcon;
	public TextView titleView;
	public TextView countView;
	public TextView sizeView;
	public TextView statusView;
	
	/**
	 * On each bind, PaperListAdapter gives actionButton a PaperClickListener and detailButton an
	 * OpenPaperDetailListener.
	 */
	View actionButton;
	View detailButton;

	public PaperViewHolder(PaperListAdapter paperListAdapter, View view) {
		
		this.adapter = paperListAdapter;
		
		this.stateIcon = (ImageView) view.findViewById(R.id.iv_paper_state);
		this.typeIcon = (ImageView) view.findViewById(R.id.iv_paper_type);
		this.titleView = (TextView) view.findViewById(R.id.tv_paper_title);
		this.countView = (TextView) view.findViewById(R.id.tv_paper_count);
		this.sizeView = (TextView) view.findViewById(R.id.tv_paper_size);
		this.statusView = (TextView) view.findViewById(R.id.tv_paper_status);
		this.actionButton = (View) view.findViewById(R.id.tv_paper_action);
		this.detailButton = (View) view.findViewById(R.id.tv_paper_set);
	}
	
	final PaperListAdapter adapter;
}
