/*
 * Hosts the IM main screen. It has three swipeable tabs inside a ScrollLayout, plus a sliding top
 * indicator, a group list with pull-to-refresh, an area spinner, and a recent-conversation list.
 * Groups are loaded through GroupManager with a callback that leads back into showGroups.
 * showGroups ends the refresh state, stamps the update time, and then removes conversations whose
 * group no longer exists before reloading the recent list. Recent conversations are reloaded from
 * IMConversationDao on every resume and through the showConversations override. The back key
 * returns to the home activity and finishes the whole activity stack.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.dao.message.IMConversationDao;
import com.selnorex.gzsj_internalversion.common.dao.message.UserCustomGroupDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshListView;
import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.im.activity.notice.MyNoticeActivity;
import com.selnorex.gzsj_internalversion.different.im.adapter.GroupListAdapter;
import com.selnorex.gzsj_internalversion.different.im.config.Settings;
import com.selnorex.gzsj_internalversion.different.im.manager.GroupManager;
import com.selnorex.gzsj_internalversion.different.im.model.IMConversation;
import com.selnorex.gzsj_internalversion.different.im.model.MRosterGroup;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.different.im.view.LayoutChangeListener;
import com.selnorex.gzsj_internalversion.different.im.view.RecentChartAdapter;
import com.selnorex.gzsj_internalversion.different.im.view.RosterAdapter;
import com.selnorex.gzsj_internalversion.different.im.view.ScrollLayout;
import com.lidroid.xutils.exception.DbException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 聊天会话页面。 */
public class ContacterMainActivity extends ConversationListActivity implements
		View.OnClickListener, LayoutChangeListener {
	ExpandableListView expandableList = null;
	RosterAdapter conversationView = null;
	/** 新邀请列表。 */
	ListView inviteListView = null;
	/** 最近会话列表。 */
	RecentChartAdapter recentAdapter = null;
	/** 最近会话列表。 */
	List<IMConversation> conversations = new ArrayList<IMConversation>();
	/** 消息时间显示格式化。 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	IMConversationDao conversationDao;
	
	private ScrollLayout scrollLayout;

	private LinearLayout tab1Layout;
	private LinearLayout tab2Layout;
	private LinearLayout tab3Layout;
	
	private RelativeLayout tab1Container;
	private RelativeLayout tab2Container;
	private RelativeLayout tab3Container;
	
	private LayoutInflater inflater;
	
	private ImageView topBarSelect;
	
	private TextView noticeView;

	
	String cachedUsername;
	
	
	PullToRefreshListView refreshList;
	
	private ListView  groupListView;
	
	GroupListAdapter groupAdapter;
	
	private TextView createGroupView;
	
	List<MRosterGroup> rosterGroups;
	

	private View.OnClickListener pageClickListener = new ContacterUserClickListener(this);
	
	private ArrayAdapter areaAdapter;
	String[] areaNames;
	private Spinner areaSpinner;
	/** 格式化时间。 */
	private String formatTime(long date) {
		// A zero timestamp gives an empty label instead of a formatted 1970 time.
		if (0 == date) {
			return "";
		}
		return timeFormat.format(new Date(date));
	}

	/** 加载最近聊天会话。 */
	private void loadConversations() throws DbException {
		if(conversationDao==null){
			conversationDao=new IMConversationDao();
		}

		// If recentAdapter does not exist yet, only the field changes. The list appears once
		// showConversations builds the adapter.
		conversations = conversationDao.findByCurrentUser(getLoginConfig().getUsername());
		if (conversations != null && recentAdapter != null) {
			recentAdapter.setConversations(conversations);
			recentAdapter.notifyDataSetChanged();
		}

	}
	
	
	/**
	 * 展示群组
	 * @param groups
	 */
	final void showGroups(List<UserCustomGroup> groups) {
		// The first call creates the adapter and binds it to the list. Later calls reuse it, so
		// the list keeps one adapter across refreshes.
		if(groupAdapter==null){
			groupAdapter=new GroupListAdapter(this, groups);//使用自定适配器
			groupListView.setAdapter(groupAdapter);
		}else{
			groupAdapter.setGroups(groups);
			groupAdapter.notifyDataSetChanged();
		}
		//提醒刷新完毕
		refreshList.onPullDownRefreshComplete();
		refreshList.onPullUpRefreshComplete();
		updateLastUpdated();
		//同步最近会话列表
		syncGroupConversations();
	}

	/** 初始化ui。 */
	private void initViews() {
		getEimApplication().addActivity(this);
		inflater=LayoutInflater.from(context);
		scrollLayout  =(ScrollLayout)findViewById(R.id.scrolllayout);
		scrollLayout.addLayoutChangeListener(this);
		
		tab1Layout  =(LinearLayout)findViewById(R.id.tab1_ll);
		tab2Layout  =(LinearLayout)findViewById(R.id.tab2_ll);
		tab3Layout  =(LinearLayout)findViewById(R.id.tab3_ll);
		
		tab1Container=(RelativeLayout)findViewById(R.id.tab1_rl);
		tab2Container=(RelativeLayout)findViewById(R.id.tab2_rl);
		tab3Container=(RelativeLayout)findViewById(R.id.tab3_rl);
		
		tab1Container.setOnClickListener(this);
		tab2Container.setOnClickListener(this);
		tab3Container.setOnClickListener(this);
		
		noticeView=(TextView)findViewById(R.id.notice_paopao);
		noticeView.setOnClickListener(this);
		
		topBarSelect=(ImageView)findViewById(R.id.top_bar_select);
		
		
		//将三个页面加入布局并且提早创建
		View tab1=inflater.inflate(R.layout.contacter_tab1, null);
		// All three tabs are inflated up front, so every screen exists before the first snap.
		View tab2=inflater.inflate(R.layout.contacter_tab2, null);
		View tab3=inflater.inflate(R.layout.contacter_tab3, null);
		
		// The tabs are added in the order tab3, tab2, tab1.
		scrollLayout.addView(tab3);
		scrollLayout.addView(tab2);
		scrollLayout.addView(tab1);
		// Starts on screen 0. doChange ignores moves where the old and new screen are the same.
		scrollLayout.setToScreen(0);
		
		expandableList = (ExpandableListView) this
				.findViewById(R.id.main_expand_list);
		
		
		// 进入主页
		ImageView imageViewBack=(ImageView)this.findViewById(R.id.title_back);
		imageViewBack.setOnClickListener(new HomeClickListener(this));
		
		// 查找用户
		ImageView imageViewSearch=(ImageView)this.findViewById(R.id.title_search);
		imageViewSearch.setOnClickListener(new SearchPeopleClickListener(this));
		
		//创建群组
		createGroupView=(TextView)findViewById(R.id.contacter_tab1_createnewgroup);
		createGroupView.setOnClickListener(new CreateGroupClickListener(this));
		
		
		
	     //初始化pulllist
		initPullList();
		
		initAreaSpinner();
		
	}
	
	private void initAreaSpinner() {
		areaSpinner = (Spinner) findViewById(R.id.activity_chose_area);
		// The names and adapter are created only once. A repeated call neither rebuilds the
		// adapter nor attaches a second selection listener.
		if(areaNames==null){
			areaNames=getResources().getStringArray(R.array.contacts_area);
		}
		if(areaAdapter==null){
			areaAdapter =new ArrayAdapter<String>(context, R.layout.spinner_item, areaNames);
			areaAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
			areaSpinner.setAdapter(areaAdapter);
			areaSpinner.setOnItemSelectedListener(new AreaSelectedListener(this));
		}
	}

	/**
	 * 初始化群组列表
	 */
	private void initPullList(){
		//群組列表
		refreshList = (PullToRefreshListView)findViewById(R.id.contacter_tab1_grouplist);
		groupListView = refreshList.getRefreshableView();
		// Pull-up loading is on, but automatic loading when scrolling to the end is off.
		refreshList.setPullLoadEnabled(true);
		refreshList.setScrollLoadEnabled(false);
		
		refreshList.setOnRefreshListener(new PullRefreshListener(this ));
		
		//首次自動加載
		loadRoster();
		
		//群组ITEM点击
		groupListView.setOnItemClickListener(new GroupItemClickListener(this));
		
	}
			
	private GroupManager rosterManager;
	/** 加载群组。 */
	final void loadRoster() {
		if (rosterManager == null) {
			rosterManager = new GroupManager();
		}
		rosterManager.loadGroup(getLoginConfig().getUsername(), new GroupListCallback(this));
	}

	
	/*清理残留的最近对话，例如已不存在的群*/
	private void syncGroupConversations() {
		IMConversationDao convDao = new IMConversationDao();
		UserCustomGroupDao dao = new UserCustomGroupDao();
		try {
			List<IMConversation> convs = convDao.findByCurrentUser(getLoginConfig().getUsername());
			for (IMConversation cs : convs) {//遍历每个会话
				// Conversations with a null or empty group are one-to-one and are kept. A group
				// conversation is deleted when UserCustomGroupDao reports that its group id no
				// longer exists.
				if (cs.getGroup()!=null && !cs.getGroup().equals("") && !dao.exists(cs.getGroup())) {
					convDao.delete(cs);
				}
			}
		} catch (DbException e) {
			// A database error stops the purge partway. The recent list is still reloaded below.
			e.printStackTrace();
		}
		refreshRecentList();
	}

	/**
	 * Reloads the conversations for the logged-in user. It replaces the field and reuses the
	 * adapter if one exists.
	 */
	private void refreshRecentList() {
		IMConversationDao convDao = new IMConversationDao();
		try {
			List<IMConversation> convs = convDao.findByCurrentUser(getLoginConfig().getUsername());
			conversations = convs;
			if (recentAdapter == null) {
				recentAdapter = new RecentChartAdapter(context, conversations);
				if (this.inviteListView == null) {
					this.inviteListView = (ListView) findViewById(R.id.main_invite_list);
				}
				this.inviteListView.setAdapter(recentAdapter);
			} else {
				recentAdapter.setConversations(conversations);
			}
			recentAdapter.notifyDataSetChanged();
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		
	}

	final void updateLastUpdated()
	{
		// The label uses the current time in the MM-dd HH:mm pattern.
		String label=formatTime(System.currentTimeMillis());
		refreshList.setLastUpdatedLabel(label);
	}

	@Override
	protected void showConversations(List<IMConversation> conversations) {
		// 刷新会话 (the row click reads the field, so it holds the list on screen)
		this.conversations = conversations;
		if (recentAdapter == null && conversations != null) {
			recentAdapter = new RecentChartAdapter(context, conversations);
			if (this.inviteListView == null) {
				this.inviteListView = (ListView) findViewById(R.id.main_invite_list);
			}
			this.inviteListView.setAdapter(recentAdapter);
		} else if (recentAdapter != null && conversations != null) {
			recentAdapter.setConversations(conversations);
			recentAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 1 reloads the groups, but only on RESULT_OK. Every other request or result
		// is ignored.
		case 1:
			if (Activity.RESULT_OK == resultCode) {
				try {
					this.loadRoster();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}

	}

	/*监听屏幕切换，切换后执行顶部指示条的动画*/
	@Override
	public void doChange(int whichScreen,int newScreen) {
		if(whichScreen==newScreen)
			return;;
		
		//加载头的动画
		TranslateAnimation animation=null;
		LogUtil.logDebug(ContacterMainActivity.class,
				"==========>lastIndex:"+whichScreen+",currentIndex:"+newScreen);
		// The indicator's start and end X come from the tab containers' width or left edge. For
		// example, on a move from 1 to 0 it slides from the tab1 parent's width back to 0. Any
		// pair not matched below leaves the animation null, so the indicator does not move.
		switch(newScreen){
		case 0://位置0
			if(whichScreen==1){
				RelativeLayout parent=(RelativeLayout)tab1Layout.getParent();
				animation=new TranslateAnimation(parent.getWidth(),0,
						0,0);
			}else if(whichScreen==2){
				RelativeLayout parent=(RelativeLayout)tab3Layout.getParent();
				animation=new TranslateAnimation(parent.getLeft(),0,
						0,0);
			}
			
			break;
		case 1://位置1
			if(whichScreen<1){//从0到1
				RelativeLayout parent=(RelativeLayout)tab2Layout.getParent();
				animation=new TranslateAnimation(0,parent.getWidth(),
						0,0);
			}else if(whichScreen>1){//从2到1
				RelativeLayout parent3=(RelativeLayout)tab3Layout.getParent();
				RelativeLayout parent2=(RelativeLayout)tab2Layout.getParent();
				animation=new TranslateAnimation(parent3.getLeft(),parent2.getWidth(),
						0,0);
				
			}
			break;
			
		case 2://位置2
			if(whichScreen==1){//从1到2
				RelativeLayout parent2=(RelativeLayout)tab2Layout.getParent();
				RelativeLayout parent3=(RelativeLayout)tab3Layout.getParent();
				animation=new TranslateAnimation(parent2.getWidth(),parent3.getLeft(),0,0);
				
			}else if(whichScreen==0){//从0到2
				RelativeLayout parent3=(RelativeLayout)tab3Layout.getParent();
				animation=new TranslateAnimation(0,parent3.getLeft(),0,0);
				
			}
			break;
		}
		

		if(animation!=null){
			animation.setDuration(300);
			// The indicator stays at its end position after the animation instead of jumping back
			// to where it started.
			animation.setFillAfter(true);
			topBarSelect.startAnimation(animation);
		}
	}

	/**
	 * 监听底部点击事件
	 */
	@Override
	public void onClick(View v) {
		// The tab containers map to screens 0, 1 and 2 in order.
		switch(v.getId()){
		case R.id.tab1_rl:
			scrollLayout.snapToScreen(0);
			break;
		case R.id.tab2_rl:
			scrollLayout.snapToScreen(1);
			break;
		case R.id.tab3_rl:
			scrollLayout.snapToScreen(2);
			break;
		case R.id.notice_paopao: // 通知：好友请求与系统消息
			startActivity(new Intent(this, MyNoticeActivity.class));
			break;
			
		
		}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacter_main);
		// The DAO is created before initViews. loadConversations would also create it lazily if it
		// were still missing.
		conversationDao=new IMConversationDao();
		try {
			initViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			startActivity(new Intent(this, Home_Activity.class));
			// Every activity on the app's stack is finished after Home_Activity is started. super
			// still receives the key event.
			App.getAppInstance().getActivityStack().finishAll();
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.logDebug(ContacterMainActivity.class, "isGroupChange=="+Settings.enabled);
		// The flag is logged and then cleared on every resume, before the conversations reload.
		Settings.enabled =false;
		try {
			loadConversations();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
