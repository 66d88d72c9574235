/*
 * Companion for an activity with a custom header. onCreate makes the host full-screen with no
 * title bar, and the other callbacks are empty hooks. onKeyDown always returns true, reporting
 * every key as handled.
 */
package com.selnorex.pad.frame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

public class CustomHeadActivityHelper {
	public static final int SCANNIN_GREQUEST_CODE = 1;

	private Activity activity;
	public String tyepCode;

	public CustomHeadActivityHelper(Activity helperActivity){
		this.activity=helperActivity;
	}

	public Activity getActivity() {
		return activity;
	}

	public void onBackPressed() {
	}

	public void onClick(View v) {

	}

	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before the host's setContentView, so this onCreate has to
		// run before the layout is set.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void onDestroy() {
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}

	protected void onPause() {
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

}
