/*
 * Caches the child views of one protocol list row. They are looked up once when the row is
 * inflated, so ProtocolListAdapter can refill recycled rows without searching again.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.examda.R;

class ProtocolViewHolder {
	final ProtocolListAdapter adapter;
	TextView titleView;
	TextView infoView;
    TextView sourceView;
    TextView codeView;
    TextView statusView;
    TextView priceView;
    TextView subjectView;
    TextView countView;
	Button actionButton;
	Button detailButton;
	LinearLayout container;

	ProtocolViewHolder(ProtocolListAdapter adapter,View convertView){
		this.adapter=adapter;
		titleView = (TextView) convertView.findViewById(R.id.text_protocol_title);
		infoView = (TextView) convertView.findViewById(R.id.text_info);

		// As ProtocolListAdapter fills them, sourceView through countView show the true name, user
		// name, ID card number, phone, product name and signing date.
		sourceView = (TextView) convertView.findViewById(R.id.text_2);
		codeView = (TextView) convertView.findViewById(R.id.text_3);
		statusView = (TextView) convertView.findViewById(R.id.text_4);
		codeView = (TextView) convertView.findViewById(R.id.text_3);
		statusView = (TextView) convertView.findViewById(R.id.text_4);
		priceView = (TextView) convertView.findViewById(R.id.text_5);
		subjectView = (TextView) convertView.findViewById(R.id.text_6);
		countView = (TextView) convertView.findViewById(R.id.text_7);
		actionButton = (Button) convertView.findViewById(R.id.btn_protocol_action);
		detailButton = (Button) convertView.findViewById(R.id.btn_detail);
		// container wraps the signer details, which the adapter hides for unsigned records.
		container = (LinearLayout) convertView.findViewById(R.id.container_content);
	}
}
