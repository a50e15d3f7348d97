/*
 * Reaches a guide screen the way a user does. It sets class 101 as the current class, opens the
 * home on the information tab for the area 北京, and clicks the grid entry whose label matches the
 * title. The started intent is returned, not launched, so each caller builds the target activity
 * itself and can inspect the extras first.
 */
package com.example.examda.module.consult.activity;

import static com.example.examda.Screens.home;
import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.config.AppConfig;
import com.example.examda.entitys.Areas;
import com.example.examda.entitys.GetMarks;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** How the user reaches the guide screens: the entries of the home's information tab (E12), in 北京 for 一级建造师. */
final class GuideEntries {

    private GuideEntries() {
    }

    /** Taps the information tab's entry of that title; the screen it starts. */
    static Intent open(String title) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The current class must be set before the home opens; the FAQ test expects its id, 101,
        // in the started intent's classId extra.
        AppConfig.getInstance().setCurrentClass(app, GetMarks.getExamMarks(app,
                new JSONObject().put("classId", "101").put("classCname", "一级建造师")));
        // The information tab runs as a child activity in the home's LocalActivityManager, keyed
        // by the tab's id as a string.
        Activity tab = home(new Areas("1", "北京", 1, "0"), R.id.tab_information).getLocalActivityManager()
                .getActivity("" + R.id.tab_information);
        final GridView grid = (GridView) tab.findViewById(R.id.hot_grid_view);
        // The grid's entries arrive asynchronously; a count above one is taken to mean they have
        // loaded.
        waitFor(() -> grid.getAdapter().getCount() > 1);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each entry view is made fresh by the adapter rather than read from the grid's
            // children, so entries outside the drawn area are found too.
            View entry = grid.getAdapter().getView(i, null, grid);
            if (title.equals(((TextView) entry.findViewById(R.id.itemTV)).getText().toString())) {
                entry.performClick();
                return nextStarted();
            }
        }
        // If no label matches, the test fails and names the title it looked for.
        throw new AssertionError("no entry " + title);
    }
}
