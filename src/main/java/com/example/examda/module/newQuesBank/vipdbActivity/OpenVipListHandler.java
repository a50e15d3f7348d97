/*
 * Loads the VIP products for the screen's classId and fills the product list. An empty or null
 * result shows the no-data status. A non-empty result hides the loading view, records the product
 * count, hands the products to the adapter, expands both groups and refreshes the summary. A
 * failure shows the request-error status with responseListener as the retry.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.module.newQuesBank.entitys.ProductInfo;

import java.util.List;

/** 开VIP班 list request: the class's VIP products with their prices. */
class OpenVipListHandler extends NetworkCallback {
	final VA02_OpenVipListActivity activity;

	OpenVipListHandler(VA02_OpenVipListActivity activity) {
		this.activity = activity;
	}

	@Override
	public Message doRequest() {
		return new ExamRequest().getClassCount(activity.context, activity.classId);
	}

	@Override
	public void onStart() {
		activity.showLoading();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Message msg) {
		List<ProductInfo> products = (List<ProductInfo>) msg.obj;
		if (products == null || products.size() == 0) {
			activity.showStatus(R.drawable.error_null_image, activity.getString(R.string.qsbanknodata));
			return;
		}
		activity.hideLoading();
		activity.totalCount = products.size();
		activity.adapter.setProducts(products);
		// Each group is expanded so that every product is visible without the user opening a
		// group.
		for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
			activity.listView.expandGroup(i);
		}
		activity.refreshSummary();
	}

	@Override
	public void onFailure(Message msg) {
		activity.showStatus(R.drawable.error_request_image, activity.getString(R.string.qsbankrequesterror),
				activity.responseListener, true);
	}
}
