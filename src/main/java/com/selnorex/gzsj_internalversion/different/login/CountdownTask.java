/*
 * Runs on the Timer thread once per second. While the decremented count is 0 or more, the button
 * stays unclickable and message 1 shows the number. At -1 the timer is cancelled and cleared, the
 * button is enabled, the count resets to 60 and message 2 restores the label.
 */
package com.selnorex.gzsj_internalversion.different.login;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final FistLoginToMSGValidationActivity activity;

    CountdownTask(FistLoginToMSGValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        if (activity.countdownSeconds < 0) {
            if (activity.timer != null) {
                activity.timerTask.cancel();
                activity.timer.cancel();
                activity.timer = null;
            }
            activity.getCodeButton.setClickable(true);
            activity.countdownSeconds = 60;

            Message msg = new Message();
            msg.what = 2;
            activity.handler.sendMessage(msg);
        } else {
            activity.getCodeButton.setClickable(false);
            Message msg = new Message();
            msg.what = 1;
            activity.handler.sendMessage(msg);
        }
    }
}
