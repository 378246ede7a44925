/*
 * Robolectric tests for the screens under the mine package: phone login, the about page and the
 * web page. Login runs against the test server from ServerTestCase, whose `server.login` issues a
 * code for a phone number and later maps the saved token back to that number. `waitFor` gates each
 * step on something the activity does on its own, such as the code being issued or the activity
 * finishing. The test instance subscribes to EventBus only while the successful login runs, and
 * collects each JobFilterEvent posted into `events`.
 */
package com.bj58.quicktohire.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bj58.quicktohire.R;
import com.bj58.quicktohire.ServerTestCase;
import com.bj58.quicktohire.model.event.JobFilterEvent;
import com.bj58.quicktohire.utils.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineScreensTest extends ServerTestCase {
    /**
     * Filled by onEvent only while this instance is registered on the default EventBus; the login
     * test reads the first entry.
     */
    private final List<JobFilterEvent> events = new ArrayList<JobFilterEvent>();

    @Subscribe
    public void onEvent(JobFilterEvent event) {
        events.add(event);
    }

    @Test
    public void loginWithCodeSavesUserAndPostsEvent() throws Exception {
        // Registered before the activity is built so an event posted at any point of the login is
        // caught.
        EventBus.getDefault().register(this);
        // The "favorite" flag extra is expected to come back as the state of the posted
        // JobFilterEvent.
        final LoginingActivity activity = Robolectric.buildActivity(LoginingActivity.class,
                new Intent().putExtra("flag", "favorite")).setup().get();
        ((EditText) activity.findViewById(R.id.login_phone_edittext)).setText("13800138000");
        activity.findViewById(R.id.get_code_button).performClick();
        // The code is only known once the server has issued it, so the verify field is filled only
        // after this condition holds.
        waitFor(() -> server.login.codeFor("13800138000") != null);
        ((EditText) activity.findViewById(R.id.login_verifycode_edittext))
                .setText(server.login.codeFor("13800138000"));
        activity.findViewById(R.id.login_button).performClick();
        waitFor(activity::isFinishing);
        // Unregistered before the assertions so a failed assertion does not leave this instance on
        // the shared bus for later tests.
        EventBus.getDefault().unregister(this);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("favorite", events.get(0).getState());
        assertEquals("u13800138000", events.get(0).getUserName());
        // The token stored in UserPrefs must map back to the typed phone on the server, which
        // proves the login saved the server's token.
        assertEquals("13800138000", server.login.phoneOf(UserPrefs.getInstance(activity).getToken()));
    }

    @Test
    public void emptyPhoneAndWrongCodeAreRefused() throws Exception {
        LoginingActivity activity = Robolectric.setupActivity(LoginingActivity.class);
        // With the phone field still empty the toast is checked right after the click with no
        // wait, so the refusal happens on the main thread before any request.
        activity.findViewById(R.id.get_code_button).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.login_phone_edittext)).setText("13800138000");
        ((EditText) activity.findViewById(R.id.login_verifycode_edittext)).setText("000000");
        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
        // A refused login must leave the stored token as the empty string.
        assertEquals("", UserPrefs.getInstance(activity).getToken());
    }

    @Test
    public void aboutShowsTitleTipAndVersion() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("微信公众号：快招", ((TextView) activity.findViewById(R.id.tv_publicTip)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_version)).getText().toString().startsWith("Copyright@ExampleSoft v"));
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webOpensTheGivenUrl() {
        // The url extra is the only input; the shadow WebView records the last url passed to it,
        // which must equal that extra.
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "http://localhost/page.html")).setup();
        android.webkit.WebView webView = (android.webkit.WebView) controller.get().findViewById(R.id.xml_webview);
        assertEquals("http://localhost/page.html", shadowOf(webView).getLastLoadedUrl());
    }
}
