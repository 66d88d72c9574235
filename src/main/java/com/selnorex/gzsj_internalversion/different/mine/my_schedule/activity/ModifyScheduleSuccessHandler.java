/*
 * Handles the server reply to a schedule update. It first re-enables the confirm button, then
 * reads the reply as a ResponseResult with Schedule data and shows the server's message. Status 1
 * links the dialog button to ModifyScheduleSuccessDoneListener, which returns to the list with the
 * updated schedule; other statuses link it to a listener that does nothing.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean.Schedule;
import com.selnorex.gzsj_internalversion.different.util.net.SendBean;

class ModifyScheduleSuccessHandler implements SendBean.DealWithSuccessData {
        final Modify_Schedule_Activity activity;

        ModifyScheduleSuccessHandler(Modify_Schedule_Activity activity) {this.activity = activity;}

        @Override
        public void customDealWithData(Object o) {
                // Re-enabled before the casts, so the button is clickable again even if handling
                // the reply throws.
                activity.sureButton.setClickable(true);
                ResponseResult result = (ResponseResult) o;
                Schedule schedule = (Schedule) result.getData();
                LogUtil.logDebug(Add_Shedule_Activity.class, "修改日程：" + schedule.toString());
                MyDialog dialog = new MyDialog(activity.context);
                // Only status 1 means the update was accepted; otherwise the user stays on the
                // modify screen after the alert.
                if (result.getStatus() == 1) {
                        dialog.showAlertDialog("温馨提示：", result.getMessage(),
                                        new ModifyScheduleSuccessDoneListener(this, schedule));
                } else {
                        dialog.showAlertDialog("温馨提示：", result.getMessage(),
                                        new ModifyScheduleSuccessCancelListener(this));
                }
        }

}
