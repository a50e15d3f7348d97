/*
 * Feeds a coupon list view from the activity's couponList: a header row at position 0, then one
 * row per coupon, so coupon i appears at position i + 1. The header shows how many coupons are
 * neither used nor expired. Each item row shows the amount, date and name plus a status label
 * whose look depends on whether the coupon is used, expired or available. Available rows cycle
 * through the activity's color and background arrays by position.
 */
package com.example.examda.module.own.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.entitys.YhqInfo;

class YhqAdapter extends BaseAdapter
{
        final O24_YHQActivity activity;
        /**
         * These values must equal the literal case labels 0 and 1 that getView switches on.
         */
        private final int viewTypeHeader;
        private final int viewTypeItem;

        /**
         * Reassigned on every getView call; applyTextStyle writes through itemHolder, so it must
         * run only after itemHolder is set for the current row.
         */
        private YhqHeaderHolder headerHolder;
        private YhqItemHolder itemHolder;

        YhqAdapter(O24_YHQActivity activity) {
            this.activity = activity;
            viewTypeHeader = 0;
            viewTypeItem = 1;
        }

        public int getCount()
        {
            // One more than the list size for the header, so an empty list still yields one row.
            return activity.couponList.size()+1;
        }

        public Object getItem(int position)
        {
            // Valid only for positions 1 and up, because position 0 is the header.
            return activity.couponList.get(position-1);
        }

        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Two view types make the ListView recycle header and item views separately, so the tag
         * casts in getView match the convertView's layout.
         */
        public int getViewTypeCount()
        {
            return 2;
        }

        public int getItemViewType(int position)
        {
            return (position == 0) ? viewTypeHeader : viewTypeItem;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            int iViewType = getItemViewType(position);
            if (convertView == null)
            {
                switch (iViewType) {
                    case 0:
                        convertView = activity.getLayoutInflater().inflate(R.layout.o24_y1_header, parent, false);
                        headerHolder = new YhqHeaderHolder(this);
                        headerHolder.headerText = (TextView) convertView.findViewById(R.id.yhq_header_text);
                        convertView.setTag(headerHolder);
                        break;
                    case 1:
                        convertView = activity.getLayoutInflater().inflate(R.layout.o24_y2_item, parent, false);
                        itemHolder = new YhqItemHolder(this);
                        itemHolder.numberText = (TextView) convertView.findViewById(R.id.yhq_number_text);
                        itemHolder.nameText = (TextView) convertView.findViewById(R.id.yhq_name_text);
                        itemHolder.dateText  = (TextView) convertView.findViewById(R.id.yhq_date_text);
                        itemHolder.statusText = (TextView) convertView.findViewById(R.id.yhq_status_text);
                        itemHolder.amountText = (TextView) convertView.findViewById(R.id.yhq_amount_text);
                        convertView.setTag(itemHolder);
                        break;
                }
            }
            else {
                switch (iViewType)
                {
                    case 0:
                        headerHolder = (YhqHeaderHolder)convertView.getTag();
                        break;
                    case 1:
                        itemHolder = (YhqItemHolder)convertView.getTag();
                        break;
                }
            }

            switch (iViewType)
            {
                case 0:
                    // Coupons with (used, expired) states (0,0), (0,1) and (1,0) give a count of
                    // 1.
                    int count = 0;
                    for (YhqInfo item : activity.couponList)
                    {
                        if (item.getUsedState() == 0
                                && item.getExpiredState() == 0)
                            count++;
                    }

                    headerHolder.headerText.setText(new StringBuilder().append(count).append(activity.getResources().
                            getString(R.string.yhq_header)).toString());
                    break;
                case 1:
                    YhqInfo item = activity.couponList.get(position - 1);
                    itemHolder.numberText.setText(String.valueOf(item.getAmount()));
                    itemHolder.dateText.setText(new StringBuilder().append(activity.getResources().getString(R.string.yhq_date_info_id)).append(item.getDateInfo()).toString());
                    itemHolder.nameText.setText(item.getName());

                    // Used 0 with expired above 0 shows state3; used 0 with expired 0 shows
                    // state2; any nonzero used state shows state1.
                    if (item.getUsedState() == 0)
                    {
                        if (item.getExpiredState() > 0) {
                            itemHolder.statusText.setText(activity.getResources().getString(R.string.yhq_state3));
                            applyTextStyle(R.color.totallyRed, R.drawable.icon5);
                        }
                        else {
                            itemHolder.statusText.setText(activity.getResources().getString(R.string.yhq_state2));
                            // Wraps positions past the array end: with 4 colors, position 3 stays
                            // 3 and position 6 becomes 2. statusBackgrounds uses the same index,
                            // so it needs at least as many entries as textColors.
                            if (position > activity.textColors.length - 1) position = position % activity.textColors.length;
                            applyTextStyle(activity.textColors[position], activity.statusBackgrounds[position]);
                        }
                    }
                    else
                    {
                        itemHolder.statusText.setText(activity.getResources().getString(R.string.yhq_state1));
                        applyTextStyle(R.color.totallyRed, R.drawable.icon5);
                    }
                    break;
            }

            return convertView;
        }

        /**
         * Colors the number and amount texts from a color resource and sets the status label's
         * background drawable, all on the row currently in itemHolder.
         */
        private void applyTextStyle(int textColor, int bgImgId)
        {
            itemHolder.numberText.setTextColor(activity.getResources().getColor(textColor));
            itemHolder.amountText.setTextColor(activity.getResources().getColor(textColor));
            itemHolder.statusText.setBackgroundResource(bgImgId);
        }
    }
