/*
 * GZSJCar holds one car record: numeric id, car number, an active flag stored as a string, and a
 * creation date. It has no logic beyond accessors. CarDecorator casts response data to a list of
 * these and logs each one with toString.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean;

import java.util.Date;

public class GZSJCar {

    private long id;

    private String carNumber;

    private String active;

    private Date createDate;

    public GZSJCar() {
    }

    /**
     * Leaves active and createDate null, so toString prints them as null.
     */
    public GZSJCar(long id, String carNumber) {
        this.id = id;
        this.carNumber = carNumber;
    }

    public GZSJCar(long id, String carNumber, String active, Date createDate) {
        this.id = id;
        this.carNumber = carNumber;
        this.active = active;
        this.createDate = createDate;
    }

    public String getActive() {
        return active;
    }

    public String getCarNumber() {
        return carNumber;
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

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Builds the log text that CarDecorator prints, with the string fields wrapped in single
        // quotes.
        return "GZSJCar" +
                "{id=" + id +
                ", carNumber='" + carNumber + '\'' +
                ", active='" + active + '\'' +
                ", createDate=" + createDate +
                '}';
    }
}
