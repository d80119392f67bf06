/*
 * Receives calendar results, which DBController forwards from each matching CalendarCallback call.
 */
package com.alralix.alralix.database.control

import com.alralix.alralix.model.CalendarItem

interface DCcalendarI {
    fun addCalendarItemCallback()
    fun editCalendarItemCallback()
    fun deleteCalendarItemCallback()
    fun selectByDateCallback(list: List<CalendarItem>)
}
