/*
 * Shows a set of pictures in a ViewPager and lets the user build a selection of at most maxCount
 * of them. onCreate reads the extras and copies any preset selection into selectedUrls. It then
 * hands the activity to the adapter and the listeners, which share imageUrls, selectedUrls and
 * maxCount through it. The count text is set once here from the size of the current selection.
 */
package com.example.examda.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.example.examda.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览与选择: the pictures ("urls", String[]) one a page, from "position"; a tap on the mark
 * selects or unselects the page's picture, up to "maxCount"; confirm returns the selection as
 * "data". Pictures already selected come in "selected".
 */
public class E04_CoolViewActivity extends BaseActivity {

    String[] imageUrls;
    List<String> selectedUrls;
    int maxCount;
    /** 图片缓存目录. */
    String cacheDir = "/.233/233/COOLVIEW";
    int defaultImage = R.drawable.cool_view_default_image;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e04_coolviewactivity);
        setTitleBar(R.string.cool_view_title, null, null);
        setLeftIcon(R.drawable.icon_back);
        imageUrls = getIntent().getStringArrayExtra("urls");
        // maxCount defaults to 1, which makes it a single choice when the caller gives no limit.
        maxCount = getIntent().getIntExtra("maxCount", 1);
        List<String> selected = (List<String>) getIntent().getSerializableExtra("selected");
        // Copied into a new list, so changes made here never touch the caller's list; a missing
        // extra starts with an empty selection.
        selectedUrls = selected == null ? new ArrayList<String>() : new ArrayList<String>(selected);

        ViewPager pager = (ViewPager) findViewById(R.id.cool_view_pager);
        TextView count = (TextView) findViewById(R.id.cool_view_count);
        android.view.View mark = findViewById(R.id.cool_view_mark);
        pager.setAdapter(new CoolViewPagerAdapter(this));
        CoolViewPageChangeListener pageChange = new CoolViewPageChangeListener(this, mark);
        pager.setOnPageChangeListener(pageChange);
        int position = getIntent().getIntExtra("position", 0);
        pager.setCurrentItem(position);
        // Called by hand because setCurrentItem to the page already shown (position 0 on a new
        // pager) fires no selection, and the mark must still reflect the first page.
        pageChange.onPageSelected(position);
        mark.setOnTouchListener(new CoolViewTouchListener(this, pager, mark, count));
        // Example: two preset pictures with maxCount 9 make the text end in "2/9".
        count.setText(getString(R.string.cool_view_selected_count) + selectedUrls.size() + "/" + maxCount);
        findViewById(R.id.cool_view_confirm).setOnClickListener(new CoolViewConfirmClickListener(this));
    }

    /** @return where the picture stands in the selection, -1 when it is not selected */
    static int accessSelectedIndex(E04_CoolViewActivity activity, String url) {
        // indexOf compares with equals, so a picture counts as selected when the same url text is
        // in the list.
        return activity.selectedUrls.indexOf(url);
    }
}
