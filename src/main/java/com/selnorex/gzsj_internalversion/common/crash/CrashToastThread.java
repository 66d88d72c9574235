/*
 * Shows the crash toast from a new thread that prepares and runs its own Looper, using the context
 * stored in the given CrashHandler.
 */
package com.selnorex.gzsj_internalversion.common.crash;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread {
    final CrashHandler crashHandler;

    CrashToastThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(crashHandler.context, "很抱歉，程序出现异常！程序稍后会自动重启", Toast.LENGTH_SHORT).show();
        Looper.loop();
    }
}
