/*
 * Checks, under Robolectric with a plain Activity, that the dialog ConfirmDialog.show puts up runs
 * the last listener passed when its right button is clicked, and then no longer shows; the left
 * listener passed is null.
 */
package com.example.examda.view.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.example.examda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A two-button confirm dialog runs the right listener and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

	/**
	 * Set by the listener; JUnit makes a new instance for each test, so it starts false.
	 */
	private boolean clicked;

	@Test
	public void rightButtonRunsListenerAndDismisses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ConfirmDialog.show(activity, "标题", "内容", "取消", "确定", null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicked = true;
			}
		});

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.dialog_right_btn).performClick();

		assertTrue(clicked);
		assertFalse(dialog.isShowing());
	}
}
