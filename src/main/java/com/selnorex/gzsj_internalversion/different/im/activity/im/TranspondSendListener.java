/*
 * Handles the forward button of TranspondActivity. When the network is usable and the input is not
 * empty, it sends the activity's prepared message through ChatManager if imCore reports isSent,
 * returns RESULT_OK and closes the screen. Otherwise it shows a failure toast.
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
                    // When isSent is false, nothing is sent and the activity stays open.
                    if (activity.imCore.isSent()) {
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
                }
                // Runs after both send paths and after a caught exception, but never when the
                // input is empty.
                activity.scrollToLatest();
            }
        }
    }

}
