/*
 * Holds static ringtone state shared across the app: the default notification sound URI, looked up
 * once at class load, and the last ringtone stored through the setter.
 */
package com.selnorex.gzsj_internalversion.different.mine.notification_sound;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

public class RingtoneHolder {
    private static Uri defaultUri;
    private static Ringtone currentRingtone;

    static{
        defaultUri = RingtoneManager.getDefaultUri(2);
    }
    public static void setCurrentRingtone(Ringtone ringtone) {
        currentRingtone = ringtone;
    }
}
