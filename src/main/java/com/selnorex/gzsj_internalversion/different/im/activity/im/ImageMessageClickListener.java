/*
 * On a tap of a chat list row, finds the image path of that row's message and opens
 * ImagePreviewActivity with the path and the message. The local image path is used first; if it is
 * empty, the text after the last "@" of the message URL is used.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.view.ImagePreviewActivity;
import com.selnorex.gzsj_internalversion.different.im.adapter.ChatHistoryAdapter;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;

class ImageMessageClickListener implements AdapterView.OnItemClickListener {

    final ChatActivity activity;

    ImageMessageClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try {
            // Needs contacterAdapter to be set. Row 0 is ignored and row p maps to message p - 1,
            // as with long presses.
            if (activity.contacterAdapter != null
                    && (position < activity.chatListView.getCount())
                    && position > 0) {
                //消息
                IMMessage img_msg = activity.chatSession
                        .getMessage(position - 1);

                String path = img_msg.getLocalImgPath();
                if (TextUtils.isEmpty(path)) {
                    String url = img_msg.getUrl();
                    if (url != null) {
                        String[] dd = url.split("@");
                        path = dd[dd.length - 1];
                    }
                }
                // A path that is null, still contains "img@", or is empty opens nothing.
                if (path == null || path.contains("img@")) {
                } else if (TextUtils.isEmpty(path)) {
                } else {
                    LogUtil.logDebug(ChatHistoryAdapter.class, "=============>图片的路径：" + path);
                    Intent viewImg = new Intent(activity,
                            ImagePreviewActivity.class);
                    viewImg.putExtra("path", path);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("img_msg",
                            img_msg);

                    viewImg.putExtras(bundle);
                    activity.startActivity(viewImg);
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
