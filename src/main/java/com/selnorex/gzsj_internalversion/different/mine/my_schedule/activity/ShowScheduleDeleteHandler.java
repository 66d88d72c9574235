/*
 * Called once a schedule has been deleted. It takes the result as the deleted Schedule, logs it,
 * and shows a fixed success alert whose button runs ShowScheduleDeleteDoneListener with that
 * schedule.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean.Schedule;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.utils.OnDeleteListener;

class ShowScheduleDeleteHandler implements OnDeleteListener {
        final Show_Schedule_Activity activity;

        ShowScheduleDeleteHandler(Show_Schedule_Activity activity) {this.activity = activity;}

        @Override
        public void onResult(Object o) {
                // Assumes the caller passes a Schedule; there is no status check, so reaching this
                // method is treated as a successful delete.
                Schedule schedule = (Schedule) o;
                LogUtil.logDebug(Add_Shedule_Activity.class, "已删除的日程：" + schedule.toString());
                MyDialog dialog = new MyDialog(activity.context);
                dialog.showAlertDialog("温馨提示：", "成功删除日程！",
                                new ShowScheduleDeleteDoneListener(this, schedule));
        }
}
