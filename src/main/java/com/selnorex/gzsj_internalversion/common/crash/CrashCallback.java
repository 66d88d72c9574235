/*
 * Receives the collected device info, the throwable and the context after a crash.
 */
package com.selnorex.gzsj_internalversion.common.crash;

import android.content.Context;

import java.util.Map;

public interface CrashCallback {
    void onCrash(Map<String, String> deviceInfo, Throwable ex, Context context);
}
