/*
 * Clerk is a plain data holder for one clerk record: a numeric id, a name, an active flag kept as
 * a string, and a creation date. Values are set only through the constructors or setters, and none
 * are validated. ClerkDecorator logs each received instance through toString.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean;

import java.util.Date;

public class Clerk {

    private long id;

    private String clerkName;

    private String active;

    private Date createDate;

    public Clerk() {
    }

    public Clerk(long id, String clerkName, String active, Date createDate) {
        this.id = id;
        this.clerkName = clerkName;
        this.active = active;
        this.createDate = createDate;
    }

    /**
     * Short form for when only the id and name are known; active and createDate stay null.
     */
    public Clerk(long id, String clerkName) {
        this.id = id;
        this.clerkName = clerkName;
    }

    public String getActive() {
        return active;
    }

    public String getClerkName() {
        return clerkName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public long getId() {
        return id;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setClerkName(String clerkName) {
        this.clerkName = clerkName;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {

        return "Clerk" +
                "{id=" + id +
                ", clerkName='" + clerkName + '\'' +
                ", active='" + active + '\'' +
                ", createDate=" + createDate + '}';
    }
}
