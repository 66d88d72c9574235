/*
 * Turns countdown messages into button text on the main thread. Message 1 shows the base label
 * followed by countdownSeconds and "秒)"; for example, 42 seconds left gives the label plus "42秒)".
 * Message 2 restores the idle label, choosing the get-again text when codeSent is true and the
 * normal text otherwise. Other message codes are ignored.
 */
package com.selnorex.gzsj_internalversion.different.login;

import android.os.Handler;
import android.os.Message;

import com.selnorex.gzsj_internalversion.R;

class CountdownHandler extends Handler{
    final FistLoginToMSGValidationActivity activity;

    CountdownHandler(FistLoginToMSGValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.getCodeButton.setText(activity.getResources().getString(R.string
                        .forget_password_getverificationcode_onclick)
                        + activity.countdownSeconds+"秒)");
                break;

            case 2:
                if(activity.codeSent){
                    activity.getCodeButton.setText(activity.getResources().getString(R.string.forget_password_regetverficationcode));
                }else {
                    activity.getCodeButton.setText(activity.getResources().getString(R.string.forget_password_getverificationcode_normal));
                }
                break;

            default:
                break;
        }
    }
}
