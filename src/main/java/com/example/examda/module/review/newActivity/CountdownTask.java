/*
 * Runnable that drives the course home countdown. Each run subtracts 60 from the activity's
 * countdownTime, reposts itself on countdownHandler 60,000 ms later, and writes two two-character
 * parts of the formatted time into two text boxes.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.util.TimeFormatter;

class CountdownTask implements Runnable {

    final NR01_CourseHomeActivity activity;

    CountdownTask(NR01_CourseHomeActivity courseHomeActivity) {
        super();
        activity = courseHomeActivity;
    }

    // Ticks once a minute; hides the countdown once less than a minute is left
    @Override
    public void run() {
        // The check comes before the subtraction, so a value of 90 ticks once down to 30 and the
        // next run stops; that run also removes any pending posts of activity.countdownTask.
        if (activity.countdownTime < 60L) {
            activity.findViewById(R.id.nr01_double_nineclear).setVisibility(View.GONE);
            activity.countdownHandler.removeCallbacks(activity.countdownTask);
        } else {
            NR01_CourseHomeActivity courseHomeActivity = activity;
            courseHomeActivity.countdownTime = courseHomeActivity.countdownTime - 60L;
            // Example: if the formatted text starts with "02:15", the boxes show "02" and "15".
            // Each box keeps "00" when the text is null or too short for its part.
            String s = TimeFormatter.format((new StringBuilder(String.valueOf(activity.countdownTime))).toString());
            String s1 = "00";
            if (s != null && s.length() > 0)
                s1 = s.substring(0, 2);
            String s2 = "00";
            if (s != null && s.length() > 5)
                s2 = s.substring(3, 5);
            ((TextView) activity.findViewById(R.id.nr01_tv_boxone)).setText(s1);
            ((TextView) activity.findViewById(R.id.nr01_tv_boxtwo)).setText(s2);
            activity.countdownHandler.postDelayed(this, 60000L);
        }
    }
}
