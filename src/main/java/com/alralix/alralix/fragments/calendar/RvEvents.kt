/*
 * Callbacks to delete an event item or add looks, both by id.
 */
package com.alralix.alralix.fragments.calendar

interface RvEvents {
    fun deleteEventItem(id: Int)

    fun addLooksForEvent(id: Int)
}
