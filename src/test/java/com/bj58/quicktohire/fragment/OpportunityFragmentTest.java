/*
 * Robolectric tests of the opportunity tab of MainActivity, run against the in-process backend
 * that ServerTestCase supplies as server, together with its logIn and waitFor helpers. Each test
 * builds the activity with open(), then polls with waitFor until the pager's adapter holds the
 * expected card count or a loaded cache is non-null. It then taps views and checks texts, toasts,
 * started intents and the backend's per-phone records. Whether logIn runs before or after open()
 * matters: logging in first lets the fresh activity load favourites and applications, while
 * logging in afterwards tests an activity that already exists. Static AppConfig caches are reset
 * before every test so that one test's loads cannot satisfy another's waits.
 */
package com.bj58.quicktohire.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.bj58.chat.group.GroupChatActivity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.ServerTestCase;
import com.bj58.quicktohire.activity.mine.BasicInfoActivity;
import com.bj58.quicktohire.activity.message.DialogQuitChatGroupActivity;
import com.bj58.quicktohire.activity.message.SetGroupMessageActivity;
import com.bj58.quicktohire.activity.mine.LoginingActivity;
import com.bj58.quicktohire.activity.opportunity.ChatApplyActivity;
import com.bj58.quicktohire.activity.opportunity.OpportunityDetailActivity;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.utils.CityParams;
import com.bj58.quicktohire.view.viewpager.HomePager;
import com.easemob.chat.EMGroupManager;

import com.bj58.quicktohire.activity.MainActivity;

import org.junit.Before;
import server.BackendServer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OpportunityFragmentTest extends ServerTestCase {
    /**
     * Set by open() and read by pager() and the tests; each further open() replaces it with a new
     * activity, so views looked up earlier belong to the old one.
     */
    private MainActivity host;

    @Before
    public void clearState() {
        // These statics outlive a test in the same JVM, and several tests wait for them to become
        // non-null as the sign that the activity's load finished, so a leftover value would end
        // such a wait too early.
        AppConfig.favoriteJobIds = null;
        AppConfig.appliedJobIds = null;
        AppConfig.joinedChatGroups = null;
    }

    /**
     * setup() drives the activity to the resumed state before tab index 1 is selected; tests call
     * this again after logIn to get an activity that loads with the session.
     */
    private MainActivity open() throws Exception {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.selectTab(1);
        return host;
    }

    private HomePager pager() {
        return (HomePager) host.findViewById(R.id.oppotunityPager);
    }

    /**
     * A null adapter counts as 0 so waitFor can poll before the first page arrives; for example,
     * it reads 20 after the first load and 25 after the next page.
     */
    private int cards() {
        return pager().getAdapter() == null ? 0 : pager().getAdapter().getCount();
    }

    /**
     * Returns the number so tests can query the backend's records kept under that phone.
     */
    private String logIn() throws Exception {
        logIn("13800138000");
        return "13800138000";
    }

    /**
     * Network info saved when going offline and restored when going online; setOnline(true)
     * without an earlier setOnline(false) sets null and so leaves the device offline.
     */
    private android.net.NetworkInfo active;

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            active = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(online ? active : null);
    }

    @Test
    public void loadsCityJobsAndNextPageNearTheEnd() throws Exception {
        open();
        waitFor(() -> cards() == 20);
        assertEquals(View.VISIBLE, host.findViewById(R.id.man_view_content).getVisibility());
        assertEquals("服务员3", ((TextView) pager().getPageView(2).findViewById(R.id.jobtitle_tv)).getText().toString());
        // Moving to card 15 of 20 must make the fragment fetch the next page, which takes the
        // count from 20 to 25.
        pager().setCurrentItem(15);
        waitFor(() -> cards() == 25);
    }

    @Test
    public void cardOpensTheDetailOfItsJob() throws Exception {
        open();
        waitFor(() -> cards() == 20);
        // findViewById returns the first card's layout, so the opened detail is for the first job.
        host.findViewById(R.id.home_pager_item_layout).performClick();
        // Robolectric only records the started intent, so the test builds the detail activity from
        // it itself.
        OpportunityDetailActivity detail = Robolectric.buildActivity(OpportunityDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.detail_job_name);
        // The detail loads asynchronously, so the name is polled before the other fields are read.
        waitFor(() -> "快递员1".equals(name.getText().toString()));
        assertEquals("北京公司1", ((TextView) detail.findViewById(R.id.detail_company)).getText().toString());
        assertEquals("3100元/月", ((TextView) detail.findViewById(R.id.detail_salary)).getText().toString());
    }

    @Test
    public void cityWithoutJobsFallsBackToBeijing() throws Exception {
        // City 9 yields no jobs, so the fragment shows the toast, switches CityParams to id 1,
        // labels the city Beijing and loads its 20 cards.
        CityParams.setCityId("9");
        CityParams.setCityName("拉萨");
        open();
        waitFor(() -> "您所在的城市暂未开通".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, cards());
        assertEquals("1", CityParams.getCityId());
        assertEquals("北京", ((TextView) host.findViewById(R.id.oppotunityCityText)).getText().toString());
    }

    @Test
    public void offlineShowsErrorAndRetryReloads() throws Exception {
        // Going offline before open() makes the first load fail; the error layout is checked right
        // after open() with no wait, so it must be shown during setup.
        setOnline(false);
        open();
        assertEquals(View.VISIBLE, host.findViewById(R.id.oppotunityLayoutError).getVisibility());
        setOnline(true);
        host.findViewById(R.id.oppotunityBtnRetry).performClick();
        waitFor(() -> cards() == 20);
        assertEquals(View.GONE, host.findViewById(R.id.oppotunityLayoutError).getVisibility());
    }

    @Test
    public void favouriteNeedsLoginThenTogglesOnTheServer() throws Exception {
        open();
        waitFor(() -> cards() == 20);
        // Logged out, the tap starts the login activity instead of calling the server.
        host.findViewById(R.id.favoriteLayout).performClick();
        assertEquals(LoginingActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        String phone = logIn();
        open();
        // A non-null favoriteJobIds shows that the favourites list for the new session has loaded;
        // the first tap then adds job 1001 and the second removes it.
        waitFor(() -> cards() == 20 && AppConfig.favoriteJobIds != null);
        TextView favoriteText = (TextView) host.findViewById(R.id.favoriteText);
        host.findViewById(R.id.favoriteLayout).performClick();
        waitFor(() -> "已收藏".equals(favoriteText.getText().toString()));
        assertTrue(server.opportunity.favoritesOf(phone).contains(1001L));
        host.findViewById(R.id.favoriteLayout).performClick();
        waitFor(() -> "收藏职位".equals(favoriteText.getText().toString()));
        assertTrue(server.opportunity.favoritesOf(phone).isEmpty());
    }

    @Test
    public void favouriteTappedRightAfterLoginIsAdded() throws Exception {
        open();
        waitFor(() -> cards() == 20);
        // Logging in without reopening checks that the existing activity reads the session when
        // the tap happens.
        String phone = logIn();
        host.findViewById(R.id.favoriteLayout).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.opportunity.favoritesOf(phone).contains(1001L));
    }

    @Test
    public void applyRefusedByTheServerCanBeTappedAgain() throws Exception {
        logIn();
        open();
        waitFor(() -> cards() == 20 && AppConfig.appliedJobIds != null);
        // The backend restarts and no longer knows the session.
        server.stop();
        // Port 0 takes any free port; serverUrl must be updated so that the tap reaches the new
        // backend, which has no session and refuses the request.
        server = BackendServer.start(0);
        AppConfig.serverUrl = server.url();
        host.findViewById(R.id.oppotunityApplyLayout).performClick();
        waitFor(() -> "哟，服务器开小差了~~~".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the apply button must stay clickable so the user can try again.
        assertTrue(host.findViewById(R.id.oppotunityApplyLayout).isClickable());
    }

    @Test
    public void applyToTwoJobsThenJoinAndQuitAChatGroup() throws Exception {
        String phone = logIn();
        open();
        waitFor(() -> cards() == 20 && AppConfig.appliedJobIds != null);
        // Applying to the second card (job 1002) before the first (1001) proves the backend keeps
        // applications in order, giving [1002, 1001].
        pager().setCurrentItem(1);
        host.findViewById(R.id.oppotunityApplyLayout).performClick();
        waitFor(() -> AppConfig.appliedJobIds.contains(1002L));
        assertEquals(ChatApplyActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        pager().setCurrentItem(0);
        host.findViewById(R.id.oppotunityApplyLayout).performClick();
        waitFor(() -> AppConfig.appliedJobIds.contains(1001L));
        assertEquals(Arrays.asList(1002L, 1001L), new ArrayList<>(server.opportunity.appliedBy(phone)));
        assertEquals("加入群聊", ((TextView) host.findViewById(R.id.oppotunityApplyText)).getText().toString());
        assertEquals(ChatApplyActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // A second tap on an applied job joins its group; for job 1001 the chat intent carries
        // group id g1001.
        host.findViewById(R.id.oppotunityApplyLayout).performClick();
        TextView applyText = (TextView) host.findViewById(R.id.oppotunityApplyText);
        waitFor(() -> "已加入群聊".equals(applyText.getText().toString()));
        android.content.Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("g1001", chat.getStringExtra("groupId"));

        // The group's settings: its job's name, its one member, mute; quitting leaves it everywhere.
        GroupChatActivity group = Robolectric.buildActivity(GroupChatActivity.class, chat).setup().get();
        group.findViewById(R.id.tv_message).performClick();
        SetGroupMessageActivity settings = Robolectric.buildActivity(SetGroupMessageActivity.class,
                shadowOf(group).getNextStartedActivity()).setup().get();
        TextView members = (TextView) settings.findViewById(R.id.textView_member_count);
        // The member count loads asynchronously; "1人" means the user is the only member.
        waitFor(() -> "1人".equals(members.getText().toString()));
        assertEquals("快递员1", ((TextView) settings.findViewById(R.id.textView_groupName)).getText().toString());
        settings.findViewById(R.id.group_setting_slide_left_img_mute).performClick();
        assertTrue(CityParams.isGroupMuted("g1001"));
        settings.findViewById(R.id.layout_group_info).performClick();
        assertEquals(1001L, shadowOf(settings).getNextStartedActivity().getLongExtra("jobId", 0));
        settings.findViewById(R.id.button_quit).performClick();
        DialogQuitChatGroupActivity quit = Robolectric.buildActivity(DialogQuitChatGroupActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        quit.findViewById(R.id.corfirmQuitButton).performClick();
        // Both conditions are needed: the dialog finishes before the chat SDK drops the group
        // locally.
        waitFor(() -> quit.isFinishing() && EMGroupManager.getInstance().getGroup("g1001") == null);
        // The group g101 stays after the quit, so leaving one group does not clear the rest.
        assertEquals("g101", EMGroupManager.getInstance().getAllGroups().get(0).getGroupId());
        assertFalse(server.message.membersOf("g1001").contains(phone));
        assertTrue(EMGroupManager.getInstance().getGroupFromServer("g1001").getMembers().isEmpty());
        // != compares references, so the wait below ends only once the reopened activity has
        // replaced the group list with a newly loaded one.
        Object groupsBefore = AppConfig.joinedChatGroups;
        open();
        waitFor(() -> cards() == 20 && AppConfig.joinedChatGroups != groupsBefore);
        assertEquals("申请机会", ((TextView) host.findViewById(R.id.oppotunityApplyText)).getText().toString());
    }

    @Test
    public void aUserWithoutApplicationsLeftFillsInBasicInfo() throws Exception {
        logIn("13700137000");
        open();
        waitFor(() -> cards() == 20 && AppConfig.appliedJobIds != null);
        // For this phone the tap opens BasicInfoActivity at once and sends no application, which
        // the server check below confirms.
        host.findViewById(R.id.oppotunityApplyLayout).performClick();
        assertEquals(BasicInfoActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.opportunity.appliedBy("13700137000").isEmpty());
    }

    @Test
    public void applyingTwiceGivesItsToast() throws Exception {
        String phone = logIn();
        // The application is already recorded on the server; clearing appliedJobIds after the load
        // makes the client send the request anyway, so the server's duplicate refusal and its
        // toast are what is tested.
        server.opportunity.apply(phone, 1001L);
        open();
        waitFor(() -> cards() == 20 && AppConfig.appliedJobIds != null);
        AppConfig.appliedJobIds = null;
        host.findViewById(R.id.oppotunityApplyLayout).performClick();
        waitFor(() -> "哟，这条这位您申请过哦~~~".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.findViewById(R.id.oppotunityApplyLayout).isClickable());
    }
}
