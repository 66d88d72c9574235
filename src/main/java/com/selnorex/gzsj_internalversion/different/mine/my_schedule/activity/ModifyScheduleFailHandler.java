/*
 * Handles a failed update request. The failure object is taken as a message string, the confirm
 * button is made clickable again and the message is shown as a toast, where the add path shows an
 * alert instead.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.different.util.net.SendBean;

class ModifyScheduleFailHandler implements SendBean.DealWithFailData {
        final Modify_Schedule_Activity activity;

        ModifyScheduleFailHandler(Modify_Schedule_Activity activity) {this.activity = activity;}

        @Override
        public void customDealWithData(Object o) {
                String message = (String) o;
                // Lets the user resubmit after the failure.
                activity.sureButton.setClickable(true);
                ToastUtil.showToast(message, activity);
        }
}
