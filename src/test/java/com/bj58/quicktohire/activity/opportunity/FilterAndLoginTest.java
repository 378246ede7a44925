/*
 * Tests the position and order filter chain that narrows the second tab, and the login dialog
 * opened before collecting a job. The filter chain is run by hand: NewFilterActivity starts each
 * picker, the test builds it from the started intent and forwards its result code and intent back
 * with receiveResult, then confirms. The confirmed choice ends up in CityParams, which the second
 * tab reads when told to reload. The login dialog talks to the test server's `server.login`, and
 * the successful case listens on EventBus for the JobFilterEvent the dialog posts.
 */
package com.bj58.quicktohire.activity.opportunity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.ServerTestCase;
import com.bj58.quicktohire.activity.MainActivity;
import com.bj58.quicktohire.model.event.JobFilterEvent;
import com.bj58.quicktohire.utils.CityParams;
import com.bj58.quicktohire.utils.UserPrefs;
import com.bj58.quicktohire.view.viewpager.HomePager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FilterAndLoginTest extends ServerTestCase {
    /**
     * Filled only while the successful login test has this instance registered on the default
     * EventBus.
     */
    private final List<JobFilterEvent> events = new ArrayList<JobFilterEvent>();

    @Subscribe
    public void onEvent(JobFilterEvent event) {
        events.add(event);
    }

    @Test
    public void filterChainReloadsTheTab() throws Exception {
        NewFilterActivity filter = Robolectric.setupActivity(NewFilterActivity.class);
        filter.findViewById(R.id.rl_first_item).performClick();
        Intent pick = shadowOf(filter).getNextStartedActivity();
        SelectPositionActivity select = Robolectric.buildActivity(SelectPositionActivity.class, pick).setup().get();
        ListView list = (ListView) select.findViewById(R.id.lv_position_list);
        // The position list loads from the server, so the click waits until the adapter holds all
        // three positions.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.performItemClick(null, 1, 1);
        ShadowActivity picked = shadowOf(select);
        // The picker's own result code and result intent are forwarded unchanged, so the filter
        // screen sees exactly what the picker set.
        shadowOf(filter).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());

        orderAndConfirm(filter, R.id.rl_three);
        // The filter screen's result code 20 goes with the category, order and intention name
        // written to CityParams.
        assertEquals(20, shadowOf(filter).getResultCode());
        assertEquals("11", CityParams.getCateId());
        assertEquals("3", CityParams.getOrder());
        assertEquals("快递员", CityParams.getIntentionName());
        // A second filter that changes only the order keeps the category.
        orderAndConfirm(Robolectric.setupActivity(NewFilterActivity.class), R.id.rl_one);
        // orderAndConfirm on a fresh filter screen skips the position picker, so the category from
        // the first run must stay.
        assertEquals("11", CityParams.getCateId());

        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.selectTab(1);
        HomePager pager = (HomePager) host.findViewById(R.id.oppotunityPager);
        waitFor(() -> pager.getAdapter() != null);
        // The result is delivered straight to the tab fragment, standing for the filter screen
        // returning to it, which makes the tab reload from CityParams.
        host.getSupportFragmentManager().findFragmentByTag("tab1").onActivityResult(10, 20, null);
        waitFor(() -> pager.getAdapter().getCount() == 9);
        // Nine pages are expected after the reload, and the first page's title starts with the
        // chosen intention name.
        assertEquals("快递员25", ((android.widget.TextView) pager.getPageView(0).findViewById(R.id.jobtitle_tv)).getText().toString());
    }

    /**
     * Opens the order picker from the filter screen, clicks the given option, forwards the
     * picker's result and then confirms; the filter screen must already be set up.
     */
    private void orderAndConfirm(NewFilterActivity filter, int option) {
        filter.findViewById(R.id.rl_second_item).performClick();
        Intent smart = shadowOf(filter).getNextStartedActivity();
        IntelligentFilterActivity intelligent = Robolectric.buildActivity(IntelligentFilterActivity.class, smart).setup().get();
        intelligent.findViewById(option).performClick();
        shadowOf(filter).receiveResult(smart, shadowOf(intelligent).getResultCode(), shadowOf(intelligent).getResultIntent());
        filter.findViewById(R.id.btn_confirm).performClick();
    }

    private LoginDialogActivity requestCode(String phone) throws Exception {
        // The "collect" flag returns as the event's state; the dialog is built with it and
        // resource 1 before the phone is typed.
        LoginDialogActivity dialog = Robolectric.buildActivity(LoginDialogActivity.class,
                new Intent().putExtra("flag", "collect").putExtra("resource", 1)).setup().get();
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(phone);
        dialog.findViewById(R.id.mcb_code).performClick();
        // Returns only once the server has issued a code for this phone, so callers can read it
        // with codeFor.
        waitFor(() -> server.login.codeFor(phone) != null);
        return dialog;
    }

    @Test
    public void loginDialogLogsInWithTheCode() throws Exception {
        EventBus.getDefault().register(this);
        LoginDialogActivity dialog = requestCode("13900139000");
        ((EditText) dialog.findViewById(R.id.et_code)).setText(server.login.codeFor("13900139000"));
        dialog.findViewById(R.id.btn_ok_phone).performClick();
        waitFor(dialog::isFinishing);
        EventBus.getDefault().unregister(this);
        assertEquals(1, events.get(0).getType());
        assertEquals("collect", events.get(0).getState());
        // The stored token maps back to the dialog's phone on the server, so the dialog saved the
        // token the server issued for it.
        assertEquals("13900139000", server.login.phoneOf(UserPrefs.getInstance(dialog).getToken()));
    }

    @Test
    public void loginDialogRefusesAWrongCode() throws Exception {
        LoginDialogActivity dialog = requestCode("13900139000");
        ((EditText) dialog.findViewById(R.id.et_code)).setText("000000".equals(server.login.codeFor("13900139000")) ? "111111" : "000000");
        dialog.findViewById(R.id.btn_ok_phone).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the dialog stays open, the latest shown dialog is no longer showing
        // and no token is stored.
        assertFalse(dialog.isFinishing());
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertTrue(UserPrefs.getInstance(dialog).getToken().isEmpty());
    }
}
