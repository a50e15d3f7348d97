/*
 * Holds the views of one subject row so that SubjectExpandAdapter can rebind a recycled row
 * without looking them up again. The same holder serves both group and child rows, since both
 * inflate one layout.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.R;

class SubjectViewHolder {

	public TextView titleView;
	public TextView countView;
	View expandIndicatorView;
    ImageView icon;
	View dividerView;
	Button practiceButton;
	Button purchaseButton;
	View topSpaceView;
	View bottomSpaceView;
	View clickArea;
	final SubjectExpandAdapter adapter;
	
	/**
	 * Each lookup runs once per inflated row, and the casts require the layout's widgets to match;
	 * for example, btnSubjectPractice must be a Button.
	 */
	public SubjectViewHolder(SubjectExpandAdapter adapter, View convertView) {
		this.adapter = adapter;
        icon = (ImageView) convertView.findViewById(R.id.ivSubjectIcon);
        titleView = (TextView) convertView.findViewById(R.id.tvSubjectTitle);
        countView = (TextView) convertView.findViewById(R.id.tvSubjectCount);
		expandIndicatorView = convertView.findViewById(R.id.vSubjectExpandIndicator);
		dividerView = convertView.findViewById(R.id.vSubjectDivider);
        practiceButton = (Button) convertView.findViewById(R.id.btnSubjectPractice);
        purchaseButton = (Button) convertView.findViewById(R.id.btnSubjectPurchase);
		topSpaceView = convertView.findViewById(R.id.vSubjectTopSpace);
		bottomSpaceView = convertView.findViewById(R.id.vSubjectBottomSpace);
		clickArea = convertView.findViewById(R.id.clSubjectClickArea);
	}
	

}
