/*
 * Click listener with an empty onClick, so clicks on the view it is set on do nothing.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener {
    final NQ04_NewExActivity activity;

    NoOpClickListener2(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
