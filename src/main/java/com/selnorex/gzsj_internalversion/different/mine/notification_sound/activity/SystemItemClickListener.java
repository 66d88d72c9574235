/*
 * Handles a tap on a system ringtone: checks the row, plays the ringtone, and saves its position
 * and URI. It reads the adapter, prefs and ringtones set by SystemSoundLoadTask, and finally
 * stores the ringtone in RingtoneHolder.
 */
package com.selnorex.gzsj_internalversion.different.mine.notification_sound.activity;

import android.content.SharedPreferences;
import android.media.Ringtone;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.selnorex.gzsj_internalversion.different.mine.notification_sound.RingtoneHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class SystemItemClickListener implements AdapterView.OnItemClickListener {

    final System_Sound_Chose_Activity activity;

    SystemItemClickListener(System_Sound_Chose_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        activity.adapter.setSelectedPosition(i);
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putInt("ring_position", i);
        // Clearing personal_ring_position means only this list's choice stays marked when the
        // bundled list is opened.
        editor.putInt("personal_ring_position", -1);
        Ringtone currentRingtone = activity.ringtones.get(i);
        currentRingtone.play();
        Uri uri = null;
        // Ringtone.getUri() is not public API, so it is called through reflection
        try {
            Method method = android.media.Ringtone.class.getMethod("getUri");
            method.setAccessible(true);
            uri = (Uri)method.invoke(currentRingtone);
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Stores the ringtone's URI under sound_uri, the same key the bundled list fills with a
        // resource URI; notifications parse it back as their sound.
        if (uri != null) {
            editor.putString("sound_uri", uri.toString());
            // The editor is committed only after the URI is written, so the position and the URI are
            // saved together.
            editor.commit();
        }
        RingtoneHolder.setCurrentRingtone(currentRingtone);
    }
}
