/*
 * Opens ImagePreviewActivity from the adapter's context for a tapped chat image, with the path of
 * the row it was created for as the "path" extra, which the preview reads with its flag set.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

import android.content.Intent;
import android.view.View;

import com.selnorex.gzsj_internalversion.common.view.ImagePreviewActivity;

class ImagePreviewClickListener implements View.OnClickListener {
    final ChatMessageAdapter2 adapter;
    final String path;

    ImagePreviewClickListener(ChatMessageAdapter2 adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.ISCOMEFORMRCC, true);
        intent.putExtra("path", path);
        adapter.context.startActivity(intent);
    }
}
