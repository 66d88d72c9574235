/*
 * Handles taps in the title popup menu. It first shows the tapped item in its pressed look, then
 * acts on its position: 0 opens the password change screen and 1 logs out. Logout opens the login
 * screen with logout flags, stops the IM service, logs the account out, disconnects the XMPP
 * connection, releases the chat manager and resets shared flags. The positions follow the order of
 * addAction in createTitlePopup.
 */
package com.selnorex.gzsj_internalversion.different.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.view.customize_menu.ActionItem;
import com.selnorex.gzsj_internalversion.common.view.customize_menu.TitlePopup.OnItemOnClickListener;
import com.selnorex.gzsj_internalversion.different.im.activity.LoginActivity;
import com.selnorex.gzsj_internalversion.different.im.manager.AccountManager2;
import com.selnorex.gzsj_internalversion.different.im.messaging.ChatManager;
import com.selnorex.gzsj_internalversion.different.im.service.IMService;
import com.selnorex.gzsj_internalversion.different.mine.account_information.Modify_Account_Password_Activity;

import java.util.ArrayList;

class MenuItemClickListener implements OnItemOnClickListener {
    final Home_Activity activity;
    /**
     * The context the popup was built with, used for toasts, intents and resources.
     */
    final Context context;

    MenuItemClickListener(Home_Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void onItemClick(View item, ActionItem actionitem, int position, ArrayList<ActionItem> list) {
        // Guards list.get against a null or empty list; position itself is taken to lie inside the
        // list.
        if (list != null) {
            int i = list.size();
            if (i > 0) {
                ActionItem selected = list.get(position);
                //选中项显示按下状态的图片和文字颜色
                if (selected.mPressDrawable != null) {
                    item.findViewById(R.id.txt_img).setBackground(selected.mPressDrawable);
                    ((TextView) item.findViewById(R.id.txt_title)).setTextColor(context.getResources().getColor(R.color.tab_button_press));
                }
            }
        }
        switch (position) {
            case 0:
                Toast.makeText(context, "修改密码", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, Modify_Account_Password_Activity.class);
                activity.startActivity(intent);
                break;
            case 1:
                // The login screen is started first, with logout true and isauto false, and the
                // session teardown follows.
                Intent intent2 = new Intent(context, LoginActivity.class);
                intent2.putExtra("logout", true);
                intent2.putExtra("isauto", false);
                activity.startActivity(intent2);
                Intent intent3 = new Intent(activity, IMService.class);
                intent3.setAction("imservice.RESTART");
                activity.stopService(intent3);
                // Account logout comes before the shared XMPP connection is disconnected and the
                // chat manager is released.
                AccountManager2.getInstance().logout();
                App.getAppInstance().getXmppConnection().resetConnected();
                ChatManager.getInstance().clearAll();
                // Resets the shared selection index to -1 so the next session starts with no
                // selection.
                ApiConfig.selectedIndex = -1;
                Home_Activity.loggedOut = false;
                break;
        }
    }
}
