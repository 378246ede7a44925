/*
 * Tests for creating and editing a work experience and for choosing the city of residence. open
 * builds the experience form with "source" and "experienceId" extras. addThroughForm fills and
 * submits the create form and returns the server's record from `server.mine`, which later tests
 * inspect and reuse. The city chooser must finish with result code 1000 and the chosen name and id
 * as extras.
 */
package com.bj58.quicktohire.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.ServerTestCase;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.utils.CityParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ExperienceAndResidenceTest extends ServerTestCase {
    private static final String PHONE = "13900000001";

    /**
     * The tests use the sources "create", "modify" and "add"; login is optional so the refusal
     * case can run logged out.
     */
    private AddExperienceActivity open(String source, String expid, boolean loggedIn) throws Exception {
        if (loggedIn) {
            logIn(PHONE);
        }
        return Robolectric.buildActivity(AddExperienceActivity.class,
                new Intent().putExtra("source", source).putExtra("experienceId", expid)).setup().get();
    }

    private static void submitted(Activity activity, Class<?> next) throws Exception {
        // Waits for the form to finish before reading the next started screen, which must be the
        // given class.
        waitFor(activity::isFinishing);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
    }

    /** Fills the opened "create" form (the second job of the picker, this year's dates) and submits it. */
    private Map<String, String> addThroughForm() throws Exception {
        AddExperienceActivity activity = open("create", null, true);
        // An empty company name only shows the error and does not submit.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_company_error).getVisibility());
        ((EditText) activity.findViewById(R.id.et_company)).setText("甲公司");
        // The job picker lists AppConfig.jobList, so that list must be loaded before the picker
        // opens.
        waitFor(() -> AppConfig.jobList != null);
        activity.findViewById(R.id.rl_job).performClick();
        Dialog jobs = ShadowDialog.getLatestDialog();
        ListView list = (ListView) jobs.findViewById(R.id.lv_picker_items);
        assertEquals(3, list.getCount());
        // Picks item 1 of 3, stored later as "收银员". The date dialog is then accepted with its
        // defaults.
        list.performItemClick(null, 1, 1);
        jobs.findViewById(R.id.btn_picker_ok).performClick();
        activity.findViewById(R.id.rl_date).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_date_ok).performClick();
        activity.findViewById(R.id.btn_submit).performClick();
        submitted(activity, ResumeCreateSuccessActivity.class);
        // Returns the server's own map for the experience, so later changes to that record show up
        // in it.
        return server.mine.experiencesOf(PHONE).get(0);
    }

    @Test
    public void addExperienceKeepsItAndOpensNextScreen() throws Exception {
        Map<String, String> kept = addThroughForm();
        // The default dates are January of the current year, written as YEAR-01.
        String month = Calendar.getInstance().get(Calendar.YEAR) + "-01";
        assertEquals("甲公司", kept.get("company"));
        assertEquals("收银员", kept.get("jobname"));
        assertEquals(month, kept.get("startdate"));
    }

    @Test
    public void modifyFillsTheFormAndSavesTheChange() throws Exception {
        Map<String, String> stored = addThroughForm();
        // Modify mode reloads the record into the form, showing "start 至 end".
        AddExperienceActivity activity = open("modify", stored.get("expid"), true);
        EditText company = (EditText) activity.findViewById(R.id.et_company);
        waitFor(() -> "甲公司".equals(company.getText().toString()));
        String month = Calendar.getInstance().get(Calendar.YEAR) + "-01";
        assertEquals(month + " 至 " + month, ((TextView) activity.findViewById(R.id.tv_startTime)).getText().toString());
        company.setText("丙公司");
        activity.findViewById(R.id.btn_submit).performClick();
        submitted(activity, ShowExperienceActivity.class);
        assertEquals(1, server.mine.experiencesOf(PHONE).size());
        // stored is the same server map that was returned earlier, so it now holds the edit, and
        // the count remaining 1 shows it was updated, not added.
        assertEquals("丙公司", stored.get("company"));
        assertEquals("收银员", stored.get("jobname"));
        assertEquals(month, stored.get("enddate"));
    }

    @Test
    public void refusedSubmitKeepsTheFormOpen() throws Exception {
        // Logged out and with the fields set directly, the submit is refused with the network
        // toast and the form stays open.
        AddExperienceActivity activity = open("add", null, false);
        ((EditText) activity.findViewById(R.id.et_company)).setText("丁公司");
        activity.jobText.setText("服务员");
        activity.startTimeText.setText("2015-01 至 2016-01");
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    private static void assertReturned(Activity activity, String name, String id) {
        assertEquals(1000, shadowOf(activity).getResultCode());
        assertEquals(name, shadowOf(activity).getResultIntent().getStringExtra("name"));
        assertEquals(id, shadowOf(activity).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void cityFromListHotCitiesAndLocationReturnNameAndId() {
        ChooseCurrentResidenceActivity activity = Robolectric.setupActivity(ChooseCurrentResidenceActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.lv_list);
        // Index 2 + 2 means two header rows precede the list, so this is list row 2, Beijing with
        // id "1".
        View row = list.getAdapter().getView(2 + 2, null, list);
        row.findViewById(R.id.tv_residence_name).performClick();
        assertReturned(activity, "北京", "1");

        activity = Robolectric.setupActivity(ChooseCurrentResidenceActivity.class);
        // A hot-city button returns its city, and the location button returns whatever name and id
        // CityParams holds.
        activity.findViewById(R.id.wuhan).performClick();
        assertReturned(activity, "武汉", "158");

        CityParams.setCityName("杭州");
        CityParams.setCityId("79");
        activity = Robolectric.setupActivity(ChooseCurrentResidenceActivity.class);
        activity.findViewById(R.id.and_local).performClick();
        assertReturned(activity, "杭州", "79");
    }

    @Test
    public void alphabetBarJumpsPastTheHeadersToTheLetter() {
        ChooseCurrentResidenceActivity activity = Robolectric.setupActivity(ChooseCurrentResidenceActivity.class);
        View bar = activity.findViewById(R.id.qa_bar);
        // Sections A B C ... of the shipped list: 18 letters, C third, its first city at row 5.
        float y = bar.getHeight() * 2.5f / 18;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView list = activity.listView;
        assertEquals(2 + 5, list.getFirstVisiblePosition());
        TextView first = (TextView) list.getAdapter().getView(2 + 5, null, list)
                .findViewById(R.id.tv_residence_name);
        assertEquals("重庆", first.getText().toString());
    }
}
