/*
 * Builds lists of roster groups for one area code by querying users from the local database for
 * each group name, and can drop users that match an exclusion list by JID. loadGroups and
 * loadGroupsExcluding first check that the user table has rows. They then turn each group code
 * into a group name and pass it to loadGroup or loadGroupExcluding, which query through the shared
 * UserDao. Every load overwrites the currentGroup and users fields, so after a loop those fields
 * hold only the last group queried. Both public methods return null, never an empty list, when
 * nothing is found.
 */
package com.selnorex.gzsj_internalversion.different.im.manager;

import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.activity.BaseActivity;
import com.selnorex.gzsj_internalversion.different.im.model.MRosterGroup;
import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RosterGroupLoader {
	private BaseActivity activity;
	/**
	 * Reassigned on every group load with a non-null name, even when that group turns out empty
	 * and is not returned.
	 */
	private MRosterGroup currentGroup;
	private List<User> users;

	private UserDao userDb;

	public RosterGroupLoader(BaseActivity activity) {
		this.activity = activity;
		userDb = new UserDao();
	}

	// 查询用户组一个组
	private MRosterGroup loadGroup(String groupName) throws DbException {
		// Returns a group only when the name is non-null and the query finds at least one user; a
		// null name or an empty result gives null, which callers skip.
		MRosterGroup group = null;
		if (groupName != null) {
			currentGroup = new MRosterGroup(groupName);
			if (userDb == null)
				userDb = new UserDao();
			users = queryUsers(userDb, groupName);
			if (users != null && users.size() > 0) {
				currentGroup.setUsers(users);
				group = currentGroup;
			}
		}
		return group;
	}

	// 查询用户组一个组
	private MRosterGroup loadGroupExcluding(String groupName,
			List<User> excludeUsers) throws DbException {
		// Same flow as loadGroup, but members pass through the JID exclusion before the empty
		// check, so a group whose users are all excluded is dropped.
		MRosterGroup group = null;
		if (groupName != null) {
			currentGroup = new MRosterGroup(groupName);
			if (userDb == null)
				userDb = new UserDao();
			users = queryUsersExcluding(userDb, groupName, excludeUsers);
			if (users != null && users.size() > 0) {
				currentGroup.setUsers(users);
				group = currentGroup;
			}
		}
		return group;
	}

	private List<User> queryUsers(UserDao userDao, String groupName)
			throws DbException {
		List<User> users = null;
		// Falls back to a fresh DAO when none is passed in.
		UserDao udb = userDao != null ? userDao : new UserDao();
		users = udb.findByGroupName(groupName);
		return users;
	}

	private List<User> queryUsersExcluding(UserDao userDao, String groupName,
			List<User> excludeUsers) throws DbException {
		List<User> users = null;
		UserDao udb = userDao != null ? userDao : new UserDao();
		users = udb.findByGroupName(groupName);
		if (excludeUsers == null) {
			LogUtil.logDebug(RosterGroupLoader.class,
					"=============>需要排除的成员为：" + "null");
		} else {
			for (User eu : excludeUsers) {
				LogUtil.logDebug(RosterGroupLoader.class,
						"=============>需要排除的成员为：" + eu.toString());
			}
		}
		if (users == null) {
			LogUtil.logDebug(RosterGroupLoader.class,
					"=============》查询到的用户个数：" + "null");
		} else {
			LogUtil.logDebug(RosterGroupLoader.class,
					"=============》查询到的用户个数：" + users.size() + "");
		}
		// Removal runs only when both lists are non-empty. Each excluded user removes every
		// queried user with an equal JID, using the iterator so the list can shrink while it is
		// walked; for example, queried JIDs a, b, c with exclusion b leave a, c.
		if (excludeUsers != null && excludeUsers.size() > 0 && users != null
				&& users.size() > 0) {
			for (User eu : excludeUsers) {
				for (Iterator<User> it = users.iterator(); it.hasNext();) {
					User temp = it.next();
					if (eu.getJID().equals(temp.getJID())) {
						it.remove();
						LogUtil.logDebug(RosterGroupLoader.class,
								"=============>移除的：" + eu.toString());
					}
				}
			}
		} else {
			LogUtil.logDebug(RosterGroupLoader.class,
					"=============>" + "并没有进行移除的");
		}
		LogUtil.logDebug(RosterGroupLoader.class,
				"================>移除成功后：" + (users == null ? "null" : users.size()));
		return users;
	}

	// 查询成员
	public List<MRosterGroup> loadGroups(String fixCode, String[] groupCodes)
			throws DbException {
		LogUtil.logDebug(RosterGroupLoader.class, "开始读取成员，地区:" + fixCode);
		List<MRosterGroup> groups = new ArrayList<MRosterGroup>();
		UserDao udb = new UserDao();
		// An empty user table goes straight to null without querying any group.
		int count = udb.count();
		if (count > 0) {
			for (String gc : groupCodes) {
				// The group name joins the area code and the group code with an underscore, so
				// fixCode "A" and code "01" give "A_01".
				String pc = fixCode + "_" + gc;
				MRosterGroup g = loadGroup(pc);
				if (g != null) {
					groups.add(g);
				}
			}
			if (groups.size() > 0) {
				LogUtil.logDebug(RosterGroupLoader.class, "读取数据成功，地区:" + fixCode
						+ ",数量：" + groups.size());
			} else {
				// Null rather than an empty list tells callers that no group had members.
				groups = null;
			}

		} else {
			groups = null;
		}
		return groups;
	}

	public List<MRosterGroup> loadGroupsExcluding(String fixCode,
			String[] groupCodes, List<User> excludeUsers) throws DbException {
		List<MRosterGroup> groups = new ArrayList<MRosterGroup>();
		UserDao udb = new UserDao();
		int count = udb.count();
		if (count > 0) {
			for (String gc : groupCodes) {
				String pc = fixCode + "_" + gc;
				MRosterGroup g = loadGroupExcluding(pc, excludeUsers);
				if (g != null) {
					groups.add(g);
				}
			}
			if (groups.size() > 0) {
				LogUtil.logDebug(RosterGroupLoader.class, "读取数据成功，地区:" + fixCode
						+ ",数量：" + groups.size());
			} else {
				groups = null;
			}

		} else {
			groups = null;
		}
		return groups;
	}
}
