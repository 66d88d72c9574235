package com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.request;

public interface ListFinishCallback {

    /**
     * 请求失败的回调
     */
    void onFailure(Object object);

}
