/*
 * Home tab screen that sets up a title bar with a popup menu and loads the contact list into the
 * local database when it is empty. onResume counts stored users; if there are none and the
 * network is available, loadContacts shows a progress dialog and starts
 * GetAllContacterFromOPF. Its callbacks save the users on a worker thread and post to handler,
 * which closes the dialog on the main thread. A double press of the back key within two seconds
 * sends an offline presence and finishes every activity.
 */
package com.selnorex.gzsj_internalversion.different.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.common.view.customize_menu.ActionItem;
import com.selnorex.gzsj_internalversion.common.view.customize_menu.TitlePopup;
import com.selnorex.gzsj_internalversion.different.im.manager.AccountManager2;
import com.selnorex.gzsj_internalversion.different.im.util.GetAllContacterFromOPF;
import com.selnorex.gzsj_internalversion.different.version_update.task.CheckVersionAsy;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;

/**
 * 首页
 */
public class Home_Activity extends TabBarActivity {
    /**
     * Kept so onResume can pass the inflated layout to bindTabs each time the screen returns.
     */
    private View rootView;
    private Context context;
    /**
     * Filled by ViewUtils.inject in onCreate and null before it, so setupTitleBar must run after
     * injection.
     */
    @ViewInject(R.id.activity_home_title)
    private SimpleTitleView titleView;
    /**
     * Rebuilt on every right-button click by RightClickListener rather than created once.
     */
    TitlePopup titlePopup;
    /**
     * Set only when loadContacts(true) runs; HomeHandler hides it and sets it back to null, so
     * null means no dialog is open.
     */
    MyDialog progressDialog;

    /**
     * The dialog flag both controls the progress dialog and is passed to ContactWriteCallback,
     * where it decides between a full save and a sync.
     */
    private void loadContacts(boolean dialog) {
        if (dialog) {
            progressDialog = new MyDialog(context);
            progressDialog.showProgressDialog(null, "现在正在进行系统初始化，所需时间较长，请耐心等待...");
        }
        // The fetcher is not kept; results come back only through the write and close callbacks.
        new GetAllContacterFromOPF(this, ApiConfig.orgUserListUrl, new UserListToken(this),
                new ContactWriteCallback(this, dialog),
                new CloseDialogCallback(this));

    }

    /**
     * HomeHandler is created while the activity is constructed on the main thread, so messages
     * from ContactSaveTask's background thread are handled on the UI thread.
     */
    Handler handler = new HomeHandler(this);

    private void resetTabIcons() {
        setupTitleBar();
    }

    private void setupTitleBar() {
        titleView.setTitle("示例单位");
        titleView.setRightButtonBg(this, R.mipmap.youshangjiao_anniu, new RightClickListener(this));
    }

    /**
     * cleanAction runs before the adds so the popup always holds exactly two items at positions 0
     * and 1, the positions MenuItemClickListener switches on.
     */
    public TitlePopup createTitlePopup(Context context) {
        titlePopup = new TitlePopup(context, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.setItemOnClickListener(new MenuItemClickListener(this, context));

        titlePopup.cleanAction();
        titlePopup.addAction(new ActionItem(context, "修改密码", R.mipmap.lock_icon, R.mipmap.lock_icon_press));
        titlePopup.addAction(new ActionItem(context, "注　销", R.mipmap.out_icon, R.mipmap.out_icon_press));
        return titlePopup;
    }

    /**
     * Static, so it is shared by all instances; the logout menu item sets it to false.
     */
    static boolean loggedOut = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_home, null);
        setContentView(rootView);
        ViewUtils.inject(this);
        // Title bar errors are printed and swallowed so the screen still opens.
        try {
            resetTabIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time of the last back press, starting at construction time.
     */
    long startTime = System.currentTimeMillis();
    /**
     * Number of back presses counted inside the current two-second window.
     */
    int i = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 两秒内连按两次返回键退出
                if (System.currentTimeMillis() - startTime <= 2000) {
                    i++;
                    if (i == 2) {
                        try {

                            // Offline presence is sent before finishing so contacts see the user
                            // leave; any failure is printed and the exit still goes ahead.
                            XMPPConnection connection = AccountManager2.getInstance().getConnection();
                            if (connection != null) {

                                Presence presence = new Presence(Presence.Type.unavailable);

                                connection.sendPacket(presence);

                                LogUtil.logDebug(Home_Activity.class, "设置离线");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        App.getAppInstance().getActivityStack().finishAll();
                    } else {
                        i = 1;
                        Toast.makeText(getApplicationContext(), "再按一次退出示例单位", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    i = 1;
                    Toast.makeText(getApplicationContext(), "再按一次退出示例单位", Toast.LENGTH_SHORT).show();
                }
                // Reset on every back press, so the two-second window is measured from the
                // previous press.
                startTime = System.currentTimeMillis();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        // Back is consumed here and never reaches the superclass.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindTabs(rootView, 0, 0);
        try {
            UserDao userDao = new UserDao();
            long count = userDao.count();
            // Zero stored users is the signal that first-time initialization is needed.
            if (count <= 0) {
                LogUtil.logDebug(Home_Activity.class, "========>联系人:0，开始初始化");
                if (isNetworkAvailable() && progressDialog == null) {
                    loadContacts(true);
                }
            }
            // The version check runs on every resume but is skipped if the DAO call above throws.
            new CheckVersionAsy(this).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
