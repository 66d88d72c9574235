/*
 * Handles a tap on a bundled sound: checks that row, plays its preloaded sample once at full
 * volume, and saves the choice.
 */
package com.selnorex.gzsj_internalversion.different.mine.notification_sound.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class PersonalItemClickListener implements AdapterView.OnItemClickListener {

    final Personal_Sound_Chose_Activity activity;
    PersonalItemClickListener(Personal_Sound_Chose_Activity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.adapter.setSelectedPosition(i);
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putInt("personal_ring_position", i);
        // Clearing ring_position makes the system list show no checked row, so only one selection
        // is kept across both screens.
        editor.putInt("ring_position", -1);
        activity.soundPool.play(((Integer)activity.soundIds.get(i)).intValue(), 1.0F, 1.0F, 0, 0, 1.0F);
        editor.putString("sound_uri", (new StringBuilder("android.resource://")).append(activity.getPackageName()).append("/").append(activity.soundResIds.get(i)).toString());
        editor.commit();
    }
}
