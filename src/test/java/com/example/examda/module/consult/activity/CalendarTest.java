/*
 * Checks the exam calendar for the current area and class: the dates of each step, the days left
 * split across three digit views, the news linked to each step, and reminders that are saved in
 * the phone's database. calendar() builds the screen and waits until siteTime is set, the sign
 * that the server data has arrived. The reminder test builds a second calendar from the same
 * intent to show that what was saved is read back.
 */
package com.example.examda.module.consult.activity;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.text;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.module.examinationRemind.bean.RemindBean;
import com.example.examda.module.examinationRemind.db.RemindDao;
import com.example.examda.module.newQuesBank.utils.CountdownUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/** The exam calendar (C09) of the current area and class, its step news and the local reminders. */
public class CalendarTest extends AppTest {

    private static C09_ExamCalend calendar(Intent entry) throws Exception {
        final C09_ExamCalend calendar = Robolectric.buildActivity(C09_ExamCalend.class, entry).setup().get();
        waitFor(() -> calendar.siteTime != null);
        return calendar;
    }

    @Test
    public void theCalendarOfTheAreaAndClassWithTheDaysLeftAndTheStepNews() throws Exception {
        C09_ExamCalend calendar = calendar(GuideEntries.open("考试日历"));
        assertEquals("2027", text(calendar.signUpYearView));
        assertEquals("03-05", text(calendar.signUpDateView));
        assertEquals("官方时间：09:00-17:00", text(calendar.signUpTimeView));
        assertEquals("05-16", text(calendar.examDateView));
        assertEquals("07-25", text(calendar.scoreDateView));
        String shown = "";
        // The digits are joined from left to right, and hidden ones are skipped, so no leading
        // zeros appear. For 45 days, the hundreds digit is hidden and the tens and units read 4
        // and 5, which gives "45".
        for (TextView digit : new TextView[] {calendar.hundredsView, calendar.tensView, calendar.unitsView}) {
            shown += digit.getVisibility() == View.VISIBLE ? text(digit) : "";
        }
        // The expected value counts from today, so the check holds on whatever day the test runs.
        assertEquals("" + ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2027, 5, 16)), shown);

        assertEquals(2, calendar.stepOneLayout.getChildCount());
        calendar.stepOneLayout.getChildAt(0).performClick();
        Intent news = nextStarted();
        assertEquals(C20_NewsDetails.class.getName(), news.getComponent().getClassName());
        assertEquals("c1s11", news.getStringExtra("id"));
        assertEquals("报名通知", news.getStringExtra("title"));
        // the step's news opens
        final C20_NewsDetails details = Robolectric.buildActivity(C20_NewsDetails.class, news).setup().get();
        // Once the comments line shows the count text formatted with 0, the details have finished
        // loading.
        waitFor(() -> text(details.commentsView).equals(details.getString(R.string.c20_comments, 0)));
        assertEquals("报名通知", text(details.titleView));
    }

    @Test
    public void remindersAreSavedOnThePhoneAndStayAfterARestart() throws Exception {
        Intent entry = GuideEntries.open("考试日历");
        C09_ExamCalend calendar = calendar(entry);
        // The first press enters edit mode: the button turns into the save button and the reminder
        // toggles are shown.
        calendar.remindButton.performClick();
        assertEquals("保存提醒", text(calendar.remindButton));
        assertEquals(View.VISIBLE, calendar.reportToggle.getVisibility());
        calendar.reportToggle.setChecked(true);
        calendar.scoreToggle.setChecked(true);
        calendar.remindButton.performClick();
        // A second press asks for confirmation, and the dialog's right button saves and leaves
        // edit mode.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        assertFalse(calendar.remindEditing);

        // a new reader of the database, as after a restart, reads them back
        List<String> ids = new ArrayList<String>();
        // The rows are read straight from RemindDao, and there is one row for each of the two
        // checked toggles.
        for (RemindBean saved : RemindDao.getInstance(RuntimeEnvironment.getApplication()).queryAll()) {
            ids.add(saved.get_id());
        }
        assertEquals(java.util.Arrays.asList("1_101_1", "1_101_3"), ids);
        // A new calendar built from the same entry loads the two saved reminders.
        C09_ExamCalend again = calendar(entry);
        assertEquals(2, again.savedReminds.size());
        again.remindButton.performClick();
        // A toggle whose reminder is saved becomes INVISIBLE, so it keeps its place in the layout,
        // while an unsaved one such as numberToggle stays visible.
        assertEquals(View.INVISIBLE, again.reportToggle.getVisibility());
        assertEquals(View.VISIBLE, again.numberToggle.getVisibility());
    }

    @Test
    public void theDaysLeftCountToTheDayAndStopOnceItIsPast() {
        // The count is in whole days to the given date, so today gives "0". A past day, or an
        // empty string, gives an empty result instead of a negative number.
        assertEquals("45", CountdownUtils.getCountdown(LocalDate.now().plusDays(45) + " 09:00"));
        assertEquals("0", CountdownUtils.getCountdown(LocalDate.now() + " 09:00"));
        assertEquals("", CountdownUtils.getCountdown(LocalDate.now().minusDays(1) + " 09:00"));
        assertEquals("", CountdownUtils.getCountdown(""));
    }
}
