/*
 * Fires the daily update alarm through its PendingIntent and checks what the update check does
 * with the version the stub server reports. startAlarm() asserts that exactly one alarm exists,
 * repeats daily and targets AlarmReceiver; each test starts the backend before reading it.
 */
package com.welnora.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.stubs.ShopServer;
import com.welnora.util.AppInfo;
import com.welnora.util.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The daily alarm that the application sets at its start, fired as the system would. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void theStartSetsOneDailyAlarmWhoseCheckShowsANewerVersion() throws Exception {
        Backend.start();
        ShadowAlarmManager.ScheduledAlarm alarm = startAlarm();
        // Sending the operation fires the alarm as the system would.
        alarm.operation.send();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
    }

    @Test
    public void theAlarmsCheckShowsNothingForTheSameVersion() throws Exception {
        ShopServer server = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Matching the installed version code means no update should be offered.
        server.store.app.version.versionCode = AppInfo.getVersionCode(app);
        startAlarm().operation.send();
        // A nonzero last-check time shows the check has finished, so the missing dialog is not
        // just a check still running.
        Backend.await(() -> Preferences.getLong(app, "last_millseconds_selfupdate") != 0);
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static ShadowAlarmManager.ScheduledAlarm startAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        // Exactly one alarm may be scheduled; a second would fail here.
        assertEquals(1, alarms.size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        return alarm;
    }
}
