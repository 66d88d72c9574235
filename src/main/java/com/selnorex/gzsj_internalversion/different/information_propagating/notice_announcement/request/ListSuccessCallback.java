package com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.request;

public interface ListSuccessCallback {

    /**
     * 请求成功的回调
     */
    void onSuccess(Object object);

}
