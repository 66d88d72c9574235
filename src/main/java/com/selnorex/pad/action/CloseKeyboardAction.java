/*
 * Click listener that hides the soft keyboard when any view it is attached to is clicked. Views
 * are registered through the two-argument constructor or through addActionView, each of which sets
 * this object as that view's click listener.
 */
package com.selnorex.pad.action;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class CloseKeyboardAction implements View.OnClickListener{
    private boolean isShow=false;
    private Context context;
    private View view;
    private List<View> views;
    
    /***
     * 构造方法
     * @param context
     */
    public CloseKeyboardAction(Context context){
    	// Views must then be added with addActionView before any click hides the keyboard.
    	this.context = context;
    }
    
    /***
     * 构造方法
     * @param context
     * @param view
     */
    public CloseKeyboardAction(Context context,View view){
    	this.context = context;
    	view.setOnClickListener(this);
    }
    
    /***
     * 添加新的关闭键盘操作触摸视图
     * @param view
     */
    public void addActionView(View view){
    	view.setOnClickListener(this);
    }
    
    /***
     * 通过“输入法管理器”关闭虚拟键盘
     */
    @SuppressLint("NewApi")
	public void hideSoftKeyboard(){
    	// The context must be an Activity or this cast throws. The keyboard is hidden only when
    	// the input method is active and some view has focus, and that view's window token is
    	// used.
    	Activity act = (Activity) context;
        View view = act.getCurrentFocus();
        if(isActiveSoftKeyboard()&&view!=null){
        	InputMethodManager input = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    
    /***
     * 检查虚拟键盘激活状态
     * @return
     */
    public boolean isActiveSoftKeyboard(){
    	InputMethodManager input = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
    	return input.isActive();
    }
    
    /***
     *选择系统Soft盘
     */
    public void switchSystemKeyboard(){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);  
        // Toggles the soft input only while the input method reports itself active; otherwise
        // nothing happens.
        if (imm.isActive()) {  
            imm.toggleSoftInput(1, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }  
    }
    
    
    /***
     * 实现触摸事件
     */
    @Override
    public void onClick(View view) {
        //关闭键盘
        hideSoftKeyboard();
    }
}
