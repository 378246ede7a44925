/*
 * Runs repeated uploads by chaining one-shot alarms whose broadcast targets AlarmReceiver; onAlarm
 * starts TraceUploadService. init must come first: arm, onAlarm, TraceConfig's paths and
 * UploadPolicy all use the context it stores.
 */
package com.bj58.sdk_soonpoint.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.bj58.sdk_soonpoint.common.AlarmReceiver;
import com.bj58.sdk_soonpoint.trace.TraceConfig;
import com.bj58.sdk_soonpoint.trace.TraceUploadService;

/**
 * The SDK's alarm: every TraceConfig.sleepInterval it starts the trace upload.
 */
public class AlarmTaskManager {
    public static final String ACTION_ALARM = "bj58.alarm.Alarm.ACTION_ALARM";
    private static final AlarmTaskManager instance = new AlarmTaskManager();
    private Context context;

    public static AlarmTaskManager getInstance() {
        return instance;
    }

    /** Keeps the app context and arms the first alarm. */
    public void init(Context context) {
        // The application context is kept rather than the caller's, so no activity is held.
        this.context = context.getApplicationContext();
        arm();
    }

    public Context getContext() {
        return context;
    }

    /** Starts the upload; the upload arms the next alarm after each attempt. */
    public void onAlarm() {
        if (context == null) {
            return;
        }
        context.startService(new Intent(context, TraceUploadService.class));
    }

    /** Arms the next alarm, TraceConfig.sleepInterval from now. */
    public void arm() {
        Intent intent = new Intent(ACTION_ALARM).setClass(context, AlarmReceiver.class);
        // The same action, class and request code 0 each time make a new arm replace a pending
        // alarm instead of adding a second one.
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts from boot and doesn't wake a sleeping device; with 300000 ms the
        // alarm is due five minutes from now.
        alarms.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + TraceConfig.sleepInterval, pending);
    }
}
