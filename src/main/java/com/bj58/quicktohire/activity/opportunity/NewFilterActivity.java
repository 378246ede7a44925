/*
 * Lets the user change a job list's position intention and sort option, then commit both at once.
 * initViews copies the committed values in CityParams into their pending counterparts and shows
 * them. The two rows open SelectPositionActivity and IntelligentFilterActivity, and
 * onActivityResult updates the labels from their results. The confirm button writes the pending
 * name and option into the committed fields, chooses the category id, sets result 20, flags the
 * filter as changed and closes. The system back key leaves the committed fields untouched.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.ValidateUtils;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.utils.CityParams;
import com.umeng.analytics.MobclickAgent;

/**
 * @ClassName: NewFilterActivity
 * @Description: 筛选界面
 */
public class NewFilterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 标题
     */
    private TextView titleText;
    /**
     * 返回键
     */
    private ImageView backIcon;

    /**
     * 标签：求职意向
     */
    private TextView positionLabel;
    /**
     * 求职意向选择布局
     */
    private RelativeLayout positionLayout;
    /**
     * 标签：智能筛选
     */
    private TextView intelligentFilterText;
    /**
     * 智能筛选内容布局
     */
    private RelativeLayout intelligentLayout;
    /**
     * 确认按钮
     */
    private Button confirmButton;

    /**
     * 求职意向值
     */
    private TextView positionValueText;
    /**
     * 智能筛选一级选项值
     */
    private TextView intelligentResultText;

    /**
     * 求职意向选择结果intent
     */
    private Intent startIntent;
    /**
     * 求职意向的id值
     */
    private String selectedPositionId;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_new_filter);
    }

    @Override
    protected void initViews() {

        titleText = (TextView)this.findViewById(R.id.title);
        titleText.setText("职位筛选");

        backIcon = (ImageView)this.findViewById(R.id.back);

        backIcon.setOnClickListener(new NewFilterBackClickListener(this));

        positionLayout = (RelativeLayout) this.findViewById(R.id.rl_first_item);
        intelligentLayout = (RelativeLayout) this.findViewById(R.id.rl_second_item);

        positionLabel = (TextView)this.findViewById(R.id.tv_first_one);
        intelligentFilterText = (TextView)this.findViewById(R.id.tv_second_one);
        confirmButton = (Button)this.findViewById(R.id.btn_confirm);
        positionValueText = (TextView)this.findViewById(R.id.tv_first_two);
        intelligentResultText = (TextView)this.findViewById(R.id.tv_second_two);

        //给求职意向内容赋值
        String intentionName= CityParams.getIntentionName();
        // The pending values start as copies of the committed ones, so confirming without any
        // change writes the same values back.
        CityParams.setPendingIntentionName(intentionName);
        CityParams.setPendingIntentionId(CityParams.getCateId());
        if(!ValidateUtils.isEmpty(intentionName))
            positionValueText.setText(intentionName);
        else
            positionValueText.setText("");

        //给智能筛选内容赋值
        String option = CityParams.getOrder();
        CityParams.setPendingFilterOption(option);
        // Codes "1" to "3" pick a fixed label. A different non-empty code leaves the label as it
        // is, and an empty code clears it.
        if(!ValidateUtils.isEmpty(option)){
            if(option.equals("1")){

                intelligentResultText.setText("工资高");
            }else if(option.equals("2")){
                intelligentResultText.setText("福利多");
            }else if(option.equals("3")){
                intelligentResultText.setText("离我近");
            }
        }else{
            intelligentResultText.setText("");
        }

    }

    @Override
    protected void initListeners() {

        confirmButton.setOnClickListener(this);
        positionLayout.setOnClickListener(this);
        intelligentLayout.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleEntity(ProxyEntity proxyEntity) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_first_item:
                if (AppConfig.analyticsEnabled) {
                    MobclickAgent.onEvent(this, "shaixuan_qiuzhiyixiang");
                }
                startIntent = new Intent(NewFilterActivity.this,SelectPositionActivity.class);
                // The request codes 100 and 200 are never read back; onActivityResult branches on
                // the result code that the opened screen sets, and IntelligentFilterActivity sets
                // 200.
                startActivityForResult(startIntent,100);
                break;
            case R.id.rl_second_item:
                if (AppConfig.analyticsEnabled) {
                    MobclickAgent.onEvent(this, "shaixuan_zhinengshaixuan");
                }
                startIntent = new Intent(NewFilterActivity.this, IntelligentFilterActivity.class);
                startActivityForResult(startIntent,200);
                break;
            case R.id.btn_confirm:
                if (AppConfig.analyticsEnabled) {
                    MobclickAgent.onEvent(this, "shaixuan_queding");
                }
                CityParams.setIntentionName(CityParams.getPendingIntentionName());
                CityParams.setOrder(CityParams.getPendingFilterOption());
                // A position picked during this visit wins. Otherwise the pending id is used,
                // which initViews seeded with the current id: with no pick and a current id of
                // "9", "9" is written back.
                if(ValidateUtils.isEmpty(selectedPositionId)){
                    CityParams.setCateId(CityParams.getPendingIntentionId());
                }else{
                    CityParams.setCateId(selectedPositionId);
                }
                // Result 20 and the changed flag are both set before finish() for the calling code
                // to read.
                setResult(20);
                CityParams.setFilterChanged(true);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Result 100 expects "name" and "id" extras and keeps the id for the confirm step; result
        // 200 shows the label returned under "position". Any other result, a cancel included,
        // changes nothing.
        switch (resultCode){
            case 100:
                Bundle extras = data.getExtras();
                String name = extras.getString("name");
                selectedPositionId = extras.getString("id");
                positionValueText.setText(name);
                break;
            case 200:
                String option = data.getExtras().getString("position");

                intelligentResultText.setText(option);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageStart("NewFilterActivity");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageEnd("NewFilterActivity");
            MobclickAgent.onPause(this);
        }
    }

}
