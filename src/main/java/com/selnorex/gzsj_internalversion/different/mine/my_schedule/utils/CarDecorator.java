/*
 * Handles the reply to a car-list request. On status 1 it treats the data as an ArrayList of
 * GZSJCar and logs each car; on any other status it logs the message and status. The start and
 * progress callbacks do nothing.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.utils;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean.GZSJCar;
import com.selnorex.pad.store.IProgressEmployer;
import com.selnorex.pad.store.IResult;
import com.selnorex.pad.store.Result;

import java.util.ArrayList;

public class CarDecorator implements IProgressEmployer {

    @Override
    public void onProgress(long arg0, long arg1, Result result) {
    }

    @Override
    public void onResponsed(IResult result) {
        if (result.getStatus() == 1) {

            if (result.getData() != null) {

                // The cast assumes the request was set up to return GZSJCar elements.
                for (GZSJCar car :(ArrayList<GZSJCar>) result.getData()) {

                    LogUtil.logDebug(CarDecorator.class,"======>" + car.toString());
                }
            }

        } else {
            LogUtil.logDebug(CarDecorator.class,"result.getMessage()---->" + result.getMessage() + ",result.getStatus()"
                    + result.getStatus());

        }
    }

    @Override
    public void onStart(Result result) {

    }
}
