/*
 * Watches the code field of LoginDialogActivity and rechecks the login button after every edit.
 * LoginPhoneTextWatcher applies the same rule from the phone side, so whichever field changed last
 * sets the button state.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The login button is enabled while the phone and a 6-digit code are filled in.
 */
class LoginCodeTextWatcher implements TextWatcher {
    private final LoginDialogActivity activity;

    LoginCodeTextWatcher(LoginDialogActivity activity) {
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
        // Here s is the code text, and only its trimmed length is checked, not whether it is
        // digits; for example, "12345 " trims to five characters and keeps the button disabled.
        activity.loginButton.setEnabled(activity.phoneInput.getText().toString().trim().length() > 0
                && s.toString().trim().length() == 6);
    }
}
