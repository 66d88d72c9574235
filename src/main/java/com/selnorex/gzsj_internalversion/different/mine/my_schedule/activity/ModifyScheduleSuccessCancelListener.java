/*
 * Dialog action used when an update reply has a status other than 1; done is empty, so closing the
 * alert keeps the user on the modify screen, where the button was already re-enabled.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import com.selnorex.gzsj_internalversion.common.view.MyDialog;

class ModifyScheduleSuccessCancelListener implements MyDialog.DoneInAlertDialogPoritiveButton {
        final ModifyScheduleSuccessHandler handler;

        ModifyScheduleSuccessCancelListener(ModifyScheduleSuccessHandler handler) {
                this.handler = handler;
        }
        @Override
        public void done() {

        }
}
