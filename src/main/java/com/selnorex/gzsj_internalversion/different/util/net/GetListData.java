/*
 * Fetches data through RequestSender and hands the result to caller-supplied callbacks while a
 * progress dialog is shown. The instance registers itself as RequestSender's DataCallback. The
 * multi-argument constructors fire a request at once, while the single-argument constructor only
 * keeps a Context for later getMoreObject calls. A reply arrives in oncallBackData, which forwards
 * it to DealWithData and closes the dialog, or in oncallBackFial, which closes the dialog and
 * forwards to DealWithFailureData. Callbacks and the dialog are instance state, so a reply always
 * goes to the callbacks stored most recently on that instance.
 */
package com.selnorex.gzsj_internalversion.different.util.net;

import android.content.Context;
import android.text.TextUtils;

import com.selnorex.gzsj_internalversion.common.http.request.DataCallback;
import com.selnorex.gzsj_internalversion.common.http.request.RequestSender;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 使用说明：请求完成后通过 DealWithData 或 DealWithFailureData 两个回调接口返回数据
 *
 * @note 此类是用户获取数据通过回调更新界面的类
 */
public class GetListData implements DataCallback {

    private String url;
    /**
     * Set only by the single-argument constructor, and getMoreObject needs it for both the dialog
     * and the RequestSender, so call getMoreObject on an instance built that way.
     */
    private Context mContext;
    /**
     * Non-null while a request is pending; each completion hides and clears it so the next request
     * builds a fresh dialog.
     */
    private MyDialog myDialog;
    private DealWithData mDealWithData;
    /**
     * Stays null when a constructor without a failure handler was used, in which case a failure
     * only closes the dialog.
     */
    private DealWithFailureData mDealWithFailureData;

    public GetListData(Context context) {
        mContext = context;
    }

    /**
     * 进行网络请求
     *
     * @param context
     * @param url                URL地址
     * @param key                Key
     * @param type               Type转型
     * @param dealWithData       DealWithData XX数据处理类
     * @param dealWithFailedData XX数据异常失败处理类
     */
    public GetListData(Context context, String url, Object key, TypeToken<?> type,
                       DealWithData dealWithData, DealWithFailureData dealWithFailedData, int condition) {
        // An empty or null url starts nothing: no dialog, no request and no callback ever fires.
        if (!TextUtils.isEmpty(url)) {
            if (myDialog == null) {
                myDialog = new MyDialog(context);
                myDialog.showProgressDialog(null, "正在加载数据，请稍候...");
            }
            mDealWithData = dealWithData;
            mDealWithFailureData = dealWithFailedData;
            new RequestSender(this, context).postObject(key, url, type, condition);
        }
    }

    /**
     * 进行网络请求
     *
     * @param context
     * @param url                URL地址
     * @param key                Key
     * @param type               Type转型
     * @param dealWithData       DealWithData XX数据处理类
     */
    public GetListData(Context context, String url, Map<String, String> key,
                       TypeToken<?> type, DealWithData dealWithData) {
        if (!TextUtils.isEmpty(url)) {
            if (myDialog == null) {
                myDialog = new MyDialog(context);
                myDialog.showProgressDialog(null, "正在加载数据，请稍候...");
            }
            mDealWithData = dealWithData;
            // No failure handler is taken here, so a failed request only dismisses the dialog.
            new RequestSender(this, context).postObject(key, url, type, 0);
        }
    }

    /**
     * 进行网络请求
     *
     * @param context
     * @param url                URL地址
     * @param key                Key
     * @param type               Type转型
     * @param dealWithData       DealWithData XX数据处理类
     * @param dealWithFailedData XX数据异常失败处理类
     */
    public GetListData(Context context, String url, Map<String, String> key, TypeToken<?> type,
                       DealWithData dealWithData, DealWithFailureData dealWithFailedData) {
        if (!TextUtils.isEmpty(url)) {
            if (myDialog == null) {
                myDialog = new MyDialog(context);
                myDialog.showProgressDialog(null, "正在加载数据，请稍候...");
            }
            mDealWithData = dealWithData;
            mDealWithFailureData = dealWithFailedData;
            // Unlike the other constructors, this one sends key through getTypedWithParams instead
            // of postObject.
            new RequestSender(this, context).getTypedWithParams(key, url, type);
        }
    }

    /**
     * 使用此类的上下文请求数据
     *
     * @param showProgressDialog
     * @param url
     * @param typeToken
     * @param mDealWithData
     * @param mDealWithFailureData
     */
    public void getMoreObject(String showProgressDialog, String url, TypeToken<?> typeToken,
                              DealWithData mDealWithData, DealWithFailureData mDealWithFailureData) {
        // The dialog is shown only for a non-empty message; if one is still open from an earlier
        // call, it keeps its old text.
        if (showProgressDialog != null && !TextUtils.isEmpty(showProgressDialog)) {
            if (myDialog == null) {
                myDialog = new MyDialog(mContext);
                myDialog.showProgressDialog(null, showProgressDialog);
            }
        }
        // These overwrite callbacks from any earlier request, so two overlapping requests on one
        // instance both report to the second pair.
        this.mDealWithData = mDealWithData;
        this.mDealWithFailureData = mDealWithFailureData;
        new RequestSender(this, mContext).getAsType(url, typeToken);
    }

    /**
     * DealWithData XX数据处理类
     *
     * @note 数据获取成功 回调接口
     */
    public interface DealWithData {
        void customDealWithData(Object object);
    }

    /**
     * DealWithFailureData XX数据异常失败处理类
     *
     * @note 数据获取失败 回调接口
     */
    public interface DealWithFailureData {
        void customDealWithFailureData(Object object);
    }

    @Override
    public void oncallBackData(boolean sucess, Object object) {
        // The sucess flag is not consulted, so every reply delivered here goes to DealWithData,
        // and the dialog closes only after that handler returns.
        if (mDealWithData != null) {
            mDealWithData.customDealWithData(object);
        }
        if (myDialog != null) {
            myDialog.hideProgressDialog();
            myDialog = null;
        }
    }

    @Override
    public void oncallBackFial(Object object) {
        // The dialog is already dismissed by the time the failure handler runs, the reverse of the
        // success path's order.
        if (myDialog != null) {
            myDialog.hideProgressDialog();
            myDialog = null;
        }
        if (mDealWithFailureData != null) {
            mDealWithFailureData.customDealWithFailureData(object);
        }
    }

    public void oncalllogin(boolean sucess) {

    }

}
