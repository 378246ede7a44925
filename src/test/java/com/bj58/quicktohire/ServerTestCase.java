/*
 * Base for tests that need the backend. Before each test it starts a BackendServer and points both
 * the app and the SDK at it; after each test it stops the server and resets shared static state.
 * logIn and waitFor let subclasses drive flows whose answers arrive on other threads; waitFor
 * idles the main looper while waiting.
 */
package com.bj58.quicktohire;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bj58.quicktohire.activity.guide.GetTelephoneActivity;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.utils.UserPrefs;
import com.bj58.sdk_soonpoint.config.ServerConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import server.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against the backend stand-in, started in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; url() then gives the address.
        server = BackendServer.start(0);
        AppConfig.serverUrl = server.url();
        // The app's and the SDK's server addresses are both static, so each test overwrites them.
        ServerConfig.baseUrl = server.url();
        // An earlier run went through the first-launch guide.
        UserPrefs.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // Screens of a finished test stay registered on the static bus; start the next with a new one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // Clearing the private static field makes the next EventBus.getDefault build a new bus.
        bus.setAccessible(true);
        bus.set(null, null);
        // The image loader's threads outlive a test; stop them so no late answer reaches the next.
        ImageLoader.getInstance().destroy();
    }

    /**
     * Logs a phone in as a user does in the guide: the code the server texts, then login (and chat
     * login). Answers the screen the guide went on to.
     */
    protected Intent logIn(String phone) throws Exception {
        GetTelephoneActivity login = Robolectric.setupActivity(GetTelephoneActivity.class);
        ((EditText) login.findViewById(R.id.phone_edittext)).setText(phone);
        login.findViewById(R.id.send_verifycode).performClick();
        // The code is read from the server's login record, since no message is really sent.
        waitFor(() -> server.login.codeFor(phone) != null);
        ((EditText) login.findViewById(R.id.verifycode_edittext)).setText(server.login.codeFor(phone));
        login.findViewById(R.id.loginandregisbutton).performClick();
        // The guide screen finishes itself after a successful login.
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 seconds; fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // The sleep lets server threads make progress between looper passes.
            Thread.sleep(10);
        }
    }
}
