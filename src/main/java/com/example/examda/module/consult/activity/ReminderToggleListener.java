/*
 * Runs both phases of the exam reminder button on C09_ExamCalend, chosen by
 * calendar.remindEditing. Outside editing it enters editing, then for the report, number and score
 * reminders (types 1, 2 and 3) computes a remind time, shows the matching toggle if that date has
 * not passed and no saved reminder has its id, and builds a RemindBean for it. In editing it
 * collects the beans of checked toggles, saves them through RemindDao and shows a success, failure
 * or nothing-selected dialog. Beans and toggles are shared calendar fields, so the save phase
 * relies on beans built by an earlier edit phase.
 */
package com.example.examda.module.consult.activity;

import android.view.View;

import com.example.examda.R;
import com.example.examda.module.examinationRemind.bean.RemindBean;
import com.example.examda.module.examinationRemind.db.RemindDao;
import com.example.examda.module.examinationRemind.util.RemindDateFormat;
import com.example.examda.view.dialog.ConfirmDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 开启/保存提醒事件的监听器
 */
class ReminderToggleListener implements View.OnClickListener {
    /**
     * The calendar activity whose toggles, reminder beans and saved-reminder list both phases read
     * and write.
     */
    final C09_ExamCalend calendar;

    ReminderToggleListener(C09_ExamCalend calendar) {
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        if (calendar.remindEditing) {  // 保存提醒事件
            // string gathers the labels of the chosen reminders joined by commas, e.g. report and
            // score checked gives the report label, ",", then the score label; it stays null when
            // nothing is checked.
            String string = null;
            List<RemindBean> list = new ArrayList<RemindBean>();
            if (calendar.reportToggle.isChecked()) {
                list.add(calendar.reportRemind);
                string = calendar.getResources().getString(R.string.remind_report);
            }
            if (calendar.numberToggle.isChecked()) {
                list.add(calendar.numberRemind);
                if (string != null) {
                    string += "," + calendar.getResources().getString(R.string.remind_number);
                } else {
                    string = calendar.getResources().getString(R.string.remind_number);
                }
            }
            if (calendar.scoreToggle.isChecked()) {
                list.add(calendar.scoreRemind);
                if (string != null) {
                    string += "," + calendar.getResources().getString(R.string.remind_score);
                } else {
                    string = calendar.getResources().getString(R.string.remind_score);
                }
            }
            // Reached only with at least one checked toggle, so string is non-null before the mail
            // suffix is appended.
            if (list.size() > 0) { //开启了备考提醒
                string += calendar.getResources().getString(R.string.remind_mail);
                // save reports one boolean for the whole list, which picks the success or failure
                // dialog.
                if (RemindDao.getInstance(calendar.context).save(list)) { // 保存成功
                    // 调出保存成功对话框
                    ConfirmDialog.show(calendar.context,
                            calendar.getResources().getString(R.string.exam_remind_success),
                            calendar.appState.getCurrentArea(calendar.context).getAreaName() + "/" + calendar.appState.getCurrentClass(calendar.context).getClassCname(),
                            string,
                            calendar.getResources().getString(R.string.exam_remind_cancel),
                            calendar.getResources().getString(R.string.exam_remind_success_dia),
                            new ReminderCancelListener(this),
                            new ReminderConfirmListener(this));

                    // 重置一下各个Remind
                    calendar.refreshReminds("");
                    // The saved list is reloaded from the database so the next edit phase can hide
                    // toggles whose reminders now exist.
                    calendar.savedReminds.clear();
                    calendar.savedReminds = RemindDao.getInstance(calendar.context).queryAll();
                } else {
                    // 调出保存失败对话框
                    ConfirmDialog.show(calendar.context, R.string.dialog_prompt_title,
                            calendar.getResources().getString(R.string.exam_remind_fail), R.string.sure_retry,
                            new ReminderSaveFailedListener(this));
                }
            } else {
                // 没有选择任何提醒
                ConfirmDialog.show(calendar.context, R.string.dialog_prompt_title,
                        calendar.getResources().getString(R.string.exam_remind_failed), R.string.sure_retry,
                        new ReminderEmptyListener(this));
            }
        } else { // 开启备考提醒
            // 首先判断时间，是否可以设置提醒
            calendar.remindEditing = true;
            // Editing mode and the save label are set before any date check; when no toggle ends
            // up visible, the ReminderResetListener prompt at the end undoes both.
            calendar.remindButton.setText(calendar.getResources().getString(
                    R.string.remind_save));
            // getRemindTime gets the start and end strings plus the reminder type; a null result
            // skips this reminder entirely, leaving its toggle visibility and bean unchanged.
            String remindTime = calendar.getRemindTime(calendar.siteTime.getBmStartTime(), calendar.siteTime.getBmEndTime(),
                    1);
            if (remindTime != null) {
                // times is built from SHOW_FORMAT of the start, then "-" plus SHOW_FORMAT of the
                // end; a ParseException is only printed and does not stop the flow.
                String times = null;
                if (calendar.siteTime.getBmStartTime() != null) {
                    Date date;
                    try {
                        date = RemindDateFormat.PARSE_FORMAT.parse(calendar.siteTime.getBmStartTime());
                        times = RemindDateFormat.SHOW_FORMAT.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (calendar.siteTime.getBmEndTime() != null) {
                    Date date;
                    try {
                        date = RemindDateFormat.PARSE_FORMAT.parse(calendar.siteTime.getBmEndTime());
                        times = times + "-" + RemindDateFormat.SHOW_FORMAT.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // 判断提醒时间是否已过
                String noticeTime = remindTime.substring(0, 10);
                // noticeTime is the first 10 characters of remindTime, so remindTime must be at
                // least that long. Only a result of -1 shows the toggle and builds the bean; any
                // other result leaves both as they were.
                if (calendar.compareRemindDate(noticeTime, 1) == -1) { // 未过期
                    calendar.reportToggle.setVisibility(View.VISIBLE);
                    // 修改提醒中的数据
                    String remindId = calendar.getRemindId(1);
                    // The toggle is shown first and hidden again if a saved reminder already has
                    // this id, so an already-saved reminder is not offered; the bean is rebuilt
                    // either way.
                    for (int i = 0; i < calendar.savedReminds.size(); i++) {
                        if (remindId.equals(calendar.savedReminds.get(i).get_id())) {
                            calendar.reportToggle.setVisibility(View.INVISIBLE);
                        }
                    }
                    // The bean uses the fixed time "08:00", noticeTime as its date, the current
                    // area and class names and ids, and the formatted span in times; argument
                    // order must match the RemindBean constructor.
                    calendar.reportRemind = new RemindBean(remindId, calendar.appState.getCurrentArea(
                            calendar.context).getAreaName(), calendar
                            .getResources().getString(R.string.exam_name),
                            calendar.getResources().getString(
                                    R.string.remind_report), "", "08:00",
                            noticeTime, calendar.appState.getCurrentClass(
                            calendar.context).getClassId(), calendar.appState.getCurrentClass(
                            calendar.context).getClassCname(), "0", times, calendar.appState.getCurrentArea(
                            calendar.context).getAreaCode() + "", 0);
                }
            }
            // Same steps for the number reminder, type 2, built from getKsStartTime and
            // getKsEndTime.
            String remindTimeNum = calendar.getRemindTime(calendar.siteTime.getKsStartTime(),
                    calendar.siteTime.getKsEndTime(), 2);
            if (remindTimeNum != null) {
                String timesNum = null;
                if (calendar.siteTime.getKsStartTime() != null) {
                    Date date;
                    try {
                        date = RemindDateFormat.PARSE_FORMAT.parse(calendar.siteTime.getKsStartTime());
                        timesNum = RemindDateFormat.SHOW_FORMAT.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (calendar.siteTime.getKsEndTime() != null) {
                    Date date;
                    try {
                        date = RemindDateFormat.PARSE_FORMAT.parse(calendar.siteTime.getKsEndTime());
                        timesNum = timesNum + "-" + RemindDateFormat.SHOW_FORMAT.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // 判断提醒时间是否已过
                String noticeTime = remindTimeNum.substring(0, 10);
                if (calendar.compareRemindDate(noticeTime, 2) == -1) { // 未过期
                    calendar.numberToggle.setVisibility(View.VISIBLE);
                    // 修改提醒中的数据
                    String remindId = calendar.getRemindId(2);
                    for (int i = 0; i < calendar.savedReminds.size(); i++) {
                        if (remindId.equals(calendar.savedReminds.get(i).get_id())) {
                            calendar.numberToggle.setVisibility(View.INVISIBLE);
                        }
                    }
                    calendar.numberRemind = new RemindBean(remindId, calendar.appState.getCurrentArea(
                            calendar.context).getAreaName(), calendar
                            .getResources().getString(R.string.exam_name),
                            calendar.getResources().getString(
                                    R.string.remind_number), "", "08:00",
                            noticeTime, calendar.appState.getCurrentClass(
                            calendar.context).getClassId(), calendar.appState.getCurrentClass(
                            calendar.context).getClassCname(), "0",
                            timesNum, calendar.appState.getCurrentArea(
                            calendar.context).getAreaCode() + "", 0);
                }
            }
            // The score reminder has a single date, so getRemindTime gets null as its end and
            // timesScore is just the formatted getCjTime value.
            String remindTimeScore = calendar.getRemindTime(calendar.siteTime.getCjTime(), null,
                    3);
            if (remindTimeScore != null) {
                String timesScore = null;
                if (calendar.siteTime.getCjTime() != null) {
                    Date date;
                    try {
                        date = RemindDateFormat.PARSE_FORMAT.parse(calendar.siteTime.getCjTime());
                        timesScore = RemindDateFormat.SHOW_FORMAT.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // 判断提醒时间是否已过
                String noticeTime = remindTimeScore.substring(0, 10);
                // As for the other types, only -1 from compareRemindDate shows the score toggle
                // and builds its bean.
                if (calendar.compareRemindDate(noticeTime, 3) == -1) { // 未过期
                    calendar.scoreToggle.setVisibility(View.VISIBLE);
                    // 修改提醒中的数据
                    String remindId = calendar.getRemindId(3);
                    for (int i = 0; i < calendar.savedReminds.size(); i++) {
                        if (remindId.equals(calendar.savedReminds.get(i).get_id())) {
                            calendar.scoreToggle.setVisibility(View.INVISIBLE);
                        }
                    }
                    calendar.scoreRemind = new RemindBean(remindId, calendar.appState.getCurrentArea(
                            calendar.context).getAreaName(), calendar
                            .getResources().getString(R.string.exam_name),
                            calendar.getResources().getString(
                                    R.string.remind_score), "", "08:00",
                            noticeTime, calendar.appState.getCurrentClass(
                            calendar.context).getClassId(), calendar.appState.getCurrentClass(
                            calendar.context).getClassCname(), "0", timesScore,
                            calendar.appState.getCurrentArea(calendar.context)
                                    .getAreaCode() + "", 0);
                }
            }
            // All three toggles INVISIBLE means nothing can be offered, so a prompt appears whose
            // listener leaves editing mode again.
            if (calendar.reportToggle.getVisibility() == View.INVISIBLE
                    && calendar.numberToggle.getVisibility() == View.INVISIBLE
                    && calendar.scoreToggle.getVisibility() == View.INVISIBLE) {
                ConfirmDialog.show(calendar.context,
                        R.string.dialog_prompt_title,
                        calendar.getResources().getString(
                                R.string.exam_remind_hasover),
                        R.string.sure_retry, new ReminderResetListener(this));

            }
        }
    }
}
