/*
 * Tests TraceUploadService's handling of two files whose paths come from TraceConfig: the current
 * log and the temp log. The service's work runs directly, and its effects are read from the
 * backend's trace recorder (uploaded bodies, cookies and the intertime it answers with) and from
 * the files that remain. Together the tests pin down the service's choices: delete after a reply
 * that includes an interval, keep after a reply without one, append to the temp log when the
 * upload fails, send the temp log after the log, and drop an oversized log. The last test checks
 * that the alarm receiver starts the service and that the service rearms the alarm with the
 * answered interval.
 */
package com.bj58.sdk_soonpoint.trace;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.webkit.CookieManager;

import com.bj58.quicktohire.ServerTestCase;
import com.bj58.sdk_soonpoint.common.AlarmReceiver;
import com.bj58.sdk_soonpoint.config.ServerConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TraceUploadTest extends ServerTestCase {
    private File log;
    private File temp;

    @Before
    public void setUp() {
        log = new File(TraceConfig.getLogPath());
        temp = new File(TraceConfig.getTempLogPath());
    }

    private static void write(File file, byte[] data) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
    }

    /**
     * onHandleIntent is called on the test thread, so the upload and the file changes are done
     * before the assertions, with no waiting.
     */
    private void runService() {
        Robolectric.buildIntentService(TraceUploadService.class).create().get()
                .onHandleIntent(new Intent());
    }

    @Test
    public void logIsUploadedWithCookieAndDeleted() throws Exception {
        CookieManager.getInstance().setCookie(ServerConfig.baseUrl, "PPU=abc");
        write(log, "event=open\n".getBytes("UTF-8"));
        server.trace.intertime = 30;
        runService();
        assertEquals("event=open\n", server.trace.logs.get(0));
        assertEquals("PPU=abc", server.trace.cookies.get(0));
        assertFalse(log.exists());
        // An intertime of 30 seconds becomes a sleepInterval of 30000 ms.
        assertEquals(30000, TraceConfig.sleepInterval);
    }

    @Test
    public void answerWithoutIntertimeKeepsLog() throws Exception {
        write(log, "a".getBytes("UTF-8"));
        // A null intertime still gets the log uploaded, but the file is kept.
        server.trace.intertime = null;
        runService();
        assertEquals("a", server.trace.logs.get(0));
        assertTrue(log.exists());
    }

    @Test
    public void failedUploadAppendsLogToExistingTemp() throws Exception {
        write(log, "new".getBytes("UTF-8"));
        write(temp, "old".getBytes("UTF-8"));
        // With the backend stopped the upload fails; the log's bytes are appended after the temp
        // log's, giving "oldnew", and the log is removed.
        server.stop();
        runService();
        assertFalse(log.exists());
        assertEquals("oldnew", new String(java.nio.file.Files.readAllBytes(temp.toPath()), "UTF-8"));
    }

    @Test
    public void tempLogGoesUpAfterLog() throws Exception {
        write(log, "new".getBytes("UTF-8"));
        write(temp, "old".getBytes("UTF-8"));
        runService();
        // The log goes up first and the temp log second, after which the temp log is deleted.
        assertEquals("[new, old]", server.trace.logs.toString());
        assertFalse(temp.exists());
    }

    @Test
    public void logOverSizeLimitIsDropped() throws Exception {
        // 5,100,000 seeded random bytes give the same oversize log on every run; the service
        // deletes it and uploads nothing.
        byte[] noise = new byte[5100000];
        new Random(1).nextBytes(noise);
        write(log, noise);
        runService();
        assertTrue(server.trace.logs.isEmpty());
        assertFalse(log.exists());
    }

    @Test
    public void alarmBroadcastStartsUploadAndRearmsWithTheAnsweredInterval() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Clearing the scheduled alarms ensures that getNextScheduledAlarm below returns the one
        // the service sets.
        shadowOf(alarms).getScheduledAlarms().clear();
        new AlarmReceiver().onReceive(app, new Intent("bj58.alarm.Alarm.ACTION_ALARM"));
        assertEquals(TraceUploadService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        write(log, "b".getBytes("UTF-8"));
        server.trace.intertime = 45;
        runService();
        // 45 seconds gives a trigger 45000 ms after now; the equality holds because Robolectric's
        // clock does not advance between the service's call and this one.
        assertEquals(SystemClock.elapsedRealtime() + 45000,
                shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
    }
}
