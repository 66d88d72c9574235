/*
 * Shows the stored notices in a list and lets the user answer friend requests from a dialog. It
 * also opens a detail screen for system notices and reloads the list when that screen returns,
 * when a matching broadcast arrives, or after the clear-all menu item. initViews runs once from
 * onCreate and wires the back button, the receiver, the adapter and the row click listener. The
 * receiver is registered in onResume and unregistered in onPause, so it only fires while the
 * screen is in front. The receiver, the dialog listeners and the menu all reload through
 * refreshNotices, which swaps a new list into the adapter.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.notice;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.different.im.activity.BaseActivity;
import com.selnorex.gzsj_internalversion.different.im.activity.LoginActivity;
import com.selnorex.gzsj_internalversion.different.im.manager.AccountManager2;
import com.selnorex.gzsj_internalversion.different.im.manager.ImDataManager;
import com.selnorex.gzsj_internalversion.different.im.model.Notice;
import com.selnorex.gzsj_internalversion.different.im.view.NoticeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;

public class MyNoticeActivity extends BaseActivity {
    private ListView noticeList = null;
    private NoticeAdapter noticeAdapter = null;
    private NoticeReceiver noticeReceiver = null;
    private ImDataManager noticeManager;

    /**
     * Package-visible so NoticeReceiver can append to it. refreshNotices replaces this reference
     * with a newly read list, so an appended entry is shown only if the reloaded list also
     * contains it.
     */
    List<Notice> notices = new ArrayList<Notice>();
    private ImageView backButton;

    /**
     * Created while fields are initialised, before onCreate, but only attached to the ListView at
     * the end of initViews.
     */
    private AdapterView.OnItemClickListener itemClickListener = new NoticeItemClickListener(this);

    private void initViews() {
        getEimApplication().addActivity(this);
        backButton = (ImageView) findViewById(R.id.title_back);
        backButton.setOnClickListener(new BackClickListener(this));

        // Created here and registered only in onResume; onResume always runs after onCreate, so
        // the receiver exists before registerReceiver sees it.
        noticeReceiver = new NoticeReceiver(this);

        noticeList = (ListView) findViewById(R.id.my_notice_list);
        noticeManager = ImDataManager.getInstance(context);
        // The first list is shown in the order noticeManager returns it; only refreshNotices sorts
        // it, using Notice's natural ordering.
        notices = noticeManager.findNotices(2);

        noticeAdapter = new NoticeAdapter(context, notices);
        noticeList.setAdapter(noticeAdapter);

        noticeList.setOnItemClickListener(itemClickListener);
    }

    /**
     * Both buttons get the same sender and notice, so the chosen listener can send its presence
     * reply to that sender and then update that notice's stored record.
     */
    final void showAddFriendDialog(Notice notice) {
        final String from = notice.getFrom();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context).setMessage(from + "请求添加您为好友").setTitle("提示")
                .setPositiveButton("添加", new AcceptFriendListener(this, from, notice))
                .setNegativeButton("拒绝", new RejectFriendListener(this, from, notice));
        dialogBuilder.show();
    }

    /**
     * Re-reads from noticeManager, sorts, gives the new list to the adapter and then calls
     * notifyDataSetChanged so the ListView redraws from it.
     */
    final void refreshNotices() {
        notices = noticeManager.findNotices(2);
        Collections.sort(notices);
        noticeAdapter.setNotices(notices);
        noticeAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a presence stanza of the given type addressed to "to" and sends it over the
     * connection from AccountManager2. Send exceptions are passed to the dialog listeners, which
     * catch them.
     */
    protected void sendPresence(Presence.Type type, String to) throws XMPPException, SmackException.NotConnectedException {
        Presence subscription = new Presence(type);
        subscription.setTo(to);
        AccountManager2.getInstance().getConnection().sendPacket(subscription);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode. The detail screen sets 1 on both back and
        // delete, so either path reloads; a system back press returns RESULT_CANCELED (0) and
        // leaves the list as it is.
        switch (resultCode) {
            case 1:
                refreshNotices();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_notice);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_notice_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.menu_relogin:
                intent = new Intent();
                intent.setClass(context, LoginActivity.class);
                this.startActivity(intent);
                // The list screen is closed so that going back from the login screen does not
                // return here.
                this.finish();
                break;
            case R.id.menu_exit:
                isExit();
                break;
            case R.id.menu_clearall:
                // Reloads right away so the list reflects the call to ImDataManager.
                ImDataManager.getInstance(context).deleteAllNotices();
                refreshNotices();
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Must stay paired with the registration in onResume, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        unregisterReceiver(noticeReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        IntentFilter filter = new IntentFilter();
        // These two actions are the only broadcasts that reach NoticeReceiver.
        filter.addAction("roster.subscribe");
        filter.addAction("action_sys_msg");
        registerReceiver(noticeReceiver, filter);
        super.onResume();
    }
}
