/*
 * Shows the top-level sound menu and opens the matching chooser on tap. After view injection it
 * fills a NavigationAdapter with the names from the sound_chose array and one ring icon per entry.
 * KindItemClickListener passes the tapped position to navigateToTab, which starts the system list
 * for 0 and the bundled list for 1.
 */
package com.selnorex.gzsj_internalversion.different.mine.notification_sound.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.adapter.NavigationAdapter;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarImActivity;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class Sound_Kind_chose_Activity extends TabBarImActivity{

    @ViewInject(R.id.activity_account_information_title)
    private SimpleTitleView titleView;

    private List<String> soundNames;
    private List<Integer> soundIcons;
    private NavigationAdapter adapter;
    @ViewInject(R.id.id_lv_sound_chose)
    private ListView listView;
    private String soundArray[] = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound__kind_chose_);
        ViewUtils.inject(this);
        resetTabIcons();
    }

    private void resetTabIcons() {
        setupTitleBar();
        loadItems();
    }

    private void setupTitleBar() {
        titleView.setTitle("选择铃声");
        titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new KindBackClickListener(this), null);
    }

    private void loadItems() {
        soundArray = getResources().getStringArray(R.array.sound_chose);
        if (soundArray != null) {
            // Both lists are created together on the first load; calling loadItems again would
            // append to the existing lists.
            if (soundNames == null && soundIcons == null) {
                soundNames = new ArrayList<String>();
                soundIcons = new ArrayList<Integer>();
            }
            for (int i = 0; i < soundArray.length; i++) {
                soundNames.add(soundArray[i]);
            }
            // Exactly two icons are added, so the array must hold two names for the size check
            // below to pass.
            soundIcons.add(R.mipmap.ring);
            soundIcons.add(R.mipmap.ring);
        }
        // If the counts differ, or the array was missing, no adapter or click listener is set and
        // the list stays empty.
        if (soundNames != null && soundIcons != null && soundNames.size() == soundIcons.size()) {
            adapter = new NavigationAdapter(this, soundNames, soundIcons);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new KindItemClickListener(this));
        }
    }

    /**
     * Positions other than 0 and 1 start nothing.
     */
    final void navigateToTab(int idx) {
        switch (idx) {
            case 0:
                startActivity(new Intent(this, System_Sound_Chose_Activity.class));
                break;

            case 1:
                startActivity(new Intent(this, Personal_Sound_Chose_Activity.class));
                break;
        }
    }
}
