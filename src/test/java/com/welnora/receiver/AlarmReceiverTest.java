package com.welnora.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.welnora.Backend;
import com.welnora.util.AlarmScheduler;
import com.welnora.util.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void dailyAlarmBroadcastRunsTheUpdateCheck() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        AlarmScheduler.scheduleSelfUpdate(app);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(0, Preferences.getLong(app, "last_millseconds_selfupdate"));
        alarm.operation.send();
        Backend.await(() -> Preferences.getLong(app, "last_millseconds_selfupdate") != 0);
    }
}
