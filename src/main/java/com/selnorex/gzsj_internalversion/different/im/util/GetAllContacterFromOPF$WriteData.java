/*
 * Callback that receives the non-empty contact list downloaded by GetAllContacterFromOPF for
 * storage.
 */
package com.selnorex.gzsj_internalversion.different.im.util;

import com.selnorex.gzsj_internalversion.different.im.model.User;

import java.util.List;

/**
 * 
 * 直接写入数据库
 * 
 */
public interface GetAllContacterFromOPF$WriteData{
	public void  writeDataToDB(List<User> userList);
}
