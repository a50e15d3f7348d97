/*
 * Network callback that fills the VIP list screen's header from the class types response. It loads
 * the background image and builds one row per product with the name, the current price, the
 * struck-through old price and an action button chosen by the product's re-study flag. Each button
 * gets a VipTypeActionClickListener carrying the flag and ids. The product card is hidden when
 * there are no products, and shown once all rows are added.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.graphics.Paint;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.module.newQuesBank.entitys.ProductInfo;
import com.example.examda.module.newQuesBank.entitys.VipInfo;
import com.example.examda.util.TextStyleUtil;
import com.bravoza.library.handler.ImageLoader;

import java.util.List;

class VipQuesHeaderHandler extends com.bravoza.library.methods.networking.NetworkCallback {
	final VA01_VipQuesListActivity activity;

	VipQuesHeaderHandler(VA01_VipQuesListActivity activity) {
		this.activity = activity;
	}

	/**
	 * A failure leaves the header as it is; no loading state is shown or cleared here.
	 */
	@Override
	public void onFailure(Message msg) {

	}

	@Override
	public void onSuccess(Message msg) {
		VipInfo info = (VipInfo) msg.obj;
		// 背景图
		ImageView img_bg = (ImageView) activity.findViewById(R.id.img_vip);
		// A null info object is treated the same as a missing image and an empty product list.
		String picUrl = info == null ? null : info.getImageUrl();
		if (picUrl != null && picUrl.length() > 0){
			ImageLoader.getImageLoader().loadImageCache2SD(picUrl, "", "/.233/233/TIKUEND", img_bg, 8421505, 0);
		}
		// 产品类型
		List<ProductInfo> products = info == null ? null : info.getProducts();
		// With no products, the card is hidden and the method returns before the container is
		// touched.
		if (products == null || products.size() <= 0) {
			activity.findViewById(R.id.card_vip_type).setVisibility(View.GONE);
			return;
		}

		LinearLayout container = (LinearLayout) activity.findViewById(R.id.container_type);
		// Previous rows are removed, so a repeated response rebuilds the list instead of appending
		// to it.
		container.removeAllViews();
		for (int i = 0; i < products.size(); i++) {
			ProductInfo p = products.get(i);

			View view = View.inflate(activity.context,R.layout.view_vip_type,null);
			// 名称
			TextView text_name = (TextView) view.findViewById(R.id.text_name);
			text_name.setText(p.getProductName());
			// 当前价格
			TextView text_price = (TextView) view.findViewById(R.id.text_price);
			// 原价
			TextView text_old_price = (TextView) view.findViewById(R.id.text_old_price);

			// Prices are cast to int before formatting, which drops any fraction; for example,
			// 199.9 shows as 199.
			String oldPrice = String.format(activity.getString(R.string.price_template), (int) (p.getOldPrice()));
			String price = String.format(activity.getString(R.string.price_template), (int) (p.getPrice()));
			text_price.setText(TextStyleUtil.createStyledText(activity.context, price, 0, 16, 0));
			text_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			text_old_price.getPaint().setAntiAlias(true);
			text_old_price.setText(oldPrice);

			// 分割线
			view.findViewById(R.id.line_divider).setVisibility(i == products.size() - 1 ? View.GONE : View.VISIBLE);
			
			// 按钮
			Button btn_action = (Button) view.findViewById(R.id.btn_action);
			int flag = p.getReStudyFlag();
			int rid = 0;
			int colorId = 0;
			String s = "";
			String productId = p.getProductId();
			String protocolId = p.getProtocolId();
			// Flag 0 gives the withdraw button, 1 gives open VIP, 2 gives go sign protocol, and 4
			// or 5 give continue VIP.
			switch (flag) {
			case 0:
				s = activity.getString(R.string.withdraw);
				rid = R.drawable.btn_withdraw;
				colorId = activity.getResources().getColor(R.color.orange_2);
				break;
			case 1:
				s = activity.getString(R.string.open_vip);
				rid = R.drawable.btn_report;
				colorId = activity.getResources().getColor(R.color.report);
				break;
			case 2:
				rid = R.drawable.btn_sign;
				colorId = activity.getResources().getColor(R.color.orange);
				s = activity.getString(R.string.go_sign_protocol);
				break;
			case 4:
			case 5:
				s = activity.getString(R.string.vip_continue);
				rid = R.drawable.btn_sign;
				colorId = activity.getResources().getColor(R.color.orange);
				break;
			// Any other flag, such as 3, keeps empty text, resource 0 (which clears the
			// background) and color 0.
			default:
				break;
			}
			btn_action.setText(s);
			btn_action.setBackgroundResource(rid);
			btn_action.setTextColor(colorId);
			// 按钮事件
			btn_action.setOnClickListener(new VipTypeActionClickListener(this, flag, productId, protocolId));
			container.addView(view);
		}
		activity.findViewById(R.id.card_vip_type).setVisibility(View.VISIBLE);
	}

	@Override
	public Message doRequest() {
		return new ExamRequest().getClassTypes(activity.context, activity.classId);
	}
}
