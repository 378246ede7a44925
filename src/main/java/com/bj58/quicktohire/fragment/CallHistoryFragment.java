/*
 * Shows the phone's call log as the dialer's call-history page. loadData finds the list and gives
 * it a layout manager, and initEvents and bindListeners then use that list, so loadData must run
 * first. Drags and taps are forwarded to the host's OnDialActionListener when one is set, which
 * folds the keypad or places the call.
 */
package com.bj58.quicktohire.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bj58.common.fragment.BaseFragment;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.adapter.CallLogListener;
import com.bj58.quicktohire.adapter.ContactsAdapter;
import com.bj58.quicktohire.utils.helper.CallRecordManager;

/**
 * The dialer's call-history page: the phone's call log. A tap calls the number back for free, a
 * drag folds the keypad away.
 */
public class CallHistoryFragment extends BaseFragment implements CallLogListener {
    private RecyclerView list;
    /**
     * Stays null until the host sets it; until then drags and taps do nothing.
     */
    private OnDialActionListener dialActionListener;

    public static CallHistoryFragment newInstance(String param1, String param2) {
        // The two strings are stored as arguments; nothing in this class reads them back.
        CallHistoryFragment fragment = new CallHistoryFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDialActionListener(OnDialActionListener listener) {
        dialActionListener = listener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_call_list, container, false);
    }

    @Override
    protected void loadData() {
        list = (RecyclerView) rootView.findViewById(R.id.call_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initEvents() {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reacts only when a drag begins, not on flings or settling, so one drag folds the
                // keypad once.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && dialActionListener != null) {
                    dialActionListener.collapseKeypad("");
                }
            }
        });
    }

    @Override
    protected void bindListeners() {
        // Shows CallRecordManager's records as they stand when listeners are bound, and makes this
        // fragment receive the taps.
        ContactsAdapter adapter = new ContactsAdapter(CallRecordManager.getInstance().records, getActivity());
        adapter.setOnContactListener(this);
        list.setAdapter(adapter);
    }

    @Override
    public void callPhone(String phone) {
        // Forwards the number only if a host listener is set.
        if (dialActionListener != null) {
            dialActionListener.callPhone(phone);
        }
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
    }
}
