/*
 * Sends one HTTP request for list data and hands the result back to the caller. A constructor
 * shows a progress dialog, registers this object as the RequestSender callback and starts the
 * request, so creating an instance is what sends it. The result returns through oncallBackData or
 * oncallBackFial. Both close the dialog, then pass the object to the caller's DealWithData handler
 * or to the optional FialDealWithData handler.
 */
package com.selnorex.gzsj_internalversion.different.util;

import android.content.Context;
import android.text.TextUtils;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.http.request.DataCallback;
import com.selnorex.gzsj_internalversion.common.http.request.RequestSender;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * @ClassName: GetListViewData
 * @Description: 获得ListView的数据
 */
public class GetListViewData implements DataCallback {
    private DealWithData mDealWithData;
    private FialDealWithData mFialDealWithData;
    private MyDialog myDialog;


	/**
	 * @param [参数]
	 *            context 上下文  paramsMap 参数集合
	 *            StrUrl  URL
	 * */
	public GetListViewData(Context context, Map<String, String> paramsMap,
                           String StrUrl, TypeToken<?> typeToken, DealWithData mDealWithData) {
		// An empty or null URL makes the constructor do nothing: no dialog, no request, and no
		// handler is stored.
		if (!TextUtils.isEmpty(StrUrl)) {
			if (myDialog == null) {
				myDialog = new MyDialog(context);
				myDialog.showProgressDialog(null, "正在加载数据，请稍后...");
			}
			// The handler is stored before the request starts because the success callback reads
			// it.
			this.mDealWithData = mDealWithData;
			RequestSender requester = new RequestSender(this, context);
			requester.getTypedWithParams(paramsMap, StrUrl, typeToken);
		}

	}

    /**
     *
     * @param context 上下文  paramsMap 参数集合 StrUrl  URL
     * @param mFialDealWithData
     */
	public GetListViewData(Context context, Map<String, String> paramsMap,
                           String StrUrl, TypeToken<?> typeToken, DealWithData mDealWithData, FialDealWithData mFialDealWithData) {
		if (!TextUtils.isEmpty(StrUrl)) {
			if (myDialog == null) {
				myDialog = new MyDialog(context);
				myDialog.showProgressDialog(null, "正在加载数据，请稍后...");
			}
			this.mDealWithData = mDealWithData;
			this.mFialDealWithData = mFialDealWithData;
			RequestSender requester = new RequestSender(this, context);
			requester.getTypedWithParams(paramsMap, StrUrl, typeToken);
		}
	}

	@Override
	public void oncallBackData(boolean isSuccess, Object object) {
        // The dialog is hidden and nulled, so a second callback finds null and skips it.
        if(myDialog != null) {
            myDialog.hideProgressDialog();
            myDialog = null;
        }
		// A false flag passes nothing on; on success mDealWithData must be non-null.
		if (isSuccess) {
			mDealWithData.customDealWithData(object);
		}
	}

	public void oncalllogin(boolean login) {
	}
	@Override
	public void oncallBackFial(Object object) {
        if(myDialog != null) {
            myDialog.hideProgressDialog();
            myDialog = null;
        }
        // The failure object is cast to String for logging, so any other type throws before the
        // failure handler runs.
        LogUtil.log(GetListViewData.class, (String) object);
        // The five-argument constructor leaves this handler null, so its failures are only logged.
        if(mFialDealWithData != null){
            mFialDealWithData.customFialDealWithData(object);
        }
	}

    public interface DealWithData {
        public void customDealWithData(Object object);
    }

    public interface FialDealWithData {
        public void customFialDealWithData(Object object);
    }
}
