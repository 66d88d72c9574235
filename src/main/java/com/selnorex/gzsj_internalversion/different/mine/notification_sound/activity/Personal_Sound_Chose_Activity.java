/*
 * Shows a fixed list of bundled sounds and remembers the chosen one. onCreate inflates the layout
 * and injects the annotated views. It then loads the names, preloads each raw sound into a
 * SoundPool and builds the adapter. The position saved under personal_ring_position marks the
 * checked row. PersonalItemClickListener reads the adapter, prefs, soundPool, soundIds and
 * soundResIds fields directly, so all of them must be set before any click. onDestroy releases the
 * pool.
 */
package com.selnorex.gzsj_internalversion.different.mine.notification_sound.activity;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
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
import java.util.HashMap;
import java.util.List;

public class Personal_Sound_Chose_Activity extends TabBarImActivity{

    
    @ViewInject(R.id.activity_account_information_title)
    private SimpleTitleView titleView;
    @ViewInject(R.id.id_lv_sound_chose)
    private ListView listView;
    private List<String> soundNames = new ArrayList<String>();
    SharedPreferences prefs;
    SoundListAdapter adapter;
    SoundPool soundPool;
    /**
     * Index i holds the raw resource id for list position i; the order must match the name array
     * and soundIds.
     */
    List<Integer> soundResIds = new ArrayList<Integer>();
    /**
     * Maps each list position to the sample id that SoundPool.load returned for that position's
     * sound.
     */
    HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();

    private void resetTabIcons() {
        // Preferences are fetched first because setupListView reads the saved position from them.
        prefs = App.getAppInstance().getPreferences();
        setupTitleBar();
        loadSounds();
        setupListView();
    }

    private void loadSounds() {
        // The names array is expected to list the eight sounds in the same order as the resources
        // added below; a click at position i uses entry i of both lists.
        String names[] = getResources().getStringArray(R.array.personal_sound);
        soundResIds.add(R.raw.blebring);
        soundResIds.add(R.raw.fb);
        soundResIds.add(R.raw.fetionring);
        soundResIds.add(R.raw.ihponering);
        soundResIds.add(R.raw.msnring);
        soundResIds.add(R.raw.psp);
        soundResIds.add(R.raw.sinaring);
        soundResIds.add(R.raw.yyring);
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                soundNames.add(names[i]);
            }
        }
        // Allows one simultaneous stream on the system stream, so starting a new sound can stop
        // the one still playing.
        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
        soundIds.put(0, soundPool.load(this, R.raw.blebring, 1));
        soundIds.put(1, soundPool.load(this, R.raw.fb, 1));
        soundIds.put(2, soundPool.load(this, R.raw.fetionring, 1));
        soundIds.put(3, soundPool.load(this, R.raw.ihponering, 1));
        soundIds.put(4, soundPool.load(this, R.raw.msnring, 1));
        soundIds.put(5, soundPool.load(this, R.raw.psp, 1));
        soundIds.put(6, soundPool.load(this, R.raw.sinaring, 1));
        soundIds.put(7, soundPool.load(this, R.raw.yyring, 1));
    }

    private void setupListView() {
        int position = prefs.getInt("personal_ring_position", -1);
        adapter = new SoundListAdapter(this, soundNames);
        adapter.setSelectedPosition(position);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PersonalItemClickListener(this));
    }

    private void setupTitleBar() {
        titleView.setTitle("个性铃声");
        titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new PersonalBackClickListener(this), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound__setting);
        ViewUtils.inject(this);
        resetTabIcons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }

}
