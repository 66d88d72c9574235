/*
 * Backs a chat list with a ChatSession: the constructor loads the history for the current user and
 * target into the session, and getCount, getItem and getView read messages from it by position.
 * Each message gets one of four row types from its msgType and an "img@" content prefix, and that
 * type chooses the inflated layout. getView sets the sender label, fills text or image content,
 * and shows progress or the resend button according to msgType. It also hides the date header when
 * the previous message is close in time. Messages with msgType 4 are handed to ChatManager for
 * sending while their row is bound.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.dao.message.IMConversationDao;
import com.selnorex.gzsj_internalversion.common.dao.message.MessageDao;
import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.messaging.ChatManager;
import com.selnorex.gzsj_internalversion.different.im.messaging.ChatSession;
import com.selnorex.gzsj_internalversion.different.im.model.IMConversation;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.different.im.util.DateUtil;
import com.selnorex.gzsj_internalversion.different.im.util.NameUtils;
import com.selnorex.gzsj_internalversion.different.util.SmileUtils;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;

/**
 * 适配器：聊天记录
 */
public class ChatMessageAdapter extends BaseAdapter {

    private String currentUserId;
    /**
     * Passed with isGroup to loadMessages, and for incoming rows joined with "@" and the xmpp_host
     * string to look up a user.
     */
    private String targetId = "";
    private boolean isGroup = false;
    private Context context;
    private LayoutInflater inflater;
    private UserDao userDao;
    /**
     * Created for the first image row and reused for every later image load.
     */
    private BitmapUtils bitmapUtils;
    // 定时器
    private Map<String, Timer> timers = new Hashtable<String, Timer>();
    protected MessageDao messageStore;
    // 聊天记录存储
    ChatSession messageQueue;
    private Activity activity;
    private UserCustomGroup group;

    IMConversationDao helper;

    public ChatMessageAdapter(Context context, String currentUserId, String targetId, ChatSession messageQueue,
            boolean isGroup) {
        this.currentUserId = currentUserId;
        this.targetId = targetId;
        this.isGroup = isGroup;// 是否是群聊，某些地方的逻辑判断有影响
        this.context = context;

        inflater = LayoutInflater.from(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        this.messageQueue = messageQueue;
        // A failed history load is only logged, so the adapter is still built and shows whatever
        // the session holds.
        try {
            messageQueue.loadMessages(currentUserId, targetId, isGroup);
            LogUtil.logDebug(ChatMessageAdapter.class, "聊天记录个数：" + messageQueue.size());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setGroup(UserCustomGroup group) {
        this.group = group;
    }

    public IMMessage getMessage(int position) {
        return messageQueue.getMessage(position);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Adds the message to the session without redrawing, so call refresh afterwards to show it. A
     * null message or a null session is ignored.
     */
    public void addMessage(IMMessage message) {
        if (message != null && messageQueue != null) {
            LogUtil.logDebug(ChatMessageAdapter.class, "准备添加到队列的数据：" + message.toString());
            messageQueue.addMessage(message);
        }
    }

    @Override
    public int getCount() {
        return messageQueue.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Covers row types 0 to 3. Type -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so rows with
     * empty content are never recycled.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    private int getMessageType(IMMessage message) {
        if (message == null || TextUtils.isEmpty(message.getContent())) {
            return -1;
        }

        if (message.getMsgType() == 0) {
            return message.getContent().startsWith("img@") ? 3 : 0;
        } else if (message.getMsgType() >= 1) {
            return message.getContent().startsWith("img@") ? 2 : 1;
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        IMMessage message = messageQueue.getMessage(position);
        if (message != null)
            return getMessageType(message);
        return -1;
    }

    /**
     * Inflates the layout for the row type, and type -1 falls back to the outgoing text layout.
     */
    private View createItemView(IMMessage message, final int position) {
        int type = getMessageType(message);

        int resId;
        switch (type) {
        case 0:
            resId = R.layout.formclient_chat_in;
            break;
        case 1:
            resId = R.layout.formclient_chat_out;
            break;
        case 2:
            resId = R.layout.row_send_img;
            break;
        case 3:
            resId = R.layout.row_receive_img;
            break;
        default:
            resId = R.layout.formclient_chat_out;

            break;
        }

        View convertView = inflater.inflate(resId, null);

        return convertView;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageRowHolder holder;
        IMMessage message = null;

        // Any exception while binding is logged, and the view is returned as far as it was filled.
        try {

            message = getMessage(position);
            int type = getMessageType(message);

            // A new holder caches the date, avatar, sender, resend button and progress bar.
            // handleTextMessage2 and handleImageMessage2 look up their own content views again, so
            // they do not depend on which branch the switch below takes.
            if (convertView == null) {
                holder = new MessageRowHolder();
                convertView = createItemView(message, position);

                holder.dateText = (TextView) convertView.findViewById(R.id.formclient_row_date);
                holder.headImage = (ImageView) convertView.findViewById(R.id.from_head);

                holder.userIdText = (TextView) convertView.findViewById(R.id.formclient_row_userid);

                holder.sendFailButton = (ImageButton) convertView.findViewById(R.id.formclient_row_msg_sendfail);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.formclient_row_progressBar);
                switch (type) {
                case 1:
                case 3:
                    holder.imageView = (ImageView) convertView.findViewById(R.id.formclient_row_msg_img);
                    holder.percentageText = (TextView) convertView.findViewById(R.id.formclient_row_percentage);
                    break;
                default:
                    holder.contentText = (TextView) convertView.findViewById(R.id.formclient_row_msg_txt);
                    break;
                }

                convertView.setTag(holder);
            } else {
                holder = (MessageRowHolder) convertView.getTag();
            }

            if (message.getSender().equals(currentUserId)) {
                holder.userIdText.setText("我");
            } else {
                if (message.getMsgType() == 0) {
                    if (userDao == null) {
                        userDao = new UserDao();
                    }
                    try {

                        // This label, built from targetId, "@" and the xmpp_host string, is
                        // replaced by the sender lookup below, unless that lookup throws. An
                        // unknown sender is shown by its raw ID.
                        User user = userDao.findByJid(targetId + "@" + context.getResources().getString(R.string.xmpp_host));
                        if (user == null) {
                            holder.userIdText.setText(NameUtils.getDisplayName(targetId));
                        } else {
                            holder.userIdText.setText(user.getName());
                        }
                        user = userDao.findByJid(message.getSender());
                        if (user != null) {
                            holder.userIdText.setText(user.getName());
                        } else {
                            holder.userIdText.setText(message.getSender());
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    holder.userIdText.setText("我");
                }
            }

            // Text types 0 and 1 share one handler, and image types 2 and 3 share another. Type -1
            // leaves the content unbound.
            switch (getMessageType(message)) {
            case 0:
                handleTextMessage2(message, holder, position, convertView);
                break;
            case 1:
                handleTextMessage2(message, holder, position, convertView);
                break;
            case 2:
                handleImageMessage2(message, holder, position, convertView);
                break;
            case 3:
                handleImageMessage2(message, holder, position, convertView);
                break;
            default:
                break;
            }

            // A new listener is attached on every bind, so the resend button always refers to this
            // row's current position and holder.
            holder.sendFailButton.setOnClickListener(new MessageClickListener(this,position, holder));
            // The date header shows for the first row and whenever DateUtil.isCloseInTime finds
            // this message not close to the one before it.
            if (position == 0) {
                holder.dateText.setText(DateUtil.formatDate(new Date(message.getDate())));
                holder.dateText.setVisibility(View.VISIBLE);
            } else {
                IMMessage prevMessage = getMessage(position - 1);
                if (DateUtil.isCloseInTime(message.getDate(), prevMessage.getDate())) {
                    holder.dateText.setVisibility(View.GONE);
                } else {
                    holder.dateText.setText(DateUtil.formatDate(new Date(message.getDate())));
                    holder.dateText.setVisibility(View.VISIBLE);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Renders the content with smileys as spannable text. The progress bar shows only for msgType
     * 2 and the resend button only for msgType 3. msgType 4 is moved to 2 and starts a send during
     * binding, so a later redraw of the row does not send it again.
     */
    private void handleTextMessage2(final IMMessage message, final MessageRowHolder holder, int position, View convertView) {
        // The field is unset when the holder was created through the image branch of getView's
        // switch, so it is looked up here on first use.
        if (holder.contentText == null)
            holder.contentText = (TextView) convertView.findViewById(R.id.formclient_row_msg_txt);
        setSmileText(message.getContent(), holder.contentText);

        switch (message.getMsgType()) {
        case 0: // 接收消息
            holder.progressBar.setVisibility(View.GONE);
            holder.sendFailButton.setVisibility(View.GONE);
            break;
        case 1: // 普通已发送的消息
            holder.progressBar.setVisibility(View.GONE);
            holder.sendFailButton.setVisibility(View.GONE);
            break;
        case 2:// 发送中
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.sendFailButton.setVisibility(View.GONE);
            break;
        case 3: // 发送失败
            holder.progressBar.setVisibility(View.GONE);
            holder.sendFailButton.setVisibility(View.VISIBLE);
            break;
        case 4:// 等待重发
            LogUtil.logDebug(ChatMessageAdapter.class, "handleTextMessage(),准备发送信息:" + message.toString());
            message.setMsgType(2);
            sendMessage(message, holder);
            break;
        default:
            break;
        }
    }

    /**
     * Switches the row to the sending look at once, then hands the message to ChatManager with a
     * MessageSendCallback. That callback holds this adapter, the message and the holder.
     */
    public void sendMessage(final IMMessage message, final MessageRowHolder holder) {
        holder.sendFailButton.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
        LogUtil.logDebug(ChatMessageAdapter.class, "sendMsgInBackground():准本发送发送的消息：" + message.toString());
        ChatManager.getInstance().sendMessage(message, new MessageSendCallback(this, message, holder));
    }

    /**
     * 重新发送消息
     * @param message
     * @param holder
     */
    public void resendMessage(final IMMessage message, final MessageRowHolder holder) {
        // Uploads the image first: ImageSendCallback then sends its URL as an ordinary message.
        // handleImageMessage2 calls it for image rows with msgType 4.
        holder.sendFailButton.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);

        LogUtil.logDebug(ChatMessageAdapter.class, "sendMsgInBackground():准本发送发送的消息：" + message.toString());
        ChatManager.getInstance().sendImage(message, new ImageSendCallback(this, message, holder));
    }

    /**
     * Rebinds an image row in five steps: it looks up the row's three views again, hides progress
     * and percentage, and tags the progress bar with the position. It then picks an image path and
     * loads it with BitmapUtils. Finally it sets the progress and resend visibility from msgType,
     * in the same way as text rows.
     */
    private void handleImageMessage2(final IMMessage message, final MessageRowHolder holder, final int position, View convertView) {
        //获取消息对应的视图控件
        LogUtil.logDebug(ChatMessageAdapter.class, " handleImageMessage() -> message:" + message.toString());
        holder.imageView = (ImageView) convertView.findViewById(R.id.formclient_row_msg_img);
        holder.progressBar = (ProgressBar) convertView.findViewById(R.id.formclient_row_progressBar);
        holder.percentageText = (TextView) convertView.findViewById(R.id.formclient_row_percentage);


        holder.progressBar.setVisibility(View.GONE);
        holder.percentageText.setVisibility(View.GONE);
        holder.progressBar.setTag(position);

        //处理显示图片路径
        String localImgPath = message.getLocalImgPath();
        // With no local path, the text after the last "@" in the URL is used, so "img@a/b.jpg"
        // gives "a/b.jpg". When the local file is missing, the URL is cut the same way unless it
        // ends with "@", in which case it is kept whole.
        if (TextUtils.isEmpty(localImgPath)) {//本地路径为空，则使用服务器图片的路径地址
            String[] newdata = message.getUrl().split("@");
            localImgPath = newdata[newdata.length - 1];
        } else {//判断本地文件是否存在
            File file = new File(localImgPath);
            if(!file.exists()){//文件不存在，则使用服务器图片的路径地址
                localImgPath = message.getUrl();
                if (!localImgPath.endsWith("@")) {
                    String[] newdata = localImgPath.split("@");
                    localImgPath = newdata[newdata.length - 1];
                }
            }
        }

        if(localImgPath != null){
            LogUtil.logDebug(ChatMessageAdapter.class, "=========>图片的路径：" + message.getLocalImgPath());
        }

        //使用开源框架显示图片
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(context);
        }
        // A path that is empty or still ends in "@" shows the placeholder drawable instead of
        // loading an image.
        if (!TextUtils.isEmpty(localImgPath)) {
            if (localImgPath.endsWith("@")) {
                holder.imageView.setImageResource(R.drawable.dangkr_no_picture_small);
            } else {
                bitmapUtils.display(holder.imageView, localImgPath);
            }
        } else {
            holder.imageView.setImageResource(R.drawable.dangkr_no_picture_small);
        }

        //根据消息的状态显示对应的样式
        switch (message.getMsgType()) {
        case 0:// 接收图片成功
            holder.progressBar.setVisibility(View.GONE);
            holder.sendFailButton.setVisibility(View.GONE);
            break;
        case 1:// 发送成功
            holder.progressBar.setVisibility(View.GONE);
            holder.sendFailButton.setVisibility(View.GONE);
            break;
        case 2:// 发送中
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.sendFailButton.setVisibility(View.GONE);
            break;
        case 3: // 接收或发送失败
            holder.progressBar.setVisibility(View.GONE);
            holder.sendFailButton.setVisibility(View.VISIBLE);
            break;
        case 4:// 等待重发
            message.setMsgType(2);
            resendMessage(message, holder);
            break;
        default:
            break;
        }
    }

    /**
     * Null text leaves the TextView showing whatever a recycled row last held.
     */
    private void setSmileText(String text, TextView contentText) {
        if (text != null) {
            contentText.setText(SmileUtils.getSmiledText(context, text), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Does nothing when savedMessage is null. Otherwise it sets savedMessage to msgType 1 and
     * copies the receiver and date from message. It adds group fields in group chats, and the URL
     * and local path when the content contains "img@". It then updates or inserts the message in
     * MessageDao and replaces it in the session. Last, it builds an IMConversation with one unread
     * message and hands it to a SaveMessageTask on a new thread.
     */
    void saveMessageAndConversation(final IMMessage message, final IMMessage savedMessage) {
        if (savedMessage != null) {
            try {

                // The user is looked up by the original message's JID (the sender's own); its JID
                // feeds the conversation below, and a 1:1 row is named after the receiver.
                User user = new UserDao().findByJid(message.getJid());

                savedMessage.setMsgType(1);
                savedMessage.setReceiver(message.getReceiver());
                if (isGroup) {// 群聊消息
                    savedMessage.setObjType("Group");
                    savedMessage.setObjId(message.getObjId());
                    savedMessage.setGroup(message.getObjId());
                }
                if (savedMessage.getContent().contains("img@")) {// 图片
                    savedMessage.setUrl(savedMessage.getContent());
                    savedMessage.setLocalImgPath(message.getLocalImgPath());
                }
                savedMessage.setDate(message.getDate());

                if (messageStore == null) {
                    messageStore = new MessageDao();
                }

                // The existence check uses the original message, while both writes use
                // savedMessage.
                if (messageStore.findMessageByDate(message) != null) {
                    messageStore.updateMessageByDate(savedMessage);
                } else {
                    messageStore.saveMessage(savedMessage);

                }

                messageQueue.updateMessage(savedMessage);



                IMConversation conversation = new IMConversation();
                conversation.setJid(savedMessage.getReceiver());

                // In group chats the group ID replaces the receiver as the conversation JID.
                if (isGroup) {
                    conversation.setGroup(savedMessage.getObjId());
                    conversation.setJid(savedMessage.getObjId());
                }

                conversation.setDate(savedMessage.getDate());
                conversation.setContent(savedMessage.getContent());
                conversation.setId(savedMessage.getId());
                if (isGroup) {
                    conversation.setGroup(savedMessage.getObjId());
                    // Group chats need setGroup to have been called first, because group.getName()
                    // is read without a check.
                    conversation.setGroupName(group.getName());
                    conversation.setUserName(user.getName());
                } else {
                    User receiver = new UserDao().findByJid(savedMessage.getReceiver());
                    if (receiver != null) {
                        conversation.setUserName(receiver.getName());
                    }
                }
                // Takes the part of the JID before "@", so "alice@host" gives "alice", and a JID
                // without "@" is used whole. A null user throws here, and the catch logs it after
                // the message has already been stored, so the background save is skipped.
                conversation.setCurrentUser(user.getJID().contains("@") ? user.getJID().split("@")[0] : user.getJID());

                // The new conversation record always carries an unread count of 1.
                conversation.setUnRead(1);
                //后台保存会话、消息
                new Thread(new SaveMessageTask(this, conversation,conversation,user,savedMessage)).start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
