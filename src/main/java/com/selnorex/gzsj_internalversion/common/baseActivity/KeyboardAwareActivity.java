/*
 * Base activity offering two helpers: hiding the soft keyboard from the focused view, and asking
 * NetworkUtil whether the network is available.
 */
package com.selnorex.gzsj_internalversion.common.baseActivity;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.selnorex.gzsj_internalversion.common.g.NetworkUtil;

/**
 * [功 能]：用于控制键盘
 */

public abstract class KeyboardAwareActivity extends Activity {


    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when the window's soft input mode equals the hidden state or when no
        // view has focus, because the focused view's window token is needed to hide the keyboard.
        // HIDE_NOT_ALWAYS leaves up a keyboard that the user opened explicitly.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 网络是否可用
     */
    public boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable(this);
    }

}
