/*
 * Builds NR12_CourseIntroductionActivity for a course id and checks its favourite button for a
 * logged-in user and for a guest. Favouring is checked on the same screen after the click. It is
 * checked again on a newly built screen for the same course, which loads its state afresh. The
 * guest test never logs in, so the button starts the login screen instead.
 */
package com.example.examda.module.review;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.module.review.newActivity.NR12_CourseIntroductionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The course introduction (NR12) and its add-to-favourites button. */
public class CourseIntroTest extends AppTest {

    /**
     * The one id fills both myclassid and courseId; a non-empty nr12_name marks the introduction
     * as loaded.
     */
    private static NR12_CourseIntroductionActivity intro(String myClassId) throws InterruptedException {
        NR12_CourseIntroductionActivity intro = Robolectric.buildActivity(NR12_CourseIntroductionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NR12_CourseIntroductionActivity.class)
                        .putExtra("myclassid", myClassId).putExtra("courseId", myClassId)).setup().get();
        waitFor(() -> ((TextView) intro.findViewById(R.id.nr12_name)).getText().length() > 0);
        return intro;
    }

    private static String favour(NR12_CourseIntroductionActivity intro) {
        return ((TextView) intro.findViewById(R.id.nr12_favor)).getText().toString();
    }

    @Test
    public void aLoggedInUserAddsTheCourseToFavouritesOnce() throws Exception {
        CourseScreens.logIn("zhangsan", "123456");

        NR12_CourseIntroductionActivity intro = intro("c1013");
        assertEquals("建设工程法规 精讲班", ((TextView) intro.findViewById(R.id.nr12_name)).getText().toString());
        // add_favorite before the click shows that the course starts uncollected for the user.
        assertEquals(intro.getString(R.string.add_favorite), favour(intro));
        intro.findViewById(R.id.nr12_favor).performClick();
        waitFor(() -> favour(intro).equals(intro.getString(R.string.has_collected)));

        // the server keeps it: the course shows as collected when opened again
        assertEquals(intro.getString(R.string.has_collected), favour(intro("c1013")));

        // the course vouchers
        intro.findViewById(R.id.nr12_vouchers).performClick();
        // ReviewMarksPopup.instance is read through the class; the wait ends once it exists and is
        // showing.
        waitFor(() -> com.example.examda.view.classpicker.ReviewMarksPopup.instance != null
                && com.example.examda.view.classpicker.ReviewMarksPopup.instance.isShowing());
    }

    @Test
    public void aGuestIsSentToLogIn() throws Exception {
        NR12_CourseIntroductionActivity intro = intro("c1011");
        intro.findViewById(R.id.nr12_favor).performClick();
        // Read at once with no wait, so the login screen is expected to start within the click
        // itself.
        assertEquals(NO01_UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
