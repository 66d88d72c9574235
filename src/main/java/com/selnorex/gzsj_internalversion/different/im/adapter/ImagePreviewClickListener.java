/*
 * Opens ImagePreviewActivity from the adapter's context for a tapped chat image, with the
 * adapter's imagePath as the "path" extra. The path is read from that shared field at tap time,
 * not fixed when the listener was created.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

import android.content.Intent;
import android.view.View;

import com.selnorex.gzsj_internalversion.common.view.ImagePreviewActivity;

class ImagePreviewClickListener implements View.OnClickListener {
    final ChatMessageAdapter2 adapter;

    ImagePreviewClickListener(ChatMessageAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ImagePreviewActivity.class);
        intent.putExtra("path", adapter.imagePath);
        adapter.context.startActivity(intent);
    }
}
