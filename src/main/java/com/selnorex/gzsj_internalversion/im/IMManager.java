/*
 * Client for a chat server that delivers messages by HTTP polling. It builds server URLs from
 * host, port and two path prefixes, posts text and image files through xUtils HttpUtils, and
 * fetches unsent and pending messages as JSON. connect takes the user from the saved login
 * preferences, registers by requesting unsent messages, then starts a PollingTask thread. The
 * register response and each watch2 fetch go through handleResponse, which parses records into
 * ActionMessage objects, remembers their ids for the next fetch and notifies every IMListener. The
 * flags connecting, connected and connectionFailed are shared with the request callbacks, which
 * set them.
 */
package com.selnorex.gzsj_internalversion.im;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.im.bean.ActionMessage;
import com.selnorex.gzsj_internalversion.im.bean.SentResult;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;
import com.selnorex.gzsj_internalversion.im.inter.IMListener;
import com.selnorex.gzsj_internalversion.im.inter.SentCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class IMManager {


	/**
	 * Default used only by the no-argument constructor; the two-argument constructor replaces host
	 * and port.
	 */
	private String host ="192.168.1.192";

	private String port ="8080";

	private String imPath ="im";

	private String filePath = "im/file";

	/**
	 * Set true by a register or send callback's onStart and false when that request completes, so
	 * it marks a request in flight.
	 */
	boolean connecting = false;

	boolean connected = false;

	/**
	 * Only the latest poll task is referenced; startPolling flags the previous one stopped before
	 * replacing it.
	 */
	private PollingTask pollTask;

	/**
	 * Copy-on-write, so a listener added during notification does not disturb the loop, which
	 * iterates a snapshot.
	 */
	private List<IMListener> listeners = new CopyOnWriteArrayList<IMListener>();

	/**
	 * Holds the later of the server timestamp and the local clock from the last parsed response.
	 */
	private long lastTimestamp;

	/**
	 * Ids from the last successfully parsed response, sent back as the ids parameter of the next
	 * message fetch.
	 */
	private List<String> pendingIds = new ArrayList<String>();


	/**
	 * User last passed to register; refreshIfStale reconnects with it.
	 */
	private String currentUser;

	public IMManager() {
	}

	public IMManager( String host, String port) {
		this.host = host;
		this.port = port;
	}

	/**
	 * Posts the text to the send URL. isGrpMsg=1 is added only for group messages; otherwise the
	 * parameter is absent. The result arrives asynchronously in SendMessageCallback, which also
	 * toggles connecting.
	 */
	public void sendMessage(String senderId, String receiverId, final String content,boolean isGrp, final SentCallback callback) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		// 添加请求参数
		params.addBodyParameter("senderId", senderId);
		params.addBodyParameter("receiverId", receiverId);
		params.addBodyParameter("content", content);
		if(isGrp)
		{
			params.addBodyParameter("isGrpMsg", "1");
		}

		LogUtil.logDebug(IMManager.class,"============>发送的消息的参数：" +
				"senderId："+senderId+",receiverId:,content:"+content+",isGrpMsg:"+isGrp);
		// 发送请求
		http.send(HttpMethod.POST,getSendUrl(senderId), params, new SendMessageCallback(this,callback,receiverId,senderId,content));

	}

	/**
	 * Uploads the file as a multipart body field named file; the outcome reaches the caller
	 * through UploadImageCallBack.
	 */
	public void sendImage(File image, final IMCallback callback) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("file", image);
		LogUtil.logDebug(IMManager.class,"sendImg()->准备上传的图片的路径："+image.getAbsolutePath());
		http.send(HttpMethod.POST, getUploadUrl(), params, new UploadImageCallBack(this,callback));
	}


	/**
	 * 连接服务器
	 *
	 * @param receiverId
	 */
	public synchronized void connect(String receiverId) {
		// The saved login user overrides the argument, so with no saved user a non-null argument
		// becomes null. A null argument throws at equals and is swallowed, in which case nothing
		// is registered and no polling starts.
		try {
			// 以当前登录的用户为准
			if(!receiverId.equals(getLoginUser()))
			{
				receiverId = getLoginUser();
			}
			register(receiverId);
			startPolling(receiverId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注册
	 * @param senderId
     */
	public synchronized void register(String senderId) {
		// currentUser is updated even when the request is skipped. The request is skipped while
		// another is in flight, unless the last attempt was flagged as failed.
		this.currentUser = senderId;
		if (connecting && !connectionFailed) {
			LogUtil.logDebug(IMManager.class,"reg()获取离线信息的接口正在执行");
			return;
		}else
		{

			HttpUtils http = new HttpUtils();
			// 60-second connect and socket timeouts. OfflineInfoCallback sets the flags and passes
			// the body to handleResponse.
			http.configTimeout(60000);
			http.configSoTimeout(60000);

			http.send(HttpMethod.GET, getUnsentUrl(senderId), new OfflineInfoCallback(this));
		}
	}


	/**
	 * Performs one message fetch, and only when no register or send is in flight and the last
	 * register succeeded. A non-empty receiver is swapped for the saved login user, as in connect.
	 */
	public synchronized void watch2(String receiverId) {
		if (!this.connecting) {
			if (!this.connected) {
				LogUtil.logDebug(IMManager.class,"watch(）->连接断开了");
			} else {

				try {
					LogUtil.logDebug(IMManager.class,"watch()->" +
							" 查询当前用户："+receiverId);
					if (!TextUtils.isEmpty(receiverId)) {
						String newReceiver = getLoginUser();
						LogUtil.logDebug(IMManager.class,"wakeUp() ->:"+newReceiver+",old User :" + receiverId);
						if(!receiverId.equals(newReceiver))
						{
							receiverId = newReceiver;
						}
					}
					String json = fetchUrl(this.buildGetMessagesUrl(receiverId, System.currentTimeMillis()), null);
					if(!TextUtils.isEmpty(json))
					{
						LogUtil.logDebug(IMManager.class,"成功获得推送的内容:\n"+
								json);
					}
					// An empty or non-JSON body makes handleResponse report an error to listeners
					// instead of throwing here.
					this.handleResponse(json);

				} catch (Exception e) {
					e.printStackTrace();
					LogUtil.logDebug(IMManager.class,"错误消息："+e.getMessage());

					// Only an exception whose message exactly equals this fixed text marks the
					// connection failed. That lets the next register go ahead even while
					// connecting is true. Other errors are only logged.
					if(e != null && !TextUtils.isEmpty(e.getMessage())
							&& "failed to connect to /203.0.113.10 (port 8080): connect failed: ENETUNREACH (Network is unreachable)".equals(e.getMessage()))
					{
						this.connectionFailed = true;
							return;
					}
				}
			}
		}

	}

	protected void notifyError(Exception e) {
		for (IMListener l : this.listeners) {
			l.onError(e);
		}
	}

	/**
	 * Listeners run on whichever thread called handleResponse.
	 */
	protected void notifyMessages(List<ActionMessage> messages) {
		for (IMListener l : this.listeners) {
			l.gotMessage(messages);
		}
	}


	/**
	 * Appends params as key=value pairs without URL-encoding and leaves a trailing &. For example,
	 * a?x=1 with {k=v} becomes a?x=1&k=v&. The body is read in the platform default charset with a
	 * newline after every line. An error status of 400 or above makes getInputStream throw an
	 * IOException.
	 */
	public String fetchUrl(String url, Map<String, String> params) throws IOException {
		LogUtil.logDebug(IMManager.class,"===========>getJson():"+url);
		if (params != null && !params.isEmpty()) {
			if (url.indexOf("?") != -1) {
				url = url + "&";
			} else {
				url = url + "?";
			}
			for (String key : params.keySet()) {
				url = url + key + "=" + params.get(key) + "&";
			}
		}
		URL u = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) u.openConnection();
		conn.setConnectTimeout(60000);
		conn.setReadTimeout(60000);
		try {
			conn.setRequestMethod("GET");

			conn.connect();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
				String l;
				String result = "";
				while ((l = reader.readLine()) != null) {
					result = result + l + "\n";
				}
				return result;
			}
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * A null or empty size falls back to s=med.
	 */
	public String buildViewUrl(String imageId, String size) {
		if (TextUtils.isEmpty(size)) {
			return "http://" + this.host + ":" + this.port + "/" + this.filePath + "/view/" + imageId + "?s=med";
		} else {
			return "http://" + this.host + ":" + this.port + "/" + this.filePath + "/view/" + imageId + "?s=" + size;
		}
	}

	/**
	 * Joins pendingIds with commas, so [a, b] gives ids=a,b and an empty list gives an empty ids
	 * value. The random hash from 0 to 9999 varies each URL. The timestamp argument is not part of
	 * the URL.
	 */
	public String buildGetMessagesUrl(String receiverId, long timestamp) {
		String ids = "";
		String comma = "";
		for (String id : this.pendingIds) {
			ids += comma + id;
			comma = ",";
		}
		int rand = (int) (Math.random() * 10000);
		return "http://" + this.host + ":" + this.port + "/" + this.imPath + "/get.json?receiverId=" + receiverId+ "&ids="+ids+"&hash="+rand;
	}

	/**
	 * senderId is not part of the URL; it travels in the POST body.
	 */
	public String getSendUrl(String senderId) {
		return "http://" + this.host + ":" + this.port + "/" + this.imPath + "/send";
	}

	public String getUnsentUrl(String receiverId) {
		int rand = (int) (Math.random() * 10000);
		return "http://" + this.host + ":" + this.port + "/" + this.imPath + "/unsent.json?receiverId=" + receiverId+"&hash="+rand;
	}

	public String getUploadUrl() {
		return "http://" + this.host + ":" + this.port + "/" + this.filePath + "/upload.do";
	}

	public void addListener(IMListener listener) {
		this.listeners.add(listener);
	}

	/**
	 * A missing timestamp or total key throws; the error goes to notifyError and pendingIds stays
	 * unchanged. The stored timestamp is the later of server and local time, so server 1000
	 * against local 1500 keeps 1500.
	 */
	protected void handleResponse(String json) {
		try {
			SentResult rs = new SentResult();

			JSONObject obj = new JSONObject(json);
			rs.setTimestamp(obj.getLong("timestamp"));
			long currentTimestamp = System.currentTimeMillis();
			LogUtil.logDebug(IMManager.class,"rs.getTimestamp:"+rs.getTimestamp()+",currentTimestamp:"+currentTimestamp);
			if (currentTimestamp > rs.getTimestamp()) {
				rs.setTimestamp(currentTimestamp);
			}

			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
			// A missing records key makes get throw, while a value that is not an array yields an
			// empty list.
			Object records = obj.get("records");
			if (records instanceof JSONArray) {
				JSONArray arr = (JSONArray) records;
				List<ActionMessage> messages = new ArrayList<ActionMessage>();
				for (int i = 0; i < arr.length(); i++) {
					JSONObject json2 = arr.getJSONObject(i);
					ActionMessage msg = gson.fromJson(json2.toString(), ActionMessage.class);
					// Copies the action and receiver from the envelope into the nested message. If
					// getMessage() is null this throws, and the whole batch is reported as one
					// error.
					msg.getMessage().setAction(msg.getAction());
					msg.getMessage().setReceiver(msg.getReceiverID());
					messages.add(msg);
				}
				rs.setRecords(messages);
			} else {
				rs.setRecords(new ArrayList<ActionMessage>());
			}
			rs.setTotal(obj.getInt("total"));

			// Reached only after the whole response parsed, so a failed parse keeps the previous
			// ids for the next fetch.
			this.lastTimestamp = rs.getTimestamp();
			this.pendingIds.clear();

			for (ActionMessage m : rs.getRecords()) {
				this.pendingIds.add(m.getId());
			}

			// Listeners are not called for an empty batch.
			if (rs.getRecords().size() > 0) {
				this.notifyMessages(rs.getRecords());
			}
		} catch (Exception e) {
			notifyError(e);
		}
	}

	boolean connectionFailed = false;

	public boolean isConnectionFailed() {
		return connectionFailed;
	}

	protected SharedPreferences prefs;
	// 获取登录的用户
	public String getLoginUser() {
		// Loaded lazily from the app's private preferences file. Returns null when no username is
		// saved.
		if(prefs == null)
		{
			prefs = App.getAppInstance().getSharedPreferences("eim_login_set",
					Context.MODE_PRIVATE);
		}
		return  prefs.getString("username",null);
	}

	public void clearPendingIds() {
		if (this.pendingIds != null) {
			this.pendingIds.clear();
		}
	}

	/**
	 * Stopping is cooperative: the old task only has its flag set and the new one starts at once,
	 * so the two may briefly overlap.
	 */
	public void startPolling(String key) {
		if (pollTask != null) {
			pollTask.stopped = true;// 只保留一个轮询线程
		}
		pollTask = new PollingTask(this,key);
		new Thread(pollTask).start();
	}

	public boolean isConnected() {
		return connected;
	}

	public void refreshIfStale() {
		if(pollTask != null)
		{
			long now = System.currentTimeMillis();
			// More than 62000 ms since the poll task last ran counts as stale. For example,
			// lastRunTime 10000 and now 80000 gives 70000, which triggers a reconnect.
			if((now - pollTask.lastRunTime)>62000)//超过62秒没有推送
			{
				pollTask.stopped = true;
				// currentUser is refreshed from the saved login before reconnecting, and connect
				// applies the same override.
				if (!TextUtils.isEmpty(currentUser)) {
					String newReceiver = getLoginUser();
					LogUtil.logDebug(IMManager.class,"wakeUp() ->:"+newReceiver+",old User :" + currentUser);
					if(!currentUser.equals(newReceiver))
					{
						currentUser = newReceiver;
					}
				}
				connect(currentUser);//重新建立连接
			}
		}
	}

	/**
	 * With connected false, watch2 skips fetching until a register succeeds again.
	 */
	public void resetConnected() {
		connected = false;
	}
}
