/*
 * Shows a page-by-page list of audio items inside the tab bar, with pull-down refresh and paging
 * at the bottom. onCreate inflates the layout, injects the views and calls setupViews, which sets
 * up the title and the list and then requests the first page. requestVoices sends begin=offset and
 * max=20. AudioDataCallback merges the returned page into voices and advances offset, and
 * AudioLoadCallback ends the refresh animations. The package-private fields form the state shared
 * with these helper classes. Playback lives in the static VoiceListAdapter.audioPlayer, which is
 * stopped and cleared whenever the screen is left.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshListView;
import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.request.ListRequest;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.bean.CheckVoice;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.player.VoiceListAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 业务说明：音频播放界面
 * </p>
 */
public class CheckAudioActivity extends TabBarActivity {

    /**
     * This field is null until ViewUtils.inject runs in onCreate.
     */
    @ViewInject(R.id.check_audio_layout_title)
    private SimpleTitleView titleView;

    View rootView;
    PullToRefreshListView pullListView;
    private ListView listView;
    private VoiceListAdapter adapter;
    private ListRequest listRequest;
    private volatile Boolean loading = false;
    /**
     * AudioSeekListener sets this while the user is dragging the seek bar.
     */
    boolean seeking = false;
    /**
     * AudioItemClickListener sets this to 1 when a list row is tapped.
     */
    int clickState = 0;
    private int lastIndex = 0;
    /**
     * true makes the next result replace the list, false makes it append. AudioRefreshListener
     * writes this and AudioDataCallback reads it.
     */
    boolean pullDown = true;
    /**
     * The pattern shows month, day, hours and minutes, with no year, for the last-updated label.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Being static, this value is shared by every instance and outlives a single activity.
     * AudioDataCallback sets it.
     */
    static boolean hasMoreData = true;
    private boolean resumed = false;


    int pageIndex = 0;
    /**
     * This is the list the adapter shows. A pull-down sets it to null, and the next successful
     * result rebuilds it.
     */
    List<CheckVoice> voices = new ArrayList<>();
    /**
     * This holds only the most recently received page. It is cleared and set to null once merged
     * into voices.
     */
    List<CheckVoice> newVoices = new ArrayList<>();
    /**
     * The number of items received so far, sent as begin. After two full pages, offset is 40 and
     * the next request starts at 40.
     */
    int offset = 0;

    @ViewInject(R.id.seekBar)
    private SeekBar seekBar;

    private String formatTime(long time) {
        // A time of 0 gives an empty label instead of a formatted time.
        return 0 == time ? "" : dateFormat.format(new Date(time));
    }


    void showVoices(List<CheckVoice> vs) {
        // A null or empty list is ignored, so the list on screen keeps its earlier rows.
        if (vs != null && vs.size() > 0) {
            // The first non-empty call creates the adapter. Later calls hand the list to the
            // existing adapter and tell it to redraw.
            if (adapter == null) {
                adapter = new VoiceListAdapter(CheckAudioActivity.this, vs);
                listView.setAdapter(adapter);
            } else {
                adapter.setVoices(vs);
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Both the header and footer animations are ended, because either a pull-down or a scroll load
     * may have started this request.
     */
    final void finishRefresh(boolean hasMoreData) {
        pullListView.onPullDownRefreshComplete();
        pullListView.onPullUpRefreshComplete();
        LogUtil.logDebug(CheckAudioActivity.class, "是否还有更多数据：" + hasMoreData);
        pullListView.setHasMoreData(hasMoreData);
    }

    private void setupViews() {
        setupTitle();
        setupListView();
        requestVoices();
    }


    /**
     * 设置标题，返回按钮等等
     */
    private void setupTitle() {

        titleView.setTitle("羊城检察音频");
        titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new AudioBackClickListener(this), null);
    }


    private void setupListView() {
        pullListView = (PullToRefreshListView) findViewById(R.id.voice_listView_demo_pulltorefresh);
        listView = pullListView.getRefreshableView();
        // Paging from the bottom is set to scroll loading, with pull-up loading turned off.
        pullListView.setPullLoadEnabled(false);
        pullListView.setScrollLoadEnabled(true);

        listView.setOnItemClickListener(new AudioItemClickListener(this));

        pullListView.setOnRefreshListener(new AudioRefreshListener(this));

        // The seek bar starts disabled.
        seekBar.setEnabled(false);

        seekBar.setOnSeekBarChangeListener(new AudioSeekListener(this));

    }

    final void requestVoices() {
        Map<String, String> map = new HashMap<>();
        map.put("begin", String.valueOf(offset));
        // The page size of 20 must match the 20 in AudioDataCallback, which treats a shorter page
        // as the last one.
        map.put("max", String.valueOf(20));
        LogUtil.logDebug(CheckAudioActivity.class, "上拉刷新的开始位置：" + offset);
        listRequest = new ListRequest(this, ApiConfig.videoListUrl, map, new CheckVoiceListType(this), new AudioDataCallback(this), new AudioLoadCallback(this));
    }


    final void updateRefreshTime() {
        String label = formatTime(System.currentTimeMillis());
        pullListView.setLastUpdatedLabel(label);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(R.layout.check_audio_layout, null);
        bindTabs(rootView, 1, -1);
        setContentView(rootView);
        // The injection must come after setContentView so the annotated fields can find their
        // views. It must also come before setupViews, which uses titleView and seekBar.
        ViewUtils.inject(this);
        this.setupViews();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the activity through the app's activity stack and stops the shared
                // player. super.onKeyDown is still called afterwards.
                App.getAppInstance().getActivityStack().finishActivity(this);
                if (VoiceListAdapter.audioPlayer != null) {
                    VoiceListAdapter.audioPlayer.stop();
                    VoiceListAdapter.audioPlayer = null;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped and the player cleared whenever the screen is paused, so audio does
        // not keep playing after the user leaves. Returning to the screen does not resume it.
        if (VoiceListAdapter.audioPlayer != null) {
            VoiceListAdapter.audioPlayer.stop();
            VoiceListAdapter.audioPlayer = null;
        }
    }
}
