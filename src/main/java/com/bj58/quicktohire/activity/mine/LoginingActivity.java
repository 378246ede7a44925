/*
 * Login screen started from elsewhere in the app that signs the user in with a phone number and a
 * six-digit code, then reports the outcome to its caller. The launch extras "flag" and "resource"
 * are read in onCreate, and the phone field starts from the saved phone. Both buttons check
 * connectivity and validate input, then send encoded query strings through a LoginPresenter
 * created on first use. The reply arrives in handleEntity. On success the user info is saved, a
 * JobFilterEvent with the flag and chat credentials is posted on the EventBus, and RESULT_OK is
 * returned. Failures clear the stored phone and user id.
 */
package com.bj58.quicktohire.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.DeviceUtil;
import com.bj58.common.utils.NetworkUtil;
import com.bj58.common.utils.PhoneValidator;
import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.PhoneCode;
import com.bj58.quicktohire.model.event.JobFilterEvent;
import com.bj58.quicktohire.presenter.LoginPresenter;
import com.bj58.quicktohire.utils.DeviceUtils;
import com.bj58.quicktohire.utils.UserInfoSaver;
import com.bj58.quicktohire.utils.UserPrefs;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.bj58.quicktohire.view.MyCodeButton;

import de.greenrobot.event.EventBus;
import com.umeng.analytics.MobclickAgent;

/**
* Description: 登陆页
*/
public class LoginingActivity extends BaseActivity implements View.OnClickListener {

    private TextView hintText; //标题
    private ImageView backButton; //返回箭头
    private MyCodeButton getCodeButton; //获取验证码按钮
    private Button loginButton; //登录按钮
    private LoginPresenter smsCodeRequester; //获取验证码、登录数据请求
    private EditText phoneEdit; //电话输入
    private EditText codeEdit; //验证码输入
    private UserPrefs userPrefs; //用户数据的保存
    /**
     * The "idle" default is always replaced in onCreate by the "flag" extra, which is null when
     * the caller passed none.
     */
    private String loginFlag = "idle"; //用于登录之后的处理标记符
    private int resourceId; //来源

    /**
     * 描述:读取启动参数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the fields are set before the base class
        // goes on with the screen setup.
        Intent intent = getIntent();
        loginFlag = intent.getStringExtra("flag");
        resourceId = intent.getIntExtra("resource", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        // userPrefs is fetched here because initViews reads the saved phone from it.
        userPrefs = UserPrefs.getInstance(this);
        setContentView(R.layout.activity_registe_telephone);
    }

    @Override
    protected void initViews() {
        //解决部分手机全屏问题，预留手机顶部状态栏
        if (DeviceUtils.isTranslucentStatus()) {
            LinearLayout baseLayout = (LinearLayout) findViewById(R.id.loginBack);
            LinearLayout.LayoutParams lp =
                    (LinearLayout.LayoutParams) baseLayout.getLayoutParams();
            lp.height = getStatusBarHeight();
            baseLayout.setLayoutParams(lp);
        }
        backButton = (ImageView) findViewById(R.id.back_main_button);
        hintText = (TextView) findViewById(R.id.button_right);
        phoneEdit = (EditText) findViewById(R.id.login_phone_edittext);
        codeEdit = (EditText) findViewById(R.id.login_verifycode_edittext);
        getCodeButton = (MyCodeButton) findViewById(R.id.get_code_button);
        loginButton = (Button) findViewById(R.id.login_button);
        // The saved phone was written by an earlier login attempt on either login screen.
        phoneEdit.setText(userPrefs.getPhone());
        // The countdown runs 60 000 ms, so the button stays in its counting state for 60 seconds
        // after each request.
        getCodeButton.setCountingSuffix("秒后重新获取").setNormalText("获取验证码").setCountdownMillis(60 * 1000L);
        hintText.setText(getResources().getString(R.string.invitation_register_content));
    }

    @Override
    protected void initListeners() {
        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * 描述:控件的点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_button://邀请码登录的点击事件
                // A network type of -1 counts as offline, and the request is never built.
                if (NetworkUtil.getNetworkType(this) == -1) {
                    ToastUtil.show(this, getResources().getString(R.string.network_offline));
                } else {
                    String phone = phoneEdit.getText().toString().trim();
                    String code = codeEdit.getText().toString().trim();
                    if (phone.equals("")) {
                        ToastUtil.show(this, "手机号不能为空");
                    } else if (!PhoneValidator.isPhoneNumber(phone)) {
                        ToastUtil.show(this, "手机号格式不正确");
                    } else if (code.length() != 6) {
                        ToastUtil.show(this, "请输入正确邀请码");
                    } else {//开始邀请码登录请求
                        // The phone is stored before the request and cleared in handleEntity on
                        // any failure except -102.
                        userPrefs.setPhone(phone);
                        final StringBuilder sb = ParamBuilder.newQueryBuilder();
                        sb.append("phone=").append(DeviceUtils.encode(phone));
                        sb.append("&vc=").append(DeviceUtils.encode(code));
                        sb.append("&isRem=false&imei=").append(DeviceUtils.encode(DeviceUtil.getImei(this)));
                        // The loading dialog is dismissed in handleEntity as soon as any login
                        // reply arrives.
                        showLoadingDialog("正在登录，请稍后...");
                        if (smsCodeRequester == null) {
                            smsCodeRequester = new LoginPresenter(getHandler(), this);
                        }
                        smsCodeRequester.login(sb.toString());
                    }
                }
                break;
            case R.id.back_main_button: //标题的返回键
                // The back arrow finishes without setResult, so the caller receives the default
                // RESULT_CANCELED, unlike the hardware Back key.
                this.finish();
                break;
            case R.id.get_code_button: //该按钮显示为"获取验证码"、"XXX秒重新获取"。状态显示区别
                if (NetworkUtil.getNetworkType(this) == -1) {
                    ToastUtil.show(this, getResources().getString(R.string.network_offline));
                } else {
                    String phone = phoneEdit.getText().toString().trim();
                    if (phone.equals("")) {
                        ToastUtil.show(this, "手机号不能为空");
                    } else if (!PhoneValidator.isPhoneNumber(phone)) {
                        ToastUtil.show(this, "手机号格式不正确");
                    } else {
                        if (smsCodeRequester == null) {
                            smsCodeRequester = new LoginPresenter(getHandler(), this);
                        }
                        final StringBuilder sb = ParamBuilder.newQueryBuilder();
                        sb.append("phone=").append(DeviceUtils.encode(phone));
                        smsCodeRequester.requestCode(sb.toString());
                        getCodeButton.startCountdown();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
        switch (entity.getAction()) {
            case "login"://登录
                // The dialog is dismissed before the error code is checked, so it closes on
                // success and failure alike.
                dismissLoadingDialog();
                int code = entity.getErrorCode();
                if (code == 100) {
                    //登录成功，保存基础信息并返回入口页面
                    final PhoneCode loginEvent = (PhoneCode) entity.getData();
                    ToastUtil.show(this, "登录成功");
                    UserInfoSaver.save(loginEvent, this);
                    // The event carries the constant 3, loginFlag and the chat credentials for any
                    // EventBus subscriber. Here only loginFlag varies by caller.
                    EventBus.getDefault().post(new JobFilterEvent(3, loginFlag, loginEvent.emchat.username, loginEvent.emchat.password));
                    setResult(RESULT_OK);
                    finish();
                } else if (code == 1000) {
                    // User id and phone are both cleared, so a later screen starts without a
                    // stored login.
                    userPrefs.setUserId("");
                    userPrefs.setPhone("");
                    ToastUtil.show(this, "登录失败");
                } else if (code == -102) {//验证码错误
                    ToastUtil.show(this, "验证码错误");
                } else {
                    userPrefs.setUserId("");
                    userPrefs.setPhone("");
                    ToastUtil.show(this, "登录失败");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware Back key returns result code 40, which the caller can tell apart from
        // RESULT_OK and from the back arrow's RESULT_CANCELED.
        setResult(40);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, both only when analytics is enabled.
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageStart("LoginingActivity");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageEnd("LoginingActivity");
            MobclickAgent.onPause(this);
        }
    }
}
