/*
 * Checks the phone field of LoginDialogActivity when it loses focus and shows a toast if the
 * trimmed text is non-empty but PhoneValidator rejects it.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.view.View;

import com.bj58.common.utils.PhoneValidator;
import com.bj58.common.utils.ToastUtil;

/**
 * Leaving the phone field with a wrongly formed number tells the user.
 */
class LoginPhoneFocusListener implements View.OnFocusChangeListener {
    private final LoginDialogActivity activity;

    LoginPhoneFocusListener(LoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String phone = activity.phoneInput.getText().toString().trim();
        // Gaining focus and empty input are ignored. A failed check only shows a toast; the text
        // and the login button are left as they are.
        if (!hasFocus && phone.length() > 0 && !PhoneValidator.isPhoneNumber(phone)) {
            ToastUtil.show(activity, "手机号格式不正确");
        }
    }
}
