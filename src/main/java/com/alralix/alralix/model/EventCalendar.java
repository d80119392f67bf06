/*
 * A day with a count. The tests expect a day planned with two looks to report count 2.
 */
package com.alralix.alralix.model;

import java.util.Date;

public class EventCalendar {
    private int count;
    private Date date;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
