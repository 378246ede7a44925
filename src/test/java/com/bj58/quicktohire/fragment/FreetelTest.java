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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FreetelTest extends ServerTestCase {
    private static final String ME = "13900001111";

    @Before
    public void phoneData() {
        FakePhoneProvider.rows.clear();
        call("13800002222", "李四", 2);
        call("01088889999", null, 1);
        call("13800002222", "李四", 3);
        contact("张三", "138-0000-3333");
        Robolectric.setupContentProvider(FakePhoneProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(FakePhoneProvider.class, "com.android.contacts");
        CallRecordManager.getInstance().records.clear();
        CallRecordManager.getInstance().contacts.clear();
    }

    private static void call(String number, String name, int type) {
        Map<String, Object> row = new HashMap<String, Object>();
        row.put(CallLog.Calls.NUMBER, number);
        row.put(CallLog.Calls.CACHED_NAME, name);
        row.put(CallLog.Calls.TYPE, type);
        row.put(CallLog.Calls.DATE, System.currentTimeMillis());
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
        assertEquals(3, results.getAdapter().getItemCount());
        root.findViewById(R.id.call_btn).performClick();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent waiting = nextStarted(host);
        assertEquals(WatingCallActivity.class.getName(), waiting.getComponent().getClassName());
        assertEquals("1380000", waiting.getStringExtra("extraPhone"));
        TextView shown = Robolectric.buildActivity(WatingCallActivity.class, waiting).setup().get()
                .findViewById(R.id.waiting_phone);
        assertEquals("1380000", shown.getText().toString());

        server.freetel.setMinutes(ME, 0);
        fragment(host).callPhone("13800002222");
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("通话时长不足，使用系统电话拨出", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_CALL, nextStarted(host).getAction());
    }

    @Test
    public void pagesListCallLogAndContacts() throws Exception {
        logIn(ME);
        MainActivity host = open();
        int calls = -1, contacts = -1;
        for (android.support.v4.app.Fragment page : host.getSupportFragmentManager().getFragments()) {
            if (page instanceof CallHistoryFragment || page instanceof ContactsFragment) {
                RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.call_list);
                if (page instanceof CallHistoryFragment) {
                    calls = list.getAdapter().getItemCount();
                } else {
                    contacts = list.getAdapter().getItemCount();
                }
            }
        }
        assertEquals(3, calls);
        assertEquals(1, contacts);
    }

    @Test
    public void contactDetailListsCallsAndCalls() throws Exception {
        logIn(ME);
        Intent intent = new Intent().putExtra("name", "李四").putExtra("phone", "13800002222")
                .putExtra("originPhone", "13800002222");
        ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.call_log_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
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
        activity.stopTimer();
    }

    @Test
    public void guideLoginRunsChatLoginAndOpensMain() throws Exception {
        assertEquals("com.bj58.quicktohire.activity.MainActivity", logIn(ME).getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("GetTelephoneActivity").get(0).msg.contains("chat login ok"));
        assertEquals(ME, server.login.phoneOf(
                com.bj58.quicktohire.utils.UserPrefs.getInstance(RuntimeEnvironment.getApplication()).getToken()));
    }
}
