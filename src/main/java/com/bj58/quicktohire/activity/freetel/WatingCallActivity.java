/*
 * Shows the number being called and, when one is known, the number the call-back will come from.
 */
package com.bj58.quicktohire.activity.freetel;

import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.utils.helper.CallRecordManager;

/**
 * Waiting screen of a free call: the server rings back; it shows the number called ("extraPhone")
 * and the number the call-back shows up with.
 */
public class WatingCallActivity extends BaseActivity {

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_wating_call);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.waiting_phone)).setText(getIntent().getStringExtra("extraPhone"));
        // A null display number leaves the second line blank; otherwise the number is shown after
        // the label "来电号码".
        String display = CallRecordManager.getInstance().getDisplayNumber();
        ((TextView) findViewById(R.id.waiting_display)).setText(display == null ? "" : "来电号码 " + display);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
    }
}
