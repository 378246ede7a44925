/*
 * Base screen class. Subclasses provide the layout, views, listeners and data through the abstract
 * hooks, and receive proxy results through handleEntity. Results come in as Message objects whose
 * obj is a ProxyEntity, posted to the handler returned by getHandler(). The activity keeps at most
 * one loading dialog at a time, in loadingDialog.
 */
package com.bj58.common.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.DialogUtil;
import com.bj58.common.utils.DisplayUtils;

import java.lang.ref.WeakReference;

/**
 * Activity基础类: onCreate calls initLayout, initViews, initListeners and initData in that order;
 * proxy answers reach handleEntity on the main thread through getHandler().
 */
public abstract class BaseActivity extends FragmentActivity {
    public Context context;
    /** Made with the object, so a subclass can hand it to a proxy before super.onCreate. */
    private final Handler handler = new ActivityHandler(this);
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the hooks run, so any of them can already use context.
        context = this;
        initLayout();
        initViews();
        initListeners();
        initData();
    }

    protected abstract void initLayout();

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initData();

    protected abstract void handleEntity(ProxyEntity entity);

    public Handler getHandler() {
        return handler;
    }

    public void showLoadingDialog(String message) {
        // Closes any loading dialog that is still showing before the new one replaces the field.
        // Without this, repeated calls would stack dialogs and lose the reference to the older
        // ones.
        DialogUtil.dismiss(loadingDialog);
        loadingDialog = DialogUtil.showLoading(this, message, false);
    }

    public void dismissLoadingDialog() {
        // Does nothing when no dialog was ever shown or it is already hidden, because
        // DialogUtil.dismiss checks for both.
        DialogUtil.dismiss(loadingDialog);
    }

    public int getStatusBarHeight() {
        return DisplayUtils.getStatusBarHeight(this);
    }

    public int getTitleBarHeight() {
        return DisplayUtils.getTitleBarHeight(this);
    }

    /**
     * Holds the activity only weakly, so messages still queued do not keep a finished activity in
     * memory.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<BaseActivity> activityRef;

        ActivityHandler(BaseActivity activity) {
            activityRef = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = activityRef.get();
            // A message is dropped if the activity has already been collected or if obj is not a
            // ProxyEntity.
            if (activity != null && msg.obj instanceof ProxyEntity) {
                activity.handleEntity((ProxyEntity) msg.obj);
            }
        }
    }
}
