package com.welnora.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    @Test
    public void firstStartFlagIsKeptInTheConfigFile() {
        Context context = RuntimeEnvironment.getApplication();
        Preferences prefs = new Preferences(context);
        assertEquals(Boolean.TRUE, prefs.get("first_start", true));
        prefs.put("first_start", false);
        assertEquals(Boolean.FALSE, new Preferences(context).get("first_start", true));
        assertEquals(false, context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("first_start", true));
    }
}
