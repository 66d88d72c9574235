/*
 * Supplies a ListView with one conversation's messages, where msgType alone picks the incoming (0)
 * or outgoing (1) layout and image rows open a preview on tap. setMessages sorts by the messages'
 * natural order before swapping the list and refreshing. getView inflates a new row each call and
 * labels incoming rows through UserDao, using the message jid plus the xmpp host. It adds a date
 * header on each day change and shows smiley text or loads the image through BitmapUtils.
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

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 聊天上下文界面的消息适配器
 *
 * <p/>
 * 图片消息和普通的消息区别对待
 */
public class ChatMessageAdapter2 extends BaseAdapter {
    private UserDao userStore;
    private List<IMMessage> messages;
    private LayoutInflater inflater;
    private BitmapUtils bitmapUtils;
    /**
     * Written by getView for each image row and handed to that row's ImagePreviewClickListener.
     */
    String imagePath;

    //时间格式，精确到毫秒
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
    Context context;

    /**
     * The list given here is used in its given order; only setMessages sorts.
     */
    public ChatMessageAdapter2(Context context, List<IMMessage> list) {
        this.context = context;
        this.messages = list;
    }

    /**
     * 图片消息和非图片消息的Row填充是不一样的
     */
    private View createRowView(Context context, IMMessage message, boolean isImage) {
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        View convertView;
        // Any other msgType, such as the 2 or 3 set by the send callbacks, is an outgoing message
        // too and takes the outgoing text or image layout.
        switch (message.getMsgType()) {
            case 0://接收到的消息
                convertView = !isImage ? inflater.inflate(R.layout.formclient_chat_in, null) : inflater
                        .inflate(R.layout.row_receive_img, null);
                break;
            case 1://发送来自自己的消息
                convertView = !isImage ? inflater.inflate(R.layout.formclient_chat_out, null) : inflater
                        .inflate(R.layout.row_send_img, null);
                break;
            default:
                convertView = !isImage ? inflater.inflate(R.layout.formclient_chat_out, null) : inflater
                        .inflate(R.layout.row_send_img, null);
                break;
        }
        return convertView;
    }

    //设置带表情的消息
    private void setSmileText(String content, TextView contentText) {
        // A null content leaves the view's previous text in place.
        if (content != null)
            contentText.setText(SmileUtils.getSmiledText(context, content), TextView.BufferType.SPANNABLE);
    }

    /**
     * 排序并替换全部消息
     */
    public void setMessages(List<IMMessage> msgs) {
        // Requires IMMessage to be Comparable. The caller's list is reordered in place and becomes
        // the adapter's backing list.
        Collections.sort(msgs);
        messages = msgs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The whole body sits in one try. On an exception it is printed, and the returned view is
        // the partly bound new row, or the recycled one if inflation never happened.
        try {
            //初始化inflater
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }

            IMMessage item = messages.get(position);
            boolean isImage;
            // Same test as the history adapter: a non-empty url containing "img@" marks an image.
            if (TextUtils.isEmpty(item.getUrl())) {
                isImage = false;
            } else {
                if (item.getUrl().contains("img@")) {
                    isImage = true;
                } else {
                    isImage = false;
                }
            }

            ChatRowHolder holder;
            // A fresh row is inflated every call; the recycled convertView is not reused.
            convertView = createRowView(context, item, isImage);
            holder = new ChatRowHolder(this);
            holder.dateText = (TextView) convertView.findViewById(R.id.formclient_row_date);
            holder.headImage = (ImageView) convertView.findViewById(R.id.from_head);
            holder.userIdText = (TextView) convertView.findViewById(R.id.formclient_row_userid);
            holder.sendFailButton = (ImageButton) convertView.findViewById(R.id.formclient_row_msg_sendfail);

            if (!isImage) {  //文本消息
                holder.contentText = (TextView) convertView.findViewById(R.id.formclient_row_msg_txt);
            } else if (isImage) { //图片消息
                holder.imageView = (ImageView) convertView.findViewById(R.id.formclient_row_msg_img);
                holder.percentageText = (TextView) convertView.findViewById(R.id.formclient_row_percentage);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.formclient_row_progressBar);
                holder.progressBar.setVisibility(View.GONE);
                holder.percentageText.setVisibility(View.GONE);
            }

            //获取名称
            if (item.getMsgType() == 0) { //接受到的消息
                if (userStore == null) {
                    userStore = new UserDao();
                }
                try {
                    User newUser = userStore.findByJid(item.getJid() + "@" + context.getResources().getString(R.string.xmpp_host));
                    if (newUser == null) {
                        holder.userIdText.setText(NameUtils.getDisplayName(item.getJid()));
                    } else {
                        holder.userIdText.setText(newUser.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.userIdText.setText("我");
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
            } else if (isImage) { //显示图片消息
                imagePath = item.getLocalImgPath();

                if (TextUtils.isEmpty(imagePath)) {
                    String[] urls = item.getUrl().split("@");
                    imagePath = urls[urls.length - 1];
                }

                if (imagePath != null) {
                    LogUtil.logDebug(ChatHistoryAdapter.class, "=========>图片的路径：" + item.getLocalImgPath());
                }

                if (bitmapUtils == null) {
                    bitmapUtils = new BitmapUtils(context);
                }

                if (imagePath != null) {
                    bitmapUtils.display(holder.imageView, imagePath);
                }
                // A new listener is attached per image row, with that row's path.
                holder.imageView.setOnClickListener(new ImagePreviewClickListener(this, imagePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
