/*
 * Walks an article's comment screens. The article n1 is built directly, its comments button opens
 * the comment list, and a comment's reply count opens the full reply list. The helpers build each
 * screen and wait for its asynchronous load, so every test starts from filled lists. The tests
 * cover the listed fields of the most-replied comment, a like that counts once even when a second,
 * stale screen likes again, a guest who must log in before the input dialog opens, and reply
 * paging to the last page with a like.
 */
package com.example.examda.module.consult.activity;

import static com.example.examda.Screens.waitFor;
import static com.example.examda.module.consult.activity.ConsultScreens.logInOnTheLoginScreen;
import static com.example.examda.module.consult.activity.ConsultScreens.openNext;
import static com.example.examda.module.consult.activity.ConsultScreens.row;
import static com.example.examda.module.consult.activity.ConsultScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A news article (C20), its comments (C05) and the replies to one comment (C06). */
public class NewsCommentsTest extends AppTest {

    /** The article n1, once loaded. */
    private static C20_NewsDetails article() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        final C20_NewsDetails details = Robolectric.buildActivity(C20_NewsDetails.class,
                new Intent(app, C20_NewsDetails.class).putExtra("id", "n1")).setup().get();
        // domain stays empty until the article's request returns, so its filling marks the screen
        // as loaded.
        waitFor(() -> !details.domain.isEmpty());
        return details;
    }

    /** The comments the article's button opens, once listed. */
    private static C05_NewsComments comments(C20_NewsDetails details) throws InterruptedException {
        // The comments screen is started by the button, and openNext builds it from the started
        // intent; calling this twice gives two separate screens on the same article.
        details.findViewById(R.id.c20_comments).performClick();
        final C05_NewsComments comments = openNext(C05_NewsComments.class);
        waitFor(() -> comments.reviews.size() > 0);
        return comments;
    }

    /** The row of the comment with the most replies (the newest of the seed's). */
    private static int mostReplied(C05_NewsComments comments) {
        for (int i = 0; i < comments.reviews.size(); i++) {
            // The comment is found by its id, 12, so the test does not rely on where the list
            // places it.
            if (comments.reviews.get(i).getId().equals("12")) {
                return i;
            }
        }
        throw new AssertionError("not listed");
    }

    @Test
    public void anArticleShowsItsCommentsAndACommentIsLiked() throws Exception {
        C20_NewsDetails details = article();
        assertEquals("2027年一级建造师考试报名时间公布", details.titleView.getText().toString());
        // Only the prefix is checked; the comment count follows it and is not fixed here.
        assertTrue(details.commentsView.getText().toString().startsWith("评论（"));

        final C05_NewsComments comments = comments(details);
        assertEquals(10, comments.reviews.size());
        ListView list = comments.findViewById(R.id.c05_list);
        android.view.View newest = row(list, mostReplied(comments));
        assertEquals("马超", text(newest, R.id.all_send));
        assertEquals("回复1：谢谢分享。", text(newest, R.id.nickname));
        assertEquals("查看更多10条回复", text(newest, R.id.view_reply_count));

        // The last listed comment is liked. getIfDigg turns 1 once the like is accepted, and
        // getDigg rises by exactly one, so 3 would become 4.
        final int at = comments.reviews.size() - 1;
        final int digg = comments.reviews.get(at).getDigg();
        row(list, at).findViewById(R.id.support_layout).performClick();
        waitFor(() -> comments.reviews.get(at).getIfDigg() == 1);
        assertEquals(digg + 1, comments.reviews.get(at).getDigg());
    }

    @Test
    public void aLikeIsCountedOnce() throws Exception {
        C20_NewsDetails details = article();
        // Both screens load before any like, so the second still holds the unliked state.
        C05_NewsComments first = comments(details);
        C05_NewsComments second = comments(details);
        final int digg = first.reviews.get(2).getDigg();
        ListView list = first.findViewById(R.id.c05_list);
        row(list, 2).findViewById(R.id.support_layout).performClick();
        waitFor(() -> first.reviews.get(2).getIfDigg() == 1);

        // the second screen still shows the comment unliked: the server refuses its like
        ListView stale = second.findViewById(R.id.c05_list);
        row(stale, 2).findViewById(R.id.support_layout).performClick();
        // The refused like changes nothing the test can wait on, so a short fixed sleep lets its
        // request finish before the comments are read again.
        Thread.sleep(300);
        C05_NewsComments again = comments(details);
        // A third screen reads the stored state: liked once, with the count raised by one and not
        // two.
        assertEquals(1, again.reviews.get(2).getIfDigg());
        assertEquals(digg + 1, again.reviews.get(2).getDigg());
    }

    @Test
    public void aGuestLogsInFirstAndThenComments() throws Exception {
        final C05_NewsComments comments = comments(article());
        // As a guest, the comment button leads to the login screen instead of the input dialog.
        comments.findViewById(R.id.c05_comment).performClick();
        logInOnTheLoginScreen("zhangsan", "123456");

        comments.findViewById(R.id.c05_comment).performClick();
        // Once logged in, the button starts DialogActivity for a result. The test builds that
        // dialog, types and sends, then hands its result intent back to the comments screen as the
        // system would.
        Intent input = shadowOf(comments).getNextStartedActivityForResult().intent;
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, input).setup().get();
        Screens.type(dialog.inputView, "我也准备报考");
        dialog.findViewById(R.id.dialog_send).performClick();
        shadowOf(comments).receiveResult(input, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());

        // The new comment is placed first in the list, under the logged-in user's nickname.
        waitFor(() -> comments.reviews.get(0).getContent().equals("我也准备报考"));
        assertEquals("张三", comments.reviews.get(0).getNickName());
    }

    @Test
    public void allRepliesOfACommentArePagedToTheLastAndOneIsLiked() throws Exception {
        C05_NewsComments comments = comments(article());
        ListView list = comments.findViewById(R.id.c05_list);
        row(list, mostReplied(comments)).findViewById(R.id.view_reply_count).performClick();
        final C06_MoreComments more = openNext(C06_MoreComments.class);
        // The reply screen's first page holds ten replies.
        waitFor(() -> more.reviews.size() == 10);
        ListView replies = more.findViewById(R.id.c06_list);
        // the pull header, ten replies and the "more" footer
        assertEquals(12, replies.getAdapter().getCount());

        // The footer click fetches the next page; twelve replies in all means it held two, ending
        // with reply 12.
        ConsultScreens.footer(replies).performClick();
        waitFor(() -> more.reviews.size() == 12);
        assertEquals("回复12：谢谢分享。", more.reviews.get(11).getContent());
        // on the last page the footer is gone
        assertEquals(13, replies.getAdapter().getCount());

        row(replies, 11).findViewById(R.id.comment_item_reply_layout).performClick();
        // The like is taken as recorded once that reply's getIfDigg leaves 0.
        waitFor(() -> more.reviews.get(11).getIfDigg() != 0);
    }
}
