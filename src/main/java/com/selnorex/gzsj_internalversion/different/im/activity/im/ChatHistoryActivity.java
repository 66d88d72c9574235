/*
 * Displays the stored chat history with one contact or one group, one page at a time, and deletes
 * that history on request. The intent decides the mode: a boolean extra selects group chat, and
 * then either a group object or a target name is read. From the mode, the code counts the stored
 * messages, works out the page count, and loads page 1 into a list. The delete paths remove the
 * stored messages and then the matching conversation row for the logged-in user. The paging fields
 * and the delete entry point are package-visible, so the listener objects built with this activity
 * can reach them.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.dao.message.IMConversationDao;
import com.selnorex.gzsj_internalversion.common.dao.message.MessageDao;
import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.selnorex.gzsj_internalversion.different.im.activity.BaseActivity;
import com.selnorex.gzsj_internalversion.different.im.adapter.ChatMessageAdapter2;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.different.im.util.NameUtils;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.lidroid.xutils.exception.DbException;

import java.util.Collections;
import java.util.List;

/** 信息记录页面。 */
public class ChatHistoryActivity extends BaseActivity implements
		 View.OnClickListener {
	private TextView pageTotalText;
	TextView pageEditText;
	private ListView historyList;
	/**
	 * Rows per page. Both the page-count formula and the page query use it.
	 */
	int pageSize = 10;
	/**
	 * The page is 1-based. Only page 1 is loaded here.
	 */
	int currentPage = 1;
	int pageCount;
	private int totalCount;
	private ImageView leftPageView;
	private ImageView rightPageView;
	private Button deleteButton;
	private TextView titleText;
	String chatTarget;
	boolean groupChat = false;
	UserCustomGroup group;
	private MessageDao chatHistoryDb;
	private Button deleteAllButton;
	private ImageView backImage;
	
	ChatMessageAdapter2 historyAdapter;
	MessageDao historyDao;
	List<IMMessage> messages;
	private User peerUser;

	private View.OnClickListener rightPageListener = new ChatHistoryNextClickListener(
			this);
	private View.OnClickListener leftPageListener = new ChatHistoryPrevListener(
			this);

	private View.OnClickListener deleteListener = new ChatHistoryCloseListener(this );

	private void loadHistory() throws DbException {
		// A missing group or target returns before any view is found or any listener is set, so
		// the screen stays empty.
		groupChat = getIntent().getBooleanExtra("isgroupchat", false);
		if (groupChat) {
			group = (UserCustomGroup) getIntent().getSerializableExtra(
					"groupchathistory");
			if (group == null) {
				return;
			}
		} else {
			chatTarget = getIntent().getStringExtra("to");
			if (chatTarget == null) {
				return;
			}
		}

		
		
		initTitle();

		historyDao = new MessageDao();

		getEimApplication().addActivity(this);

		backImage = (ImageView) findViewById(R.id.title_back);
		backImage.setOnClickListener(new HistoryBackClickListener(this));

		// 总条数
		if (!groupChat) {
			// A one-to-one count is keyed by the target and the logged-in username. A group count
			// is keyed by the group id and the flag. This relies on onCreate having created
			// chatHistoryDb already.
			totalCount = chatHistoryDb.countChatMessages(chatTarget,
					getLoginConfig().getUsername());
		} else {
			totalCount = chatHistoryDb.countMessages(group.getId(),
					groupChat);
		}

		// This is ceiling division; the "- 0" terms change nothing. With 25 messages: (25 + 10 -
		// 1) / 10 = 3 pages. With 0 messages it gives 0 pages.
		pageCount = (totalCount + pageSize - 1 - 0) / (pageSize - 0);

		leftPageView = (ImageView) findViewById(R.id.imageViewLeft);
		rightPageView = (ImageView) findViewById(R.id.imageViewRight);
		pageEditText = (TextView) findViewById(R.id.editTextPage);
		pageEditText.setText(currentPage + "");// 当前页
		rightPageView.setOnClickListener(rightPageListener);
		leftPageView.setOnClickListener(leftPageListener);

		// 总页数
		pageTotalText = (TextView) findViewById(R.id.textViewPage);
		pageTotalText.setText(pageCount + "");

		deleteButton = (Button) findViewById(R.id.buttonDelete);
		deleteButton.setOnClickListener(deleteListener);


		deleteAllButton = (Button) findViewById(R.id.chathistory_deleteall);
		deleteAllButton.setOnClickListener(this);
		historyList = (ListView) findViewById(R.id.listViewHistory);

		if (!groupChat) {
			messages = historyDao.findChatMessagesPage(chatTarget,
					getLoginConfig().getUsername(), currentPage, pageSize);
		} else {
			messages = historyDao.findGroupMessagesPage(group.getId(),
					currentPage, pageSize);
		}
		// 排序
		Collections.sort(messages);
		// The adapter is created only when at least one message came back. Otherwise the list
		// keeps no adapter and shows nothing.
		if (messages != null && messages.size() > 0) {
			Collections.sort(messages);
			historyAdapter = new ChatMessageAdapter2(context, messages);
			historyList.setAdapter(historyAdapter);
		}

	}

	/**
	 * An empty target only shows a failure toast. Otherwise the messages are deleted first, then
	 * the conversation row for this target and user.
	 */
	private void deleteChatHistory(String chatTarget, String username)
			throws DbException {
		if (TextUtils.isEmpty(chatTarget)) {
			ToastUtil.showToast("删除失败！", this);
			return;
		}
		if (chatHistoryDb == null) {
			chatHistoryDb = new MessageDao();
		}
		// 在聊天记录中删除
		chatHistoryDb.deleteChatMessages(chatTarget, username);
		// 在会话中删除
		IMConversationDao dao = new IMConversationDao();
		dao.deleteByJidAndUser(chatTarget, username);
	}

	/**
	 * Sends the delete to the group or one-to-one path using the logged-in username. In group mode
	 * a null group gives a toast and deletes nothing. A DbException goes to the caller.
	 */
	final void deleteChatHistoryInDb(boolean isGroupChat,
			UserCustomGroup group, String chatTarget) throws DbException {

		if (chatHistoryDb == null) {
			chatHistoryDb = new MessageDao();
		}
		String CURRENTUSER = getLoginConfig().getUsername();
		LogUtil.logDebug(ChatHistoryActivity.class,
				"===========>deleteChatHistoryInDB():当前用户：" + CURRENTUSER);
		if (isGroupChat) {
			if (group == null) {
				ToastUtil.showToast("删除失败！", this);
				return;
			} else {
				deleteGroupHistory(group.getId(), CURRENTUSER);
			}
		} else {
			deleteChatHistory(chatTarget, CURRENTUSER);
		}

	}

	

	/**
	 * Messages are deleted by group id alone. The conversation row is removed only for this group
	 * and this owner.
	 */
	private void deleteGroupHistory(String groupId, String owner)
			throws DbException {
		if (TextUtils.isEmpty(groupId)) {
			ToastUtil.showToast("删除失败！", this);
			return;
		}
		if (chatHistoryDb == null) {
			chatHistoryDb = new MessageDao();
		}
		// 删除聊天记录中删除
		chatHistoryDb.deleteMessagesByObjId(groupId);
		// 在会话中删除
		IMConversationDao dao = new IMConversationDao();
		dao.deleteByJidAndUser(groupId, owner);

	}

	/** 初始化标题栏显示。 */
	private void initTitle() throws DbException {
		titleText = (TextView) findViewById(R.id.ivTitleName);
		if (groupChat) {// 群聊
			if (group != null) {
				titleText.setText(group.getName());
			}
		} else {
			// The contact is looked up first by the full id, formed as target + "@" + the
			// configured XMPP host. If that finds nothing, a second lookup uses the bare target
			// with the host of the login config.
			peerUser = new UserDao().findByJid(chatTarget + "@"
					+ getResources().getString(R.string.xmpp_host));
			// 先在用户表中查找，找不到再另行查找。
			if (peerUser == null) {
				peerUser = new UserDao().findByJid(chatTarget);
			}
			String his = getResources().getString(R.string.chat_his_with_sb);
			String objName;
			if (peerUser != null) {
				objName = String.format(his, peerUser.getName());
			} else {
				// If both lookups fail, the title is built from a display name derived from the
				// raw target.
				objName = String.format(his, NameUtils.getDisplayName(chatTarget));
			}
			titleText.setText(objName);
		}
	}

	/** 显示删除全部聊天记录的确认对话框。 */
	private void showDeleteAllDialog() {
		// The confirm and cancel actions are listener objects built with this activity. This
		// method only shows the prompt.
		new MyDialog(this).showAlertDialog("温馨提示：", "您是否确定要删除全部聊天记录吗？",
				new DeleteConfirmListener(this ),
				new DeleteCancelListener(this ));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chathistory_deleteall:
			showDeleteAllDialog();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chathistory);
		// This must be assigned before loadHistory, because the message count there calls it
		// directly.
		this.chatHistoryDb = new MessageDao();
		try {
			loadHistory();
		} catch (Exception e) {
			// A failure while loading is only printed, so the activity stays open with whatever
			// was bound so far.
			e.printStackTrace();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// -1 is Activity.RESULT_OK. The event is still passed to super after finish().
			setResult(-1);
			finish();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
