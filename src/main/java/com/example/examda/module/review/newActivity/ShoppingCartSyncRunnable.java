/*
 * Calls CartApi.syncCart with the activity's context; CartRequestCallback starts it on a new
 * thread after a successful user-info request.
 */
package com.example.examda.module.review.newActivity;

import com.example.examda.api.CartApi;

class ShoppingCartSyncRunnable implements Runnable {
	
	final CartRequestCallback task;

	ShoppingCartSyncRunnable(CartRequestCallback task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		CartApi cartApi=new CartApi();
		cartApi.syncCart(task.activity.context);
	}
}
