/*
 * Handles the reply to a schedule-creation request by logging only. Status 1 logs the message,
 * status and returned data; any other status logs the message and status. It keeps no state.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.utils;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.pad.store.IProgressEmployer;
import com.selnorex.pad.store.IResult;
import com.selnorex.pad.store.Result;

public class CreateSchudleUtils implements IProgressEmployer {

    @Override
    public void onProgress(long arg0, long arg1, Result result) {

    }

    @Override
    public void onResponsed(IResult result) {

        // Status 1 is the success branch, and the only one that also logs the data.
        if (result.getStatus() == 1) {

           LogUtil.logDebug(CreateSchudleUtils.class,"result.getMessage()---->" + result.getMessage() + ",result.getStatus()"
                    + result.getStatus() + "result.getData()---->" + result.getData());

        } else {
            LogUtil.logDebug(CreateSchudleUtils.class, "result.getMessage()---->" + result.getMessage() + ",result.getStatus()"
                    + result.getStatus());

        }
    }

    @Override
    public void onStart(Result result) {

    }
}
