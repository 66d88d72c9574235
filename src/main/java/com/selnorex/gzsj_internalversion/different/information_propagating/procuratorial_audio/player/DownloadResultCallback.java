/*
 * Single callback that receives the downloaded file's local path, typed as Object, so implementers
 * cast it.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.player;

public interface DownloadResultCallback {
    void onDownloaded(Object localPath);
}
