/*
 * Supplies a ListView with a chat history's messages, choosing an incoming or outgoing, text or
 * image layout for each one. getView treats a message as an image when its url contains "img@",
 * inflates a fresh row, and resolves a display name through UserDao. It shows a date header only
 * where the day changes from the previous message, then renders smiley text or loads the picture
 * through BitmapUtils. Comparing the sender with currentSender decides which side a row sits on,
 * before msgType is consulted.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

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
import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.different.im.util.DateUtil;
import com.selnorex.gzsj_internalversion.different.im.util.NameUtils;
import com.selnorex.gzsj_internalversion.different.util.SmileUtils;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.lidroid.xutils.BitmapUtils;

import java.util.Date;
import java.util.List;

/**
 * 聊天页面的消息适配器
 */
public class ChatHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<IMMessage> messages;
    private LayoutInflater inflater;
    /**
     * userStore and bitmapUtils are created the first time a row needs them and are reused for
     * later rows.
     */
    private UserDao userStore;
    private BitmapUtils bitmapUtils;

    /**
     * Overwritten by every incoming-row lookup, so it holds the chat partner record fetched for
     * the last row drawn.
     */
    private User currentUser;
    private String chatJid;
    private String imagePath;
    private String currentSender;

    /**
     * chatJid is the partner's jid without the host; rows whose sender is currentSender are this
     * user's own.
     */
    public ChatHistoryAdapter(Context context, List<IMMessage> messages, String chatJid, String currentSender) {
        this.context = context;
        this.messages = messages;
        this.chatJid = chatJid;
        this.currentSender = currentSender;
    }

    /**
     * 图片消息和非图片消息的Row填充是不一样的
     */
    private View createRowView(Context context, IMMessage message, boolean isImage) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View convertView;
        // Rows from currentSender always use the outgoing layouts. For other senders, msgType 0
        // picks the incoming layouts, and 1 or any other value the outgoing ones.
        if (message.getSender().equals(currentSender)) {
            convertView = isImage ? inflater.inflate(R.layout.row_send_img, null) :
                    inflater.inflate(R.layout.formclient_chat_out, null);
        } else {
            switch (message.getMsgType()) {
                case 0:
                    convertView = isImage ? inflater.inflate(R.layout.row_receive_img, null) :
                            inflater.inflate(R.layout.formclient_chat_in, null);
                    break;
                case 1:
                    convertView = isImage ? inflater.inflate(R.layout.row_send_img, null) :
                            inflater.inflate(R.layout.formclient_chat_out, null);
                    break;
                default:
                    convertView = isImage ? inflater.inflate(R.layout.row_send_img, null) :
                            inflater.inflate(R.layout.formclient_chat_out, null);
                    break;
            }
        }
        return convertView;
    }

    //设置带表情的文本
    private void setSmileText(String content, TextView contentText) {
        // A null content leaves whatever text the view already had. Otherwise the text passes
        // through SmileUtils.getSmiledText and is set as a spannable.
        if (content != null) {
            contentText.setText(SmileUtils.getSmiledText(context, content), TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows show until messages are assigned.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids shift whenever messages are inserted or removed.
        return position;
    }

    /**
     * 填充消息内容
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IMMessage item = messages.get(position);
        LogUtil.logDebug(ChatHistoryAdapter.class, "===============>item.size:" + messages.size() + "，当前位置：" + position + "，消息内容：" + item.getContent());

        boolean isImage;
        // Only a non-empty url containing "img@" counts as an image. For example,
        // "img@/sdcard/a.jpg" is an image, while an empty or null url is text.
        if (TextUtils.isEmpty(item.getUrl())) {
            isImage = false;
        } else {
            if (item.getUrl().contains("img@")) {
                isImage = true;
            } else {
                isImage = false;
            }
        }

        HistoryRowHolder holder = null;
        try {
            // Every call inflates a new row through createRowView and discards the recycled
            // convertView passed in.
            convertView = createRowView(context, item, isImage);
            holder = new HistoryRowHolder(this);
            holder.dateText = (TextView) convertView.findViewById(R.id.formclient_row_date);
            holder.headImage = (ImageView) convertView.findViewById(R.id.from_head);
            holder.userIdText = (TextView) convertView.findViewById(R.id.formclient_row_userid);
            holder.sendFailButton = (ImageButton) convertView.findViewById(R.id.formclient_row_msg_sendfail);

            // Text rows bind only contentText. Image rows bind the image, progress bar and
            // percentage views and hide the last two, so a history image never shows upload
            // progress.
            if (!isImage) {
                holder.contentText = (TextView) convertView.findViewById(R.id.formclient_row_msg_txt);
            } else {
                if (isImage) {
                    holder.imageView = (ImageView) convertView.findViewById(R.id.formclient_row_msg_img);
                    holder.progressBar = (ProgressBar) convertView.findViewById(R.id.formclient_row_progressBar);
                    holder.percentageText = (TextView) convertView.findViewById(R.id.formclient_row_percentage);

                    holder.progressBar.setVisibility(View.GONE);
                    holder.percentageText.setVisibility(View.GONE);
                }
            }
            convertView.setTag(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Own messages read "我". For an incoming row (msgType 0), the label is first set from the
        // partner looked up by chatJid plus "@" plus the xmpp_host string, falling back to
        // NameUtils. It is then replaced by the sender's user name or the raw sender string, so
        // the sender lookup decides the final text.
        if (item.getSender().equals(currentSender)) {
            holder.userIdText.setText("我");
        } else {
            if (item.getMsgType() == 0) { //接受到的消息
                if (userStore == null) {
                    userStore = new UserDao();
                }
                try {
                    currentUser = userStore.findByJid(chatJid + "@" + context.getResources().getString(R.string.xmpp_host));
                    if (currentUser == null) {
                        holder.userIdText.setText(NameUtils.getDisplayName(chatJid));
                    } else {
                        holder.userIdText.setText(currentUser.getName());
                    }

                    //查找这条消息发送方的名称
                    User user = userStore.findByJid(item.getSender());
                    if (user != null) {
                        holder.userIdText.setText(user.getName());
                    } else {
                        holder.userIdText.setText(item.getSender());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {//发出的消息
                holder.userIdText.setText("我");
            }
        }

        //显示时间分割线
        if (position == 0) {
            holder.dateText.setText(DateUtil.formatDate(new Date(item.getDate())));
        } else {
            if (DateUtil.isSameDay(item.getDate(), messages.get(position - 1).getDate())) {
                holder.dateText.setVisibility(View.GONE);
            } else {
                holder.dateText.setText(DateUtil.formatDate(new Date(item.getDate())));
                holder.dateText.setVisibility(View.VISIBLE);
            }
        }

        //显示消息内容
        if (!isImage) {  //显示文本消息
            setSmileText(item.getContent(), holder.contentText);
        } else if (isImage) {//显示图片消息
            imagePath = item.getLocalImgPath();
            if (TextUtils.isEmpty(imagePath)) {
                String[] urls = item.getUrl().split("@");
                imagePath = urls[urls.length - 1];
            }
            if (imagePath != null) {
                // The log prints getLocalImgPath, which may be empty when the path came from the
                // url.
                LogUtil.logDebug(ChatHistoryAdapter.class, "=========>图片的路径：" + item.getLocalImgPath());
            }
            if (bitmapUtils == null) {
                bitmapUtils = new BitmapUtils(context);
            }
            bitmapUtils.display(holder.imageView, imagePath);
        }
        return convertView;
    }
}
