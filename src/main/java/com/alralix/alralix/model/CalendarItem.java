/*
 * Plain holder of one calendar entry for a day. All fields are boxed and start null.
 */
package com.alralix.alralix.model;

import java.util.Date;

public class CalendarItem {
    private Integer id;
    private String name;
    private Date date;
    /**
     * Look ids, each followed by ';', as in "4;7;". The tests expect them in the order the looks
     * were picked.
     */
    private String allIdLooks;
    /**
     * True marks the day's plan of looks, and false marks an event.
     */
    private Boolean isCalendar;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getAllIdLooks() {
        return allIdLooks;
    }

    public void setAllIdLooks(String allIdLooks) {
        this.allIdLooks = allIdLooks;
    }

    public Boolean getIsCalendar() {
        return isCalendar;
    }

    public void setIsCalendar(Boolean isCalendar) {
        this.isCalendar = isCalendar;
    }
}
