/*
 * Network callback that loads user info through CaptchaLoader in doRequest. On success it starts a
 * background cart sync, sets the login status and source in UserManager, marks the stored user's
 * mobile as bound to the trimmed phone field text and refreshes the cart; onFailure does nothing.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;

import com.example.examda.api.CaptchaLoader;
import com.example.examda.config.AppConfig;
import com.example.examda.data.UserManager;
import com.example.examda.entitys.UserInfo;
import com.bravoza.library.methods.networking.NetworkCallback;

class CartRequestCallback extends NetworkCallback {
	
	final NR15_ShoppingCartActivity activity;

	CartRequestCallback(NR15_ShoppingCartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(Message msg) {
		
	}

	@Override
	public void onSuccess(Message msg) {
		// The sync runs on its own thread, so it may still be running while the steps below and
		// refreshCartData execute.
		new Thread(new ShoppingCartSyncRunnable(this)).start();
		UserManager UM=UserManager.getInstance(activity.context);
		UM.setLoginStatus(1);
		UM.setLoginSource(3);
		AppConfig config = AppConfig.getInstance();
		UserInfo userInfo=config.getUser(activity.context);
		userInfo.setIsBindMobile(true);
		userInfo.setMobile(activity.remarkEdit.getText().toString().trim());
		activity.refreshCartData();
	}

	@Override
	public Message doRequest() {
		CaptchaLoader loader = new CaptchaLoader();
		return loader.fetchUserInfo(activity.context);
	}
}
