/*
 * Dialog action used when the add reply has a status other than 1; done is empty, so closing the
 * alert keeps the user on the add screen.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import com.selnorex.gzsj_internalversion.common.view.MyDialog;

class AddScheduleSuccessCancelListener implements MyDialog.DoneInAlertDialogPoritiveButton {
        final AddScheduleSuccessHandler handler;

        AddScheduleSuccessCancelListener(AddScheduleSuccessHandler handler) {this.handler=handler;}
        @Override
        public void done() {

        }
}
