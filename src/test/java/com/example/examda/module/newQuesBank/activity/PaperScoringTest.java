/*
 * Calls ExamRequest directly with the answer sheet the exam sends, without any screen. The first
 * test hands in as a guest, then as a user, and reads back each question's score and mark from the
 * paper's first page. The second test adds two favourites and removes them, checking the class's
 * favourite total and the favourites screen in between. Each request returns a Message whose arg2
 * or obj carries the outcome.
 */
package com.example.examda.module.newQuesBank.activity;

import static com.example.examda.Screens.logIn;
import static com.example.examda.module.newQuesBank.activity.QuesBankScreens.rows;
import static com.example.examda.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.entitys.AnswerSheetData;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Handing in a paper (ExamRequest.submitPaperType, as the answer sheet sends it): a guest is sent to
 * log in; each kind of question is scored from the stored right answer and the paper's pages then
 * carry the marks; favourites are sent.
 */
public class PaperScoringTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aGuestIsSentToLoginAndAUsersPaperIsScoredQuestionByQuestion() throws Exception {
        // Entries end with [|], and each holds examId, answer and a third field separated by [-].
        // Multiple answers are comma-separated, and e1004's answer " 5 " is padded with spaces.
        // The fifth question is not in the sheet.
        String sheet = "e1001[-]B[-]1[|]e1002[-]A,B[-]2[|]e1003[-]0[-]4[|]e1004[-] 5 [-]6[|]";
        // A guest's hand-in returns arg2 10001, while the signed-in user's returns 10006.
        assertEquals(10001, new ExamRequest().submitPaperType(context, "p101", 1, sheet, 1).arg2);

        logIn("wangwu", "wang2024");
        Message handIn = new ExamRequest().submitPaperType(context, "p101", 1, sheet, 1);
        assertEquals(10006, handIn.arg2);
        assertEquals("true", new ExamRequest().getPaperResult(context, "p101").obj);

        // A first page of 10 holds all five questions.
        PageResult page = (PageResult) new ExamRequest().getPaperPage(context, "p101", 1, 10, true, false, false, 1).obj;
        List<QuestionDetailEntity> questions = ((AnswerSheetData) page.getData()).getPaperInfo().getQuestions();
        assertEquals(5, questions.size());
        // single right, multiple with two right options of four (0.5 each), true/false wrong, fill-in right, audio unanswered
        double[] scores = {1, 1, 0, 2, 0};
        int[] marks = {1, 0, 0, 1, -1};
        for (int i = 0; i < 5; i++) {
            // Scores are doubles, so they are compared within 0.001.
            assertEquals(scores[i], questions.get(i).getUserScore(), 0.001);
            assertEquals(marks[i], questions.get(i).getRightOrWrong());
        }
    }

    @Test
    public void aFavouriteIsSentAndTakenBack() throws Exception {
        logIn("zhangsan", "123456");
        // fetchNoop and getUserDiy with last argument 0 both add a favourite. fetchNoop with -1
        // and getTypes remove one.
        assertEquals("收藏成功", new ExamRequest().fetchNoop(context, "e1002", 1, 0).obj);
        assertEquals("收藏成功", new ExamRequest().getUserDiy(context, "e1001", 1, 0).obj);
        // The class's favourite total is 2 after both adds and 0 after both removals.
        assertEquals(2, ((PageResult) new ExamRequest().getClassPage(context, "101", 1, 10).obj).getTotal());
        // my question bank (opened from the VIP bank) shows them
        NQ16_MyQuesDbActivity mine = Robolectric.buildActivity(NQ16_MyQuesDbActivity.class,
                new Intent(context, NQ16_MyQuesDbActivity.class).putExtra("isVip", true)).setup().get();
        // rows joins the list's rows with newlines, so startsWith checks the first favourite's
        // stem.
        assertTrue(rows(mine, R.id.nq16_list).startsWith("影响资金时间价值的因素有（ ）。\n"));
        assertEquals("我的收藏：2题", text(mine.findViewById(R.id.nq16_summary)));
        assertEquals("已取消收藏", new ExamRequest().getTypes(context, "e1001", 1).obj);
        assertEquals("已取消收藏", new ExamRequest().fetchNoop(context, "e1002", 1, -1).obj);
        assertEquals(0, ((PageResult) new ExamRequest().getClassPage(context, "101", 1, 10).obj).getTotal());
    }
}
