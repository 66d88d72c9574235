/*
 * Splash screen that shows the installed version name and then, after a two-second delay on a
 * background thread, lets SplashHandler choose between automatic login and the login screen.
 * onCreate starts SplashTimer, whose message reaches the handler field. The handler calls
 * isNetworkAvailable and may call autoLogin.
 */
package com.selnorex.gzsj_internalversion.different.version_update.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarImActivity;
import com.selnorex.gzsj_internalversion.different.im.model.LoginConfig;

public class VersionUpdateActivity extends TabBarImActivity {

    public static int startupStep = 0;
    /**
     * Created with the activity, so its messages run on the thread that built the activity, not on
     * the timer thread.
     */
    Handler handler = new SplashHandler(this);
    private TextView versionNameView;

    void autoLogin(LoginConfig loginConfig) {
        // This activity is passed twice: as the screen to navigate from and as the
        // IActivitySupport whose startService runs after a successful login.
        new AutoLoginTask(this, this).execute(loginConfig);
    }

    private String resetTabIcons() throws PackageManager.NameNotFoundException {
        PackageManager manager = activity.getPackageManager();
        // Throws NameNotFoundException if the lookup fails; onCreate catches it and leaves the
        // label as the layout set it.
        PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 1);
        String versionNmae = info.versionName;
        return versionNmae;
    }

    /**
     * 网络判断
     *
     * @param ctx
     * @return
     */
    public boolean isNetworkAvailable(Context ctx) {
        boolean isConnected = false;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkinfo = cm.getActiveNetworkInfo();
            // Counts as connected only with an active network reporting both isConnected and state
            // CONNECTED; a missing manager or network gives false.
            if (networkinfo != null && networkinfo.isConnected()
                    && networkinfo.getState() == NetworkInfo.State.CONNECTED) {
                isConnected = true;
            }
        }
        return isConnected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before resetTabIcons, which reads activity, and before the handler's network
        // check uses it.
        activity = VersionUpdateActivity.this;
        setContentView(R.layout.activity_version_update);
        startupStep = 0;
        App.getAppInstance().getActivityStack().pushActivity(VersionUpdateActivity.this);
        versionNameView = (TextView) findViewById(R.id.activity_version_update_verionname);
        try {
            String versionName = resetTabIcons();
            if (versionName != null) {
                versionNameView.setText(versionName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The thread is not tied to the activity's lifecycle, so its message is still posted if
        // the activity has already gone.
        new Thread(new SplashTimer(this)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
