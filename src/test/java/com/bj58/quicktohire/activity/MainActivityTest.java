/*
 * Checks the main screen's tabs and its first-launch redirect against the backend. Tabs are
 * fragments tagged "tab" plus their index, and shown reads one tab's visibility. Each test builds
 * MainActivity fresh and waits for backend data before clicking.
 */
package com.bj58.quicktohire.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.ServerTestCase;
import com.bj58.quicktohire.activity.guide.GetTelephoneActivity;
import com.bj58.quicktohire.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ServerTestCase {

    private static boolean shown(MainActivity main, int tab) {
        // Throws if no fragment carries the tag, so a tab must already have been created when it
        // is checked.
        return main.getSupportFragmentManager().findFragmentByTag("tab" + tab).isVisible();
    }

    @Test
    public void startsOnTheFirstTabWithJobsAndSwitchesTabs() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView jobs = (ListView) main.findViewById(R.id.job_listview);
        // The job list fills only when the backend's answer arrives, so the test waits for at
        // least one row.
        waitFor(() -> jobs.getAdapter() != null && jobs.getAdapter().getCount() > 0);
        assertTrue(main.findViewById(R.id.tab_chance).isSelected());

        main.findViewById(R.id.tab_freetel).performClick();
        assertTrue(shown(main, 2));
        // tab_freetel is tab 2; no login was made in this test, so its login panel is visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_panel).getVisibility());
        main.findViewById(R.id.tab_opportunity).performClick();
        // tab_opportunity is tab 1 and tab_chance is tab 0; switching hides the tab shown before.
        assertTrue(shown(main, 1) && !shown(main, 2));
        main.findViewById(R.id.tab_chance).performClick();
        assertTrue(shown(main, 0) && !shown(main, 1));
    }

    @Test
    public void fourthPrefectureOpensTheOpportunityTab() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The title comes from backend data, so the test waits for it before clicking its layout.
        waitFor(() -> ((android.widget.TextView) main.findViewById(R.id.zhuanqu_title3)).getText().length() > 0);
        main.findViewById(R.id.zhuanqu_layout3).performClick();
        assertEquals(1, main.getCurrentTab());
        assertTrue(shown(main, 1) && !shown(main, 0));
    }

    @Test
    public void firstLaunchOpensTheGuideWhoseSkipReachesMain() throws Exception {
        // A fresh install: no earlier run has left the guide.
        UserPrefs.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(true);
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        // On first launch MainActivity finishes itself and starts the telephone guide.
        assertTrue(first.isFinishing());
        Intent guide = shadowOf(first).getNextStartedActivity();
        assertEquals(GetTelephoneActivity.class.getName(), guide.getComponent().getClassName());

        GetTelephoneActivity telephone = Robolectric.buildActivity(GetTelephoneActivity.class, guide).setup().get();
        telephone.findViewById(R.id.skip).performClick();
        Intent next = shadowOf(telephone).getNextStartedActivity();
        // The main screen started from the guide's skip stays open on tab 0 instead of redirecting
        // again.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertFalse(main.isFinishing());
        assertTrue(shown(main, 0));
    }
}
