/*
 * Tests the free-call tab of MainActivity and the screens it opens: login on the tab, the dialer
 * and search, the call-history and contacts pages, contact detail and the minutes left. Before
 * each test FakePhoneProvider is seeded with three calls and one contact and registered for both
 * the call-log and contacts authorities, and the call-record caches are emptied so each test reads
 * fresh data. Logging in and the minutes granted go through the test server; calls made from the
 * tab or a page show up as the next started activity on the host.
 */
package com.bj58.quicktohire.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.ServerTestCase;
import com.bj58.quicktohire.activity.freetel.ContactDetailActivity;
import com.bj58.quicktohire.activity.freetel.FreeTimeActivity;
import com.bj58.quicktohire.activity.freetel.WatingCallActivity;
import com.bj58.quicktohire.utils.helper.CallRecordManager;

import org.junit.Before;
import com.bj58.quicktohire.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FreetelTest extends ServerTestCase {
    /**
     * The number this test logs in with and whose free minutes the server tracks.
     */
    private static final String ME = "13900001111";

    @Before
    public void phoneData() {
        // The provider's rows and the CallRecordManager lists outlive a single test, so both are
        // cleared before the new data is added.
        FakePhoneProvider.rows.clear();
        call("13800002222", "李四", 2);
        call("01088889999", null, 1);
        call("13800002222", "李四", 3);
        contact("张三", "138-0000-3333");
        Robolectric.setupContentProvider(FakePhoneProvider.class, CallLog.AUTHORITY);
        // Both authorities resolve to the same provider class, so call-log and contact queries
        // read the same rows.
        Robolectric.setupContentProvider(FakePhoneProvider.class, "com.android.contacts");
        // The records and contacts lists are emptied so the app reads the freshly seeded provider
        // rather than lists left from an earlier test.
        CallRecordManager.getInstance().records.clear();
        CallRecordManager.getInstance().contacts.clear();
    }

    private static void call(String number, String name, int type) {
        call(number, name, type, System.currentTimeMillis());
    }

    private static void call(String number, String name, int type, long time) {
        Map<String, Object> row = new HashMap<String, Object>();
        row.put(CallLog.Calls.NUMBER, number);
        row.put(CallLog.Calls.CACHED_NAME, name);
        row.put(CallLog.Calls.TYPE, type);
        row.put(CallLog.Calls.DATE, time);
        // The id is the row's index at insertion time, so each row has a distinct id.
        row.put(CallLog.Calls._ID, (long) FakePhoneProvider.rows.size());
        FakePhoneProvider.rows.add(row);
    }

    private static void contact(String name, String number) {
        Map<String, Object> row = new HashMap<String, Object>();
        row.put(Phone.DISPLAY_NAME, name);
        row.put(Phone.NUMBER, number);
        row.put(Phone.LOOKUP_KEY, "k" + name);
        FakePhoneProvider.rows.add(row);
    }

    private static MainActivity open() {
        MainActivity host = Robolectric.setupActivity(MainActivity.class);
        host.selectTab(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return host;
    }

    private static FreetelFragment fragment(MainActivity host) {
        return (FreetelFragment) host.getSupportFragmentManager().findFragmentByTag("tab2");
    }

    /** A time of an earlier month on today's day of the month. */
    private static long sameDayOfAnEarlierMonth() {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime then = now.minusMonths(1);
        // minusMonths clamps the day to the target month's length, so on the 31st of March one
        // month back gives the end of February; the loop then tries two months back, the 31st of
        // January, and stops there.
        for (int months = 2; then.getDayOfMonth() != now.getDayOfMonth(); months++) {
            then = now.minusMonths(months);
        }
        // The result differs from now only in its month and year.
        return then.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String shownDate(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound for the position, so the shown text can be read
        // whether or not that row has been laid out.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabLoginShowsCallPanel() throws Exception {
        MainActivity host = open();
        View root = fragment(host).getView();
        ((EditText) root.findViewById(R.id.phone_edit)).setText(ME);
        root.findViewById(R.id.get_code_btn).performClick();
        waitFor(() -> server.login.codeFor(ME) != null);
        ((EditText) root.findViewById(R.id.vc_edit)).setText("000000".equals(server.login.codeFor(ME)) ? "111111" : "000000");
        root.findViewById(R.id.login_btn).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) root.findViewById(R.id.vc_edit)).setText(server.login.codeFor(ME));
        root.findViewById(R.id.login_btn).performClick();
        // Only the correct code swaps the login panel for the call panel.
        waitFor(() -> root.findViewById(R.id.call_panel).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.login_panel).getVisibility());
    }

    @Test
    public void dialSearchAndCall() throws Exception {
        logIn(ME);
        MainActivity host = open();
        View root = fragment(host).getView();
        root.findViewById(R.id.key_1).performClick();
        ((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("n", "38-0000"));
        root.findViewById(R.id.paste_layout).performClick();
        assertEquals("1380000", ((EditText) root.findViewById(R.id.number_edit)).getText().toString());
        RecyclerView results = (RecyclerView) root.findViewById(R.id.call_result_list);
        // Three seeded entries contain 1380000: both calls from 13800002222 and the contact number
        // 138-0000-3333 with its dashes removed, while 01088889999 does not.
        assertEquals(3, results.getAdapter().getItemCount());
        root.findViewById(R.id.call_btn).performClick();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent waiting = nextStarted(host);
        assertEquals(WatingCallActivity.class.getName(), waiting.getComponent().getClassName());
        assertEquals("1380000", waiting.getStringExtra("extraPhone"));
        TextView shown = Robolectric.buildActivity(WatingCallActivity.class, waiting).setup().get()
                .findViewById(R.id.waiting_phone);
        assertEquals("1380000", shown.getText().toString());

        // With no minutes left, the call falls back to the system dialer: a toast is shown and an
        // ACTION_CALL intent starts instead of the waiting screen.
        server.freetel.setMinutes(ME, 0);
        fragment(host).callPhone("13800002222");
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("通话时长不足，使用系统电话拨出", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_CALL, nextStarted(host).getAction());
    }

    @Test
    public void pagesListCallLogAndContacts() throws Exception {
        long old = sameDayOfAnEarlierMonth();
        // Added before the tab opens, so the history page shows four calls and this one, added
        // last, is read at position 3.
        call("13800004444", null, 1, old);
        logIn(ME);
        MainActivity host = open();
        int calls = -1, contacts = -1;
        String oldDate = null;
        for (android.support.v4.app.Fragment page : host.getSupportFragmentManager().getFragments()) {
            if (page instanceof CallHistoryFragment || page instanceof ContactsFragment) {
                RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.call_list);
                if (page instanceof CallHistoryFragment) {
                    calls = list.getAdapter().getItemCount();
                    oldDate = shownDate(list, 3, R.id.tv_call_date);
                } else {
                    contacts = list.getAdapter().getItemCount();
                }
            }
        }
        assertEquals(4, calls);
        assertEquals(1, contacts);
        // A call of an earlier month shows its date, not only its time.
        assertEquals(new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(new Date(old)), oldDate);
    }

    @Test
    public void backspacingTheLastDigitShowsThePagesAgain() throws Exception {
        MainActivity host = open();
        View root = fragment(host).getView();
        root.findViewById(R.id.key_1).performClick();
        EditText number = (EditText) root.findViewById(R.id.number_edit);
        // The single digit is focused and the cursor put after it so that backspace deletes it,
        // emptying the number.
        assertTrue(number.requestFocus());
        number.setSelection(1);
        root.findViewById(R.id.backspace_layout).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.call_result_list).getVisibility());
        // With the number empty the search results hide and the pager of history and contacts
        // shows again.
        assertEquals(View.VISIBLE, root.findViewById(R.id.viewpager_content).getVisibility());
    }

    @Test
    public void recreatedTabStillCallsFromItsHistoryPage() throws Exception {
        logIn(ME);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().selectTab(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The dialer's pages exist; they are restored with the recreated tab.
        controller.recreate();
        MainActivity host = controller.get();
        for (android.support.v4.app.Fragment page : host.getSupportFragmentManager().getFragments()) {
            if (page instanceof CallHistoryFragment) {
                ((CallHistoryFragment) page).callPhone("13800002222");
            }
        }
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(WatingCallActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void contactDetailListsCallsAndCalls() throws Exception {
        long old = sameDayOfAnEarlierMonth();
        // Adds a third call from the same number, so the detail lists three calls and this older
        // one, at position 2, shows its month and day.
        call("13800002222", "李四", 1, old);
        logIn(ME);
        Intent intent = new Intent().putExtra("name", "李四").putExtra("phone", "13800002222")
                .putExtra("originPhone", "13800002222");
        ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.call_log_list);
        waitFor(() -> list.getAdapter() != null);
        // Only calls from 13800002222 are listed, the two seeded ones plus the older one.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date(old)), shownDate(list, 2, R.id.date_tv));
        activity.findViewById(R.id.free_call_btn).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent waiting = nextStarted(activity);
        assertEquals(WatingCallActivity.class.getName(), waiting.getComponent().getClassName());
        assertEquals("13800002222", waiting.getStringExtra("extraPhone"));
    }

    @Test
    public void freeTimeShowsMinutesLeft() throws Exception {
        logIn(ME);
        server.freetel.setMinutes(ME, 25);
        FreeTimeActivity activity = Robolectric.setupActivity(FreeTimeActivity.class);
        TextView minutes = (TextView) activity.findViewById(R.id.left_minutes);
        waitFor(() -> "25".equals(minutes.getText().toString()));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_layout).getVisibility());
        // Stops the activity's timer before the test ends.
        activity.stopTimer();
    }

    @Test
    public void guideLoginRunsChatLoginAndOpensMain() throws Exception {
        // logIn must end by starting MainActivity, log the chat login under the
        // "GetTelephoneActivity" tag and leave a token that maps back to ME on the server.
        assertEquals("com.bj58.quicktohire.activity.MainActivity", logIn(ME).getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("GetTelephoneActivity").get(0).msg.contains("chat login ok"));
        assertEquals(ME, server.login.phoneOf(
                com.bj58.quicktohire.utils.UserPrefs.getInstance(RuntimeEnvironment.getApplication()).getToken()));
    }
}
