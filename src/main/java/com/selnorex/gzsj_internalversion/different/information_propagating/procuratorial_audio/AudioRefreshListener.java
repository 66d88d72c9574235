/*
 * Turns pull-to-refresh gestures into calls to requestVoices, first setting pullDown to say
 * whether the result replaces or extends the list.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio;

import android.widget.ListView;

import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshBase;

class AudioRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CheckAudioActivity activity;

    AudioRefreshListener(CheckAudioActivity checkAudioActivity) {
        activity = checkAudioActivity;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {

        activity.pullDown = true;
        activity.offset = 0;
        activity.pageIndex = 0;
        // With voices null and offset 0, the next result builds a fresh list from the first item.
        activity.voices = null;
        activity.requestVoices();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // offset is kept, so the request asks for the page right after the items already loaded.
        activity.pullDown = false;
        activity.requestVoices();
    }
}
