/*
 * Shows the stored record of one challenge. A BattleListEntity arrives as a serializable intent
 * extra, and when it is present showBattleInfo copies its star level, name, progress, pass rate
 * and coin counts into the layout's views. The subject name comes separately from the className
 * extra. Win and loss counts and the total coins earned are worked out on the spot from the
 * entity's challenge counts and its reward per win.
 */
package com.example.examda.module.newQuesBank.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.newQuesBank.entitys.BattleListEntity;

public class NQ35_BattleRecordActivity extends BaseActivity {

    private BattleListEntity battleEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nq35_battle_record_layout);


        final TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.nq_battle_record));

        findViewById(R.id.ib_back_icon).setOnClickListener(new BattleRecordBackListener(this));

        //扩大返回箭头点击区域
        ImageButton ib_back_icon = (ImageButton)findViewById(R.id.ib_back_icon);
        // getDimension returns a pixel size for the current screen density as a float, and the
        // cast drops any fraction; setPadding then replaces whatever padding the layout gave the
        // button.
        int dp_20 = (int) getResources().getDimension(R.dimen.dp_20);
        ib_back_icon.setPadding(0, dp_20, dp_20, dp_20);

        battleEntity =  (BattleListEntity)getIntent().getSerializableExtra("battleListEntity");
        // Without the extra the screen keeps only its title and back button; every read in
        // showBattleInfo assumes battleEntity is non-null.
        if (battleEntity != null) {
            showBattleInfo();
        }

    }

    private void showBattleInfo() {
        //挑战星级
        RatingBar ratingBar = (RatingBar)findViewById(R.id.rb_battle_star);
        // The same level drives the rating bar and the badge icon below: levels 4 and 5 get their
        // own drawables, and any other value, 0 included, falls back to the generic star icon.
        ratingBar.setRating(battleEntity.getLevel());

        int starIconId;
        switch (battleEntity.getLevel()) {
        case 4:
            starIconId = R.drawable.nq_battle_four_star_icon;
            break;

        case 5:
            starIconId = R.drawable.nq_battle_five_star_icon;
            break;

        default:
            starIconId = R.drawable.nq_battle_star_icon;
            break;
        }

        ImageView iv_star_icon = (ImageView)findViewById(R.id.iv_star_icon);
        iv_star_icon.setImageResource(starIconId);

        //挑战名称
        TextView tv_battle_name = (TextView)findViewById(R.id.tv_battle_name);
        tv_battle_name.setText(battleEntity.getChallengeName());

        //科目名称
        TextView tv_allcrumbs = (TextView)findViewById(R.id.tv_allcrumbs);
        tv_allcrumbs.setText(getIntent().getStringExtra("className"));

        //挑战进度
        TextView tv_battle_progress = (TextView)findViewById(R.id.tv_battle_progress);
        // The exam count is passed before the done count, so the battle_progress string must use
        // its placeholders in that order.
        tv_battle_progress.setText(String.format(getString(R.string.battle_progress),
                battleEntity.getExamCount(), battleEntity.getDoneExamCount()));

        //及格率
        TextView tv_qualify_rate = (TextView)findViewById(R.id.tv_qualify_rate);
        // The rate is joined to a literal percent sign before formatting, so the placeholder gets
        // text such as 80% rather than a number.
        tv_qualify_rate.setText(String.format(getString(R.string.test_pass_rate),
                battleEntity.getPassRightRate() + "%"));

        //奖励金币
        int rewardCoin = battleEntity.getRewardsCoin();
        TextView tv_reward_coin_number = (TextView)findViewById(R.id.tv_reward_coin_number);
        tv_reward_coin_number.setText(rewardCoin + "");

        //挑战次数
        int challengedCount = battleEntity.getChallengedCount();

        //挑战成功次数
        int passChallengedCount = battleEntity.getPassChallengedCount();

        ((TextView)findViewById(R.id.tv_battle_succeed_number)).setText(challengedCount + "");
        ((TextView)findViewById(R.id.tv_success_number)).setText(passChallengedCount + "");
        ((TextView)findViewById(R.id.tv_defeat_number)).setText((challengedCount - passChallengedCount) + "");

        // The defeats shown above are challenged minus passed attempts; the total assumes each win
        // paid the same rewardsCoin, so 5 coins with 3 wins gives "15".
        String totalCoin = rewardCoin * passChallengedCount + "";

        String earningCoin = String.format(getString(R.string.battle_earning_coin), passChallengedCount, totalCoin);
        SpannableString spannableString = new SpannableString(earningCoin);
        // Both spans start at a fixed character offset, so they cover the total only when the
        // formatted battle_earning_coin text puts it at index 10; with "15" they cover characters
        // 10 and 11, and setSpan throws IndexOutOfBoundsException if the text ends before the span
        // does.
        int color = getResources().getColor(R.color.tv_upgrade_bg_orange_color);
        //从第10个字符起标出金币总数
        spannableString.setSpan(new ForegroundColorSpan(color),
                10,totalCoin.length() + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

         //字体加粗
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
        		10, totalCoin.length() + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tv_earning_coin = (TextView)findViewById(R.id.tv_earning_coin);
        tv_earning_coin.setText(spannableString);

    }

}
