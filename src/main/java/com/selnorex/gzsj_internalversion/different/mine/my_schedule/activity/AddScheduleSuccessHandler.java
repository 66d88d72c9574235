/*
 * Receives the server reply after a new schedule is submitted and shows the server's message in an
 * alert. Status 1 ties the dialog button to AddScheduleSuccessDoneListener, which returns to the
 * list with the new schedule. Any other status ties it to AddScheduleSuccessCancelListener, which
 * leaves the add screen open.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean.Schedule;
import com.selnorex.gzsj_internalversion.different.util.net.SendBean;

class AddScheduleSuccessHandler implements SendBean.DealWithSuccessData {
        final Add_Shedule_Activity activity;

        AddScheduleSuccessHandler(Add_Shedule_Activity activity) {this.activity = activity;}

        @Override
        public void customDealWithData(Object o) {
                // Both casts assume SendBean passes a ResponseResult whose data is a Schedule; any
                // other type throws ClassCastException.
                ResponseResult result = (ResponseResult) o;
                Schedule schedule = (Schedule) result.getData();
                LogUtil.logDebug(Add_Shedule_Activity.class, "新增日程：" + schedule.toString());
                MyDialog dialog = new MyDialog(activity.context);
                // Only status 1 counts as created; for any other value the message is still shown,
                // but no navigation happens.
                if (result.getStatus() == 1) {
                        dialog.showAlertDialog("温馨提示：", result.getMessage(),
                                        new AddScheduleSuccessDoneListener(this, schedule));
                } else {
                        dialog.showAlertDialog("温馨提示：", result.getMessage(),
                                        new AddScheduleSuccessCancelListener(this));
                }
        }
}
