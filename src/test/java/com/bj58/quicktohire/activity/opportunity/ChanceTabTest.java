/*
 * Drives the first tab of MainActivity and the screens it opens against the test server: banners,
 * prefecture tiles, category tiles, the job list, city change, intention filter and job detail.
 * showTab builds the host and hands back the view of the fragment tagged "tab0". `loaded` is
 * called before most checks because the tab fills itself from the server asynchronously. Screens
 * opened from the tab are not launched by Robolectric: each test reads the started intent from the
 * host's shadow, builds the target activity from it by hand, and where a result is expected
 * forwards it back with receiveResult.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.ServerTestCase;
import com.bj58.quicktohire.activity.MainActivity;
import com.bj58.quicktohire.activity.mine.WebActivity;
import com.bj58.quicktohire.fragment.ChanceFragment;
import com.bj58.quicktohire.utils.CityParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChanceTabTest extends ServerTestCase {
    /**
     * Set by showTab; later reads of started intents and forwarded results go through this host's
     * shadow.
     */
    private FragmentActivity host;

    private View showTab() throws Exception {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        return host.getSupportFragmentManager().findFragmentByTag("tab0").getView();
    }

    private static int count(View root, int id) {
        ListView list = (ListView) root.findViewById(id);
        // Returns -1 while the list has no adapter, so conditions passed to waitFor stay false
        // instead of throwing before the first load sets one.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void loaded(View root, int jobs) throws Exception {
        // All three conditions must hold together: the job list has the expected count, the banner
        // indicators are shown and a prefecture title is set, which covers the three parts the tab
        // loads.
        waitFor(() -> count(root, R.id.job_listview) == jobs
                && ((View) root.findViewById(R.id.home_banner_indicator_group)).getVisibility() == View.VISIBLE
                && "急招".equals(text(root, R.id.zhuanqu_title2)));
        // Advances the main looper clock by one second so work the tab posts with a delay after
        // loading runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void offlineShowsErrorAndReloadFillsTheTab() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the real network state can be restored before reload; setting the active network
        // to null makes the tab start offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        View root = showTab();
        assertEquals(View.VISIBLE, root.findViewById(R.id.error_score_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.home_main_layout).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        // The network is restored before this click, so the reload goes through and the tab
        // switches from the error layout to the main layout.
        root.findViewById(R.id.reload_newjob_button).performClick();
        loaded(root, 3);
        assertEquals(View.GONE, root.findViewById(R.id.error_score_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.home_main_layout).getVisibility());
        // Two indicator children are expected, one per banner the server returns.
        assertEquals(2, ((android.view.ViewGroup) root.findViewById(R.id.home_banner_indicator_group)).getChildCount());
        assertEquals("兼职", text(root, R.id.zhuanqu_title3));
        assertEquals("吃住无忧", text(root, R.id.zhuanqu_desc1));
        assertEquals("北京", text(root, R.id.text_right));
    }

    @Test
    public void changeCityRelabelsAndReloads() throws Exception {
        View root = showTab();
        loaded(root, 3);
        root.findViewById(R.id.text_right).performClick();
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        ChangeCityActivity picker = Robolectric.buildActivity(ChangeCityActivity.class, request.intent).setup().get();
        waitFor(() -> count(picker.getWindow().getDecorView(), R.id.change_city_listview) == 2);
        ListView cities = (ListView) picker.findViewById(R.id.change_city_listview);
        // Position 1 is the second city; choosing it sets the picker's result code to 20.
        cities.performItemClick(null, 1, 1);
        assertEquals(20, shadowOf(picker).getResultCode());
        // Forwarding the result with the original request intent makes the host deliver it to the
        // tab, which relabels the city and reloads the job list.
        shadowOf(host).receiveResult(request.intent, 20, null);
        assertEquals("上海", text(root, R.id.text_right));
        waitFor(() -> count(root, R.id.job_listview) == 1);
        assertEquals("商场营业员", ((com.bj58.quicktohire.model.NewJobBean)
                ((ListView) root.findViewById(R.id.job_listview)).getAdapter().getItem(0)).jobName);
        // The chosen city also persists in CityParams, so later tests and screens see city id "2".
        assertEquals("2", CityParams.getCityId());
    }

    @Test
    public void intentionNarrowsTheJobLists() throws Exception {
        View root = showTab();
        loaded(root, 3);
        root.findViewById(R.id.filter_icon_tv).performClick();
        // The filter screen is not started for a result; it is built from the next plain started
        // intent.
        FilterIntentActivity filter = Robolectric.buildActivity(FilterIntentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((ListView) filter.findViewById(R.id.filter_intent_listview)).performItemClick(null, 1, 1);
        // Picking an intention finishes the filter screen, and the tab's next "view all" intent
        // carries the chosen category as "expectcate".
        assertTrue(filter.isFinishing());
        root.findViewById(R.id.view_all_text).performClick();
        Intent all = shadowOf(host).getNextStartedActivity();
        assertEquals("1001", all.getStringExtra("expectcate"));
        JobListActivity list = Robolectric.buildActivity(JobListActivity.class, all).setup().get();
        // The narrowed job list must hold one job, fewer than the three the unfiltered tab shows.
        waitFor(() -> count(list.getWindow().getDecorView(), R.id.job_list_listview) == 1);
    }

    @Test
    public void tilesOpenJobListsWithTheirExtras() throws Exception {
        View root = showTab();
        loaded(root, 3);
        root.findViewById(R.id.cate_text_1).performClick();
        // Each click queues one started intent, and getNextStartedActivity takes them in order, so
        // each intent is read right after its click.
        Intent cate = shadowOf(host).getNextStartedActivity();
        assertEquals("1001", cate.getStringExtra("cateid"));
        root.findViewById(R.id.zhuanqu_layout0).performClick();
        Intent prefecture = shadowOf(host).getNextStartedActivity();
        assertEquals("高薪专区", prefecture.getStringExtra("jobFrom"));
        root.findViewById(R.id.view_all_text).performClick();
        Intent all = shadowOf(host).getNextStartedActivity();
        assertEquals(JobListActivity.class.getName(), all.getComponent().getClassName());
        // "view all" carries cateid "-1", while the first category tile carries "1001".
        assertEquals("-1", all.getStringExtra("cateid"));
        // The list is built from the prefecture intent, not the "view all" one, so its title must
        // be the prefecture name taken from "jobFrom".
        JobListActivity list = Robolectric.buildActivity(JobListActivity.class, prefecture).setup().get();
        waitFor(() -> count(list.getWindow().getDecorView(), R.id.job_list_listview) == 1);
        assertEquals("高薪专区", ((TextView) list.findViewById(R.id.job_list_title)).getText().toString());
    }

    @Test
    public void popupsNarrowTheListAndDismissResetsTheirButtons() throws Exception {
        // The job list is opened directly with the extras the tab would send, so this test needs
        // no host tab.
        Intent intent = new Intent().putExtra("cateid", "-1").putExtra("filter", "4").putExtra("order", "0");
        JobListActivity list = Robolectric.buildActivity(JobListActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor(() -> count(root, R.id.job_list_listview) == 3);
        // The idle and open text colours come from resources so the comparisons follow whatever
        // the theme defines.
        int idle = list.getResources().getColor(R.color.text__3);
        int open = list.getResources().getColor(R.color.text_selected_chance);
        list.areaButton.performClick();
        assertEquals(open, list.areaButton.getCurrentTextColor());
        ((ListView) list.areaPopup.getContentView()).performItemClick(null, 1, 1);
        assertEquals(idle, list.areaButton.getCurrentTextColor());
        waitFor(() -> count(root, R.id.job_list_listview) == 2);
        list.filterButton.performClick();
        assertEquals(open, list.filterButton.getCurrentTextColor());
        // Dismissing without a choice must also reset the button colour, so the reset is tied to
        // dismissal and not only to picking an item.
        list.filterPopup.dismiss();
        assertEquals(idle, list.filterButton.getCurrentTextColor());
        list.sortButton.performClick();
        ((ListView) list.sortPopup.getContentView()).performItemClick(null, 1, 1);
        assertEquals(idle, list.sortButton.getCurrentTextColor());
        // The sort choice is checked by the first job's name rather than a count, since sorting
        // keeps the number of jobs.
        waitFor(() -> "行政文员".equals(((com.bj58.quicktohire.model.NewJobBean)
                ((ListView) root.findViewById(R.id.job_list_listview)).getAdapter().getItem(0)).jobName));
    }

    @Test
    public void jobOpensItsDetail() throws Exception {
        View root = showTab();
        loaded(root, 3);
        ListView jobs = (ListView) root.findViewById(R.id.job_listview);
        // Clicking position 1 must start the detail screen with jobId 502, and the detail built
        // from that intent shows that job's name and salary.
        jobs.performItemClick(null, 1, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(502L, intent.getLongExtra("jobId", 0));
        OpportunityDetailActivity detail = Robolectric.buildActivity(OpportunityDetailActivity.class, intent).setup().get();
        assertEquals("餐厅服务员", ((TextView) detail.findViewById(R.id.detail_job_name)).getText().toString());
        assertEquals("4000元/月", ((TextView) detail.findViewById(R.id.detail_salary)).getText().toString());
    }

    @Test
    public void cityWithoutJobsShowsTheEmptyView() throws Exception {
        // Set before showTab so the tab's first load already asks for a city that has no jobs.
        CityParams.setCityId("9");
        View root = showTab();
        waitFor(() -> root.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.home_layout_joblist).getVisibility());
    }

    @Test
    public void prefectureTileOpensNothingWithoutPrefectures() throws Exception {
        // With the server stopped nothing loads, so the prefecture tile has no entry to open and
        // the host starts no activity.
        server.stop();
        View root = showTab();
        root.findViewById(R.id.zhuanqu_layout0).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void closedTabLeavesTheBus() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Object tab = controller.get().getSupportFragmentManager().findFragmentByTag("tab0");
        // Running the lifecycle to destroy must take the tab fragment off the default EventBus.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(tab));
    }

    @Test
    public void moreTileOpensTheWebPage() throws Exception {
        View root = showTab();
        root.findViewById(R.id.cate_text_8).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The "more" tile opens WebActivity with a fixed url, and the page built from that intent
        // shows the title from its extras.
        assertEquals("http://m.jobsite.example/bj/job.shtml", intent.getStringExtra("url"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("更多", ((TextView) page.findViewById(R.id.title)).getText().toString());
    }
}
