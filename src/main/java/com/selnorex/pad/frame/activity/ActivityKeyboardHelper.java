/*
 * Wraps an activity to hide the soft keyboard for a given EditText through the input method
 * service. hideSoftKeyboard first checks that an input method is active and that the field is
 * non-null, then asks for the keyboard to be hidden using the field's window token.
 */
package com.selnorex.pad.frame.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ActivityKeyboardHelper {
	private Activity activity;
	
	public ActivityKeyboardHelper(Activity helperActivity){
		this.activity=helperActivity;
		
	}
	
	public Activity getActivity() {
		return activity;
	}

	@SuppressLint("NewApi")
	public void hideSoftKeyboard(EditText relEditText){
		if(isActiveSoftKeyboard() && relEditText != null){
			InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS leaves a keyboard that the user opened explicitly.
			inputMethodManager.hideSoftInputFromWindow(relEditText.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public boolean isActiveSoftKeyboard(){
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		return inputMethodManager.isActive();
	}
	
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

}
