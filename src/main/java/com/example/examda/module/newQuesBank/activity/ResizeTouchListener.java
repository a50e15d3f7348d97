/*
 * Resizes rootLayout vertically by dragging while keeping its width: ACTION_DOWN (0) records the
 * raw Y, and each ACTION_MOVE (2) changes the height by the distance moved.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class ResizeTouchListener implements View.OnTouchListener {
	final NQ04_NewExActivity activity;

	ResizeTouchListener(NQ04_NewExActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		switch (paramMotionEvent.getAction()) {
		case 0:
			this.activity.downY = paramMotionEvent.getRawY();
			break;
		case 2:
			float f = paramMotionEvent.getRawY();
			int i = (int) (this.activity.downY - f);
			// Growing stops once the height is above 800 and shrinking stops below 150. For
			// example, dragging down 20 px from 790 gives 810, after which further downward moves
			// are refused.
			if (((i < 0) && (this.activity.rootLayout
					.getHeight() > 800))
					|| ((i > 0) && (this.activity.rootLayout
							.getHeight() < 150)))
				break;
			RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
					this.activity.rootLayout.getWidth(),
					this.activity.rootLayout
							.getHeight() - i);

			this.activity.rootLayout
					.setLayoutParams(localLayoutParams);

			// downY is updated only after a resize, so a move that was refused keeps building up
			// from the old point.
			this.activity.downY = f;
		}

		// Returns true for every action, so this view receives the whole gesture.
		return true;
	}
}
