/*
 * Downloads all contacts: the constructor sends an async GET for the given type, and this object
 * receives the reply. A non-empty user list is passed to writeData for storage. closeDialog is
 * then told to close the progress dialog and the elapsed time is logged. A failed request only
 * closes the dialog and shows a toast.
 */
package com.selnorex.gzsj_internalversion.different.im.util;

import android.content.Context;
import android.text.TextUtils;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.http.request.DataCallback;
import com.selnorex.gzsj_internalversion.common.http.request.RequestSender;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GetAllContacterFromOPF implements DataCallback {

    /**
     * Callback that receives the non-empty contact list downloaded by GetAllContacterFromOPF for
     * storage.
     * 
     * 直接写入数据库
     * 
     */
    public interface WriteData{
        public void  writeDataToDB(List<User> userList);
    }

    /**
     * Callback that GetAllContacterFromOPF invokes to close its progress dialog.
     * 
     * 关闭对话框的方法
     * 
     */
    public interface CloseDialog{
        public void closeProgressDialog();
    }

    private Context context;
    private long startTime;
    private WriteData writeData;
    private CloseDialog closeDialog;

    public GetAllContacterFromOPF(Context context, String url,
                                  TypeToken typeToken, WriteData writeData,
                                  CloseDialog closeDialog) {
        this.context = context;

        // With an empty url no request is sent and startTime stays 0.
        if (!TextUtils.isEmpty(url)) {
            new RequestSender(this, context).getAsType(url, typeToken);
            startTime = System.currentTimeMillis();
        }

        this.writeData = writeData;
        this.closeDialog = closeDialog;
    }

    @Override
    public void oncallBackData(boolean isSuccess, Object obj) {
        List<User> userList;
        try {
            userList = (List<User>) obj;
            if (userList != null && userList.size() > 0) {
                if (writeData != null) {
                    writeData.writeDataToDB(userList);
                }
            } else {
                LogUtil.logDebug(GetAllContacterFromOPF.class, "联系人有：0");
            }
        } catch (Exception e) {
            // Reached when obj is not a List, for example a String error message from the request,
            // which is then shown as the toast.
            if (obj instanceof String) {
                ToastUtil.showToast((String) obj, context);
            } else {
                LogUtil.logDebug(GetAllContacterFromOPF.class, String.valueOf(e));
            }
        }

        if (closeDialog != null) {
            closeDialog.closeProgressDialog();
        }
        // startTime is reused to hold the elapsed milliseconds since the request was sent.
        startTime = System.currentTimeMillis() - startTime;
        LogUtil.logDebug(GetAllContacterFromOPF.class, "==============》整个下载通讯录消耗的时间：" + startTime);
    }

    @Override
    public void oncallBackFial(Object obj) {
        if (closeDialog != null) {
            closeDialog.closeProgressDialog();
        }
        ToastUtil.showToast("初始化失败!", context);
    }

}
