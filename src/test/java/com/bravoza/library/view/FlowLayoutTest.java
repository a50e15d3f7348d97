/*
 * Checks FlowLayout's wrapping with fixed numbers. Measured at an exact 100 px width and unbounded
 * height, three 40x20 children lay out as two on the first row and one on the second. The first
 * row ends at 80 px, and the third child would reach 120, past 100, so it starts a new row at left
 * 0, top 20, making the layout two rows, 40 px, high.
 */
package com.bravoza.library.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.bravoza.library.view.custom.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * FlowLayout 换行测试.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FlowLayoutTest {

    @Test
    public void childThatDoesNotFitWrapsToNextRow() {
        Context context = RuntimeEnvironment.getApplication();
        // Built with no XML attributes.
        FlowLayout layout = new FlowLayout(context, null);
        // Three 40x20 children in 100 px: two fit on the first row, the third wraps.
        for (int i = 0; i < 3; i++) {
            // MarginLayoutParams with zero margins, so only the sizes enter the arithmetic.
            layout.addView(new View(context), new ViewGroup.MarginLayoutParams(40, 20));
        }
        // UNSPECIFIED height lets the layout report just the height its rows need.
        layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Layout is what places the children, so the positions below are only set after it.
        layout.layout(0, 0, 100, layout.getMeasuredHeight());

        assertEquals(40, layout.getMeasuredHeight());
        assertEquals(0, layout.getChildAt(0).getLeft());
        assertEquals(0, layout.getChildAt(0).getTop());
        assertEquals(40, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(1).getTop());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(20, layout.getChildAt(2).getTop());
    }
}
