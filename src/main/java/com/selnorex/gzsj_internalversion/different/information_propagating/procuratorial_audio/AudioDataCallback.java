/*
 * Merges one page of audio results into the activity's list and updates the paging state. An empty
 * or null page marks the end of the data. Otherwise a full page of 20 means more data remains, a
 * pull-down replaces the list and a scroll load appends to it. offset then grows by the page size
 * before the refresh animations end.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.request.ListSuccessCallback;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.bean.CheckVoice;

import java.util.ArrayList;
import java.util.List;

class AudioDataCallback implements ListSuccessCallback {
    final CheckAudioActivity activity;

    AudioDataCallback(CheckAudioActivity checkAudioActivity) {
        this.activity = checkAudioActivity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.newVoices = (List<CheckVoice>) result;
        // No rows means the end has been reached. voices and offset stay as they were, so the rows
        // already shown remain.
        if (activity.newVoices == null || activity.newVoices.size() <= 0) {
            CheckAudioActivity.hasMoreData = false;
            activity.finishRefresh(CheckAudioActivity.hasMoreData);
        } else {
            for (int i = 0; i < activity.newVoices.size(); i++) {
                LogUtil.logDebug(CheckAudioActivity.class, "第" + i + "条数据：" + activity.newVoices.get(i).toString());
            }

            // The 20 matches the max sent by requestVoices. For example, a page of 13 marks the
            // last page, and a page of 20 allows another request.
            if (activity.newVoices.size() < 20) {
                CheckAudioActivity.hasMoreData = false;
            } else {
                CheckAudioActivity.hasMoreData = true;
            }

            if (activity.pullDown) {
                if (activity.voices == null) {
                    activity.voices = new ArrayList<>();
                } else {
                    activity.voices.clear();
                }
                activity.voices.addAll(activity.newVoices);
            } else {
                if (activity.voices == null) activity.voices = new ArrayList<>();
                activity.voices.addAll(activity.newVoices);
            }
            activity.showVoices(activity.voices);

            //回调完要做的处理
            activity.offset += activity.newVoices.size();
            activity.newVoices.clear();
            activity.newVoices = null;
            activity.finishRefresh(CheckAudioActivity.hasMoreData);
        }
    }
}
