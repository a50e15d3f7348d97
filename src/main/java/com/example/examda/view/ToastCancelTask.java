/*
 * Cancels ToastUtil's shared toast when the delayed hide posted by showToast fires.
 */
package com.example.examda.view;

class ToastCancelTask implements Runnable {
	@Override
	public void run() {
		ToastUtil.toast.cancel();
	}
}
