/*
 * Passes ProxyEntity messages to a BaseFragment held through a weak reference, so queued messages
 * do not keep the fragment alive. Messages with any other obj are dropped, as are those arriving
 * after the fragment is collected or while released is true.
 */
package com.bj58.common.fragment;

import android.os.Handler;
import android.os.Message;

import com.bj58.common.proxy.ProxyEntity;

import java.lang.ref.WeakReference;

class FragmentHandler extends Handler {
    private WeakReference<BaseFragment> fragmentRef;
    private boolean released;

    public FragmentHandler(BaseFragment fragment) {
        fragmentRef = new WeakReference<BaseFragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragmentRef != null) {
            BaseFragment fragment = fragmentRef.get();
            if (fragment != null) {
                if (!released && msg != null && msg.obj != null && msg.obj instanceof ProxyEntity) {
                    ProxyEntity entity = (ProxyEntity) msg.obj;
                    fragment.handleEntity(entity);
                }
            }
        }
    }

}
