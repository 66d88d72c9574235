/*
 * Callback that GetAllContacterFromOPF invokes to close its progress dialog.
 */
package com.selnorex.gzsj_internalversion.different.im.util;

/**
 * 
 * 关闭对话框的方法
 * 
 */
public interface GetAllContacterFromOPF$CloseDialog{
	public void closeProgressDialog();
}
