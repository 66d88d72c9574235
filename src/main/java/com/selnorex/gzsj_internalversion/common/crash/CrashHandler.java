/*
 * Becomes the process-wide uncaught exception handler once init has supplied the context, callback
 * and listener. On a crash it shows a toast on another thread, gathers the app version and Build
 * fields into a map, and hands the map to the CrashCallback. It then sleeps one second and calls
 * the CrashListener to restart. Only a null throwable goes on to the handler that was installed
 * before init.
 */
package com.selnorex.gzsj_internalversion.common.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created eagerly when the class loads, so getInstance always returns the same object.
     */
    private static CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;// 系统的默认异常处理器
    /**
     * Filled by collectDeviceInfo and never cleared, so a later collection overwrites keys with
     * the same name.
     */
    private Map<String, String> deviceInfo = new HashMap<String, String>();

    private CrashCallback callback;
    private CrashListener listener;
    Context context;

    private CrashHandler() {
    }

    /**
     * 这个类是单例模式的，所以，必须使用次方法来获得实例
     */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 处理异常
     * ex==null则返回false让系统默认的异常处理器来处理
     * ex！=null则自己处理，返回true
     *
     * @param ex
     * @return
     */
    private boolean handleException(final Throwable ex) {
        if (ex == null) { // 不处理异常
            return false;
        }
        // 这里来个线程提示用户程序出现异常
        Thread thread = new CrashToastThread(this);
        // The toast runs on its own thread, which prepares a Looper for it, so the crashing thread
        // goes on without waiting.
        thread.start();
        // 收集设备参数信息
        collectDeviceInfo(context);

        if (callback != null)
            callback.onCrash(deviceInfo, ex, context);

        return true;
    }

    /**
     * 收集设备参数信息
     *
     * @param ctx
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reads every field declared on Build by reflection and stores each value under the
        // field's name; for static fields the argument to get is ignored.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get("").toString());
                Log.d("CrashHandler", field.getName() + ":" + field.get(""));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化获取系统默认异常处理器
     *
     * @param ctx
     */

    public void init(Context ctx, CrashCallback callback, CrashListener listener) {
        this.context = ctx;
        // The previous handler is kept before it is replaced, so a declined crash can still reach
        // it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.callback = callback;
        this.listener = listener;
    }

    /**
     * 程序的异常管理：自己处理后通知重启，否则交给系统默认的异常处理器
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        boolean iabret = handleException(ex);
        // Only a null throwable makes handleException return false, so every real crash takes the
        // sleep-and-restart branch.
        if (!iabret && defaultHandler != null) {
            //让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The one-second pause gives the toast thread time to show its message before
                // onRestart.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Log.e("CrashHandler", "error : ", e);
            }
            if (this.listener != null)
                listener.onRestart();
        }
    }
}
