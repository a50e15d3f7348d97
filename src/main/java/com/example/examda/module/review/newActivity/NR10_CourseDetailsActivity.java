/*
 * Hosts the course details screen as an activity group whose pages are embedded activities plus a
 * chapter list. onCreate reads the course extras and hands loading to CourseDetailLoadCallback as
 * request 1. The setup methods read courseData and, through bindCourse or setupPackageCourse,
 * rebuild courseParams, the pipe-joined string from which the impression and question screens take
 * their ids. Results from the version, chapter and impression screens come back through
 * onActivityResult, which either reloads the course or only re-binds it.
 */
package com.example.examda.module.review.newActivity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.menu.CircularMenu;
import com.example.examda.R;
import com.example.examda.activity.BaseActivityGroup;
import com.example.examda.module.review.activity.R07_CourseEvaluationActivity;
import com.example.examda.module.review.activity.R08_CurriculumAnsweringActivity;
import com.example.examda.module.review.entitys.CourseDetail;
import com.example.examda.module.review.entitys.GetBzList;
import com.example.examda.module.review.entitys.MyClassNode;
import com.example.examda.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情: a package (free 1), an unbought course (free 3) or a bought one (free 0). Pages: the
 * introduction, the chapters (a package: its courses) and the evaluations; a bought course has the
 * circular menu (note, question, impression, chapters, version and teacher, history), the others
 * add to cart; every course can be shared.
 */
@SuppressWarnings("deprecation")
public class NR10_CourseDetailsActivity extends BaseActivityGroup {

    /** 课程参数 "type|id|teacherId|classId|productId|title|desc|image|link|name|dCourseId". */
    public String courseParams = "";
    String courseId;
    String classId;
    String teacherId;
    int courseType;
    /**
     * Holds the loaded data: setupPackageCourse casts it to GetBzList and bindCourse casts it to
     * CourseDetail, so its type must match courseType before either runs.
     */
    Object courseData;
    View rootView;
    ViewPager viewPager;
    LoadingDialog loadingDialog;
    CartHelper cartHelper;
    RecordTimer recordTimer = new RecordTimer();
    /** 当前章节 (dCourseId), "" for the first. */
    String chapterId = "";
    private final NetworkCallback loadCallback = new CourseDetailLoadCallback(this);
    /** 目录 page: the chapters, or a package's courses. */
    ListView chapterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nr10_coursedetails);
        rootView = findViewById(R.id.nr10_content);
        setLeftIcon(R.drawable.title_back_icon);
        // Without the extra, the course is treated as unbought (3).
        courseType = getIntent().getIntExtra("free", 3);
        courseId = getIntent().getStringExtra("courseId");
        classId = getIntent().getStringExtra("myclassid");
        teacherId = getIntent().getStringExtra("teacherid");
        cartHelper = new CartHelper(this);
        eventRegistry.request(1, loadCallback);
    }

    /** The fields of courseParams, at least 11. */
    public String[] parseCourseParams(String params) {
        // The limit -1 keeps trailing empty fields, so "a|b||" gives four fields, not two. The
        // result is then padded with "" up to 11 entries, so index 10 always exists; an empty
        // string yields eleven empty fields.
        String[] fields = params.split("\\|", -1);
        String[] all = new String[Math.max(11, fields.length)];
        for (int i = 0; i < all.length; i++) {
            all[i] = i < fields.length ? fields[i] : "";
        }
        return all;
    }

    /** The pages: introduction, chapters, evaluations. */
    final void initContentView() {
        rootView.setVisibility(View.VISIBLE);
        viewPager = (ViewPager) findViewById(R.id.nr10_pager);
        final List<View> pages = new ArrayList<View>();
        // Each embedded activity runs under this group's LocalActivityManager, and only its decor
        // view goes into the pager.
        LocalActivityManager manager = getLocalActivityManager();
        // A package is identified by classId and any other course by courseId; both embedded pages
        // get this same id.
        String id = courseType == 1 ? classId : courseId;
        // CLEAR_TOP: a page started again for another course (its intent differs only in the extras) restarts
        pages.add(manager.startActivity("intro", new Intent(this, NR12_CourseIntroductionActivity.class)
                .putExtra("myclassid", id).putExtra("courseId", id).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                .getDecorView());
        chapterList = (ListView) getLayoutInflater().inflate(R.layout.nr10_chapters, null);
        pages.add(chapterList);
        // The evaluation page's activity id is the resource id turned into a string; the page also
        // receives the course type and the teacher.
        pages.add(manager.startActivity(R.id.course_student_details_layout_memtab + "",
                new Intent(this, R07_CourseEvaluationActivity.class).putExtra("free", courseType)
                        .putExtra("myclassid", id).putExtra("teacherid", teacherId)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // destroyItem leaves pages attached, so a page the pager asks for again may still
                // have its parent, and adding it twice would throw.
                if (pages.get(position).getParent() == null) {
                    container.addView(pages.get(position));
                }
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });
        int[] tabs = {R.id.nr10_tab_intro, R.id.nr10_tab_chapters, R.id.nr10_tab_evaluation};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each tab's listener keeps its own page index.
            final int page = i;
            findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
        }
        findViewById(R.id.nr10_share).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.nr10_screen).setOnClickListener(new ScreenClickListener(this));
        // 印象 and 问答 of the course
        findViewById(R.id.nr10_impression).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 is the class id, 2 the teacher and 10 the current chapter, as join lays
                // them out.
                String[] params = parseCourseParams(courseParams);
                startActivity(new Intent(context, NR09_CourseImpressionActivity.class).putExtra("myclassid", params[1])
                        .putExtra("teacherid", params[2]).putExtra("dcourseid", params[10]));
            }
        });
        findViewById(R.id.nr10_questions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, R08_CurriculumAnsweringActivity.class)
                        .putExtra("myclassid", parseCourseParams(courseParams)[1]));
            }
        });
    }

    /** 套餐: its courses, to add the package to the cart. */
    final void setupPackageCourse() {
        final GetBzList bz = (GetBzList) courseData;
        // A package has no current chapter, so the last field is left empty.
        courseParams = join(bz.getMyClassId(), bz.getTeacherId(), bz.getMyClassName(), bz.getJieShao(),
                bz.getCoverpic(), bz.getShareUrl(), "");
        setTitleBar(bz.getMyClassName(), null, null);
        List<String> names = new ArrayList<String>();
        for (MyClassNode node : bz.getChildren()) {
            names.add(node.getMyClassName());
        }
        // The package's courses take the place of chapters on the chapter page.
        ListView list = showChapters(names);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A child course opens as unbought (free 3) with its own id and carries this
                // package's classId along.
                startActivity(new Intent(context, NR10_CourseDetailsActivity.class).putExtra("free", 3)
                        .putExtra("courseId", bz.getChildren().get(position).getMyClassId())
                        .putExtra("myclassid", classId).putExtra("teacherid", "0"));
            }
        });
        // The buy bar is hidden when the package has already been bought.
        showBuyBar(bz.getGoodPrice(), bz.getIsBuy() == 1);
    }

    /** 未购课程: the chapters (free ones can be heard), add to cart; one the user owns (isBuy) as bought. */
    final void setupUnboughtCourse() {
        CourseDetail detail = bindCourse();
        showBuyBar(detail.getGoodPrice(), detail.getIsBuy() == 1);
        // A course the user already owns switches to the bought layout, which binds again and
        // hides the buy bar just shown.
        if (detail.getIsBuy() == 1) {
            setupBoughtCourse();
        }
    }

    /** 已购课程: the chapters and the circular menu. */
    final void setupBoughtCourse() {
        bindCourse();
        findViewById(R.id.nr10_buy_bar).setVisibility(View.GONE);
        CircularMenu menu = (CircularMenu) findViewById(R.id.nr10_menu);
        menu.setVisibility(View.VISIBLE);
        int[] items = {R.id.nr10_menu_note, R.id.nr10_menu_question, R.id.nr10_menu_impression,
                R.id.nr10_menu_chapter, R.id.nr10_menu_screen, R.id.nr10_menu_history};
        // types[i] is the menu type for items[i], so the two arrays must stay the same length and
        // order.
        int[] types = {0, 1, 2, 3, 4, 6};
        for (int i = 0; i < items.length; i++) {
            findViewById(items[i]).setOnClickListener(new CircularMenuClickListener(this, types[i], menu));
        }
    }

    private CourseDetail bindCourse() {
        CourseDetail detail = (CourseDetail) courseData;
        String first = chapterId;
        // With no chapter picked yet, the first chapter's id is used; with no chapters at all, the
        // field stays empty.
        if (first.isEmpty() && detail.getData().size() > 0) {
            first = detail.getData().get(0).getDCourseId();
        }
        courseParams = join(detail.getMyClassId(), detail.getTeacherId(), detail.getMyClassName(),
                detail.getJieShao(), detail.getCoverpic(), detail.getShareUrl(), first);
        setTitleBar(detail.getMyClassName(), null, null);
        List<String> names = new ArrayList<String>();
        for (MyClassNode node : detail.getData()) {
            // A chapter with a free-listen URL gets a trailing ▶, as in "Chapter 1 ▶".
            names.add(node.getSubject() + (node.getFreelistenUrl().isEmpty() ? "" : " ▶"));
        }
        showChapters(names);
        return detail;
    }

    private String join(String id, String teacher, String name, String desc, String image, String link,
            String dCourseId) {
        // Slot 1 holds classId for a package and the course id otherwise, while slot 3 always
        // holds classId. For courseType 0, classId "7", id "42" and teacher "3", the string starts
        // "0|42|3|7|42|", followed by name, desc, image, link, name again and the chapter id.
        String idOfPackage = courseType == 1 ? classId : id;
        return courseType + "|" + idOfPackage + "|" + teacher + "|" + classId + "|" + id + "|" + name + "|" + desc
                + "|" + image + "|" + link + "|" + name + "|" + dCourseId;
    }

    private ListView showChapters(List<String> names) {
        chapterList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        return chapterList;
    }

    private void showBuyBar(double price, boolean bought) {
        // The price is shown as "￥" followed by the double, as in "￥99.0".
        findViewById(R.id.nr10_buy_bar).setVisibility(bought ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.nr10_price)).setText("￥" + price);
        TextView count = (TextView) findViewById(R.id.nr10_cart_count);
        // The cart badge hides at zero and otherwise shows the helper's count.
        count.setVisibility(cartHelper.getCartCount() > 0 ? View.VISIBLE : View.GONE);
        count.setText(String.valueOf(cartHelper.getCartCount()));
        // The add-to-cart listener is rebound on every call and is handed the badge view.
        findViewById(R.id.nr10_add_cart).setOnClickListener(new AddToCartClickListener(this, count));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            // Both a new version or teacher and a course from the learning records replace
            // courseId and teacherId, then reload through request 1.
            case 1011:
            case 1012:
                // 换版本或老师; 学习记录的课程
                courseId = data.getStringExtra("myclassid");
                teacherId = data.getStringExtra("teacherid");
                eventRegistry.request(1, loadCallback);
                break;
            case 12821:
                // 选章节
                chapterId = data.getStringExtra("dcourseid");
                bindCourse();
                break;
            case 1193041:
                // 印象
                eventRegistry.request(2, new SubmitReviewCallback(this, data.getStringExtra("edittext")));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer's state is set before the group tears down its embedded activities.
        recordTimer.setState(1);
        super.onDestroy();
    }
}
