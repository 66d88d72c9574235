/*
 * Form for creating a custom group chat. onCreate sets the layout, looks up the views, then sets
 * the title, the default radio choices and the create button. onResume fills the owner field from
 * the logged-in user's record. A create click, when the network is available, reads the inputs,
 * validates the name and owner, and sends a built UserCustomGroup through GroupManager.addMember
 * with CreateGroupCallback. showCreateSuccessDialog then asks whether to add members now, and
 * listener objects holding this activity handle the answer.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarImActivity;
import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ContacterMainActivity;
import com.selnorex.gzsj_internalversion.different.im.manager.GroupManager;
import com.selnorex.gzsj_internalversion.different.im.model.LoginConfig;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;

public class CreateGroupActivity extends TabBarImActivity {

    /**
     * 与 View 初始化相关的变量声明
     */
    private SimpleTitleView titleView;            //标题
    private EditText nameEdit;                //群名称
    private TextView ownerText;            //群主
    private EditText maxMembersEdit;            //最大群成员数
    private EditText descriptionEdit;        //群简介
    private RadioGroup publicGroup;            //是否公开群组
    private RadioGroup inviteGroup;            //是否允许成员邀请其它成员加入
    private Button createButton;            //创建

    /**
     * 与业务相关的字段声明
     */
    private Context context;
    /**
     * These four strings are snapshots taken by readInputs at submit time. They do not follow
     * later edits to the fields.
     */
    private String groupName;        //群名称
    private String ownerName;        //群主名
    private String maxMembers;        //最大群成员数
    private String description;        //群简介
    private GroupManager groupManager;
    MyDialog dialog;

    /**
     * The defaults match the radio buttons that initRadioGroups checks: not public, invites
     * allowed.
     */
    boolean isPublic = false;
    boolean allowInvite = true;
    private LoginConfig loginConfig;

    /**
     * 创建成功后，是否要马上进行成员的添加
     */
    final void showCreateSuccessDialog(final UserCustomGroup group) {
        // One dialog instance is created lazily and reused for later successes.
        if (dialog == null) {
            dialog = new MyDialog(this);
        }

        // The confirm listener receives the created group so members can be added to it. The other
        // listener handles declining.
        dialog.showAlertDialog("该群创建成功！", "创建成功，是否现在添加成员？", new AddMembersAfterCreateListener(this, group), new CreateGroupDoneListener(this));
    }

    /*
    * 查找界面控件
    * */
    private void resetTabIcons() {
        // Despite its name, this method only looks up the form views. It must run before
        // setupViews, which uses them.
        titleView = (SimpleTitleView) findViewById(R.id.activity_create_group_title);
        nameEdit = (EditText) findViewById(R.id.activity_create_group_groupname);
        ownerText = (TextView) findViewById(R.id.activity_create_group_groupowner);
        maxMembersEdit = (EditText) findViewById(R.id.activity_create_group_maxmembers);
        descriptionEdit = (EditText) findViewById(R.id.activity_create_group_groupndescription);
        publicGroup = (RadioGroup) findViewById(R.id.activity_create_group_groupispublic);
        inviteGroup = (RadioGroup) findViewById(R.id.activity_create_group_allowninvite);
        createButton = (Button) findViewById(R.id.activity_create_group_creategroup);
    }

    private void setupViews() {
        // 标题
        initTitle();
        // 单选按钮组
        initRadioGroups();
        bindClickListeners();
    }

    private void initTitle() {
        titleView.setTitle("开启一个新的群聊");
        titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new CreateGroupLeftClickListener(this), null);
    }

    /**
     * 初始化默认的单选按钮
     */
    private void initRadioGroups() {
        //群类型选择事件
        publicGroup.setOnCheckedChangeListener(new PublicChoiceListener(this));
        ((RadioButton) findViewById(R.id.activity_create_group_notpublic)).setChecked(true);
        // The flag is set explicitly after checking the button, so it holds the default whatever
        // the change listener did.
        isPublic = false;
        //是否允许群成员邀请新的成员加入群
        inviteGroup.setOnCheckedChangeListener(new InviteChoiceListener(this));
        ((RadioButton) findViewById(R.id.activity_create_group_isallowninvite)).setChecked(true);
        // Set explicitly after checking the default invite button, for the same reason.
        allowInvite = true;
    }

    private void bindClickListeners() {
        createButton.setOnClickListener(this);
    }

    //提交创建群
    private void submitCreate() {
        //获取输入框的文本
        readInputs();
        // Nothing is sent when validation fails. validateInput has already shown a toast.
        if (validateInput()) {
            if (groupManager == null) {
                groupManager = new GroupManager();
            }
            // The callback gets this activity and receives the result of the request.
            groupManager.addMember(buildGroup(), new CreateGroupCallback(this));
        }
    }

    private void readInputs() {
        groupName = nameEdit.getText().toString().trim();

        // loginConfig is cached on first use. buildGroup needs it for the owner's user ID.
        if (loginConfig == null) {
            loginConfig = getLoginConfig();
        }
        // The owner comes from the read-only text that onResume fills, not from typed input.
        ownerName = ownerText.getText().toString().trim();
        maxMembers = maxMembersEdit.getText().toString().trim();
        description = descriptionEdit.getText().toString().trim();
    }

    private boolean validateInput() {
        boolean result = false;

        // Checks run in order and only the first failure is reported. With both fields empty, only
        // the name toast appears.
        if (TextUtils.isEmpty(groupName)) {
            ToastUtil.showToast("请输入群的名称！", context);
        } else if (TextUtils.isEmpty(ownerName)) {
            ToastUtil.showToast("请输入群的创建人！", context);
        } else {
            result = true;
        }

        return result;
    }

    private UserCustomGroup buildGroup() {
        UserCustomGroup group = new UserCustomGroup();
        group.setName(groupName);
        group.setUserName(ownerName);
        // The owner's ID is the login username, while userName is the display text from the owner
        // field.
        group.setUserID(loginConfig.getUsername());
        group.setNote(description);
        // 最大群成员数, when one is given (the field takes digits only)
        if (!TextUtils.isEmpty(maxMembers)) {
            group.setLimit(Integer.parseInt(maxMembers));
        }

        return group;
    }

    /**
     * Opens the contacts screen and registers this activity with the app's activity stack.
     */
    final void openContacts() {
        Intent i = new Intent(this, ContacterMainActivity.class);
        startActivity(i);
        App.getAppInstance().getActivityStack().addActivity(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            // 创建
            case R.id.activity_create_group_creategroup:
                try {
                    // The create request is skipped entirely when isNetworkAvailable returns
                    // false.
                    if (isNetworkAvailable()) {
                        submitCreate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(R.layout.activity_create_group);

        try {
            resetTabIcons();
            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back opens contacts and then still passes the event to super.
                openContacts();
                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (loginConfig == null) {
                loginConfig = getLoginConfig();
            }
            UserDao dataManager = new UserDao();
            // The user is looked up with the login username as the JID. If no record is found, the
            // owner field keeps its current text. An empty owner field makes validation stop at
            // the owner check.
            User user = dataManager.findByJid(loginConfig.getUsername());
            if (user != null) {
                // A user with no name is shown by JID, so the owner field is not left blank.
                if (TextUtils.isEmpty(user.getName())) {
                    ownerText.setText(user.getJID());
                } else {
                    ownerText.setText(user.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
