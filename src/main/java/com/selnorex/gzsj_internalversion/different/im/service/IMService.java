/*
 * Runs the instant-messaging connection as a background service and turns incoming messages into
 * broadcasts, stored conversations and notifications. Start commands are handed to
 * ServiceStartTask on a new thread, which connects through initService, answers the keep-alive
 * alarm or restarts the connection. ConnectionMonitorTask polls the shared IMManager
 * connection from a single-thread executor while running is true. Incoming messages arrive on
 * gotMessage, are filtered against ReceiveMsgDao, and are queued in pendingMessages, which
 * MessageSyncTask also reads. The "started" state is kept both in a field and in
 * SharedPreferences, so a new process can tell that an earlier instance was running.
 */
package com.selnorex.gzsj_internalversion.different.im.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.dao.message.IMConversationDao;
import com.selnorex.gzsj_internalversion.common.dao.message.ReceiveMsgDao;
import com.selnorex.gzsj_internalversion.common.dao.message.UserCustomGroupDao;
import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.common.g.ImageDownloader;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.NetworkUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.manager.NotificationHelper;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ChatActivity;
import com.selnorex.gzsj_internalversion.different.im.manager.GroupManager;
import com.selnorex.gzsj_internalversion.different.im.model.IMConversation;
import com.selnorex.gzsj_internalversion.different.im.model.ReceiveMsgId;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean.Schedule;
import com.selnorex.gzsj_internalversion.different.util.SendNotiType;
import com.selnorex.gzsj_internalversion.im.IMManager;
import com.selnorex.gzsj_internalversion.im.bean.ActionMessage;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.selnorex.gzsj_internalversion.im.inter.IMListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 即时通讯服务
 */
public class IMService extends Service implements IMListener {

    /**
     * Loaded lazily by getUsername from the same preferences file as prefs.
     */
    protected SharedPreferences loginPrefs;

    /**
     * Holds the persisted imServiceIsStarted flag. It is assigned in onCreate, and
     * setServiceStarted and isServiceStarted depend on it.
     */
    private SharedPreferences prefs = null;
    /**
     * In-memory started flag for this instance. initService and stopConnection check it, while
     * isServiceStarted reads the persisted copy instead.
     */
    private boolean serviceStarted = false;
    private NotificationManager notificationManager;

    private UserDao userDao;

    private UserCustomGroupDao groupDao;
    private SendNotiType notiType;
    private ReceiveMsgDao receivedMsgDao;

    /**
     * Latest conversation per key, where the key is the group id (objId) when the message has one
     * and the sender jid otherwise. Entries are never removed and are all saved again after each
     * message.
     */
    private Map<String, IMConversation> conversations = new HashMap<>();

    private String currentUser = null;
    IMManager connection;
    /**
     * Filled by handleMessages and stored by MessageSyncTask before it is walked. It is emptied
     * after the whole batch has been processed, and at the start of the next one.
     */
    List<IMMessage> pendingMessages = new ArrayList<>();
    /**
     * A single thread, so at most one ConnectionMonitorTask runs at a time and later submissions
     * queue behind it.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set true by ConnectionMonitorTask and false by onDestroy. Its loop ends within about a
     * second after the flag is cleared.
     */
    volatile boolean running = false;

    /**
     * ServiceStartTask also replaces this task on a restart action, so it is reached from both the
     * main thread and worker threads.
     */
    IMServiceTask initTask;
    private ImageDownloader imageUploader;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {

            LogUtil.logDebug(IMService.class,"===========》启动聊天服务");

            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            prefs = getSharedPreferences("eim_login_set", Context.MODE_PRIVATE);
            // Any existing init task is cancelled and replaced, so only the newest IMServiceTask
            // is referenced.
            if (initTask == null) {
                initTask = new IMServiceTask(IMService.this);
                initTask.execute();
            } else {
                initTask.cancel(initTask.isCancelled());
                initTask = null;
                initTask = new IMServiceTask(IMService.this);
                initTask.execute();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The connection is closed before running is cleared. The monitor loop then stops on its
        // next check, at most one sleep later.
        stopConnection();
        if (initTask != null) {
            initTask.cancel(initTask.isCancelled());
            initTask = null;
        }
        running = false;
        executor.shutdownNow();
        super.onDestroy();
        LogUtil.logDebug(IMService.class, "聊天服务被销毁了");
    }

    /**
     * Start intents are processed on a fresh thread because initService connects to the network.
     * The superclass decides the restart mode that is returned.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        //启动处理启动命令的任务
        new Thread(new ServiceStartTask(this, intent)).start();
        // Called on every start command, but a monitor is submitted only while no monitor loop has
        // set running.
        startMonitor();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 更新聊天对话的信息
     */
    private void updateConversation(IMMessage message) throws DbException {
        // Builds a new conversation entry only when none exists for the key (group id or sender
        // jid, as stored below), or when this message's date is later than the stored one.
        // Otherwise the stored entry stays unchanged.
        IMConversation c1 = null;
        UserCustomGroupDao groupDao = new UserCustomGroupDao();
        UserDao userDao = new UserDao();
        IMConversation c = conversations.get(TextUtils.isEmpty(message.getObjId()) ? message.getJid() : message.getObjId());
        if (c == null || message.getDate() > c.getDate()) {
            c1 = new IMConversation();
            c1.setId(message.getId());
            c1.setContent(message.getContent());
            // A non-empty objId marks a group message. The group id then becomes the
            // conversation's jid, and the group name is copied when the group is known locally.
            if (!TextUtils.isEmpty(message.getObjId())) {
                UserCustomGroup group = groupDao.getById(message.getObjId());
                if (group!=null) {
                    c1.setGroupName(group.getName());
                }
                c1.setJid(message.getObjId());
            }else{
                c1.setJid(message.getJid());
            }

            // A conversation is tagged "img" only when the url contains "img@". handleMessages
            // sets the url from image content.
            if(TextUtils.isEmpty(message.getUrl())){
                c1.setObjType("txt");
            }else{
                if(message.getUrl().contains("img@")){
                    c1.setObjType("img");
                }else{
                    c1.setObjType("txt");
                }
            }

            // Stamped with the logged-in user, so stored conversations can be told apart per
            // account.
            c1.setCurrentUser(getUsername());
            User user = userDao.findByJid(message.getJid());
            if (user != null) {
                c1.setUserName(user.getName());
                LogUtil.logDebug(IMService.class, "发送信息的人是：" + user.getName());
            }
            c1.setGroup(message.getObjId());
            c1.setDate(message.getDate());
            // Unread count is always written as 0 for the rebuilt entry.
            c1.setUnRead(0);
        }
        // The key must match the one used when reading back: the group id for group messages and
        // the sender jid otherwise.
        if (c1 != null) {
            LogUtil.logDebug(IMService.class, "==============>需要添加到聊天历史的内容：" + c1.toString());
            if (TextUtils.isEmpty(message.getObjId())) {
                conversations.put(message.getJid(), c1);
            } else {
                conversations.put(message.getObjId(), c1);
            }
        }
    }

    //方法来监听获取其他人发送来的消息
    @Override
    public void gotMessage(List<ActionMessage> messages) {
        handleMessages(messages);
    }


    /**
     * Processes a batch in two passes. The first pass skips messages sent by the current user or
     * already recorded as received. It records each new id and queues the message. The queue is
     * then stored through MessageSyncTask and walked here for broadcasts, conversation saves and
     * notifications. Any exception is caught, which drops the rest of the batch.
     */
    private void handleMessages(List<ActionMessage> messages) {
        if (messages != null) {
            int size = messages.size();
            try {
                if (size > 0) {
                    //判断是当前用户还是其他人发送过来的信息
                    currentUser = getUsername();
                    // Created once and reused for all later batches.
                    if (receivedMsgDao == null) {
                        receivedMsgDao = new ReceiveMsgDao();
                    }
                    // Messages left over from a batch that failed are not handled again.
                    pendingMessages.clear();
                    //遍历收到的消息
                    for (ActionMessage actionMessage : messages) {
                        // Messages echoed back from the current user are skipped instead of being
                        // shown as incoming. A null username disables this check.
                        if (currentUser!=null && currentUser.equals(actionMessage.getMessage().getSender())) {
                            LogUtil.logDebug(IMService.class,"========>该消息是当前用户发送的，");
                            continue;
                        } else {
                            IMMessage message = actionMessage.getMessage();
                            if (receivedMsgDao.isMsgReceived(message.getId(),currentUser)) {
                                LogUtil.logDebug(IMService.class, "==============>已经接受过的消息Id:" + message.getId()+",当前用户："+currentUser);
                                continue;
                            }
                            // The id is stored before any processing, so a redelivered copy of the
                            // message is stopped by isMsgReceived even if handling fails later.
                            receivedMsgDao.saveReceiveMsgId(new ReceiveMsgId(message.getId(),currentUser));
                            message.setMsgType(0);
                            //如果信息是图片的地址，保存到url中
                            if(message.getContent().contains("img@")){
                               // Image messages carry an "img@" marker in their content. Copying
                               // the content to url lets updateConversation tag the conversation
                               // as an image.
                               message.setUrl(message.getContent());
                            }
                            pendingMessages.add(message);
                        }
                    }
                    //保存接收到的消息（在清空队列之前）
                    new MessageSyncTask(this).run();
                    //处理消息
                    if (pendingMessages != null && pendingMessages.size() > 0) {
                        for (IMMessage message : pendingMessages) {
                            LogUtil.logDebug(IMService.class, "=====>发送者：" + message.getSender() + ",消息的id：" + message.getId());
                            //通知消息
                            if ("00000000000".equals(message.getSender())) {
                                // Content from this fixed sender is parsed as a JSON Schedule and
                                // broadcast as a reminder instead of being treated as chat.
                                try {
                                    //获取信息
                                    String jsonSchedule = message.getContent();
                                    LogUtil.logDebug(IMService.class, "=====>系统信息：" + jsonSchedule);
                                    if (jsonSchedule != null && !TextUtils.isEmpty(jsonSchedule)) {
                                        //转换消息类型
                                        Gson g = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                                        // The date format must match the sender's JSON. A mismatch
                                        // throws, and the exception is caught below.
                                        Schedule schedule = g.fromJson(jsonSchedule.toString(), Schedule.class);
                                        LogUtil.logDebug(IMService.class, "===============>接收到的日程提醒：" + schedule.toString());
                                        Intent scheduleIntent = new Intent("com.selnorex.gzsj_inner.schedule_remid");
                                        scheduleIntent.setPackage(getPackageName());
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("remind_data", (Schedule) schedule);
                                        scheduleIntent.putExtras(bundle);
                                        sendBroadcast(scheduleIntent);
                                    }
                                    // A schedule message is not a chat: no conversation save
                                    // or notification runs for it.
                                    continue;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    continue;
                                }
                            } else {
                                //更新聊天对话信息，发送广播更新聊天界面
                                updateConversation(message);
                                // Chat screens receive the full message as a Parcelable under
                                // "immessage.key".
                                Intent newMsgIntent = new Intent("roster.newmessage");
                                // 封装消息发送出去
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("immessage.key",message);
                                newMsgIntent.putExtras(bundle);
                                sendBroadcast(newMsgIntent);
                            }
                            // Every known conversation is saved, not only the one just changed,
                            // and then a single "roster.newconversation" broadcast is sent.
                            if (conversations != null) {
                                Iterator<String> it = conversations.keySet().iterator();
                                IMConversationDao conversationDao = new IMConversationDao();
                                while (it.hasNext()) {
                                    String jid = it.next();
                                    IMConversation c = conversations.get(jid);
                                    LogUtil.logDebug(IMService.class, "============>需要添加最近聊天历史的信息：" + c);
                                    conversationDao.save(c);
                                }
                                sendBroadcast(new Intent("roster.newconversation"));
                            }
                            //通知消息
                            notifyMessage(message);
                        }
                        // MessageSyncTask has already stored the batch, so the queue can be emptied.
                        pendingMessages.clear();

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 消息通知
     */
    private void notifyMessage(IMMessage message) throws DbException {
        //拿到用户全名这里就是用户的昵称
        User user = userDao.findByJid(message.getSender() + "@" + getResources().getString(R.string.xmpp_host));
        String senderName = user != null ? user.getName() : message.getSender();
        // The sender's user is looked up by sender plus "@" and the xmpp_host string, so it relies
        // on userDao and groupDao having been created by initService.
        NotificationHelper notificationHelper = NotificationHelper.getInstance();
        // Only an objType of exactly "Group" takes the group path. Any other or empty type is
        // shown as a one-to-one chat.
        if (!TextUtils.isEmpty(message.getObjType()) && message.getObjType().equals("Group")) {
            UserCustomGroup group = groupDao.getById(message.getObjId());
            // For a group that is not stored locally, notification is delegated to GroupManager
            // using the group id.
            if (group == null) {
                 GroupManager groupManager = new GroupManager();
                groupManager.notifyGroupMessage(message.getObjId(), message,
                        this, senderName);
            } else {
                LogUtil.logDebug(IMMessage.class,"=================>发送群聊的通知："+message.getObjId());
                // 创建在通知栏上显示内容
                notificationHelper.showNotification(this,  message.getObjId(), senderName, message.getContent(), ChatActivity.class,group);
            }
        } else {
            // The "to" entry carries the sender's JID for the one-to-one chat screen that the
            // notification opens.
            Map<String, String> map = new HashMap<>();
            map.put("to", user != null ? user.getJID() : message.getJid());
            LogUtil.logDebug(IMService.class,"=================>发送单聊的通知："+message.getSender());
            // 创建在通知栏上显示内容
            notificationHelper.showNotification(this,message.getJid(), senderName, message.getContent(), ChatActivity.class,map);
        }
        //处理图片消息
        if(message.getContent().contains("img@")){
            // Image messages are downloaded (the URL after "img@") only when a network is
            // available. The downloader is created the first time it is needed.
            if(NetworkUtil.isNetworkAvailable(this)){
                if(imageUploader==null) imageUploader = new ImageDownloader();
                imageUploader.download3(message.getContent().substring(message.getContent().indexOf("img@") + 4),message,null);
            }
        }
    }

    //初始化聊天服务
    final void initService(){
        // serviceStarted is per instance, so repeated start commands in the same process do not
        // reconnect, while a new instance always does.
        if(serviceStarted){
            LogUtil.logDebug(IMService.class,"=========>IMService已经启动了");
        }else{
            // The DAOs and notiType are created here, before connect2, so that notifyMessage can
            // use them once messages start arriving.
            userDao=new UserDao();
            groupDao = new UserCustomGroupDao();
            notiType = new SendNotiType();
            connect2();
        }
    }

    final void recoverService() {
        // Reads the persisted flag, which survives a process restart. If it is set, an earlier
        // instance was running, so its alarm is removed and the connection is rebuilt.
        if(isServiceStarted()) {
            LogUtil.logDebug(IMService.class,"--------Handling crashed IMService--------");
            //remove the dangling alarm
            cancelKeepAliveAlarm();
            //restart myself
            initService();
        }
    }

    /**
     * Synchronized with stopConnection so that connecting and tearing down cannot interleave on
     * the shared connection field.
     */
    private synchronized void connect2(){
        connection=App.getAppInstance().getXmppConnection();
        // The listener is registered before connect so that messages arriving during connection
        // reach gotMessage.
        connection.addListener(this);
        LogUtil.logDebug(IMService.class, "=============>" + getUsername());
        LogUtil.logDebug(IMManager.class, "connect() ->　当前用户：" + getUsername());
        connection.connect(getUsername());
        // The alarm is scheduled and the started flag set only after connect has been called.
        scheduleKeepAlive();
        setServiceStarted(true);
    }

    /**
     * 取消alarm
     */
    private void cancelKeepAliveAlarm(){
        // This Intent must match the one built in scheduleKeepAlive (same class, action and
        // request code 0). Otherwise getService returns a different PendingIntent and cancel
        // removes nothing.
        Intent intent=new Intent();
        intent.setClass(IMService.this,IMService.class);
        intent.setAction("imservice.keepalive");
        PendingIntent pendingIntent=PendingIntent.getService(IMService.this,0,intent,PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager=(AlarmManager)getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }
    private void scheduleKeepAlive(){
        Intent intent=new Intent();
        intent.setClass(IMService.this,IMService.class);
        intent.setAction("imservice.keepalive");
        PendingIntent pendingIntent=PendingIntent.getService(IMService.this,0,intent,PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager=(AlarmManager)getSystemService(ALARM_SERVICE);
        // Wakes the device every 60000 ms, with the first alarm one minute from now. Each alarm
        // sends "imservice.keepalive" to onStartCommand, where ServiceStartTask calls
        // refreshIfStale.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis()+ 60000L,
                60000L,
                pendingIntent);
        LogUtil.logDebug(IMService.class,"===========>开始定时唤醒服务");
    }

    private void startMonitor() {
        // running becomes true only inside the monitor once a connection exists. Until then, each
        // call submits another task to the executor queue.
        if (!running) {
            executor.execute(new ConnectionMonitorTask(this));
        }
    }

    public void setServiceStarted(boolean flag){
        // commit writes synchronously, so a process that is killed right afterwards still sees the
        // new value in isServiceStarted.
        prefs.edit().putBoolean("imServiceIsStarted", flag).commit();
        this.serviceStarted=flag;
    }

    public boolean isServiceStarted(){
        // Defaults to false when the flag has never been written.
        return prefs.getBoolean("imServiceIsStarted",false);
    }
    /**
     * Builds the same PendingIntent as scheduleKeepAlive so that the repeating alarm is found and
     * cancelled.
     */
    public void cancelKeepAlive() {
        Intent intent=new Intent();
        intent.setClass(IMService.this,IMService.class);
        intent.setAction("imservice.keepalive");
        PendingIntent pendingIntent=PendingIntent.getService(IMService.this,0,intent,PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }
    public synchronized void stopConnection() {
        // Returns at once when this instance never connected, so a second call does nothing.
        if (!serviceStarted) {
            LogUtil.logDebug(IMService.class,"-----------IMService stop----------");
            return;
        }else{
            setServiceStarted(false);
            cancelKeepAlive();
            // Nulling the field makes keep-alive handling skip the refresh, and it ends the
            // monitor loop on its next check through the caught exception.
            if (connection != null) {
                connection.resetConnected();
                connection = null;
            }
        }
    }

    public String getUsername() {

        // Returns null when no username has been stored. handleMessages then skips its own-message
        // check.
        if (loginPrefs == null) {
            loginPrefs = getSharedPreferences("eim_login_set",Context.MODE_PRIVATE);
        }
        return loginPrefs.getString("username", null);
    }


    @Override
    public void onError(Exception e) {
        // Errors are shown as a toast only when they carry a non-empty message; all others are
        // ignored.
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.showToast(e.getMessage(),this);
        }
    }

}
