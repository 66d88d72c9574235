/*
 * Handles a failed add-schedule request. The failure object is taken as a message string, the
 * confirm button is made clickable again and the message is shown as an alert.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.different.util.net.SendBean;

class AddScheduleFailHandler implements SendBean.DealWithFailData {
        final Add_Shedule_Activity activity;

        AddScheduleFailHandler(Add_Shedule_Activity activity) {this.activity = activity;}

        @Override
        public void customDealWithData(Object o) {
                String message = (String) o;
                // Re-enabled so the user can submit again after the failure.
                activity.sureButton.setClickable(true);
                ToastUtil.showAlert(message, activity.context);
        }
}
