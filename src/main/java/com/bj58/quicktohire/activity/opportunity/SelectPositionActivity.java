/*
 * Loads the list of job categories for picking a position intention. initLayout creates the
 * presenter. initViews then either shows the network-error view, when NetworkUtil.getNetworkType
 * returns -1, or sends the getCateList request behind a loading dialog. handleEntity fills the
 * list from the "getCateList" answer. Item taps and the retry button are handled by listener
 * objects that are given this activity.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.NetworkUtil;
import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.adapter.CateListAdapter;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.CateListBean;
import com.bj58.quicktohire.presenter.CateListPresenter;
import com.bj58.quicktohire.utils.DeviceUtils;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

/**
 * @ClassName: SelectPositionActivity
 * @Description: 求职意向选择
 */
public class SelectPositionActivity extends BaseActivity {

    /**
     * 求职意向列表
     */
    ListView positionListView;
    /**
     * 求职意向适配器
     */
    CateListAdapter positionAdapter;
    /**
     * 求职意向列表的请求接口
     */
    CateListPresenter positionPresenter;
    /**
     * 职位列表
     */
    List<CateListBean> cateList;
    /**
     * 空视图
     */
    View emptyView;
    /**
     * 重试按钮
     */
    private Button retryButton;
    /**
     * 接口返回码
     */
    private int errorCode;
    /**
     * 标题
     */
    private TextView titleText;
    /**
     * 返回键
     */
    private ImageView backIcon;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_select_position);
        // 职位列表的请求接口
        positionPresenter = new CateListPresenter(getHandler(), context);
    }

    @Override
    protected void initViews() {

        // With a translucent status bar, the title bar's height is replaced by the value from
        // getTitleBarHeight().
        if(DeviceUtils.isTranslucentStatus()){
            LinearLayout linearLayout = (LinearLayout)findViewById(R.id.bar_title_linea);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            params.height = getTitleBarHeight();
            linearLayout.setLayoutParams(params);
        }

        titleText = (TextView)this.findViewById(R.id.title);
        titleText.setText("求职意向");

        backIcon = (ImageView)this.findViewById(R.id.back);
        backIcon.setOnClickListener(new SelectPositionBackClickListener(this));

        positionListView = (ListView) findViewById(R.id.lv_position_list);
        emptyView = findViewById(R.id.ll_network_exception);
        retryButton = (Button)findViewById(R.id.btn_retry);

            // 判断网络是否连接
            if (NetworkUtil.getNetworkType(SelectPositionActivity.this) == -1) {
                emptyView.setVisibility(View.VISIBLE);
                positionListView.setVisibility(View.GONE);
            } else {
                // 网络正常并发送请求
                Map<String, String> params = ParamBuilder.newParamMap();
                showLoadingDialog("正在加载，请稍后...");
                positionPresenter.getCateList(ParamBuilder.encodeParams(params));
            }


    }

    @Override
    protected void initListeners() {

        positionListView.setOnItemClickListener(new PositionItemClickListener(this));
        retryButton.setOnClickListener(new RetryClickListener(this));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleEntity(ProxyEntity proxyEntity) {
        switch (proxyEntity.getAction()){
            case "getCateList":
                errorCode = proxyEntity.getErrorCode();
                // Code 100 carries the category list, and each success builds a new adapter that
                // replaces any earlier one.
                if(errorCode == 100){
                    cateList = (List<CateListBean>)proxyEntity.getData();
                    positionAdapter = new CateListAdapter(this, cateList);
                    positionListView.setAdapter(positionAdapter);
                }else{
                    ToastUtil.show(context, "暂没有数据");
                }
                // Both branches hide the error view, show the list and close the loading dialog,
                // so after a failure the list stays as it was, next to the toast.
                emptyView.setVisibility(View.GONE);
                positionListView.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageStart("SelectPositionActivity");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageEnd("SelectPositionActivity");
            MobclickAgent.onPause(this);
        }
    }
}
