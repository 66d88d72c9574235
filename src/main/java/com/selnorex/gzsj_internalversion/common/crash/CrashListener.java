/*
 * Called after a handled crash and a one-second pause, to restart.
 */
package com.selnorex.gzsj_internalversion.common.crash;

public interface CrashListener {

    void onRestart();
}
