/*
 * Handles the reply to a clerk-list request. On status 1 it treats the data as an ArrayList of
 * Clerk and logs each clerk; on any other status it logs the message and status. The start and
 * progress callbacks do nothing.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.utils;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean.Clerk;
import com.selnorex.pad.store.IProgressEmployer;
import com.selnorex.pad.store.IResult;
import com.selnorex.pad.store.Result;

import java.util.ArrayList;

public class ClerkDecorator implements IProgressEmployer {

    @Override
    public void onProgress(long arg0, long arg1, Result result) {
    }

    @Override
    public void onResponsed(IResult result) {
        if (result.getStatus() == 1) {

            if (result.getData() != null) {

                // The cast assumes the request was set up to return Clerk elements.
                for (Clerk clerk : (ArrayList<Clerk>) result.getData()) {

                    LogUtil.logDebug(ClerkDecorator.class,"======>" + clerk.toString());
                }
            }

        } else {
            LogUtil.logDebug(ClerkDecorator.class, "result.getMessage()---->" + result.getMessage() + ",result.getStatus()"
                    + result.getStatus());

        }
    }

    @Override
    public void onStart(Result result) {

    }
}
