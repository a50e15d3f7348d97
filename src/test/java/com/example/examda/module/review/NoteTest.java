/*
 * Opens the note screen (NR14) for one course at play time 125, submits a note, and then finds it
 * at the top of the personal centre's notes list (R16). A guest's submit must start the login
 * screen instead. noteScreen builds the note screen from the same extras each time. rows unwraps a
 * ListView's header-wrapped adapter so counts and row views skip the pull-to-refresh header and
 * footer; EvaluationTest uses it too. The logged-in run first submits only spaces to check the
 * empty-content toast.
 */
package com.example.examda.module.review;

import static com.example.examda.Screens.toast;
import static com.example.examda.Screens.type;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.module.review.activity.R16_MyNotesActivity;
import com.example.examda.module.review.newActivity.NR14_MeidiaNoteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A note taken on a course (NR14) and the user's notes (R16) from the personal centre. */
public class NoteTest extends AppTest {

    private static NR14_MeidiaNoteActivity noteScreen() {
        // The course name and the note time "125" given here reappear in the note's row under my
        // notes.
        return Robolectric.buildActivity(NR14_MeidiaNoteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NR14_MeidiaNoteActivity.class)
                        .putExtra("note_time", "125").putExtra("courseId", "c1013").putExtra("courseName", "建设工程法规"))
                .setup().get();
    }

    /** The list's rows, without the pull-to-refresh header and footer. */
    static android.widget.ListAdapter rows(ListView list) {
        // Null while the list has no adapter yet, so callers poll for it. The cast holds only
        // because ListView wraps its adapter in a HeaderViewListAdapter once a header or footer is
        // added; otherwise it throws ClassCastException.
        return list.getAdapter() == null ? null
                : ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void aNoteTakenOnACourseIsListedUnderMyNotes() throws Exception {
        CourseScreens.logIn("zhangsan", "123456");
        NR14_MeidiaNoteActivity note = noteScreen();
        // Two spaces count as no content, so the submit is refused with the null-content toast.
        type(note.findViewById(R.id.nr14_note_edit), "  ");
        note.findViewById(R.id.nr14_note_submit).performClick();
        assertEquals(note.getString(R.string.reviewmedia_noteorder_nullcontent), toast());

        type(note.findViewById(R.id.nr14_note_edit), "复习第二章的合同条款");
        note.findViewById(R.id.nr14_note_submit).performClick();
        // The note is accepted once the note screen finishes itself.
        waitFor(note::isFinishing);

        R16_MyNotesActivity notes = CourseScreens.fromPersonalCentre(R.id.o09_my_notes, R16_MyNotesActivity.class);
        ListView list = (ListView) notes.findViewById(R.id.r16_activity_my_notes_listview_ll);
        // Polls until the notes list has its adapter and at least one row.
        waitFor(() -> rows(list) != null && rows(list).getCount() > 0);
        // the newest first, with its course and play time
        android.view.View row = rows(list).getView(0, null, list);
        assertEquals("复习第二章的合同条款", ((TextView) row.findViewById(R.id.r16_note_content)).getText().toString());
        // The course line holds the course name from the extras, a class label and the play time
        // 125.
        assertTrue(((TextView) row.findViewById(R.id.r16_note_course)).getText().toString().contains("建设工程法规 精讲班  125"));
    }

    @Test
    public void aGuestsNoteGoesToTheLogin() throws Exception {
        // No log in here, so the user is a guest.
        NR14_MeidiaNoteActivity note = noteScreen();
        type(note.findViewById(R.id.nr14_note_edit), "笔记");
        note.findViewById(R.id.nr14_note_submit).performClick();
        // The guest's submit starts the login activity; nextStarted gives the intent started last.
        assertEquals(com.example.examda.module.own.newActivity.NO01_UserLoginActivity.class.getName(),
                com.example.examda.Screens.nextStarted().getComponent().getClassName());
    }
}
