/*
 * Abstract base for fragments: onCreate records the class name and the hosting activity, and
 * onCreateView lets the subclass build the layout, looks up the optional title-bar views, then
 * runs the subclass hooks. Each fragment owns a FragmentHandler that passes ProxyEntity messages
 * to handleEntity, so a proxy given getHandler() reports its results to this fragment.
 */
package com.bj58.common.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.DisplayUtils;
import com.bj58.quicktohire.R;

/**
 * Fragment基础类
 */
public abstract class BaseFragment extends Fragment {
    protected String className;
    /**
     * Created with the fragment and holding it weakly; the no-argument Handler constructor binds
     * it to the looper of the thread that constructs the fragment.
     */
    private final Handler handler = new FragmentHandler(this);
    protected View rootView;
    public Context context;
    protected ImageView leftImageView;
    protected TextView titleView;
    protected TextView rightTextView;
    protected ImageView rightImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        className = this.getClass().getSimpleName();
        // context is the activity as of onCreate and keeps that value afterwards.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: createView must return the root before initViews looks up title-bar ids.
        // Then loadData, initEvents and bindListeners run, in that order.
        rootView = createView(inflater, container);
        initViews();
        loadData();
        initEvents();
        bindListeners();
        return rootView;
    }

    /**
     * findViewById yields null for ids the subclass layout lacks, so any of these four fields may
     * be null.
     */
    private void initViews() {
        leftImageView = (ImageView) rootView.findViewById(R.id.left_imageview);
        titleView = (TextView) rootView.findViewById(R.id.title_view);
        rightImageView = (ImageView) rootView.findViewById(R.id.right_imageview);
        rightTextView = (TextView) rootView.findViewById(R.id.right_textview);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    protected abstract void loadData();

    protected abstract void bindListeners();

    protected abstract void initEvents();

    protected abstract void handleEntity(ProxyEntity entity);

    /**
     * The context argument only builds the Intent; the fragment's own startActivity launches it.
     */
    protected void navigateTo(Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        startActivity(intent);
    }

    /**
     * 获取主界面的Handler
     * 
     * @return
     */
    public Handler getHandler() {
        return handler;
    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // 获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /** Shows a loading dialog; fragments that load show their own. */
    protected void showLoading(String message) {
    }

    /**
     * Empty by default, like showLoading.
     */
    protected void dismissLoading() {
    }

    public int getTitleBarHeight() {
        return DisplayUtils.getTitleBarHeight(getActivity());
    }
}
