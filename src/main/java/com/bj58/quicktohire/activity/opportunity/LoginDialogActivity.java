/*
 * Logs the user in with a phone number and an SMS code. onCreate reads the "flag" and "resource"
 * extras and the saved user preferences, and initViews fills the inputs with the saved account and
 * phone. The code button validates the phone, asks LoginPresenter for a code and starts a
 * 60-second countdown. The login button validates the phone and a six-character code, then sends
 * the login request. handleEntity takes the "login" answer: on code 100 it saves the user data,
 * posts a JobFilterEvent with filterType, flag and the chat credentials, and closes the screen.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.DeviceUtil;
import com.bj58.common.utils.PhoneValidator;
import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.model.PhoneCode;
import com.bj58.quicktohire.model.event.JobFilterEvent;
import com.bj58.quicktohire.presenter.LoginPresenter;
import com.bj58.quicktohire.utils.DeviceUtils;
import com.bj58.quicktohire.utils.UserInfoSaver;
import com.bj58.quicktohire.utils.UserPrefs;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.bj58.quicktohire.view.DeletableEditText;
import com.bj58.quicktohire.view.MyCodeButton;

import de.greenrobot.event.EventBus;

public class LoginDialogActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 标题
     */
    private TextView titleText;
    /**
     *  验证码登录按钮
     */
    Button loginButton;
    /**
     * 获取验证码按钮
     */
    private MyCodeButton sendCodeButton;
    /**
     * 验证码输入框
     */
    EditText codeInput;
    /**
     * 手机号码输入框
     */
    DeletableEditText phoneInput;
    /**
     * 帐号输入框
     */
    private DeletableEditText accountInput;

    /**
     * Created on the first tap of either button and reused for both the code request and the login
     * request.
     */
    private LoginPresenter phoneCodeRequest;

    private ImageView closeIcon;

    private UserPrefs userInfoHelper;

    /**
     * These values are not used on this screen; both are passed unchanged in the JobFilterEvent
     * posted after a successful login.
     */
    private String flag = "idle";
    private int filterType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent != null){
            // getStringExtra returns null when "flag" is absent, replacing the "idle" default.
            // filterType falls back to 0.
            flag = intent.getStringExtra("flag");
            filterType = intent.getIntExtra("resource", 0);
        }
        //去除title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must run before the content view is set, and setContentView is
        // called in initLayout, so these steps come before super.onCreate.
        userInfoHelper = UserPrefs.getInstance(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_login_dialog);
        // Touches outside the window do not close the screen.
        this.setFinishOnTouchOutside(false);
    }

    @Override
    protected void initViews() {
        titleText = (TextView)this.findViewById(R.id.tv_phone);
        loginButton = (Button)this.findViewById(R.id.btn_ok_phone);
        sendCodeButton = (MyCodeButton)this.findViewById(R.id.mcb_code);
        codeInput = (EditText)this.findViewById(R.id.et_code);
        phoneInput = (DeletableEditText)this.findViewById(R.id.et_phone);
        accountInput = (DeletableEditText)this.findViewById(R.id.et_account);

        // The button shows "获取验证码" when idle and counts down from 60 000 ms, showing the remaining
        // seconds followed by the suffix.
        sendCodeButton.setCountingSuffix("秒后重新获取").setNormalText("获取验证码").setCountdownMillis(60 * 1000L);

        closeIcon = (ImageView)findViewById(R.id.iv_close);

        //自动填充输入框
        accountInput.setText(userInfoHelper.getAccount());
        // Both values come from UserPrefs. A failed login clears them in handleEntity, so the next
        // time this screen opens the fields are empty.
        phoneInput.setText(userInfoHelper.getPhone());

    }

    @Override
    protected void initListeners() {

        phoneInput.addTextChangedListener(new LoginPhoneTextWatcher(this));
        codeInput.addTextChangedListener(new LoginCodeTextWatcher(this));

        phoneInput.setOnFocusChangeListener(new LoginPhoneFocusListener(this));

        sendCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleEntity(ProxyEntity proxyEntity) {
        switch (proxyEntity.getAction()) {
            case "login":
                // Code 100 means success and -102 means a wrong code; every other code is handled
                // as a general failure.
                int errorCode = proxyEntity.getErrorCode();
                dismissLoadingDialog();
                if(errorCode == 100){
                    PhoneCode phoneCode = (PhoneCode)proxyEntity.getData();
                    // The user data is saved before the event is posted and before the screen
                    // finishes.
                    UserInfoSaver.save(phoneCode, this);
                    //抛出事件
                    EventBus.getDefault().post(new JobFilterEvent(filterType,flag,
                            phoneCode.emchat.username, phoneCode.emchat.password));
                    finish();
                }else if(errorCode == -102){
                    ToastUtil.show(this, "验证码错误");
                }else{
                    userInfoHelper.setAccount("");
                    userInfoHelper.setPhone("");
                    ToastUtil.show(this, "登录失败");
                }
                break;
        }
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mcb_code:
                String phone = phoneInput.getText().toString().trim();
                String code = codeInput.getText().toString().trim();

                // The empty check runs first, so PhoneValidator only ever sees a non-empty number.
                if (phone.equals("")) {
                    ToastUtil.show(this, "手机号不能为空");
                    return;
                }

                if(!PhoneValidator.isPhoneNumber(phone)){
                    ToastUtil.show(this, "手机号格式不正确");
                    return;
                }

                if(phoneCodeRequest == null) {
                    phoneCodeRequest = new LoginPresenter(getHandler(), this);
                }
                // The query carries only the encoded phone, added after whatever newQueryBuilder
                // starts with.
                StringBuilder param = ParamBuilder.newQueryBuilder();
                param.append("phone=").append(DeviceUtils.encode(phone));
                phoneCodeRequest.requestCode(param.toString());
                // The countdown starts as soon as the request is sent, without waiting for the
                // answer, so it runs even if the request later fails.
                sendCodeButton.startCountdown();
                break;
            case R.id.btn_ok_phone:
                phone = phoneInput.getText().toString().trim();
                code = codeInput.getText().toString().trim();

                if (phone.equals("")) {
                    ToastUtil.show(this, "手机号不能为空");
                    return;
                }

                if(!PhoneValidator.isPhoneNumber(phone)){
                    ToastUtil.show(this, "手机号格式不正确");
                    return;
                }

                // Only the length is checked. For example, "12345" is rejected and any six
                // characters pass.
                if (code.length() != 6) {
                    ToastUtil.show(this, "请输入正确验证码");
                    return;
                }

                // The phone is saved before the request. handleEntity clears it again unless the
                // result is success or a wrong code.
                userInfoHelper.setPhone(phone);
                StringBuilder loginParams = ParamBuilder.newQueryBuilder();
                // Each pair starts with '&'. The string is the builder's prefix followed by phone,
                // vc, isRem=false and imei, and every value except isRem is encoded.
                loginParams.append("&phone=").append(DeviceUtils.encode(phone)).append("&vc=").append(DeviceUtils.encode(code))
                        .append("&isRem=false").append("&imei=").append(DeviceUtils.encode(DeviceUtil.getImei(this)));
                // handleEntity dismisses this dialog on every answer.
                showLoadingDialog("正在登录，请稍后...");
                if(phoneCodeRequest == null) {
                    phoneCodeRequest = new LoginPresenter(getHandler(), this);
                }
                phoneCodeRequest.login(loginParams.toString());
                break;
            case R.id.iv_close:
                // Closing abandons the login without posting any event.
                finish();
                break;
            default:
                break;
        }
    }

}
