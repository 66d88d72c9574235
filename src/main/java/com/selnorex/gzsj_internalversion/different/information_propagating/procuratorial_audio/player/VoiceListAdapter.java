/*
 * Supplies list rows for voice records, showing each title and creation time, and routes play
 * button taps into the shared AudioPlayer. The AudioPlayer reference and the playing position are
 * static, so every adapter instance shares them. playVoice compares the tapped position with
 * playingPosition to choose between first play, pause, resume and switching rows.
 * PlayClickListener records playingPosition after each tap.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.dao.audio.CheckVoiceDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.bean.CheckVoice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VoiceListAdapter extends BaseAdapter{
    private List<CheckVoice> voices;
    Context context;
    /**
     * Null until the first playVoice call, which sets it to the AudioPlayer singleton.
     */
    public static AudioPlayer audioPlayer;
    private SimpleDateFormat dateFormat;//格式化日期
    /**
     * Holds only the year, month and day part of the current time, with its trailing 日. It is
     * fixed when the adapter is built and is not refreshed afterwards.
     */
    private String today;//今天的日期
    private boolean bo = false;
    private static int position=0;//列表项的位置
    CheckVoice selectedVoice;
    CheckVoiceDao voiceStore;
    /**
     * Starts at 0. A first tap on any row takes the audioPlayer == null branch instead of this
     * comparison.
     */
    static int playingPosition = 0;//记录当前正在播放列表项的位置

    public VoiceListAdapter(Context context, List<CheckVoice> voices) {
        this.context = context;
        this.voices = voices;
        //初始化日期格式
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        }
        //显示当前日期
        today = dateFormat.format(new Date());
        // With the pattern yyyy年MM月dd日 HH:mm, the date part is 4+1+2+1+2+1 = 11 characters.
        // substring(0, 11) keeps that part and drops the space and the time.
        today = today.substring(0, 11);
        LogUtil.logDebug(VoiceListAdapter.class, "今天是："+today);


    }

    /**
     * 播放音频
     */
    void playVoice(ViewHolder holder, CheckVoice voice, int position) {
        // First play ever: fetches the singleton and starts the tapped row with no position check.
        if (audioPlayer == null) {
            audioPlayer = AudioPlayer.getInstance(context);
            audioPlayer.play(holder, voice.getLocalPath());
        } else {
            // Same row tapped again toggles between pause and resume.
            if (playingPosition == position) {
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                } else {
                    audioPlayer.play(holder, voice.getLocalPath());
                }
            } else {
                LogUtil.logDebug(VoiceListAdapter.class, "位置不同");
                // Different row: pause and release drop the old player and reset the old row's
                // button. play then creates a new player bound to the new holder.
                audioPlayer.pause();
                audioPlayer.release();
                audioPlayer.play(holder, voice.getLocalPath());
            }
        }
    }

    public void setVoices(List<CheckVoice> voices) {
        this.voices = voices;
    }

    @Override
    public int getCount() {
        return voices.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        this.position = position;
        // A fresh holder is built on each call, but the tagged one replaces it when a recycled
        // view is passed in.
        ViewHolder holder = new ViewHolder(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.check_audio_listview_item, null);
            holder.playButton  = (ImageButton) view.findViewById(R.id.checkVoiceImg);//播放按钮
            holder.progressText = (TextView) view.findViewById(R.id.checkvoice_progress);//播放进度的文本
            holder.maxProgressText = (TextView) view.findViewById(R.id.checkvoice_max_progress);
            holder.titleText = (TextView) view.findViewById(R.id.checkVoiceTital);//音频名称
            holder.dateText = (TextView) view.findViewById(R.id.checkVoiceDate);//音频的生成时间
            holder.seekBar  = (SeekBar) view.findViewById(R.id.checkvoice_seekbar);//拖动条
            view.setTag(holder);

        }

        final CheckVoice voice = voices.get(position);
        holder.titleText.setText(voice.getVideoName());
        LogUtil.logDebug(VoiceListAdapter.class, "原始时间："+voice.getCreateDate());
        if (dateFormat == null) {//判断日期格式类是否生成，未生成则实例化日期格式类
            dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        }
        LogUtil.logDebug(VoiceListAdapter.class, "格式化后的时间："+dateFormat.format(voice.getCreateDate()));
        String date = dateFormat.format(voice.getCreateDate());
        //判断当前日期是为今天，是否显示具体时间
        if (today.equals(date.substring(0, 11))) {
            // Index 11 is the space, so substring(12, 17) yields the five characters HH:mm: two
            // hour digits, a colon and two minute digits.
            holder.dateText.setText(date.substring(12, 17));
        } else {
            holder.dateText.setText(date);
        }
        //播放/暂停按钮的点击监听器
        holder.playButton.setOnClickListener(new PlayClickListener(this, voice, holder, position));
        return view;
    }

}
