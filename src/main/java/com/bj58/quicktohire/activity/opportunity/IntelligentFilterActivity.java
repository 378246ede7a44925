/*
 * Shows three sort options for a job list and hands the tapped one back to the caller. initViews
 * binds the three rows, groups their icons and labels into index-aligned arrays, then highlights
 * the row that matches the pending option code held in CityParams ("1" to "3"). Tapping a row
 * highlights it, stores its code as the pending option, and finishes with result code 200, with
 * the row's label under the "position" extra. The code is only staged here; NewFilterActivity
 * copies the pending option into the committed order when its confirm button is pressed.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.ValidateUtils;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.utils.CityParams;
import com.bj58.quicktohire.utils.DeviceUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * @ClassName: IntelligentFilterActivity
 * @Description: 智能筛选
 */
public class IntelligentFilterActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Each option row has a layout that takes the click, a check icon and a label; the first row
     * sits at index 0 of both arrays.
     */
    private RelativeLayout thirdOptionLayout;
    private RelativeLayout secondOptionLayout;
    private RelativeLayout firstOptionLayout;
    private ImageView thirdOptionIcon;
    private ImageView secondOptionIcon;
    private ImageView firstOptionIcon;
    private TextView thirdOptionText;
    private TextView secondOptionText;
    private TextView firstOptionText;

    private TextView titleText;
    private ImageView backIcon;

    /**
     * A new Intent is built on each tap, so only the tapped row's label is returned.
     */
    private Intent resultIntent;

    /**
     * 三个选项图标
     */
    private ImageView[] optionIcons;
    /**
     * 三个选项文字
     */
    private TextView[] optionTexts;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_intellient_filter);
    }

    @Override
    protected void initViews() {

        // With a translucent status bar, the title bar's height is replaced by the value from
        // getTitleBarHeight().
        if(DeviceUtils.isTranslucentStatus()){
            LinearLayout titleLayout = (LinearLayout)findViewById(R.id.bar_title_linea);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
            params.height = getTitleBarHeight();
            titleLayout.setLayoutParams(params);
        }

        titleText = (TextView)this.findViewById(R.id.title);
        backIcon = (ImageView)this.findViewById(R.id.back);

        titleText.setText("智能筛选");
        backIcon.setOnClickListener(new IntelligentFilterBackClickListener(this));

        thirdOptionLayout = (RelativeLayout)this.findViewById(R.id.rl_three);
        thirdOptionIcon = (ImageView)this.findViewById(R.id.iv_select_three);
        thirdOptionText = (TextView)this.findViewById(R.id.tv_three);

        secondOptionLayout = (RelativeLayout)this.findViewById(R.id.rl_two);
        secondOptionIcon = (ImageView)this.findViewById(R.id.iv_select_two);
        secondOptionText = (TextView)this.findViewById(R.id.tv_two);

        firstOptionLayout = (RelativeLayout)this.findViewById(R.id.rl_one);
        firstOptionIcon = (ImageView)this.findViewById(R.id.iv_select_one);
        firstOptionText = (TextView)this.findViewById(R.id.tv_one);

        // Both arrays must be filled before the highlight below and before resetOptionStates,
        // because both index them.
        initOptionTexts();
        initOptionIcons();

        // Option code n maps to index n-1. For example, "2" resets all rows, then colours the
        // second label and shows its icon. A non-empty code other than "1" to "3" changes no row
        // and skips the reset.
        String filterOption = CityParams.getPendingFilterOption();
        if(!ValidateUtils.isEmpty(filterOption)){
            if(filterOption.equals("1")){
                resetOptionStates();
                optionTexts[0].setTextColor(getResources().getColor(R.color.highlight_color));
                optionIcons[0].setVisibility(View.VISIBLE);
            }else if(filterOption.equals("2")){
                resetOptionStates();
                optionTexts[1].setTextColor(getResources().getColor(R.color.highlight_color));
                optionIcons[1].setVisibility(View.VISIBLE);
            }else if(filterOption.equals("3")){
                resetOptionStates();
                optionTexts[2].setTextColor(getResources().getColor(R.color.highlight_color));
                optionIcons[2].setVisibility(View.VISIBLE);
            }
        }else{
            resetOptionStates();
        }

    }

    /**
     * 初始化选项图标
     */
    private void initOptionIcons() {
        // The slot order must match optionTexts and the option codes, or the wrong row gets
        // highlighted.
        optionIcons = new ImageView[3];
        optionIcons[0] = firstOptionIcon;
        optionIcons[1] = secondOptionIcon;
        optionIcons[2] = thirdOptionIcon;
    }

    /**
     * 初始化选项文字
     */
    private void initOptionTexts() {
        optionTexts = new TextView[3];
        optionTexts[0] = firstOptionText;
        optionTexts[1] = secondOptionText;
        optionTexts[2] = thirdOptionText;
    }


    /**
     * 恢复三个选项的状态
     */
    public void resetOptionStates() {
        // The bound 3 equals the length of both arrays. Every row returns to black text and a
        // hidden icon, so at most one row is highlighted after a highlight step.
        for(int i = 0; i < 3; i++){
            optionTexts[i].setTextColor(getResources().getColor(R.color.text_black_color));
            optionIcons[i].setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {

        // All three rows share one listener, and onClick tells them apart by view id.
        thirdOptionLayout.setOnClickListener(this);
        secondOptionLayout.setOnClickListener(this);
        firstOptionLayout.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    /**
     * This screen sends no requests, so there is nothing to handle.
     */
    @Override
    protected void handleEntity(ProxyEntity proxyEntity) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Each case repeats the same steps for its row: highlight the row, stage its code in
            // CityParams, and return the label. Result code 200 is the value
            // NewFilterActivity.onActivityResult matches before it reads "position".
            case R.id.rl_one:
                resetOptionStates();
                optionTexts[0].setTextColor(getResources().getColor(R.color.highlight_color));
                optionIcons[0].setVisibility(View.VISIBLE);

                CityParams.setPendingFilterOption("1");

                resultIntent = new Intent();
                resultIntent.putExtra("position",firstOptionText.getText().toString());
                setResult(200,resultIntent);
                // The screen closes right after the highlight, and the caller receives the label
                // text, not the option code.
                finish();

                break;
            case R.id.rl_two:
                resetOptionStates();
                optionTexts[1].setTextColor(getResources().getColor(R.color.highlight_color));
                optionIcons[1].setVisibility(View.VISIBLE);

                CityParams.setPendingFilterOption("2");

                resultIntent = new Intent();
                resultIntent.putExtra("position",secondOptionText.getText().toString());
                setResult(200,resultIntent);
                finish();
                break;
            case R.id.rl_three:
                resetOptionStates();
                optionTexts[2].setTextColor(getResources().getColor(R.color.highlight_color));
                optionIcons[2].setVisibility(View.VISIBLE);

                CityParams.setPendingFilterOption("3");

                resultIntent = new Intent();
                resultIntent.putExtra("position",thirdOptionText.getText().toString());
                setResult(200,resultIntent);
                finish();
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This pairs with the block in onPause using the same page name. Both are skipped when
        // AppConfig.analyticsEnabled is false.
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageStart("IntelligentFilterActivity");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageEnd("IntelligentFilterActivity");
            MobclickAgent.onPause(this);
        }
    }
}
