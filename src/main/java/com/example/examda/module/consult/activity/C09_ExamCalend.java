/*
 * Builds an exam calendar screen. onCreate binds the three date rows, the four countdown digit
 * views, the three step panels and the three reminder switches, reads the saved reminders from
 * RemindDao, then runs request 1 on the CalendarCallback. The helper methods cut time texts into
 * year, month-day and time of day. They also work out a reminder's time and whether its day has
 * passed, and build the reminder id for the area and class.
 */
package com.example.examda.module.consult.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.entitys.ExamBatch;
import com.example.examda.module.examinationRemind.bean.RemindBean;
import com.example.examda.module.examinationRemind.db.RemindDao;
import com.example.examda.module.examinationRemind.util.RemindDateFormat;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * 考试日历: the sign-up, exam and score dates of the current area and class, the days left to
 * the exam, the news of the three steps, and the local exam reminders.
 */
public class C09_ExamCalend extends BaseActivity {

    NetworkCallback retryListener = new CalendarCallback(this);
    /** 考试时间. */
    ExamBatch siteTime;
    TextView signUpTimeView, signUpYearView, signUpDateView;
    TextView examTimeView, examYearView, examDateView;
    TextView scoreTimeView, scoreYearView, scoreDateView;
    TextView countdownTitleView, thousandsView, hundredsView, tensView, unitsView;
    ViewGroup stepOneLayout, stepTwoLayout, stepThreeLayout;
    /** 正在设置提醒. */
    boolean remindEditing;
    TextView remindButton;
    CompoundButton reportToggle, numberToggle, scoreToggle;
    RemindBean reportRemind, numberRemind, scoreRemind;
    /** 已保存的提醒. */
    List<RemindBean> savedReminds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c09_exam_calend);
        setTitleBar(R.string.c09_title, null, null);
        setLeftIcon(Integer.valueOf(R.drawable.icon_back));
        signUpTimeView = (TextView) findViewById(R.id.c09_signup_time);
        signUpYearView = (TextView) findViewById(R.id.c09_signup_year);
        signUpDateView = (TextView) findViewById(R.id.c09_signup_date);
        examTimeView = (TextView) findViewById(R.id.c09_exam_time);
        examYearView = (TextView) findViewById(R.id.c09_exam_year);
        examDateView = (TextView) findViewById(R.id.c09_exam_date);
        scoreTimeView = (TextView) findViewById(R.id.c09_score_time);
        scoreYearView = (TextView) findViewById(R.id.c09_score_year);
        scoreDateView = (TextView) findViewById(R.id.c09_score_date);
        countdownTitleView = (TextView) findViewById(R.id.c09_countdown_title);
        thousandsView = (TextView) findViewById(R.id.c09_thousands);
        hundredsView = (TextView) findViewById(R.id.c09_hundreds);
        tensView = (TextView) findViewById(R.id.c09_tens);
        unitsView = (TextView) findViewById(R.id.c09_units);
        stepOneLayout = (ViewGroup) findViewById(R.id.c09_step_one);
        stepTwoLayout = (ViewGroup) findViewById(R.id.c09_step_two);
        stepThreeLayout = (ViewGroup) findViewById(R.id.c09_step_three);
        reportToggle = (CompoundButton) findViewById(R.id.c09_report_toggle);
        numberToggle = (CompoundButton) findViewById(R.id.c09_number_toggle);
        scoreToggle = (CompoundButton) findViewById(R.id.c09_score_toggle);
        remindButton = (TextView) findViewById(R.id.c09_remind_button);
        remindButton.setOnClickListener(new ReminderToggleListener(this));
        // Loaded once here, before the request, so the saved reminders are at hand when the reply
        // arrives; reminders saved later are not re-read by this line.
        savedReminds = RemindDao.getInstance(context).queryAll();
        eventRegistry.request(1, retryListener);
    }

    /**
     * A part of a time "yyyy-MM-dd HH:mm": 1 the year, 2 the month and day ("05-16"), 3 the time
     * of day; "" when the time has no such part.
     */
    String getTimePart(String time, int part) {
        // Cuts by the fixed positions of "yyyy-MM-dd HH:mm": characters 0–4, 5–10 and 11–16. Each
        // branch checks the length first, so a 10-character date gives its year and month-day but
        // "" for the time. Any part other than 1 or 2 is treated as the time.
        switch (part) {
            case 1:
                return time.length() >= 4 ? time.substring(0, 4) : "";
            case 2:
                return time.length() >= 10 ? time.substring(5, 10) : "";
            default:
                return time.length() >= 16 ? time.substring(11, 16) : "";
        }
    }

    /**
     * 提醒时间 of a step: its first day (the last day for a step given only by its end), "yyyy-MM-dd
     * 08:00"; null when the step has no readable date.
     */
    String getRemindTime(String start, String end, int kind) {
        // The start is used when it has at least the 10 characters of a day, otherwise the end. A
        // step with only an end date is therefore reminded on that end day, and when neither is
        // long enough there is no reminder.
        String day = start != null && start.length() >= 10 ? start : end;
        if (day == null || day.length() < 10) {
            return null;
        }
        try {
            // Parsing and then formatting writes the day in PARSE_FORMAT's own form before the
            // fixed 08:00 is added; text that cannot be parsed gives null, not an exception.
            Date date = RemindDateFormat.PARSE_FORMAT.parse(day);
            return RemindDateFormat.PARSE_FORMAT.format(date) + " 08:00";
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * @param date "yyyy-MM-dd"
     * @return -1 while the day is today or later (not past), 1 once it has passed
     */
    int compareRemindDate(String date, int kind) {
        // Compares strings against today formatted by PARSE_FORMAT, so the result follows day
        // order only when the date has that same zero-padded layout; today itself gives -1.
        return date.compareTo(RemindDateFormat.PARSE_FORMAT.format(new Date())) >= 0 ? -1 : 1;
    }

    /** The id of a reminder kind (1 sign-up, 2 exam, 3 score) of the current area and class. */
    String getRemindId(int kind) {
        // Joins the area code, class id and kind with underscores: area code A, class id 7 and
        // kind 2 give "A_7_2", so each area and class gets its own ids for the three kinds.
        return appState.getCurrentArea(context).getAreaCode() + "_"
                + appState.getCurrentClass(context).getClassId() + "_" + kind;
    }

    /** 重置提醒: after a save, the reminders being set and their switches start again empty. */
    void refreshReminds(String state) {
        // The three pending reminders are dropped before the switches are unchecked, so the next
        // edit starts with nothing selected.
        reportRemind = null;
        numberRemind = null;
        scoreRemind = null;
        reportToggle.setChecked(false);
        numberToggle.setChecked(false);
        scoreToggle.setChecked(false);
    }
}
