/*
 * Uploads a Serializable object through RequestSender.postSerializable and reports the outcome to
 * caller-supplied callbacks behind a progress dialog. The three uploading constructors differ only
 * in dialog text, whether a failure handler is kept, and the third integer passed to
 * postSerializable, and each sends only when url is non-empty. A successful reply goes to
 * DealWithSuccessData. An unsuccessful one is shown as an alert for a few statuses. A failed
 * request goes to DealWithFailData. Both completion methods hide and clear the dialog before doing
 * anything else.
 */
package com.selnorex.gzsj_internalversion.different.util.net;

import android.content.Context;
import android.text.TextUtils;

import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.http.request.DataCallback;
import com.selnorex.gzsj_internalversion.common.http.request.RequestSender;
import com.selnorex.gzsj_internalversion.common.http.result.ResponseResult;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;

import java.io.Serializable;

/**
 * 服务器操作扩展类（目前只支持将实体对象序列化网络上传）
 * <p>
 */
public class SendBean implements DataCallback {

    private Context mContext;
    private DealWithSuccessData mDealWithData;// 数据可用回调
    private DealWithFailData mDealWithFailData;// 数据不可用回调
    /**
     * Cleared on every completion so the next request on this instance opens a new dialog.
     */
    private MyDialog myDialog;

    public SendBean(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 显示进度对话框并设置回调（不发送请求）
     *
     * @param url             url地址
     * @param obejct          key
     * @param decoder         gson解决
     * @param sucessCallback  类中继承DealWithData接口的回调类
     * @param faliedCallback  类中继承DealWithFailData接口的回调类
     * @param ProgressDialog  网络请求过程中对话框内容
     *                        <p>
     */
    public void sendObjectAndDecoderObject(String ProgressDialog, String url, Serializable obejct,
                                           int connection, Class<?> decoder, int Condition, DealWithSuccessData sucessCallback,
                                           DealWithFailData faliedCallback) {
        // Reuses a dialog that is still open, which then keeps its earlier text instead of
        // ProgressDialog.
        if (myDialog == null) {
            myDialog = new MyDialog(mContext);
            myDialog.showProgressDialog(null, ProgressDialog);
        }
        // A null argument leaves any earlier callback in place rather than clearing it.
        if (sucessCallback != null) {
            this.mDealWithData = sucessCallback;
        }
        if (faliedCallback != null) {
            this.mDealWithFailData = faliedCallback;
        }
    }

    /**
     * 上传请求
     *
     * @param url 地址
     * @param obj 上传的对象
     */
    public SendBean(Context mContext, String url, Serializable obj, Class<?> clc, DealWithSuccessData mCallback) {
        this.mContext = mContext;
        if (!TextUtils.isEmpty(url)) {
            if (myDialog == null) {
                myDialog = new MyDialog(mContext);
                // This text is fixed here and in the next constructor; only the constructor taking
                // info lets the caller choose it.
                myDialog.showProgressDialog(null, "正在新建日程，请稍后...");
            }
            // No failure handler is stored, so a failed request on this instance just closes the
            // dialog.
            this.mDealWithData = mCallback;
            new RequestSender(this, mContext).postSerializable(url, obj,
                    4, clc, 3);
        }
    }


    /**
     * 上传请求
     *
     * @param url 地址
     * @param obj 上传的对象
     */
    public SendBean(Context mContext, String url, Serializable obj, Class<?> clc, DealWithSuccessData mCallback,
                    DealWithFailData mFailedCallback) {
        this.mContext = mContext;
        if (!TextUtils.isEmpty(url)) {
            if (myDialog == null) {
                myDialog = new MyDialog(mContext);
                myDialog.showProgressDialog(null, "正在新建日程，请稍候...");
            }
            this.mDealWithData = mCallback;
            this.mDealWithFailData = mFailedCallback;
            new RequestSender(this, mContext).postSerializable(url, obj,
                    4, clc, 3);
        }
    }


    /**
     * 上传请求
     *
     * @param url 地址
     * @param obj 上传的对象
     */
    public SendBean(Context mContext, String url, Serializable obj, Class<?> clc,
                    String info, DealWithSuccessData mCallback, DealWithFailData mFailed) {
        this.mContext = mContext;
        if (!TextUtils.isEmpty(url)) {
            if (myDialog == null) {
                myDialog = new MyDialog(mContext);
                myDialog.showProgressDialog(null, info);
            }
            this.mDealWithData = mCallback;
            this.mDealWithFailData = mFailed;
            // Passes 0 where the other two constructors pass 4; the remaining postSerializable
            // arguments match theirs.
            new RequestSender(this, mContext).postSerializable(url, obj,
                    0, clc, 3);
        }
    }


    /**
     * DealWithSucessData XX数据处理类
     *
     * @note 数据获取成功 回调接口
     */
    public interface DealWithSuccessData {
        void customDealWithData(Object object);
    }

    /**
     * DealWithFailData XX数据异常失败处理类
     *
     * @note 数据获取失败 回调接口
     */
    public interface DealWithFailData {
        /**
         * Shares its method name and signature with DealWithSuccessData, so a class implementing
         * both interfaces has one method serving success and failure alike.
         */
        void customDealWithData(Object object);
    }

    @Override
    public void oncallBackData(boolean sucess, Object object) {
        if (myDialog != null) {
            myDialog.hideProgressDialog();
            myDialog = null;
        }
        // A successful reply needs a success callback already set, through an uploading
        // constructor or a non-null sucessCallback.
        if (sucess) {
            this.mDealWithData.customDealWithData(object);
        } else {
            // An unsuccessful reply must carry a ResponseResult. Statuses 401 to 405 show its
            // message in an alert, so a 403 shows its message, while any other status, such as
            // 500, shows nothing. DealWithFailData is never called on this path.
            ResponseResult result = (ResponseResult) object;
            if (403 == result.getStatus()) {
                ToastUtil.showAlert(result.getMessage(), mContext);
            } else if (401 == result.getStatus()) {
                ToastUtil.showAlert(result.getMessage(), mContext);
            } else if (402 == result.getStatus()) {
                ToastUtil.showAlert(result.getMessage(), mContext);
            } else if (404 == result.getStatus()) {
                ToastUtil.showAlert(result.getMessage(), mContext);
            } else if (405 == result.getStatus()) {
                ToastUtil.showAlert(result.getMessage(), mContext);
            }
        }
    }

    @Override
    public void oncallBackFial(Object object) {
        if (myDialog != null) {
            myDialog.hideProgressDialog();
            myDialog = null;
        }
        // Only this method reaches the failure handler; with none set, the dialog is simply
        // closed.
        if (mDealWithFailData != null) {
            mDealWithFailData.customDealWithData(object);
        }
    }

    public void oncalllogin(boolean sucess) {

    }
}
