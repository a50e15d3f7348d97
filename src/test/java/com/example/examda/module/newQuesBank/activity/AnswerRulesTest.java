/*
 * Checks AnswerHelper's answer rules directly, with no screen. It covers how a user's answer is
 * compared with the right one for each kind of question, how a paper is counted and filtered, and
 * how a finished sheet is saved to the local database. The question helper builds an entity from
 * an exam id, a type code, the right answer and the user's answer. The resource's not-answered
 * string marks a skipped question.
 */
package com.example.examda.module.newQuesBank.activity;

import static com.example.examda.module.newQuesBank.activity.QuesBankScreens.question;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.db.DownloadDao;
import com.example.examda.module.newQuesBank.base.AnswerHelper;
import com.example.examda.module.newQuesBank.entitys.AnswerSheetData;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The answer rules the practice and the answer sheet rest on (base/AnswerHelper), and the local copy of a sheet. */
public class AnswerRulesTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One helper serves every test, and each test builds its own paper.
     */
    private final AnswerHelper helper = AnswerHelper.create();

    @Test
    public void eachKindOfQuestionIsCheckedAgainstItsRightAnswer() {
        // single
        assertTrue(helper.isAnswerCorrect(context, "B", "B"));
        assertFalse(helper.isAnswerCorrect(context, "B", "A"));
        // multiple: every right option and no other; the order does not count, a missing option does
        assertTrue(helper.isAnswerCorrect(context, "A,B,C,D", "D,C,B,A"));
        assertFalse(helper.isAnswerCorrect(context, "A,B,C,D", "A,B,C"));
        assertFalse(helper.isAnswerCorrect(context, "A,B,C,D", "A,B,C,E"));
        // true/false
        assertTrue(helper.isAnswerCorrect(context, "1", "1"));
        assertFalse(helper.isAnswerCorrect(context, "0", "1"));
        // fill-in
        assertTrue(helper.isAnswerCorrect(context, "5", "5"));
        assertFalse(helper.isAnswerCorrect(context, "5", "6"));
        // not answered is no wrong answer
        assertTrue(helper.isAnswerCorrect(context, "B", context.getString(R.string.the_question_did_not_answer)));
        // getMissingAnswers returns the options in the second string that are absent from the
        // first, so A,E against A,B,C,D gives only E.
        assertEquals(Arrays.asList("E"), helper.getMissingAnswers(context, "A,B,C,D", "A,E"));
    }

    @Test
    public void theSheetCountsRightWrongAndUnansweredAndWrongOnlyKeepsTheRest() throws Exception {
        String none = context.getString(R.string.the_question_did_not_answer);
        List<QuestionDetailEntity> paper = new ArrayList<>(Arrays.asList(
                question("e1001", 1, "B", "B"),
                question("e1002", 2, "A,B,C,D", "A,B"),
                question("e1003", 4, "1", none),
                question("e1004", 6, "5", "5"),
                question("e1005", 1, "A", ""),
                // the right options in another order, kept with a space after each comma
                question("e1006", 2, "A, B", "B,A")));
        // Four are answered: e1003 holds the not-answered string and e1005 an empty answer, so
        // neither counts.
        assertEquals(4, helper.countAnswered(context, paper));
        // The three right ones are e1001, e1004 and e1006, whose options match once order and the
        // space are set aside; e1002 lacks C and D.
        assertEquals(3, helper.countCorrect(context, paper));
        // Only answered questions can be wrong, so the two unanswered ones are neither right nor
        // wrong.
        assertEquals(1, helper.countWrong(context, paper));
        List<String> wrongOnly = new ArrayList<>();
        for (QuestionDetailEntity q : helper.filterWrongAnswers(context, helper, paper)) {
            wrongOnly.add(q.getExamId());
        }
        // The filter keeps every question not answered right, the unanswered ones included, in
        // paper order.
        assertEquals(Arrays.asList("e1002", "e1003", "e1005"), wrongOnly);
    }

    @Test
    public void aSavedSheetIsReadBackWithItsAnswersWithNoNetwork() throws Exception {
        List<QuestionDetailEntity> paper = Arrays.asList(question("e1001", 1, "B", "A"), question("e1003", 4, "1", "1"));
        helper.saveQuestionRecord(context, paper, 1, "p101");
        // The save writes a row under the paper key p101, whose data is JSON holding the sheet
        // under list.
        String stored = DownloadDao.getInstance(context).queryByKey("p101").get(0).getData();
        // Parsing that list object restores the total and each question's user answer, A for the
        // first one.
        AnswerSheetData sheet = AnswerSheetData.fromJson(new JSONObject(stored).getJSONObject("list"));
        assertEquals(2, sheet.getPaperInfo().getTotal());
        assertEquals("A", sheet.getPaperInfo().getQuestions().get(0).getUserAnswer());
        // The same save also adds one exam-day record for the paper.
        assertEquals(1, DownloadDao.getInstance(context).getExamDayRecords("p101").size());
    }
}
