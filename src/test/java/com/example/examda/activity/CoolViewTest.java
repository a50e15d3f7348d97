/*
 * Drives the picture pager as a user would, to check three things: pictures can be marked only up
 * to the allowed count, a marking past that count is refused with a toast, and confirming returns
 * the marked addresses in the order they were marked. The activity starts with three addresses and
 * a limit of two. The pager is moved with setCurrentItem, and the single shared mark view is
 * tapped so that it toggles whichever picture is current.
 */
package com.example.examda.activity;

import static com.example.examda.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.example.examda.AppTest;
import com.example.examda.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The picture pager (E04): pictures are selected up to the given count and returned. */
public class CoolViewTest extends AppTest {

    /**
     * Only an ACTION_DOWN at (1,1) is sent and no ACTION_UP follows, so the test depends on the
     * mark reacting to the down event alone; a plain click listener would not fire from this.
     */
    private static void tap(View mark) {
        mark.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void picturesAreSelectedUpToTheCountAndReturned() {
        String[] urls = { "http://127.0.0.1:18080/imgcache/p1.png", "http://127.0.0.1:18080/imgcache/p2.png",
                "http://127.0.0.1:18080/imgcache/p3.png" };
        E04_CoolViewActivity view = Robolectric.buildActivity(E04_CoolViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), E04_CoolViewActivity.class)
                        .putExtra("urls", urls).putExtra("maxCount", 2)).setup().get();
        ViewPager pager = (ViewPager) view.findViewById(R.id.cool_view_pager);
        View mark = view.findViewById(R.id.cool_view_mark);
        // This marks picture 0, then picture 2, which reaches the limit of two, so the counter
        // reads 2/2.
        tap(mark);
        pager.setCurrentItem(2);
        tap(mark);
        assertEquals("已选择2/2", text(view.findViewById(R.id.cool_view_count)));
        pager.setCurrentItem(1);
        // A third mark, on picture 1, goes over the limit.
        tap(mark);
        // The toast is shown through the main looper, so the looper is idled before the latest
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已达到可选图片的上限",
                text(ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)));
        // This unmarks picture 0 and then marks picture 1, so the marked order becomes picture 2
        // then picture 1. That order differs from pager order, which shows that the result keeps
        // marking order.
        pager.setCurrentItem(0);
        tap(mark);
        pager.setCurrentItem(1);
        tap(mark);

        view.findViewById(R.id.cool_view_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(view).getResultCode());
        @SuppressWarnings("unchecked")
        List<String> chosen = (List<String>) shadowOf(view).getResultIntent().getSerializableExtra("data");
        // The result is read as a serializable List under the "data" extra, and it must equal the
        // urls at indices 2 and 1, in that order.
        assertEquals(Arrays.asList(urls[2], urls[1]), chosen);
    }
}
