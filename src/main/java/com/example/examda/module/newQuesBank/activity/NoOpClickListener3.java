/*
 * A click listener that does nothing; it only holds the RecordClickListener passed to it.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

class NoOpClickListener3 implements View.OnClickListener {
	final RecordClickListener holder;

	NoOpClickListener3(RecordClickListener parent) {
		holder = parent;
	}

	@Override
	public void onClick(View view) {
	}
}
