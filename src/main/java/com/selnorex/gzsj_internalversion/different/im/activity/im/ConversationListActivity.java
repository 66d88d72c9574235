/*
 * Base activity for conversation-list screens: subclasses draw the list in showConversations, and
 * this class opens chats and manages a ConversationRefreshReceiver. The receiver is created once
 * in onCreate. It is registered for "roster.newconversation" in onResume and unregistered in
 * onPause, so refreshes reach the list only while the screen is resumed.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.different.im.activity.BaseActivity;
import com.selnorex.gzsj_internalversion.different.im.model.IMConversation;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;

import java.util.List;

/**
 * 会话列表展示界面
 */
public abstract class ConversationListActivity extends BaseActivity {

    //会话管理接受广播，更新会话列表
    private ConversationRefreshReceiver refreshReceiver = null;

    protected int selectedIndex = 0;

    /**
     * Called with the current user's conversations each time a refresh broadcast arrives.
     */
    protected abstract void showConversations(List<IMConversation> conversations);

    /**
     * 初始化会话刷新器
     */
    private void initReceiver() {
        refreshReceiver = new ConversationRefreshReceiver(
                ConversationListActivity.this);
    }

    /**
     * 跳转到消息详情界面
     *
     * @param user 用户
     */
    protected void openChat(User user) {
        // The user must not be null, because its JID is read to fill the "to" extra of
        // ChatActivity.
        Intent chatintent = new Intent(context, ChatActivity.class);
        chatintent.putExtra("to", user.getJID());
        startActivity(chatintent);
    }

    /**
     * 跳转到消息详情界面（群聊）
     *
     * @param group 群
     */
    protected void openGroupChat(UserCustomGroup group) {
        // A null group, for example from a failed lookup, shows a toast and opens nothing.
        if (group == null) {
            ToastUtil.showToast("暂时无法进入该群！",
                    ConversationListActivity.this);
            return;
        }

        // Group chats pass the whole group, serialized under "group", plus isgroupchat set to
        // true, instead of a "to" id.
        Intent chatintent = new Intent(context, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("group", group);
        chatintent.putExtras(bundle);
        chatintent.putExtra("isgroupchat", true);
        startActivity(chatintent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initReceiver();
    }

    @Override
    protected void onPause() {
        // This call pairs with the registration in onResume, so the receiver must already be
        // registered when onPause runs.
        unregisterReceiver(refreshReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("roster.newconversation");
        registerReceiver(this.refreshReceiver, filter);
        super.onResume();
    }
}
