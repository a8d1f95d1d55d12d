package com.welnora.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welnora.util.UpdateManager;

/**
 * Receives the daily self-update alarm that AlarmScheduler sets and runs the update check without
 * a loading dialog.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new UpdateManager(context).checkUpdate(false);
    }
}
