/*
 * List adapter over the protocols list that ProtocolListHandler stores on the protocol list
 * activity. getView reuses a row's ProtocolViewHolder through the view tag. It then fills the
 * title, date range and signer details, and switches the action button between sign and view
 * states depending on whether a user name is present.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.entitys.PurchaseRecord;
import com.example.examda.util.TextStyleUtil;

class ProtocolListAdapter extends BaseAdapter {
	final VA10_VipProtocalListActivity activity;
	ProtocolListAdapter(VA10_VipProtocalListActivity activity){
		this.activity=activity;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty, so the list can be bound before the first response arrives.
		return activity.protocols != null ? activity.protocols.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return activity.protocols != null ? activity.protocols.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ProtocolViewHolder vh = null;
		// A new row is inflated, and its holder stored as the tag, only when no recycled view is
		// given; recycled rows reuse their tag.
		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.view_protocal, null);
			vh = new ProtocolViewHolder(this,convertView);
			convertView.setTag(vh);
		}
		else
		{
			vh = (ProtocolViewHolder) convertView.getTag();
		}

		PurchaseRecord p = activity.protocols.get(position);
		if (p != null)
		{
			vh.titleView.setText(p.getProductName());

			// A missing buy or expiry date becomes an empty string, so the range text still
			// formats; a record with only a buy date shows a start and a blank end.
			String startTime = "";
			if (p.getBuyDate() != null)
			{
				startTime = TextStyleUtil.formatDate(p.getBuyDate());
			}
			String endTime = "";
			if (p.getExpiresDate() != null)
			{
				endTime = p.getExpiresDate();
			}
			String text = activity.getString(R.string.vip_file_start_end, startTime, endTime);
			vh.infoView.setText(text);

			boolean unSign = false;
			// A record counts as unsigned when its user name is null, empty or the literal text
			// "null"; its signer details are then hidden.
			if (p.getUserName() == null || p.getUserName().length() == 0 || p.getUserName().equals("null"))
			{
				unSign = true;
			}

			vh.container.setVisibility(unSign ? View.GONE : View.VISIBLE);

			vh.sourceView.setText(p.getTrueName());
			vh.codeView.setText(p.getUserName());
			vh.statusView.setText(p.getUserIdCard());
			vh.priceView.setText(p.getUserPhone());
			vh.subjectView.setText(p.getProductName());
			vh.countView.setText(p.getAutographDate());
			vh.actionButton.setText(unSign ? activity.getString(R.string.sign_protocol) : activity.getString(R.string.view_protocol));
			vh.actionButton.setTextColor(unSign ? activity.getResources().getColor(R.color.orange_2) : activity.getResources().getColor(R.color.green2));
			vh.actionButton.setBackgroundResource(unSign ? R.drawable.btn_normal : R.drawable.btn_primary);
			// The action button is clickable and enabled only for unsigned rows. Signed rows show
			// the view label on it but take no taps, while the detail button works for every row.
			vh.actionButton.setClickable(unSign);
			vh.actionButton.setEnabled(unSign);
			vh.actionButton.setOnClickListener(new SignProtocolClickListener(this,unSign,p));

			vh.detailButton.setOnClickListener(new ProtocolClickListener(this,p));
		}
		return convertView;
	}
	
	
}
