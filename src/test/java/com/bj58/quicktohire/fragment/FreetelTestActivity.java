package com.bj58.quicktohire.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

/** Test host of the free-call tab; it records what the tab reports. */
public class FreetelTestActivity extends FragmentActivity implements OnFragmentInteractionListener {
    public final StringBuilder calls = new StringBuilder();
    public FreetelFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(android.R.id.content + 1);
        setContentView(root);
        fragment = FreetelFragment.newInstance(null, null);
        getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
    }

    @Override
    public void onKeypadHidden() {
        calls.append("hidden;");
    }

    @Override
    public void onCallTabSelected() {
        calls.append("call;");
    }

    @Override
    public void onContactsTabSelected() {
        calls.append("contacts;");
    }

    @Override
    public int getDialState() {
        return 1;
    }
}
