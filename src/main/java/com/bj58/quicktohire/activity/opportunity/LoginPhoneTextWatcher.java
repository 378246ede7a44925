/*
 * Phone-field twin of LoginCodeTextWatcher: after each edit it enables the login button only when
 * the trimmed phone text is non-empty and the trimmed code is exactly six characters long.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The login button is enabled while the phone and a 6-digit code are filled in.
 */
class LoginPhoneTextWatcher implements TextWatcher {
    private final LoginDialogActivity activity;

    LoginPhoneTextWatcher(LoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Here s is the phone text and only its presence is checked. A non-empty but wrongly
        // formed number still enables the button; the format is checked only on focus loss.
        activity.loginButton.setEnabled(s.toString().trim().length() > 0
                && activity.codeInput.getText().toString().trim().length() == 6);
    }
}
