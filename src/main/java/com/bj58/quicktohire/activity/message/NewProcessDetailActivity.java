/*
 * Shows one job-application process and a list of recommended jobs beneath it. It opens in one of
 * two modes: with a serialized ProcessDoingBean in the "bean" extra, bound straight away in
 * initViews, or with only a "processId", in which case ProcessDetailRequest fetches the bean and
 * handleEntity binds it. When the bean's needSuggest is 1, RecommendJobRequest loads jobs into
 * recommendJobs, which JobAdapter shows under a header view in the ListView. Opening the screen
 * also lowers the static unread counter of NewMessageFragment and posts the new value on EventBus.
 */
package com.bj58.quicktohire.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.activity.opportunity.MapLocationActivity;
import com.bj58.quicktohire.activity.opportunity.OpportunityDetailActivity;
import com.bj58.quicktohire.adapter.JobAdapter;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.fragment.NewMessageFragment;
import com.bj58.quicktohire.model.JobBean;
import com.bj58.quicktohire.model.ProcessDoingBean;
import com.bj58.quicktohire.model.event.UnreadCountEvent;
import com.bj58.quicktohire.request.RecommendJobRequest;
import com.bj58.quicktohire.request.ProcessDetailRequest;
import com.bj58.quicktohire.utils.DeviceUtils;
import com.bj58.quicktohire.utils.UserPrefs;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewProcessDetailActivity extends BaseActivity implements View.OnClickListener {

    private ProcessDoingBean processBean;
    private View headerView;
    private RecommendJobRequest recommendJobRequest;
    private ProcessDetailRequest processDetailRequest;
    private TextView cateView;
    private TextView companyView;
    private TextView updateTimeView;
    private TextView salaryView;
    private TextView titleView;
    private TextView addressView;
    private TextView interviewTimeView;
    private TextView actionView;
    private TextView recommendTitleView;
    private TextView descView;

    private LinearLayout interviewInfoLayout;
    private LinearLayout emptyLayout;
    private RelativeLayout workAddressLayout;
    private RelativeLayout interviewAddressLayout;
    private RelativeLayout jobLayout;
    private TextView workAddressView;
    private long processId;
    private ImageView statusIcon;
    /**
     * Set to false in id mode, which tells initViews to leave binding to the getProDetail reply.
     */
    private boolean fromBean = true;
    /**
     * The same list object is held by jobAdapter, so rows are added by appending here and then
     * calling notifyDataSetChanged.
     */
    List<JobBean> recommendJobs = new ArrayList<>();
    private JobAdapter jobAdapter;
    private ListView listView;
    /**
     * Reused by each click that starts another screen.
     */
    private Intent intent;
    private TextView cateFullView;
    private ImageView backButton;

    @Override
    protected void initLayout() {


        setContentView(R.layout.activity_new_process_detail);
        // This counts as a detail-view analytics event once per initLayout call, separate from the
        // page tracking in onResume.
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onEvent(context, "jincheng_xiangqing");
        }

        // The guard keeps the counter from going below zero; for example, 3 becomes 2 and the
        // event carries 2, while 0 is left alone and nothing is posted.
        if (NewMessageFragment.unreadCount > 0) {
            NewMessageFragment.unreadCount--;
            EventBus.getDefault().post(new UnreadCountEvent(NewMessageFragment.unreadCount));
        }
        listView = (ListView) findViewById(R.id.listView_process);
        // The header is inflated here rather than in initViews because initViews looks up most of
        // its views inside headerView, so this method must run first.
        headerView = View.inflate(NewProcessDetailActivity.this, R.layout.process_header, null);
        // Passing false makes the header unselectable, and positions given to the item click
        // listener count the header as row 0.
        listView.addHeaderView(headerView, null, false);
        jobAdapter = new JobAdapter(NewProcessDetailActivity.this, recommendJobs);
        listView.setAdapter(jobAdapter);

        //view data
        Intent intent = getIntent();
        processBean = (ProcessDoingBean) intent.getSerializableExtra("bean");
        if (processBean == null) {
            // Falls back to 0 when the extra is missing, and that value is still sent as procid.
            processId = intent.getLongExtra("processId", 0);
            fromBean = false;
            Map<String, String> params = ParamBuilder.newParamMap();
            params.put("tok", UserPrefs.getInstance(NewProcessDetailActivity.this).getToken());
            params.put("procid", processId + "");

            showLoadingDialog("正在加载，请稍后...");
            processDetailRequest = new ProcessDetailRequest(getHandler(), NewProcessDetailActivity.this);
            processDetailRequest.loadDetail(ParamBuilder.encodeParams(params));
        } else {
            // A bean passed in the intent triggers the recommendation request only when
            // needSuggest is exactly 1.
            if (processBean.needSuggest == 1) {
                Map<String, String> params = ParamBuilder.newParamMap();
                params.put("tok", UserPrefs.getInstance(NewProcessDetailActivity.this).getToken());
                params.put("procid", processBean.id + "");

                showLoadingDialog("正在加载，请稍后...");
                recommendJobRequest = new RecommendJobRequest(getHandler(), NewProcessDetailActivity.this);
                recommendJobRequest.load(ParamBuilder.encodeParams(params));
            }

        }

    }

    @Override
    protected void initViews() {

        if (DeviceUtils.isTranslucentStatus()) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.layout_toolbar);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
            params.height = getTitleBarHeight();
            layout.setLayoutParams(params);
        }
        titleView = (TextView) findViewById(R.id.textView_toolbar_title);
        titleView.setText("进程详情");
        backButton = (ImageView) findViewById(R.id.image_goback);
        backButton.setOnClickListener(new ProcessDetailBackListener(this));

        emptyLayout = (LinearLayout) headerView.findViewById(R.id.layout_recommend_empty);
        cateFullView = (TextView) headerView.findViewById(R.id.textView_process_cate_full);
        recommendTitleView = (TextView) headerView.findViewById(R.id.textView_recommend_title);
        workAddressLayout = (RelativeLayout) headerView.findViewById(R.id.layout_address_work);
        workAddressView = (TextView) headerView.findViewById(R.id.textView_address_work);
        interviewAddressLayout = (RelativeLayout) headerView.findViewById(R.id.layout_address_interview);
        addressView = (TextView) headerView.findViewById(R.id.textView_address_interview);
        interviewTimeView = (TextView) headerView.findViewById(R.id.textView_interview_time);
        descView = (TextView) headerView.findViewById(R.id.textView_process_desc);
        actionView = (TextView) headerView.findViewById(R.id.textView_action_process);
        salaryView = (TextView) headerView.findViewById(R.id.textView_process_salary);
        companyView = (TextView) headerView.findViewById(R.id.textView_company_name);
        updateTimeView = (TextView) headerView.findViewById(R.id.textView_update_time);
        cateView = (TextView) headerView.findViewById(R.id.textView_process_cate);
        jobLayout = (RelativeLayout) headerView.findViewById(R.id.layout_related);
        interviewInfoLayout = (LinearLayout) headerView.findViewById(R.id.layout_interview_info);
        statusIcon = (ImageView) headerView.findViewById(R.id.imageView_status);

        // In id mode processBean is still null here, so binding waits for the getProDetail reply.
        if (fromBean) {
            bindData();
        }

    }

    private void bindData() {
        cateView.setText(processBean.cate);

        companyView.setText(processBean.companyname);
        updateTimeView.setText(processBean.processupdatetime);
        // The salary is shown with "元/月" appended; for example, 5000 is displayed as "5000元/月".
        salaryView.setText(processBean.salary + "元/月");
        actionView.setText(processBean.processActionName);
        descView.setText(processBean.processDesc);

        // A category longer than 13 characters is also shown in full in a second view; a
        // 14-character category shows in both, while one of 13 or fewer shows only in cateView.
        if (processBean.cate.length() > 13) {
            cateFullView.setText(processBean.cate);
            cateFullView.setVisibility(View.VISIBLE);
        }

        // Only the exact string "1" shows the interview block; null or any other value hides it,
        // because the literal is on the left of equals.
        if ("1".equals(processBean.showIntwInfo)) {
            interviewAddressLayout.setVisibility(View.VISIBLE);
            interviewTimeView.setText(processBean.dInterviewTime);
            addressView.setText(processBean.interviewaddress);
        } else {
            interviewAddressLayout.setVisibility(View.GONE);
        }

        // Uses the same "1" rule, here for the work address row.
        if ("1".equals(processBean.showCorpAddr)) {
            workAddressLayout.setVisibility(View.VISIBLE);
            workAddressView.setText(processBean.workaddress);
        } else {
            workAddressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        interviewAddressLayout.setOnClickListener(this);
        workAddressLayout.setOnClickListener(this);
        jobLayout.setOnClickListener(this);
        listView.setOnItemClickListener(new RecommendJobItemClickListener(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleEntity(ProxyEntity proxyEntity) {
        int errorCode;
        switch (proxyEntity.getAction()) {
            case "getRecommendJobList":
                // The dialog is dismissed before the code check, so a failed reply also removes
                // it, and then nothing else changes on screen.
                dismissLoadingDialog();
                errorCode = proxyEntity.getErrorCode();
                if (100 == errorCode) {
                    List recommendData = (List) proxyEntity.getData();

                    // A null or empty list shows the title with the empty layout; only a non-empty
                    // list makes the ListView visible and appends rows.
                    if (recommendData != null && !recommendData.isEmpty()) {
                        recommendTitleView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // addAll appends rather than replaces, so a second reply would add its
                        // jobs after the first set.
                        recommendJobs.addAll(recommendData);
                        jobAdapter.notifyDataSetChanged();
                    } else {
                        recommendTitleView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        jobAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case "getProDetail":

                dismissLoadingDialog();
                errorCode = proxyEntity.getErrorCode();
                if (100 == errorCode) {

                    // From here on processBean is no longer null, which is what unlocks the click
                    // handling in onClick.
                    processBean = (ProcessDoingBean) proxyEntity.getData();
                    bindData();

                    // This second request starts after the first loading dialog has been
                    // dismissed, so no dialog is shown while recommendations load in id mode.
                    if (processBean.needSuggest == 1) {
                        Map<String, String> params = ParamBuilder.newParamMap();
                        params.put("tok", UserPrefs.getInstance(NewProcessDetailActivity.this).getToken());
                        params.put("procid", processBean.id + "");
                        recommendJobRequest = new RecommendJobRequest(getHandler(), NewProcessDetailActivity.this);
                        recommendJobRequest.load(ParamBuilder.encodeParams(params));
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // In id mode the rows do nothing until the getProDetail response has set processBean.
        if (processBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_related: {
                // endInterviewTime is compared with the current epoch milliseconds; a time in the
                // past shows the expired toast, and a time exactly equal to now still opens the
                // job.
                if (processBean.endInterviewTime < System.currentTimeMillis()) {
                    ToastUtil.show(context, "该职位已过期");
                } else {
                    intent = new Intent(this, OpportunityDetailActivity.class);
                    // The job id is sent as a Long extra named "jobId".
                    intent.putExtra("jobId", Long.valueOf(processBean.infoid));
                    startActivity(intent);
                }
            }
            break;
            case R.id.layout_address_interview: {
                if (AppConfig.analyticsEnabled) {
                    MobclickAgent.onEvent(context, "jincheng_xiangqing_ditudianji");
                }

                // Both address rows send the same joblat, joblon and cityname extras, so the map
                // opens at the same point whichever row is tapped.
                intent = new Intent(this, MapLocationActivity.class);
                intent.putExtra("joblat", processBean.joblat);
                intent.putExtra("joblon", processBean.joblon);
                intent.putExtra("address", processBean.cityname);
                startActivity(intent);
                break;
            }
            case R.id.layout_address_work: {
                if (AppConfig.analyticsEnabled) {
                    MobclickAgent.onEvent(context, "jincheng_xiangqing_ditudianji");
                }

                intent = new Intent(this, MapLocationActivity.class);
                intent.putExtra("joblat", processBean.joblat);
                intent.putExtra("joblon", processBean.joblon);
                intent.putExtra("address", processBean.cityname);
                startActivity(intent);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Reports this screen to analytics as a page while the flag is on, paired with onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageStart("NewProcessDetailActivity");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageEnd("NewProcessDetailActivity");
            MobclickAgent.onPause(this);
        }
    }
}
