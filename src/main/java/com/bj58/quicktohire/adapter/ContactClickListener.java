/*
 * Keeps the adapter and the bound contact, and on a tap passes the contact's phone number to the
 * adapter's listener as it stands at that moment.
 */
package com.bj58.quicktohire.adapter;

import android.view.View;

import com.bj58.quicktohire.model.ContactsBean;

/**
 * A tap on a contact or call row hands its number to the adapter's listener.
 */
class ContactClickListener implements View.OnClickListener {
    private final ContactsAdapter adapter;
    private final ContactsBean contact;

    ContactClickListener(ContactsAdapter adapter, ContactsBean contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while no listener is set.
        if (adapter.listener != null) {
            adapter.listener.callPhone(contact.phone);
        }
    }
}
