/*
 * Schedule is one calendar entry, stored by the xUtils database layer through the column
 * annotations and passed to the reminder receiver as a Serializable intent extra. Identity is the
 * id alone: equals and hashCode read only id, so a HashSet keeps at most one entry per id, which
 * is how EventDecorator avoids duplicates when a month is loaded again. Ordering is by selDate,
 * which EventDecorator uses to sort a day's list. The day is held twice, as
 * selYear/selMonth/selDay and as selDate, and callers key on different ones, so both must describe
 * the same day.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;

@Table(name = "Schedule")
public class Schedule implements Serializable,Comparable<Schedule>{

    /**
     * Primary key; with NoAutoIncrement the database does not generate it, so the id must be set
     * before saving.
     */
    @Column(column = "id")
    @Id
    @NoAutoIncrement
    private long id;

    @Column(column = "createDate")
    private Date createDate;

    @Column(column = "msgContent")
    private String msgContent;

    /**
     * These separate year, month and day fields are what addSchedule and removeSchedule turn into
     * a CalendarDay key, while loaded data is keyed by selDate instead.
     */
    @Column(column = "selYear")
    private int selYear;

    @Column(column = "selMonth")
    private int selMonth;

    @Column(column = "selDay")
    private int selDay;

    @Column(column = "gzsjCarId")
    private long gzsjCarId;

    @Column(column = "gzsjCarNumber")
    private String gzsjCarNumber;

    @Column(column = "clerkId")
    private long clerkId;

    @Column(column = "clerkName")
    private String clerkName;

    @Column(column = "createId")
    private long createId;

    /**
     * Shown as given in the list row's marker text; nothing here derives it from a time.
     */
    @Column(column = "amorpm")
    private String amorpm;

    @Column(column = "userName")
    private String userName;

    /**
     * Main time of the entry: compareTo sorts by it, the month loader groups by its day, and the
     * receiver shows its HH:mm before falling back to beginDate.
     */
    @Column(column = "selDate")
    private Date selDate;

    @Column(column = "beginDate")
    private Date beginDate;

    @Column(column = "endDate")
    private Date endDate;

    private int isRemind;//是否提醒

    private int aheadTime;//提前提醒时间

    public Schedule() {
    }

    /**
     * Fills every field in one step, including the two reminder fields that carry no column
     * annotation.
     */
    public Schedule(long id, Date createDate, String msgContent,
                    int selYear, int selMonth, int selDay, long gzsjCarId,
                    String gzsjCarNumber, long clerkId, String clerkName, long createId, String amorpm, String userName, Date selDate, Date beginDate, Date endDate, int isRemind, int aheadTime) {
        this.id = id;
        this.createDate = createDate;
        this.msgContent = msgContent;

        this.selYear = selYear;
        this.selMonth = selMonth;
        this.selDay = selDay;

        this.gzsjCarId = gzsjCarId;
        this.gzsjCarNumber = gzsjCarNumber;

        this.clerkId = clerkId;
        this.clerkName = clerkName;
        this.createId = createId;
        this.amorpm = amorpm;
        this.userName = userName;
        this.selDate = selDate;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.isRemind = isRemind;
        this.aheadTime = aheadTime;
    }

    /**
     * Orders by selDate only, earliest first; two entries at the same instant compare as 0 even
     * when their ids differ, so this order does not agree with equals.
     */
    @Override
    public int compareTo(Schedule another) {

        Date thisDate = this.getSelDate();
        Date anotherDate = another.getSelDate();

        if (thisDate.before(anotherDate)) {

            return -1;
        } else if (anotherDate.before(thisDate)) {

            return 1;
        }
        return 0;
    }

    /**
     * Two schedules are equal exactly when their ids match; content, dates and every other field
     * are ignored.
     */
    @Override
    public boolean equals(Object o) {

        return o instanceof Schedule
                && this.id == ((Schedule) o).getId();
    }

    public int getAheadTime() {
        return aheadTime;
    }

    public String getAmorpm() {
        return amorpm;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public long getClerkId() {
        return clerkId;
    }

    public String getClerkName() {
        return clerkName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public long getCreateId() {
        return createId;
    }

    public Date getEndDate() {
        return endDate;
    }

    public long getGzsjCarId() {
        return gzsjCarId;
    }

    public String getGzsjCarNumber() {
        return gzsjCarNumber;
    }

    public long getId() {
        return id;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public Date getSelDate() {
        return selDate;
    }

    public int getSelDay() {
        return selDay;
    }

    public int getSelMonth() {
        return selMonth;
    }

    public int getSelYear() {
        return selYear;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Casting to int keeps only the low 32 bits of id, so different ids can share a hash, but
     * equal ids always do, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {

        return (int) id;
    }

    public void setAheadTime(int aheadTime) {
        this.aheadTime = aheadTime;
    }

    public void setAmorpm(String amorpm) {
        this.amorpm = amorpm;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public void setClerkId(long clerkId) {
        this.clerkId = clerkId;
    }

    public void setClerkName(String clerkName) {
        this.clerkName = clerkName;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setCreateId(long createId) {
        this.createId = createId;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setGzsjCarId(long gzsjCarId) {
        this.gzsjCarId = gzsjCarId;
    }

    public void setGzsjCarNumber(String gzsjCarNumber) {
        this.gzsjCarNumber = gzsjCarNumber;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setSelDate(Date selDate) {
        this.selDate = selDate;
    }

    public void setSelDay(int selDay) {
        this.selDay = selDay;
    }

    public void setSelMonth(int selMonth) {
        this.selMonth = selMonth;
    }

    public void setSelYear(int selYear) {
        this.selYear = selYear;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Lists every field, including the two reminder fields, for the debug logs written by the
     * receiver and EventDecorator.
     */
    @Override
    public String toString() {

        return "Schedule" +
                "{id=" + id +
                ", createDate=" + createDate +
                ", msgContent='" + msgContent + '\'' +
                ", selYear=" + selYear +
                ", selMonth=" + selMonth +
                ", selDay=" + selDay +
                ", gzsjCarId=" + gzsjCarId +
                ", gzsjCarNumber='" + gzsjCarNumber + '\'' +
                ", clerkId=" + clerkId +
                ", clerkName='" + clerkName + '\'' +
                ", createId=" + createId +
                ", amorpm='" + amorpm + '\'' +
                ", userName='" + userName + '\'' +
                ", selDate=" + selDate +
                ", beginDate=" + beginDate +
                ", endDate=" + endDate +
                ", isRemind=" + isRemind +
                ", aheadTime=" + aheadTime +
                '}';
    }
}
