package com.bj58.quicktohire.activity;

import android.view.View;
import android.widget.ListView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends ServerTestCase {

    private static boolean shown(MainActivity main, int tab) {
        return main.getSupportFragmentManager().findFragmentByTag("tab" + tab).isVisible();
    }

    @Test
    public void startsOnTheFirstTabWithJobsAndSwitchesTabs() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView jobs = (ListView) main.findViewById(R.id.job_listview);
        waitFor(() -> jobs.getAdapter() != null && jobs.getAdapter().getCount() > 0);
        assertTrue(main.findViewById(R.id.tab_chance).isSelected());

        main.findViewById(R.id.tab_freetel).performClick();
        assertTrue(shown(main, 2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_panel).getVisibility());
        main.findViewById(R.id.tab_opportunity).performClick();
        assertTrue(shown(main, 1) && !shown(main, 2));
        main.findViewById(R.id.tab_chance).performClick();
        assertTrue(shown(main, 0) && !shown(main, 1));
    }

    @Test
    public void fourthPrefectureOpensTheOpportunityTab() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> ((android.widget.TextView) main.findViewById(R.id.zhuanqu_title3)).getText().length() > 0);
        main.findViewById(R.id.zhuanqu_layout3).performClick();
        assertEquals(1, main.getCurrentTab());
        assertTrue(shown(main, 1) && !shown(main, 0));
    }
}
