/*
 * Finds an option on a second-generation question page by the start of its text.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.LinearLayout;

import com.example.examda.R;

/** Steps the second generation's question bank tests share. */
final class NewQuesBankScreens {

    private NewQuesBankScreens() {
    }

    /** The option (button, tagged with its letter or the question) on the page whose text starts with the letter. */
    static View option(View page, String letter) {
        // Only the direct children of the options layout are checked, in order. The first TextView
        // whose text starts with the letter is returned, and an absent option fails the test with
        // an AssertionError.
        LinearLayout options = (LinearLayout) page.findViewById(R.id.nqn_q_options);
        for (int i = 0; i < options.getChildCount(); i++) {
            View child = options.getChildAt(i);
            if (child instanceof android.widget.TextView
                    && ((android.widget.TextView) child).getText().toString().startsWith(letter)) {
                return child;
            }
        }
        throw new AssertionError("no option " + letter);
    }
}
