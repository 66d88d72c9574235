/*
 * Shows one chat, either with a single partner or a group, and lets the user send text, emoticons
 * and pictures. onCreate injects the views, then initChatList loads the partner or group, trims
 * partnerId and builds the message list, then initAll wires listeners, the two-page emoticon pager
 * and image options. Every onResume registers the new-message receiver and recounts stored
 * messages to show or hide the history header. Pictures from the camera or LocalAlbum come back
 * through onActivityResult into handleSelectedImages, which saves each as an image message and
 * appends it to chatSession. The panel methods keep the emoticon, more and send controls in
 * consistent visibility combinations.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.dao.message.MessageDao;
import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.common.localAlbum.common.LocalImageHelper;
import com.selnorex.gzsj_internalversion.common.localAlbum.common.LocalImageHelper.LocalFile;
import com.selnorex.gzsj_internalversion.common.localAlbum.ui.LocalAlbum;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.view.ExpandGridView;
import com.selnorex.gzsj_internalversion.different.im.activity.im.group.GroupManagerActivity;
import com.selnorex.gzsj_internalversion.different.im.adapter.ChatMessageAdapter;
import com.selnorex.gzsj_internalversion.different.im.adapter.ExpressionAdapter;
import com.selnorex.gzsj_internalversion.different.im.adapter.ViewListPagerAdapter;
import com.selnorex.gzsj_internalversion.different.im.util.NameUtils;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// 聊天界面，处理单聊与群聊的消息显示、表情和图片发送
public class ChatActivity extends BaseChatActivity implements
		View.OnClickListener {
    //对应聊天界面基本所有的视图对象
	@ViewInject(R.id.title_back)
	private ImageView titleBack;
	@ViewInject(R.id.group_manager)
	private ImageButton groupManagerButton;
	@ViewInject(R.id.chat_content)
	EditText chatInput;
	@ViewInject(R.id.chat_sendbtn)
	Button sendButton;
    @ViewInject(R.id.chat_list)
    ListView chatListView;

	@ViewInject(R.id.to_chat_name)
	private TextView toNameView;
	@ViewInject(R.id.activity_chat_more)
	private LinearLayout moreLayout;
	@ViewInject(R.id.activity_chat_emotions)
	private ImageButton emotionsButton;
	@ViewInject(R.id.activity_chat_emotions_select)
	private ImageButton emotionsSelectButton;
	@ViewInject(R.id.activity_chat_ll_face_container)
    private LinearLayout faceContainer;

	@ViewInject(R.id.chat_more_select)
	ImageButton moreSelectButton;
    @ViewInject(R.id.chat_more_cansale)
	ImageButton moreCanSaleButton;

    @ViewInject(R.id.actvity_chat_ll_btn_container)
	private LinearLayout buttonContainer;

    @ViewInject(R.id.activity_chat_vPager)
	private ViewPager emotionPager;
    @ViewInject(R.id.activity_chat_point_group)
	LinearLayout pointGroup;

    private LinearLayout cameraLayout;
    private LinearLayout photoLayout;
    private List<String> expressionNames;
	/**
	 * Index of the emoticon page shown first; stays 0 unless set elsewhere, so the pager opens on
	 * page one.
	 */
	int pageIndex;

    private Button historyButton;
    private View historyHeader;

	private DisplayImageOptions imageOptions;

	private int thumbPadding;

	private int thumbSize;

	/**
	 * Number of stored messages with the current partner or group, recomputed by refreshChatCount
	 * and refreshAfterChange.
	 */
	private int chatRecordCount;

	private String toName;

    //用户用于图片选择功能的变量
	private List<LocalFile> selectedImages = new ArrayList<LocalFile>();

	/**
	 * Cleared in onDestroy.
	 */
	public static ChatActivity instance = null;

	// 注册监听广播接收端监听新消息
	private BroadcastReceiver newChatReceiver = new NewChatReceiver(this);

    /**
     * Attached to the history button inside the list header built in initChatList.
     */
    private View.OnClickListener historyClickListener=new ChatHistoryClickListener(this);

	/**
	 * Builds one emoticon grid page; 1 and 2 select slices of expressionNames, and every page ends
	 * with a "delete_expression" cell.
	 */
	private View createExpressionView(int paramInt) {
		View view = View.inflate(this, R.layout.expression_gridview, null);
		ExpandGridView gridView = (ExpandGridView) view.findViewById(R.id.gridview);
		List<String> expressionList = new ArrayList<String>();
		//第一页表情图片
		if (paramInt == 1) {
			// Page one holds the first 27 names, indexes 0 to 26.
			expressionList.addAll(this.expressionNames.subList(0, 27));
		//第二页表情图片
		} else if (paramInt == 2) {
			// With 50 names from buildFaceNames(49), page two holds indexes 27 to 49, i.e. 23
			// names plus the delete cell.
			expressionList.addAll(this.expressionNames.subList(27, this.expressionNames.size()));
		//第三页表情图片
		} else if (paramInt == 3) {
			expressionList.addAll(this.expressionNames.subList(42, this.expressionNames.size()));
		}
		expressionList.add("delete_expression");
		ExpressionAdapter e = new ExpressionAdapter(this, 1, expressionList);
		gridView.setAdapter(e);
		// The listener receives the adapter so it can look up the tapped name.
		gridView.setOnItemClickListener(new ExpressionItemClickListener(this,e));
		return view;
	}

    //创建一个只包含图片路径的消息，并保存到本地
	private IMMessage createImageMessage(String paramString) {
		// The "img@" content plus the local path mark this as a picture message; it is stored in
		// the database before being returned.
		IMMessage message = new IMMessage();
		message.setContent("img@");
		message.setLocalImgPath(paramString);
        //设定日期
		message.setDate(System.currentTimeMillis());
		String str;
		// Only the part before "@" is kept as sender and jid, e.g. "user01@server" gives "user01".
		if (this.loginConfig.getUsername().contains("@")) {
			str = this.loginConfig.getUsername().split("@")[0];
		}else {
			str = this.loginConfig.getUsername();
		}
        //设定jid(通信地址)
		message.setJid(str);
        //设置发送者
		message.setSender(str);
        //如果是群聊
		if (this.isGroupChat) {
            //设置消息接收者
			message.setReceiver(this.group.getId());
			// Group messages also record the group id as objId; one-to-one messages leave it
			// unset.
			message.setObjId(this.group.getId());
		}else{
            //设置消息接收者
			message.setReceiver(this.partnerId);
		}
		message.setMsgType(4);
		// A database failure is only printed; the message is still returned and shown in the
		// session.
		try {
			MessageDao localSaveOrUpdateUtil = new MessageDao();

			localSaveOrUpdateUtil.saveMessage(message);
		} catch (DbException localException) {
			localException.printStackTrace();
		}
		return message;
	}

	/**
	 * Runs after initChatList in onCreate, so the injected views and adapter already exist.
	 */
	private void initAll() {
		initListeners();
        initExpressionPager();
        initPointIndicator();
        initImageOptions();
	}

	private void initImageOptions() {
		// Dimensions are cast to int, dropping any fractional pixels.
		this.thumbSize = ((int) getResources().getDimension(
				R.dimen.size_100));
		this.thumbPadding = ((int) getResources().getDimension(
				R.dimen.padding_10));
		this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(false)
				.showImageForEmptyUri(R.drawable.dangkr_no_picture_small)
				.showImageOnFail(R.drawable.dangkr_no_picture_small)
				.showImageOnLoading(R.drawable.dangkr_no_picture_small)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new SimpleBitmapDisplayer()).build();
	}

	/**
	 * photoLayout and cameraLayout are found here rather than injected, so they are null until
	 * this runs.
	 */
	private void initListeners() {
        groupManagerButton.setOnClickListener(this);
        emotionsButton.setOnClickListener(this);
        emotionsSelectButton.setOnClickListener(this);
        chatInput.setOnFocusChangeListener(new ChatInputFocusListener(this));
        chatInput.setOnClickListener(new InputBarClickListener(this));
        chatInput.addTextChangedListener(new ChatInputTextWatcher(this));
        moreSelectButton.setOnClickListener(this);
        moreCanSaleButton.setOnClickListener(this);
        // Both item layouts are routed to onClick, which starts LocalAlbum or takePhoto.
        photoLayout = (LinearLayout)findViewById(R.id.layout_chat_photo);
        cameraLayout = (LinearLayout) findViewById(R.id.layout_chat_camera);
        photoLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);

    }

	/**
	 * Builds two page dots, one per emoticon page; the first is enabled to match the pager
	 * starting on page one.
	 */
	private void initPointIndicator() {
		for (int i = 0; i < 2; i++) {
			ImageView imageView = new ImageView(this);
			// -2 is LayoutParams.WRAP_CONTENT for width and height.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2,-2);
			layoutParams.rightMargin = 20;
			imageView.setLayoutParams(layoutParams);
			imageView.setBackgroundResource(R.drawable.point_bg);
			if (i == 0) {
				imageView.setEnabled(true);
			}else {
				imageView.setEnabled(false);
			}
			this.pointGroup.addView(imageView);
		}
	}

	/**
	 * buildFaceNames(49) gives 50 names, f_static_00 to f_static_049, split over two pages.
	 */
	private void initExpressionPager() {
        //数字为最大表情图片数
		this.expressionNames = buildFaceNames(49);
        //用户放置要装到ViewPager中的View
		List<View> views = new ArrayList<View>();
        //第一个表情页
		View localView1 = createExpressionView(1);
        //第二个表情页
		View localView2 = createExpressionView(2);
		views.add(localView1);
		views.add(localView2);
		this.emotionPager.setAdapter(new ViewListPagerAdapter(views));
		// ChatPageChangeListener is expected to switch the enabled dot in pointGroup as pages
		// change.
		emotionPager.setCurrentItem(pageIndex);
		emotionPager.setOnPageChangeListener(new ChatPageChangeListener(this));
	}

    // 打开相机拍照，已选图片达到9张时给出提示
    public void takePhoto(){
        // 限制多选数为9：
        if (LocalImageHelper.getInstance().getCurrentSize()
                + LocalImageHelper.getInstance().getCheckedItems()
                .size() >= 9) {
            // Reached when already-counted plus checked pictures reach 9, e.g. 5 + 4 = 9 refuses
            // another photo.
            Toast.makeText(this, "最多选择9张图片", 0).show();
        }
        else{
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The helper keeps this path so onActivityResult can read it back with
            // getCameraImgPath after capture.
            String str = LocalImageHelper.getInstance().setCameraImgPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(str)));
            // Request code 1 is handled in onActivityResult as the camera result.
            startActivityForResult(intent, 1);
        }

    }

	/**
	 * Must run before anything that uses contacterAdapter, historyHeader or the trimmed partnerId.
	 */
	private void initChatList() throws DbException {
        loadContactInfo();
        titleBack.setOnClickListener(new ContacterMainClickListener(this));
        // 0 is a transparent cache colour hint, so the list background is not painted over while
        // scrolling.
        chatListView.setCacheColorHint(0);
        // The session outlives the screen; emptied here, the adapter below reloads it from the
        // database instead of adding the stored history a second time.
        chatSession.clear();
        if (isGroupChat) {
            // 创建适配器，调出本地聊天记录
            contacterAdapter = new ChatMessageAdapter(this,
                    loginConfig.getUsername(), group.getId(), chatSession,
                    isGroupChat);
        } else {
            contacterAdapter = new ChatMessageAdapter(this, getLoginConfig()
                    .getUsername(), partnerId, chatSession, isGroupChat);
        }
        // 聊天历史记录的列表头
        historyHeader = LayoutInflater.from(this.context).inflate(R.layout.chatlistheader, null);
        // The header button opens history through historyClickListener; refreshChatCount hides the
        // whole header when no messages are stored.
        historyButton = (Button)historyHeader.findViewById(R.id.buttonChatHistory);
        historyButton.setOnClickListener(historyClickListener);
        // Added before setAdapter, which older ListView versions require for header views.
        chatListView.addHeaderView(historyHeader);
        if (isGroupChat) {
            contacterAdapter.setGroup(group);
        }
        LogUtil.logDebug(ChatActivity.class,
                "init() -> 聊天记录个数：" + contacterAdapter.getCount());
        chatListView.setAdapter(contacterAdapter);
        int count=chatListView.getCount();
        if(count>0)
        {
            // Selecting position count scrolls to the newest message; the header counts as one
            // item.
            chatListView.setSelection(count);
            contacterAdapter.refresh();
        }
        chatListView
                .setOnItemLongClickListener(new MessageLongClickListener(this));
        chatListView
                .setOnItemClickListener(new ImageMessageClickListener(this));
        sendButton.setOnClickListener(new SendMessageClickListener(this));

	}
	
	/**
	 * For groups, only the group name is shown and the group manager button is made visible; for
	 * one-to-one chats the partner is looked up by full jid.
	 */
	private void loadContactInfo() throws DbException {
		if (isGroupChat) {
            //在group中储存了本地群聊天组的信息，在显示聊天人时我们仅显示我们选中的群的信息
            toNameView.setText(group.getName());
            groupManagerButton.setVisibility(View.VISIBLE);
        } else {
            groupManagerButton.setVisibility(View.GONE);
            UserDao userDao = new UserDao();
            user = userDao.findByJid(partnerId);
            if (user != null) {
                LogUtil.logDebug(ChatActivity.class,
                        "=================>从数据库中查到的数据：" + user.toString());
            }
            // Name fallback order: name from the jid when no user is stored, then the stored JID
            // when the user has no name, otherwise the stored name.
            if (user == null) {
                toName = NameUtils.getDisplayName(partnerId);
            } else if (user.getName() == null) {
                toName = user.getJID();
            } else {
                toName = user.getName();
            }
            // After display, partnerId is cut at "@", e.g. "user01@server" becomes "user01", so
            // the adapter and message counts use the bare id.
            toNameView.setText(toName);
            //分割了partnerId，去掉@之后的地址等相关信息
            partnerId = partnerId.split("@")[0];
            LogUtil.logDebug(BaseChatActivity.class,
                    "剪切后的to: " + partnerId);
        }
	}

	/**
	 * Called from onResume and refreshAfterChange, and needs historyHeader created by
	 * initChatList.
	 */
	final void refreshChatCount() throws DbException {
        if (messageDao == null) {
            messageDao = new MessageDao();
        }
        if (!isGroupChat) {
            chatRecordCount = messageDao.countChatMessages(partnerId,
                    getLoginConfig().getUsername());
        } else {
            chatRecordCount = messageDao.countMessages(group.getId(),
                    isGroupChat);
        }
        LogUtil.logDebug(ChatActivity.class,
                "============>当前用户于与该用户的聊天记录个数：" + chatRecordCount);
        // 没有聊天记录
        if (chatRecordCount<=0) {
            // With nothing stored, the history header is hidden and the view refreshed and
            // scrolled to the end.
            historyHeader.setVisibility(View.GONE);
            if(contacterAdapter!=null){
                refresh();
                int count=contacterAdapter.getCount();
                if(count>0){
                    chatListView.setSelection(count);
                }
            }
        } else {
            historyHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used after a message is removed or a related screen returns OK; an empty store also empties
     * the in-memory session so the list matches.
     */
    private void refreshAfterChange() throws DbException {
        refreshChatCount();
        if (messageDao == null) {
            messageDao = new MessageDao();
        }
        if (!isGroupChat) {
            chatRecordCount = messageDao.countChatMessages(partnerId,
                    getLoginConfig().getUsername());
        } else {
            chatRecordCount = messageDao.countMessages(group.getId(),
                    isGroupChat);
        }
        // 没有聊天记录
        if (chatRecordCount<=0) {
            chatSession.clear();
        }
        // Refreshes the list even when messages remain, so one deleted message disappears.
        contacterAdapter.refresh();

    }

    /**
     * Turns pictures checked in LocalImageHelper into image messages, only if the helper reports a
     * pending OK result.
     */
    private void handleSelectedImages() {
            // 获取选择的图片并显示
            if (LocalImageHelper.getInstance().isResultOk()) {
                // The flag is reset first, so the same result is never processed twice.
                LocalImageHelper.getInstance().setResultOk(false);
                // This local list shadows the field of the same name; the loop copies its items
                // into the field.
                List<LocalFile> selectedImages = LocalImageHelper.getInstance()
                        .getCheckedItems();
                // Each picture is saved, appended to chatSession and the list scrolled to the
                // bottom before the next one.
                for (int i = 0; i < selectedImages.size(); i++) {
                    this.selectedImages.add(selectedImages.get(i));
                    LocalImageHelper.getInstance().setCurrentSize(
                            this.selectedImages.size());
                    LogUtil.logDebug(ChatActivity.class,
                            "========>第" + i + "张图片："
                                    + selectedImages.get(i).getPath());
                    IMMessage message = createImageMessage(selectedImages
                            .get(i).getPath());
                    LogUtil.logDebug(ChatActivity.class,
                            "准备添加到消息队列的：" + message.toString());
                    chatSession.addMessage(message);
                    contacterAdapter.refresh();
                    chatListView.setSelection(chatListView.getCount());
                }
                // Clears the helper's checked list so the next album or camera pick starts empty.
                selectedImages.clear();
                LocalImageHelper.getInstance().setCurrentSize(
                        this.selectedImages.size());
            }
            // Runs even when no result was pending, so leftover checks never carry over and the
            // size count restarts at 0.
            LocalImageHelper.getInstance().getCheckedItems().clear();
            LocalImageHelper.getInstance().setCurrentSize(0);
    }

	/**
	 * Opens the picture/camera panel: the more button toggles to cancel, emoticons close, and the
	 * soft keyboard is hidden.
	 */
	private void showMoreMenu() {
		moreSelectButton.setVisibility(View.GONE);
        moreCanSaleButton.setVisibility(View.VISIBLE);
        emotionsButton.setVisibility(View.VISIBLE);
	    emotionsSelectButton.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
        moreLayout.setVisibility(View.VISIBLE);
		faceContainer.setVisibility(View.GONE);
        buttonContainer.setVisibility(View.VISIBLE);
        hideSoftInput();
	}

	/**
	 * Returns to the plain input bar; also called before handling camera or album results.
	 */
	final void hideMoreMenu() {
        moreCanSaleButton.setVisibility(View.GONE);
        moreSelectButton.setVisibility(View.VISIBLE);
        emotionsButton.setVisibility(View.VISIBLE);
        emotionsSelectButton.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
        buttonContainer.setVisibility(View.VISIBLE);
        faceContainer.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Opens the emoticon pager in the shared moreLayout and hides the picture buttons.
	 */
	private void showEmotionPanel() {
		emotionsButton.setVisibility(View.GONE);
        emotionsSelectButton.setVisibility(View.VISIBLE);
        moreCanSaleButton.setVisibility(View.GONE);
        moreSelectButton.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.VISIBLE);
		faceContainer.setVisibility(View.VISIBLE);
        buttonContainer.setVisibility(View.GONE);
        hideSoftInput();
	}

	/**
	 * Closes the emoticon pager and restores the emoticon button.
	 */
	private void showEmotionSelectPanel() {
		emotionsButton.setVisibility(View.VISIBLE);
        emotionsSelectButton.setVisibility(View.GONE);
        moreCanSaleButton.setVisibility(View.GONE);
        moreSelectButton.setVisibility(View.VISIBLE);
        buttonContainer.setVisibility(View.VISIBLE);
		faceContainer.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Produces paramInt + 1 names, 0 to paramInt inclusive, all starting "f_static_0", e.g. 49
	 * gives f_static_00 to f_static_049.
	 */
	public List<String> buildFaceNames(int paramInt) {
		ArrayList localArrayList = new ArrayList();
		// The loop ends only through the return once i passes paramInt.
		for (int i = 0;; i++) {
			if (i > paramInt)
				return localArrayList;
            localArrayList.add("f_static_0" + i);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.group_manager:
			// The group manager needs a group with both an id and a user id; otherwise only a
			// toast is shown.
			if(group!=null && !TextUtils.isEmpty(group.getId())
                    && !TextUtils.isEmpty(group.getUserID())){
                Intent intent = new Intent(this, GroupManagerActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("group",group);
                intent.putExtras(bundle);
                startActivity(intent);
                // The chat is recorded on the app activity stack after the group manager starts.
                App.getAppInstance().getActivityStack().addActivity(this);
            }else{
                ToastUtil.showToast("无法打开该群！",this);
            }
            break;
		case R.id.activity_chat_emotions:
			showEmotionPanel();
			break;
		case R.id.activity_chat_emotions_select:
			showEmotionSelectPanel();
			break;
		case R.id.chat_more_select:
            showMoreMenu();
			break;
		case R.id.chat_more_cansale:
            hideMoreMenu();
			break;
        case R.id.layout_chat_photo:
            // Request code 2 marks the album result in onActivityResult.
            Intent intent = new Intent(this, LocalAlbum.class);
            startActivityForResult(intent, 2);
            break;
        case R.id.layout_chat_camera:
            takePhoto();
            break;
        default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
        setContentView(R.layout.chat);
        // Injection must follow setContentView, since the annotated views are found in that
        // layout.
        ViewUtils.inject(this);
        instance = this;
        // Registers the activity with the app stack so finishAll can close it.
        App.getAppInstance().getActivityStack().registerActivity(this);
        try {
            // Any failure during setup is only printed, so the screen may open partly initialised.
            initChatList();
            initAll();
            if (group != null) {
                // 查询群组名称并显示
                queryGroupName(group.getId(), toNameView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	protected void onPause() {
        // Pairs with the registration made in onResume.
        unregisterReceiver(newChatReceiver);
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        instance = null;
    }

	/**
	 * Left empty, so this screen does nothing with a message passed here.
	 */
	@Override
	protected void refreshMessageView(IMMessage message) {

	}

	/**
	 * 监听返回键，返回到主页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, the contact list is started and every activity on the app stack is finished.
		switch (keyCode) {
        //点击了返回键
		case KeyEvent.KEYCODE_BACK:
			// 返回到显示用户列表的页面
			startActivity(new Intent(this,
					ContacterMainActivity.class));
			App.getAppInstance().getActivityStack().finishAll();		// 返回到主页面

			break;
		default:
			break;
		}
		// The key is still passed on, so the normal back handling also runs.
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onResume() {
		IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("com.selnorex.gzsj_inner_newchat");
        // The receiver listens for the "com.selnorex.gzsj_inner_newchat" broadcast and is
        // registered on every resume.
        registerReceiver(newChatReceiver, localIntentFilter);
        super.onResume();
        try {
            // Recounts messages and scrolls to the newest each time the screen returns to the
            // front.
            refreshChatCount();
            int count = chatListView.getCount();
            if (count > 0) {
                chatListView.setSelection(count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.logDebug(ChatActivity.class, "onResume()被执行");
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (requestCode) {
                // Camera result: the photo path saved in takePhoto is wrapped as a checked
                // LocalFile and sent through the same path as album pictures.
                case 1:
                    // 照相返回
                    hideMoreMenu();
                    String camImgPath = LocalImageHelper.getInstance().getCameraImgPath();
                    if(TextUtils.isEmpty(camImgPath)){
                        Toast.makeText(this, "图片获取失败", 0).show();
                        break;
                    }
                    File file=new File(camImgPath);
                    // A missing file, e.g. capture cancelled, shows a toast instead of sending.
                    if (file.exists()) {
                        Uri uri = Uri.fromFile(file);
                        LocalFile lFile = new LocalFile();
                        lFile.setThumbnailUri(uri.toString());
                        lFile.setOriginalUri(uri.toString());
                        lFile.setOrientation(readImageRotation(camImgPath));
                        lFile.setPath(camImgPath);
                        // Setting the OK flag is needed, since handleSelectedImages ignores
                        // checked items otherwise.
                        LocalImageHelper.getInstance().getCheckedItems().add(lFile);
                        LocalImageHelper.getInstance().setResultOk(true);
                        handleSelectedImages();
                    } else {
                        Toast.makeText(this, "图片获取失败", 0).show();
                    }
                    break;
                case 2:
                    // 相册返回
                    hideMoreMenu();
                    handleSelectedImages();
                    break;
                // Removes the returned message from the session by its date, then resyncs with the
                // database.
                case 11:
                    if (resultCode == RESULT_OK) {
                        IMMessage message = data.getParcelableExtra("immessage.key");
                            chatSession.removeByDate(message.getDate());
                            LogUtil.logDebug(ChatActivity.class,
                                    "被移除的消息：" + message.toString());
                            refreshAfterChange();
                        }
                    break;
                // Only a RESULT_OK return triggers a resync with stored messages.
                case 10:
                    if (resultCode == RESULT_OK) {
                        refreshAfterChange();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
