/*
 * Shows the phone's contacts as the dialer's contacts page, using the same list layout and adapter
 * as the call-history page. A tap comes back through callPhone with a number. The fragment then
 * finds the contact with that number and opens ContactDetailActivity for it. loadData must run
 * before bindListeners, which sets the adapter on the list it found.
 */
package com.bj58.quicktohire.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bj58.common.fragment.BaseFragment;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.activity.freetel.ContactDetailActivity;
import com.bj58.quicktohire.adapter.CallLogListener;
import com.bj58.quicktohire.adapter.ContactsAdapter;
import com.bj58.quicktohire.model.ContactsBean;
import com.bj58.quicktohire.utils.helper.CallRecordManager;

/**
 * The dialer's contacts page: the phone's contacts. A tap opens the contact's detail.
 */
public class ContactsFragment extends BaseFragment implements CallLogListener {
    private RecyclerView list;

    public static ContactsFragment newInstance(String param1, String param2) {
        ContactsFragment fragment = new ContactsFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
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
    }

    @Override
    protected void bindListeners() {
        // Same adapter type as the call-history page, fed with CallRecordManager's contacts
        // instead of its records.
        ContactsAdapter adapter = new ContactsAdapter(CallRecordManager.getInstance().contacts, getActivity());
        adapter.setOnContactListener(this);
        list.setAdapter(adapter);
    }

    @Override
    public void callPhone(String phone) {
        // Linear search with exact string equality. The first contact with the number wins, so of
        // two contacts sharing a number the earlier one's name is shown. If no contact matches,
        // nothing opens.
        for (ContactsBean contact : CallRecordManager.getInstance().contacts) {
            if (contact.phone.equals(phone)) {
                Intent intent = new Intent(getActivity(), ContactDetailActivity.class);
                intent.putExtra("name", contact.name);
                intent.putExtra("phone", contact.phone);
                // Both extras carry the same number here.
                intent.putExtra("originPhone", contact.phone);
                startActivity(intent);
                return;
            }
        }
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
    }
}
