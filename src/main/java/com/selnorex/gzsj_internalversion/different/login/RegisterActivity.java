/*
 * Registration screen that only runs the base TabBarActivity setup and sets no layout of its own.
 */
package com.selnorex.gzsj_internalversion.different.login;

import android.os.Bundle;

import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;

/**
 * 注册页面
 */

public class RegisterActivity extends TabBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
