/*
 * Ends ChanceFragment's loading state by closing its loading dialog, hiding the error layout and
 * showing the main layout.
 */
package com.bj58.quicktohire.fragment;

import android.view.View;

import com.bj58.common.utils.DialogUtil;

/** Once all three lists are in: the dialog goes and the main layout shows. */
class DelayedLayoutTask implements Runnable {
    private final ChanceFragment fragment;

    DelayedLayoutTask(ChanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The dialog goes first so that it does not stay over the layout once it is shown.
        DialogUtil.dismiss(fragment.loadingDialog);
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.mainLayout.setVisibility(View.VISIBLE);
    }
}
