/*
 * Robolectric tests for the message area: the three-page process screen (applied, interviews,
 * done), interview invitations, process detail with recommended jobs, the location and route maps,
 * and the chat group screens. The server from ServerTestCase answers requests, and its
 * `server.message` keeps each user's interviews for checking. Before every test the user logs in
 * and the static AppConfig.joinedChatGroups and NewMessageFragment.unreadCount are reset, since
 * static fields outlive a single test. The helpers reach a page's views through the fragment the
 * pager's FragmentPagerAdapter returns.
 */
package com.bj58.quicktohire.activity.message;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.ServerTestCase;
import com.bj58.quicktohire.activity.MainActivity;
import com.bj58.quicktohire.activity.opportunity.MapLocationActivity;
import com.bj58.quicktohire.activity.opportunity.MapRoutePlanActivity;
import com.bj58.quicktohire.activity.opportunity.OpportunityDetailActivity;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.fragment.NewMessageFragment;
import com.bj58.quicktohire.model.ChatGroupBean;
import com.bj58.quicktohire.model.JobBean;
import com.bj58.quicktohire.model.ProcessDoingBean;
import com.bj58.quicktohire.utils.CityParams;
import com.bj58.quicktohire.view.viewpager.HomePager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends ServerTestCase {
    /**
     * The same number is used to log in and to look up the user's interviews on the server.
     */
    private static final String PHONE = "13800138000";

    @Before
    public void logIn() throws Exception {
        logIn(PHONE);
        // Static state kept from an earlier test would change group lookups and the unread count.
        AppConfig.joinedChatGroups = new java.util.HashSet<ChatGroupBean>();
        NewMessageFragment.unreadCount = 0;
    }

    private static View page(ViewPager pager, int page) {
        // Reads the view of the fragment getItem returns, so the adapter must hand back the
        // fragment already shown in the pager; a fresh one would have no view yet.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    private static int listCount(ViewPager pager, int page) {
        // Pages 0 and 2 share this list id; page 1 holds a RecyclerView instead.
        return ((ListView) page(pager, page).findViewById(R.id.listView_process_list)).getAdapter().getCount();
    }

    private static RecyclerView interviews(ViewPager pager) {
        return (RecyclerView) page(pager, 1).findViewById(R.id.recyclerView_interview);
    }

    @Test
    public void messageTabsSwitchByTapAndSwipeAndListTheUsersProcesses() throws Exception {
        NewMessageActivity activity = Robolectric.setupActivity(NewMessageActivity.class);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager_process);
        waitFor(() -> listCount(pager, 0) == 2 && interviews(pager).getAdapter().getItemCount() == 3
                && listCount(pager, 2) == 1);
        activity.findViewById(R.id.layout_tab_interview).performClick();
        assertEquals(1, pager.getCurrentItem());
        int theme = activity.getResources().getColor(R.color.theme_color);
        assertEquals(theme, ((TextView) activity.findViewById(R.id.textView_tab_interview)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.view_indicator_apply).getVisibility());
        // Setting the page directly, with no tab tap, must still move the indicator and take the
        // theme colour off the interview tab.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_indicator_done).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.view_indicator_interview).getVisibility());
        assertTrue(theme != ((TextView) activity.findViewById(R.id.textView_tab_interview)).getCurrentTextColor());
    }

    private static String refuseText(RecyclerView list, int position) {
        // Returns null while the row is not laid out, so waitFor can poll without a
        // NullPointerException.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.job_refuse)).getText().toString();
    }

    @Test
    public void interviewPageAgreesRefusesAndMarksExpiredInvitations() throws Exception {
        NewMessageActivity activity = Robolectric.setupActivity(NewMessageActivity.class);
        final RecyclerView list = interviews((ViewPager) activity.findViewById(R.id.viewPager_process));
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.job_agree).performClick();
        waitFor(() -> "已同意".equals(refuseText(list, 0)));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.job_refuse).performClick();
        // After the removal, position 1 holds the former third invitation. It is expired, so its
        // label reads "此职位已过期" and its button is disabled.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && "此职位已过期".equals(refuseText(list, 1)));
        assertFalse(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.job_refuse).isEnabled());
        assertEquals(2, server.message.interviewsOf(PHONE).size());
        assertTrue(server.message.interviewsOf(PHONE).get(0).get("agreed").getAsBoolean());

        // The app started again: the page is built anew from what the app stored.
        CityParams.init(RuntimeEnvironment.getApplication());
        RecyclerView again = interviews((ViewPager) Robolectric.setupActivity(NewMessageActivity.class)
                .findViewById(R.id.viewPager_process));
        waitFor(() -> again.getAdapter().getItemCount() == 2 && "已同意".equals(refuseText(again, 0)));
    }

    @Test
    public void processFromBeanListsRecommendedJobsThatOpenTheirDetailAndAddressOpensMap() throws Exception {
        NewMessageFragment.unreadCount = 2;
        ProcessDoingBean bean = new ProcessDoingBean();
        bean.id = 1;
        bean.needSuggest = 1;
        bean.cate = "餐厅服务员";
        bean.showCorpAddr = "1";
        bean.workaddress = "朝阳区建国路88号";
        bean.joblat = "39.908";
        bean.joblon = "116.46";
        bean.cityname = "北京";
        NewProcessDetailActivity activity = Robolectric.buildActivity(NewProcessDetailActivity.class,
                new Intent().putExtra("bean", bean)).setup().get();
        assertEquals(1, NewMessageFragment.unreadCount);
        final ListView list = (ListView) activity.findViewById(R.id.listView_process);
        waitFor(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpportunityDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(102L, started.getLongExtra("jobId", 0));
        activity.findViewById(R.id.layout_address_work).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapLocationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("39.908", started.getStringExtra("joblat"));
        // The map receives the latitude as given, but its "address" extra is the city name, not
        // the work address.
        assertEquals("北京", started.getStringExtra("address"));
    }

    @Test
    public void processOfAnApplicationOpensItsJobAndListsJobsOfItsCategory() throws Exception {
        // Applying from the opportunity cards on tab 1 adds job 1001 to AppConfig.appliedJobIds.
        // The applied list then grows to 3.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.selectTab(1);
        HomePager cards = (HomePager) host.findViewById(R.id.oppotunityPager);
        // The tap must wait until both the cards and the applied-job set are loaded.
        waitFor(() -> cards.getAdapter() != null && AppConfig.appliedJobIds != null);
        host.findViewById(R.id.oppotunityApplyLayout).performClick();
        waitFor(() -> AppConfig.appliedJobIds.contains(1001L));
        NewMessageActivity activity = Robolectric.setupActivity(NewMessageActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager_process);
        waitFor(() -> listCount(pager, 0) == 3);
        ((ListView) page(pager, 0).findViewById(R.id.listView_process_list)).performItemClick(null, 2, 2);
        NewProcessDetailActivity process = Robolectric.buildActivity(NewProcessDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView recommended = (ListView) process.findViewById(R.id.listView_process);
        waitFor(() -> recommended.getAdapter().getCount() == 10);
        assertEquals("快递员4", ((JobBean) recommended.getAdapter().getItem(1)).cate);
        process.findViewById(R.id.layout_related).performClick();
        Intent job = shadowOf(process).getNextStartedActivity();
        assertEquals(1001L, job.getLongExtra("jobId", 0));
        OpportunityDetailActivity detail = Robolectric.buildActivity(OpportunityDetailActivity.class, job).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.detail_job_name);
        waitFor(() -> "快递员1".equals(name.getText().toString()));
    }

    @Test
    public void processFromIdLoadsDetailAndShowsEmptyRecommendations() throws Exception {
        // A process given only by id is loaded from the server. With no recommendations, the empty
        // layout shows and the interview address row stays hidden.
        NewProcessDetailActivity activity = Robolectric.buildActivity(NewProcessDetailActivity.class,
                new Intent().putExtra("processId", 4L)).setup().get();
        final View empty = activity.findViewById(R.id.layout_recommend_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("收银员", ((TextView) activity.findViewById(R.id.textView_process_cate)).getText().toString());
        assertEquals("4000元/月", ((TextView) activity.findViewById(R.id.textView_process_salary)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_address_interview).getVisibility());
    }

    @Test
    public void processRowsOpenNothingWhileTheDetailIsMissing() throws Exception {
        // With the server stopped the detail never loads. Clicking the related and address rows
        // must then start nothing, rather than open with missing data.
        server.stop();
        NewProcessDetailActivity activity = Robolectric.buildActivity(NewProcessDetailActivity.class,
                new Intent().putExtra("processId", 4L)).setup().get();
        activity.findViewById(R.id.layout_related).performClick();
        activity.findViewById(R.id.layout_address_work).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void mapShowsPlaceNameWhenLoadedMovesItOnZoomAndCloses() throws Exception {
        MapLocationActivity activity = Robolectric.buildActivity(MapLocationActivity.class, new Intent()
                .putExtra("joblat", "39.908").putExtra("joblon", "116.46").putExtra("address", "北京")).setup().get();
        final BaiduMap map = ((MapView) activity.findViewById(R.id.mapView_location)).getMap();
        waitFor(() -> map.getShownInfoWindow() != null);
        assertEquals("北京", ((TextView) map.getShownInfoWindow().getView()).getText().toString());
        double gap = map.getShownInfoWindow().getPosition().latitude - 39.908;
        assertTrue(gap > 0);
        // Zooming to 18 must shrink the gap to a quarter, within a hundredth of the first gap. So
        // the window's position is recomputed when the map moves, not fixed in degrees.
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng(39.908, 116.46)).zoom(18).build()));
        double zoomedGap = map.getShownInfoWindow().getPosition().latitude - 39.908;
        assertEquals(gap / 4, zoomedGap, gap / 100);
        // Clicking the info window opens route planning, and the close icon finishes the screen.
        map.clickInfoWindow();
        assertEquals(MapRoutePlanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.imageView_map_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void routeListsStepsAndStepOrNodeCentresMapWithTitleAndDrawerOpensAndCloses() throws Exception {
        // Sets the current location, which is where the route starts. The route has 3 steps on 1
        // line.
        CityParams.setLatitude("39.915");
        CityParams.setLongitude("116.404");
        MapRoutePlanActivity activity = Robolectric.buildActivity(MapRoutePlanActivity.class, new Intent()
                .putExtra("joblat", "39.908").putExtra("joblon", "116.46").putExtra("address", "北京")).setup().get();
        final ListView steps = (ListView) activity.findViewById(R.id.listView_route_steps);
        waitFor(() -> steps.getAdapter().getCount() == 3);
        ListView lines = (ListView) activity.findViewById(R.id.listView_route_lines);
        assertEquals(1, lines.getAdapter().getCount());
        BaiduMap map = ((MapView) activity.findViewById(R.id.mapView_route)).getMap();
        SlidingDrawer drawer = (SlidingDrawer) activity.findViewById(R.id.drawer_route);
        drawer.open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.drawer_content).getVisibility());
        // Picking step 1 closes the drawer, hides its content and centres the map on that step's
        // text window.
        steps.performItemClick(null, 1, 1);
        assertFalse(drawer.isOpened());
        assertEquals(View.GONE, activity.findViewById(R.id.drawer_content).getVisibility());
        assertEquals("乘坐公交车到终点站", ((TextView) map.getShownInfoWindow().getView()).getText().toString());
        // Compared with ==: the map target must be the very LatLng object of the info window.
        assertTrue(map.getMapStatus().target == map.getShownInfoWindow().getPosition());
        // Overlay 2 is taken as the marker of the last step. Clicking it must be handled, centre
        // the map on it and show step 2's text.
        Marker last = (Marker) map.getOverlays().get(2);
        assertTrue(map.clickMarker(last));
        assertEquals(last.getPosition().latitude, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(steps.getAdapter().getItem(2), ((TextView) map.getShownInfoWindow().getView()).getText().toString());
    }

    @Test
    public void expiredGroupNameIsCutAndMarkedAndRowDoesNotOpenJob() {
        ChatGroupBean group = new ChatGroupBean();
        group.hx_groupid = "g102";
        group.hx_groupname = "好味餐饮北京朝阳店群";
        AppConfig.joinedChatGroups.add(group);
        SetGroupMessageActivity settings = Robolectric.buildActivity(SetGroupMessageActivity.class,
                new Intent().putExtra("groupId", "g102")).setup().get();
        assertEquals("好味餐饮北...（已下架）", ((TextView) settings.findViewById(R.id.textView_groupName)).getText().toString());
        assertFalse(settings.findViewById(R.id.layout_group_info).hasOnClickListeners());
    }

    @Test
    public void failedQuitKeepsGroupAndToasts() throws Exception {
        ChatGroupBean group = new ChatGroupBean();
        group.hx_groupid = "g999";
        AppConfig.joinedChatGroups.add(group);
        final DialogQuitChatGroupActivity dialog = Robolectric.buildActivity(DialogQuitChatGroupActivity.class,
                new Intent().putExtra("groupId", "g999")).setup().get();
        dialog.findViewById(R.id.corfirmQuitButton).performClick();
        waitFor(dialog::isFinishing);
        assertEquals("请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppConfig.joinedChatGroups.size());
        assertNotNull(com.bj58.quicktohire.utils.DeviceUtils.getChatGroup("g999"));
    }
}
