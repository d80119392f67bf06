/*
 * Contract for storing calendar entries; add, edit, delete and selectByDate return nothing, and
 * the implementation delivers their outcome through its callback, while the other methods return
 * their results directly.
 */
package com.alralix.alralix.database.control.calendarController

import com.alralix.alralix.model.CalendarItem
import com.alralix.alralix.model.EventCalendar
import java.util.Date

interface CalendarControllerI {
    fun addCalendarItem(calendarItem: CalendarItem)
    fun editCalendarItem(calendarItem: CalendarItem)
    fun deleteCalendarItem(id: Int)
    fun selectByDate(date: Date)
    fun getAllEventByMonth(date: Date): List<EventCalendar>
    fun getEvent(id: Int): CalendarItem
    fun editEventCalendar(calendarItem: CalendarItem)
    fun getEventCountForDate(date: Date): Int
}
