/*
 * Turns the server's reply to a posted text message into a call on the caller's SentCallback. It
 * forwards start and progress events and sets IMManager.connecting while the request runs. On
 * success it rebuilds an IMMessage from the sent fields plus the server-issued id and timestamp. A
 * reply status of 0, a network failure or an unparsable reply ends in onFailure with a Result;
 * otherwise onSuccess receives the message.
 */
package com.selnorex.gzsj_internalversion.im;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.SentCallback;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SendMessageCallback extends RequestCallBack<String> {

        final IMManager sendActionManager;

        final SentCallback callback;


        /**
         * The sent fields are kept here because the message is rebuilt from them; the reply
         * supplies only the id and timestamp.
         */
        final String senderId;

        final String receiverId;

        final String content;

        SendMessageCallback(IMManager sendActionManager, SentCallback callback, String receiverId, String senderId, String content) {
            super();
            this.sendActionManager = sendActionManager;
            this.callback = callback;
            this.receiverId = receiverId;
            this.senderId = senderId;
            this.content =  content;
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            this.callback.onLoadIng(total,current,isUploading);
        }

        @Override
        public void onStart() {
            // Shares the connecting flag with register. While a send runs, register skips its
            // request unless the last connect failed, and watch2 skips fetching.
            sendActionManager.connecting = true;
            LogUtil.logDebug(IMManager.class," ===================>发送消息 :"+getRequestUrl());
            this.callback.onStart();
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            sendActionManager.connecting = false;
            error.printStackTrace();
            LogUtil.logDebug(IMManager.class,"===================>发送消息失败,msg为："+msg);

            // A network failure carries status 0, a fixed message and the xUtils exception code.
            Result ts = new Result();
            ts.setStatus(0);
            ts.setMessage("网络错误");
            ts.setErrorCode(error.getExceptionCode());
            this.callback.onFailure(ts);
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            sendActionManager.connecting = false;
            LogUtil.logDebug(IMManager.class,"===================>成功发送消息:"+responseInfo.result);

            try {
                Result ts = new Result();

                // The reply must be a JSON object with messageID, timestamp, status and total. Any
                // missing key throws JSONException and becomes a data-error failure.
                JSONObject obj = new JSONObject(responseInfo.result);
                IMMessage message = new IMMessage();
                message.setReceiver(receiverId);
                message.setSender(senderId);
                message.setContent(content);
                message.setId(obj.getString("messageID"));

                long timestamp =  obj.getLong("timestamp");
                long currentTimestamp = System.currentTimeMillis();

                LogUtil.logDebug(IMManager.class,"rs.getTimestamp:"+timestamp+",currentTimestamp:"+currentTimestamp);
                // The later of server and local time becomes the message date, so server 2000
                // against local 1800 keeps 2000.
                if (currentTimestamp > timestamp) {
                    message.setDate(currentTimestamp);
                } else {
                    message.setDate(obj.getLong("timestamp"));
                }

                ts.setStatus(obj.getInt("status"));
                ts.setData(message);

                // total is stored only in the Result, which only the onFailure path receives.
                ts.setTotal(obj.getInt("total"));

                // Status 0 means the server rejected the message; any other value counts as
                // success.
                if (obj.getInt("status") == 0) {
                    this.callback.onFailure(ts);
                } else {
                    this.callback.onSuccess(message);
                }

            } catch (JsonSyntaxException e) {
                // Both catch branches report the same data error with status 0; other runtime
                // exceptions are not caught here.
                e.printStackTrace();
                Result ts = new Result();
                ts.setStatus(0);
                ts.setMessage("数据错误");
                this.callback.onFailure(ts);
            } catch (JSONException e) {
                e.printStackTrace();
                Result ts = new Result();
                ts.setStatus(0);
                ts.setMessage("数据错误");
                this.callback.onFailure(ts);
            }


        }
    }
