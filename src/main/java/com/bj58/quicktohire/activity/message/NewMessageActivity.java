/*
 * Shows job-application messages in three pages: new applications, pending interviews and finished
 * ones. The fragments list, tabTexts and tabIndicators all use the same order 0, 1, 2, and every
 * highlight step depends on those indexes matching. A tab click and a page swipe (through
 * NewMessagePageChangeListener) both call resetTabs and then color one tab and show its indicator.
 * The back button is handled by NewMessageBackListener.
 */
package com.bj58.quicktohire.activity.message;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.adapter.ProcessFragmentAdapter;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.fragment.ApplyFragment;
import com.bj58.quicktohire.fragment.InterviewFragment;
import com.bj58.quicktohire.fragment.ProcessDoneFragment;
import com.bj58.quicktohire.utils.DeviceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These three fields are package-private so NewMessagePageChangeListener can read them
     * directly.
     */
    ViewPager viewPager;
    TextView[] tabTexts;
    View[] tabIndicators;
    private TextView titleView;
    private ImageView backButton;
    //新报名
    private ApplyFragment applyFragment;
    //待面试
    private InterviewFragment interviewFragment;
    //已结束
    private ProcessDoneFragment processDoneFragment;
    private TextView applyTab;
    private TextView interviewTab;
    private TextView doneTab;
    private View applyIndicator;
    private View interviewIndicator;
    private View doneIndicator;
    private List<Fragment> fragments;
    private ProcessFragmentAdapter pagerAdapter;
    private RelativeLayout applyTabLayout;
    private RelativeLayout interviewTabLayout;
    private RelativeLayout doneTabLayout;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_new_messages);
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.textView_toolbar_title);
        backButton = (ImageView) findViewById(R.id.image_goback);
        titleView.setText("求职消息");

        backButton.setOnClickListener(new NewMessageBackListener(this));
        // With a translucent status bar the toolbar height is replaced by getTitleBarHeight, so
        // the toolbar leaves room under the status bar.
        if (DeviceUtils.isTranslucentStatus()) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.layout_message_toolbar);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
            params.height = getTitleBarHeight();
            layout.setLayoutParams(params);
        }
        viewPager = (ViewPager) findViewById(R.id.viewPager_process);
        applyTabLayout = (RelativeLayout) findViewById(R.id.layout_tab_apply);
        interviewTabLayout = (RelativeLayout) findViewById(R.id.layout_tab_interview);
        doneTabLayout = (RelativeLayout) findViewById(R.id.layout_tab_done);
        // With only three pages, a limit of 3 keeps every fragment alive instead of recreating it
        // when the user swipes away.
        viewPager.setOffscreenPageLimit(3);
        // Both arrays must be filled before any click or page change, because resetTabs and the
        // listener index into them without checks.
        initTabIndicators();
        initTabTexts();
        fragments = new ArrayList<>();
        applyFragment = ApplyFragment.newInstance(null, null);
        interviewFragment = InterviewFragment.newInstance(null, null);
        processDoneFragment = ProcessDoneFragment.newInstance(null, null);
        // The order of these add calls sets the page index each tab uses: apply 0, interview 1,
        // done 2.
        fragments.add(applyFragment);
        fragments.add(interviewFragment);
        fragments.add(processDoneFragment);
        pagerAdapter = new ProcessFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // This runs before the page listener is attached, so the first page is not reported to it
        // and tab 0 starts with the look defined in the layout.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new NewMessagePageChangeListener(this));
    }

    /**
     * 初始化标签文字
     */
    private void initTabTexts() {
        tabTexts = new TextView[3];
        doneTab = (TextView) findViewById(R.id.textView_tab_done);
        interviewTab = (TextView) findViewById(R.id.textView_tab_interview);
        applyTab = (TextView) findViewById(R.id.textView_tab_apply);
        tabTexts[0] = applyTab;
        tabTexts[1] = interviewTab;
        tabTexts[2] = doneTab;
    }

    /**
     * 初始化indicator
     */
    private void initTabIndicators() {
        tabIndicators = new View[3];
        doneIndicator = findViewById(R.id.view_indicator_done);
        interviewIndicator = findViewById(R.id.view_indicator_interview);
        applyIndicator = findViewById(R.id.view_indicator_apply);
        tabIndicators[0] = applyIndicator;
        tabIndicators[1] = interviewIndicator;
        tabIndicators[2] = doneIndicator;
    }

    /**
     * 重置按钮选中态
     */
    public void resetTabs() {
        // The bound 3 is tied to the fixed array length and to the page count, so adding a tab
        // means changing it here as well.
        for (int i = 0; i < 3; i++) {
            tabTexts[i].setTextColor(getResources().getColor(R.color.text_dark_gray));
            tabIndicators[i].setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListeners() {

        applyTabLayout.setOnClickListener(this);
        interviewTabLayout.setOnClickListener(this);
        doneTabLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleEntity(ProxyEntity proxyEntity) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_tab_apply:
                // The analytics event ids differ per tab; each one is sent only when analytics is
                // enabled.
                if (AppConfig.analyticsEnabled) {
                    MobclickAgent.onEvent(this, "tab_yishenqing");
                }
                resetTabs();
                // setCurrentItem below also fires onPageSelected when the page actually changes,
                // which applies this same highlight a second time.
                tabTexts[0].setTextColor(getResources().getColor(R.color.theme_color));
                tabIndicators[0].setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(0);
                break;
            case R.id.layout_tab_interview:
                if (AppConfig.analyticsEnabled) {
                    MobclickAgent.onEvent(this, "tab_daimianshi");
                }
                resetTabs();
                tabTexts[1].setTextColor(getResources().getColor(R.color.theme_color));
                tabIndicators[1].setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1);
                break;
            case R.id.layout_tab_done:
                if (AppConfig.analyticsEnabled) {
                    MobclickAgent.onEvent(this, "tab_yijieshu");
                }
                resetTabs();
                tabTexts[2].setTextColor(getResources().getColor(R.color.theme_color));
                tabIndicators[2].setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * Reports this screen to analytics as a page, paired with onPageEnd in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageStart("NewMessageActivity");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageEnd("NewMessageActivity");
            MobclickAgent.onPause(this);
        }
    }
}
