package com.bj58.quicktohire.activity.mine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.utils.DeviceUtils;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends BaseActivity implements View.OnClickListener{

    private ImageView backView;
    private TextView titleView;
    private TextView tipView;
    private TextView versionView;//版本号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initViews() {
        // On tablets the title bar height is replaced with getTitleBarHeight(); the cast expects
        // ll_title to sit inside a RelativeLayout in activity_about.
        if(DeviceUtils.isTablet()) {
            LinearLayout titleLay = (LinearLayout) findViewById(R.id.ll_title);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleLay.getLayoutParams();
            params.height = getTitleBarHeight();
            titleLay.setLayoutParams(params);
        }
        backView = (ImageView) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        tipView = (TextView)findViewById(R.id.tv_publicTip);
        versionView = (TextView)findViewById(R.id.tv_version);

        titleView.setText(getResources().getString(R.string.title_about));
        tipView.setText(R.string.wechat_public_name);
        try {
            // The lookup is for this app's own package name. If NameNotFoundException is thrown,
            // only the stack trace is printed and the version view keeps whatever text the layout
            // gave it.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String appVersionName = packageInfo.versionName;
            versionView.setText("Copyright@ExampleSoft v" + appVersionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initListeners() {
        backView.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleEntity(ProxyEntity entity) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back://返回
                this.finish();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Start and end use the same page name so the analytics calls pair up; onPause mirrors
        // this block with onPageEnd and onPause.
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageStart("AboutActivity");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageEnd("AboutActivity");
            MobclickAgent.onPause(this);
        }
    }

}
