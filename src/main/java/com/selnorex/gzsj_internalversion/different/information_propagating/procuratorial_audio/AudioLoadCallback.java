/*
 * Runs when a list request finishes. It ends both refresh animations and stamps the last-updated
 * label with the current time.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio;

import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.request.ListFinishCallback;

class AudioLoadCallback implements ListFinishCallback {
    final CheckAudioActivity activity;

    AudioLoadCallback(CheckAudioActivity checkAudioActivity) {
        activity = checkAudioActivity;
    }

    @Override
    public void onFailure(Object result) {
        activity.pullListView.onPullDownRefreshComplete();
        activity.pullListView.onPullUpRefreshComplete();
        activity.updateRefreshTime();
    }
}
