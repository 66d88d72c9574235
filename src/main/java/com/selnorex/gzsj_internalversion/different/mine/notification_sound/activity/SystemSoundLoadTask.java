/*
 * Fills the system ringtone screen in two steps. doInBackground stores the notification ringtones
 * in activity.ringtones. onPostExecute relies on that list and adds each title to soundNames in
 * the same order. It then checks the row saved under ring_position, where -1 checks none. Only
 * after that does it attach the adapter and SystemItemClickListener, so rows and taps appear
 * together.
 */
package com.selnorex.gzsj_internalversion.different.mine.notification_sound.activity;

import android.media.Ringtone;

import com.selnorex.gzsj_internalversion.different.mine.notification_sound.adapter.SoundListAdapter;
import android.os.AsyncTask;

class SystemSoundLoadTask extends AsyncTask<Void, Void, Void> {


    final System_Sound_Chose_Activity activity;

    SystemSoundLoadTask(System_Sound_Chose_Activity activity) {
        this.activity = activity;
    }


    @Override
    protected Void doInBackground(Void... voids) {
        activity.ringtones = activity.navigateToTab(2);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        for(int i = 0; i < activity.ringtones.size(); i++){
            Ringtone ringtone = activity.ringtones.get(i);
            activity.soundNames.add(ringtone.getTitle(activity));
        }
        int i = activity.prefs.getInt("ring_position", -1);
        activity.adapter = new SoundListAdapter(activity, activity.soundNames);
        activity.adapter.setSelectedPosition(i);
        activity.listView.setAdapter(activity.adapter);
        activity.listView.setOnItemClickListener(new SystemItemClickListener(activity));
    }

}
