/*
 * Clears the popup's shared clickLocked flag about 500 ms after ExpandToggleListener locks it; an
 * interrupt only shortens the wait.
 */
package com.example.examda.view.classpicker;

// 防止重复点击的延时线程
class ToggleUnlockThread extends Thread {

	final ExpandToggleListener parent;
	
	
	
	ToggleUnlockThread(ExpandToggleListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {

		}
		// 解除对按钮的锁定，可再次点击
		parent.owner.clickLocked = false;
	}
	
}
