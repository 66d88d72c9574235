package com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.request;

import android.content.Context;
import android.text.TextUtils;

import com.selnorex.gzsj_internalversion.common.http.request.DataCallback;
import com.selnorex.gzsj_internalversion.common.http.request.RequestSender;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 功能说明：加载文章列表的请求
 */
public class ListRequest implements DataCallback {

    private ListFinishCallback failureCallback;

    private ListSuccessCallback successCallback;

    private MyDialog dialog;

    public ListRequest(Context context, String url, Map<String, String> requestParam,
                       TypeToken token, ListSuccessCallback successCallback, ListFinishCallback
                               loadCompleteCallback) {
        if (!TextUtils.isEmpty(url)) {
            if (dialog == null) {
                dialog = new MyDialog(context);
                dialog.showProgressDialog(null, "正在加载数据，请稍候...");
            }
            this.successCallback = successCallback;
            this.failureCallback = loadCompleteCallback;
            RequestSender sender = new RequestSender(this, context);
            sender.getTypedWithParams(requestParam, url, token);
        }
    }

    @Override
    public void oncallBackData(boolean isJson, Object object) {
        if (dialog != null) {
            dialog.hideProgressDialog();
            dialog = null;
        }
        if (successCallback != null) {
            successCallback.onSuccess(object);
        }
    }

    @Override
    public void oncallBackFial(Object object) {
        if (dialog != null) {
            dialog.hideProgressDialog();
            dialog = null;
        }
        if (failureCallback != null) {
            failureCallback.onFailure(object);
        }
    }

}
