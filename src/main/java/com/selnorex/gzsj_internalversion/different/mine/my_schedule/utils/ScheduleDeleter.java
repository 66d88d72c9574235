/*
 * Sends a schedule-deletion GET request as soon as it is constructed and shows a progress dialog
 * while the request runs. It passes itself to a RequestSender as the DataCallback, so the outcome
 * comes back through oncallBackData or oncallBackFial. Both paths close and drop the dialog, and
 * only a successful result is passed on to the OnDeleteListener.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selnorex.gzsj_internalversion.common.http.request.DataCallback;
import com.selnorex.gzsj_internalversion.common.http.request.RequestSender;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;

import java.util.Map;

/**
 * Description：类描述: 删除日程的请求，请求期间显示进度框，成功后将数据回传出去
 */
public class ScheduleDeleter implements DataCallback {

    private OnDeleteListener callback;
    private Context context;
    private MyDialog progressDialog;

    public ScheduleDeleter(Context context,Map<String,String> params,String URL,Class clazz,OnDeleteListener onDeleteListener){
        this.context = context;
        // An empty or null URL makes the constructor do nothing at all: no dialog is shown, no
        // listener is stored and no request is sent.
        if (!TextUtils.isEmpty(URL)){
            if (progressDialog == null){
                progressDialog = new MyDialog(context);
                progressDialog.showProgressDialog(null, "正在删除日程，请稍候...");
            }
            callback = onDeleteListener;
            new RequestSender(this,context).getWithParams(params, URL,clazz);
        }
    }

    @Override
    public void oncallBackData(boolean isSuccess,Object data) {
        if (progressDialog != null){
            progressDialog.hideProgressDialog();
            progressDialog = null;
        }
        if (isSuccess && callback != null){
            callback.onResult(data);
        }
    }

    @Override
    public void oncallBackFial(Object data) {
        if (progressDialog != null){
            progressDialog.hideProgressDialog();
            progressDialog = null;
        }
    }
}
