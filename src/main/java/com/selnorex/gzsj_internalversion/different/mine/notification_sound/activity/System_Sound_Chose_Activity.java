/*
 * Lists the device's notification ringtones for selection. onCreate injects the views, reads the
 * preferences and starts SystemSoundLoadTask. That task fills ringtones, soundNames, adapter and
 * the click listener later; until then those fields are null or empty.
 */
package com.selnorex.gzsj_internalversion.different.mine.notification_sound.activity;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.widget.ListView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarImActivity;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.mine.notification_sound.adapter.SoundListAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class System_Sound_Chose_Activity extends TabBarImActivity {

    SharedPreferences prefs;
    @ViewInject(R.id.activity_account_information_title)
    private SimpleTitleView titleView;

    /**
     * Set by SystemSoundLoadTask; row i of the list plays ringtones.get(i).
     */
    List<Ringtone> ringtones;
    SoundListAdapter adapter;
    @ViewInject(R.id.id_lv_sound_chose)
    ListView listView;
    /**
     * Titles taken from ringtones, kept in the same order and shown by the adapter.
     */
    List<String> soundNames = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound__setting);
        ViewUtils.inject(this);
        resetTabIcons();
    }
    private void resetTabIcons(){
        prefs = App.getAppInstance().getPreferences();
        setupTitleBar();
        SystemSoundLoadTask ssk = new SystemSoundLoadTask(this);
        ssk.execute();
    }

    private void setupTitleBar() {
        titleView.setTitle("系统铃声");
        titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1,new SystemBackClickListener(this),null);
    }

    /**
     * Builds one Ringtone per row of the RingtoneManager cursor for the given type, in cursor
     * order, so list positions match cursor positions; the task passes 2, the notification type.
     * The cursor is closed before returning, and an empty cursor yields an empty list.
     */
    public List<Ringtone> navigateToTab(int i) {
        List<Ringtone> ringtones = new ArrayList<Ringtone>();
        RingtoneManager rm = new RingtoneManager(this);
        rm.setType(i);
        Cursor cursor = rm.getCursor();
        int j = cursor.getCount();
        for (int k = 0; k < j; k++) {
            Ringtone ringtone = rm.getRingtone(k);
            ringtones.add(ringtone);
        }
        cursor.close();
        return ringtones;
    }
}
