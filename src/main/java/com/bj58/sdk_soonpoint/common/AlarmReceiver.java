/*
 * Broadcast receiver that hands an alarm to the AlarmTaskManager singleton when the intent's
 * action matches its alarm action; null intents and other actions are ignored.
 */
package com.bj58.sdk_soonpoint.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bj58.sdk_soonpoint.alarm.AlarmTaskManager;

/**
 * 闹钟广播Receiver
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			if (AlarmTaskManager.ACTION_ALARM.equals(intent.getAction())) {
				AlarmTaskManager.getInstance().onAlarm();
				return;
			}
		}
	}

}
