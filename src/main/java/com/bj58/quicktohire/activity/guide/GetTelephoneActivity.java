/*
 * Lets the user sign in with a phone number and a six-digit SMS code, or skip straight to the main
 * screen. The phone field is pre-filled from the SIM line number. An SMS broadcast receiver and
 * its handler are registered during data setup and unregistered in onDestroy. Requesting a code
 * and logging in both build a query string of encoded parameters and send it through a
 * LoginPresenter that is created on first use. The reply comes back to handleEntity under the
 * "login" action. On success the user info is saved, the chat account is signed in when
 * credentials are present, the first-launch flag is cleared and MainActivity replaces this screen.
 */
package com.bj58.quicktohire.activity.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.DeviceUtil;
import com.bj58.common.utils.NetworkUtil;
import com.bj58.common.utils.PhoneValidator;
import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.activity.MainActivity;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.PhoneCode;
import com.bj58.quicktohire.presenter.LoginPresenter;
import com.bj58.quicktohire.utils.DeviceUtils;
import com.bj58.quicktohire.utils.UserInfoSaver;
import com.bj58.quicktohire.utils.UserPrefs;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.bj58.quicktohire.view.MyCodeButton;
import com.easemob.chat.EMChatManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:登录界面
 */
public class GetTelephoneActivity extends BaseActivity implements View.OnClickListener {
    private TextView skipButton; //跳过
    private EditText phoneEdit; //手机号码输入框
    /**
     * Package-private, like handler, so other classes in this package can reach it.
     */
    EditText codeEdit; //验证码输入框
    private MyCodeButton codeButton; //获取验证码按钮
    private Button loginButton; //登录按钮
    /**
     * Built in registerSmsReceiver together with smsReceiver.
     */
    private IntentFilter smsIntentFilter; //监听短信广播的IntentFilter
    /**
     * Registered in registerSmsReceiver and unregistered in onDestroy, so each creation of this
     * activity registers exactly one receiver.
     */
    private BroadcastReceiver smsReceiver; //监听短信接收使用
    /**
     * Created lazily by whichever of requestVerifyCode or loginWithCode runs first, then shared by
     * both.
     */
    private LoginPresenter smsCodeRequester; //获取、登录请求对象
    /**
     * Assigned a GetTelephoneHandler in registerSmsReceiver; it stays null before initData has
     * run.
     */
    Handler handler; //更改验证码输入框显示内容部分

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before super.onCreate, so it is already on the window before
        // the base class sets anything up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_get_telephone);
        // Analytics events are sent only when AppConfig.analyticsEnabled is set; the same guard
        // wraps every MobclickAgent call here.
        if (AppConfig.analyticsEnabled) {
            HashMap<String, String> map = new HashMap<>();
            map.put("openPage","引导页");
            MobclickAgent.onEvent(this, "dengluye", map);
        }
    }

    @Override
    protected void initViews() {
        //初始化控件
        phoneEdit = (EditText) findViewById(R.id.phone_edittext);
        codeEdit = (EditText) findViewById(R.id.verifycode_edittext);
        codeButton = (MyCodeButton) findViewById(R.id.send_verifycode);
        loginButton = (Button) findViewById(R.id.loginandregisbutton);
        skipButton = (TextView) findViewById(R.id.skip);
        //配置获取验证码按钮的状态
        codeButton.setCountingPrefix("重新发送(").setCountingSuffix(")").setNormalText("获取验证码").setNormalBackground(R.drawable.blue_circle_button).setNormalTextColor(R.color.blue_color).setCountingBackground(R.drawable.cercle_button_gray)
                .setCountingTextColor(R.color.color_three).setCountdownMillis(60 * 1000L);
    }

    @Override
    protected void initListeners() {
        codeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
    }

    /**
     * 描述:控件点击事件
     */
    @Override
    public void onClick(View v) {
        // Only the code request checks connectivity first. Login goes straight to input
        // validation, and skip needs no network.
        switch (v.getId()) {
            case R.id.loginandregisbutton: //登录
                // 登录
                if (AppConfig.analyticsEnabled) {
                    MobclickAgent.onEvent(GetTelephoneActivity.this,"denglu_chenggongzhilv");
                }
                loginWithCode();
                break;
            // A network type of -1 counts as offline and only shows a toast. Otherwise
            // requestVerifyCode validates the number and sends the request.
            case R.id.send_verifycode://获取验证码
                if (AppConfig.analyticsEnabled) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page","引导页");
                    MobclickAgent.onEvent(GetTelephoneActivity.this, "denglu_huoquyanzhengma", map);
                }
                // 请求服务器发送验证码
                if (NetworkUtil.getNetworkType(this) == -1) {
                    ToastUtil.show(this, getResources().getString(R.string.network_offline));
                } else {
                    requestVerifyCode();
                }
                break;
            case R.id.skip:
                // 跳过,不填写数据直接进入主页面
                if (AppConfig.analyticsEnabled){
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page","引导页");
                    MobclickAgent.onEvent(GetTelephoneActivity.this,"denglu_tiaoguo",map);
                }
                // Skip clears the first-launch flag just as a successful login does. finish() then
                // removes this screen from the back stack, so Back from MainActivity does not
                // return here.
                UserPrefs.getInstance(this).setFirstLaunch(false);
                startActivity(new Intent(GetTelephoneActivity.this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        // 读取sim卡电话号码
        fillPhoneFromSim();
        // 注册广播接收器
        registerSmsReceiver();
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
        switch (entity.getAction()) {
            case "login": //登录、获取请求的回调方法
                // Any login reply, success or failure, resets the countdown button so a new code
                // can be requested at once.
                codeButton.reset();
                int code = entity.getErrorCode();
                // 100 means success and -102 means a wrong code. Every other code, including 1000,
                // clears the phone that loginWithCode saved and shows a failure toast.
                if (100 == code) {//登录成功
                    onLoginSuccess(entity);
                } else if (-102 == code) {//验证码错误
                    ToastUtil.show(this, "验证码错误");
                } else if (code == 1000) {
                    UserPrefs.getInstance(this).setPhone("");
                    ToastUtil.show(this, "登录失败");
                } else {//登录失败
                    UserPrefs.getInstance(this).setPhone("");
                    ToastUtil.show(this, "登录失败");
                }
                break;
        }
    }

    /**
     * 描述:获取验证码
     */
    private void requestVerifyCode() {
        // The text is not trimmed here, unlike in loginWithCode, so surrounding spaces reach
        // PhoneValidator as typed.
        String phone = phoneEdit.getText().toString();
        if (phone.equals("")) {
            ToastUtil.show(this, "手机号不能为空");
        } else if (!PhoneValidator.isPhoneNumber(phone)) {
            ToastUtil.show(this, "手机号格式不正确");
        } else {//发送手机号进行验证码的获取
            if (smsCodeRequester == null) {
                // The presenter gets the base class handler, not the SMS handler field, and its
                // results arrive through handleEntity.
                smsCodeRequester = new LoginPresenter(getHandler(), this);
            }
            // The encoded phone is appended after whatever newQueryBuilder starts with, e.g.
            // "...phone=<encoded number>".
            final StringBuilder sb = ParamBuilder.newQueryBuilder();
            sb.append("phone=").append(DeviceUtils.encode(phone));
            smsCodeRequester.requestCode(sb.toString());
            //修改Button的状态
            codeButton.startCountdown();
        }
    }

    /**
     * 描述:登录
     */
    private void loginWithCode() {
        //获取输入的手机号和验证码的值
        String phone = phoneEdit.getText().toString().trim();
        // After trimming, the code must be exactly six characters, the same length
        // extractVerifyCode pulls out of an SMS.
        String code = codeEdit.getText().toString().trim();
        if (phone.equals("")) {
            ToastUtil.show(this, "手机号不能为空");
        } else if (!PhoneValidator.isPhoneNumber(phone)) {
            ToastUtil.show(this, "手机号格式不正确");
        } else if (code.length() != 6) {
            ToastUtil.show(this, "请输入正确验证码");
        } else {//发起登录请求
            // The phone is stored before the request is sent. handleEntity clears it again on any
            // failure code except -102.
            UserPrefs.getInstance(this).setPhone(phone);
            final StringBuilder sb = ParamBuilder.newQueryBuilder();
            sb.append("phone=").append(DeviceUtils.encode(phone));
            sb.append("&vc=").append(DeviceUtils.encode(code));
            // isRem is always sent as false. The device IMEI is encoded just like the phone and
            // code.
            sb.append("&isRem=false&imei=").append(DeviceUtils.encode(DeviceUtil.getImei(this)));
            if (smsCodeRequester == null) {
                smsCodeRequester = new LoginPresenter(getHandler(), this);
            }
            smsCodeRequester.login(sb.toString());
        }
    }

    /**
     * 描述:设置电话号码，默认使用手机的电话号码
     */
    private void fillPhoneFromSim() {
        final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getLine1Number can return null, for example when the SIM does not expose its number.
        String phone = tm.getLine1Number();
        // 去掉+86
        if (phone != null && phone.length() >= 14 && "+86".equals(phone.substring(0, 3))) {
            // For "+86" followed by 11 digits (14 characters), substring(3, 14) keeps those 11
            // digits. Shorter strings or other prefixes are used unchanged. Any characters past
            // index 13 are dropped.
            phone = phone.substring(3, 14);
        }
        // This writes into phoneEdit, so initViews must have run before initData.
        if (null != phone) {
            phoneEdit.setText(phone);
        }
    }

    /**
     * 描述:注册短信接收器
     */
    private void registerSmsReceiver() {
        smsIntentFilter = new IntentFilter(); // 初始化IntentFilter
        // The highest filter priority ranks this receiver ahead of others with lower priority for
        // the ordered SMS broadcast.
        smsIntentFilter.addAction("android.provider.Telephony.SMS_RECEIVED"); // 接收短信
        smsIntentFilter.setPriority(Integer.MAX_VALUE); // 提高其优先级
        // The handler is created before registerReceiver, so it already exists when the first
        // broadcast can arrive.
        handler = new GetTelephoneHandler(this);
        smsReceiver = new SmsReceiver(this);
        registerReceiver(smsReceiver, smsIntentFilter); // 注册广播
    }

    /**
     * 描述:过滤验证字符,正则表达式部分
     *
     * @param content 要过滤的字符
     */
    String extractVerifyCode(String content) {
        // Null or empty content returns null without compiling the pattern.
        if (!TextUtils.isEmpty(content)) {
            // The lookarounds require exactly six digits with no digit on either side. "code
            // 123456 valid" yields "123456", "1234567" yields no match, and only the first match
            // is returned.
            String regex = "(?<!\\d)\\d{6}(?!\\d)";
            Pattern continuousNumberPattern = Pattern.compile(regex);
            Matcher m = continuousNumberPattern.matcher(content);
            if (m.find()) {
                return m.group();
            }
        }
        return null;
    }

    /**
     * 描述:Login successed, save the user data then go to main page
     */
    private void onLoginSuccess(ProxyEntity entity) {
        //保存登录信息
        PhoneCode loginEvent = (PhoneCode) entity.getData();
        // User info is saved before the chat login, so it is stored even if that login fails or is
        // skipped.
        UserInfoSaver.save(loginEvent, this);
        //授权给环信
        if (loginEvent.emchat.username != null && loginEvent.emchat.password != null) {
            loginEmchat(loginEvent.emchat.username, loginEvent.emchat.password);
        }
        //标记非首次进入
        UserPrefs.getInstance(this).setFirstLaunch(false);
        //进入首页
        startActivity(new Intent(GetTelephoneActivity.this, MainActivity.class));
        finish();
    }

    /**
     * 描述:授权给环信
     */
    private void loginEmchat(String username, String pwd) {
        // The login call takes a listener, and completion is reported through EmchatLoginListener,
        // not through this method.
        EMChatManager.getInstance().login(username, pwd, new EmchatLoginListener(this));
    }

    @Override
    protected void onDestroy() {
        // This pairs with the single registerReceiver call in registerSmsReceiver.
        super.onDestroy();
        // 取消广播的注册
        unregisterReceiver(smsReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart/onResume here pair with onPageEnd/onPause in onPause, under the same
        // analytics guard.
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageStart("GetTelephoneActivity");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageEnd("GetTelephoneActivity");
            MobclickAgent.onPause(this);
        }
    }
}
