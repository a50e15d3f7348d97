/*
 * Shows a paged list of course evaluations below a header that holds up to four labels and an ask
 * button. The list, item, sort and ask listeners and the shared network callback are all built on
 * this activity and read and write its fields, such as answers, tags, position, currentHolder,
 * pageNumber, totalCount, sortType and editMode. initView starts loading with request code 1. A
 * successful result from the editing screen comes back through onActivityResult, which stores the
 * text in editContent and sends request 6 or 5 depending on editMode.
 */
package com.example.examda.module.review.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.entitys.AnswerList;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.XListView.XListView;
import com.bravoza.library.view.custom.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class R07_CourseEvaluationActivity extends BaseActivity {
    XListView listView;
    CourseAdapter adapter;
    @SuppressWarnings("all")
    List<AnswerList> tags;
    FlowLayout flowLayout;
    View headerView;
    List<AnswerList> answers;
    /**
     * Index into answers that addLike updates to match the view holder it animates; it must be a
     * valid index when addLike runs.
     */
    int position;
    CourseViewHolder currentHolder;
    LoadingDialog loadingDialog;
    //评论总数
    int totalCount = 0;
    //当前显示评论的页数
    int pageNumber = 1;

    String content = "";
    //排序方式
    String sortType = "0";
    //编辑模式
    int editMode = 0;
    //编辑内容
    String editContent = "";
    String courseId;
    /**
     * Read from the "free" intent extra, defaulting to 0 when the extra is absent.
     */
    int freeFlag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r07_activity_course_evaluation);
        initView();
    }

    public void initView(){
        freeFlag = getIntent().getIntExtra("free", 0);
        // Loaded here because addLike starts this animation on every like.
        agreeAnimation = AnimationUtils.loadAnimation(context, R.anim.a02_agree);
        listView = (XListView) findViewById(R.id.r07_activity_course_evaluation_list_lv);
        headerView = getLayoutInflater().inflate(R.layout.r07_listview_header, null);
        flowLayout = (FlowLayout) headerView.findViewById(R.id.r07_listview_header_labels_f);
        // The header is attached before setAdapter, the order that ListView requires on older
        // platform versions.
        listView.addHeaderView(headerView);
        answers = new ArrayList<AnswerList>();
        tags = new ArrayList<AnswerList>();
        adapter = new CourseAdapter(this);
        listView.setAdapter(adapter);
        // Load-more starts disabled, so only pull-to-refresh reaches the refresh listener at
        // first.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new CourseEvaluationRefreshListener(this));
        listView.setOnItemClickListener(new CourseEvaluationItemClickListener(this));
        //排序
        findViewById(R.id.r07_activity_course_evaluation_sort_lv).setOnClickListener(new CourseEvaluationSortClickListener(this));
        //提问
        headerView.findViewById(R.id.r07_listview_header_ask_me_lv).setOnClickListener(new CourseEvaluationAskClickListener(this));
        // Request 1 is the initial load, and its result arrives in requestCallback.
        eventRegistry.request(1, requestCallback);
    }

    /**
     * Field initializers run during construction, so this callback exists before onCreate calls
     * initView.
     */
    NetworkCallback requestCallback = new CourseEvaluationCallback(this);

    final int getPageCount() {
        // Ceiling of totalCount / 10 at ten items per page: 25 gives 3, 30 gives 3 and 0 gives 0.
        return totalCount % 10 == 0 ? totalCount / 10 : totalCount / 10 + 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK; requestCode is not checked, so any OK result is treated as
        // edited text under the "edittext" extra.
        if (resultCode == -1) {
            editContent = data.getExtras().getString("edittext");
            if (editMode == 0) {
            	eventRegistry.request(6, requestCallback);
            } else {
            	eventRegistry.request(5, requestCallback);
            }
        }
    }

    @SuppressLint("InflateParams")
    final void addTags(List<AnswerList> tags2, FlowLayout flowLayout2) {
        LayoutInflater inflater = getLayoutInflater();
        flowLayout2.removeAllViews();
        int i = tags2.size() > 4 ? 4 : tags2.size();
        for (int x = 0; x < i; x++) {
            View tview = inflater.inflate(R.layout.r07_course_adapter_label, null);
            TextView mText = (TextView) tview.findViewById(R.id.r07_course_adapter_label_content_tv);
            if (tags2.get(x).getDiggCount() == 0)
                mText.setText(tags2.get(x).getLableName());
            else
                mText.setText(tags2.get(x).getLableName() + "(" + tags2.get(x).getDiggCount() + ")");
            flowLayout2.addView(tview);
        }
    }

    private Animation agreeAnimation;
    /**
     * Only type 1 does anything. It shows and animates the agree view, posts a runnable that hides
     * it after 1000 ms, and raises the count by one in both answers[position] and the holder. The
     * count is parsed from the displayed text, so that text must be an integer: "7" becomes 8 in
     * both places.
     */
    final void addLike(CourseViewHolder currentHolder2 , int type){
        switch (type) {
            case 1:
                currentHolder2.agreeAnimView.setVisibility(View.VISIBLE);
                currentHolder2.agreeAnimView.startAnimation(agreeAnimation);
                new Handler().postDelayed(new CourseEvaluationHideAgreeRunnable(this, currentHolder2), 1000);
                // Both parses of the count text happen before its setText, so the model and the
                // view each get the old value plus one.
                answers.get(position).setDiggCount(Integer.parseInt(currentHolder2.agreeCountText.getText().toString()) + 1);
                currentHolder2.agreeCountText.setText((Integer.parseInt(currentHolder2.agreeCountText.getText().toString()) + 1) + "");
                currentHolder2.agreeIcon.setImageResource(R.drawable.a06_agree);
                answers.get(position).setAgree(true);
                break;
            default:
            	break;
        }
    }

    /**
     * 弹出窗口
     * @param v
     */
    @SuppressLint({ "NewApi", "InflateParams" })
    final void showPopupMenu(View v) {

        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(this.getApplicationContext().LAYOUT_INFLATER_SERVICE);

        ViewGroup menu = (ViewGroup) layoutInflater.inflate(R.layout.g03_popup_menu, null);

        // The final true makes the popup focusable, so it receives touches and the back key.
        final PopupWindow popupWindow = new PopupWindow(menu,
                getResources().getDimensionPixelOffset(R.dimen.popup_menu_width), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Setting a background drawable lets outside touches dismiss the popup on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        int[] loc = new int[2];
        v.getLocationInWindow(loc);

        // Measuring with unspecified specs gives the menu its natural height before it is shown.
        popupWindow.getContentView().measure(0, 0);
        int menuHeight = popupWindow.getContentView().getMeasuredHeight();

        // Places the menu's bottom edge at the anchor's top: an anchor at y 500 and a menu height
        // of 120 put the menu at y 380.
        popupWindow.showAtLocation(v, Gravity.LEFT | Gravity.TOP, loc[0], loc[1] - menuHeight);
        popupWindow.update();

        popupWindow.setOnDismissListener(new CourseEvaluationPopupDismissListener(this));

        // Each menu item listener gets the popup so it can dismiss it after acting.
        menu.findViewById(R.id.g03_popup_menu_copy).setOnClickListener(new CourseEvaluationCopyClickListener(this, popupWindow));

        menu.findViewById(R.id.g03_popup_menu_reply).setOnClickListener(new CourseEvaluationReplyClickListener(this, popupWindow));

        menu.findViewById(R.id.g03_popup_menu_agree).setOnClickListener(new CourseEvaluationAgreeClickListener(this, popupWindow));
    }
}
