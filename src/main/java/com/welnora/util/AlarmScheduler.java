/*
 * Schedules a repeating wake-up alarm that broadcasts to AlarmReceiver once a day, starting
 * immediately.
 */
package com.welnora.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.welnora.receiver.AlarmReceiver;

public final class AlarmScheduler {
    public static void scheduleSelfUpdate(Context context) {
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        Intent AlarmReceiverIntent = new Intent(context, AlarmReceiver.class);
        AlarmReceiverIntent.setAction("com.olemob.broadcast.selfupdate");
        // Request code 0 and flags 0 give a matching PendingIntent on each call, so setRepeating
        // replaces the earlier alarm instead of adding another.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0,
                AlarmReceiverIntent, 0);
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; RTC_WAKEUP fires at wall-clock time and
        // wakes the device.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(), 24 * 60 * 60 * 1000, pi);
    }
}
