/*
 * Hosts three tab fragments in one container and switches between them from the bottom bar. Each
 * tab is added the first time it is picked under the tag "tab" plus its index; after that it is
 * only hidden or shown, so it keeps its state. A first launch is sent to the phone-number guide
 * instead of showing tabs. The activity also answers the fragments' interaction callbacks, keeping
 * the dial keypad state, and passes its own activity results on to every tab already added.
 */
package com.bj58.quicktohire.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.activity.guide.GetTelephoneActivity;
import com.bj58.quicktohire.fragment.ChanceFragment;
import com.bj58.quicktohire.fragment.FreetelFragment;
import com.bj58.quicktohire.fragment.OnFragmentInteractionListener;
import com.bj58.quicktohire.fragment.OpportunityFragment;
import com.bj58.quicktohire.utils.UserPrefs;

/**
 * The main screen: the Chance, Opportunity and Freetel tabs, switched by the bottom bar.
 */
public class MainActivity extends BaseActivity implements OnFragmentInteractionListener, View.OnClickListener {
    private TextView[] tabViews;
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private int currentTab = -1;
    /** 1 when the dial keypad was hidden by leaving the call tab, so it shows again on return. */
    private int dialState;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initViews() {
        // The array order fixes the tab indices: 0, 1 and 2 here are the same numbers selectTab,
        // createTab and the "tab" tags use.
        tabViews = new TextView[] { (TextView) findViewById(R.id.tab_chance),
                (TextView) findViewById(R.id.tab_opportunity), (TextView) findViewById(R.id.tab_freetel) };
    }

    @Override
    protected void initListeners() {
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        // A first launch goes through the guide, which starts this screen again when left.
        if (UserPrefs.getInstance(this).isFirstLaunch()) {
            startActivity(new Intent(this, GetTelephoneActivity.class));
            // Returning here skips selectTab, so no fragment is created before the screen closes.
            finish();
            return;
        }
        selectTab(0);
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
    }

    @Override
    public void onClick(View v) {
        // The tapped view is matched by identity, and its array position becomes the tab index.
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == v) {
                selectTab(i);
            }
        }
    }

    /** Shows tab i, creating its fragment the first time. */
    public void selectTab(int index) {
        // Picking the tab already shown does nothing and starts no transaction.
        if (index == currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentTab >= 0) {
            // The old tab is only hidden, not removed, so its views and state survive until it is
            // shown again.
            transaction.hide(manager.findFragmentByTag("tab" + currentTab));
        }
        // Fragments are found by tag rather than kept in fields, so a tab added on an earlier
        // visit is shown again instead of being added twice.
        Fragment fragment = manager.findFragmentByTag("tab" + index);
        if (fragment == null) {
            transaction.add(R.id.main_content, createTab(index), "tab" + index);
        } else {
            transaction.show(fragment);
        }
        // commitNow applies the change at once, so a lookup by tag straight afterwards, such as
        // the one in onActivityResult, already finds the new fragment.
        transaction.commitNow();
        for (int i = 0; i < tabViews.length; i++) {
            // Only the picked tab's view is marked selected, and the other two are cleared.
            tabViews[i].setSelected(i == index);
        }
        currentTab = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return ChanceFragment.newInstance(null, null);
            case 1:
                return OpportunityFragment.newInstance(null, null);
            default:
                return FreetelFragment.newInstance(null, null);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** The fourth prefecture tile of the Chance tab: the job cards of the Opportunity tab. */
    public void openSpecialArea() {
        // Index 1 is the Opportunity tab in tabViews and createTab.
        selectTab(1);
    }

    @Override
    public void onKeypadHidden() {
        // Resetting to 0 means the keypad is not reopened when the call tab comes back.
        dialState = 0;
    }

    @Override
    public void onCallTabSelected() {
    }

    @Override
    public void onContactsTabSelected() {
        // getDialState then reports 1 to the fragments.
        dialState = 1;
    }

    @Override
    public int getDialState() {
        return dialState;
    }

    /** Results of requests the activity itself started are passed on to the tabs. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The support library marks requests that a fragment starts itself by putting the
        // fragment's index in the upper 16 bits, and super already routes those. Only codes whose
        // upper bits are zero come from the activity, for example 1536 >> 16 is 0, and those are
        // offered to every tab that has been added.
        if ((requestCode >> 16) == 0) {
            for (int i = 0; i < tabViews.length; i++) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
