/*
 * Screen for picking contacts to add to an existing custom group, which arrives as the serialized
 * "current_group" intent extra. Views are set up only when that extra is present. The screen
 * switches between browsing contacts that are not yet members (tab 2) and a name search (tab 1).
 * searchMode records which one is showing, and the back key reads it. Searches go through the
 * SearchManager singleton with three listener objects that hold this activity. Selected users from
 * memberSelector become UserCustomGroupItem entries, which are sent through
 * GroupManager.updateGroupItems with AddMembersCallback.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarImActivity;
import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ContacterMainActivity;
import com.selnorex.gzsj_internalversion.different.im.manager.GroupManager;
import com.selnorex.gzsj_internalversion.different.im.manager.SearchManager;
import com.selnorex.gzsj_internalversion.different.im.model.MRosterGroup;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroupItem;
import com.selnorex.gzsj_internalversion.different.im.view.ChecklistAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class AddMembersInGroupActivity extends TabBarImActivity {
    @ViewInject(R.id.activity_addmembers_ingroup_title)
    private SimpleTitleView titleView;
    @ViewInject(R.id.activity_addmembers_ingroup_choosearea)
    private Spinner areaSpinner;

    @ViewInject(R.id.activity_addmembers_ingroup_loading_rl)
    RelativeLayout loadingLayout;
    @ViewInject(R.id.activity_addmembers_ingroup_resultlist)
    ExpandableListView resultList;
    @ViewInject(R.id.activity_addmembers_ingroup_noresult)
    TextView noResultText;
    @ViewInject(R.id.activity_addmembers_ingroup_addbtn)
    private Button addButton;
    @ViewInject(R.id.activity_addmembers_ingroup_querybutton)
    private ImageButton queryButton;
    @ViewInject(R.id.ativity_addmembers_ingroup_search)
    private LinearLayout searchLayout;
    @ViewInject(R.id.ativity_addmembers_ingroup_search_content)
    private EditText searchContent;
    @ViewInject(R.id.activity_addmembers_ingroup_searchbtn)
    private ImageButton searchButton;
    @ViewInject(R.id.activity_addmembers_ingroup_notmembers_ll)
    private LinearLayout notMembersLayout;
    @ViewInject(R.id.activity_addmembers_ingroup_choosearea_ll)
    private LinearLayout chooseAreaLayout;

    private View contentView;
    Context context;
    private UserCustomGroup group;
    List<MRosterGroup> rosterGroups;
    ChecklistAdapter memberSelector;
    MyDialog dialog;
    GroupManager groupManager;
    private UserDao userDataManager;
    private SearchManager searchManager;
    private ArrayAdapter areaAdapter;
    String searchKeyword;

    /**
     * loadGroupMembers appends to this list with addAll, and nothing in this class clears it.
     */
    List<User> members = new ArrayList<User>();
    boolean membersLoaded = false;
    /**
     * Only tab 1 sets this to true and only tab 2 sets it to false; tabs 3 to 5 leave it
     * unchanged.
     */
    boolean searchMode = false;

    /*
    * 切换界面的显示状态
    * */
    void navigateToTab(int tabIndex) {
        // Each index sets the visibility of one combination of layouts. Tab 1 shows the search box
        // and hides the non-member list and area picker. Tab 2 does the reverse. Any index other
        // than 1 to 5 changes nothing.
        switch (tabIndex) {
            case 1: // 搜索
                searchLayout.setVisibility(View.VISIBLE);
                notMembersLayout.setVisibility(View.GONE);
                chooseAreaLayout.setVisibility(View.GONE);
                searchMode = true;
                break;
            case 2: // 未加入的联系人
                searchLayout.setVisibility(View.GONE);
                notMembersLayout.setVisibility(View.VISIBLE);
                chooseAreaLayout.setVisibility(View.VISIBLE);
                searchMode = false;
                break;
            // The prompt state shows the search box and the non-member area, and replaces the
            // result list with a hint asking for a name or its initials. searchMode is not
            // changed.
            case 3: // 提示输入搜索内容
                searchLayout.setVisibility(View.VISIBLE);
                chooseAreaLayout.setVisibility(View.GONE);
                notMembersLayout.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
                noResultText.setVisibility(View.VISIBLE);
                noResultText.setText("请输入姓名或者姓名的首字母！");
                break;
            // Only shows the loading overlay and hides the other panels. The result list is not
            // hidden here.
            case 4: // 提示正在搜索
                loadingLayout.setVisibility(View.VISIBLE);
                chooseAreaLayout.setVisibility(View.GONE);
                notMembersLayout.setVisibility(View.GONE);
                break;
            // Leaves the loading state: hides the overlay and area picker and shows the non-member
            // area again.
            case 5:
                notMembersLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                chooseAreaLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void searchMembers(String keywords) throws UnsupportedEncodingException {
        // 获取结果
        if (searchManager == null) {
            // The SearchManager is fetched lazily on first search and then reused.
            searchManager = SearchManager.getInstance();
        }
        // Results, errors and completion are reported to three separate listener objects, each
        // given this activity. The keyword is passed through as received.
        searchManager.search(this, keywords, new SearchNoDataListener(this), new SearchPreExecuteListener(this), new SearchPostExecuteListener(this));
    }

    /*
    * 初始化界面
    * */
    private void resetTabIcons() {
        // 初始化标题
        initTitle();
        // 初始化选择地区的下拉列表
        initAreaSpinner();
        // Called from onCreate after view injection, because the title, spinner and buttons it
        // touches are injected fields.
        bindClickListeners();
    }

    /**
     * Without the extra, group is null and onCreate skips all layout and view setup.
     */
    private void loadCurrentGroup() {
        // 获取群信息
        group = (UserCustomGroup) getIntent().getSerializableExtra("current_group");
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        titleView.setTitle("添加联系人");
        // The back arrow's handling is left to AddMembersLeftClickListener.
        titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new AddMembersLeftClickListener(this), null);
    }

    /*
    * 初始化选择地区的下拉列表
    * */
    private void initAreaSpinner() {
        // Area names come from the contacts_area string array resource.
        final String[] areaList = getResources().getStringArray(R.array.contacts_area);
        // The adapter is built only once. A repeated call leaves the spinner's adapter and
        // selection listener as they were.
        if (areaAdapter == null) {
            areaAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item, areaList);
            // 加载下拉列表的布局
            areaAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            areaSpinner.setAdapter(areaAdapter);
            // The listener gets the same array the adapter shows, so a selected position can be
            // matched to its area name.
            areaSpinner.setOnItemSelectedListener(new AreaSelectedListener(this, areaList));
        }
    }

    /*
    * 绑定事件
    * */
    private void bindClickListeners() {
        // All three buttons use this activity as their listener, and onClick tells them apart by
        // view id.
        addButton.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }


    /*
    * 添加已选择的联系人
    * */

    private void addSelectedMembers() {
        // 选中项
        if (memberSelector != null) {
            // When memberSelector is null, this method does nothing and shows no message.
            List<User> users = memberSelector.getSelectedUsers();
            // A null or empty selection produces only the "select members first" toast, and no
            // request is made.
            if (users != null && users.size() > 0) {
                List<UserCustomGroupItem> items = new ArrayList<>();

                for (User user : users) {
                    LogUtil.logDebug(AddMembersInGroupActivity.class,"=======>选中，准备添加的成员：" + user.toString());
                    UserCustomGroupItem item = new UserCustomGroupItem();
                    if (user != null) {
                        // The user ID is the JID text before the first '@'. For example,
                        // "zhang@host" gives "zhang", and a JID without '@' is used whole.
                        item.setUserID(user.getJID().split("@")[0]);
                        item.setUserName(user.getName());
                        items.add(item);
                    }
                }

                // The update is sent only when at least one item was built.
                if (items.size() > 0) {
                    if (groupManager == null) {
                        groupManager = new GroupManager();
                    }
                    // The items are sent for the id of the group taken from the intent.
                    groupManager.updateGroupItems(group.getId(), items, new AddMembersCallback(this));
                }
            } else {
                // 没选中
                LogUtil.logDebug(AddMembersInGroupActivity.class,"=======>没有选中任何成员");
                ToastUtil.showToast("请先选择成员！", this);
            }
        }
    }

    /**
     * Builds the current member list in two steps. It loads the group's items for the group id and
     * the login username, then resolves them to User records through UserDao. A DbException from
     * either step goes to the caller.
     */
    final void loadGroupMembers() throws DbException {
        LogUtil.logDebug(AddMembersInGroupActivity.class,"==========>开始获取群成员：" + "groupid===>" + group.getId());

        // GroupManager is created lazily and shared with addSelectedMembers, so whichever runs
        // first creates it.
        if (groupManager == null) {
            groupManager = new GroupManager();
        }

        List<UserCustomGroupItem> existingItemList = groupManager.loadGroupItems(group.getId(), getLoginConfig().getUsername());

        if (userDataManager == null) {
            userDataManager = new UserDao();
        }

        members.addAll(userDataManager.findUsersByCustomGroup(existingItemList));

        LogUtil.logDebug(AddMembersInGroupActivity.class,"==========>群成员的个数：" + members.size());
    }

    @Override
    public void onClick(View v) {
        // The base activity handles the click first, and clicks with other ids stop there.
        super.onClick(v);

        switch (v.getId()) {

            // 搜索
            case R.id.activity_addmembers_ingroup_querybutton:
                navigateToTab(1);
                break;

            // 执行搜索
            case R.id.activity_addmembers_ingroup_searchbtn:
                try {
                    // The keyword is trimmed before searching. Exceptions, including
                    // UnsupportedEncodingException, are only printed.
                    searchMembers(searchContent.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // 保存已选择的成员
            case R.id.activity_addmembers_ingroup_addbtn:
                try {
                    addSelectedMembers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The group must be read first, because its presence decides whether any layout is set.
        loadCurrentGroup();

        if (group != null) {
            context = this;
            contentView = LayoutInflater.from(context).inflate(R.layout.activity_addmembers_ingroup, null);
            setContentView(contentView);
            // Injection must follow setContentView so the @ViewInject fields resolve against the
            // inflated layout.
            ViewUtils.inject(this);

            try {
                resetTabIcons();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // In search mode, back returns to the non-member view, starts LoadAreaMembersTask
                // and consumes the key. The screen stays open.
                if (searchMode) {
                    navigateToTab(2);
                    new LoadAreaMembersTask(this).execute();
                    return true;
                }
                // Outside search mode, back opens the contacts screen and registers this activity
                // with the app's activity stack. The event still goes to super, so the default
                // back handling also runs.
                Intent i = new Intent(this, ContacterMainActivity.class);
                startActivity(i);
                App.getAppInstance().getActivityStack().addActivity(this);
                break;

        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

}
