/*
 * Hides the company error as soon as the company field holds non-blank text.
 */
package com.bj58.quicktohire.activity.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Hides the company error once a company is typed.
 */
class CompanyTextWatcher implements TextWatcher {
    private final AddExperienceActivity activity;

    CompanyTextWatcher(AddExperienceActivity activity) {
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
        // Trimmed text is used, so typing only spaces leaves the error showing. Emptying the field
        // again does not show the error.
        if (!TextUtils.isEmpty(activity.companyInput.getText().toString().trim())) {
            activity.companyError.setVisibility(View.GONE);
        }
    }
}
