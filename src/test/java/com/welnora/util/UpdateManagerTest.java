/*
 * Checks the update path end to end: UpdateManager asks the ShopServer for a newer version, shows
 * a dialog with its notes, and on OK downloads the APK behind a progress dialog before starting an
 * install intent. Each step that waits on the server goes through Backend.await.
 */
package com.welnora.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.stubs.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    ShopServer server;
    Activity activity;

    @Before
    public void setUp() {
        server = Backend.start();
        // A plain activity hosts the dialogs and records the started install intent.
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void newerVersionShowsItsNotesAndTheDownloadEndsInTheInstallIntent() {
        // External storage is set as mounted before the check, so storage reads as available to
        // the download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new UpdateManager(activity).checkUpdate(false);
        // The version check is asynchronous, so the test waits for the first dialog to appear.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("1.新增VIN码选车\n2.优化购物车\n3.修复已知问题",
                ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());

        dialog.findViewById(R.id.dialog_ok).performClick();
        // OK replaces the notes dialog with the progress dialog as the latest one.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof AlertDialog);
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("welnora-1.1.apk", apk.getName());
        // The file on disk is the whole 191-byte APK the server sent, and the bar stands at 100
        // once the install intent is out.
        assertEquals(191, apk.length());
        assertEquals(100, progress.<android.widget.ProgressBar>findViewById(R.id.update_progress).getProgress());
    }
}
