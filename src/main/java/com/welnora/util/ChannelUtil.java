/*
 * Resolves the app's distribution channel string by trying three sources in turn: a static cache,
 * a value stored in the default shared preferences, and a marker entry inside the installed APK.
 * The stored preference value counts only if it was saved under the current version code, so after
 * an update the APK is scanned again. A channel found in the APK is written back to preferences
 * with that version code and kept in the static field for later calls.
 */
package com.welnora.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 该源码用于读取多渠道打包的信息
 */
public class ChannelUtil {
	/**
	 * This cache stays empty when the lookup falls back to the default, so each such call repeats
	 * the whole lookup.
	 */
	private static String channel;

    public static String getChannel(Context context) {
        return getChannel(context, "meizu");
    }

	public static String getChannel(Context context, String defChannel) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        channel = readChannelFromPrefs(context);
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        channel = readChannelFromApk(context, "olechannel");
        if (!TextUtils.isEmpty(channel)) {
            saveChannel(context, channel);
            return channel;
        }
        return defChannel;
	}

    private static String readChannelFromPrefs(Context context) {
        String channel = null;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int currVersion = AppInfo.getVersionCode(context);
        // If either the current or the stored version code is -1, the stored value is skipped. If
        // the two codes match, the stored string is returned, or an empty string when the key is
        // absent.
        if (currVersion != -1) {
            int prevVersion = prefs.getInt("olechannel_version", -1);
            if (prevVersion != -1) {
                if (currVersion == prevVersion) {
                    channel = prefs.getString("olechannel", "");
                }
            }
        }
        return channel;
    }

    private static String readChannelFromApk(Context context, String name) {
        String channel = "";
        String apkFile = context.getApplicationInfo().sourceDir;

        String channelPrefix = "META-INF/" + name;

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkFile);

            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();

                // Only the first matching entry in the archive is used.
                if (entryName.startsWith(channelPrefix)) {
                    channel = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            Logger.logException(e);
            channel = "";
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ex) {
                    Logger.logException(ex);
                }
            }
        }

        String[] split = channel.split("_");
        if (split != null && split.length >= 2) {
            // Keeps everything after the first underscore, so an entry named
            // META-INF/olechannel_abc_x yields abc_x. A name with no underscore yields an empty
            // string.
            return channel.substring(split[0].length() + 1);
        }else {
            return "";
        }
    }

    private static void saveChannel(Context context, String channel) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("olechannel", channel);
        editor.putInt("olechannel_version", AppInfo.getVersionCode(context));
        // commit writes synchronously, so the value is stored before getChannel returns.
        editor.commit();
    }
}
