/*
 * Callbacks a calendar screen implements to receive add, edit, delete and select results.
 */
package com.alralix.alralix.fragments.calendar

import com.alralix.alralix.model.CalendarItem

interface CalendarView {

    fun addCallback()
    fun editCallback()
    fun deleteCallback()
    fun selectCallback(list: List<CalendarItem>?)

}
