/*
 * Plain holder of one baggage, with boxed fields that stay null until set.
 */
package com.alralix.alralix.model;

import java.util.Date;

public class Baggage {
    private Integer id;
    private String name;
    private Date date;
    /**
     * Clothes ids as the tests build them, each followed by ';', for example "3;5;".
     */
    private String allId;
    /**
     * One flag per allId entry, in the same order and form: "1;" marks a packed item and "0;" an
     * unpacked one.
     */
    private String selectId;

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

    public String getAllId() {
        return allId;
    }

    public void setAllId(String allId) {
        this.allId = allId;
    }

    public String getSelectId() {
        return selectId;
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }
}
