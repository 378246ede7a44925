/*
 * Shows a form for one work experience (company, job, dates, description), checks it and submits
 * it through ExperienceSubmitter. The intent extra "source" selects the mode: "create" and "111"
 * show the tip, "modify" prefills the entry whose expid equals the "experienceId" extra, and "add"
 * hides the tip. The mode also picks the analytics events and the screen to open after saving. Job
 * names and the user's experiences live in static AppConfig caches that are filled once and shared
 * with other screens. Replies arrive in handleEntity by action name, and a successful save is
 * written back into the cache before the activity moves on and finishes.
 */
package com.bj58.quicktohire.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.IdNameBean;
import com.bj58.quicktohire.model.ResumeBean;
import com.bj58.quicktohire.model.WorkExperienceBean;
import com.bj58.quicktohire.model.event.WorkExperienceAddedEvent;
import com.bj58.quicktohire.proxy.ExperienceSubmitter;
import com.bj58.quicktohire.utils.DeviceUtils;
import com.bj58.quicktohire.utils.UserPrefs;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.bj58.quicktohire.view.DatePickerDialog;
import com.bj58.quicktohire.view.DeletableEditText;
import com.bj58.quicktohire.view.JobPickerDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;
import com.umeng.analytics.MobclickAgent;

public class AddExperienceActivity extends BaseActivity implements View.OnClickListener{

    private ImageView backView;//返回
    private TextView titleView;//标题
    private TextView tipView;//提示信息

    DeletableEditText companyInput;//企业名称
    TextView companyError;
    private RelativeLayout jobLayout;//所任职位
    TextView jobText;
    TextView jobError;
    private RelativeLayout dateLayout;//在职时间
    TextView startTimeText;
    TextView startTimeError;
    private DeletableEditText descInput;//工作描述

    private Button submitButton;//提交按钮

    /**
     * Mode string for the screen. It stays "create" only when there is no intent; an intent
     * without the extra sets it to null, and then no mode branch matches.
     */
    private String source="create";

    /**
     * Expid of the entry being edited. It is matched against WorkExperienceBean.expid in
     * fillExperience and is sent only in modify mode.
     */
    private String experienceId = "";
    /**
     * Built with this screen's handler; the job list, resume and save requests all go through it.
     */
    private ExperienceSubmitter presenter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read and presenter is built before super.onCreate, so both are set before
        // any base setup runs.
        Intent intent = getIntent();
        if(intent != null) {
            source = intent.getStringExtra("source");
            experienceId = intent.getStringExtra("experienceId");
        }

        presenter = new ExperienceSubmitter(getHandler(), this);

        // Entry events are logged only for create, 111 and modify; an add entry logs nothing here.
        if (AppConfig.analyticsEnabled) {
            if("create".equals(source)) {
                MobclickAgent.onEvent(this, "chuangjian_gognzuojignyan");
            } else if("111".equals(source)) {
                MobclickAgent.onEvent(this, "baoming_youjingyan_tianjiejingyan");
            } else if("modify".equals(source)) {
                MobclickAgent.onEvent(this, "gongzuojingyan_bianji");
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_add_experience);
    }

    @Override
    protected void initViews() {
        // On tablets the title row takes getTitleBarHeight(); here the cast expects
        // ll_experience_title inside a LinearLayout.
        if(DeviceUtils.isTablet()) {
            LinearLayout titleLay = (LinearLayout) findViewById(R.id.ll_experience_title);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleLay.getLayoutParams();
            params.height = getTitleBarHeight();
            titleLay.setLayoutParams(params);
        }
        backView = (ImageView) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.tv_title);

        titleView.setText("工作经验");
        tipView = (TextView) findViewById(R.id.tv_tip2);

        companyInput = (DeletableEditText) findViewById(R.id.et_company);
        companyError = (TextView) findViewById(R.id.tv_company_error);
        jobLayout = (RelativeLayout) findViewById(R.id.rl_job);
        jobText = (TextView) findViewById(R.id.tv_job);
        jobError = (TextView) findViewById(R.id.tv_job_error);
        dateLayout = (RelativeLayout) findViewById(R.id.rl_date);
        startTimeText = (TextView) findViewById(R.id.tv_startTime);
        startTimeError = (TextView) findViewById(R.id.tv_startTime_error);
        descInput = (DeletableEditText) findViewById(R.id.et_desc);
        submitButton = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void initListeners() {
        backView.setOnClickListener(this);
        jobLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        companyInput.addTextChangedListener(new CompanyTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back://返回
                // Back goes through onBackPressed, the same path as the system back key, rather
                // than calling finish directly.
                onBackPressed();
                break;
            case R.id.rl_job://所任职位
                showJobPicker();
                break;
            case R.id.rl_date://在职时间
                showDatePicker();
                break;
            case R.id.btn_submit:
                // Nothing is sent when validation fails. The loading dialog opened here is closed
                // when the updateWorkExperience reply reaches handleEntity.
                if(validateInput()){
                    showLoadingDialog("正在提交信息，请稍后...");
                    Map<String, String> params = buildParams();
                    // The map holds tok and updateFields; ParamBuilder.encodeParams turns it into
                    // the form passed to submit.
                    presenter.submit(ParamBuilder.encodeParams(params));

                    // The submit event is logged right after the request starts, before its result
                    // is known. There is one event name for each of the four sources.
                    if (AppConfig.analyticsEnabled) {
                        if ("111".equals(source)) {
                            MobclickAgent.onEvent(this, "baoming_youjingyan_gongzuojingyan_ok");
                        } else if ("create".equals(source)) {
                            MobclickAgent.onEvent(this, "chuangjian_gongzuojingyan_ok");
                        } else if ("modify".equals(source)) {
                            MobclickAgent.onEvent(this, "gongzuojingyan_bianji_ok");
                        } else if ("add".equals(source)) {
                            MobclickAgent.onEvent(this, "jianliyulan_tianjiagongzuojingyan_ok");
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // The job names and the user's experiences are loaded once; later forms read the caches.
        if(AppConfig.jobList == null) {
            presenter.loadJobNames();
        }
        // The resume is fetched only when neither experience cache exists, so once either cache is
        // filled this screen makes no resume request.
        if(AppConfig.workExperienceList == null && AppConfig.resume == null) {
            Map<String, String> params = ParamBuilder.newParamMap();
            params.put("tok", UserPrefs.getInstance(this).getToken());
            presenter.loadResume(ParamBuilder.encodeParams(params));
        }
        // Runs after the loads have started: in modify mode it tries to fill the form from
        // whatever cache is already present.
        updateTitleVisibility();
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
        switch (entity.getAction()) {
            case "getJobNameList":
                // Error code 100 is treated as success in each branch; any other code leaves the
                // caches unchanged.
                if(100 == entity.getErrorCode()) {
                    AppConfig.jobList = (List<IdNameBean>) entity.getData();
                }
                break;
            case "getResume":
                if(100 == entity.getErrorCode()) {
                    AppConfig.resume = (ResumeBean) entity.getData();
                    // The form is filled again here in modify mode. This request is only made when
                    // both caches were null, so the earlier attempt in updateTitleVisibility found
                    // nothing.
                    if("modify".equals(source)) {
                        fillExperience();
                    }
                }
                break;
            case "updateWorkExperience":
                // The dialog is dismissed for either outcome. On failure the form stays open with
                // its values, so the user can tap submit again.
                dismissLoadingDialog();
                if(100 == entity.getErrorCode()){
                    // The saved entry is cached before navigation, so later forms that read the
                    // cache see it without a reload.
                    keepExperience((WorkExperienceBean) entity.getData());
                    navigateAfterSubmit();
                } else {
                    ToastUtil.show(this, "请检查网络设置");
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageStart("AddExperienceActivity");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageEnd("AddExperienceActivity");
            MobclickAgent.onPause(this);
        }
    }

    /**
     * 从“创建工作经验”和“报名有经验”进入时顶部提示信息显示，修改时不显示
     */
    private void updateTitleVisibility() {
        // With a null or unknown source none of these branches runs, and the tip keeps its layout
        // visibility.
        if("create".equals(source) || "111".equals(source)) {
            tipView.setVisibility(View.VISIBLE);
        } else if("modify".equals(source)) {
            tipView.setVisibility(View.GONE);
            fillExperience();
        } else if("add".equals(source)) {
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * 填充表单
     */
    private void fillExperience() {
        // The cached workExperienceList is used whenever it is non-null. The resume's list is used
        // only when it is null, so an empty cached list means no match and no fallback. Before the
        // resume is loaded the form stays empty; its answer fills it.
        if(AppConfig.workExperienceList != null) {
            for(WorkExperienceBean item : AppConfig.workExperienceList) {
                if(experienceId.equals(item.expid)) {
                    companyInput.setText(item.company);
                    jobText.setText(item.jobname);
                    descInput.setText(item.desc);
                    startDate = item.startdate;
                    endDate = item.enddate;
                    // The date row shows start and end joined by " 至 "; validateInput checks this
                    // text rather than startDate or endDate.
                    startTimeText.setText(startDate + " 至 " + endDate);
                    break;
                }
            }
        } else if(AppConfig.resume != null) {
            for(WorkExperienceBean item : AppConfig.resume.workexp) {
                if(experienceId.equals(item.expid)) {
                    companyInput.setText(item.company);
                    jobText.setText(item.jobname);
                    descInput.setText(item.desc);
                    startDate = item.startdate;
                    endDate = item.enddate;
                    startTimeText.setText(startDate + " 至 " + endDate);
                    break;
                }
            }
        }
    }

    /**
     * 保存的工作经验放入表单读取的缓存：替换同一expid的一条，没有时添加
     */
    private void keepExperience(WorkExperienceBean saved) {
        // Picks the same list fillExperience reads: workExperienceList if present, otherwise the
        // resume's workexp. If neither cache exists, the saved entry is not stored anywhere.
        List<WorkExperienceBean> list = AppConfig.workExperienceList != null ? AppConfig.workExperienceList
                : AppConfig.resume != null ? AppConfig.resume.workexp : null;
        if(list != null) {
            // Example: for cached expids [a, b], saving b replaces index 1 and keeps the order,
            // while saving c appends it as the third entry. The saved expid must be non-null,
            // since equals is called on it.
            for(int i = 0; i < list.size(); i++) {
                if(saved.expid.equals(list.get(i).expid)) {
                    list.set(i, saved);
                    return;
                }
            }
            list.add(saved);
        }
    }

    /**
     * 显示岗位选择器
     */
    private void showJobPicker() {
        // Until jobList has been loaded, tapping the job row does nothing.
        if(AppConfig.jobList != null) {
            JobPickerDialog dialog = showPicker("工作职位", buildJobNames());
            dialog.setOnJobSelectListener(new JobSelectListener(this));
        }
    }

    /**
     * 显示岗位选择器
     * @param title 标题
     */
    private JobPickerDialog showPicker(String title, ArrayList<String> items) {
        final JobPickerDialog dialog = new JobPickerDialog(this, title, items);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.MenuDialogAnimation); // 添加动画
        // items must hold at least one name, because the first one is preselected.
        dialog.setSelectedItem(items.get(0));
        dialog.show();

        // The width is set after show() to the display width in pixels, so the bottom-anchored
        // dialog spans the whole screen.
        Display defaultDisplay = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = defaultDisplay.getWidth(); // 宽度为屏幕宽度
        dialog.getWindow().setAttributes(p); // 设置生效

        return dialog;
    }

    /**
     * 岗位名称数组
     */
    private ArrayList<String> buildJobNames() {
        // Names keep jobList's order, and findJobId later maps the chosen name back to its id.
        ArrayList<String> result = new ArrayList<>();
        for(IdNameBean item : AppConfig.jobList) {
            result.add(item.name);
        }

        return result;
    }

    /**
     * 显示时间选择器
     */
    private void showDatePicker() {
        final DatePickerDialog dialog = new DatePickerDialog(this);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.MenuDialogAnimation); // 添加动画
        //获取当前年份
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Both ends of the range are January of the current year: for current year Y the call
        // receives (Y, "01", Y, "01").
        dialog.setDateRange(String.valueOf(year), "01", String.valueOf(year),"01");
        dialog.show();
        dialog.setOnDateSelectListener(new DateSelectListener(this));

        Display defaultDisplay = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = defaultDisplay.getWidth(); // 宽度为屏幕宽度
        dialog.getWindow().setAttributes(p); // 设置生效
    }

    /**
     * 验证输入的信息是否完整
     * @return 如果验证通过，返回true，如果验证不通过，返回false，同时提示错误信息
     */
    private Boolean validateInput() {
        // Checks run in field order and stop at the first empty one, so a single tap marks at most
        // one error label. Text is trimmed, so whitespace alone counts as empty. The description
        // is not checked.
        Boolean result = true;

        if(TextUtils.isEmpty(companyInput.getText().toString().trim())) {
            companyError.setVisibility(View.VISIBLE);
            if (AppConfig.analyticsEnabled) {
                MobclickAgent.onEvent(this, "baocuo_gognsimingcheng_kong");
            }
            result = false;
        } else if(TextUtils.isEmpty(jobText.getText().toString().trim())) {
            jobError.setVisibility(View.VISIBLE);
            if (AppConfig.analyticsEnabled) {
                MobclickAgent.onEvent(this, "baocuo_gongzuozhiwei_kong");
            }
            result = false;
        } else if(TextUtils.isEmpty(startTimeText.getText().toString().trim())) {
            startTimeError.setVisibility(View.VISIBLE);
            if (AppConfig.analyticsEnabled) {
                MobclickAgent.onEvent(this, "baocuo_zaizhishijain_kong");
            }
            result = false;
        }

        return result;
    }

    /**
     * 构建参数
     * @return 参数
     */
    private Map<String, String> buildParams() {
        // The token is read from UserPrefs on every submit; updateFields carries the form as a
        // JSON string.
        Map<String, String> result = ParamBuilder.newParamMap();
        result.put("tok", UserPrefs.getInstance(this).getToken());
        result.put("updateFields", buildUpdateJson());

        return result;
    }

    /**
     * 构建修改信息json串
     */
    private String buildUpdateJson() {
        JSONObject fields = new JSONObject();
        try {
            // expid is included only when editing; in other modes the object has no expid key.
            if("modify".equals(source)) {
                fields.put("expid", experienceId);
            }
            // Company and description are URL-encoded as UTF-8 before they go into the JSON, so "a
            // b" is stored as "a+b". The whole map is then passed through
            // ParamBuilder.encodeParams.
            fields.put("company", URLEncoder.encode(companyInput.getText().toString().trim(), "utf-8"));
            // The job is sent as its id, looked up by the displayed name. An unknown name or an
            // unloaded jobList sends an empty string.
            fields.put("job", findJobId(jobText.getText().toString().trim()));
            fields.put("startdate", startDate);
            fields.put("enddate", endDate);
            fields.put("desc", URLEncoder.encode(descInput.getText().toString().trim(), "utf-8"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        return fields.toString();
    }

    /**
     * 由职位名称找到职位id
     * @param jobName 职位名称
     * @return 职位id，找不到时为空串
     */
    private String findJobId(String jobName) {
        // Linear search by exact name; if names repeat, the first match wins.
        if(AppConfig.jobList != null) {
            for(IdNameBean item : AppConfig.jobList) {
                if(jobName.equals(item.name)) {
                    return item.id;
                }
            }
            return "";
        }

        return "";
    }

    /**
     * Dates of the entry being edited. They are package-private, so other classes in this package
     * can set them. In this class only fillExperience assigns them, and empty strings are sent
     * when nothing has set them.
     */
    String startDate = "";
    String endDate = "";

    /**
     * 提交之后的跳转
     */
    private void navigateAfterSubmit() {
        if("create".equals(source) || "111".equals(source)) {
            Intent intent = new Intent(this, ResumeCreateSuccessActivity.class);
            intent.putExtra("source", "has");
            startActivity(intent);
        } else if("modify".equals(source)) {
            Intent intent = new Intent(this, ShowExperienceActivity.class);
            intent.putExtra("source", "add");
            startActivity(intent);
        } else if("add".equals(source)) {
            EventBus.getDefault().post(new WorkExperienceAddedEvent());
            Intent intent = new Intent(this, ShowExperienceActivity.class);
            intent.putExtra("source", "add");
            startActivity(intent);
        }

        // finish runs for every source, even a null or unknown one that starts nothing, so the
        // form always closes after a successful save.
        finish();
    }
}
