/*
 * A named group of contacts: one group row of the expandable roster and of search results.
 */
package com.selnorex.gzsj_internalversion.different.im.model;

import java.util.ArrayList;
import java.util.List;

public class MRosterGroup {
	private String name;
	private List<User> users = new ArrayList<User>();

	public MRosterGroup(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<User> getUsers() {
		return users;
	}

	public void setUsers(List<User> users) {
		this.users = users;
	}

	@Override
	public String toString() {
		return "MRosterGroup [name=" + name + ", users=" + users + "]";
	}
}
