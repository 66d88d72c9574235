/*
 * Handles the forward button of TranspondActivity. When the network is usable and the input is not
 * empty, it sends the input text as a new message from the current user to the activity's partner
 * through ChatManager if imCore is connected, returns RESULT_OK and closes the screen. Otherwise
 * it shows a failure toast.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.different.im.messaging.ChatManager;

/**
 * 转发消息按钮
 */
class TranspondSendListener implements View.OnClickListener {

    final TranspondActivity activity;

    TranspondSendListener(TranspondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //判断网络是否可用
        if (activity.validateInternet()) {
            // The text is not trimmed, so input made only of spaces passes this check.
            if ("".equals(activity.inputEdit.getText().toString())) {
                //当输入框的值为空的时候返回错误
                Toast.makeText(activity, "不能为空", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // When the IM connection is down, nothing is sent and the activity stays open.
                    if (activity.imCore.isConnected()) {
                        // 转发给新的联系人：以当前用户的名义、当前时间发送输入框中的内容
                        String me = activity.username.split("@")[0];
                        activity.message.setSender(me);
                        activity.message.setJid(me);
                        activity.message.setReceiver(activity.partnerId);
                        activity.message.setContent(activity.inputEdit.getText().toString());
                        activity.message.setDate(System.currentTimeMillis());
                        activity.message.setObjId(null);
                        activity.message.setObjType(null);
                        //发送消息
                        ChatManager.getInstance().sendMessage(activity,
                                activity.message);
                        activity.setResult(Activity.RESULT_OK);
                        ToastUtil.showToast("已发送", activity.context);
                        activity.finish();
                    } else {
                        ToastUtil.showToast("发送失败！", activity.context);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("发送失败！", activity.context);
                }
                // Runs after both send paths and after a caught exception, but never when the
                // input is empty.
                activity.scrollToLatest();
            }
        }
    }

}
