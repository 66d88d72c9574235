/*
 * Holds a list of UserCustomGroupItem entries; the list reference is stored and returned as given,
 * so changes made through it are visible to every holder.
 */
package com.selnorex.gzsj_internalversion.different.im.model;

import java.util.List;

public class Members {
    private List<UserCustomGroupItem> members;

    public Members() {
    }

    public Members(List<UserCustomGroupItem> members) {
        this.members = members;
    }

    public List<UserCustomGroupItem> getMembers() {
        return members;
    }

    public void setMembers(List<UserCustomGroupItem> members) {
        this.members = members;
    }
}
