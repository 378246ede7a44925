package com.bj58.quicktohire.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

/** Test host of the tab (the app's tab host is another area's). */
public class OpportunityHost extends FragmentActivity implements OnFragmentInteractionListener {
    OpportunityFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(android.R.id.content + 1);
        setContentView(root);
        fragment = OpportunityFragment.newInstance(null, null);
        getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
    }
}
