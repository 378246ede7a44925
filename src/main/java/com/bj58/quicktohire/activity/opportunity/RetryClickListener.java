/*
 * Handles the retry tap by checking the network first. Only when a network is present does it show
 * the loading dialog and ask the presenter for the category list again, with a freshly built
 * parameter map.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.view.View;

import com.bj58.common.utils.NetworkUtil;
import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.utils.http.ParamBuilder;

/**
 * Retry on the network-error panel: asks for the categories again when online.
 */
class RetryClickListener implements View.OnClickListener {
    private final SelectPositionActivity activity;

    RetryClickListener(SelectPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A network type of -1 counts as offline, so the request is skipped and only a toast is
        // shown.
        if (NetworkUtil.getNetworkType(activity) == -1) {
            ToastUtil.show(activity, R.string.network_offline);
            return;
        }
        activity.showLoadingDialog("正在加载，请稍后...");
        activity.positionPresenter.getCateList(ParamBuilder.encodeParams(ParamBuilder.newParamMap()));
    }
}
