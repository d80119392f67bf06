/*
 * Callback used by RVCalendarMain holders to delete the look at a position.
 */
package com.alralix.alralix.fragments.calendar

interface RvMain {
    fun deleteLook(id: Int)
}
