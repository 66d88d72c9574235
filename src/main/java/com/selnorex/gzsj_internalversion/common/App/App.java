/*
 * Application subclass that sets up process-wide state at startup and hands it to the rest of the
 * app. onCreate stores the static instance and appContext, opens the eim_login_set preferences and
 * reads them into a LoginConfig. It then starts GetNewsData_Serveice, configures the image setup
 * and display, may start a contact sync, and finally registers itself with CrashHandler. Later
 * callers reach the shared objects through getAppInstance and the getters, which assume onCreate
 * has already run. On restart, the process exits and an alarm relaunches the login screen.
 */
package com.selnorex.gzsj_internalversion.common.App;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.crash.CrashHandler;
import com.selnorex.gzsj_internalversion.common.crash.CrashListener;
import com.selnorex.gzsj_internalversion.common.crash.LogWriter;
import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.localAlbum.common.LocalImageHelper;
import com.selnorex.gzsj_internalversion.different.im.activity.EimApplication;
import com.selnorex.gzsj_internalversion.different.im.activity.LoginActivity;
import com.selnorex.gzsj_internalversion.different.im.model.LoginConfig;
import com.selnorex.gzsj_internalversion.different.service.GetNewsData_Serveice;
import com.selnorex.gzsj_internalversion.different.util.SynchronousContacter;
import com.selnorex.gzsj_internalversion.im.IMManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

public class App extends EimApplication implements CrashListener {
    /**
     * Not assigned anywhere in this class.
     */
    public static String defaultHost = null;
    /**
     * Set in onCreate; getAppInstance uses it to recover the instance while instance is still
     * null.
     */
    public static Context appContext;
    private static App instance;
    protected SharedPreferences preferences;
    private IMManager xmppConnection;
    private ActivityStack activityStack;
    private LoginConfig loginConfig;
    private Display display;
    private SynchronousContacter contacter;


    /**
     * Builds an ImageLoaderConfiguration.Builder from the context, applies settings through its
     * setters, and passes config.build() to ImageLoader.getInstance().init(...). The memory cache
     * size is a quarter of the runtime memory limit; for example, 268435456 gives 67108864.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPoolSize(5);
        config.denyCacheImageMultipleSizesInMemory();
        config.memoryCacheSize((int) Runtime.getRuntime().maxMemory() / 4);
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(104857600);
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        // 连接超时与读取超时均为5秒
        config.imageDownloader(new BaseImageDownloader(instance, 5000, 5000));
        // The timeout object above is built from the static instance rather than from the context
        // argument. This method must therefore be called only after onCreate has assigned
        // instance, which initComponents does.
        ImageLoader.getInstance().init(config.build());

    }

    /**
     * Returns the stored instance. If only appContext is set, it falls back to casting
     * appContext's application context, and it returns null if onCreate has not run.
     */
    public static App getAppInstance() {
        if (instance == null && appContext != null) {
            instance = (App) appContext.getApplicationContext();
        }
        return instance;
    }

    public static App getCurrentInstance() {
        return instance;
    }

    /**
     * 初始化组件
     */
    private void initComponents() {
        initImageLoader(getApplicationContext());
        LocalImageHelper.init(this);
        // The display is fetched once and kept; getQuarterScreenWidth reads it, so initComponents
        // must run before that method is used.
        if (display == null)
            display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Creates the IMManager on the first call and reuses it afterwards. The host comes from the
     * xmpp_host string resource and the port is the literal "8080", not the values held in
     * preferences or loginConfig.
     */
    public IMManager getXmppConnection() {
        if (xmppConnection == null)
            xmppConnection = new IMManager(getAppInstance().getResources().getString(R.string.xmpp_host), "8080");
        return xmppConnection;
    }

    /**
     * The LoginConfig loaded in onCreate; every screen shares this one instance.
     */
    public LoginConfig getLoginConfig() {
        return loginConfig;
    }

    public ActivityStack getActivityStack() {
        return activityStack;
    }

    /**
     * Builds a new LoginConfig from the preferences opened in onCreate, so it must not be called
     * before they are assigned. Each missing key falls back to a resource default. The exceptions
     * are username and password, which become null, and isFirstStart, which defaults to true.
     */
    public LoginConfig loadLoginConfig() {
        LoginConfig config = new LoginConfig();
        String hosetTmp = preferences.getString("xmpp_host", null);
        hosetTmp = getResources().getString(R.string.xmpp_host);
        config.setXmppHost(preferences.getString("xmpp_host", getResources().getString(R.string.xmpp_host)));
        config.setXmppPort(preferences.getInt("xmpp_port", getResources().getInteger(R.integer.xmpp_port)));
        config.setUsername(preferences.getString("username", null));
        config.setPassword(preferences.getString("password", null));
        // The service name has no resource of its own; it defaults to the same xmpp_host string as
        // the host.
        config.setXmppServiceName(preferences.getString("xmpp_service_name", getResources().getString(R.string.xmpp_host)));
        config.setAutoLogin(preferences.getBoolean("isAutoLogin", getResources().getBoolean(R.bool.is_autologin)));
        config.setNovisible(preferences.getBoolean("isNovisible", getResources().getBoolean(R.bool.is_novisible)));
        config.setRemember(preferences.getBoolean("isRemember", getResources().getBoolean(R.bool.is_remember)));
        config.setFirstStart(preferences.getBoolean("isFirstStart", true));
        return config;
    }

    /**
     * 返回缓存目录路径，有外部存储时用外部缓存目录
     */
    public String getCacheDirectory() {
        File cacheDir = null;
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            cacheDir = getExternalCacheDir();
        } else {
            cacheDir = getCacheDir();


        }

        // Creates the chosen directory if it is missing. The result of mkdirs is ignored, and the
        // absolute path is returned either way.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir.getAbsolutePath();

    }

    /**
     * Integer division of the width of the display kept by initComponents; for example, 1080 gives
     * 270, and 1081 also gives 270.
     */
    public int getQuarterScreenWidth()//四分之一屏幕长度
    {
        return display.getWidth() / 4;
    }

    public SharedPreferences getPreferences() {

        return preferences;
    }

    /**
     * App registers itself as the listener in onCreate. This method schedules LoginActivity to
     * open 500 ms later through AlarmManager, then ends the process with System.exit. The alarm,
     * held by the system, is what brings the app back.
     */
    @Override
    public void onRestart() {
        Intent intent = new Intent(appContext, LoginActivity.class);
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent restartIntent = PendingIntent.getActivity(
                appContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, restartIntent); // 500毫秒后重启应用
        System.exit(0);
    }

    /**
     * Order matters here. instance and appContext are set first because getAppInstance and the
     * image setup read them. Preferences are opened before loadLoginConfig reads them. The crash
     * handler is registered last, so a failure earlier in this method is not passed to it.
     */
    @Override
    public void onCreate() {

        super.onCreate();
        instance = this;
        appContext = getApplicationContext();

        activityStack = ActivityStack.getInstance();

        preferences = getSharedPreferences("eim_login_set", Context.MODE_PRIVATE);
        loginConfig = loadLoginConfig();
        Intent intent = new Intent(appContext, GetNewsData_Serveice.class);
        appContext.startService(intent);
        initComponents();
        // Contact sync runs only when UserDao reports at least one row. Any exception here is
        // printed and dropped, so startup continues.
        try {
            UserDao dao = new UserDao();
            if (dao.count() > 0) {
                LogUtil.logDebug(App.class, "========>联系人数目：" + dao.count() + ",开始同步");
                contacter = SynchronousContacter.getSynContacter(getAppInstance());
                contacter.execute();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this, new LogWriter(), this);
    }
}
